/*
 * Shows one article as HTML in a WebView, with a floating button that reveals share and font-size
 * buttons. The HTML comes from the intent's "des" extra. If that is empty, it comes from
 * ContentCache by id on a background task, and if that is also empty, from the server through
 * NetworkUtil, which answers in onCustomResponse. Whatever the source, loadHtml wraps the HTML in
 * a day or night colour style and applies the stored text zoom. It also routes link taps: PDF
 * links go to the download screen and all other links to BrowserActivity.
 */
package letest.ncertbooks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.config.statistics.BaseStatsAdsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;

public class ImportantInfoDesActivity extends BaseStatsAdsActivity implements View.OnClickListener,
        NetworkUtil.OnCustomResponse {

    private WebView webView;
    /**
     * The content id from the intent, 0 if none. It is used for the cache lookup, the server fetch
     * and the PDF download screen.
     */
    private int contentId = 0;
    private View contentRoot;
    /**
     * Read once in initViews; loadHtml uses it to pick black-on-white or white-on-black.
     */
    private boolean dayMode;
    /**
     * Empty means no HTML yet, which decides between loading it directly and looking it up.
     */
    private String htmlContent = "";
    private String title = "";
    private FloatingActionButton toggleFab;
    private FloatingActionButton shareFab;
    private FloatingActionButton settingsFab;
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_header_des);

        // Extras must be read before initViews, which picks its loading path from htmlContent, and
        // before the action bar title is set from title.
        readIntentExtras();
        RelativeLayout adView = findViewById(R.id.adView);
        SupportUtil.initAds(adView, this);
        setupEmpty();

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
            SupportUtil.actionBarColor(this, actionBar);

        }
        initViews();
    }

    private void initViews() {
        View progressBar = findViewById(R.id.progress_bar);
        // The progress and retry views are hidden and never shown again here, so a failed fetch
        // leaves the page blank.
        progressBar.setVisibility(View.GONE);
        View error = findViewById(R.id.retry);
        error.setVisibility(View.GONE);
        webView = findViewById(R.id.web_des);

        toggleFab = findViewById(R.id.fab);
        shareFab = findViewById(R.id.share_fab);
        settingsFab = findViewById(R.id.settings_fab);

        toggleFab.setOnClickListener(this);
        shareFab.setOnClickListener(this);
        settingsFab.setOnClickListener(this);

        contentRoot = findViewById(R.id.content_root);

        dayMode = AppPreferences.isDayMode(this);

        if (!htmlContent.equalsIgnoreCase("")) {
            loadHtml(htmlContent);
        } else {
            loadContent();
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras default to empty text and id 0. Statistics are recorded only when the
            // intent has extras.
            htmlContent = extras.getString("des", "");
            title = extras.getString("title", "");
            contentId = extras.getInt("id", 0);
            addStatistics(getStatisticsLevel(contentId, title));

            setEnableOnDestroyMethod();
        }
    }

    @Override
    public void onCustomResponse(boolean status, String message) {
        // A failed response is ignored; only a successful one replaces the page.
        if (status) {
            loadHtml(message);
        }
    }

    private void setupEmpty() {
    }


    public void loadContent() {
        // The cache lookup runs off the main thread, and onComplete then uses the results to
        // update the UI.
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                final ContentCache cache = App.getContainer().getContentCache();
                cache.execute(new Callable<Void>() {

                    @Override
                    public Void call() {
                        htmlContent = cache.getHtml(contentId);
                        // A title passed in the intent is kept; the cached title only fills an
                        // empty one.
                        if (TextUtils.isEmpty(title)) {
                            title = cache.getTitle(contentId);
                        }
                        return null;
                    }
                });

                return null;
            }

        }, new TaskRunner.Callback<Void>() {

            @Override
            public void onComplete(Void result) {

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
                if (!htmlContent.equalsIgnoreCase("")) {
                    loadHtml(htmlContent);
                } else {
                    // A cache miss falls back to the network. The answer arrives through
                    // onCustomResponse.
                    fetchContentFromServer();
                }


            }
        });
    }

    private void fetchContentFromServer() {
        NetworkUtil.fetchContentImportantID(contentId, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each tap moves the stored text zoom by 10 percent and applies it at once, e.g. 100 →
            // 110. It goes no lower than 10.
            case R.id.increase:
                setFontSize(AppPreferences.getWebFontSize(this) + 10);
                break;
            case R.id.decrease:
                setFontSize(Math.max(10, AppPreferences.getWebFontSize(this) - 10));
                break;
            // The main button only shows or hides the other two buttons.
            case R.id.fab:
                toggleOptionButtons();
                break;
            case R.id.share_fab:
                shareContent();
                break;
            case R.id.settings_fab:
                showFontSizeDialog();
                break;
        }
    }

    private void toggleOptionButtons() {
        // The share button's visibility serves as the toggle state; the icon switches between
        // settings and close to match it.
        if (shareFab.getVisibility() == View.VISIBLE) {
            toggleFab.setImageResource(R.drawable.ic_settings_white_24dp);
            setOptionButtonsVisibility(View.GONE);
        } else {
            toggleFab.setImageResource(R.drawable.ic_clear_white_24dp);
            setOptionButtonsVisibility(View.VISIBLE);
        }
    }

    private void setOptionButtonsVisibility(int visibility) {
        shareFab.setVisibility(visibility);
        settingsFab.setVisibility(visibility);
    }

    private void shareContent() {
        // The title may hold markup, so Html.fromHtml strips it before sharing. This local
        // variable hides the field of the same name.
        String title = Html.fromHtml(this.title).toString();
        SupportUtil.share(title, this);
    }

    private void showFontSizeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.font_size);
        View alertView = getLayoutInflater().inflate(R.layout.alert_font_size, null);
        // The dialog's buttons use this activity's onClick, where the increase and decrease cases
        // change the zoom.
        alertView.findViewById(R.id.increase).setOnClickListener(this);
        alertView.findViewById(R.id.decrease).setOnClickListener(this);
        dialog.setView(alertView);
        dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void setFontSize(int size) {
        // The size is stored first so the next loadHtml keeps it, and it is applied now so the
        // open page changes without reloading.
        AppPreferences.setWebFontSize(this, size);
        webView.getSettings().setTextZoom(size);
    }

    private void loadHtml(String html) {
        // 0xFFFFFFFF and 0xFF000000 are opaque white and black, matching the body colours set in
        // the style below.
        contentRoot.setBackgroundColor(dayMode ? 0xFFFFFFFF : 0xFF000000);
        webView.getSettings().setTextZoom(AppPreferences.getWebFontSize(this));
        String textColorString = (dayMode ? "#000" : "#FFF");
        String bgColorString = (dayMode ? "#FFF" : "#000");
        String styledHtml = "<html><head>" +
                "<style type=\"text/css\">" +
                "body{" +
                "color: " + textColorString + ";" +
                " background-color: " + bgColorString +
                "}</style></head>" +
                "<body>" + html + "</body></html>";
        // A null base URL is used, so relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                super.shouldOverrideUrlLoading(view, request);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isWebUrl(request.getUrl().toString())) {
                        openInBrowser(request.getUrl().toString(), title);
                    } else {
                        downloadPdf(request.getUrl().toString());
                    }
                }
                // Returning true stops the WebView from following the link itself, so taps only
                // open the browser or download screen.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                super.shouldOverrideUrlLoading(view, url);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (isWebUrl(url)) {
                        openInBrowser(url, title);
                    } else {
                        downloadPdf(url);
                    }
                }
                return true;
            }
        });
    }

    private boolean isWebUrl(String url) {
        // The check ignores case, so "Notes.PDF" counts as a PDF and any other ending counts as a
        // web link.
        if (url.toLowerCase().endsWith(".pdf")) {
            return false;
        }
        return true;
    }

    private void downloadPdf(String url) {
        try {
            // Without a title nothing opens. Any exception from the helper is printed and the tap
            // does nothing.
            if (!TextUtils.isEmpty(title)) {
                String fileName = extractFileName(url);
                SupportUtil.openPdfDownloadActivity(this, contentId, title, fileName, url, title, true, false, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String extractFileName(String url) {
        String fileName = "error.pdf";
        // The name is the text between the last slash and the last dot, e.g. ".../notes/ch1.pdf"
        // gives "ch1". URLs that are empty, not PDFs or have no slash get "error.pdf".
        if (!TextUtils.isEmpty(url) && !isWebUrl(url) && url.contains("/")) {
            fileName = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        }
        return fileName;
    }

    private void openInBrowser(String url, String name) {
        // The tapped link opens in BrowserActivity with the article title as its name, the "type"
        // flag set to true and the title again under "_Click_Article".
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("type", true);
        intent.putExtra("_Click_Article", name);
        startActivity(intent);
    }
}
