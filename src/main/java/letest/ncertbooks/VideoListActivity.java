package letest.ncertbooks;

import android.os.Bundle;

import letest.ncertbooks.model.SubjectItem;

/**
 * The videos of a category ("cat_id"), titled by "title": the children of that id that carry a
 * url, listed as the books screen lists files; a tap plays one.
 */
public class VideoListActivity extends BooksActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("subjectId", getIntent().getIntExtra("cat_id", 0))
                .putExtra("subjectName", getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSubjectClick(SubjectItem item) {
        McqApplication.getInstance().playVideoUrl(this, item.getUrl(), String.valueOf(item.getId()), item.getTitle());
    }
}
