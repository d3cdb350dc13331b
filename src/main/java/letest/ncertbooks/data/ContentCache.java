/*
 * SQLiteOpenHelper over one database with four tables: subjects arranged as a parent-child tree,
 * articles, featured items and search results. Readers clear a list supplied by the caller and
 * then fill it. Writers mostly update by key and insert only when no row changed, so columns the
 * server never sends (downloaded, bookmark, view count, opened, deleted, html) survive a refresh.
 * Only fetchResults goes to the network, and every call blocks on disk, so callers run these
 * methods on a background task, as the list screens do.
 */
package letest.ncertbooks.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import letest.ncertbooks.model.DailyUpdateItem;
import letest.ncertbooks.model.FeaturedItem;
import letest.ncertbooks.model.ResultItem;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.NetworkUtil;

/**
 * The app's local cache of the content that the server sends: subjects (children of a class or
 * subject id), articles, featured items and board results.
 */
public class ContentCache extends SQLiteOpenHelper {

    public static final String QUERY_KEY = "subject_id";
    public static final String KEY_CAT = "cat_id";
    /**
     * This order fixes the cursor indices 0 to 7 that getArticles reads; changing one means
     * changing both.
     */
    private static final String ARTICLE_COLUMNS = "id, cat_id, title, sub_title, description, image, bookmark, view_count";

