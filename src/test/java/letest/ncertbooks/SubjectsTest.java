package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pdfviewer.PdfViewerUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.model.ResultData;
import letest.ncertbooks.model.SubjectItem;

public class SubjectsTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, extras.setClass(app, screen)).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.study_recyclerview);
    }

    private void subject(int id, int parent, String title, int type, int downloaded) {
        insert("subjects", "id", id, "parent_id", parent, "title", title, "item_type", type, "position", id,
                "downloaded", downloaded);
    }

    @Test
    public void subjectsComeFromTheCacheElseTheServerAndTapsGoDeeper() throws Exception {
        subject(7, 50, "Cached level", 0, 0);
        subject(8, 50, "Cached book", 1, 0);
        Activity cached = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 50).putExtra("tag_download", "Home"));
        waitFor(() -> list(cached).getAdapter().getItemCount() == 2);
        row(list(cached), 0).performClick();
        Intent intent = nextStarted();
        assertEquals(NewSubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home->Cached level", intent.getStringExtra("tag_download"));
        row(list(cached), 1).performClick();
        assertEquals(8, nextStarted().getIntExtra("subjectId", 0));

        startServer();
        Activity fetched = open(SubjectsActivity.class, new Intent().putExtra("classid", 8396).putExtra("tag_download", "Home"));
        waitFor(() -> list(fetched).getAdapter().getItemCount() == 2);
        assertEquals("Class XII", rowTitle(list(fetched), 0));
    }

    @Test
    public void offlineWithAnEmptyCacheShowsTheNoDataView() {
        setOffline();
        Activity activity = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 77).putExtra("tag_download", "Home"));
        waitFor(() -> "Check Internet connection to Download Files".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void theFilterTogglesDownloadedFilesOnly() {
        subject(1, 60, "Downloaded", 1, 1);
        subject(2, 60, "Not downloaded", 1, 0);
        subject(3, 61, "Not downloaded", 1, 0);
        Activity activity = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 60).putExtra("tag_download", "Home"));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Show Only Downloaded Files", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("Show All Files", ShadowToast.getTextOfLatestToast());

        Activity none = open(NewSubjectsActivity.class, new Intent().putExtra("classid", 61).putExtra("tag_download", "Home"));
        waitFor(() -> list(none).getAdapter().getItemCount() == 1);
        shadowOf(none).clickMenuItem(R.id.action_filter);
        assertEquals("Download files not found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void booksFetchTheirFilesAndOpenThemInThePdfViewer() throws Exception {
        startServer();
        Activity activity = open(BooksActivity.class, new Intent().putExtra("subjectId", 3901).putExtra("subjectName", "Physics"));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        row(list(activity), 0).performClick();
        assertTrue(PdfViewerUtil.lastRequest.startsWith("PDF 39011 Chapter 1 Electric Charges and Fields leph101.pdf"));
        ArrayList<SubjectItem> downloaded = new ArrayList<>();
        app.getContentCache().getSubjectList(activity, true, downloaded, 3901, true, true, false, true);
        assertEquals(39011, downloaded.get(0).getId());
    }

    @Test
    public void subCategoriesListTheSubjectsOfTheirCategory() {
        subject(5, 1150, "Physics MCQ", 1, 0);
        Activity activity = open(MCQSubjectActivity.class, new Intent().putExtra("cat_id", 1150)
                .putExtra("title", "MCQ Test").putExtra("tag_download", "MCQ Test"));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("MCQ Test", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        Activity untagged = open(VideoListActivity.class, new Intent().putExtra("cat_id", 13662));
        assertEquals("Please send Tag", ShadowToast.getTextOfLatestToast());
        assertTrue(untagged.isFinishing());

        Activity article = open(DailyUpdateFullDesActivity.class, new Intent().putExtra("des", "<p>Full</p>"));
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.web_des))
                .getLastLoadDataWithBaseURL().data.contains("<p>Full</p>"));
    }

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
        ClassesActivity activity = open(ClassesActivity.class, new Intent().putExtra("langids", 387)
                .putExtra("tabs_show", true).putExtra("tag_download", "Home"));
        assertEquals("[ENGLISH, HINDI, URDU]", tabs(activity).toString());
        assertEquals("Class XII", rowTitle(list(activity), 0));
        row(list(activity), 0).performClick();
        Intent intent = nextStarted();
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(390, intent.getIntExtra("classid", 0));
        assertEquals("Home->Class XII", intent.getStringExtra("tag_download"));

        ClassesActivity papers = open(ChemstryDPPActivity.class, new Intent().putExtra("langids", 4682).putExtra("tag_download", "Papers"));
        assertEquals("[Year Wise, Chapter Wise]", tabs(papers).toString());
        assertEquals(View.GONE, papers.findViewById(R.id.tabs).getVisibility());
        row(list(papers), 0).performClick();
        intent = nextStarted();
        assertEquals(BooksActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4683, intent.getIntExtra("subjectId", 0));
        assertTrue(intent.getBooleanExtra("IS_CONTENT_ARTICLE", false));
        ((TabLayout) papers.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> papers.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BookmarkFragment);
    }

    @Test
    public void resultsAreListedOrSwappedForTheNoResultView() {
        insert("results", "id", 1, "query", "subject_id=484", "title", "Roll 1001", "url", "");
        Activity activity = open(ResultListActivity.class, new Intent().putExtra("data", new ResultData(484, "Class 10")));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        row(list(activity), 0).findViewById(R.id.imgView).performClick();
        assertEquals("Sorry, This feature is not available on this.", ShadowToast.getTextOfLatestToast());

        Activity none = open(ResultListActivity.class, new Intent().putExtra("data", new ResultData(517, "Class 12")));
        waitFor(() -> none.findViewById(R.id.no_result_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.list_layout).getVisibility());

        Activity missing = open(ResultListActivity.class, new Intent());
        assertEquals("Error, please try later.", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }
}
