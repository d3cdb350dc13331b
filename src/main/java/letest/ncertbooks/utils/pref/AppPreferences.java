package letest.ncertbooks.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import letest.ncertbooks.R;

/**
 * The app's settings (preferences "app_prefs"); the cached home list lives in "home_list_data".
 */
public class AppPreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isDayMode(Context context) {
        return prefs(context).getBoolean("day_mode", true);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clearHomeListDataAppPref(Context context) {
        context.getSharedPreferences("home_list_data", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static int getWebFontSize(Context context) {
        return prefs(context).getInt("web_font_size", 100);
    }

    public static void setWebFontSize(Context context, int size) {
        prefs(context).edit().putInt("web_font_size", size).apply();
    }

    /**
     * The content server's base URL, ending in "api/v7/"; by default this machine's server.
     */
    public static String getBaseUrl(Context context) {
        return prefs(context).getString("base_url", context.getString(R.string.base_url));
    }

    /**
     * The level reached in the category's tests, kept by the MCQ engine.
     */
    public static int getPlayLevel(Context context, int catId) {
        return prefs(context).getInt("play_level_" + catId, 0);
    }
}
