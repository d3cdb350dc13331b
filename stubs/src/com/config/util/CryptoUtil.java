package com.config.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the maker's remote config and id encryption: the remote config counts as loaded at
 * once, and the "encrypted" id is this installation's id, a random UUID made once and kept in the
 * settings.
 */
public class CryptoUtil {

    public static void initRemoteConfig(Context context, onRemoteConfigLoad callback) {
        callback.onRemoteConfigLoad();
    }

    public static String getUuidEncrypt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public interface onRemoteConfigLoad {
        void onRemoteConfigLoad();
    }
}
