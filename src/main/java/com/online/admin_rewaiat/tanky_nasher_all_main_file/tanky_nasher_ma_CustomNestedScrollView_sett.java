package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class tanky_nasher_ma_CustomNestedScrollView_sett extends NestedScrollView {

    private float totalDeltaX; // track the total x scroll distance while scrolling
    private float totalDeltaY; // track the total y scroll distance while scrolling
    private float lastX, lastY; // track the last x/y values to calculate the delta for the current event

    public tanky_nasher_ma_CustomNestedScrollView_sett(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureEdgeSlop(context);
    }

    /**
     * Queries the system edge slop; the value is not kept.
     */
    private void configureEdgeSlop(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledEdgeSlop();
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0; // reset movement counters
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:


                final float curX = ev.getX();
                final float curY = ev.getY();
                totalDeltaX += Math.abs(curX - lastX); // Track how much is being scrolled
                totalDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // Mostly horizontal movement: don't intercept it
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev) || ev.getPointerCount() == 2;
    }


}
