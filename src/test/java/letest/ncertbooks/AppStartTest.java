/*
 * Checks application-level start-up against the application instance `AppTestBase` supplies. It
 * covers the one-time home list clear, pushing a stored user into the MCQ session, migrating old
 * login preferences, forwarding tracked views, registering and releasing config receivers,
 * night-mode theming and image URL resolution. Each test sets preferences or login state first,
 * then calls the application hook that reads them, such as `onCreate`, `getLoginManager` or
 * `migrateLoginPrefs`, and asserts on what changed.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.config.statistics.tracker.StatsTracker;
import com.login.LoginManager;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.mcq.McqManager;
import com.mcq.McqSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import letest.ncertbooks.history.HistoryActivity;
import letest.ncertbooks.utils.pref.AppPreferences;

public class AppStartTest extends AppTestBase {

    @Test
    public void startUpClearsTheHomeListOnceAndInitializesOnce() {
        // Start-up has already set this flag, which is what lets the first `onCreate` below skip
        // the clear.
        assertTrue(AppPreferences.getBoolean(app, "version-2.19"));
        SharedPreferences homeList = app.getSharedPreferences("home_list_data", 0);
        homeList.edit().putString("ranking", "1,2").commit();
        McqManager manager = app.getMcqManager();

        // With the flag set, a repeated `onCreate` keeps both the home list and the existing MCQ
        // manager.
        app.onCreate();
        assertEquals("1,2", homeList.getString("ranking", null));
        assertSame(manager, app.getMcqManager());

        // Clearing the flag makes the next `onCreate` wipe the "home_list_data" preferences.
        AppPreferences.putBoolean(app, "version-2.19", false);
        app.onCreate();
        assertNull(homeList.getString("ranking", null));
    }

    @Test
    public void aStoredUserIsPushedIntoTheMcqSession() {
        LoginUtil.updatePref("userUid", "u1");
        LoginUtil.updatePref("userEmail", "asha@example.org");
        LoginUtil.updatePref("photoUrl", "a/1.jpg");
        // Dropping the cached manager forces `getLoginManager` to rebuild it, which is when the
        // stored user is copied into the MCQ session.
        app.loginManager = null;
        app.getLoginManager();
        assertEquals("u1", McqSession.get(app).getUid());
        assertEquals("asha@example.org", McqSession.get(app).getEmail());
        // The relative photo path is resolved against the default base URL with "api/v7/" removed
        // plus "uploads/users/". The resolved URL is written back to both the session and the
        // login preferences.
        String photo = "http://127.0.0.1:8080/uploads/users/a/1.jpg";
        assertEquals(photo, app.getSharedPreferences("mcq_session", 0).getString("photo", null));
        assertEquals(photo, LoginSharedPrefUtil.getString("photoUrl"));
        assertTrue(app.isMcqLoggedIn());
        assertEquals("u1", app.getMcqManager().session.getUid());
    }

    @Test
    public void loginMigratesOldPrefsAndAnswersAPendingRequestOnce() {
        LoginSharedPrefUtil.setString("auto_id", "a7");
        LoginSharedPrefUtil.setString("userUid", "u7");
        LoginSharedPrefUtil.setString("userName", "Ravi");
        // Before migration, the MCQ side reports no login.
        assertFalse(app.getMcqManager().loginCallback.onLoginStatus());
        final int[] answers = {0};
        // Queues one login request; the counter records how often it is answered.
        app.getMcqManager().loginCallback.openLoginWindow(app, success -> answers[0]++);

        app.migrateLoginPrefs();
        assertEquals("u7", app.getLoginManager().getUid());
        assertTrue(app.getLoginManager().autoSave);

        // Two success callbacks, yet the pending request must be answered exactly once.
        LoginManager.getInstance().callback.onLoginSuccess();
        LoginManager.getInstance().callback.onLoginSuccess();
        assertEquals(1, answers[0]);
        assertEquals("Ravi", app.getLoginManager().getUserName());
        assertTrue(app.getMcqManager().loginCallback.onLoginStatus());
    }

    @Test
    public void aTrackedViewReachesTheStatsTracker() {
        // The article row exists before tracking, and the badge count afterwards must stay at
        // zero.
        article(5, 4920, "Dates", 0, 0);
        App.getInstance().getTracker().track("5", "Dates");
        assertEquals("5:Dates", StatsTracker.lastSent);
        assertFalse(App.getInstance().getTracker().isDataAvailable());
        assertEquals(0, app.getContentCache().getBadgeCount());
    }

    @Test
    public void configReceiversAreRegisteredAndReleased() {
        // The action name is built from the package name, so it is unique to this app.
        Intent configLoaded = new Intent(app.getPackageName() + "_config_loaded");
        assertTrue(app.getConfigManager().isConfigLoaded());
        assertEquals(1, shadowOf(app).getReceiversForIntent(configLoaded).size());
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("ACTION_NAME_UNIQUE")).size());

        // After termination, neither action has any receiver left.
        app.onTerminate();
        assertEquals(0, shadowOf(app).getReceiversForIntent(configLoaded).size());
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("ACTION_NAME_UNIQUE")).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayAndNightMode() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // `commit` writes synchronously, so the activity built next already sees night mode.
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("day_mode", false).commit();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.getDelegate().getLocalNightMode());
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // A luminance below 0.1 means a dark background.
        assertTrue(Color.luminance(background.data) < 0.1f);
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.subject_item, null).findViewById(R.id.textView);
        // List rows must use light text on that dark background.
        assertTrue(Color.luminance(row.getCurrentTextColor()) > 0.5f);
        CardView card = (CardView) LayoutInflater.from(activity).inflate(R.layout.daily_update_item, null);
        int star = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_daily_updated_dark_star).getPixel(24, 24);
        // The dark star needs a contrast ratio of at least 3 against both the card colour and
        // white.
        assertTrue(contrast(star, card.getCardBackgroundColor().getDefaultColor()) >= 3);
        assertTrue(contrast(star, Color.WHITE) >= 3);
        assertNotEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_daily_updated_yellow_star).getPixel(24, 24), star);
        // Reapplies the mode through the application, then checks the font dialog stays readable
        // in night mode.
        app.applyDayNightMode((Context) app);
        ArticleTest.openFontDialog(Robolectric.buildActivity(ImportantInfoDesActivity.class,
                new Intent(app, ImportantInfoDesActivity.class).putExtra("des", "<p>x</p>")).setup().get());
    }

    @Test
    public void imageUrlsGetTheServerBaseUnlessAbsolute() {
        // Port 9 only shapes the URLs; no server is contacted.
        setBaseUrl(9);
        assertEquals("http://127.0.0.1:9/uploads/users/a/1.jpg", app.resolveImageUrl("a/1.jpg"));
        assertEquals("https://img.example/p.png", app.resolveImageUrl("https://img.example/p.png"));
        // Any URL that already has a scheme is returned unchanged.
        assertEquals("file:/sdcard/p.png", app.resolveImageUrl("file:/sdcard/p.png"));
        assertNull(app.resolveImageUrl(null));
    }
}
