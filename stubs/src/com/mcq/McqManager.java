package com.mcq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.mcq.bean.MCQCategoryProperty;
import com.mcq.bean.MCQMockHomeBean;
import com.mcq.listeners.MCQCallback;
import com.mcq.listeners.MCQLoginCallback;

import letest.ncertbooks.model.MCQCategory;

/**
 * Stand-in for the maker's MCQ test engine, which is not rebuilt. Each request to open a screen
 * is recorded in {@link #lastRequest} (with its object in {@link #lastItem}), logged and toasted
 * where the engine would open its test screen. The hooks it is given are kept in public fields.
 */
public class McqManager {

    public static String lastRequest;
    public static Object lastItem;
    public MCQLoginCallback loginCallback;
    public MCQCallback.StatsListener statsListener;
    public McqSession session;
    private boolean loginEnabled, debug;

    public static McqManager builder() {
        return new McqManager();
    }

    public McqManager withConfig(ConfigManager configManager) {
        return this;
    }

    public McqManager withLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
        return this;
    }

    public McqManager withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public McqManager setLoginCallback(MCQLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }

    public void setStatsListener(MCQCallback.StatsListener statsListener) {
        this.statsListener = statsListener;
    }

    public void setSession(McqSession session) {
        this.session = session;
    }

    private void record(Context context, String request, Object item) {
        lastRequest = request;
        lastItem = item;
        Log.d("McqManager", request);
        Toast.makeText(context, request, Toast.LENGTH_SHORT).show();
    }

    public void show(Context context) {
        record(context, "MCQ window", null);
    }

    public void openMcq(Activity activity, MCQCategory category) {
        record(activity, "MCQ: " + category.getTitle(), category);
    }

    public void openMock(Context context, MCQMockHomeBean bean, MCQCategoryProperty property, boolean isSelfStudy) {
        record(context, "Mock test: " + bean.getTitle(), bean);
    }

    public void openMock(Context context, MCQMockHomeBean bean, MCQCategoryProperty property, boolean isSelfStudy, boolean qBank) {
        record(context, "Mock test: " + bean.getTitle(), bean);
    }
}
