/*
 * Holds one gallery item: its description, love and view counts as display-ready strings, an asset
 * image path, a time string and a selected flag.
 */
package com.online.admin_rewaiat.tanky_nasher_for_all_the_imagess;

public class Post {
    private boolean selected ;
    private String time,imagePath,description,loveCount,viewCount;

    public Post() {
    }

    /**
     * All four arguments are Strings, so their order (description, love count, view count, image
     * path) must match exactly; time is left null and selected false.
     */
    public Post(String description, String loveCount, String viewCount, String imagePath) {
        this.description = description;
        this.loveCount = loveCount;
        this.viewCount = viewCount;
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getTime() {
        return time;
    }
    public String getImagePath() {
        return imagePath;
    }
    public String getLoveCount() {
        return loveCount;
    }
    public String getViewCount() {
        return viewCount;
    }
    public boolean isSelected() {
        return selected;
    }
}
