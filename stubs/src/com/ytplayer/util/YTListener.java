package com.ytplayer.util;

import com.ytplayer.adapter.YTVideoModel;

/**
 * Stand-in for the video player's callbacks.
 */
public interface YTListener {

    interface OnHistoryListener {
        void onMaintainHistory(YTVideoModel item);
    }
}
