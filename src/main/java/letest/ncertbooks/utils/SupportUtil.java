/*
 * Helpers the screens call for sharing, the store page, toasts, connectivity, sign-in and starting
 * other screens. The store helpers all build one market URI from the package name. The toast
 * helpers all end in `showToastCentre`. `downloadMCQWithGrandCatID` reuses `NetworkUtil.request`
 * with a handler that passes the body through untouched. Notifications and PDF opens also record
 * state in the `ContentCache`, and `getSecurityCode` reads the "app_prefs" preferences that
 * `AppPreferences` also uses.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.mcq.listeners.MCQTest;
import com.pdfviewer.PdfViewerUtil;

import letest.ncertbooks.App;
import letest.ncertbooks.ImportantInfoDesActivity;
import letest.ncertbooks.McqApplication;
import letest.ncertbooks.NcertMcqActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.model.MCQCategory;
import letest.ncertbooks.utils.pref.AppPreferences;

/**
 * Helpers shared by the screens: sharing, the store page, toasts, connectivity and the hand-over
 * to the MCQ engine and the PDF viewer.
 */
public class SupportUtil {

    /**
     * The daily-update categories that HomeListData names.
     */
    public static String getDailyUpdateIds() {
        // One comma-separated string with no spaces; splitting it on "," yields 14 ids.
        return "4913,4914,4915,4916,4917,4918,4919,4920,4921,4922,4923,4924,4982,999";
    }

    /**
     * Ads are a service that is not rebuilt here: the container stays empty and hidden.
     */
    public static void initAds(RelativeLayout adLayout, Activity activity) {
        // The null check lets screens without an ad container call this.
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void loadNativeAd(Activity activity, RelativeLayout adLayout, boolean isLarge, int layoutId) {
        // Shares the same hiding as `initAds`, so the container stays hidden for every `layoutId`.
        initAds(adLayout, activity);
    }

    /**
     * Opens the article that a notification's extras name ("id", "title"), if any, and keeps it
     * among the featured items.
     */
    public static void handleNotification(Activity activity) {
        // Returns 0 when the extra is absent, so the `id > 0` check makes an ordinary launch do
        // nothing.
        int id = activity.getIntent().getIntExtra("id", 0);
        if (id > 0) {
            // The title extra may be null when the notification carried only an id.
            App.getContainer().getContentCache().saveFeatured(id, activity.getIntent().getStringExtra("title"));
            Intent intent = new Intent(activity, ImportantInfoDesActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", activity.getIntent().getStringExtra("title"));
            activity.startActivity(intent);
        }
    }

    public static void share(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + storeUri(context));
        Intent chooser = Intent.createChooser(intent, "Share via");
        // NEW_TASK lets a non-Activity context such as the application start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Uri storeUri(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }

    private static void openStore(Context context) {
        // `rateUs` and `updateApp` both end here.
        Intent intent = new Intent(Intent.ACTION_VIEW, storeUri(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void rateUs(Context context) {
        openStore(context);
    }

    public static void updateApp(Activity activity) {
        openStore(activity);
    }

    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The zero offsets place the toast at the exact centre of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void customToast(Context context, String message) {
        showToastCentre(context, message);
    }

    public static void showToastInternet(Context context) {
        showToastCentre(context, "Please check your internet connection");
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, `info` is null and the result is false; the tests go offline
        // exactly this way.
        return info != null && info.isConnected();
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }

    /**
     * The sign-in screen's place; the sign-in service is a stand-in that shows none.
     */
    public static void accountAppOpens(Activity activity) {
        McqApplication.getInstance().getLoginManager().setContext(activity, false);
    }

    /**
     * Type 8 opens the article list, as `ArticleTest.articles(8)` shows. A bookmark value of 1
     * sets the extra true and any other value sets it false.
     */
    public static void openUpdatesActivity(Activity activity, String categoryIds, String title, int isBookmark) {
        Intent intent = new Intent(activity, NcertMcqActivity.class);
        intent.putExtra("type", 8);
        intent.putExtra("title", title);
        intent.putExtra("isbookmark", isBookmark == 1);
        activity.startActivity(intent);
    }

    public static void actionBarColor(Activity activity, ActionBar actionBar) {
        // The colour is resolved through the activity, so it follows the activity's resource
        // configuration.
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary)));
    }

    public static boolean isEmptyOrNull(String text) {
        // Whitespace-only text such as "  " also counts as empty.
        return text == null || text.trim().isEmpty();
    }

    public static String getSecurityCode(Context context) {
        // Answers "" when no code has been stored.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("security_code", "");
    }

    public static String getUserImageUrl() {
        // Removes "api/v7/" from the base URL and appends the uploads folder, so a base ending
        // "…:9/api/v7/" gives "…:9/uploads/users/".
        return AppPreferences.getBaseUrl(App.getContext()).replace("api/v7/", "") + "uploads/users/";
    }

    public static boolean isEnableStatsInCurrentFlavour(Context context) {
        // A per-flavour boolean resource.
        return context.getResources().getBoolean(R.bool.enable_stats);
    }

    /**
     * Hands the PDF to the PDF viewer and marks it downloaded in the cache.
     */
    public static void openPdfDownloadActivity(Activity activity, int id, String title, String fileName, String url,
                                               String subject, boolean isContent, boolean isRecent, int type) {
        PdfViewerUtil.openPdf(activity, id, title, fileName, url);
        // The download is recorded as soon as the viewer has been asked to open the file.
        App.getContainer().getContentCache().setDownloaded(id);
    }

    public static void callMcqListActivity(Activity activity, MCQCategory category) {
        McqApplication.getInstance().openMcqFromActivity(activity, category);
    }

    /**
     * Downloads the category's questions ("mcq?" + query) and answers (true, questions) or
     * (false, the reason).
     */
    public static void downloadMCQWithGrandCatID(String host, String query, int catId, int grandCatId,
                                                 final MCQTest.DownloadWithQuery callback) {
        // Only the query reaches the URL, as "mcq?" + query under the base URL.
        NetworkUtil.request("mcq?" + query, new NetworkUtil.BodyHandler() {
            @Override
            public String handle(String body) {
                // The raw JSON body is passed on unparsed, so the callback gets the question text
                // on success or the error message on failure.
                return body;
            }
        }, new NetworkUtil.OnCustomResponse() {
            @Override
            public void onCustomResponse(boolean status, String message) {
                callback.openMCQ(status, message);
            }
        });
    }

    public static void showNoData(View view) {
        // Only shows the view; nothing here hides it again.
        view.setVisibility(View.VISIBLE);
    }
}
