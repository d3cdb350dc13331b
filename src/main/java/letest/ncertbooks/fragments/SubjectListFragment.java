/*
 * Lists the subjects of the class id given in the arguments, as one column or as three when the
 * passed ActivityParams has catId 1041. loadSubjects reads the local cache off the main thread and
 * swaps the result into the list the adapter shares. When the list is still empty on resume, the
 * subject titles are fetched over the network, and onCustomResponse reloads from the cache
 * afterwards. A menu toggle limits the list to downloaded items. Clicks open a nested subject list
 * or a book list. readArguments must run before setupRecycler, because tagDownload and
 * isGridLayout feed the adapter and layout manager.
 */
package letest.ncertbooks.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.statistics.BaseStatsFragment;
import com.helper.task.TaskRunner;
import com.pdfviewer.util.PDFFileUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.App;
import letest.ncertbooks.BooksActivity;
import letest.ncertbooks.HostActivity;
import letest.ncertbooks.NewSubjectsActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.adapter.SubjectAdapter;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.model.ActivityParams;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;

public class SubjectListFragment extends BaseStatsFragment implements
        SubjectAdapter.SubjectClickListener, NetworkUtil.OnCustomResponse {
    private View rootView;
    private int classId = 0;
    private String title;
    /**
     * Shared with subjectAdapter and only changed on the main thread, in loadSubjects' onComplete.
     */
    private ArrayList<SubjectItem>
            subjects = new ArrayList<>();
    private View emptyView;
    private Activity activity;
    private SubjectAdapter subjectAdapter;

    /**
     * networkOk starts true and turns false once the device is found offline or any network
     * response arrives; only then can an empty result show the no-data view.
     */
    private Boolean networkOk = true, showDownloadedOnly = false,subjectAgainOpen=false, rankingEnabled = false;
    /**
     * Holds the return value of the last cache read; the filter toggle only works while it is
     * true.
     */
    private boolean hasDownloads = false;
    private RecyclerView recyclerView;
    private String tagDownload;
    private boolean isContentArticle = false;
    private ActivityParams classInfo = null;
    private boolean isGridLayout=false;


    public SubjectListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sublist_view, container, false);
        activity = getActivity();
        setHasOptionsMenu(true);

        initViews();
        return rootView;
    }

    private void initViews() {
        readArguments();
        setupRecycler();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && activity != null && this.isAdded()) {
            // Shown before each load; onComplete hides it once the load finds items.
            emptyView.setVisibility(View.VISIBLE);
            loadSubjects();
            // loadSubjects is asynchronous, so this checks the list as it stood before the new
            // load; on the first resume it is empty and a fetch always starts.
            if (subjects.size() == 0) {
                fetchSubjects();
            }

        }

    }


    private void fetchSubjects() {
        if (SupportUtil.isConnected(activity)) {

            NetworkUtil.fetchSubjectTitle(classId, this);
        } else {
            networkOk = false;

            SupportUtil.customToast(activity, "Check Internet connection to Download Files");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both branches go back the same way, whatever the host type.
        switch (menuItem.getItemId()) {
            case android.R.id.home:

                if (activity instanceof HostActivity) {
                    activity.onBackPressed();
                } else {
                    activity.onBackPressed();
                }

                return true;

            case R.id.action_filter:
                // With the filter on and no downloads known, both flags become true, and the flip
                // below then turns the filter off. Example: showDownloadedOnly true and
                // hasDownloads false leads to a reload of all files with the off icon.
                if (showDownloadedOnly && !hasDownloads) {
                    hasDownloads = true;
                    showDownloadedOnly = true;
                }
                if (hasDownloads) {

                    showDownloadedOnly = !showDownloadedOnly;

                    // The reload is asynchronous, and the icon and toast follow the new flag at
                    // once. hasDownloads is refreshed by that load.
                    loadSubjects();
                    if (showDownloadedOnly) {
                        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_toggle_on));
                        Toast.makeText(activity, "Show Only Downloaded Files", Toast.LENGTH_SHORT).show();
                    } else {
                        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_toggle_off));
                        Toast.makeText(activity, "Show All Files", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(activity, "Download files not found.", Toast.LENGTH_SHORT).show();
                }

        }
        // The filter case has no return, so it also reaches the superclass call, as do unhandled
        // items.
        return super.onOptionsItemSelected(menuItem);

    }

    private void setupRecycler() {


        emptyView = rootView.findViewById(R.id.empty_text);
        recyclerView = rootView.findViewById(R.id.study_recyclerview);
        recyclerView.setHasFixedSize(true);

        // isGridLayout has already been set by readArguments, which decides between three columns
        // and one.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, isGridLayout?3:1);


        recyclerView.setLayoutManager(layoutManager);
        subjectAdapter = new SubjectAdapter(activity, subjects, 2, this,tagDownload,"SubjectName");
        subjectAdapter.setGridLayout(isGridLayout);

        recyclerView.setAdapter(subjectAdapter);

    }


    /**
     * With no bundle, the host activity is finished and the fields keep their defaults; classId
     * becomes 0 when "classid" is absent. Failures while reading "data" are printed and ignored,
     * which leaves the one-column layout.
     */
    public void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            classId = b.getInt("classid");
            title = b.getString("title");

            tagDownload = b.getString("tag_download");
            isContentArticle = b.getBoolean("IS_CONTENT_ARTICLE", false);
            rankingEnabled = b.getBoolean("is_ranking_enable", false);
            subjectAgainOpen = b.getBoolean("isSubjectAgainOpen", false);
            try {
                if (b.getSerializable("data") != null && b.getSerializable("data") instanceof ActivityParams) {
                    classInfo = (ActivityParams) b.getSerializable("data");
                    if (classInfo != null) {
                        isGridLayout = classInfo.getCatId() == 1041;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            addStatistics(getStatisticsLevel(classId, title));

        } else {

            activity.finish();
        }

    }

    /**
     * success and msg are ignored. Clearing networkOk lets the following cache reload show the
     * no-data view if it is still empty.
     */
    @Override
    public void onCustomResponse(boolean success, String msg) {
        networkOk = false;

        loadSubjects();
    }




    @Override
    public void onSubjectClick(SubjectItem subjectItem) {
        try {
            if (subjectItem != null && activity != null) {
                // Type 0 opens another subject level with the same article and ranking flags; any
                // other type opens the books screen. Both extend the breadcrumb with the subject
                // title.
                if (subjectItem.getItemType()==0) {
                    Intent intent = new Intent(activity, NewSubjectsActivity.class);
                    intent.putExtra("classid", subjectItem.getId());
                    intent.putExtra("IS_CONTENT_ARTICLE", isContentArticle);
                    intent.putExtra("is_ranking_enable", rankingEnabled);
                    intent.putExtra("title", subjectItem.getTitle());
                    intent.putExtra("tag_download", tagDownload+"->"+subjectItem.getTitle());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BooksActivity.class);
                    intent.putExtra("subjectId", subjectItem.getId());
                    intent.putExtra("subjectName", subjectItem.getTitle());
                    intent.putExtra("miscellaneous", false);

                    intent.putExtra("IS_CONTENT_ARTICLE", isContentArticle);
                    intent.putExtra("isShowRecentDownloaded", false);
                    intent.putExtra("tag_download", tagDownload+"->"+subjectItem.getTitle());
                    activity.startActivity(intent);
                }
            }

        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }



    /**
     * The cache is read off the main thread inside a transaction and fills this load's own
     * pendingSubjects, so that loads in flight together don't share it. Only onComplete copies the
     * result into the list the adapter shows.
     */
    public void loadSubjects() {
        final ArrayList<SubjectItem> pendingSubjects = new ArrayList<>();

        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final ContentCache contentCache = App.getInstance().getContentCache();
                contentCache.runInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // Runs on the worker thread and reads classId, showDownloadedOnly and the
                        // download permission at that moment. !isGridLayout is passed as the last
                        // flag. Its return value overwrites hasDownloads for the menu toggle.
                        hasDownloads = contentCache.getSubjectList(activity, true,
                                pendingSubjects,
                                classId, showDownloadedOnly, canDownload(),
                                rankingEnabled,!isGridLayout);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // The fragment may have been detached while the worker ran, so results are dropped
                // when it is no longer added.
                if (activity == null || rootView == null || !SubjectListFragment.this.isAdded())
                    return;


                // Items found hide the empty view. When nothing is found, the no-data view is
                // shown only after the network path has finished; otherwise the view stays as
                // onResume left it.
                if (pendingSubjects.size() > 0) {

                    emptyView.setVisibility(View.GONE);
                } else if (!networkOk) {
                    if (subjects.size() < 1 && pendingSubjects.size() < 1)
                        SupportUtil.showNoData(emptyView);
                }

                // The adapter is told of the emptied list before the new items are copied in and
                // announced as a range change. pendingSubjects is then emptied.
                subjects.clear();
                subjectAdapter.notifyDataSetChanged();
                subjects.addAll(pendingSubjects);
                pendingSubjects.clear();


                subjectAdapter.notifyItemRangeChanged(0, subjects.size());
            }
        });

    }



    /**
     * True when PDFFileUtil reports that no storage permission prompt is needed; it is passed to
     * the cache read.
     */
    private boolean canDownload() {
        return !PDFFileUtil.shouldAskPermissions(activity);
    }
}
