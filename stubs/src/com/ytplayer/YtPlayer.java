package com.ytplayer;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.ytplayer.adapter.YTVideoModel;
import com.ytplayer.util.YTListener;

/**
 * Stand-in for the maker's video player, which is not rebuilt. Opening a video records it in
 * {@link #lastVideo}, toasts it and reports it to the history listener, as the player does when
 * a video is played.
 */
public class YtPlayer {

    public static YTVideoModel lastVideo;
    private final Context context;
    private PlayerMode mode;
    private YTListener.OnHistoryListener historyListener;

    private YtPlayer(Context context) {
        this.context = context;
    }

    public static YtPlayer create(Context context, String key) {
        return key == null || key.isEmpty() ? null : new YtPlayer(context);
    }

    public YtPlayer withConfig(ConfigManager configManager) {
        return this;
    }

    public YtPlayer mode(PlayerMode mode) {
        this.mode = mode;
        return this;
    }

    public YtPlayer historyListener(YTListener.OnHistoryListener historyListener) {
        this.historyListener = historyListener;
        return this;
    }

    public void openVideo(YTVideoModel video) {
        lastVideo = video;
        Log.d("YtPlayer", "play " + video.getVideoId());
        Toast.makeText(context, video.getTitle(), Toast.LENGTH_SHORT).show();
        if (historyListener != null) {
            historyListener.onMaintainHistory(video);
        }
    }

    public void openVideoUrl(String videoId, String url, String title) {
        openVideo(new YTVideoModel(videoId, url, title));
    }

    public void openVideoTitled(String videoId, String url, String title) {
        openVideo(new YTVideoModel(videoId, url, title));
    }

    public enum PlayerMode {
        OPEN_INTERNAL_PLAYER
    }
}
