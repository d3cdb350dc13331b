package com.config.util;

/**
 * Replacement for the maker's config callbacks.
 */
public interface ConfigCallback {

    interface StatsDataListener {
        boolean isDataAvailable();

        String getFinalStatsData();

        void clear();
    }
}
