/*
 * Adapts a list of Post objects to RecyclerView rows. Each row is inflated from the gallery
 * layout, its child views are cached once in a GalleryViewHolder, and onBindViewHolder fills in
 * the description, love count and view count and loads the post's image from the app's assets.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.online.admin_rewaiat.LayoutRes;
import com.online.admin_rewaiat.ViewIdResources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private Context context;
    private ArrayList<Post> posts;

    /**
     * Finds its child views once per row and registers itself as the click listener of the row's
     * root view.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView descriptionText;
        private TextView loveCountText;
        private TextView timeText;
        private TextView viewCountText;
        private ImageView imageView;

        public GalleryViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            timeText = view.findViewById(ViewIdResources.txt_time_post);
            imageView = view.findViewById(ViewIdResources.imageView3);
            descriptionText = view.findViewById(ViewIdResources.txt_descrip);
            loveCountText = view.findViewById(ViewIdResources.loveCount);
            viewCountText = view.findViewById(ViewIdResources.viewCount);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The adapter keeps the caller's list rather than a copy, so the caller must notify the
     * adapter after adding or removing posts.
     */
    public GalleryAdapter(Context context, ArrayList<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * Opens imagePath relative to the assets folder and sets the decoded drawable as the view's
     * background, not its image source. When the asset is missing, the IOException is only logged,
     * so a recycled row keeps whatever background it showed before.
     */
    private void loadImageFromAssets(ImageView imageView, String imagePath) {
        AssetManager assets = context.getAssets();
        try {
            InputStream in = assets.open(imagePath);
            imageView.setBackground(Drawable.createFromStream(in, null));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewGroup is passed
        // only so the row gets the right layout params.
        return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.tanky_nasher_gallery_oal_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, int i) {
        galleryViewHolder.descriptionText.setText(posts.get(i).getDescription());
        // The counts are Strings, so setText(CharSequence) is used. An int here would be read as a
        // resource id and fail to resolve.
        galleryViewHolder.loveCountText.setText(posts.get(i).getLoveCount());
        galleryViewHolder.viewCountText.setText(posts.get(i).getViewCount());
        loadImageFromAssets(galleryViewHolder.imageView, posts.get(i).getImagePath());
    }
}
