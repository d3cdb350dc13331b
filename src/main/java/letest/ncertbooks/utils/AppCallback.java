/*
 * Holds StatsListener, which McqApplication notifies after StatsStore records an article view.
 */
package letest.ncertbooks.utils;

public interface AppCallback {

    interface StatsListener {
        void onStatsUpdated();
    }
}
