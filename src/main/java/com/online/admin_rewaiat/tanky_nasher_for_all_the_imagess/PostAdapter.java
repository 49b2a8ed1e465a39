/*
 * Shows one shared list in a RecyclerView, where each UnifiedNativeAd entry is drawn as a native
 * ad card and every other entry is cast to Post and drawn as an image row with like and share
 * controls. getItemViewType tags ads as 10 and everything else as 1. onCreateViewHolder inflates
 * the matching layout for that tag, and onBindViewHolder sends each holder to bindAdView or
 * bindPostView. Post rows load their picture from the app assets, flip the Post's selected flag,
 * and report likes, unlikes and share choices to the ItemActionListener by adapter position. The
 * caller owns the list and calls refresh after changing it, and every holder is marked
 * non-recyclable when it is bound.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.online.admin_rewaiat.DrawableResources;
import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.NativeAdViewHolder;
import com.online.admin_rewaiat.ViewIdResources;
import com.online.admin_rewaiat.media.AppConfig;
import com.online.admin_rewaiat.tanky_nasher_all_main_file.ItemActionListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives onLike, onUnlike and onActionSelected calls, each with the adapter position of the
     * row that was tapped.
     */
    ItemActionListener listener;

    /**
     * When true, post rows and ad cards are stretched to MATCH_PARENT in both directions and post
     * titles use 20sp text.
     */
    boolean fullWidth = false;
    /**
     * Holds the same list object the constructor was given, so changes the caller makes appear
     * here after refresh; entries are either UnifiedNativeAd or Post.
     */
    ArrayList<Object> items;
    private Context context;


    /**
     * The click handlers below capture the position passed in here, so they read and change
     * whatever item sits at that index when the click happens.
     */
    void bindPostView(final PostViewHolder templateViewHolder, final int position) {
        if (fullWidth) {
            templateViewHolder.rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            templateViewHolder.titleText.setTextSize(20);
        }
        // There is no else branch, so an unselected post keeps the icon the inflated layout gives
        // favButton and loveCountImage.
        if(((Post) items.get(position)).isSelected()) {
            templateViewHolder.favButton.setImageResource(DrawableResources.tanky_nasher_techfav);
            templateViewHolder.loveCountImage.setImageResource(DrawableResources.tanky_nasher_techfav);
        }
        // The path is relative to the assets folder and is read on the thread doing the bind.
        loadAssetImage(templateViewHolder.postImage, ((Post) items.get(position)).getImagePath());
        // Keeps RecyclerView from handing this holder to another position, so the icons and
        // listeners set here stay with this row.
        templateViewHolder.setIsRecyclable(false);
        templateViewHolder.titleText.setText(((Post) items.get(position)).getDescription());
        templateViewHolder.postImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, so the gallery does not learn which post was tapped;
                // NEW_TASK allows the start from a context that is not an Activity.
                Intent i = new Intent(context, tanky_nasher_my_gallaryStyle16Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        templateViewHolder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(context));
                // Toggles the like state: the Post flag, favButton's icon and the listener call
                // change together, but loveCountImage is only updated on bind.
                if(((Post) items.get(position)).isSelected()) {
                    templateViewHolder.favButton.setImageResource(DrawableResources.tanky_nasher_unlike);

                    ((Post) items.get(position)).setSelected(false);
                    // The listener is called after the flag has already been cleared, so it sees
                    // the new state.
                    listener.onUnlike(position);
                } else {
                    ((Post) items.get(position)).setSelected(true);
                    templateViewHolder.favButton.setImageResource(DrawableResources.tanky_nasher_techfav);
                    listener.onLike(position);
                }
            }
        });
        templateViewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateViewHolder.tapBarMenu.close();
            }
        });

        // Each share button maps to its own action code; anything else uses 100.
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppConfig.shareText is a static field rewritten on every menu click, before the
                // listener is called with this post's description in place.
                AppConfig.shareText=((Post) items.get(position)).getDescription();
                templateViewHolder.tapBarMenu.toggle();
                v.startAnimation(AppConfig.createMilkshakeAnimation(context));
                if (v.getId() == templateViewHolder.shareWhats.getId()) {
                    listener.onActionSelected(position, 0);
                } else if (v.getId() == templateViewHolder.shareFace.getId()) {

                    listener.onActionSelected(position, 1);
                } else if (v.getId() == templateViewHolder.shareTiktok.getId()) {

                    listener.onActionSelected(position, 2);
                } else if (v.getId() == templateViewHolder.shareTwitter.getId()) {

                    listener.onActionSelected(position, 3);
                } else if (v.getId() == templateViewHolder.shareDownload.getId()) {

                    listener.onActionSelected(position, 4);
                } else if (v.getId() == templateViewHolder.shareSnapchat.getId()) {

                    listener.onActionSelected(position, 5);
                } else if (v.getId() == templateViewHolder.shareLikee.getId()) {

                    listener.onActionSelected(position, 6);
                } else if (v.getId() == templateViewHolder.shareTelegram.getId()) {

                    listener.onActionSelected(position, 7);
                } else  {
                    // shareAll is the only wired button not matched above, so tapping it sends
                    // code 100.
                    listener.onActionSelected(position, 100);
                }
            }
        };
        // Tapping the bar opens or closes the menu, while backButton only closes it.
        templateViewHolder.tapBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateViewHolder.tapBarMenu.toggle();
            }
        });
        templateViewHolder.shareDownload.setOnClickListener(menuClickListener);
        templateViewHolder.shareTiktok.setOnClickListener(menuClickListener);
        templateViewHolder.shareTelegram.setOnClickListener(menuClickListener);
        templateViewHolder.shareTwitter.setOnClickListener(menuClickListener);
        templateViewHolder.shareLikee.setOnClickListener(menuClickListener);
        templateViewHolder.shareSnapchat.setOnClickListener(menuClickListener);

        templateViewHolder.shareFace.setOnClickListener(menuClickListener);
        templateViewHolder.shareWhats.setOnClickListener(menuClickListener);
        templateViewHolder.shareAll.setOnClickListener(menuClickListener);

        // Returning false leaves the long press unconsumed, so it goes on to other handlers.
        templateViewHolder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Sends code 100 like shareAll, but without setting AppConfig.shareText or toggling the
        // menu.
        templateViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppConfig.createMilkshakeAnimation(context));

                    listener.onActionSelected(position, 100);

            }
        });
    }

    /**
     * Opens the asset and decodes it into a Drawable; if opening fails, the stack trace is printed
     * and the view keeps its current image.
     */
    private void loadAssetImage(ImageView imageView, String filePath) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(filePath);

            imageView.setImageDrawable(Drawable.createFromStream(is,null));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the ad view from the native ad; the casts need each asset view held by adView to be
     * the matching widget type (TextView, Button, ImageView, RatingBar).
     */
    private void bindAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, CardView cardView) {

        if (fullWidth) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            cardView.setLayoutParams(params);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The remaining assets may be missing, so hide their views when absent.
        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE, not GONE, keeps the space of a missing asset, so the card layout does not
        // shift between ads.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price, store, rating and advertiser follow the same rule: null hides the view, and
        // otherwise the value is set and the view shown.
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the populated view with the native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // Counts ads and posts alike, since both take one row each.
        return items.size();
    }

    // The caller has changed the list.
    void refresh() {
        // Rebinds every visible row and recreates views as needed, because no finer change is
        // reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list [Post, ad, Post] this returns 1, 10, 1; any entry that is not an ad gets 1
        // and will be cast to Post when bound.
        return (items.get(position) instanceof UnifiedNativeAd)
                ? 10
                :
                1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Logs the type of every bind at error level.
        Log.e("type===", viewType+"");
        // Applied to both view types, on top of the same call in bindPostView.
        holder.setIsRecyclable(false);
        // getItemViewType only returns 1 or 10, so no other case is needed here.
        switch (viewType) {
            case 1:
                bindPostView((PostViewHolder) holder, position);
                break;

            case 10:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

                UnifiedNativeAdView adView = nativeAdViewHolder.getAdView();
                CardView cardView = nativeAdViewHolder.getAdCardView();


                bindAdView(nativeAd, adView, cardView);

                break;
        }

    }


    /**
     * Stores the context used for assets, animations and starting activities, along with the
     * shared list, the listener and the width mode.
     */
    public PostAdapter(Context mContext, ArrayList<Object> postItems, ItemActionListener listener, boolean fullWidth){
        this.context = mContext;
        this.items= postItems;
        this.listener = listener;
        this.fullWidth = fullWidth;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Type 1 posts fall into the default branch.
        switch (viewType) {
            case 10:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.ad_unified, parent, false);
                return new NativeAdViewHolder(itemView);

            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.tanky_nasher_nolk_layout_posts_klmn, parent, false);
                return new PostViewHolder(itemView);
        }
    }






    /**
     * Looks up every row view once per holder; any id missing from the post layout leaves its
     * field null and makes bindPostView fail.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        ImageView loveCountImage;
        TextView titleText;
        ImageButton backButton;
        TapBarMenu tapBarMenu;
        ImageView postImage;
        ImageButton shareButton;
        ImageButton favButton;
        ImageButton shareTiktok;
        ImageButton shareWhats;
        ImageButton shareFace;
        ImageButton shareSnapchat;
        ImageButton shareTelegram;
        ImageButton shareDownload;
        ImageButton shareTwitter;
        ImageButton shareAll;
        ImageButton shareLikee;
        public PostViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(ViewIdResources.main_liner_for_image_row);
            loveCountImage = itemView.findViewById(ViewIdResources.loveCount_post);
            titleText =itemView.findViewById(ViewIdResources.txt_main_title);
            backButton =itemView.findViewById(ViewIdResources.back_img);
            tapBarMenu = itemView.findViewById(ViewIdResources.tapBarMenu_post);
            postImage =(ImageView)itemView.findViewById(ViewIdResources.imageView4_post);
            shareButton = itemView.findViewById(ViewIdResources.img_share_btn);
            favButton = itemView.findViewById(ViewIdResources.fav_img);

            shareTiktok = itemView.findViewById(ViewIdResources.share_tiktok);
            shareWhats = itemView.findViewById(ViewIdResources.share_whats);
            shareFace = itemView.findViewById(ViewIdResources.share_face);
            shareSnapchat = itemView.findViewById(ViewIdResources.share_snapshot);
            shareTelegram = itemView.findViewById(ViewIdResources.share_telegram);
            shareDownload = itemView.findViewById(ViewIdResources.share_download);
            shareTwitter = itemView.findViewById(ViewIdResources.share_teeter);
            shareAll = itemView.findViewById(ViewIdResources.share_all);
            shareLikee = itemView.findViewById(ViewIdResources.share_likee);

        }

    }
}
