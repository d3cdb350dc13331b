/*
 * Direct tests of static tables and helpers: the home list data, ClassesUtil's tab, flag and
 * routing rules, the search adapter's row colours, highlighting and filter, the daily update
 * adapter's end callback, the content cache queries, and network failure reporting. Most tests
 * call the code under test directly and compare returned values. The routing and adapter tests
 * build a bare Activity only to host views or to capture the started intent. The content cache
 * tests seed rows through the base class's article and insert helpers before querying.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import letest.ncertbooks.adapter.DailyUpdateAdapter;
import letest.ncertbooks.adapter.SubjectSearchAdapter;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.fragments.SubCategoryFragment;
import letest.ncertbooks.fragments.TranslaterFragment;
import letest.ncertbooks.model.CategoryItem;
import letest.ncertbooks.model.DailyUpdateItem;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.model.ResultItem;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.ClassesUtil;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.NetworkUtil;

public class RulesTest extends AppTestBase {

    @Test
    public void homeListTables() {
        // Every id in the home id list must have an entry in the full home map.
        for (int id : HomeListData.getHomeIdsArrayList()) {
            assertTrue(HomeListData.getFullHomedata().containsKey(id));
        }
        assertEquals(34, HomeListData.getHomeIdsArrayList().size());
        // Key 7079 maps to an item whose id is 7082, so map keys and item ids are not always
        // equal.
        assertEquals(7082, HomeListData.getFullHomedata().get(7079).getId());
        assertEquals("PHYSICS", HomeListData.getFullHomedata().get(6099).getTitle());
        assertEquals("MATHS", HomeListData.getFullHomedata().get(6070).getTitle());
        assertEquals("Miscellaneous", HomeListData.getDailyUpdateCategory(999));
        assertNull(HomeListData.getDailyUpdateCategory(1));
        // Comparing keySet strings pins the map's iteration order. Since 804 comes before 803,
        // that order is not ascending.
        assertEquals("[4518, 4519]", HomeListData.getHomeAllData().get(4517).keySet().toString());
        assertEquals("[804, 803]", HomeListData.getHomeAllData().get(802).keySet().toString());
    }

    /**
     * Renders each fragment as its class's simple name, its tab_selected argument and its langids,
     * joined by ";". When langids is absent, getInt falls back to cat_id, and that in turn to 0.
     */
    private static String tabs(List<Fragment> fragments) {
        StringBuilder tabs = new StringBuilder();
        for (Fragment fragment : fragments) {
            tabs.append(fragment.getClass().getSimpleName()).append(' ')
                    .append(fragment.requireArguments().getString("tab_selected")).append(' ')
                    .append(fragment.requireArguments().getInt("langids", fragment.requireArguments().getInt("cat_id"))).append(';');
        }
        return tabs.toString();
    }

    /**
     * Tab order rules: 387 yields ENGLISH, HINDI and URDU with ids 387 to 389, 20279 puts Gujarati
     * before ENGLISH 20276, 4925 puts NEW 14358 before OLD 4925, and type 15 yields a single
     * sub-category tab.
     */
    @Test
    public void classesUtilBuildsTabsInOrder() {
        assertEquals("LanguageTabFragment ENGLISH 387;LanguageTabFragment HINDI 388;LanguageTabFragment URDU 389;",
                tabs(ClassesUtil.getFragments(0, 387)));
        assertEquals("LanguageTabFragment Gujarati 20279;LanguageTabFragment ENGLISH 20276;", tabs(ClassesUtil.getFragments(0, 20279)));
        assertEquals("LanguageTabFragment NEW 14358;LanguageTabFragment OLD 4925;", tabs(ClassesUtil.getFragments(0, 4925)));
        assertEquals("SubCategoryFragment ENGLISH 77;", tabs(ClassesUtil.getFragments(15, 77)));
        assertTrue(ClassesUtil.getFragments(15, 77).get(0) instanceof SubCategoryFragment);
        // downloadTag is a static field, so it must be set before getFragments, whose bookmark tab
        // copies it into tag_download. It also keeps its value for later code, which is why
        // openFor resets it.
        ClassesActivity.downloadTag = "Papers";
        List<Fragment> papers = ClassesUtil.getFragments(0, 4707);
        assertTrue(papers.get(0) instanceof TranslaterFragment);
        assertTrue(papers.get(1) instanceof BookmarkFragment);
        assertEquals("Papers", papers.get(1).requireArguments().getString("tag_download"));
    }

    @Test
    public void classesUtilFlags() {
        assertFalse(ClassesUtil.isMcqSubject(4682, true));
        assertTrue(ClassesUtil.isMcqSubject(20279, true));
        assertTrue(ClassesUtil.isMcqSubCat(6296, false));
        assertFalse(ClassesUtil.isMcqSubCat(387, false));
        // getHost returns the caller's host for type 15, a fixed host for 4707 and null for 387.
        assertEquals("h", ClassesUtil.getHost(15, 4682, "h"));
        assertEquals("translater_host", ClassesUtil.getHost(0, 4707, "h"));
        assertNull(ClassesUtil.getHost(0, 387, "h"));
        // "Year Wise" matches but "year wise" does not, so the match is case-sensitive. A null
        // label with a non-matching id gives false.
        assertTrue(ClassesUtil.isContentArticle(4682, true, "Year Wise"));
        assertFalse(ClassesUtil.isContentArticle(4682, true, "year wise"));
        assertFalse(ClassesUtil.isContentArticle(387, true, null));
    }

    /**
     * The bare Activity exists only to receive startActivity. With downloadTag set to "Home", the
     * tag becomes "Home->" plus the item title, for example "Home->Ch 1".
     */
    private Intent openFor(int categoryId, boolean subCategory, boolean subjectExists, CategoryItem item) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ClassesActivity.downloadTag = "Home";
        ClassesUtil.openActivity(activity, categoryId, subCategory, true, subjectExists, false, item, true);
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Branch order matters. Category 11946 with a sub-category goes to the new subjects screen
     * before the MCQ sub-category branch, and category 0 with a sub-category goes to the MCQ
     * subject screen. Without one, item 7037 opens the subjects screen with isSubjectAgainOpen,
     * 390 lacks that extra, 4683 opens books, and when no subject exists even 390 opens books.
     */
    @Test
    public void classesUtilOpensTheScreenByBranchOrder() {
        Intent intent = openFor(11946, true, true, new CategoryItem(5, "Ch 1"));
        assertEquals(NewSubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home->Ch 1", intent.getStringExtra("tag_download"));
        intent = openFor(0, true, true, new CategoryItem(5, "Ch 1"));
        assertEquals(MCQSubjectActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_mcq_sub_cat", false));
        intent = openFor(0, false, true, new CategoryItem(7037, "Mathematics"));
        assertEquals(SubjectsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isSubjectAgainOpen", false));
        assertFalse(openFor(0, false, true, new CategoryItem(390, "XII")).hasExtra("isSubjectAgainOpen"));
        assertEquals(BooksActivity.class.getName(), openFor(0, false, true, new CategoryItem(4683, "2017")).getComponent().getClassName());
        assertEquals(BooksActivity.class.getName(), openFor(0, false, false, new CategoryItem(390, "XII")).getComponent().getClassName());
    }

    @Test
    public void searchAdapterColoursRowsByPositionAndHighlightsTheQuery() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<HomeItem> items = new ArrayList<>();
        // Eleven rows, so that row 10 falls on a different background colour than row 0.
        for (int i = 0; i < 11; i++) {
            items.add(new HomeItem(i, "maths and math " + i, 0, 0, false));
        }
        SubjectSearchAdapter adapter = new SubjectSearchAdapter(activity, items);
        adapter.setSearchQuery("MATH");
        list.setAdapter(adapter);
        assertEquals(0xFF7E17E0, ((ColorDrawable) row(list, 0).findViewById(R.id.linear_color).getBackground()).getColor());
        assertEquals(0xFFFF668F, ((ColorDrawable) row(list, 10).findViewById(R.id.linear_color).getBackground()).getColor());
        Spanned title = (Spanned) ((TextView) row(list, 1).findViewById(R.id.textView)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // There is one span covering 0 to 4, although "math" appears twice in "maths and math 1"
        // and the query is upper case. Only the first match is highlighted, and case is ignored.
        assertEquals(1, spans.length);
        assertEquals(0, title.getSpanStart(spans[0]));
        assertEquals(4, title.getSpanEnd(spans[0]));
        // The icon text is the title's first character.
        assertEquals("m", ((TextView) row(list, 1).findViewById(R.id.imgView)).getText().toString());

        // With the surrounding spaces ignored, "math 1" appears in "maths and math 1" and "maths
        // and math 10", giving 2 rows. A null filter restores all 11.
        adapter.getFilter().filter("  math 1 ");
        waitFor(() -> adapter.getItemCount() == 2);
        adapter.getFilter().filter(null);
        waitFor(() -> adapter.getItemCount() == 11);
    }

    @Test
    public void anArticleOlderThanTheLastBoundOneReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<DailyUpdateItem> items = new ArrayList<>();
        // Ids go in descending order (2 then 1), so row 1 holds the older article.
        for (int id = 2; id > 0; id--) {
            DailyUpdateItem item = new DailyUpdateItem();
            item.setId(id);
            items.add(item);
        }
        // A one-element array lets the lambda increment a counter the test can read.
        int[] reached = {0};
        list.setAdapter(new DailyUpdateAdapter(activity, items, R.layout.daily_update_item, null, () -> reached[0]++));
        // Binding row 0 (id 2) must not report the end; binding row 1 (id 1) reports it exactly
        // once.
        row(list, 0);
        assertEquals(0, reached[0]);
        row(list, 1);
        assertEquals(1, reached[0]);
    }

    @Test
    public void contentCacheQueries() {
        ContentCache cache = app.getContentCache();
        article(1, 4920, "A", 0, 0);
        article(2, 4914, "B", 1, 0);
        article(3, 4913, "C", 0, 0);
        cache.saveHtml(50, "<p>only html</p>");
        // The badge count is 3 for three seeded articles, and the html-only row 50 is not expected
        // to count. The html for unknown id 4 is an empty string, not null.
        assertEquals(3, cache.getBadgeCount());
        assertEquals("", cache.getHtml(4));
        ArrayList<DailyUpdateItem> articles = new ArrayList<>();
        // The category filter is a comma-separated id list. The passed list is refilled rather
        // than appended to, since its size goes from 2 to 1 between calls. Id 2 comes back first.
        cache.getArticles(articles, "4920, 4914", false);
        assertEquals(2, articles.size());
        assertEquals(2, articles.get(0).getId());
        cache.getArticles(articles, "0", true);
        assertEquals(1, articles.size());

        DailyUpdateItem again = new DailyUpdateItem();
        again.setId(2);
        again.setCatId(4914);
        again.setTitle("B2");
        again.setViewCount(99);
        // Saving id 2 again replaces its title, but the stored view count is expected to stay 0
        // rather than take the item's 99.
        cache.saveArticles(Arrays.asList(again));
        cache.getArticles(articles, "4914", true);
        assertEquals("B2", articles.get(0).getTitle());
        assertEquals(0, articles.get(0).getViewCount());
        // Deleting an id that was never stored returns false.
        assertFalse(cache.deleteItem(9));

        // Parent 10 is saved as 2 then 1, id 1 is marked downloaded, and the parent is saved again
        // as 1 then 2. The query then returns true with "One" first, while parent 11, never saved,
        // returns false.
        cache.saveSubjects(10, Arrays.asList(new SubjectItem(2, "Two", 1, "u2"), new SubjectItem(1, "One", 1, "u1")));
        cache.setDownloaded(1);
        cache.saveSubjects(10, Arrays.asList(new SubjectItem(1, "One", 1, "u1"), new SubjectItem(2, "Two", 1, "u2")));
        ArrayList<SubjectItem> subjects = new ArrayList<>();
        assertTrue(cache.getSubjectList(null, true, subjects, 10, false, true, false, true));
        assertEquals("One", subjects.get(0).getTitle());
        assertFalse(cache.getSubjectList(null, true, subjects, 11, true, true, false, true));

        // The two rows' query values differ only by a trailing digit, and fetching with
        // QUERY_KEY=4 expects exactly one of them back.
        insert("results", "id", 1, "query", "subject_id=4", "title", "R1", "url", "u");
        insert("results", "id", 2, "query", "subject_id=44", "title", "R2", "url", "u");
        ArrayList<ResultItem> results = new ArrayList<>();
        cache.fetchResults(results, ContentCache.QUERY_KEY + "=4");
        assertEquals(1, results.size());
    }

    @Test
    public void networkFailuresAnswerFalseAndCacheNothing() throws Exception {
        startServer();
        // A one-element array lets the callback lambda store its answer for the waiting test.
        final String[] answer = new String[1];
        NetworkUtil.fetchSubjectTitle(12345, (status, message) -> answer[0] = status + " " + message);
        waitFor(() -> answer[0] != null);
        // A 404 from the server is reported as false with a message starting "HTTP 404".
        assertTrue(answer[0].startsWith("false HTTP 404"));

        // After setBaseUrl(1), the fetch is expected to answer false and leave the html for 101 as
        // an empty string, meaning nothing was cached.
        setBaseUrl(1);
        answer[0] = null;
        NetworkUtil.fetchContentImportantID(101, (status, message) -> answer[0] = status + " " + message);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0].startsWith("false"));
        assertEquals("", app.getContentCache().getHtml(101));
    }
}
