/*
 * Checks behaviours that other screens build on, each against a real object: the favourites
 * table's insert, JSON query and delete; which ad unit ids count as test units; the bounce
 * interpolator and milkshake animation; the bottom bar behaviour that hides and shows on vertical
 * scrolling; and the scroll view that passes mostly sideways drags to its children.
 */
package com.online.admin_rewaiat.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanki_nasher_BottomNavigationBehavior;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.tanky_nasher_ma_CustomNestedScrollView_sett;
import com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess.tanky_nasher_my_glry_images_grid;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favoritesDatabaseStoresQueriesAndDeletesRows() {
        FavoritesDatabase db = new FavoritesDatabase(context);
        // tableName comes from the helper, so the query follows whatever table it creates.
        String all = "select * from " + db.tableName;
        // An empty table yields the empty JSON array.
        assertEquals("[]", db.queryToJson(all, ""));
        ContentValues liked = new ContentValues();
        liked.put("song_name", 4);
        liked.put("id", 3);
        // insertRow returns true on success. The ints put here come back as JSON strings, and rows
        // come back in insertion order.
        assertTrue(db.insertRow(liked, db.tableName));
        ContentValues noName = new ContentValues();
        noName.put("id", 1);
        // Only id is set, which leaves song_name null.
        db.insertRow(noName, db.tableName);
        // a null column reads as "0"
        assertEquals("[{\"song_name\":\"4\",\"id\":\"3\"},{\"song_name\":\"0\",\"id\":\"1\"}]", db.queryToJson(all, ""));
        // execSql reports success with true; deleting id 3 leaves only the row without a name.
        assertTrue(db.execSql("delete from " + db.tableName + " where id=3"));
        assertEquals("[{\"song_name\":\"0\",\"id\":\"1\"}]", db.queryToJson(all, ""));
    }

    @Test
    public void onlyTestAdUnitsAreRequested() {
        // Ids under this publisher, and under the literal placeholder publisher, count as test
        // units. Another publisher id with the same unit number does not.
        assertTrue(AppConfig.isTestAdUnit("ca-app-pub-3940256099942544/1033173712"));
        assertTrue(AppConfig.isTestAdUnit("ca-app-pub-YOUR_ADMOB_PUBLISHER_ID/1"));
        assertFalse(AppConfig.isTestAdUnit("ca-app-pub-1234567890123456/1033173712"));
    }

    @Test
    public void milkshakeBouncesFromRestToRest() {
        // Interpolation is exactly 0 at the start and within 0.01 of 1 at the end, so the shake
        // begins and ends at rest; the animation's duration must also be positive.
        assertEquals(0f, AppConfig.bounceInterpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1f, AppConfig.bounceInterpolator.getInterpolation(1f), 0.01f);
        assertTrue(AppConfig.createMilkshakeAnimation(context).getDuration() > 0);
    }

    @Test
    public void bottomBarHidesOnScrollDownAndShowsOnScrollUp() {
        // A real activity supplies the bar with its CoordinatorLayout parent and the behaviour set
        // in its layout params.
        tanky_nasher_my_glry_images_grid list = Robolectric.buildActivity(tanky_nasher_my_glry_images_grid.class).setup().get();
        BottomNavigationView bar = list.findViewById(ViewIdResources.navigation);
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        tanki_nasher_BottomNavigationBehavior behavior = (tanki_nasher_BottomNavigationBehavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // The bar depends on FrameLayout siblings only; a plain View is ignored.
        assertTrue(behavior.layoutDependsOn(parent, bar, new FrameLayout(context)));
        assertFalse(behavior.layoutDependsOn(parent, bar, new View(context)));
        // Nested scrolling is accepted only on the vertical axis.
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL));
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_HORIZONTAL));
        // A 10-pixel downward pre-scroll hides the bar; idling for one second lets the slide
        // finish before translationY is read.
        behavior.onNestedPreScroll(parent, bar, bar, 0, 10, new int[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0f);
        // A positive height keeps the previous check from passing as 0 equals 0.
        assertTrue(bar.getHeight() > 0);
        // An upward pre-scroll slides the bar back to 0.
        behavior.onNestedPreScroll(parent, bar, bar, 0, -10, new int[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, bar.getTranslationY(), 0f);
    }

    @Test
    public void scrollViewLeavesSidewaysDragsToItsChildren() {
        tanky_nasher_ma_CustomNestedScrollView_sett scroll = new tanky_nasher_ma_CustomNestedScrollView_sett(context, Robolectric.buildAttributeSet().build());
        View content = new View(context);
        // 1000 pixels of content in a 200-pixel viewport leave room to scroll, and measure and
        // layout give the child that height.
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 200, 200);
        // Each ACTION_DOWN sets the start point that the following move is measured from.
        scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // From (10,10) to (110,50), dx is 100 and dy is 40. The drag is mostly sideways, so the
        // scroll view does not intercept it and the child gets it.
        assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 110, 50, 0)));
        scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // From (10,10) to (15,110), dx is 5 and dy is 100. The drag is vertical, so the scroll
        // view intercepts it.
        assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 15, 110, 0)));
    }
}
