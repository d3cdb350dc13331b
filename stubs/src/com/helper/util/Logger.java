package com.helper.util;

import android.util.Log;

/**
 * Replacement for the maker's logger: android.util.Log.
 */
public class Logger {

    public static void d(String message) {
        Log.d("Logger", message);
    }
}