    public ContentCache(Context context) {
        // Schema version 1. onCreate runs only when no database exists yet, so editing the CREATE
        // statements does not change the tables on devices that already have one.
        super(context, "content_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Subjects are keyed by parent and id together, so the same id can appear under several
        // parents. position keeps the server's order, and downloaded is the only local column.
        db.execSQL("CREATE TABLE subjects (id INTEGER, parent_id INTEGER, title TEXT, item_type INTEGER,"
                + " url TEXT, position INTEGER, downloaded INTEGER DEFAULT 0, PRIMARY KEY (parent_id, id))");
        // Besides the server fields, articles hold local state: stored html, bookmark, view count,
        // an opened flag and a soft-delete flag.
        db.execSQL("CREATE TABLE articles (id INTEGER PRIMARY KEY, cat_id INTEGER, title TEXT, sub_title TEXT,"
                + " description TEXT, image TEXT, html TEXT, bookmark INTEGER DEFAULT 0,"
                + " view_count INTEGER DEFAULT 0, opened INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)");
        // received is a counter assigned by saveFeatured, not a time; a larger value means the
        // item was saved later.
        db.execSQL("CREATE TABLE featured (id INTEGER PRIMARY KEY, title TEXT, received INTEGER)");
        db.execSQL("CREATE TABLE results (id INTEGER PRIMARY KEY, query TEXT, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Any exception from the callable, checked or not, comes back wrapped in a RuntimeException.
     */
    public <T> T execute(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Commits only when the callable returns normally; if it throws, endTransaction rolls back.
     * Writes take part only through this helper's own database, which getWritableDatabase hands
     * back each time.
     */
    public <T> T runInTransaction(Callable<T> callable) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            T result = execute(callable);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            // A query that returns no row yields 0, which getSubjectList reads as nothing
            // downloaded.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * The number of cached articles not yet opened.
     */
    public int getBadgeCount() {
        // The title test leaves out rows that saveHtml created on its own before the article data
        // arrived.
        return count("SELECT COUNT(*) FROM articles WHERE opened = 0 AND deleted = 0 AND title IS NOT NULL");
    }

    public String getHtml(int id) {
        return articleText("html", id);
    }

    public String getTitle(int id) {
        return articleText("title", id);
    }

    /**
     * column is concatenated into the SQL, so callers pass a literal column name. A missing row
     * and a null value both give an empty string.
     */
    private String articleText(String column, int id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + column + " FROM articles WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    public void saveHtml(int id, String html) {
        ContentValues values = new ContentValues();
        values.put("html", html);
        // Updating first keeps the article's other columns. The insert makes a row with only id
        // and html, which stays out of lists until saveArticles fills it in.
        if (getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
            values.put("id", id);
            getWritableDatabase().insert("articles", null, values);
        }
    }

    /**
     * Fills the list with the cached results of the query; when there are none, with what the
     * server lists for it, which is then cached. Runs on the caller's (background) thread.
     */
    public void fetchResults(ArrayList<ResultItem> results, String query) {
        results.clear();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, title, url FROM results WHERE query = ? ORDER BY id",
                new String[]{query})) {
            while (c.moveToNext()) {
                results.add(new ResultItem(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        // The server is asked only when nothing is cached. An empty answer caches nothing, so the
        // next call asks again.
        if (results.isEmpty()) {
            results.addAll(NetworkUtil.fetchResults(query));
            for (ResultItem item : results) {
                ContentValues values = new ContentValues();
                values.put("id", item.getId());
                values.put("query", query);
                values.put("title", item.getTitle());
                values.put("url", item.getUrl());
                // REPLACE overwrites a result with the same id instead of failing.
                getWritableDatabase().insertWithOnConflict("results", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    public void fetchFeaturedItems(ArrayList<FeaturedItem> items) {
        items.clear();
        // Newest first by received, with the higher id first on a tie.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, title FROM featured ORDER BY received DESC, id DESC", null)) {
            while (c.moveToNext()) {
                items.add(new FeaturedItem(c.getInt(0), c.getString(1)));
            }
        }
    }

    /**
     * Keeps a notification the app was opened with, as the newest featured item.
     */
    public void saveFeatured(int id, String title) {
        // received is one more than the current maximum: with 1 and 2 stored, the next item gets
        // 3, and an empty table gives IFNULL 0 + 1 = 1. Replacing an existing id gives it a new
        // counter and moves it to the top.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO featured (id, title, received)"
                + " VALUES (?, ?, (SELECT IFNULL(MAX(received), 0) + 1 FROM featured))", new Object[]{id, title});
    }

    /**
     * Fills the list with the children of classId in the server's order, only the downloaded ones
     * when downloadedOnly is set, and returns whether any child is downloaded.
     */
    public boolean getSubjectList(Activity activity, boolean fromCache, ArrayList<SubjectItem> list, int classId,
                                  Boolean downloadedOnly, boolean canDownload, Boolean ranking, boolean listMode) {
        String parent = String.valueOf(classId);
        list.clear();
        // The downloaded filter is added only when asked for; the order comes from the index that
        // saveSubjects stored.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, title, item_type, url FROM subjects WHERE parent_id = ?"
                + (downloadedOnly ? " AND downloaded = 1" : "") + " ORDER BY position", new String[]{parent})) {
            while (c.moveToNext()) {
                list.add(new SubjectItem(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        }
        // Counted over all children, so the result is the same whether or not the list was
        // filtered.
        return count("SELECT COUNT(*) FROM subjects WHERE parent_id = ? AND downloaded = 1", parent) > 0;
    }

    /**
     * Stores the children of parentId; rows already cached keep their downloaded flag.
     */
    public void saveSubjects(int parentId, List<SubjectItem> subjects) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < subjects.size(); i++) {
            SubjectItem item = subjects.get(i);
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("parent_id", parentId);
            values.put("title", item.getTitle());
            values.put("item_type", item.getItemType());
            values.put("url", item.getUrl());
            // The list index becomes position, so getSubjectList returns the children in the order
            // given here.
            values.put("position", i);
            // Updating first lets a cached row keep its downloaded flag; the insert runs only when
            // no row matched.
            if (db.update("subjects", values, "parent_id = ? AND id = ?",
                    new String[]{String.valueOf(parentId), String.valueOf(item.getId())}) == 0) {
                db.insert("subjects", null, values);
            }
        }
    }

    /**
     * Marks the file downloaded, and the book and levels above it, which then count as downloaded.
     */
    public void setDownloaded(int id) {
        // The recursive query walks upward. It starts from id and adds the parent_id of every row
        // whose id is already in the set, until nothing new appears. For file 30 in book 20 in
        // class 10, up holds 30, 20, 10 and the parent of 10. Every row with one of these ids is
        // then marked, under whichever parent it is stored. UNION drops repeats, so a cycle ends
        // instead of looping.
        getWritableDatabase().execSQL("WITH RECURSIVE up(id) AS (SELECT ? UNION SELECT parent_id FROM subjects"
                + " JOIN up USING (id)) UPDATE subjects SET downloaded = 1 WHERE id IN up", new Object[]{id});
    }

    /**
     * Fills the list with the articles of the given comma-separated category ids (all of them
     * when none is given), newest first, only the bookmarked ones when bookmarkedOnly is set.
     */
    public void getArticles(ArrayList<DailyUpdateItem> list, String catIds, boolean bookmarkedOnly) {
        StringBuilder where = new StringBuilder("title IS NOT NULL AND deleted = 0");
        ArrayList<String> args = new ArrayList<>();
        // null, an empty string and 0 all mean every category.
        if (catIds != null && !catIds.isEmpty() && !catIds.equals("0")) {
            where.append(" AND cat_id IN (");
            // Each id gets its own placeholder: "3, 7" becomes cat_id IN (?, ?) with the trimmed
            // args 3 and 7.
            for (String id : catIds.split(",")) {
                where.append(args.isEmpty() ? "?" : ", ?");
                args.add(id.trim());
            }
            where.append(")");
        }
        if (bookmarkedOnly) {
            where.append(" AND bookmark = 1");
        }
        list.clear();
        // Newest first here means the highest id first.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + ARTICLE_COLUMNS + " FROM articles WHERE "
                + where + " ORDER BY id DESC", args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                DailyUpdateItem item = new DailyUpdateItem();
                item.setId(c.getInt(0));
                item.setCatId(c.getInt(1));
                item.setTitle(c.getString(2));
                item.setSubTitle(c.getString(3));
                item.setDescription(c.getString(4));
                item.setImage(c.getString(5));
                item.setBookmarkState(c.getInt(6));
                item.setViewCount(c.getInt(7));
                list.add(item);
            }
        }
    }

    /**
     * Stores the articles; one already cached keeps its bookmark, view count and html.
     */
    public void saveArticles(List<DailyUpdateItem> items) {
        for (DailyUpdateItem item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("cat_id", item.getCatId());
            values.put("title", item.getTitle());
            values.put("sub_title", item.getSubTitle());
            values.put("description", item.getDescription());
            values.put("image", item.getImage());
            // The update carries only server fields, so bookmark, view count, html, opened and
            // deleted are kept, and a deleted article stays hidden.
            if (getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(item.getId())}) == 0) {
                // A new row takes its starting view count from the server item.
                values.put("view_count", item.getViewCount());
                getWritableDatabase().insert("articles", null, values);
            }
        }
    }

    public void updateBookmarkState(int state, int id) {
        ContentValues values = new ContentValues();
        values.put("bookmark", state);
        // When no row has this id, nothing changes.
        getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Counts one view of the article and marks it opened.
     */
    public void markOpened(int id) {
        // Setting opened drops the article from getBadgeCount.
        getWritableDatabase().execSQL("UPDATE articles SET opened = 1, view_count = view_count + 1 WHERE id = ?",
                new Object[]{id});
    }

    /**
     * Marks the article deleted, so that fetching its page again does not list it again.
     */
    public boolean deleteItem(int id) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        // The deleted = 0 condition makes a second call return false. The row stays, so
        // saveArticles updates it rather than adding it back.
        return getWritableDatabase().update("articles", values, "id = ? AND deleted = 0",
                new String[]{String.valueOf(id)}) > 0;
    }
}
