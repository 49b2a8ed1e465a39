/*
 * Abstract base that gives drawable subclasses shared tint helpers and fixed defaults. Subclasses
 * read attributes through obtainAttributes, turn a stored tint mode integer into a PorterDuff mode
 * with parseTintMode, and build a filter from the tint color for the current state with
 * createColorFilter. Themes are never applied, and hotspot positions are ignored.
 */
package app.drawable.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class TintDrawable extends Drawable {
    /**
     * Value that getLayoutDirection reports; as an int field it is 0 until something assigns it.
     */
    int layoutDirection;

    public abstract static class TintConstantState extends Drawable.ConstantState {
        @Override // android.graphics.drawable.Drawable.ConstantState
        public boolean canApplyTheme() {
            return false;
        }
    }

    /**
     * With a null theme, only the plain resources are consulted; otherwise the theme resolves
     * styled values, using no default style attribute or style resource.
     */
    protected static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet attrs, int[] data) {
        if (theme == null) {
            return res.obtainAttributes(attrs, data);
        }
        return theme.obtainStyledAttributes(attrs, data, 0, 0);
    }

    // Maps a tint mode attribute value to its PorterDuff mode, or the given default if unknown.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        // Any value not checked above, for example 7, falls through to defaultMode.
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    PorterDuffColorFilter createColorFilter(PorterDuffColorFilter fallback, ColorStateList tint, PorterDuff.Mode tintMode) {
        // If either the tint or the mode is missing, no filter is produced at all.
        if (tint == null || tintMode == null) {
            return null;
        }
        // The color follows the drawable's current state set and falls back to 0 when no entry in
        // the list matches that state.
        return new PorterDuffColorFilter(tint.getColorForState(getState(), 0), tintMode);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean canApplyTheme() {
        return false;
    }

    @Override // android.graphics.drawable.Drawable
    public void getHotspotBounds(Rect outRect) {
        // Reports the full drawable bounds, because the hotspot setters below discard their input.
        outRect.set(getBounds());
    }

    @Override // android.graphics.drawable.Drawable
    public void setHotspot(float x, float y) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setHotspotBounds(int left, int top, int right, int bottom) {
    }

    @Override // android.graphics.drawable.Drawable
    public int getLayoutDirection() {
        return this.layoutDirection;
    }
}
