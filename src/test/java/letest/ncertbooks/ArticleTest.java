/*
 * Exercises the article screen and the article list against the sample content server and the
 * content cache. The private helpers open the screen with given extras, read the HTML last loaded
 * into its WebView, and feed a link straight to its WebViewClient. Together they check where the
 * article text comes from (extra, then cache, then server), font size steps, routing PDF links
 * versus other links, row actions in the list, and paging until the server returns no more. Rows
 * are seeded through `article` or fetched after `startServer`, and `waitFor` covers the background
 * loads.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pdfviewer.PdfViewerUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import letest.ncertbooks.model.DailyUpdateItem;

public class ArticleTest extends AppTestBase {

    /**
     * `setClass` lets callers pass only extras.
     */
    private ImportantInfoDesActivity open(Intent extras) {
        return Robolectric.buildActivity(ImportantInfoDesActivity.class,
                extras.setClass(app, ImportantInfoDesActivity.class)).setup().get();
    }

    private static String shownHtml(ImportantInfoDesActivity activity) {
        WebView webView = activity.findViewById(R.id.web_des);
        // Answers "" while nothing has been loaded, so the `contains` checks inside `waitFor` can
        // poll safely.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static boolean clickLink(ImportantInfoDesActivity activity, final String url) {
        WebView webView = activity.findViewById(R.id.web_des);
        // Calls the screen's URL handler directly with a minimal request. The result says whether
        // the screen took the link itself.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void theArticleComesFromTheExtraElseTheCacheElseTheServer() throws Exception {
        // HTML passed in the "des" extra appears at once, with no wait.
        assertTrue(shownHtml(open(new Intent().putExtra("des", "<p>given</p>").putExtra("id", 1))).contains("<p>given</p>"));

        article(5, 4920, "Cached title", 0, 0);
        app.getContentCache().saveHtml(5, "<p>cached</p>");
        // The subclass screen with only an id must load the cached HTML in the background, which
        // is why the test waits.
        ImportantInfoDesActivity cached = Robolectric.buildActivity(DailyUpdateFullDesActivity.class,
                new Intent(app, DailyUpdateFullDesActivity.class).putExtra("id", 5).putExtra("cat_id", 4920)).setup().get();
        waitFor(() -> shownHtml(cached).contains("<p>cached</p>"));
        // The title comes from the cached article row, not from an extra.
        assertEquals("Cached title", cached.getSupportActionBar().getTitle().toString());

        startServer();
        // Id 101 is not cached, so the screen fetches it from the server; the check below shows it
        // was also saved to the cache.
        ImportantInfoDesActivity fetched = open(new Intent().putExtra("id", 101).putExtra("title", "Dates"));
        waitFor(() -> shownHtml(fetched).contains("Class 10 date sheet"));
        assertTrue(app.getContentCache().getHtml(101).contains("Class 10 date sheet"));
    }

    /**
     * Opens the article screen's font dialog and checks its "ok" is readable on its background.
     */
    static ImportantInfoDesActivity openFontDialog(ImportantInfoDesActivity activity) {
        // The first button reveals the settings button that opens the dialog.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_fab).getVisibility());
        activity.findViewById(R.id.settings_fab).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // 4.5 is the minimum contrast ratio required for the "ok" text.
        assertTrue(contrast(background.data, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor()) >= 4.5);
        return activity;
    }

    @Test
    public void fontSizeStepsAreSaved() {
        ImportantInfoDesActivity activity = openFontDialog(open(new Intent().putExtra("des", "<p>x</p>")));
        // Starting from the default 100, two increases and one decrease give 110, which means each
        // step is 10 (100 → 110 → 120 → 110).
        ShadowDialog.getLatestDialog().findViewById(R.id.increase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.increase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.decrease).performClick();
        assertEquals(110, app.getSharedPreferences("app_prefs", 0).getInt("web_font_size", 0));
        // The saved size is also applied to the WebView's text zoom.
        assertEquals(110, ((WebView) activity.findViewById(R.id.web_des)).getSettings().getTextZoom());
    }

    @Test
    public void pdfLinksGoToThePdfViewerAndOthersToTheBrowser() {
        ImportantInfoDesActivity activity = open(new Intent().putExtra("des", "<p>x</p>").putExtra("id", 9).putExtra("title", "Dates"));
        // The ".PDF" match ignores case. The link is handled in place: the viewer gets the id, the
        // title, the file name without its extension and the URL, and no activity starts.
        assertTrue(clickLink(activity, "https://board.example/files/Date-Sheet.PDF"));
        assertEquals("PDF 9 Dates Date-Sheet https://board.example/files/Date-Sheet.PDF", PdfViewerUtil.lastRequest);
        assertNull(nextStarted());

        // Other links open `BrowserActivity` with the URL as an extra.
        clickLink(activity, "https://board.example/notice");
        Intent intent = nextStarted();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://board.example/notice", intent.getStringExtra("url"));

        PdfViewerUtil.lastRequest = null;
        // A screen opened without an id or title does not send a PDF link to the viewer.
        clickLink(open(new Intent().putExtra("des", "<p>x</p>")), "https://board.example/a.pdf");
        assertNull(PdfViewerUtil.lastRequest);
    }

    private RecyclerView articles(int type) {
        NcertMcqActivity activity = Robolectric.buildActivity(NcertMcqActivity.class,
                new Intent(app, NcertMcqActivity.class).putExtra("type", type).putExtra("title", "Article Bookmarks")).setup().get();
        return activity.findViewById(R.id.study_recyclerview);
    }

    @Test
    public void articleRowsBookmarkShareDeleteAndShowCounts() {
        // 1,500 views must show as "1.5K views", and 0 views hides the counter. Position 1 holds
        // article 1 and position 0 holds article 2.
        article(1, 4920, "Dates out", 0, 1500);
        article(2, 4914, "NEET opens", 1, 0);
        RecyclerView list = articles(8);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("1.5K views", ((TextView) row(list, 1).findViewById(R.id.imgNotes)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgNotes).getVisibility());

        // Bookmarking article 1 makes it the only bookmarked row in category 4920.
        row(list, 1).findViewById(R.id.bookmark_icon).performClick();
        ArrayList<DailyUpdateItem> bookmarked = new ArrayList<>();
        app.getContentCache().getArticles(bookmarked, "4920", true);
        assertEquals(1, bookmarked.size());

        row(list, 0).findViewById(R.id.imgShare).performClick();
        // Sharing goes through a chooser, and the shared text is the description with its markup
        // removed.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("text 2"));

        row(list, 0).findViewById(R.id.deleteBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting needs the dialog's confirmation; the list then shrinks to one row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A second delete of the same id reports false.
        assertFalse(app.getContentCache().deleteItem(2));
        DailyUpdateItem fetchedAgain = new DailyUpdateItem();
        fetchedAgain.setId(2);
        fetchedAgain.setTitle("NEET opens");
        // Re-saves article 2 as a fresh fetch would; the unfiltered read below must still leave
        // one item in the list.
        app.getContentCache().saveArticles(java.util.Arrays.asList(fetchedAgain));
        app.getContentCache().getArticles(bookmarked, "0", false);
        assertEquals(1, bookmarked.size());

        // Tapping the row opens the full article for id 1, and the badge count stays at zero.
        row(list, 0).findViewById(R.id.linear).performClick();
        Intent intent = nextStarted();
        assertEquals(DailyUpdateFullDesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals(0, app.getContentCache().getBadgeCount());
    }

    @Test
    public void anEmptyListFetchesPagesUntilTheServerHasNoMore() throws Exception {
        startServer();
        RecyclerView list = articles(8);
        // The sample server data yields three articles across the pages fetched before the server
        // returns none.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("IIT-JEE syllabus unchanged", ((TextView) row(list, 2).findViewById(R.id.tvTitle)).getText().toString());
    }
}
