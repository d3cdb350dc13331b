/*
 * Persists the play history as a JSON array string under the key "videos" in private preferences.
 * getVideos parses that string into YTVideoModel objects. save reads the list on a TaskRunner
 * thread, drops entries with the same video id, puts the new video first and writes the array
 * back. Each call to get builds a new object over the same preferences file.
 */
package letest.ncertbooks.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.helper.task.TaskRunner;
import com.ytplayer.adapter.YTVideoModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The videos played, newest first, kept in preferences "video_history".
 */
public class HistoryStore {

    private final SharedPreferences prefs;

    private HistoryStore(Context context) {
        prefs = context.getSharedPreferences("video_history", Context.MODE_PRIVATE);
    }

    public static HistoryStore get(Context context) {
        return new HistoryStore(context);
    }

    public ArrayList<YTVideoModel> getVideos() {
        ArrayList<YTVideoModel> videos = new ArrayList<>();
        try {
            // An absent key reads as an empty array. On a malformed entry or missing field,
            // parsing stops and the videos read so far are returned.
            JSONArray array = new JSONArray(prefs.getString("videos", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                videos.add(new YTVideoModel(o.getString("id"), o.getString("url"), o.getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videos;
    }

    /**
     * Saves the video off the main thread, ahead of the others (once per video id).
     */
    public void save(final YTVideoModel video, TaskRunner.Callback<Boolean> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() throws JSONException {
                // Locking the class rather than the instance serialises saves across the separate
                // objects that get creates. Without it, two saves could both read the old list and
                // one would overwrite the other.
                synchronized (HistoryStore.class) {
                    ArrayList<YTVideoModel> videos = getVideos();
                    // Walking backwards keeps indices valid while removing, and it removes every
                    // duplicate, not just the first.
                    for (int i = videos.size() - 1; i >= 0; i--) {
                        if (videos.get(i).getVideoId().equals(video.getVideoId())) {
                            videos.remove(i);
                        }
                    }
                    videos.add(0, video);
                    JSONArray array = new JSONArray();
                    for (YTVideoModel item : videos) {
                        array.put(new JSONObject().put("id", item.getVideoId()).put("url", item.getUrl())
                                .put("title", item.getTitle()));
                    }
                    // commit writes synchronously on this background thread, and its success flag
                    // becomes the callback's result.
                    return prefs.edit().putString("videos", array.toString()).commit();
                }
            }
        }, callback);
    }
}
