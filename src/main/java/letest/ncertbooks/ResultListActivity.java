/*
 * Lists result items for one ResultData passed in the intent and opens a tapped item's URL in
 * BrowserActivity. Items come from the shared ContentCache through a query built from the item's
 * id, loaded by TaskRunner on each onResume and copied into the adapter's list in onComplete. When
 * the intent has no data, readIntentData shows a toast and calls finish, and onCreate returns
 * before building any views.
 */
package letest.ncertbooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.adapter.ResultAdapter;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.model.ResultData;
import letest.ncertbooks.model.ResultItem;
import letest.ncertbooks.utils.SupportUtil;

public class ResultListActivity extends HostActivity implements ResultAdapter.ItemClickListener {

    private Activity activity;
    private ResultData resultData;
    private int subjectId;
    private View emptyView;
    /**
     * The adapter holds this same list object, so loads change its contents in place instead of
     * replacing it.
     */
    private ArrayList<ResultItem> results = new ArrayList<ResultItem>();
    ResultAdapter adapter;
    private ContentCache resultDataSource;
    private String queryParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        activity = this;
        readIntentData();
        if (resultData == null) {
            return;
        }
        // Must run before setupRecyclerView, because the adapter is given the action bar title,
        // which comes from resultData.
        setupActionBar();
        setupRecyclerView();

        initDataSource();

        RelativeLayout mainLayout = findViewById(R.id.adView);
        SupportUtil.initAds(mainLayout, activity);

    }

    private void readIntentData() {
        if (getIntent() != null) {
            resultData = (ResultData) getIntent().getSerializableExtra("data");
            if (resultData != null) {
                subjectId = resultData.getId();
                // For a subject id of 12 the query is QUERY_KEY followed by "=12".
                queryParam = ContentCache.QUERY_KEY + "=" + subjectId;
            } else {
                SupportUtil.showToastCentre(this, "Error, please try later.");
                finish();
            }
        }
    }

    private void initDataSource() {
        resultDataSource = AppContainer.get().getContentCache();
    }

    private void setupRecyclerView() {
        RecyclerView rv = findViewById(R.id.study_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);

        SwipeRefreshLayout refreshLayout = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh is turned off; reloading happens only through onResume.
        refreshLayout.setEnabled(false);
        emptyView = findViewById(R.id.empty_view);

        adapter = new ResultAdapter(results, this,
                getSupportActionBar().getTitle().toString());
        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. fetchResults fills this load's own list, which onComplete copies
        // into the results list the adapter holds.
        loadResults();
    }

    /**
     * Type 2 opens the item; any other type goes to showFeatureMessage, with type 1 marking the
     * feature source.
     */
    @Override
    public void onItemAction(int position, int type) {
        if (type == 2) {
            onItemSelected(position);
        } else
            showFeatureMessage(position, type == 1);
    }

    /**
     * Shows the toast only when the action is not from the feature source and the item has no URL;
     * for example, type 0 with an empty URL shows it and type 1 never does.
     */
    public void showFeatureMessage(int position, boolean isFeatureSource) {
        if (!isFeatureSource && SupportUtil.isEmptyOrNull(results.get(position).getUrl())) {
            SupportUtil.showToastCentre(activity, "Sorry, This feature is not available on this.");
        }
    }

    /**
     * position indexes the results list that the adapter displays.
     */
    private void onItemSelected(int position) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", results.get(position).getUrl());
        intent.putExtra("name", results.get(position).getTitle());
        startActivity(intent);
    }

    public void loadResults() {
        final ArrayList<ResultItem> loaded = new ArrayList<>();

        //start loading task
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                //load data from data source
                resultDataSource.execute(new Callable<Void>() {
                    @Override
                    public Void call() {
                        resultDataSource.fetchResults(loaded, queryParam);
                        return null;
                    }
                });

                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // Replacing the contents rather than appending keeps repeated resumes from listing
                // items twice.
                results.clear();
                results.addAll(loaded);
                if (results.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    //updated data source with new data and notify adapter
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty load shows the no-results text and hides the whole list layout,
                    // instead of using emptyView.
                    findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
                    findViewById(R.id.list_layout).setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle(resultData.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the activity; the call still falls through to super.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            SupportUtil.share("", this);
        }

        return super.onOptionsItemSelected(item);
    }
}
