/*
 * Robolectric tests for the MCQ screen and its fragments. They cover which fragment the type and
 * cat_id extras select, the bookmark toggle, the play-mode and learn buttons, category routing,
 * and the board-result flow into the result list. open builds the screen with type, cat_id, an
 * optional category and a fixed download tag; most tests then take the fragment in the content
 * container and click its views. Requests handed to the MCQ library are read from McqManager's
 * static lastRequest and lastItem fields. These keep their values across calls, so one test clears
 * lastRequest before the step it checks.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mcq.McqManager;
import com.mcq.bean.MCQMockHomeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import letest.ncertbooks.adapter.CategoryAdapter;
import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.fragments.MenuFragment;
import letest.ncertbooks.fragments.PlayModeFragment;
import letest.ncertbooks.mcq.activity.MCQIntermediateActivity;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.model.MCQCategory;
import letest.ncertbooks.model.ResultData;
import letest.ncertbooks.utils.HomeListData;

public class McqTest extends AppTestBase {

    /**
     * tag_download is always "Physics". A null category is still placed under the data extra,
     * which lets tests reach fragments that need no category.
     */
    private NcertMcqActivity open(int type, int catId, MCQCategory category) {
        NcertMcqActivity activity = Robolectric.buildActivity(NcertMcqActivity.class, new Intent(app, NcertMcqActivity.class)
                .putExtra("type", type).putExtra("cat_id", catId).putExtra("data", category)
                .putExtra("tag_download", "Physics")).setup().get();
        // The condition is already true; it goes to waitFor only for whatever settling that helper
        // performs before returning.
        waitFor(() -> true);
        return activity;
    }

    private static Fragment shown(NcertMcqActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * With type 0 the fragment follows cat_id: 4518 with a category gives play mode, 1001 the
     * menu, 4951 bookmarks, and an unlisted id such as 5 leaves the container empty. Type 8 gives
     * bookmarks for any id.
     */
    @Test
    public void theFragmentFollowsTypeAndCategory() {
        assertTrue(shown(open(0, 4518, new MCQCategory(4518, "PHYSICS", null))) instanceof PlayModeFragment);
        assertTrue(shown(open(0, 1001, null)) instanceof MenuFragment);
        assertTrue(shown(open(0, 4951, null)) instanceof BookmarkFragment);
        assertTrue(shown(open(8, 0, null)) instanceof BookmarkFragment);
        assertNull(shown(open(0, 5, null)));
    }

    /**
     * Two articles are seeded in different categories. In bookmark mode the list shows one of
     * them, and the bookmark menu item swaps in a fragment listing both, with isbookmark set to
     * false in its arguments.
     */
    @Test
    public void theBookmarkItemTogglesTheList() {
        article(1, 4920, "Dates out", 0, 0);
        article(2, 4914, "NEET opens", 1, 0);
        NcertMcqActivity activity = Robolectric.buildActivity(NcertMcqActivity.class, new Intent(app, NcertMcqActivity.class)
                .putExtra("type", 8).putExtra("title", "Article Bookmarks").putExtra("isbookmark", true)).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.study_recyclerview)).getAdapter().getItemCount() == 1);
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        // The null check covers the moment after the menu click when the new fragment exists but
        // its view has not been created yet.
        waitFor(() -> shown(activity).getView() != null
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.study_recyclerview)).getAdapter().getItemCount() == 2);
        assertFalse(shown(activity).requireArguments().getBoolean("isbookmark"));
    }

    /**
     * Opens with type 0 and cat_id taken from the category itself, then casts the result. The cast
     * fails if that id does not select play mode.
     */
    private PlayModeFragment playMode(MCQCategory category) {
        return (PlayModeFragment) shown(open(0, category.getCategoryId(), category));
    }

    private void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
    }

    /**
     * Practice hands the category to McqManager with its type set to 7. Training and challenge
     * start the intermediate screen, whose start button then makes the same MCQ request.
     */
    @Test
    public void playModesOpenTheMcqEngine() {
        MCQCategory physics = new MCQCategory(4518, "PHYSICS", "host");
        PlayModeFragment fragment = playMode(physics);
        // A fresh category with no stored level is expected to show level 0.
        assertTrue(texts(fragment.requireView()).contains("Current level : 0"));

        click(fragment, R.id.playPractice);
        assertEquals("MCQ: PHYSICS", McqManager.lastRequest);
        assertEquals(7, ((MCQCategory) McqManager.lastItem).getType());

        click(fragment, R.id.playTraining);
        Intent intent = nextStarted();
        assertEquals(MCQIntermediateActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("data", false));
        click(fragment, R.id.playChanllenge);
        intent = nextStarted();
        assertEquals("Challenge", intent.getStringExtra("title"));

        MCQIntermediateActivity step = Robolectric.buildActivity(MCQIntermediateActivity.class, intent).setup().get();
        // Clearing lastRequest first ensures the final assertion reflects the start button and not
        // the earlier practice click.
        McqManager.lastRequest = null;
        step.findViewById(R.id.start_button).performClick();
        assertEquals("MCQ: PHYSICS", McqManager.lastRequest);
    }

    /**
     * The speed test reads the stored play_level_<categoryId> value. Level 36 gives a test time of
     * 3 and the title "Level 36", and level 30 gives a time of 7. The maths category ends in the
     * error toast instead.
     */
    @Test
    public void speedTestDownloadsThenOpensAMockTestTimedByLevel() throws Exception {
        startServer();
        app.getSharedPreferences("app_prefs", 0).edit().putInt("play_level_4518", 36).commit();
        PlayModeFragment fragment = playMode(new MCQCategory(4518, "PHYSICS", "host"));
        click(fragment, R.id.playSpeedTest);
        waitFor(() -> McqManager.lastItem instanceof MCQMockHomeBean);
        MCQMockHomeBean test = (MCQMockHomeBean) McqManager.lastItem;
        assertEquals(3, test.getTestTime());
        assertEquals("Level 36", test.getTitle());

        app.getSharedPreferences("app_prefs", 0).edit().putInt("play_level_4518", 30).commit();
        click(fragment, R.id.playSpeedTest);
        // This compares by reference against the first bean, so any newly delivered bean ends the
        // wait, even one with equal fields.
        waitFor(() -> McqManager.lastItem != test);
        assertEquals(7, ((MCQMockHomeBean) McqManager.lastItem).getTestTime());

        click(playMode(new MCQCategory(4542, "MATHS", "host")), R.id.playSpeedTest);
        waitFor(() -> "Error , Please try later".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each subject's learn button goes somewhere different: physics opens the classes screen with
     * langids 6099, chemistry opens the DPP screen, and biology passes subjectId 10851. Maths'
     * practice-more button opens the subjects screen with its own category id as classid.
     */
    @Test
    public void learnOpensTheNotesOfTheSubject() {
        PlayModeFragment physics = playMode(new MCQCategory(4518, "PHYSICS", "host"));
        assertEquals(View.VISIBLE, physics.requireView().findViewById(R.id.home_learn_btn).getVisibility());
        click(physics, R.id.home_learn_btn);
        Intent intent = nextStarted();
        assertEquals(ClassesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6099, intent.getIntExtra("langids", 0));
        // The tag is the "Physics" download tag that open always passes, followed by "->Note".
        assertEquals("Physics->Note", intent.getStringExtra("tag_download"));

        click(playMode(new MCQCategory(4549, "CHEMISTRY", "host")), R.id.home_learn_btn);
        assertEquals(ChemstryDPPActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(playMode(new MCQCategory(4556, "BIOLOGY", "host")), R.id.home_learn_btn);
        assertEquals(10851, nextStarted().getIntExtra("subjectId", 0));
        click(playMode(new MCQCategory(4542, "MATHS", "host")), R.id.practice_more);
        intent = nextStarted();
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4542, intent.getIntExtra("classid", 0));
    }

    /**
     * The menu grid holds 34 rows, and row 0 opens the classes screen with langids 18091 and
     * tabs_show.
     */
    @Test
    public void categoryTapsRouteAsWritten() {
        RecyclerView grid = shown(open(0, 1001, null)).requireView().findViewById(R.id.study_recyclerview);
        assertEquals(34, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(ClassesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(18091, intent.getIntExtra("langids", 0));
        assertTrue(intent.getBooleanExtra("tabs_show", false));

        // The adapter is replaced with two hand-picked items to reach rows the default grid does
        // not start with. The home entry keyed 1466 is expected to set the miscellaneous extra,
        // and a plain item with id 3838 opens the subjects screen with classid 3838.
        ArrayList<HomeItem> items = new ArrayList<>();
        items.add(HomeListData.getFullHomedata().get(1466));
        items.add(new HomeItem(3838, "Class 9", 0, 0, false));
        grid.setAdapter(new CategoryAdapter(grid.getContext(), items));
        row(grid, 0).performClick();
        assertTrue(nextStarted().getBooleanExtra("miscellaneous", false));
        row(grid, 1).performClick();
        intent = nextStarted();
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3838, intent.getIntExtra("classid", 0));
    }

    @Test
    public void boardResultsOpenTheirResultList() throws Exception {
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class).setup().get();
        // The same 200 ms main-looper advance the dashboard tests use after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.borad_result);
        waitFor(() -> true);
        RecyclerView boards = activity.getSupportFragmentManager().findFragmentById(R.id.content)
                .requireView().findViewById(R.id.study_recyclerview);
        // Row 1 needs no server: its intent is expected to carry a ResultData with id 517 and its
        // title.
        row(boards, 1).performClick();
        ResultData data = (ResultData) nextStarted().getSerializableExtra("data");
        assertEquals(517, data.getId());
        assertEquals("Class 12 Board Result", data.getTitle());

        startServer();
        row(boards, 0).performClick();
        Intent intent = nextStarted();
        RecyclerView results = Robolectric.buildActivity(ResultListActivity.class, intent).setup().get().findViewById(R.id.study_recyclerview);
        // The result list built from row 0's intent fills from the server started above. Its first
        // row then opens the browser screen with that row's url and name.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("CBSE Class 10 Result 2024", rowTitle(results, 0));
        row(results, 0).performClick();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://results.example/cbse10", browser.getStringExtra("url"));
        assertEquals("CBSE Class 10 Result 2024", browser.getStringExtra("name"));
        // After setBaseUrl(1), a second result list is built from the same intent. It is expected
        // to be empty right after background work finishes and to reach the same two rows only
        // later.
        setBaseUrl(1);
        CountDownLatch release = holdBackgroundTasks();
        RecyclerView cached = Robolectric.buildActivity(ResultListActivity.class, intent).setup().get().findViewById(R.id.study_recyclerview);
        release.countDown();
        awaitBackgroundTasks();
        assertEquals(0, cached.getAdapter().getItemCount());
        waitFor(() -> cached.getAdapter().getItemCount() == 2);
    }
}
