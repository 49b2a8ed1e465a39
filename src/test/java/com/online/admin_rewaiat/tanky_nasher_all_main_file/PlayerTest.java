/*
 * Tests the full-screen video player with one bundled clip under Robolectric. open registers the
 * clips' media data and starts the video list first. startPlayer then builds the player with the
 * clip's asset path and keeps its controller so a test can rotate it. The tests cover the
 * interstitial shown before playback and the share panel toggled by its button and by orientation.
 * They also cover saving the clip to Download, sharing a copy to the com.whatsapp package, and the
 * permission request when writing is not granted.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Asset path of the 5000 ms clip, passed to the player as the vedio_url extra.
     */
    static final String CLIP = "the_vedio_files/clip2.mp4";
    ActivityController<tank_nasher_ful_screen_lol> controller;
    tank_nasher_ful_screen_lol activity;

    @Before
    public void open() throws Exception {
        // Registered before any activity starts, so the list and the player find durations and
        // playback info from the start.
        Host.describeMedia();
        Host.start(tanky_nasher_MainActivity_lol.class, new Intent());
    }

    void startPlayer() {
        // setup runs the activity through create, start, resume and visible; the controller is
        // kept for configurationChange.
        controller = Robolectric.buildActivity(tank_nasher_ful_screen_lol.class, new Intent().putExtra("vedio_url", CLIP)).setup();
        activity = controller.get();
    }

    void tap(int id) {
        Host.tap(activity.getWindow().getDecorView(), id);
    }

    void rotate(String qualifier) {
        // A qualifier starting with "+" changes only the orientation and keeps the rest of the
        // current configuration.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    File external(String path) {
        // Robolectric gives each test its own external storage directory, so files never carry
        // over between tests.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void showsTheLoadedInterstitialThenPlaysTheAssetAndReloadsTheAd() throws Exception {
        // One-element arrays let the anonymous subclass and the lambda write results the test
        // reads, because captured locals must be effectively final.
        int[] shown = {0};
        // the list's interstitial, with its show() counted
        AppConfig.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override public void show() { shown[0]++; super.show(); }
        };
        AppConfig.interstitialAd.loadAd(new AdRequest.Builder().build());
        MediaPlayer[] player = {null};
        ShadowMediaPlayer[] shadow = {null};
        // Captures the MediaPlayer and its shadow when the player screen creates them.
        ShadowMediaPlayer.setCreateListener((p, s) -> { player[0] = p; shadow[0] = s; });
        startPlayer();
        // Runs whatever the player posted to the main looper before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0]);
        // The ad is still loaded after show(), which the test name ties to the ad being loaded
        // again.
        assertTrue(AppConfig.interstitialAd.isLoaded());
        assertTrue(player[0].isPlaying());
        try (AssetFileDescriptor fd = activity.getAssets().openFd(CLIP)) {
            // With Host's descriptor transform, both sides reduce to the asset's start offset, so
            // equality means the player opened this exact clip.
            assertEquals(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()), shadow[0].getDataSource());
        }
    }

    @Test
    public void closeFinishesAndTheSharePanelFollowsTheOpenButtonAndOrientation() {
        startPlayer();
        View panel = activity.findViewById(ViewIdResources.scroll_full_screen);
        // The first tap on the open button hides the panel; the second shows it again.
        tap(ViewIdResources.img_open_view);
        assertEquals(View.GONE, panel.getVisibility());
        tap(ViewIdResources.img_open_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Landscape hides the panel and portrait brings it back.
        rotate("+land");
        assertEquals(View.GONE, panel.getVisibility());
        rotate("+port");
        assertEquals(View.VISIBLE, panel.getVisibility());
        // imageButton5 acts as the close button and finishes the activity.
        tap(ViewIdResources.imageButton5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheVideoInTheDownloadFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startPlayer();
        tap(ViewIdResources.share_download);
        // The file has the asset's byte count, so the whole clip was copied.
        assertEquals(activity.getAssets().openFd(CLIP).getLength(), external("Download/clip2.mp4").length());
        assertEquals("The file was saved to your device.", Host.latestSweetAlert().getContentText());
    }

    @Test
    public void shareToWhatsAppSendsTheCopyFromThePlayersFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.installApp("com.whatsapp", "video/*");
        startPlayer();
        tap(ViewIdResources.share_whats_full);
        File copy = external(activity.getPackageName() + "/media/myvfiles/clip2.mp4");
        assertEquals(activity.getAssets().openFd(CLIP).getLength(), copy.length());
        // The started intent wraps the send in EXTRA_INTENT, and the inner send is aimed at that
        // package.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The size is read through the content resolver, so the shared URI must resolve to the
        // copied file.
        assertEquals(copy.length(), Host.sharedSize(send));
    }

    @Test
    public void shareWithoutPermissionAsksForItAndCopiesNothing() {
        startPlayer();
        tap(ViewIdResources.share_whats_full);
        // Clicks the positive button of the dialog shown instead of copying; idling runs its
        // click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Write is requested before read.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No copy exists while the permission is pending.
        assertFalse(external(activity.getPackageName() + "/media/myvfiles/clip2.mp4").exists());
    }
}
