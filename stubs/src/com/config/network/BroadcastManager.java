/*
 * Registers its one receiver for an action; unregister acts only while it is registered.
 */
package com.config.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Replacement for the maker's broadcast helper: one receiver for one action.
 */
public class BroadcastManager {

    private final Context context;
    private final BroadcastReceiver receiver;
    private boolean registered = false;

    public BroadcastManager(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void register(String action) {
        context.registerReceiver(receiver, new IntentFilter(action));
        registered = true;
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
