/*
 * Binds a mixed list of video rows and native ad objects to a RecyclerView. getItemViewType
 * returns 10 for ad objects and 1 for everything else, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder routes each row to bindNativeAd or bindVideoHolder. A video row
 * loads its thumbnail from assets, shows a formatted duration, opens a full-screen player, and
 * forwards like, unlike and share choices to the listener by list position. The caller owns the
 * list and must call refresh after changing it.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.online.admin_rewaiat.AppStringIds;
import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.NativeAdViewHolder;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.media.VideoItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds VideoItem and UnifiedNativeAd objects; any element that is not an ad is cast to
     * VideoItem when it is bound.
     */
    private ArrayList<Object> items;
    ItemActionListener listener;
    /**
     * When true, both video rows and ad rows are stretched to MATCH_PARENT in their parent.
     */
    boolean fullWidth;

    public VideoAdapter(Context context, ArrayList<Object> items, ItemActionListener listener, boolean fullWidth) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.fullWidth = fullWidth;
    }

    /**
     * Splits seconds into hours, minutes and seconds, with hours wrapping at 24. 3725 gives 1, 2
     * and 5, shown as "01:02:05"; 75 has no hour part and gives "01:15".
     */
    private String convertSecondsToHMmSs(int seconds) {
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = (seconds / (60 * 60)) % 24;
        return h > 0 ? String.format("%s:%s:%s", twoDigitString(h), twoDigitString(m), twoDigitString(s))
                : String.format("%s:%s", twoDigitString(m), twoDigitString(s));
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", 42 stays "42", and 100 stays "100".
     */
    private String twoDigitString(int number) {
        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 10 comes from getItemViewType for ad objects; every other type gets the video row
        // layout.
        if(viewType == 10) {
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.ad_unified, parent, false);
            return new NativeAdViewHolder(adView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.tanky_nasher_layout_oa_version_featured_news, parent, false);
        return new VideoViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
Log.e("type===",""+viewType);
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for other
        // positions.
        holder.setIsRecyclable(false);
        switch (viewType) {
            // Any type other than 10 is treated as a video row, so the holder must be a
            // VideoViewHolder.
            default:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                bindVideoHolder(videoViewHolder, position);
                return;
            case 10:
                // Matches what onCreateViewHolder built for type 10: the element is an ad object
                // and the holder is a NativeAdViewHolder.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                UnifiedNativeAdView adView = adHolder.getAdView();
                CardView adCardView = adHolder.getAdCardView();
                bindNativeAd(nativeAd, adView, adCardView);
        }
    }

    /**
     * Fills the ad views from the ad object. An optional asset that is null is made INVISIBLE
     * rather than GONE, so it keeps its space and the layout does not shift.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, CardView adCardView) {
        if (fullWidth) {
            // Replaces the card's current layout params, so the card fills its parent on both
            // axes.
            adCardView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is filled; this binds the ad object to its view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Decided by the element's runtime class: 10 for UnifiedNativeAd and 1 for anything else.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof UnifiedNativeAd) // unified native ad
            return 10;
        else return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The caller has changed the list.
    void refresh() {
        // Rebinds every row, because the adapter cannot tell which positions changed.
        notifyDataSetChanged();
    }

    /**
     * Every listener set up here captures pos as it was at bind time. The position reported to the
     * listener is therefore only correct while the list keeps that order.
     */
    void bindVideoHolder(final VideoViewHolder holder, final int pos) {
        if (fullWidth) {
            holder.videoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        holder.setIsRecyclable(false);
        try {
            // The thumbnail name is the file name up to its first dot plus the imgpath string,
            // looked up under the the_imgs_file asset folder; for "clip.mp4" the base name is
            // "clip". A name with no dot makes indexOf return -1, and then substring throws an
            // exception that the IOException handler does not catch.
            String nameFile = ((VideoItem) items.get(pos)).getFileName().substring(0, ((VideoItem) items.get(pos)).getFileName().indexOf("."));
            nameFile = nameFile.trim() + context.getString(AppStringIds.imgpath);
            InputStream ims = context.getAssets().open("the_imgs_file/" + nameFile);
            Drawable d = Drawable.createFromStream(ims, null);
            holder.thumbnail.setImageDrawable(d);
            // The stream is closed after the drawable has been decoded from it.
            ims.close();
        }
        catch(IOException ex) {
            // a video without a thumbnail keeps an empty picture, and its row is bound all the same
        }
        // Only the favorite icon is set here; a row that is not a favorite keeps whatever icon its
        // layout declares.
        if (((VideoItem) items.get(pos)).isFavorite()) {
            holder.favButton.setImageResource(DrawableResources.tanky_nasher_techfav);
        }
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // NEW_TASK lets the player start even when context is not an Activity. The url is
                // passed under the vedio_url key.
                Intent i = new Intent(context, tank_nasher_ful_screen_lol.class);
                i.putExtra("vedio_url", ((VideoItem) items.get(pos)).getUrl());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Tapping the thumbnail does the same thing as the play button.
                Intent i = new Intent(context, tank_nasher_ful_screen_lol.class);
                i.putExtra("vedio_url", ((VideoItem) items.get(pos)).getUrl());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shake runs on every tap, before the favorite state flips.
                view.startAnimation(AppConfig.createMilkshakeAnimation(context));
                // Flips the item's flag and its icon, then tells the listener which position
                // changed.
                if (((VideoItem) items.get(pos)).isFavorite()) {
                    holder.favButton.setImageResource(DrawableResources.tanky_nasher_unlike);
                    ((VideoItem) items.get(pos)).setFavorite(false);
                    listener.onUnlike(pos);

                } else {
                    ((VideoItem) items.get(pos)).setFavorite( true);
                    holder.favButton.setImageResource(DrawableResources.tanky_nasher_techfav);
                    listener.onLike(pos);

                }
            }
        });

        // Same toggle as openButton: switches the share panel between GONE and VISIBLE.
        holder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.buttonsScroll.setVisibility(
                        holder.buttonsScroll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // Shared by the nine share buttons. It opens or closes the panel, then maps the tapped
        // view's id to an action code. Codes 0 to 7 follow the order of the branches below, and
        // any other id gives 100.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AppConfig.createMilkshakeAnimation(context));
                holder.buttonsScroll.setVisibility(
                        holder.buttonsScroll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                // Ids are compared in order, so the buttons need distinct ids; if two shared an
                // id, the earlier branch would win.
                if (view.getId() == holder.whatsappButton.getId()) {
                    listener.onActionSelected(pos, 0);
                } else if (view.getId() == holder.facebookButton.getId()) {
                    listener.onActionSelected(pos, 1);
                } else if (view.getId() == holder.tiktokButton.getId()) {
                    listener.onActionSelected(pos, 2);
                } else if (view.getId() == holder.twitterButton.getId()) {
                    listener.onActionSelected(pos, 3);
                } else if (view.getId() == holder.downloadButton.getId()) {
                    listener.onActionSelected(pos, 4);
                } else if (view.getId() == holder.snapchatButton.getId()) {
                    listener.onActionSelected(pos, 5);
                } else if (view.getId() == holder.likeeButton.getId()) {
                    listener.onActionSelected(pos, 6);
                }else if (view.getId() == holder.telegramButton.getId()) {
                    listener.onActionSelected(pos, 7);
                } else {
                    listener.onActionSelected(pos, 100);
                }
            }
        };

        // Durations of a minute or more use the full format, so 125 gives "02:05". Shorter ones
        // are padded after "00:", so 45 gives "00:45".
        holder.durationText.setText((((VideoItem) items.get(pos)).getDuration() >= 60) ?
                convertSecondsToHMmSs(((VideoItem) items.get(pos)).getDuration()) :

                (("00:" + twoDigitString(((VideoItem) items.get(pos)).getDuration()))));

        holder.downloadButton.setOnClickListener(shareClickListener);
        holder.telegramButton.setOnClickListener(shareClickListener);
        holder.likeeButton.setOnClickListener(shareClickListener);
        holder.twitterButton.setOnClickListener(shareClickListener);
        holder.snapchatButton.setOnClickListener(shareClickListener);
        holder.facebookButton.setOnClickListener(shareClickListener);
        holder.tiktokButton.setOnClickListener(shareClickListener);
        holder.whatsappButton.setOnClickListener(shareClickListener);
        // allButton matches no branch in the shared listener, so it sends code 100.
        holder.allButton.setOnClickListener(shareClickListener);

        // Sends the same code 100 as allButton but leaves the panel as it is.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                p1.startAnimation(AppConfig.createMilkshakeAnimation(context));

                listener.onActionSelected(pos, 100);
            }
        });

        // Every bind starts with the panel collapsed, whatever state it had before.
        holder.buttonsScroll.setVisibility(View.GONE);
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.buttonsScroll.setVisibility(
                        holder.buttonsScroll.getVisibility() == View.GONE ? View
                                .VISIBLE : View.GONE);
            }
        });

    }


    /**
     * Looks up each row view once by id; a field is null if the inflated layout lacks that id.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageButton favButton, shareButton, playButton, backButton;
        ImageButton openButton,allButton, whatsappButton, facebookButton, tiktokButton,
                twitterButton,telegramButton, snapchatButton, downloadButton,likeeButton;
        LinearLayout videoContainer;
        TextView durationText;
        ScrollView buttonsScroll;
        RelativeLayout parentRow;

        public VideoViewHolder(View itemView) {
            super(itemView);
            parentRow = itemView.findViewById(ViewIdResources.relative_vedio_parent_row);
            openButton = itemView.findViewById(ViewIdResources.img_open_view);
            buttonsScroll = itemView.findViewById(ViewIdResources.scrol_view_buttons);
            videoContainer = itemView.findViewById(ViewIdResources.liner_vedioooo);
            backButton = itemView.findViewById(ViewIdResources.back_img);
            playButton = itemView.findViewById(ViewIdResources.imageButton_play);
            thumbnail = itemView.findViewById(ViewIdResources.imageView_thumbnail);
            durationText = itemView.findViewById(ViewIdResources.txt_duration_vedioa);
            shareButton = itemView.findViewById(ViewIdResources.img_share_btn);
            favButton = itemView.findViewById(ViewIdResources.fav_imga);
            tiktokButton = itemView.findViewById(ViewIdResources.share_tiktok);
            whatsappButton = itemView.findViewById(ViewIdResources.share_whatsa);
            facebookButton = itemView.findViewById(ViewIdResources.share_face);
            snapchatButton = itemView.findViewById(ViewIdResources.share_snapshot);
            telegramButton = itemView.findViewById(ViewIdResources.share_telegrama);
            downloadButton = itemView.findViewById(ViewIdResources.share_downloada);
            twitterButton = itemView.findViewById(ViewIdResources.share_teeter);
            allButton = itemView.findViewById(ViewIdResources.share_alla);
            likeeButton = itemView.findViewById(ViewIdResources.share_likee);
        }
    }
}
