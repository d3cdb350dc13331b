package com.ytplayer.adapter;

import java.io.Serializable;

/**
 * Stand-in for the video player's video bean.
 */
public class YTVideoModel implements Serializable {

    private String videoId;
    private String url;
    private String title;

    public YTVideoModel(String videoId, String url, String title) {
        this.videoId = videoId;
        this.url = url;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
