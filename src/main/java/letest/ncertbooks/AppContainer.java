/*
 * Application subclass that stores itself in a static field when created and builds shared
 * services lazily on first request. The content cache getter is synchronized, so background tasks
 * that call it at the same moment still share one database helper. initialize only forces that
 * cache to exist.
 */
package letest.ncertbooks;

import android.app.Application;

import com.config.config.ConfigManager;
import com.login.LoginManager;

import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.stats.StatsStore;

/**
 * The application base: holds the one content cache, the config and login managers, and the
 * running instance.
 */
public class AppContainer extends Application {

    /**
     * Set in onCreate and never cleared; it stays null until the platform has created the
     * application.
     */
    private static AppContainer container;
    ConfigManager configManager;
    LoginManager loginManager;
    private ContentCache contentCache;

    public static AppContainer get() {
        return container;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        container = this;
    }

    public void initialize() {
        getContentCache();
    }

    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager(this);
        }
        return configManager;
    }

    public synchronized ContentCache getContentCache() {
        if (contentCache == null) {
            contentCache = new ContentCache(this);
        }
        return contentCache;
    }

    public StatsStore getTracker() {
        return StatsStore.get(this);
    }
}
