/*
 * Lists the play history from HistoryStore and replays an entry when it is tapped. onCreate keeps
 * the loaded videos in a field and turns each into a SubjectItem whose id is its index in that
 * list. onSubjectClick uses that id to fetch the video back, so the rows and the field must come
 * from the same load.
 */
package letest.ncertbooks.history;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ytplayer.adapter.YTVideoModel;

import java.util.ArrayList;

import letest.ncertbooks.HostActivity;
import letest.ncertbooks.McqApplication;
import letest.ncertbooks.R;
import letest.ncertbooks.adapter.SubjectAdapter;
import letest.ncertbooks.model.SubjectItem;

/**
 * The videos played, newest first; a tap plays one again.
 */
public class HistoryActivity extends HostActivity implements SubjectAdapter.SubjectClickListener {

    private ArrayList<YTVideoModel> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sublist_view);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Video History");
        }
        videos = HistoryStore.get(this).getVideos();
        ArrayList<SubjectItem> rows = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // Each row gets item type 1 and the video url. Its id is the list index, not the video
            // id: the third video gets id 2.
            rows.add(new SubjectItem(i, videos.get(i).getTitle(), 1, videos.get(i).getUrl()));
        }
        // The empty message shows only when the store holds no videos.
        findViewById(R.id.empty_text).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.study_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SubjectAdapter(this, rows, 2, this, null, null));
    }

    @Override
    public void onSubjectClick(SubjectItem item) {
        McqApplication.getInstance().playVideo(this, videos.get(item.getId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
