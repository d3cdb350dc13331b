package letest.ncertbooks;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * What the tests share: the running application, the content server stand-in on the sample data,
 * and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected McqApplication app;
    private HttpServer server;

    @Before
    public void setUpApp() {
        app = (McqApplication) RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class, "letest.ncertbooks.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Starts the content server on the sample data and points the base URL setting at it.
     */
    protected void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/server/data"));
        setBaseUrl(server.getAddress().getPort());
    }

    protected void setBaseUrl(int port) {
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("base_url", "http://127.0.0.1:" + port + "/api/v7/").commit();
    }

    protected void setOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results to it).
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Holds the background tasks queued after this call until the latch is counted down.
     */
    protected static CountDownLatch holdBackgroundTasks() {
        CountDownLatch release = new CountDownLatch(1);
        TaskRunner.getInstance().executeAsync(() -> release.await(5, TimeUnit.SECONDS), null);
        return release;
    }

    /**
     * Waits, without running the main looper, until the background tasks queued so far have run.
     */
    protected static void awaitBackgroundTasks() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        TaskRunner.getInstance().executeAsync(() -> {
            ran.countDown();
            return null;
        }, null);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    /**
     * The contrast ratio of two colours, 1 to 21.
     */
    protected static double contrast(int first, int second) {
        double a = Color.luminance(first) + 0.05;
        double b = Color.luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        app.getContentCache().getWritableDatabase().insert(table, null, values);
    }

    protected void article(int id, int catId, String title, int bookmark, int views) {
        insert("articles", "id", id, "cat_id", catId, "title", title, "sub_title", "sub " + id,
                "description", "<b>text " + id + "</b>", "bookmark", bookmark, "view_count", views);
    }

    /**
     * The texts of the shown TextViews below the view, in order.
     */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The list's row at the position, bound as the list binds it.
     */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView)).getText().toString();
    }
}
