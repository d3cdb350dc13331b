/*
 * Reads category details from the intent and shows a SubCategoryFragment in R.id.container with
 * those values as its arguments, under a toolbar titled from the intent. A missing or empty tag
 * shows a toast and calls finish. Ads are loaded into R.id.ad_layout last.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import letest.ncertbooks.fragments.SubCategoryFragment;
import letest.ncertbooks.utils.SupportUtil;

public class SubCatActivity extends AppCompatActivity {
    private int catId, type, image;
    private String imageUrl, title;
    private String tagDownload, tabSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);

        catId = getIntent().getIntExtra("cat_id", 0);
        type = getIntent().getIntExtra("type", 0);
        image = getIntent().getIntExtra("image", 0);
        imageUrl = getIntent().getStringExtra("image_url");
        tabSelected = getIntent().getStringExtra("tab_selected");
        tagDownload = getIntent().getStringExtra("tag_download");
        if (null == tagDownload || tagDownload.equals("")) {
            Toast.makeText(this, "Please send Tag", Toast.LENGTH_SHORT).show();
            finish();
        }
        //pass host type to these fragments
        String hostType = getIntent().getStringExtra("host_type");

        // Grid view is on unless the caller sends false.
        boolean isGridView = getIntent().getBooleanExtra("is_grid_view", true);
        title = getIntent().getStringExtra("title");

        setupToolbar(title);
        showCategoryFragment(catId, hostType, isGridView);

        RelativeLayout rl = findViewById(R.id.ad_layout);
        SupportUtil.initAds(rl, this);
    }

    /**
     * Nothing is added when catId is 0, which is also the value when the cat_id extra is missing.
     * The type parameter carries the host type string and hides the int field of the same name.
     */
    private void showCategoryFragment(int catId, String type, boolean isGrid) {
        if (catId != 0) {
            Fragment fragment = new SubCategoryFragment();
            Bundle args = new Bundle();
            args.putInt("cat_id", catId);
            args.putString("title", title);
            args.putString("host_type", type);
            args.putString("tag_download", tagDownload);
            args.putString("image_url", imageUrl);
            args.putString("tab_selected", tabSelected);
            args.putInt("image", image);
            args.putBoolean("is_grid_view", isGrid);
            args.putBoolean("is_sub_category", false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    private void setupToolbar(String title) {
        // The layout's toolbar becomes the action bar here, so getSupportActionBar depends on this
        // call; the title is set only when it is non-empty.
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!SupportUtil.isEmptyOrNull(title))
                getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the activity; the call still falls through to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
