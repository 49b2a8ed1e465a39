// Stand-in for AndExoPlayer's player view: plays an asset video with android.media.MediaPlayer.
package com.potyvideo.library;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Plays a video from the app's assets with a MediaPlayer, starting once it is prepared if play was
 * requested; a source other than an asset path is only logged, because it is opened through the
 * asset manager alone.
 */
public class AndExoPlayerView extends FrameLayout {

    private static final String TAG = "AndExoPlayerView";
    private static final String ASSET_PREFIX = "asset:///";

    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean showFullScreen;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String source) {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        String path = source.startsWith(ASSET_PREFIX) ? source.substring(ASSET_PREFIX.length()) : source;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(path)) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open source " + source, e);
            player = null;
            mediaPlayer.release();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player == null || !prepared) {
            return;
        }
        if (playWhenReady) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
    }

    public void setShowFullScreen(boolean showFullScreen) {
        this.showFullScreen = showFullScreen;
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != player) {
            return;
        }
        prepared = true;
        if (playWhenReady) {
            mediaPlayer.start();
        }
    }
}
