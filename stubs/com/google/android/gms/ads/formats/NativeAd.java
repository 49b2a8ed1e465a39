// Stand-in for Google Mobile Ads (no network): holder of the native ad image type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {

    private NativeAd() {
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
