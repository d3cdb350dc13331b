/*
 * Application singleton that builds the app's shared services at startup. onCreate stores itself
 * as the static instance, clears a cached home list once, registers two receivers and then calls
 * initialize, which sets night mode, starts config loading and sets up the PDF viewer, MCQ
 * manager, login manager and stats tracker. The config loader, MCQ manager, login manager and
 * video player are created by their getters on first use and then reused. Stats updates from the
 * PDF viewer, the MCQ manager and the listener added in initialize all end in refreshStats. A
 * login success passes from the login manager into the MCQ session and then to a one-shot listener
 * that the MCQ manager registered when it asked for the login window.
 */
package letest.ncertbooks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.config.config.ConfigManager;
import com.config.network.BroadcastManager;
import com.config.statistics.tracker.StatsTracker;
import com.config.util.ConfigCallback;
import com.config.util.CryptoUtil;
import com.helper.task.TaskRunner;
import com.helper.util.Logger;
import com.login.LoginManager;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;
import com.mcq.McqConfigLoader;
import com.mcq.McqManager;
import com.mcq.McqSession;
import com.mcq.bean.MCQCategoryProperty;
import com.mcq.bean.MCQMockHomeBean;
import com.mcq.listeners.MCQCallback;
import com.mcq.listeners.MCQLoginCallback;
import com.mcq.util.MCQUtil;
import com.pdfviewer.PdfViewerUtil;
import com.pdfviewer.util.PDFCallback;
import com.ytplayer.YtPlayer;
import com.ytplayer.adapter.YTVideoModel;
import com.ytplayer.util.YTListener;

import java.util.ArrayList;

import letest.ncertbooks.history.HistoryStore;
import letest.ncertbooks.listener.Listeners;
import letest.ncertbooks.model.MCQCategory;
import letest.ncertbooks.stats.StatsStore;
import letest.ncertbooks.utils.AppCallback;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;

public class McqApplication extends AppContainer {

