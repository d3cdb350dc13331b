/*
 * Runs the main dashboard screen: a bottom tab bar, a side drawer, a search field and a header
 * that slides with scrolling and with the soft keyboard. Tab taps and update-category picks build
 * a fragment and pass it to showFragment, which swaps it into the content area. The fields
 * bookmarkType and categoryIds are written by those handlers and copied into every fragment's
 * arguments, so whichever handler ran last decides what the next fragment gets. Drawer items open
 * other screens or helpers, and the badge count is read from the shared ContentCache before badge
 * visibility is set.
 */
package letest.ncertbooks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.helper.callback.Response;
import com.login.LoginManager;
import com.mcq.util.MCQClassUtil;
import com.pdfviewer.PdfViewerUtil;

import java.util.concurrent.Callable;

import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.fragments.BoardResultFragment;
import letest.ncertbooks.fragments.BookmarkFragment;
import letest.ncertbooks.fragments.FeaturedFragment;
import letest.ncertbooks.fragments.HomeFragment;
import letest.ncertbooks.fragments.MenuFragment;
import letest.ncertbooks.history.HistoryActivity;
import letest.ncertbooks.news.ui.NewsListFragment;
import letest.ncertbooks.news.ui.UpdatesFragment;
import letest.ncertbooks.news.ui.UpdatesListener;
import letest.ncertbooks.result.utils.NetworkUtils;
import letest.ncertbooks.utils.AnimationUtil;
import letest.ncertbooks.utils.BadgeView;
import letest.ncertbooks.utils.HomeDesignUtil;
import letest.ncertbooks.utils.KeyboardUtils;
import letest.ncertbooks.utils.SupportUtil;

