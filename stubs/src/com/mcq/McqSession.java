package com.mcq;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the MCQ engine's user session, kept in preferences "mcq_session".
 */
public class McqSession {

    private final SharedPreferences prefs;

    private McqSession(Context context) {
        prefs = context.getSharedPreferences("mcq_session", Context.MODE_PRIVATE);
    }

    public static McqSession get(Context context) {
        return new McqSession(context);
    }

    private McqSession put(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public McqSession setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
        return this;
    }

    public McqSession setUid(String uid) {
        return put("uid", uid);
    }

    public McqSession setName(String name) {
        return put("name", name);
    }

    public McqSession setEmail(String email) {
        return put("email", email);
    }

    public McqSession setPhoto(String photo) {
        return put("photo", photo);
    }

    public String getUid() {
        return prefs.getString("uid", null);
    }

    public String getEmail() {
        return prefs.getString("email", null);
    }
}
