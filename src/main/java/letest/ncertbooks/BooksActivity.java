/*
 * Lists the downloadable files under one subject id and opens a tapped file in the PDF download
 * screen. The cache is read on a TaskRunner background task into a local list, and the callback
 * copies only the entries that have a url into the adapter's list. When nothing qualifies on the
 * first read, one server request is made, and its response triggers a second read that never asks
 * the server again.
 */
package letest.ncertbooks;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.adapter.SubjectAdapter;
import letest.ncertbooks.model.SubjectItem;
import letest.ncertbooks.utils.NetworkUtil;
import letest.ncertbooks.utils.SupportUtil;

/**
 * The PDF files of "subjectId": its children that carry a url, from the cache or else the
 * server. A tap hands the file to the PDF viewer.
 */
public class BooksActivity extends HostActivity implements SubjectAdapter.SubjectClickListener,
        NetworkUtil.OnCustomResponse {

    private final ArrayList<SubjectItem> files = new ArrayList<>();
    private SubjectAdapter adapter;
    private View emptyView;
    private int subjectId;
    private String subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sublist_view);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        subjectName = getIntent().getStringExtra("subjectName");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(subjectName);
        }
        emptyView = findViewById(R.id.empty_text);
        RecyclerView recyclerView = findViewById(R.id.study_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the files list itself, so later refills only need
        // notifyDataSetChanged.
        adapter = new SubjectAdapter(this, files, 2, this, getIntent().getStringExtra("tag_download"), subjectName);
        recyclerView.setAdapter(adapter);
        loadFiles(true);
    }

    private void loadFiles(final boolean fetchIfEmpty) {
        // The background task fills this list and only the callback reads it, so files changes in
        // one place only.
        final ArrayList<SubjectItem> loaded = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                App.getContainer().getContentCache().getSubjectList(BooksActivity.this, true, loaded, subjectId,
                        false, true, false, true);
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                files.clear();
                for (SubjectItem item : loaded) {
                    if (!SupportUtil.isEmptyOrNull(item.getUrl())) {
                        files.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                // fetchIfEmpty is true only for the first load. The reload from onCustomResponse
                // passes false, so an empty server answer cannot start a loop.
                if (files.isEmpty() && fetchIfEmpty) {
                    NetworkUtil.fetchSubjectTitle(subjectId, BooksActivity.this);
                }
            }
        });
    }

    @Override
    public void onCustomResponse(boolean status, String message) {
        // Reloads whatever the status is, because the cache is the only source the list reads.
        loadFiles(false);
    }

    @Override
    public void onSubjectClick(SubjectItem item) {
        // The file name passed on is the url's last path segment; for example, .../books/ch1.pdf
        // gives ch1.pdf.
        SupportUtil.openPdfDownloadActivity(this, item.getId(), item.getTitle(),
                Uri.parse(item.getUrl()).getLastPathSegment(), item.getUrl(), subjectName, true, false, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
