/*
 * Tabbed screen for one home category. ClassesUtil supplies one fragment per tab, each labelled by
 * its tab_selected argument, and the selected tab's fragment replaces the container. The intent's
 * download tag goes into a static field that LanguageTabFragment reads when it builds its adapter,
 * so the screen created last sets it for every tab fragment. Each fragment shows a fixed list from
 * HomeListData when one exists for its id; otherwise it shows the cached children of that id and
 * asks the server once when the cache is empty.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import letest.ncertbooks.adapter.SubjectAdapter;
import letest.ncertbooks.model.CategoryItem;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.ClassesUtil;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;

/**
 * The classes of a home category ("langids"), one tab per fragment that ClassesUtil builds for it.
 */
public class ClassesActivity extends HostActivity {

    /**
     * The "tag_download" of the screen opened last; the tabs' taps extend it.
     */
    public static String downloadTag;
    /**
     * Built once per onCreate. Tab positions index straight into this list, so tab order and list
     * order must match.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes);
        downloadTag = getIntent().getStringExtra("tag_download");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
        // The list must hold at least one fragment, and each must have arguments, or the getString
        // call and showTab(0) below throw.
        fragments = ClassesUtil.getFragments(0, getIntent().getIntExtra("langids", 0));
        TabLayout tabs = findViewById(R.id.tabs);
        // When the extra is missing, the tabs stay hidden but are still added, and the user sees
        // only the first fragment.
        tabs.setVisibility(getIntent().getBooleanExtra("tabs_show", false) ? View.VISIBLE : View.GONE);
        for (Fragment fragment : fragments) {
            tabs.addTab(tabs.newTab().setText(fragment.getArguments().getString("tab_selected")));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the first tab selects it before the listener is attached, so no callback fires;
        // this call shows the first fragment explicitly.
        showTab(0);
    }

    private void showTab(int position) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(position)).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The classes that HomeListData holds for "langids", else the children of that id from the
     * cache or the server; a tap opens the screen ClassesUtil picks.
     */
    public static class LanguageTabFragment extends Fragment implements SubjectAdapter.SubjectClickListener,
            NetworkUtil.OnCustomResponse {

        private final ArrayList<SubjectItem> classes = new ArrayList<>();
        private SubjectAdapter adapter;
        private View emptyView;
        private int langId;
        private String tab;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.sublist_view, container, false);
            // requireArguments throws if the fragment was created without arguments.
            langId = requireArguments().getInt("langids");
            tab = requireArguments().getString("tab_selected");
            // When the map has an entry, its insertion order gives the row order and no cache read
            // happens. Each entry becomes a row with item type 0 and no url.
            LinkedHashMap<Integer, String> data = HomeListData.getHomeAllData().get(langId);
            if (data != null) {
                // onCreateView runs again each time the fragment is swapped back in while its
                // fields persist, so the list is cleared before refilling to avoid duplicate rows.
                classes.clear();
                for (Map.Entry<Integer, String> entry : data.entrySet()) {
                    classes.add(new SubjectItem(entry.getKey(), entry.getValue(), 0, null));
                }
            }
            emptyView = view.findViewById(R.id.empty_text);
            RecyclerView recyclerView = view.findViewById(R.id.study_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new SubjectAdapter(getActivity(), classes, 2, this, downloadTag, tab);
            recyclerView.setAdapter(adapter);
            if (data == null) {
                loadClasses(true);
            }
            return view;
        }

        /**
         * Reads the children of langId from the cache; when there are none, asks the server once
         * (if connected) and reads again.
         */
        private void loadClasses(final boolean fetchIfEmpty) {
            final ArrayList<SubjectItem> loaded = new ArrayList<>();
            TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                @Override
                public Void call() {
                    App.getContainer().getContentCache().getSubjectList(getActivity(), true, loaded, langId,
                            false, true, false, true);
                    return null;
                }
            }, new TaskRunner.Callback<Void>() {
                @Override
                public void onComplete(Void result) {
                    // The task may finish after the tab was replaced. Returning here avoids
                    // touching a detached fragment, where requireContext would throw.
                    if (!isAdded()) {
                        return;
                    }
                    classes.clear();
                    classes.addAll(loaded);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                    // The server is asked only while the device is connected and only on the first
                    // pass; onCustomResponse reloads with false.
                    if (classes.isEmpty() && fetchIfEmpty && SupportUtil.isConnected(requireContext())) {
                        NetworkUtil.fetchSubjectTitle(langId, LanguageTabFragment.this);
                    }
                }
            });
        }

        @Override
        public void onCustomResponse(boolean status, String message) {
            loadClasses(false);
        }

        @Override
        public void onSubjectClick(SubjectItem item) {
            // The ClassesUtil flags come from this fragment's langId and tab, not from the tapped
            // row; the row supplies only the id and title of the CategoryItem.
            ClassesUtil.openActivity(requireActivity(), langId, ClassesUtil.isSubCategory(0),
                    ClassesUtil.isMcqSubCat(langId, false), ClassesUtil.isMcqSubject(langId, true),
                    ClassesUtil.isContentArticle(langId, true, tab), new CategoryItem(item.getId(), item.getTitle()), false);
        }
    }
}
