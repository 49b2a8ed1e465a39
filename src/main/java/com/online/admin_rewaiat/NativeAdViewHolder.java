/*
 * Holds one native ad row for a RecyclerView: the constructor finds the card and the
 * UnifiedNativeAdView in the row layout and registers each asset child with the ad view, and the
 * getters hand both views to callers that fill them.
 */
package com.online.admin_rewaiat;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private CardView adCardView;
    private UnifiedNativeAdView adView;


    public NativeAdViewHolder(View view) {
        super(view);

        adCardView = view.findViewById(ViewIdResources.card_of_adsview);
        // If the layout has no ad_view element, this is null and the next call throws a
        // NullPointerException.
        adView = view.findViewById(ViewIdResources.ad_view);

        // Lookups run inside adView, so each asset must sit below ad_view in the layout, and the
        // media element must be a MediaView or this cast throws.
        adView.setMediaView((MediaView) adView.findViewById(ViewIdResources.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(ViewIdResources.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIdResources.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIdResources.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIdResources.ad_icon));
        adView.setPriceView(adView.findViewById(ViewIdResources.ad_price));
        adView.setStarRatingView(adView.findViewById(ViewIdResources.ad_stars));
        adView.setStoreView(adView.findViewById(ViewIdResources.ad_store));
        adView.setAdvertiserView(adView.findViewById(ViewIdResources.ad_advertiser));



    }
    public CardView getAdCardView() {
        return adCardView;
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }


}
