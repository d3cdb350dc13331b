/*
 * Hosts one MCQ fragment chosen from the intent's category id and type, and lets the action-bar
 * bookmark toggle swap in a BookmarkFragment. readIntentExtras fills the fields that showFragment
 * copies into each fragment's arguments, so it must run before loadFragmentForAction. Every
 * fragment replaces the current one in R.id.content and is pushed onto the back stack.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.fragments.MenuFragment;
import letest.ncertbooks.fragments.PlayModeFragment;
import letest.ncertbooks.model.MCQCategory;
import letest.ncertbooks.utils.SupportUtil;

public class NcertMcqActivity extends AppCompatActivity implements MenuFragment.MenuActionListener {

    private MenuItem bookmarkItem;
    private int catId, type;
    private String title;
    private String tagDownload;
    private MCQCategory category;
    private boolean bookmarked = false;
    private boolean showDate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncert_mcq);

        RelativeLayout rl = findViewById(R.id.adView);
        SupportUtil.initAds(rl, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            SupportUtil.actionBarColor(this, getSupportActionBar());
        }

        readIntentExtras();
        // With no extras, finish has already been called and catId and type are still 0, so the
        // switch falls to default and no fragment is shown.
        loadFragmentForAction(catId);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            catId = bundle.getInt("cat_id", 0);
            type = bundle.getInt("type", 0);
            tagDownload = bundle.getString("tag_download");
            title = bundle.getString("title");
            showDate = bundle.getBoolean("show_date", true);
            bookmarked = bundle.getBoolean("isbookmark", false);
            // A serialized category overrides the title extra with the category's own title.
            if (bundle.getSerializable("data") != null) {
                category = (MCQCategory) bundle.getSerializable("data");
                title = category.getTitle();
            }
            if (!TextUtils.isEmpty(title) && getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }

        } else
            finish();
    }

    /**
     * With type 0 the category id picks one of three fragments, and ids not listed show nothing;
     * type 8 always shows the bookmark fragment, and any other type shows nothing. For example,
     * type 0 with id 4542 gives PlayModeFragment, and type 3 with any id gives nothing.
     */
    private void loadFragmentForAction(int catId) {
        if (type == 0)
            switch (catId) {
                case 1001:
                case 9999:
                case 15798:
                case 966555999:
                case 967555999:
                case 968555999:
                    showFragment(MenuFragment.newInstance(), false);
                    break;
                case 4518:
                case 4542:
                case 4549:
                case 4556:
                case 4615:
                case 4668:
                    showFragment(PlayModeFragment.newInstance(), false);
                    break;
                case 4951:
                case 4952:
                case 7315:
                    showFragment(BookmarkFragment.newInstance(), bookmarked);
                    break;
                default:
                    break;
            }
        else if (type == 8)
            showFragment(BookmarkFragment.newInstance(), bookmarked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmark, menu);
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        // The first icon reflects the isbookmark extra, which defaults to false.
        bookmarkItem.setIcon(bookmarked ? R.drawable.ic_bookmark_on : R.drawable.ic_bookmark_off);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // with a single back stack entry, pop it and close the activity
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                super.onBackPressed();
                super.onBackPressed();
            } else
                super.onBackPressed();

        } else if (id == R.id.action_bookmark) {
            // Each toggle flips the flag, updates the icon and pushes a fresh BookmarkFragment
            // with the new flag, so every press adds one back-stack entry.
            bookmarked = !bookmarked;
            bookmarkItem.setIcon(bookmarked ? R.drawable.ic_bookmark_on : R.drawable.ic_bookmark_off);
            showFragment(BookmarkFragment.newInstance(), bookmarked);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * isBookmark is the value passed in, not the bookmarked field, so callers choose the flag;
     * every other argument comes from the fields set by readIntentExtras.
     */
    public void showFragment(Fragment fragment, Boolean isBookmark) {

        Bundle args = new Bundle();
        args.putBoolean("isbookmark", isBookmark);
        args.putInt("cat_id", catId);
        args.putString("tag_download", tagDownload);
        args.putString("title", title);
        args.putSerializable("data", category);
        args.putSerializable("show_date", showDate);
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }


    @Override
    public void onBackPressed() {
        // with a single back stack entry, pop it and close the activity
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            super.onBackPressed();
            super.onBackPressed();
        } else
            super.onBackPressed();
    }


}
