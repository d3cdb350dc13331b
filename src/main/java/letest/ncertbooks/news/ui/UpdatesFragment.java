/*
 * Shows daily-update articles from the local content cache and pages more in from the server.
 * loadArticles reads the cache on a TaskRunner thread and swaps the result into the shared items
 * list on the callback. When that list is empty, or the adapter reports its end, onLoadMore
 * fetches the next page. On success it rereads the whole cache, so new articles arrive through the
 * cache, not from the response. The page, loading and lastPage fields keep fetches one at a time.
 */
package letest.ncertbooks.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.App;
import letest.ncertbooks.R;
import letest.ncertbooks.adapter.DailyUpdateAdapter;
import letest.ncertbooks.model.DailyUpdateItem;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;

/**
 * The cached articles of the categories in "cat_id" ("langids" from the class tabs), only the
 * bookmarked ones when "isbookmark" is 1 or true. When the cache has none, and when the list
 * reaches its end, the next page of articles is fetched from the server.
 */
public class UpdatesFragment extends Fragment implements DailyUpdateAdapter.LoadMoreListener {

    private final ArrayList<DailyUpdateItem> items = new ArrayList<>();
    private DailyUpdateAdapter adapter;
    private OnItemSelectedListener listener;
    private View emptyView;
    private String categoryIds;
    private boolean bookmarkedOnly;
    private int page = 0;
    private boolean loading = false, lastPage = false;

    /**
     * The flag is stored as an int and read back in onCreateView, where 1 means bookmarks only.
     */
    public static UpdatesFragment newInstance(int bookmarkType, String categoryIds) {
        UpdatesFragment fragment = new UpdatesFragment();
        Bundle args = new Bundle();
        args.putInt("isbookmark", bookmarkType);
        args.putString("cat_id", categoryIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the listener only if it implements OnItemSelectedListener; otherwise
        // setupCategories hides the spinner.
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_updates, container, false);
        Bundle args = requireArguments();
        Object bookmark = args.get("isbookmark");
        // "isbookmark" may hold a boolean or an int, so both are checked. A missing value, 0 or
        // false lists all articles.
        bookmarkedOnly = Boolean.TRUE.equals(bookmark) || Integer.valueOf(1).equals(bookmark);
        // "langids" wins over "cat_id" when both are present. String.valueOf turns a number or
        // string into the id text that the spinner compares against.
        Object ids = args.containsKey("langids") ? args.get("langids") : args.get("cat_id");
        categoryIds = ids == null ? null : String.valueOf(ids);

        emptyView = view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = view.findViewById(R.id.study_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DailyUpdateAdapter(requireActivity(), items, R.layout.daily_update_item, this, null);
        recyclerView.setAdapter(adapter);
        setupCategories(view.findViewById(R.id.category_spinner));
        loadArticles();
        return view;
    }

    /**
     * The daily-update categories, for a host that listens: picking one reports its name and id.
     */
    private void setupCategories(Spinner spinner) {
        if (listener == null) {
            spinner.setVisibility(View.GONE);
            return;
        }
        // A leading "0" makes slot 0 the "All categories" entry. Ids "5,7" give ["0","5","7"],
        // with names looked up from slot 1.
        final String[] ids = ("0," + SupportUtil.getDailyUpdateIds()).split(",");
        String[] names = new String[ids.length];
        names[0] = "All categories";
        for (int i = 1; i < ids.length; i++) {
            names[i] = HomeListData.getDailyUpdateCategory(Integer.parseInt(ids[i]));
        }
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        for (int i = 1; i < ids.length; i++) {
            // Preselects the entry matching a single current category id. A comma-separated list
            // matches nothing and leaves "All categories" selected.
            if (ids[i].equals(categoryIds)) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and the category already shown are ignored, so the selection event
                // for the current category reports nothing.
                if (position > 0 && !ids[position].equals(categoryIds)) {
                    listener.onItemSelected(parent.getItemAtPosition(position).toString(), Integer.parseInt(ids[position]));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void loadArticles() {
        final ArrayList<DailyUpdateItem> loaded = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                App.getContainer().getContentCache().getArticles(loaded, categoryIds, bookmarkedOnly);
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // The callback can arrive after the fragment is detached, and then touching views
                // is skipped.
                if (!isAdded()) {
                    return;
                }
                items.clear();
                items.addAll(loaded);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                if (items.isEmpty()) {
                    // An empty cache starts a server fetch, which calls loadArticles again on
                    // success. The cycle ends when a page fails, returns "0", or bookmarks are
                    // shown.
                    onLoadMore();
                }
            }
        });
    }

    /**
     * Fetches the next page; a failed or empty page ends the fetching. Bookmarks come from the
     * cache only.
     */
    @Override
    public void onLoadMore() {
        if (loading || lastPage || bookmarkedOnly) {
            return;
        }
        loading = true;
        NetworkUtil.fetchArticles(page + 1, new NetworkUtil.OnCustomResponse() {
            @Override
            public void onCustomResponse(boolean status, String message) {
                loading = false;
                // The response message "0" means no more articles. Nothing resets lastPage for
                // this fragment.
                lastPage = !status || message.equals("0");
                if (!lastPage) {
                    page++;
                    loadArticles();
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String name, int categoryId);
    }
}
