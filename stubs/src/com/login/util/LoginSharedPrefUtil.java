package com.login.util;

/**
 * Stand-in for the sign-in library's older key/value store (preferences "login_shared").
 */
public class LoginSharedPrefUtil {

    public static void setBoolean(String key, boolean value) {
        LoginUtil.prefs("login_shared").edit().putBoolean(key, value).apply();
    }

    public static void setString(String key, String value) {
        LoginUtil.prefs("login_shared").edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return LoginUtil.prefs("login_shared").getString(key, null);
    }
}
