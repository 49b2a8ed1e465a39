/*
 * Robolectric tests for the full-screen image pager. They check that it pages through three
 * bundled images in asset order, giving each page's image view a background once that page is
 * current. They also check that the action bar shows the screen title, offers up navigation, and
 * finishes on up.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.online.admin_rewaiat.Host;
import com.online.admin_rewaiat.ViewIdResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * This is a field initializer, and JUnit builds a new test instance for each test, so each
     * test gets its own activity.
     */
    tanky_nasher_my_gallaryStyle16Activity activity = Host.start(tanky_nasher_my_gallaryStyle16Activity.class, new Intent());

    @Test
    public void pagesThroughEachBundledImageOnceInOrder() {
        assertEquals(3, activity.pager.getAdapter().getItemCount());
        // The pager's first child is the RecyclerView that holds its pages, which gives access to
        // their view holders.
        RecyclerView pages = (RecyclerView) activity.pager.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            activity.pager.setCurrentItem(i, false);
            // Idling lets the pager lay out the page just selected, so its view holder can be
            // found at that position.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(pages.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIdResources.imageView3).getBackground());
            shown.add(activity.items.get(i).getImagePath());
        }
        assertEquals(Arrays.asList("the_imgs_file/clip1.png", "the_imgs_file/clip2.png", "the_imgs_file/clip3.png"), shown);
    }

    @Test
    public void actionBarShowsFullscreenAndUpFinishes() {
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Fullscreen", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
