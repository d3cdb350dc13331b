package com.config.util;

import android.util.Log;

/**
 * Replacement for the maker's config logger: android.util.Log.
 */
public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
