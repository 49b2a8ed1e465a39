/*
 * Robolectric tests that drive the main video list through its widgets and check the results in
 * the adapter, in the intents the app starts, in the favourites table and on external storage.
 * Before each test, Host.describeMedia runs and then Host starts a new activity. Every test
 * therefore begins with three videos and one native ad row at adapter position 1. The helpers
 * fetch a row by adapter position, tap views inside it, take the next started intent, read which
 * resource the heart drawable came from, and dump the favourites table as JSON text.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jzvd.Jzvd;

import com.google.android.material.chip.Chip;
import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.media.FavoritesDatabase;
import com.online.admin_rewaiat.media.VideoItem;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * The tilt test replaces this with an activity built directly through Robolectric, so the
     * accelerometer it adds exists before that activity starts.
     */
    tanky_nasher_MainActivity_lol activity;

    @Before
    public void open() throws Exception {
        Host.describeMedia();
        activity = Host.start(tanky_nasher_MainActivity_lol.class, new Intent());
    }

    /**
     * Positions count the ad row too: 0 is clip1, 1 is the ad, 2 is clip2 and 3 is clip3, as the
     * play, share and listing tests show.
     */
    View row(int position) {
        return Host.row(activity.listView, position);
    }

    void tap(View row, int id) {
        Host.tap(row, id);
    }

    /**
     * Idling the main looper runs any work the click posted to the main thread, so the assertions
     * see the reloaded list or the alert.
     */
    void tapBottomBar(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes each intent it returns from the application's queue, so consecutive
     * calls see successive starts.
     */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the resource id the heart's current drawable was created from, which tells the liked
     * icon from the unliked one.
     */
    int heartOf(View row) {
        return shadowOf(((ImageButton) row.findViewById(ViewIdResources.fav_imga)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the whole table as one JSON string, so tests compare the stored rows and their field
     * order exactly; an empty table gives [] as the unlike step shows.
     */
    String favourites() {
        FavoritesDatabase db = new FavoritesDatabase(activity);
        return db.queryToJson("select * from " + db.tableName, "");
    }

    @Test
    public void listsEveryVideoWithThumbnailAndDuration() {
        // Durations are shown as two-digit minutes and seconds; the next test shows 42 seconds
        // becoming 00:42.
        assertEquals("01:35", ((TextView) row(0).findViewById(ViewIdResources.txt_duration_vedioa)).getText().toString());
        assertEquals("00:05", ((TextView) row(2).findViewById(ViewIdResources.txt_duration_vedioa)).getText().toString());
        assertEquals("01:00", ((TextView) row(3).findViewById(ViewIdResources.txt_duration_vedioa)).getText().toString());
        assertTrue(((ImageView) row(3).findViewById(ViewIdResources.imageView_thumbnail)).getDrawable() != null);
        // items is indexed like the adapter, ad included, so index 3 holds the third video.
        assertEquals("clip3.mp4", ((VideoItem) activity.items.get(3)).getFileName());
    }

    @Test
    public void aVideoWithoutAThumbnailStillShowsItsDurationAndPlays() {
        // Appended after the last video with 42 as its final argument, which the row then shows as
        // 00:42; with no ad spliced after it, the new row lands at position 4.
        activity.items.add(new VideoItem(3, 0, "the_vedio_files/clip4.mp4", "clip4.mp4", 42));
        // The adapter is refreshed after items is changed directly, so the new row exists before
        // it is looked up.
        activity.videoAdapter.refresh();
        assertEquals("00:42", ((TextView) row(4).findViewById(ViewIdResources.txt_duration_vedioa)).getText().toString());
        tap(row(4), ViewIdResources.imageButton_play);
        // Play passes the asset path, not the bare file name, under the vedio_url extra.
        assertEquals("the_vedio_files/clip4.mp4", nextStarted().getStringExtra("vedio_url"));
    }

    @Test
    public void nativeAdsAreSplicedBetweenTheVideosAndInterstitialLoads() {
        // Collects the view type of every adapter position: 1 marks a video row and 10 the ad row,
        // as the headline lookup at position 1 confirms.
        int[] types = new int[activity.videoAdapter.getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = activity.videoAdapter.getItemViewType(i);
        // three videos and three ads: offset 3 / 3 + 3 = 4, so the second ad's index 5 is past the end and the rest are left out
        assertArrayEquals(new int[]{1, 10, 1, 1}, types);
        assertEquals("Ad 1", ((TextView) row(1).findViewById(ViewIdResources.ad_headline)).getText().toString());
        // The check is for INVISIBLE rather than GONE, so the ad layout keeps the price view's
        // space.
        assertEquals(View.INVISIBLE, row(1).findViewById(ViewIdResources.ad_price).getVisibility());
        // InterstitialAd.loadAd sets its loaded flag at once, so this holds as soon as the
        // activity has requested the ad.
        assertTrue(AppConfig.interstitialAd.isLoaded());
    }

    @Test
    public void chipSwitchesBetweenListAndPager() {
        // One chip toggles the mode, and the same adapter instance moves between the list and the
        // pager. While the pager is shown, the list has no adapter.
        Chip chip = activity.findViewById(ViewIdResources.chip_full_screen);
        assertEquals("List view", chip.getText().toString());
        assertFalse(chip.isChecked());
        assertSame(activity.videoAdapter, activity.listView.getAdapter());
        Host.touch(chip);
        assertEquals("Full screen", chip.getText().toString());
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertNull(activity.listView.getAdapter());
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        assertSame(activity.videoAdapter, activity.viewPager.getAdapter());
        // the pager must leave the chip free, or a finger can't get back to the list
        Host.touch(chip);
        assertEquals("List view", chip.getText().toString());
        assertEquals(View.GONE, activity.viewPager.getVisibility());
        assertSame(activity.videoAdapter, activity.listView.getAdapter());
    }

    @Test
    public void likeAndUnlikeStoreTheFavouriteAndSwapTheHeart() {
        // The row view is kept so that both taps and the heart check act on the same bound view.
        // The exact JSON pins the stored row for position 2 as id 1 with song_name 2.
        View second = row(2);
        tap(second, ViewIdResources.fav_imga);
        assertEquals("[{\"song_name\":\"2\",\"id\":\"1\"}]", favourites());
        assertEquals("Added to favorites.", Host.latestSweetAlert().getContentText());
        assertEquals("Favorites", Host.latestSweetAlert().getTitleText());
        assertEquals(DrawableResources.tanky_nasher_techfav, heartOf(second));
        tap(second, ViewIdResources.fav_imga);
        assertEquals("[]", favourites());
        assertEquals("Removed from favorites.", Host.latestSweetAlert().getContentText());
        assertEquals(DrawableResources.tanky_nasher_unlike, heartOf(second));
    }

    @Test
    public void menuMarksTheLikedVideoAndFavouritesListsOnlyIt() {
        // The heart marks are read after the Menu tab, so they must reflect the stored favourite
        // rather than the earlier tap on the view.
        tap(row(2), ViewIdResources.fav_imga);
        tapBottomBar(ViewIdResources.navigationMenu);
        assertEquals(DrawableResources.tanky_nasher_techfav, heartOf(row(2)));
        assertEquals(DrawableResources.tanky_nasher_unlike, heartOf(row(0)));
        assertEquals(DrawableResources.tanky_nasher_unlike, heartOf(row(3)));
        // The favourites tab leaves a single row with no ad spliced in, and items then holds only
        // clip2.
        tapBottomBar(ViewIdResources.navigationMyCourses);
        assertEquals(1, activity.videoAdapter.getItemCount());
        assertEquals("clip2.mp4", ((VideoItem) activity.items.get(0)).getFileName());
    }

    @Test
    public void favouritesTabWithNoneStoredShowsTheNoFavouritesDialog() {
        // With an empty table, the tab raises the alert and keeps the full four-row list of three
        // videos and the ad.
        tapBottomBar(ViewIdResources.navigationMyCourses);
        assertEquals("You have no favorites yet.", Host.latestSweetAlert().getContentText());
        assertEquals(4, activity.videoAdapter.getItemCount());
    }

    @Test
    public void moreOpensTheMoreScreen() {
        tapBottomBar(ViewIdResources.navigation_more);
        assertEquals(tanky_nasher_vedio_more_rate_share_settingaa.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareAsksForStoragePermissionFirst() {
        // Without storage permission, sharing first shows a dialog. Its positive button leads to a
        // request for write and read access, and no copy of the video is made yet.
        tap(row(0), ViewIdResources.share_whatsa);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/media/clip1.mp4").exists());
    }

    @Test
    public void shareToWhatsAppSendsThatVideosCopiedFile() throws Exception {
        // Write access is granted, and Host.installApp is given the package and video MIME type,
        // so the share can reach that app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.installApp("com.whatsapp", "video/*");
        tap(row(2), ViewIdResources.share_whatsa);
        // The copy goes to external storage under the app's package name and a media folder and
        // keeps the asset's file name. Its length equals the asset's, so the whole file was
        // copied.
        File copy = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/media/clip2.mp4");
        assertEquals(activity.getAssets().openFd("the_vedio_files/clip2.mp4").getLength(), copy.length());
        // The started intent carries the send intent in EXTRA_INTENT, and that send intent targets
        // the chosen package.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(copy.length(), Host.sharedSize(send));
    }

    @Test
    public void shareToAMissingAppAsksToInstallIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No app is set up for this target, so only the alert appears and nothing is started.
        tap(row(0), ViewIdResources.share_face);
        assertEquals("Please install the selected app first.", Host.latestSweetAlert().getContentText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheVideoInItsOwnFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download keeps the file name but lands in a named folder at the root of external
        // storage, not in the app's media folder.
        tap(row(3), ViewIdResources.share_downloada);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sample_author/clip3.mp4").exists());
        assertEquals("The file was saved to your device.", Host.latestSweetAlert().getContentText());
    }

    @Test
    public void playOpensTheFullScreenPlayerWithTheAssetPath() {
        // Row 2 is clip2, so the player receives that video's asset path.
        tap(row(2), ViewIdResources.imageButton_play);
        Intent play = nextStarted();
        assertEquals(tank_nasher_ful_screen_lol.class.getName(), play.getComponent().getClassName());
        assertEquals("the_vedio_files/clip2.mp4", play.getStringExtra("vedio_url"));
    }

    @Test
    public void rateShareAndPrivacyButtons() {
        // Each click is checked right after it, because nextStarted removes one intent per call.
        activity.findViewById(ViewIdResources.fab_rate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.online.admin_rewaiat"), nextStarted().getData());
        activity.findViewById(ViewIdResources.fab_share).performClick();
        Intent text = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the app name, two spaces, then the store link.
        assertEquals("Rewaiat  https://play.google.com/store/apps/details?id=com.online.admin_rewaiat", text.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(ViewIdResources.text_police).performClick();
        assertEquals(Uri.parse("https://example.com/privacy"), nextStarted().getData());
    }

    @Test
    public void rateAndPrivacyWithNoAppForTheLinkSaySo() {
        Host.assertLinksWithNoAppSaySo(activity.getWindow().getDecorView(), ViewIdResources.fab_rate, ViewIdResources.text_police);
    }

    @Test
    public void tiltListensOnlyInTheForegroundAndBackFinishes() {
        // The accelerometer is registered before the activity is built, so it is present when
        // setup attaches the listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<tanky_nasher_MainActivity_lol> controller = Robolectric.buildActivity(tanky_nasher_MainActivity_lol.class).setup();
        activity = controller.get();
        // The listener is the player library's auto-fullscreen listener; it is attached while the
        // activity is resumed and detached by pause.
        assertTrue(activity.shakeListener instanceof Jzvd.JZAutoFullscreenListener);
        assertTrue(shadowOf(sensors).hasListener(activity.shakeListener));
        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(activity.shakeListener));
        // Back finishes the activity here, with no player in full screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
