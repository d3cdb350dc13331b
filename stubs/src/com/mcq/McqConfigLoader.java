package com.mcq;

import android.content.Context;

/**
 * Stand-in for the MCQ engine's config loader: it only keeps its context.
 */
public class McqConfigLoader {

    private final Context context;

    public McqConfigLoader(Context context) {
        this.context = context;
    }
}