    public static int appCode = 1413;
    /**
     * Set at the start of onCreate; getInstance and the many uses of instance in this class depend
     * on that having happened.
     */
    private static McqApplication instance;
    /**
     * Guards initialize so its body runs once per process, even if a subclass or caller invokes it
     * again.
     */
    private boolean initialized = false;
    private McqManager mcqManager;
    private McqConfigLoader configLoader;
    private BroadcastManager broadcastManager;
    private StatsTracker statsManager;
    private YtPlayer ytPlayer;
    /**
     * Makes configReceiver call onConfigLoaded once; resetConfigState clears it so the next
     * broadcast is handled again.
     */
    private boolean configLoadedHandled = false;
    private Listeners.CompletionListener<Boolean> completionListener;
    /**
     * Stored by the MCQ manager's openLoginWindow and cleared by notifyLoginSuccess after one
     * call, so each login request is answered at most once.
     */
    private MCQLoginCallback.LoginSuccessful loginSuccessListener;
    /**
     * Registered in registerReceivers for the action built from the package name plus
     * "_config_loaded".
     */
    BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!configLoadedHandled) {
                onConfigLoaded();
                configLoadedHandled = true;
            }
        }
    };

    /**
     * Additions lock on the list; notifyStatsListeners calls every listener in the order they were
     * added.
     */
    private final ArrayList<AppCallback.StatsListener> statsListeners = new ArrayList<>();

    public static McqApplication getInstance() {
        return instance;
    }

    /**
     * Built on first call with the static instance, so it needs onCreate to have run first.
     */
    public McqConfigLoader getConfigLoader() {
        if (configLoader == null) {
            configLoader = new McqConfigLoader(instance);
        }
        return configLoader;
    }

    /**
     * configReceiver calls this at most once per reset cycle; the body here does nothing.
     */
    public void onConfigLoaded() {

    }

    public void onSessionReset() {

    }

    /**
     * Sets the process-wide default: night mode when the stored preference says day mode is off,
     * day mode otherwise.
     */
    public void applyDayNightMode(Context context) {
        if (!AppPreferences.isDayMode(context)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Sets the night mode for this activity only, and only on API 17 (JELLY_BEAN_MR1) or newer; on
     * older devices the mode is left as it was.
     */
    public void applyDayNightMode(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!AppPreferences.isDayMode(activity)) {
                activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first because registerReceivers and initialize pass instance into other
        // objects.
        instance = this;

        // clears the cached home list once for this version
        clearOldPrefs();
        registerReceivers();
        initialize();
    }

    @Override
    public void onTerminate() {
        releaseReceivers();
        super.onTerminate();
    }

    /**
     * A boolean preference works as a one-time flag: on the first launch it is false, the home
     * list data is cleared and the flag is set to true, so later launches skip the clear.
     */
    private void clearOldPrefs() {
        if (!AppPreferences.getBoolean(this, "version-" + "2.19")) {
            AppPreferences.clearHomeListDataAppPref(this);
            AppPreferences.putBoolean(this, "version-" + "2.19", true);
            Logger.d(" clear Home Page Ranking.");
        }
    }

    @Override
    public void initialize() {
        // The body runs only while initialized is false; initialized is set to true further down,
        // before the stats listener and tracker are created.
        if (!initialized) {

            super.initialize();

            applyDayNightMode(instance);
            // configManager is an inherited field; it has to be assigned here before
            // loadConfigIfNeeded and the remote-config callback use it.
            configManager = getConfigManager();

            // First attempt; it does nothing until an encrypted UUID exists, which may only happen
            // once remote config has loaded.
            loadConfigIfNeeded();

            // When remote config arrives, the encrypted UUID is passed to the PDF viewer and the
            // config manager, then loading is retried in case the first attempt was skipped for
            // lack of a UUID.
            CryptoUtil.initRemoteConfig(instance, new CryptoUtil.onRemoteConfigLoad() {
                @Override
                public void onRemoteConfigLoad() {
                    PdfViewerUtil.setUuid(instance, CryptoUtil.getUuidEncrypt(instance));
                    if (configManager != null) {
                        configManager.setSecurityCodeEnc(CryptoUtil.getUuidEncrypt(instance));

                        if(!configManager.isConfigLoaded()){
                            loadConfigIfNeeded();
                        }
                    }

                }
            });

            initHooks();

            // The PDF viewer gets its folder name, security code and UUID here, before
            // PdfViewerUtil.start runs at the end of initialize.
            PdfViewerUtil.init(this, "NCERTBOOKS_DOWNLOADS");
            PdfViewerUtil.setSecurityCode(this, SupportUtil.getSecurityCode(this));
            PdfViewerUtil.setUuid(this, CryptoUtil.getUuidEncrypt(instance));

            PdfViewerUtil.getInstance()
                    .setDebug(false)
                    .addStatsListener(new PDFCallback.StatsListener() {
                        @Override
                        public void onStatsUpdated() {
                            refreshStats();
                        }
                    });

            // Calling the getters forces the three managers to be created now rather than on first
            // use.
            mcqManager = getMcqManager();
            configLoader = getConfigLoader();
            loginManager = getLoginManager();


            initialized = true;

            addStatsListener(new AppCallback.StatsListener() {
                @Override
                public void onStatsUpdated() {
                    refreshStats();
                }
            });

            // The tracker reads, checks and clears pending stats through StatsStore, using these
            // callbacks.
            statsManager = StatsTracker.create(instance, new ConfigCallback.StatsDataListener() {
                @Override
                public boolean isDataAvailable() {
                    return StatsStore.get(instance).isDataAvailable();
                }

                @Override
                public String getFinalStatsData() {
                    return StatsStore.get(instance).getFinalStatsData();
                }

                @Override
                public void clear() {
                    StatsStore.get(instance).clear();
                }
            });

            PdfViewerUtil.start(this);
        }
    }

    /**
     * Stats updates that arrive before initialize has created the tracker are dropped.
     */
    private void refreshStats() {
        if (statsManager != null)
            statsManager.refresh();
    }

    /**
     * Created once, on the first call, and only when the video_player_key resource is non-empty;
     * with an empty key this returns null, and the play methods' try/catch absorbs the failed
     * call. The history listener keeps the context from that first call.
     */
    public YtPlayer getYtPlayer(final Context context) {
        if (ytPlayer == null) {
            String key = getString(R.string.video_player_key);
            if (!TextUtils.isEmpty(key)) {
                ytPlayer = YtPlayer.create(context, key)
                        .withConfig(configManager)
                        .mode(YtPlayer.PlayerMode.OPEN_INTERNAL_PLAYER)
                        .historyListener(new YTListener.OnHistoryListener() {
                            @Override
                            public void onMaintainHistory(YTVideoModel item) {
                                HistoryStore.get(context).save(item, new TaskRunner.Callback<Boolean>() {
                                    @Override
                                    public void onComplete(Boolean isSuccess) {
                                        notifyCompletion();
                                    }
                                });
                            }
                        });
            }
        }
        return ytPlayer;
    }

    /**
     * Calls completionListener with true when one is set and does nothing otherwise.
     */
    public void notifyCompletion() {
        if (completionListener != null) {
            completionListener.complete(true);
        }
    }

    /**
     * Any exception from getting or using the player is printed and not rethrown, so callers get
     * no failure signal.
     */
    public void playVideoUrl(Context context, String url, String videoId, String title) {
        try {
            getYtPlayer(context).openVideoUrl(videoId, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playVideo(Context context, YTVideoModel item) {
        try {
            getYtPlayer(context).openVideo(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playVideoTitled(Context context, String url, String videoId, String title) {
        try {
            getYtPlayer(context).openVideoTitled(videoId, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once; initLoginManager assigns the field before it calls getLoginManager again, so
     * it does not recurse.
     */
    public LoginManager getLoginManager() {
        if (loginManager == null) {
            initLoginManager();
        }
        return loginManager;
    }

    private void initLoginManager() {
        // Callback fired on a new login: it sets a flag in the login prefs, copies the user into
        // the MCQ session and then answers any waiting MCQ login request.
        loginManager = LoginManager.create(this, getConfigManager())
                .configure(true, true)
                .setCallback(new OnLoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        LoginSharedPrefUtil.setBoolean("MIGRATE_USER_SELF_STUDY_TO_TOP_COACHING", true);
                        notifyMcqLogin();
                        notifyLoginSuccess(true);
                    }

                    @Override
                    public void onLoginFailure(Exception e) {

                    }
                });

        // Runs after the field is assigned, so getLoginManager inside it returns this new manager.
        // If a uid already exists, for example from an earlier sign-in, the MCQ session and
        // waiting listener are updated at once without waiting for a login callback.
        migrateLoginPrefs();
        if (!SupportUtil.isEmptyOrNull(getLoginManager().getUid())) {
            notifyMcqLogin();
            notifyLoginSuccess(true);
        }
    }

    /**
     * Fires only when the login manager reports a logged-in user and an MCQ request is waiting;
     * the listener is then cleared so it is called once.
     */
    public void notifyLoginSuccess(boolean success) {
        if (getLoginManager().isLoggedIn() && loginSuccessListener != null) {
            loginSuccessListener.onLoginSuccessful(success);
            loginSuccessListener = null;
        }
    }

    public void showMcqWindow(Context context) {
        getMcqManager().show(context);
    }

    @Override
    public ConfigManager getConfigManager() {
        return super.getConfigManager();
    }

    /**
     * The BroadcastManager receiver, registered for "ACTION_NAME_UNIQUE", calls reinitPaidMocker;
     * configReceiver listens for the package-specific config-loaded action.
     */
    public void registerReceivers() {
        broadcastManager = new BroadcastManager(instance, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reinitPaidMocker();
            }
        });
        broadcastManager.register("ACTION_NAME_UNIQUE");
        registerReceiver(configReceiver, new IntentFilter(getPackageName() + "_config_loaded"));
    }

    /**
     * Unregister failures, such as a receiver that was never registered, are caught and printed so
     * onTerminate still reaches super.
     */
    public void releaseReceivers() {
        com.config.util.Logger.e("appApplication", "onTerminate");
        try {
            if (broadcastManager != null)
                broadcastManager.unregister();
            if (configReceiver != null)
                unregisterReceiver(configReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag so the next config-loaded broadcast reaches onConfigLoaded again, then
     * retries loading.
     */
    public void resetConfigState() {
        configLoadedHandled = false;
        loadConfigIfNeeded();
    }

    /**
     * Loads only when an encrypted UUID is present and the config manager reports that config is
     * not loaded yet; otherwise this call does nothing.
     */
    public void loadConfigIfNeeded() {
        if (!TextUtils.isEmpty(CryptoUtil.getUuidEncrypt(this)) && !getConfigManager().isConfigLoaded()) {
            configManager.loadConfig();
        }
    }

    /**
     * When the login manager has no uid but LoginSharedPrefUtil still holds an "auto_id", the five
     * stored user values are copied into LoginUtil's prefs and auto-save and sync are turned on. A
     * user who already has a uid, or who has no stored auto_id, is left unchanged.
     */
    public void migrateLoginPrefs() {
        if (getLoginManager() != null && SupportUtil.isEmptyOrNull(getLoginManager().getUid())
                && !SupportUtil.isEmptyOrNull(LoginSharedPrefUtil.getString("auto_id"))) {

            LoginUtil.updatePref("auto_id", LoginSharedPrefUtil.getString("auto_id"));
            LoginUtil.updatePref("userEmail", LoginSharedPrefUtil.getString("userEmail"));
            LoginUtil.updatePref("userName", LoginSharedPrefUtil.getString("userName"));
            LoginUtil.updatePref("userUid", LoginSharedPrefUtil.getString("userUid"));
            LoginUtil.updatePref("photoUrl", LoginSharedPrefUtil.getString("photoUrl"));

            getLoginManager().setAutoSave(true);
            getLoginManager().setSync(true);
        }
    }

    public void prepareListeners() {
    }

    /**
     * Built once. Its login callback answers status through isMcqLoggedIn and, when a login window
     * is requested, stores the MCQ callback for notifyLoginSuccess before handing the context to
     * the login manager.
     */
    public McqManager getMcqManager() {
        if (mcqManager == null) {
            mcqManager = McqManager.builder()
                    .withConfig(getConfigManager())
                    .withLoginEnabled(true)
                    .withDebug(true);
            mcqManager.setLoginCallback(new MCQLoginCallback() {
                        @Override
                        public boolean onLoginStatus() {
                            return isMcqLoggedIn();
                        }

                        @Override
                        public void openLoginWindow(Context context, MCQLoginCallback.LoginSuccessful callback) {
                            loginSuccessListener = callback;
                            setLoginContext(context, false);
                        }
                    })
                    .setStatsListener(new MCQCallback.StatsListener() {
                        @Override
                        public void onStatsUpdated() {
                            refreshStats();
                        }
                    });
            // The field is already assigned, so this call does not rebuild the manager; it
            // attaches a stored session when one has a uid.
            isMcqLoggedIn();
        }
        return mcqManager;
    }

    /**
     * Takes the current user from the login manager and turns a relative photo path into a full
     * URL before it goes into the MCQ session.
     */
    private void notifyMcqLogin() {
        configureMcq(McqApplication.getInstance(),
                true,
                getLoginManager().getUid(),
                getLoginManager().getUserName(),
                getLoginManager().getUserEmail(),
                resolveImageUrl(getLoginManager().getPhotoUrl()));
    }

    /**
     * The login prefs get the photo after resolveImageUrl, while McqSession gets photo exactly as
     * passed in.
     */
    public void configureMcq(Context context, boolean loggedIn, String uid, String name, String email, String photo) {
        LoginSharedPrefUtil.setString("photoUrl", resolveImageUrl(photo));
        McqSession.get(context)
                .setLoggedIn(loggedIn)
                .setUid(uid)
                .setName(name)
                .setEmail(email)
                .setPhoto(photo);
        // Attaches the updated session to the MCQ manager when the uid is non-empty.
        isMcqLoggedIn();
    }

    /**
     * Returns true only when the stored MCQ session has a non-empty uid; in that case it also
     * passes that session to the MCQ manager as a side effect.
     */
    public boolean isMcqLoggedIn() {
        boolean status = false;
        if (!TextUtils.isEmpty(McqSession.get(McqApplication.getInstance()).getUid())) {
            getMcqManager().setSession(McqSession.get(McqApplication.getInstance()));
            status = true;
        }
        return status;
    }

    /**
     * Adds the user image prefix only to relative values: "me.jpg" becomes the prefix followed by
     * "me.jpg", while values starting with "http" or "file:" come back unchanged, and null stays
     * null.
     */
    public String resolveImageUrl(String photoUrl) {
        if ((photoUrl != null) && !photoUrl.startsWith("http") && !photoUrl.startsWith("file:")) {
            photoUrl = SupportUtil.getUserImageUrl() + photoUrl;
        }
        return photoUrl;
    }

    /**
     * Gives the login manager the requesting context with onResume set to false; this is how an
     * MCQ login request reaches the login flow.
     */
    private void setLoginContext(Context context, boolean onResume) {
        if (getLoginManager() != null) {
            getLoginManager().setContext(context, onResume);
        }
    }

    private void initHooks() {

    }

    /**
     * Called by the ACTION_NAME_UNIQUE receiver; here it only writes a log line.
     */
    public void reinitPaidMocker() {
        com.config.util.Logger.e("@Test", "reInitializePaidMocker");
    }

    /**
     * Builds the category property with MCQUtil and opens the mock with the application instance
     * as context rather than an activity.
     */
    public void openMockCategory(MCQCategory category, int id, String title, final MCQMockHomeBean home, final boolean isSelfStudy) {
        MCQCategoryProperty property = MCQUtil.getCatProperty(category, id, title);
        getMcqManager().openMock(instance, home, property, isSelfStudy);
    }

    /**
     * Same as the overload above, but also passes qBank through to openMock.
     */
    public void openMockCategory(MCQCategory category, int id, String title, final MCQMockHomeBean home, final boolean isSelfStudy, boolean qBank) {
        MCQCategoryProperty property = MCQUtil.getCatProperty(category, id, title);
        getMcqManager().openMock(instance, home, property, isSelfStudy, qBank);
    }

    /**
     * Does nothing for a null activity; otherwise it sets type 7 on the caller's category object
     * itself before opening it.
     */
    public void openMcqFromActivity(Activity activity, MCQCategory category) {
        if (activity != null) {
            category.setType(7);
            McqApplication.getInstance().getMcqManager().openMcq(activity, category);
        }
    }

    public void addStatsListener(AppCallback.StatsListener statsListener) {
        synchronized (this.statsListeners) {
            this.statsListeners.add(statsListener);
        }
    }

    public void notifyStatsListeners() {
        for (AppCallback.StatsListener listener : this.statsListeners) {
            listener.onStatsUpdated();
        }
    }

}
