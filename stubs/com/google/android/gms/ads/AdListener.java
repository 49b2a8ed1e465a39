// Stand-in for Google Mobile Ads (no network): ad event callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
