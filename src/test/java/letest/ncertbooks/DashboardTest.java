/*
 * Robolectric tests that drive the home dashboard through its bottom tabs, home grid, search box,
 * navigation drawer and back button. They check the fragment in the content container, the toolbar
 * title and the intent each tap starts. Private helpers build the activity, with or without a
 * caller-supplied intent, and advance the main looper by 200 ms before returning. Other helpers
 * read back the shown fragment, the title text and that fragment's study list. Tests that depend
 * on list contents call startServer first and check those contents through conditions handed to
 * waitFor rather than asserting at once.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mcq.McqManager;
import com.pdfviewer.PdfViewerUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import letest.ncertbooks.activity.SectionClassActivity;
import letest.ncertbooks.activity.SubjectDymaicallyWiseDataActivity;
import letest.ncertbooks.activity.SubjectWiseDataActivity;
import letest.ncertbooks.fragments.FeaturedFragment;
import letest.ncertbooks.fragments.HomeFragment;
import letest.ncertbooks.fragments.MenuFragment;
import letest.ncertbooks.history.HistoryActivity;
import letest.ncertbooks.news.ui.UpdatesFragment;

public class DashboardTest extends AppTestBase {

    /**
     * Builds and fully sets up the dashboard, then advances the main looper by 200 ms so work
     * posted during startup has run before the caller inspects any view.
     */
    private HomeDashboard start() {
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /**
     * Returns whichever fragment currently occupies the content container. Callers idle the main
     * looper after switching tabs before calling this, so the replacement fragment is the one
     * returned.
     */
    private static Fragment shown(HomeDashboard activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Reads the toolbar title as plain text, dropping any styling.
     */
    private static String title(HomeDashboard activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Looks inside the currently shown fragment's own view; requireView throws if that fragment
     * has no view yet, so this only works after the tab switch has settled.
     */
    private static RecyclerView list(HomeDashboard activity) {
        return shown(activity).requireView().findViewById(R.id.study_recyclerview);
    }

    /**
     * Walks the tabs in order (Home at launch, then Updates, then Notification) and checks each
     * tab's title and fragment type.
     */
    @Test
    public void tabsShowTheirFragmentsAndTitles() throws Exception {
        startServer();
        HomeDashboard activity = start();
        assertEquals("Home", title(activity));
        assertTrue(shown(activity) instanceof HomeFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The board result item exists in the menu but is expected to start hidden.
        assertEquals(View.GONE, navigation.findViewById(R.id.borad_result).getVisibility());

        navigation.setSelectedItemId(R.id.daily_updates);
        // Idling lets the tab switch's fragment replacement run before the title and fragment type
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Updates", title(activity));
        assertTrue(shown(activity) instanceof UpdatesFragment);
        // The updates list is filled from the server started at the top of the test, so the test
        // waits for a known headline instead of asserting right away.
        waitFor(() -> texts(list(activity)).contains("NEET registration opens"));
        ((Spinner) shown(activity).requireView().findViewById(R.id.category_spinner)).setSelection(2);
        // Selecting spinner position 2 is expected first to rewrite the fragment's cat_id argument
        // to 4914 and then to narrow the list to one row, so both are awaited in that order.
        waitFor(() -> "4914".equals(shown(activity).requireArguments().getString("cat_id")));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);

        navigation.setSelectedItemId(R.id.notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notification", title(activity));
        assertTrue(shown(activity) instanceof FeaturedFragment);
    }

    /**
     * Variant of start that sends a caller-built intent, carrying notification extras, to the
     * dashboard. setClass fills in the target component on that same intent.
     */
    private HomeDashboard start(Intent notification) {
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class, notification.setClass(app, HomeDashboard.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /**
     * Checks that each launch with notification extras forwards to the detail screen, and that the
     * Notification tab later lists the opened items newest first.
     */
    @Test
    public void notificationsOpenedWithAreListedNewestFirst() throws Exception {
        HomeDashboard activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.notification);
        // Nothing has been opened yet, so the featured tab is expected to show its empty text.
        waitFor(() -> activity.findViewById(R.id.featured_empty_text).getVisibility() == View.VISIBLE);

        // Each launch with an id and title is expected to start a detail screen with the same id.
        // Opening id 9 and then id 7 leaves two entries to list.
        start(new Intent().putExtra("id", 9).putExtra("title", "Scholarship results out"));
        assertEquals(9, nextStarted().getIntExtra("id", 0));
        HomeDashboard opened = start(new Intent().putExtra("id", 7).putExtra("title", "Date sheet out"));
        Intent intent = nextStarted();
        assertEquals(ImportantInfoDesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Date sheet out", intent.getStringExtra("title"));
        // The test expects zero rows right after awaitBackgroundTasks and only then waits for two.
        // This pins down that the rows do not appear during the tab switch itself.
        CountDownLatch release = holdBackgroundTasks();
        ((BottomNavigationView) opened.findViewById(R.id.navigation)).setSelectedItemId(R.id.notification);
        shadowOf(Looper.getMainLooper()).idle();
        release.countDown();
        awaitBackgroundTasks();
        assertEquals(0, list(opened).getAdapter().getItemCount());
        waitFor(() -> list(opened).getAdapter().getItemCount() == 2);
        // Row 1 holds the first item opened (id 9), so row 0 must be the later one (id 7), and the
        // click on row 0 confirms it.
        assertEquals("Scholarship results out", rowTitle(list(opened), 1));
        row(list(opened), 0).performClick();
        assertEquals(7, nextStarted().getIntExtra("id", 0));
    }

    /**
     * The More tab shows the menu fragment, whose first row has the same title as the home grid's
     * first row.
     */
    @Test
    public void moreShowsTheCategoryMenu() {
        HomeDashboard activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More", title(activity));
        assertTrue(shown(activity) instanceof MenuFragment);
        assertEquals("NCERT New Books(2020-21)", rowTitle(list(activity), 0));
    }

    /**
     * The home grid expects 34 rows with fixed first and last titles. A query of "ncert" narrows
     * it to 6 rows with the empty text hidden, and a query with no matches empties the grid and
     * shows the empty text.
     */
    @Test
    public void homeGridListsTheCategoriesAndSearchFiltersThem() {
        HomeDashboard activity = start();
        RecyclerView grid = list(activity);
        assertEquals(34, grid.getAdapter().getItemCount());
        assertEquals("NCERT New Books(2020-21)", rowTitle(grid, 0));
        assertEquals("Video Courses", rowTitle(grid, 33));

        SearchView search = activity.findViewById(R.id.et_search);
        search.setQuery("ncert", false);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, shown(activity).requireView().findViewById(R.id.empty_text).getVisibility());
        search.setQuery("zzz", false);
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, shown(activity).requireView().findViewById(R.id.empty_text).getVisibility());
    }

    /**
     * Clicks the row's inner linear layout rather than the row itself and returns the intent that
     * click started. The row at that position must be bindable by the list.
     */
    private Intent tapHome(HomeDashboard activity, int position) {
        row(list(activity), position).findViewById(R.id.linear).performClick();
        return nextStarted();
    }

    /**
     * Each home position maps to a fixed screen and extras. For example, position 1 opens the
     * subject-wise screen with classid 8396 and tabs_show true, and position 28 opens the subjects
     * screen as a content article without isSubjectAgainOpen.
     */
    @Test
    public void homeTapsOpenTheScreensTheirIdsName() {
        HomeDashboard activity = start();
        Intent intent = tapHome(activity, 1);
        assertEquals(SubjectWiseDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8396, intent.getIntExtra("classid", 0));
        assertTrue(intent.getBooleanExtra("tabs_show", false));
        assertEquals(SubjectDymaicallyWiseDataActivity.class.getName(), tapHome(activity, 0).getComponent().getClassName());
        assertEquals(1150, tapHome(activity, 22).getIntExtra("cat_id", 0));
        assertEquals(SectionClassActivity.class.getName(), tapHome(activity, 19).getComponent().getClassName());
        assertEquals("CBSE SYLLABUS", tapHome(activity, 21).getStringExtra("subjectName"));
        assertEquals(VideoListActivity.class.getName(), tapHome(activity, 33).getComponent().getClassName());
        intent = tapHome(activity, 31);
        assertEquals(NewSubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_ranking_enable", false));
        intent = tapHome(activity, 28);
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("IS_CONTENT_ARTICLE", false));
        assertFalse(intent.hasExtra("isSubjectAgainOpen"));
    }

    /**
     * Triggers a drawer item through its menu rather than a view click, then returns the next
     * started intent, which is null when the item started nothing.
     */
    private Intent drawer(HomeDashboard activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return nextStarted();
    }

    /**
     * A latest_version_code of 2000 is stored and the config reloaded before launch. This is
     * expected to make the update drawer item visible.
     */
    @Test
    public void drawerItemsDoWhatTheySay() {
        app.getSharedPreferences("config", 0).edit().putInt("latest_version_code", 2000).commit();
        app.getConfigManager().loadConfig();
        HomeDashboard activity = start();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertTrue(navigation.getMenu().findItem(R.id.nav_update).isVisible());

        // Without a login, the performance item only shows a toast. Other items either start
        // screens or hand a request to the MCQ and PDF libraries, which the test reads back from
        // their static lastRequest fields.
        drawer(activity, R.id.nav_performance);
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        assertEquals(HistoryActivity.class.getName(), drawer(activity, R.id.nav_result).getComponent().getClassName());
        Intent intent = drawer(activity, R.id.nav_privacy);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Privacy Policy", intent.getStringExtra("name"));
        intent = drawer(activity, R.id.nav_bookmark);
        assertEquals(8, intent.getIntExtra("type", 0));
        assertEquals("Article Bookmarks", intent.getStringExtra("title"));
        assertTrue(intent.getBooleanExtra("isbookmark", false));
        assertEquals(Intent.ACTION_CHOOSER, drawer(activity, R.id.nav_share).getAction());
        assertEquals(Intent.ACTION_VIEW, drawer(activity, R.id.nav_update).getAction());
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        drawer(activity, R.id.nav_mcq);
        assertEquals("MCQ window", McqManager.lastRequest);
        drawer(activity, R.id.nav_book_pdf);
        assertEquals("Book PDFs", PdfViewerUtil.lastRequest);
        drawer(activity, R.id.nav_notes_pdf);
        assertEquals("Notes PDFs", PdfViewerUtil.lastRequest);

        // Once offline, the privacy item starts nothing and shows the connectivity toast instead.
        setOffline();
        assertEquals(null, drawer(activity, R.id.nav_privacy));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first back press only warns and keeps the activity alive; the second finishes it.
     */
    @Test
    public void backTwiceExits() {
        HomeDashboard activity = start();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
