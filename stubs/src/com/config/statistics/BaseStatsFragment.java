package com.config.statistics;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the maker's statistics fragment: the levels it is given are kept and logged.
 */
public class BaseStatsFragment extends Fragment {

    protected final ArrayList<String> statistics = new ArrayList<>();

    public String getStatisticsLevel(int id, String title) {
        return id + ":" + title;
    }

    public void addStatistics(String level) {
        statistics.add(level);
        Log.d("Statistics", level);
    }
}
