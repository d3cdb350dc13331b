package com.config.statistics.tracker;

import android.content.Context;
import android.util.Log;

import com.config.util.ConfigCallback;

/**
 * Replacement for the maker's statistics tracker: refresh() takes the pending data from its
 * listener, hands it to the statistics service and clears it. The service itself is a stand-in
 * that logs the data and keeps the last batch in {@link #lastSent}.
 */
public class StatsTracker {

    public static String lastSent;
    private final ConfigCallback.StatsDataListener listener;

    private StatsTracker(ConfigCallback.StatsDataListener listener) {
        this.listener = listener;
    }

    public static StatsTracker create(Context context, ConfigCallback.StatsDataListener listener) {
        return new StatsTracker(listener);
    }

    public void refresh() {
        if (listener.isDataAvailable()) {
            lastSent = listener.getFinalStatsData();
            Log.d("StatsTracker", "sent " + lastSent);
            listener.clear();
        }
    }
}
