package com.config.statistics;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Stand-in for the maker's statistics-and-ads activity: the levels it is given are kept and
 * logged; no ads are shown.
 */
public class BaseStatsAdsActivity extends AppCompatActivity {

    protected final ArrayList<String> statistics = new ArrayList<>();
    private boolean logOnDestroy = false;

    public String getStatisticsLevel(int id, String title) {
        return id + ":" + title;
    }

    public void addStatistics(String level) {
        statistics.add(level);
        Log.d("Statistics", level);
    }

    public void setEnableOnDestroyMethod() {
        logOnDestroy = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logOnDestroy) {
            Log.d("Statistics", "closed " + statistics);
        }
    }
}
