// Stand-in for TapBarMenu: a bar whose child buttons are shown when open and hidden when closed.
package com.michaldrabik.tapbarmenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {

    private boolean open;

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOpen(false);
    }

    public void toggle() {
        setOpen(!open);
    }

    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        this.open = open;
        int visibility = open ? VISIBLE : GONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