public class HomeDashboard extends BaseNcertActivity implements NavigationView.OnNavigationItemSelectedListener,
        Response.SlideListener, BoardResultFragment.OnBoardListener,
        MenuFragment.MenuActionListener, HomeFragment.OnCategoryListener, FeaturedFragment.FeaturedListener,
        UpdatesListener.OnItemClickListener, NewsListFragment.ItemListener, UpdatesFragment.OnItemSelectedListener {

    /**
     * The most recently built home fragment. The search listener sends filter text only to this
     * instance.
     */
    private HomeFragment homeFragment;
    private BottomNavigationView bottomNavigation;
    private BadgeView badgeView;
    /**
     * Last count read from ContentCache. It decides whether the badge is created and whether it is
     * shown.
     */
    private int badgeCount = 0;
    private int bookmarkType = 0;
    private Animation slideAnimation;
    /**
     * Null until the Updates tab or onItemSelected sets it, so the first home fragment gets a null
     * "cat_id".
     */
    private String categoryIds;
    /**
     * Set once initBadge has run; badgeView is only non-null after that, so every badgeView call
     * checks this flag.
     */
    private boolean badgeShown = false;

    private View slidingView;
    /**
     * Nothing in this class sets this to true. While it is false, the Updates tab resets
     * bookmarkType to 0.
     */
    private boolean returningFromUpdates = false;
    private HomeDesignUtil designUtil;
    private MenuItem appUpdateItem;
    private final Handler handler = new Handler();

    /**
     * Each branch builds the tab's fragment, sets the title, marks the matching slot in designUtil
     * and sometimes updates the badge. The listener returns true so the tab shows as selected,
     * even for ids it does not handle.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            Fragment fragment = null;

            switch (item.getItemId()) {
                case R.id.daily_updates:
                    if (!returningFromUpdates) {
                        // Returning to normal, non-bookmark updates unless the flag asked to keep
                        // the previous type.
                        bookmarkType = 0;
                    }

                    // This runs before showFragment, because showFragment copies categoryIds into
                    // the fragment's "cat_id" argument.
                    categoryIds = SupportUtil.getDailyUpdateIds();
                    fragment = UpdatesFragment.newInstance(bookmarkType, categoryIds);
                    setPageTitle("Updates");
                    updateBadgeForSelection(true);
                    returningFromUpdates = false;
                    designUtil.setSelection(0);
                    break;
                case R.id.home:
                    fragment = createHomeFragment();
                    setPageTitle("Home");
                    updateBadgeForSelection(true);
                    designUtil.setSelection(1);
                    break;
                case R.id.notification:

                    fragment = FeaturedFragment.newInstance();
                    setPageTitle("Notification");
                    // The Notification tab hides the badge. The Updates and Home tabs show it only
                    // while the count is positive.
                    updateBadgeForSelection(false);
                    designUtil.setSelection(3);
                    break;
                case R.id.borad_result:
                    fragment = BoardResultFragment.newInstance();
                    setPageTitle("Board Result");
                    designUtil.setSelection(2);
                    break;
                case R.id.more:
                    fragment = MenuFragment.newInstance();
                    setPageTitle("More");
                    designUtil.setSelection(4);
                    break;
            }

            // Unknown item ids leave fragment null, so the content stays as it was.
            if (fragment != null) {
                showFragment(fragment);
            }

            return true;
        }
    };

    /**
     * The header starts in the "up" state. slideHeader animates only when the requested state
     * differs from the applied one and the previous slide has ended.
     */
    private boolean slideUpRequested = true;
    private boolean slideUpApplied = true;

    public static Fragment createFragment() {
        return new BookmarkFragment();
    }

    private Fragment createHomeFragment() {
        homeFragment = HomeFragment.newInstance();
        return homeFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_home_dashboard);

        designUtil = new HomeDesignUtil(this);

        // Ads load first, and the home fragment is shown right away so the content area is not
        // empty while the views below are wired.
        final RelativeLayout adLayout = findViewById(R.id.adView);
        SupportUtil.initAds(adLayout, this);
        showFragment(createHomeFragment());

        setPageTitle("Dashboard");

        slidingView = findViewById(R.id.scroll_view);
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        View boardTab = bottomNavigation.findViewById(R.id.borad_result);
        // The board-result tab exists in the menu but is hidden. Its listener branch can still run
        // if the tab is selected from code.
        boardTab.setVisibility(View.GONE);
        // Clears the checked state of every tab, so no tab looks selected until the delayed
        // selection below.
        uncheckBottomItems();

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This needs bottomNavigation set first, because initBadge attaches to its fifth item.
        refreshBadgeCount();

        SupportUtil.handleNotification(this);

        styleUpdateItem(navigationView);

        designUtil.setDrawerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is closed before the drawer opens so it does not stay over the
                // drawer.
                KeyboardUtils.forceCloseKeyboard(designUtil.getEtSearch());
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submit only drops focus. Filtering already happens on each text change, and
                // returning false keeps SearchView's default handling.
                designUtil.getEtSearch().clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // homeFragment may belong to a page that is not on screen, or be null before the
                // first home fragment is built.
                if (homeFragment != null) {
                    homeFragment.filterList(newText);
                }

                return false;
            }

        };
        designUtil.setOnQueryTextListener(queryListener);
        registerKeyboardToggle();

        // After 100 ms the Home tab is selected from code. This fires the tab listener, which
        // builds a second HomeFragment and replaces the one shown above, and changes the title
        // from "Dashboard" to "Home".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomNavigation != null) {
                    bottomNavigation.setSelectedItemId(R.id.home);
                }
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.forceCloseKeyboard(designUtil.getEtSearch());
    }


    @Override
    protected void showUpdateMenuItem() {
        // The item is looked up in styleUpdateItem, so calls made before onCreate reaches that
        // point do nothing.
        if (appUpdateItem != null) {
            appUpdateItem.setVisible(true);
        }
    }

    private void styleUpdateItem(NavigationView navigationView) {
        appUpdateItem = navigationView.getMenu().findItem(R.id.nav_update);
        // The item starts hidden and gets a red title across its whole length, e.g. all 10
        // characters of "App Update". It appears only when showUpdateMenuItem runs.
        if (appUpdateItem != null) {
            appUpdateItem.setVisible(false);
            SpannableString s = new SpannableString("App Update");
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
            appUpdateItem.setTitle(s);
        }
    }

    @Override
    protected void setPageTitle(String title) {
        // This can be called before designUtil is set, in which case the title is dropped.
        if (designUtil != null) {
            designUtil.setTitle(title);
        }
    }

    private void uncheckBottomItems() {
        // Assumes the first child of the bar is its menu view and that every child of that view is
        // an item view; either cast fails otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView child = (BottomNavigationItemView) menuView.getChildAt(i);
            child.setChecked(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tool_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_share:
                SupportUtil.share("", this);
                break;
            case R.id.menu_rate:
                SupportUtil.rateUs(this);
                break;
        }

        // Share and rate still fall through to the superclass, so its own handling also runs for
        // them.
        return super.onOptionsItemSelected(item);
    }

    public void showFragment(Fragment fragment) {
        // A new Bundle replaces any arguments the fragment already has. Fragments therefore
        // receive only "isbookmark" and "cat_id" from the current fields.
        Bundle args = new Bundle();
        args.putInt("isbookmark", bookmarkType);
        args.putString("cat_id", categoryIds);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        // Each swap goes on the back stack, so back presses can step through earlier pages before
        // the exit check.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            SupportUtil.share("", this);
        } else if (id == R.id.nav_rate) {
            SupportUtil.rateUs(this);
        } else if (id == R.id.nav_performance) {
            // Performance needs a logged-in user id; without login only a centred toast is shown.
            if (LoginManager.getInstance().isLoggedIn()) {
                MCQClassUtil.openPerformanceActivity(this, LoginManager.getInstance().getUserId());
            } else {
                SupportUtil.showToastCentre(this, "Please login first.");
            }

        } else if (id == R.id.nav_result) {

            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.nav_user_profile) {
            SupportUtil.accountAppOpens(this);
        } else if (id == R.id.nav_privacy) {
            openBrowser("https://privacy.example/privacy-policy", getResources().getString(R.string.privacy));
        } else if (id == R.id.nav_update) {
            SupportUtil.updateApp(this);
        } else if (id == R.id.nav_bookmark) {
            // The bookmark entry opens the updates screen with type 1 for the same category ids as
            // the Updates tab.
            SupportUtil.openUpdatesActivity(this, SupportUtil.getDailyUpdateIds(), "Article Bookmarks", 1);

        } else if (id == R.id.nav_book_pdf) {

            PdfViewerUtil.openBookPdf(this);
        } else if (id == R.id.nav_mcq) {

            McqApplication.getInstance().showMcqWindow(this);
        } else if (id == R.id.nav_notes_pdf) {

            PdfViewerUtil.openNotesPdf(this);
        }

        // Every drawer choice, including unknown ids, closes the drawer and reports the item as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * True for 2 seconds after the first back press. A second press in that window exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Example: press at t=0 shows the toast, a press at t=1.5 s exits, and a press at
            // t=2.5 s shows the toast again.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCategorySelected(Uri uri) {

    }

    private void initBadge(Context context) {
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // The badge is attached to the item at index 4, the fifth tab, with the count read so far.
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(4);
        badgeView = new BadgeView(context);
        badgeView.setTargetView(itemView);
        badgeView.setBadgeCount(badgeCount);
        badgeView.setBadgeMargin(9);

        badgeShown = true;
    }

    public void refreshBadgeCount() {
        final ContentCache cache = App.getContainer().getContentCache();
        // The two checks below read badgeCount as it stands once execute returns.
        cache.execute(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                badgeCount = cache.getBadgeCount();
                return null;
            }
        });

        // The badge is created the first time the count is positive. After that it is only
        // updated, even when the count drops to 0.
        if (!badgeShown && badgeCount > 0) {
            initBadge(this);
        }
        if (badgeShown) {
            badgeView.setBadgeCount(badgeCount);
        }
    }

    @Override
    protected void updateBadgeForSelection(boolean selected) {
        // The count is refreshed first so the visibility choice below uses the latest value, e.g.
        // a count of 3 with selected true makes the badge visible.
        refreshBadgeCount();
        if (badgeShown) {
            if (selected) {
                if (badgeCount > 0) {
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    private void openBrowser(String link, String type) {
        // Without a network only the no-internet toast is shown, and no screen opens.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("name", type);
            startActivity(intent);
        } else {
            NetworkUtils.showToastInternet(this);
        }
    }

    @Override
    public void onItemSelected(String name, int categoryId) {
        // The name is ignored and the id becomes its decimal text, e.g. 12 → "12". It
        // stays in categoryIds and is passed to every later fragment until the Updates tab resets
        // it.
        categoryIds = Integer.toString(categoryId);
        Fragment fragment = UpdatesFragment.newInstance(bookmarkType, categoryIds);
        showFragment(fragment);
        setPageTitle("Updates");
        updateBadgeForSelection(true);
    }


    @Override
    public void onSlideUp() {
        this.slideUpRequested = true;
        slideHeader(true);
    }

    @Override
    public void onSlideDown() {
        this.slideUpRequested = false;
        slideHeader(false);
    }

    public void slideHeader(boolean slideUp) {
        // A new slide starts only when no animation has run yet or the last one has ended, and
        // only when the requested state differs from the applied one. Example: the header is up,
        // onSlideDown marks it down and slides it down, and a repeated onSlideDown then does
        // nothing.
        if (slideAnimation != null ? slideAnimation.hasEnded() : true) {
            if (slideUpApplied != slideUpRequested) {
                slideUpApplied = slideUpRequested;
                if (slideUp) {
                    slideAnimation = AnimationUtil.slideUp(slidingView);
                } else {
                    slideAnimation = AnimationUtil.slideDown(slidingView);
                }
            }
        }
    }

    public void registerKeyboardToggle() {
        // Keyboard toggles animate the header directly and store the animation, so slideHeader
        // waits until that animation ends before it starts another slide.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    slideAnimation = AnimationUtil.slideDown(slidingView);
                } else {
                    slideAnimation = AnimationUtil.slideUp(slidingView);
                }
            }

        });
    }
}
