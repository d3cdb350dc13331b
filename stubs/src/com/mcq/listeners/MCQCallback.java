package com.mcq.listeners;

/**
 * Stand-in for the MCQ engine's callbacks.
 */
public interface MCQCallback {

    interface StatsListener {
        void onStatsUpdated();
    }
}
