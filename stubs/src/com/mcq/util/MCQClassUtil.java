package com.mcq.util;

import android.content.Context;
import android.widget.Toast;

import com.mcq.McqManager;

/**
 * Stand-in for the MCQ engine's screens: the performance screen request is recorded in
 * McqManager.lastRequest and toasted.
 */
public class MCQClassUtil {

    public static void openPerformanceActivity(Context context, String userId) {
        McqManager.lastRequest = "Performance: " + userId;
        Toast.makeText(context, McqManager.lastRequest, Toast.LENGTH_SHORT).show();
    }
}
