package com.login.util;

/**
 * Stand-in for the sign-in service's result callback.
 */
public interface OnLoginCallback {
    void onLoginSuccess();

    void onLoginFailure(Exception e);
}
