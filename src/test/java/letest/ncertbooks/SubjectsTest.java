/*
 * Robolectric tests that open the app's list screens with chosen extras and check three things:
 * where their rows come from (rows seeded into local tables with insert, or the server once
 * startServer runs), which screen and extras a tapped row starts, and what the offline, empty or
 * missing-extra cases show. Each screen is built through open, and its list is reached by the
 * shared recycler id. Asynchronous loads are awaited by polling a condition with waitFor rather
 * than asserting at once. Toast text, the visibility of the no-data views and static fields set by
 * the PDF and video helpers are the results checked.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pdfviewer.PdfViewerUtil;
import com.ytplayer.YtPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import letest.ncertbooks.activity.SectionClassActivity;
import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.history.HistoryActivity;
import letest.ncertbooks.history.HistoryStore;
import letest.ncertbooks.model.ResultData;

public class SubjectsTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass writes the component into the caller's own intent, so an intent taken from
        // nextStarted can be passed straight back in, as the server-classes test does.
        T activity = Robolectric.buildActivity(screen, extras.setClass(app, screen)).setup().get();
        // A condition that holds at once means any work waitFor does before its first check runs
        // one time before the activity is returned.
        waitFor(() -> true);
        return activity;
    }

    /**
     * Every screen tested here, history and classes included, puts its rows in a RecyclerView with
     * this same id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.study_recyclerview);
    }

    /**
     * Position is set equal to id. In the first test an item_type 0 row opens a deeper
     * NewSubjectsActivity and an item_type 1 row passes its id on as subjectId.
     */
    private void subject(int id, int parent, String title, int type, int downloaded) {
        insert("subjects", "id", id, "parent_id", parent, "title", title, "item_type", type, "position", id,
                "downloaded", downloaded);
    }

    @Test
    public void subjectsComeFromTheCacheElseTheServerAndTapsGoDeeper() throws Exception {
        // Both rows have parent 50, the classid opened below, and no server has been started yet,
        // so the two rows come from this table.
        subject(7, 50, "Cached level", 0, 0);
        subject(8, 50, "Cached book", 1, 0);
        Activity cached = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 50).putExtra("tag_download", "Home"));
        waitFor(() -> list(cached).getAdapter().getItemCount() == 2);
        row(list(cached), 0).performClick();
        Intent intent = nextStarted();
        assertEquals(NewSubjectsActivity.class.getName(), intent.getComponent().getClassName());
        // The new tag is the parent's tag, "->", then the tapped title: "Home" + "->" + "Cached
        // level".
        assertEquals("Home->Cached level", intent.getStringExtra("tag_download"));
        row(list(cached), 1).performClick();
        assertEquals(8, nextStarted().getIntExtra("subjectId", 0));

        // Class 8396 has no seeded rows, so its two rows, with "Class XII" first, come from the
        // server started here.
        startServer();
        Activity fetched = open(SubjectsActivity.class, new Intent().putExtra("classid", 8396).putExtra("tag_download", "Home"));
        waitFor(() -> list(fetched).getAdapter().getItemCount() == 2);
        assertEquals("Class XII", rowTitle(list(fetched), 0));
    }

    @Test
    public void offlineWithAnEmptyCacheShowsTheNoDataView() {
        // Class 77 has nothing seeded, so with no network the screen shows both the toast and the
        // no-data text.
        setOffline();
        Activity activity = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 77).putExtra("tag_download", "Home"));
        waitFor(() -> "Check Internet connection to Download Files".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void aBookWithAnOpenedFileCountsAsDownloaded() throws Exception {
        startServer();
        Activity level = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 390).putExtra("tag_download", "Home"));
        waitFor(() -> list(level).getAdapter().getItemCount() == 2);
        // Before any file has been opened, the filter finds nothing downloaded and only reports it
        // in a toast.
        shadowOf(level).clickMenuItem(R.id.action_filter);
        assertEquals("Download files not found.", ShadowToast.getTextOfLatestToast());

        Activity book = open(BooksActivity.class, new Intent().putExtra("subjectId", 3901).putExtra("subjectName", "Physics"));
        waitFor(() -> list(book).getAdapter().getItemCount() == 2);
        row(list(book), 0).performClick();
        // Tapping a book row asks the PDF viewer for its file; the request starts with the id, the
        // chapter title and the file name.
        assertTrue(PdfViewerUtil.lastRequest.startsWith("PDF 39011 Chapter 1 Electric Charges and Fields leph101.pdf"));

        Activity back = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 390).putExtra("tag_download", "Home"));
        waitFor(() -> list(back).getAdapter().getItemCount() == 2);
        shadowOf(back).clickMenuItem(R.id.action_filter);
        waitFor(() -> list(back).getAdapter().getItemCount() == 1);
        assertEquals("Show Only Downloaded Files", ShadowToast.getTextOfLatestToast());
        assertEquals("Physics Part I", rowTitle(list(back), 0));
        shadowOf(back).clickMenuItem(R.id.action_filter);
        waitFor(() -> list(back).getAdapter().getItemCount() == 2);
        assertEquals("Show All Files", ShadowToast.getTextOfLatestToast());
        // Two toggles are queued while background tasks are held. After release the list must show
        // 2, the state two toggles lead to, not the single row that the first toggle alone gives.
        CountDownLatch release = holdBackgroundTasks();
        shadowOf(back).clickMenuItem(R.id.action_filter);
        shadowOf(back).clickMenuItem(R.id.action_filter);
        release.countDown();
        awaitBackgroundTasks();
        // Idling the main looper runs callbacks posted by the released tasks before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(back).getAdapter().getItemCount());
    }

    @Test
    public void videosAreListedAndPlayedIntoTheHistory() throws Exception {
        startServer();
        Activity videos = open(VideoListActivity.class, new Intent().putExtra("cat_id", 13662)
                .putExtra("host_type", "translater_host").putExtra("title", "Video Courses"));
        waitFor(() -> list(videos).getAdapter().getItemCount() == 2);
        assertEquals("Video Courses", ((AppCompatActivity) videos).getSupportActionBar().getTitle().toString());
        row(list(videos), 1).performClick();
        assertEquals("https://video.example/watch?v=rn101", YtPlayer.lastVideo.getUrl());
        // The history entry is awaited rather than asserted at once after the click.
        waitFor(() -> HistoryStore.get(app).getVideos().size() == 1);

        // Cleared so that the assertion below proves the history row itself started playback.
        YtPlayer.lastVideo = null;
        Activity history = open(HistoryActivity.class, new Intent());
        assertEquals("Real Numbers", rowTitle(list(history), 0));
        row(list(history), 0).performClick();
        assertEquals("Real Numbers", YtPlayer.lastVideo.getTitle());

        Activity none = open(VideoListActivity.class, new Intent().putExtra("cat_id", 13663).putExtra("title", "Video Courses"));
        waitFor(() -> none.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void subCategoriesListTheSubjectsOfTheirCategory() {
        // Parent 1150 matches the cat_id below, so this one seeded row is the MCQ screen's whole
        // list.
        subject(5, 1150, "Physics MCQ", 1, 0);
        Activity activity = open(MCQSubjectActivity.class, new Intent().putExtra("cat_id", 1150)
                .putExtra("title", "MCQ Test").putExtra("tag_download", "MCQ Test"));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("MCQ Test", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // Without a tag_download extra, the section screen toasts and finishes.
        Activity untagged = open(SectionClassActivity.class, new Intent().putExtra("cat_id", 13662));
        assertEquals("Please send Tag", ShadowToast.getTextOfLatestToast());
        assertTrue(untagged.isFinishing());

        // The "des" extra is handed to the WebView as HTML data.
        Activity article = open(DailyUpdateFullDesActivity.class, new Intent().putExtra("des", "<p>Full</p>"));
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.web_des))
                .getLastLoadDataWithBaseURL().data.contains("<p>Full</p>"));
    }

    /**
     * Collects the tab texts in order; the tests compare them through ArrayList.toString, as in
     * "[ENGLISH, HINDI, URDU]".
     */
    private static ArrayList<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    @Test
    public void classesShowATabPerLanguageAndOpenTheirSubjects() {
        // With tabs_show set, language 387 gives one tab per language and lists the first tab's
        // classes without a server running.
        ClassesActivity activity = open(ClassesActivity.class, new Intent().putExtra("langids", 387)
                .putExtra("tabs_show", true).putExtra("tag_download", "Home"));
        assertEquals("[ENGLISH, HINDI, URDU]", tabs(activity).toString());
        assertEquals("Class XII", rowTitle(list(activity), 0));
        // Switching to the second tab and back must restore this row count.
        int english = list(activity).getAdapter().getItemCount();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> true);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        waitFor(() -> list(activity).getAdapter().getItemCount() == english);
        row(list(activity), 0).performClick();
        Intent intent = nextStarted();
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        // The row's class id 390 and the tag "Home" + "->" + "Class XII" are passed on to the
        // subjects screen.
        assertEquals(390, intent.getIntExtra("classid", 0));
        assertEquals("Home->Class XII", intent.getStringExtra("tag_download"));

        // ChemstryDPPActivity is assigned to a ClassesActivity variable, so it is a subclass; here
        // its two tabs exist but the tab bar stays hidden.
        ClassesActivity papers = open(ChemstryDPPActivity.class, new Intent().putExtra("langids", 4682).putExtra("tag_download", "Papers"));
        assertEquals("[Year Wise, Chapter Wise]", tabs(papers).toString());
        assertEquals(View.GONE, papers.findViewById(R.id.tabs).getVisibility());
        row(list(papers), 0).performClick();
        intent = nextStarted();
        assertEquals(BooksActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4683, intent.getIntExtra("subjectId", 0));
        // Rows on this screen open BooksActivity marked as article content, not a subjects screen.
        assertTrue(intent.getBooleanExtra("IS_CONTENT_ARTICLE", false));
        ((TabLayout) papers.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab swaps the container's fragment for a BookmarkFragment instead of
        // reloading the list.
        waitFor(() -> papers.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BookmarkFragment);
    }

    @Test
    public void classesTheTableLacksComeFromTheServerElseTheNoDataView() throws Exception {
        // With the server running, the classes of language 18091 and their subjects load from it.
        startServer();
        ClassesActivity books = open(ClassesActivity.class, new Intent().putExtra("langids", 18091)
                .putExtra("title", "NCERT New Books(2020-21)").putExtra("tabs_show", true));
        assertEquals("[ENGLISH, HINDI, URDU]", tabs(books).toString());
        waitFor(() -> list(books).getAdapter().getItemCount() == 2);
        row(list(books), 0).performClick();
        Intent intent = nextStarted();
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(18092, intent.getIntExtra("classid", 0));
        // The started intent is opened as it is; its classid 18092 yields two subjects.
        Activity subjects = open(SubjectsActivity.class, intent);
        waitFor(() -> list(subjects).getAdapter().getItemCount() == 2);
        assertEquals("Physics Part I", rowTitle(list(subjects), 0));
        ((TabLayout) books.findViewById(R.id.tabs)).getTabAt(1).select();
        // The Hindi tab reloads to one row, so the wait checks both the count and the title.
        waitFor(() -> list(books).getAdapter().getItemCount() == 1 && "Class XII (Hindi)".equals(rowTitle(list(books), 0)));

        ClassesActivity maths = open(ClassesActivity.class, new Intent().putExtra("langids", 6070));
        waitFor(() -> list(maths).getAdapter().getItemCount() == 2);
        assertEquals("Class 12 Maths Notes", rowTitle(list(maths), 0));
        ClassesActivity missing = open(ClassesActivity.class, new Intent().putExtra("langids", 18090));
        waitFor(() -> missing.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // Offline, language 6099 gets no rows and shows the no-data text.
        setOffline();
        ClassesActivity offline = open(ClassesActivity.class, new Intent().putExtra("langids", 6099));
        waitFor(() -> offline.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(0, list(offline).getAdapter().getItemCount());
    }

    @Test
    public void resultsAreListedOrSwappedForTheNoResultView() {
        // The query text carries the subject id that ResultData(484, ...) below asks for.
        insert("results", "id", 1, "query", "subject_id=484", "title", "Roll 1001", "url", "");
        Activity activity = open(ResultListActivity.class, new Intent().putExtra("data", new ResultData(484, "Class 10")));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        row(list(activity), 0).findViewById(R.id.imgView).performClick();
        assertEquals("Sorry, This feature is not available on this.", ShadowToast.getTextOfLatestToast());

        // Subject 517 has no seeded result, so the list layout is hidden and the no-result text is
        // shown.
        Activity none = open(ResultListActivity.class, new Intent().putExtra("data", new ResultData(517, "Class 12")));
        waitFor(() -> none.findViewById(R.id.no_result_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.list_layout).getVisibility());

        // Without a data extra, the screen toasts an error and finishes.
        Activity missing = open(ResultListActivity.class, new Intent());
        assertEquals("Error, please try later.", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }
}
