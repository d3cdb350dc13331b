package com.login;

import android.content.Context;
import android.util.Log;

import com.config.config.ConfigManager;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;

/**
 * Stand-in for the maker's sign-in service. The user is whatever LoginUtil's store holds; nobody
 * is signed in unless a uid is stored. setContext is where the sign-in screen would open: this
 * stand-in opens none and signs nobody in. The callback is kept where the service would call it.
 */
public class LoginManager {

    private static LoginManager instance;
    public OnLoginCallback callback;
    public boolean autoSave, sync;

    public static LoginManager create(Context context, ConfigManager configManager) {
        LoginUtil.init(context);
        instance = new LoginManager();
        return instance;
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public LoginManager configure(boolean autoSave, boolean sync) {
        this.autoSave = autoSave;
        this.sync = sync;
        return this;
    }

    public LoginManager setCallback(OnLoginCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isLoggedIn() {
        String uid = getUid();
        return uid != null && uid.length() > 0;
    }

    public String getUid() {
        return LoginUtil.getPref("userUid");
    }

    public String getUserId() {
        return LoginUtil.getPref("auto_id");
    }

    public String getUserName() {
        return LoginUtil.getPref("userName");
    }

    public String getUserEmail() {
        return LoginUtil.getPref("userEmail");
    }

    public String getPhotoUrl() {
        return LoginUtil.getPref("photoUrl");
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setContext(Context context, boolean onResume) {
        Log.d("LoginManager", "sign-in screen requested; the stand-in has none");
    }
}
