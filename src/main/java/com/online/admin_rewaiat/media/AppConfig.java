/*
 * Static state shared across screens: an interstitial ad slot with an int count, the shared video
 * list, share text and an ads switch. It also builds the shaking animation used on buttons and
 * checks whether an ad unit id is a test id.
 */
package com.online.admin_rewaiat.media;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.InterstitialAd;
import com.online.admin_rewaiat.AnimIds;

import java.util.ArrayList;

public class AppConfig {
    public static InterstitialAd interstitialAd;
    public static int adCount;

    public static ArrayList< VideoItem> videoItems = new ArrayList<>();
    public static String shareText;
    public static boolean adsEnabled;

    static {
        shareText = "";
        adsEnabled = true;
    }

    /**
     * Each call loads a new animation, but all of them share the one interpolator below, which
     * keeps no per-call state.
     */
    public static Animation createMilkshakeAnimation(Context context) {
        Animation milkshake = AnimationUtils.loadAnimation(context, AnimIds.milkshake);
        milkshake.setInterpolator(bounceInterpolator);
        return milkshake;
    }
    public static DampedCosineInterpolator bounceInterpolator = new DampedCosineInterpolator(0.20d, 10.0d);

    /**
     * Returns true if the id contains the placeholder text or the given digit string. A null id
     * throws.
     */
    public static boolean isTestAdUnit(String adUnitId) {
        if (adUnitId.contains("YOUR_ADMOB_PUBLISHER_ID")) {
            return true;
        }
        return adUnitId.contains("3940256099942544");
    }
}
