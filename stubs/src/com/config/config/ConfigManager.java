package com.config.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's remote config service: loadConfig() loads at once from the local
 * settings (preferences "config"), marks the config loaded and sends the broadcast
 * "&lt;package&gt;_config_loaded". The latest published version code is the setting
 * "latest_version_code" (0, none, unless it is set).
 */
public class ConfigManager {

    private final Context context;
    private boolean configLoaded = false;
    private String securityCodeEnc;
    private int latestVersionCode = 0;

    public ConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadConfig() {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        latestVersionCode = prefs.getInt("latest_version_code", 0);
        configLoaded = true;
        context.sendBroadcast(new Intent(context.getPackageName() + "_config_loaded"));
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public void setSecurityCodeEnc(String securityCodeEnc) {
        this.securityCodeEnc = securityCodeEnc;
    }

    public String getSecurityCodeEnc() {
        return securityCodeEnc;
    }
}
