/*
 * Slides a bottom navigation bar out of view while content scrolls toward its end and back in when
 * it scrolls the other way. It accepts only vertical nested scrolls and reacts in
 * onNestedPreScroll by animating translationY to the bar's height or to zero.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class tanki_nasher_BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public tanki_nasher_BottomNavigationBehavior() {
        super();
    }

    public tanki_nasher_BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false for any horizontal axis means no pre-scroll calls arrive for such
        // scrolls.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        // A positive dy hides the bar, a negative one shows it, and zero leaves it in place;
        // consumed is untouched, so the scrolling view keeps the full distance.
        if (dy < 0) {
            showBar(child);
        } else if (dy > 0) {
            hideBar(child);
        }
    }

    private void hideBar(BottomNavigationView child) {
        // Translating by the bar's own height moves it fully below its laid-out position.
        child.animate().translationY(child.getHeight());
    }
    private void showBar(BottomNavigationView child) {
        child.animate().translationY(0);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency.
        if (dependency instanceof FrameLayout){
            return true;
        }
        return false;
    }
}
