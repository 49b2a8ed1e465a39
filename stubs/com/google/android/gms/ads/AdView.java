// Stand-in for Google Mobile Ads (no network): a banner view that keeps its unit id and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String value = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "adUnitId");
        adUnitId = value == null ? "" : value;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No network: there is nothing to load.
    }
}
