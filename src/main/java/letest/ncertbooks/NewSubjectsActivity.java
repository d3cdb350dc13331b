/*
 * Shows a SubjectListFragment for the tag passed in the intent. A missing or empty tag closes the
 * activity with a toast, and no extras at all closes it silently. The fragment is added through a
 * Handler post on the current looper, so the transaction runs after the current onCreate message,
 * and the action bar is set up right after the post is queued.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import letest.ncertbooks.fragments.SubjectListFragment;
import letest.ncertbooks.utils.SupportUtil;

public class NewSubjectsActivity extends HostActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_subjects);
        readArguments();
        //for Ads
        RelativeLayout mainLayout = findViewById(R.id.main_layout);
        SupportUtil.initAds(mainLayout, this);

    }
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The title is kept for setupActionBar; the same bundle also goes to the fragment.
            title = args.getString("title");
            String tagDownload = args.getString("tag_download");
            // finish() only schedules closing, so the return keeps the code below from posting
            // the fragment with the missing tag.
            if (null == tagDownload || tagDownload.equals("")) {
                Toast.makeText(this, "Please send Tag", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            args.putString("tag_download", tagDownload);

            Runnable fragmentRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    Fragment fragment = new SubjectListFragment();
                    // The fragment receives the whole intent extras bundle, so every extra the
                    // caller sent, not just the tag, reaches it.
                    fragment.setArguments(args);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.content, fragment);
                    ft.commit();
                }
            };

            Handler myHandler = new Handler(Looper.myLooper());
            myHandler.post(fragmentRunnable);

            setupActionBar();
        } else
            finish();
    }

    /**
     * The title is applied only when non-empty, leaving the default label otherwise.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            SupportUtil.actionBarColor(this, actionBar);
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_subjects, menu);
        return true;
    }
}
