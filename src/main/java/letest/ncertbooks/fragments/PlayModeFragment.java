/*
 * Drives a play-mode screen for one MCQ category passed in the arguments. onCreateView calls
 * refresh, which reads the arguments and then wires the buttons; wiring posts the embedding of
 * MCQPlayOptionFragment, built from the category's property, plus a native ad. Clicks open other
 * screens: the subject list, a per-category learn route, the MCQ list, training or challenge
 * screens, and a speed test that first downloads questions and then opens a mock test timed by the
 * stored play level. Most paths dereference category, so the "data" argument is expected to be
 * present.
 */
package letest.ncertbooks.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.helper.util.BaseUtil;
import com.mcq.bean.MCQCategoryProperty;
import com.mcq.bean.MCQMockHomeBean;
import com.mcq.fragment.MCQPlayOptionFragment;
import com.mcq.listeners.MCQTest;

import java.util.HashMap;

import letest.ncertbooks.BooksActivity;
import letest.ncertbooks.ChemstryDPPActivity;
import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.McqApplication;
import letest.ncertbooks.R;
import letest.ncertbooks.SubjectsActivity;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.mcq.activity.MCQIntermediateActivity;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.model.MCQCategory;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;

public class PlayModeFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays 0 when the arguments carry no "cat_id"; the practice_more click treats 0 specially.
     */
    private int catId = 0;
    /**
     * Captured in onCreateView; refresh only wires clicks when it is non-null.
     */
    private Activity activity;
    /**
     * Breadcrumb prefix that outgoing intents extend with "->" and a segment name under
     * "tag_download".
     */
    private String downloadTag;
    /**
     * When true, study_mcq_layout is hidden and the learn-button check is skipped.
     */
    private boolean disableFirstRow = false;
    private View rootView;
    private MCQCategory category;

    public PlayModeFragment() {

    }

    public static PlayModeFragment newInstance() {
        return new PlayModeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_play_mode, container, false);
        activity = getActivity();
        refresh();

        return rootView;
    }

    /**
     * Can be called again later to re-read the arguments and re-attach the listeners to the same
     * rootView.
     */
    public void refresh() {
        readArguments();
        if (activity != null) {
            setupClicks(rootView);
        }

    }

    private void setupClicks(View view) {
        view.findViewById(R.id.practice_more).setOnClickListener(this);
        view.findViewById(R.id.home_learn_btn).setOnClickListener(this);

        view.findViewById(R.id.playPractice).setOnClickListener(this);
        view.findViewById(R.id.playTraining).setOnClickListener(this);
        view.findViewById(R.id.playSpeedTest).setOnClickListener(this);
        view.findViewById(R.id.playChanllenge).setOnClickListener(this);

        if (disableFirstRow) {
            (view.findViewById(R.id.study_mcq_layout)).setVisibility(View.GONE);
        } else {
            // These six ids are the ones routeByCategory handles, so the learn button is made
            // visible only where a click leads somewhere. For other ids, its visibility is left as
            // the layout sets it.
            if (catId == 4518 || catId == 4549
                    || catId == 4542 || catId == 4615
                    || catId == 4668|| catId == 4556) {
                (view.findViewById(R.id.home_learn_btn)).setVisibility(View.VISIBLE);
            }
        }

        loadPlayFragment();
    }

    private void loadPlayFragment() {

        // Posting to the calling thread's looper defers the transaction until the current
        // lifecycle callback has returned. By then the fragment may be detached, hence the null
        // check on the fragment manager.
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getFragmentManager() == null) return;

                Fragment fragment = new MCQPlayOptionFragment();
                fragment.setArguments(buildCategoryBundle());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.containercenter, fragment);
                transaction.commit();
                // The ad goes into nativeAdLayout only after the option fragment's transaction is
                // committed.
                SupportUtil.loadNativeAd(activity, rootView.findViewById(R.id.nativeAdLayout)
                        , false, R.layout.ad_unified_4);
            }
        });


    }

    /**
     * Fills in the category's property object in place: the app logo when no image id is set, the
     * six-entry title and image maps, and the category id. It is passed to the embedded fragment
     * under "cat_property".
     */
    private Bundle buildCategoryBundle() {
        MCQCategoryProperty catProperty = category.getCategoryProperty();
        if (catProperty.getImageResId() == 0) {
            catProperty.setImageResId(R.drawable.ic_app_logo);
        }
        catProperty.setImageRes(buildImageMap()).setTitleRes(buildTitleMap())
                .setUseImageResId(true).setSeeAnswer(true)
                .setCatId(category.getCategoryId());

        Bundle b = new Bundle();
        b.putSerializable("cat_property", catProperty);
        return b;
    }

    private HashMap<Integer, String[]> buildTitleMap() {
        HashMap<Integer, String[]> maps = new HashMap<>();
        // Positions line up with the image array in buildImageMap, so position 0 pairs "Practice
        // Mode" with learn and position 5 pairs "Speed Test" with speedtest.
        maps.put(6, new String[]{"Practice Mode", "Training Mode"
                , "Challenge Mode", "Play Game", "Play By Category", "Speed Test"});
        return maps;
    }

    private HashMap<Integer, int[]> buildImageMap() {
        HashMap<Integer, int[]> maps = new HashMap<>();
        maps.put(6, new int[]{R.drawable.learn, R.drawable.training
                , R.drawable.challenge, R.drawable.playgame, R.drawable.quiz_button, R.drawable.speedtest});
        return maps;
    }

    /**
     * Fields are only overwritten when a bundle exists, and category only when "data" is non-null,
     * so a refresh without new data keeps the previous category.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            catId = bundle.getInt("cat_id", 0);
            downloadTag = bundle.getString("tag_download");
            disableFirstRow = bundle.getBoolean("isDisableFirstRow", false);
            if (bundle.getSerializable("data") != null) {
                category = (MCQCategory) bundle.getSerializable("data");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Being offline only shows a toast; the click is still handled below.
        if (SupportUtil.isNotConnected(activity)) {
            SupportUtil.showToastInternet(activity);
        }
        switch (v.getId()) {
            case R.id.practice_more:
                // With catId 0, the host activity is finished on KitKat or later, and
                // SubjectsActivity is still started with classid 0.
                if (catId == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        requireActivity().finish();
                    }
                }
                Intent intent = new Intent(activity, SubjectsActivity.class);
                intent.putExtra("classid", catId);
                intent.putExtra("title", "Note");
                intent.putExtra("tag_download", downloadTag + "->" + "Note");
                startActivity(intent);
                break;

            case R.id.home_learn_btn:
                routeByCategory(catId);
                break;

            case R.id.playPractice:

                // The learn drawable becomes the default image before the category is handed to
                // the MCQ list.
                if (category.getImageResId() == 0) {
                    category.setImageResId(R.drawable.learn);
                }
                SupportUtil.callMcqListActivity(activity, category);
                break;
            case R.id.playTraining:

                // Training and challenge open the same screen, told apart by the boolean "data"
                // extra and the title.
                openIntermediate(true, "Training", category.getCategoryId());
                break;
            case R.id.playSpeedTest:
                downloadMcqAndStart();
                break;
            case R.id.playChanllenge:
                openIntermediate(false, "Challenge", category.getCategoryId());
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The level line is only updated once a category has been read, since the preference is
        // keyed by its id.
        if(category!=null){

            TextView viewText = rootView.findViewById(R.id.current_level);
            viewText.setText("Current level : "+AppPreferences.getPlayLevel(activity,category.getCategoryId()));
        }

    }

    private void openIntermediate(boolean isTraining, String title, int categoryId) {
        Intent intent = new Intent(activity, MCQIntermediateActivity.class);
        intent.putExtra("data", isTraining);
        intent.putExtra("cat_id", categoryId);
        // Here "cat_property" carries the MCQCategory itself, whereas buildCategoryBundle stores
        // an MCQCategoryProperty under the same key.
        intent.putExtra("cat_property", category);
        intent.putExtra("title", title);
        startActivity(intent);


    }

    private void downloadMcqAndStart() {

        // Filters the download by category, e.g. id 12 gives ContentCache.KEY_CAT followed by
        // "=12". The dialog is shown only when activity is set, but the callback always calls
        // hideDialog.
        final String query = ContentCache.KEY_CAT + "=" + category.getCategoryId();
        if (activity != null) {
            BaseUtil.showDialog(activity, "Downloading...", true);
        }

        // The category id is passed for both id parameters. On success the same query string is
        // used to open the mock test; on failure only a toast is shown.
        SupportUtil.downloadMCQWithGrandCatID(category.getHost(), query, category.getCategoryId(), category.getCategoryId(), new MCQTest.DownloadWithQuery() {
            @Override
            public void openMCQ(boolean isDownloaded, String result) {
                BaseUtil.hideDialog();
                if (isDownloaded) {

                    startMockTest(query);
                } else {
                    SupportUtil.showToastCentre(activity, "Error , Please try later");
                }
            }


        });
    }

    private void startMockTest(String query) {

        McqApplication.getInstance().openMockCategory(category, category.getCategoryId(), query, buildMockBean(), false,true);
    }

    private MCQMockHomeBean buildMockBean() {

        // The test time falls one minute per level from 37: level 5 gives 32 minutes, level 34
        // gives 3, and level 35 gives 2, which is below the floor and becomes 3, as does any
        // higher level. Every answer is worth 1 mark, with no negative marking.
        int level = AppPreferences.getPlayLevel(activity, category.getCategoryId());
        MCQMockHomeBean homeMockBean = new MCQMockHomeBean();
        homeMockBean.setNegativeMarking(0);
        homeMockBean.setTestMarks(0);
        homeMockBean.setSeeAnswer(true);
        int time = 37 - level;
        homeMockBean.setTestTime(time>2?time:3);//minimum 3 min
        homeMockBean.setQuestMarks(1);


        homeMockBean.setTitle("Level " + AppPreferences.getPlayLevel(activity, category.getCategoryId()));
        homeMockBean.setId(category.getCategoryId());

        return homeMockBean;
    }

    /**
     * Only the six ids that setupClicks makes the learn button visible for are handled; any other
     * id does nothing. Three of them open ClassesActivity or BooksActivity, the rest the DPP
     * screen, each with its own target id.
     */
    private void routeByCategory(int categoryId) {
        switch (categoryId) {
            case 4518:
                openClasses(6099);
                break;
            case 4542:
                openClasses(6070);
                break;
            case 4549:
                openChemistryDpp(4549, category.getTitle());
                break;
            case 4615:
                openChemistryDpp(10849, category.getTitle());
                break;
            case 4668:
                openChemistryDpp(10850, category.getTitle());
                break;
            case 4556:
                openBooks(10851, category.getTitle());
                break;
        }
    }

    /**
     * Skipped when activity is null. Unlike the other openers, it starts through the activity and
     * extends the breadcrumb with the title rather than "Note".
     */
    private void openBooks(int classId, String title) {
        if (activity != null) {

            Intent intent = new Intent(activity, BooksActivity.class);
            intent.putExtra("subjectId", classId);
            intent.putExtra("subjectName", title);
            intent.putExtra("miscellaneous", false);
            intent.putExtra("tag_download", downloadTag + "->" + title);
            intent.putExtra("isShowRecentDownloaded", false);
            intent.putExtra("IS_CONTENT_ARTICLE", false);
            activity.startActivity(intent);
        }
    }

    private void openChemistryDpp(int classId, String title) {
        Intent intent = new Intent(activity, ChemstryDPPActivity.class);
        intent.putExtra("langids", classId);
        intent.putExtra("title", title);
        intent.putExtra("tag_download", downloadTag + "->" + "Note");
        startActivity(intent);
    }


    /**
     * The full home data must hold an entry for classId, since its tabs flag is read without a
     * null check.
     */
    private void openClasses(int classId) {
        Intent intent = new Intent(activity, ClassesActivity.class);
        intent.putExtra("langids", classId);
        intent.putExtra("tag_download", downloadTag + "->" + "Note");
        HomeItem homeItem = HomeListData.getFullHomedata().get(classId);
        intent.putExtra("title", "Note");
        intent.putExtra("tabs_show", homeItem.isTabsShow());
        startActivity(intent);
    }

}
