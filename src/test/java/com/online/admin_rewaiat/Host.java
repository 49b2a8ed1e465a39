package com.online.admin_rewaiat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The host's part: what Robolectric's media decoder and package manager can't know by themselves. */
public final class Host {
    /** Durations in ms of the bundled videos: one over a minute, one under, one exactly a minute. */
    public static final String[][] VIDEOS = {{"clip1.mp4", "95400"}, {"clip2.mp4", "5000"}, {"clip3.mp4", "60000"}};

    /** Every asset descriptor points into resources.ap_, so its offset tells the videos apart. */
    public static void describeMedia() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String[] video : VIDEOS) {
            try (AssetFileDescriptor fd = assets.openFd("the_vedio_files/" + video[0])) {
                ShadowMediaMetadataRetriever.addMetadata("asset@" + fd.getStartOffset(), MediaMetadataRetriever.METADATA_KEY_DURATION, video[1]);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        shareThisTestsStorage();
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** FileProvider keeps the folders it read for the whole process, but each test has its own external storage. */
    static void shareThisTestsStorage() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String authority = RuntimeEnvironment.getApplication().getString(AppStringIds.authority);
        Robolectric.buildContentProvider(FileProvider.class)
                .create(RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA));
    }

    /** With no app that can open a link, the screen says so in a toast instead of crashing. */
    public static void assertLinksWithNoAppSaySo(View screen, int... ids) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : ids) screen.findViewById(id).performClick();
        assertEquals(ids.length, ShadowToast.shownToastCount());
        assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
    }

    /** Installs an app that takes ACTION_SEND of the given type. */
    public static void installApp(String packageName, String mimeType) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(mimeType);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The size of the file that an app reads from a shared stream. */
    public static long sharedSize(Intent send) throws Exception {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (ParcelFileDescriptor fd = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(stream, "r")) {
            return fd.getStatSize();
        }
    }

    /** Scrolls the list to a row and lays it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View within, int id) {
        within.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps as a finger does: a touch down and up at the view's centre, dispatched to its window. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SweetAlertDialog latestSweetAlert() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }
}
