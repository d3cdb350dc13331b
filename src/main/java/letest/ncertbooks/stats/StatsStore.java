package letest.ncertbooks.stats;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import letest.ncertbooks.App;
import letest.ncertbooks.McqApplication;

/**
 * Views of articles waiting to be sent to the statistics service, as "id:title" records.
 */
public class StatsStore {

    private static StatsStore instance;
    private final ArrayList<String> pending = new ArrayList<>();

    public static synchronized StatsStore get(Context context) {
        if (instance == null) {
            instance = new StatsStore();
        }
        return instance;
    }

    /**
     * Records a view of the article, counts it in the cache and tells the stats listeners.
     */
    public void track(String id, String title) {
        synchronized (pending) {
            pending.add(id + ":" + title);
        }
        App.getContainer().getContentCache().markOpened(Integer.parseInt(id));
        McqApplication.getInstance().notifyStatsListeners();
    }

    public boolean isDataAvailable() {
        synchronized (pending) {
            return !pending.isEmpty();
        }
    }

    public String getFinalStatsData() {
        synchronized (pending) {
            return TextUtils.join(",", pending);
        }
    }

    public void clear() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
