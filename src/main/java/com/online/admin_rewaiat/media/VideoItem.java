/*
 * Plain holder for one video's url, file name, duration and list position, plus a favorite flag
 * that the adapter toggles.
 */
package com.online.admin_rewaiat.media;

public class VideoItem {
    private  boolean favorite;
    public int position;
    private String url;
    private String fileName;
    /**
     * Length in seconds, which the adapter formats as minutes and seconds.
     */
    private int duration;

    public VideoItem(){

    }
    /**
     * favorite is left false here; it changes only through setFavorite.
     */
    public VideoItem(int position,int index,String url, String fileName, int duration) {
        this.url = url;
        this.fileName = fileName;
        this.duration = duration;
        this.position=position;
    }
    public String getFileName() {
        return fileName;
    }

    public void   setFavorite( boolean favorite){
        this.favorite = favorite;
    }
    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
