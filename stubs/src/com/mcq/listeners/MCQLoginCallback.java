package com.mcq.listeners;

import android.content.Context;

/**
 * Stand-in for the MCQ engine's sign-in hooks.
 */
public interface MCQLoginCallback {
    boolean onLoginStatus();

    void openLoginWindow(Context context, LoginSuccessful callback);

    interface LoginSuccessful {
        void onLoginSuccessful(boolean success);
    }
}
