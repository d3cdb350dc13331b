package com.login.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the sign-in service's store of the signed-in user (preferences "login_user").
 */
public class LoginUtil {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    static SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void updatePref(String key, String value) {
        prefs("login_user").edit().putString(key, value).apply();
    }

    public static String getPref(String key) {
        return prefs("login_user").getString(key, null);
    }
}
