/*
 * Downloads text from the content server and turns it into cached model rows. `get` does one
 * blocking HTTP GET against the base URL setting and fails on any status other than 200. `request`
 * runs `get` and a `BodyHandler` together as one background task. It stores whatever the handler
 * returns, or the exception's message, in a shared slot, and the completion callback reads that
 * slot back. The `fetch*` methods are those handlers: each parses a JSON body and writes it to the
 * `ContentCache`. `fetchResults` skips the background task entirely and answers an empty list on
 * any failure.
 */
package letest.ncertbooks.utils;

import com.helper.task.TaskRunner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.App;
import letest.ncertbooks.model.DailyUpdateItem;
import letest.ncertbooks.model.ResultItem;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.pref.AppPreferences;

/**
 * Fetches content from the server at the base URL setting, off the main thread, stores it in the
 * ContentCache and answers on the main thread: (true, text) or (false, the reason).
 */
public class NetworkUtil {

    /**
     * Reads the server's answer to the path (relative to the base URL); anything but 200 fails.
     */
    static String get(String path) throws IOException {
        // Plain string joining, so the path must not start with "/": a base ending in "api/v7/"
        // plus "subjects?id=3" gives "…api/v7/subjects?id=3".
        URL url = new URL(AppPreferences.getBaseUrl(App.getContext()) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Each limit is 10,000 ms. A timeout surfaces as an IOException, which `request` reports
        // as a failed answer carrying the exception's message.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // `getResponseCode` sends the request and waits for the status line. The second call
            // inside the message returns the code already read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // The loop ends when `read` returns -1 at end of stream. Each chunk is appended,
                // so a 20,000-byte body arrives as chunks of 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The bytes are decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs both after a normal read and after the non-200 throw.
            connection.disconnect();
        }
    }

    /**
     * The handler receives the body on the worker thread, so JSON parsing and cache writes stay
     * off the main thread. Its return value becomes the answer's message.
     */
    static void request(final String path, final BodyHandler handler, final OnCustomResponse response) {
        // A one-element array, because an anonymous class can capture only final locals. The task
        // writes it and the callback, which runs after the task, reads it.
        final String[] message = {""};
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    message[0] = handler.handle(get(path));
                    return true;
                } catch (Exception e) {
                    // Any exception counts as failure, including a JSONException or a cache error
                    // thrown by the handler. A null message becomes the text "null".
                    message[0] = String.valueOf(e.getMessage());
                    return false;
                }
            }
        }, new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                response.onCustomResponse(result, message[0]);
            }
        });
    }

    /**
     * Stores the children of classId that the server lists.
     */
    public static void fetchSubjectTitle(final int classId, OnCustomResponse response) {
        request("subjects?id=" + classId, new BodyHandler() {
            @Override
            public String handle(String body) throws Exception {
                JSONArray array = new JSONArray(body);
                ArrayList<SubjectItem> subjects = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // `getInt` and `getString` throw when "id" or "title" is missing, which fails
                    // the whole fetch before anything is saved. A missing "item_type" gives 0 and
                    // a missing "url" gives null.
                    subjects.add(new SubjectItem(o.getInt("id"), o.getString("title"),
                            o.optInt("item_type"), o.optString("url", null)));
                }
                // Saves only after every row has parsed. The answer's message is empty.
                App.getContainer().getContentCache().saveSubjects(classId, subjects);
                return "";
            }
        }, response);
    }

    /**
     * Stores the article's html and answers with it.
     */
    public static void fetchContentImportantID(final int id, OnCustomResponse response) {
        request("article?id=" + id, new BodyHandler() {
            @Override
            public String handle(String body) throws Exception {
                // A body without an "html" key throws, so nothing is saved and the answer is
                // false.
                String html = new JSONObject(body).getString("html");
                App.getContainer().getContentCache().saveHtml(id, html);
                return html;
            }
        }, response);
    }

    /**
     * Stores one page of articles and answers with the number of articles on it.
     */
    public static void fetchArticles(int page, OnCustomResponse response) {
        request("articles?page=" + page, new BodyHandler() {
            @Override
            public String handle(String body) throws Exception {
                JSONArray array = new JSONArray(body);
                ArrayList<DailyUpdateItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    DailyUpdateItem item = new DailyUpdateItem();
                    item.setId(o.getInt("id"));
                    item.setCatId(o.getInt("cat_id"));
                    item.setTitle(o.getString("title"));
                    // Optional fields fall back to "" for text and 0 for "view_count".
                    item.setSubTitle(o.optString("sub_title"));
                    item.setDescription(o.optString("description"));
                    item.setImage(o.optString("image"));
                    item.setViewCount(o.optInt("view_count"));
                    items.add(item);
                }
                App.getContainer().getContentCache().saveArticles(items);
                // Three parsed articles answer "3"; an empty array answers "0".
                return String.valueOf(items.size());
            }
        }, response);
    }

    /**
     * The results that the server lists for the query (e.g. "subject_id=484"), read on the
     * caller's thread; none when the server can't be reached or has none.
     */
    public static ArrayList<ResultItem> fetchResults(String query) {
        ArrayList<ResultItem> results = new ArrayList<>();
        try {
            // Blocks the calling thread for up to the connect and read limits.
            JSONArray array = new JSONArray(get("results?" + query));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                results.add(new ResultItem(o.getInt("id"), o.getString("title"), o.optString("url")));
            }
        } catch (Exception e) {
            // Drops rows parsed before the failure. If the third row lacks "title", the result is
            // empty, not two rows.
            results.clear();
        }
        return results;
    }

    /**
     * Runs on the worker thread; throwing from it marks the request as failed.
     */
    interface BodyHandler {
        String handle(String body) throws Exception;
    }

    public interface OnCustomResponse {
        void onCustomResponse(boolean status, String message);
    }
}
