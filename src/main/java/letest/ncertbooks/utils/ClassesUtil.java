/*
 * Maps the numeric category and sub-category ids of a selected item to screen setup: which tab
 * fragments to show, which flags and host string go with them, and which activity to launch next.
 * getFragments builds the tab list. isMcqSubject, isMcqSubCat, getHost and isContentArticle adjust
 * values the caller passes in, for the same special ids, so 4682 and 4707 get "translater_host"
 * both in their tab arguments and from getHost. openActivity picks one target activity in a fixed
 * priority. All methods are static and keep no state; ClassesActivity.downloadTag is read at call
 * time.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import letest.ncertbooks.BooksActivity;
import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.HomeDashboard;
import letest.ncertbooks.MCQSubjectActivity;
import letest.ncertbooks.NewSubjectsActivity;
import letest.ncertbooks.SubjectsActivity;
import letest.ncertbooks.fragments.SubCategoryFragment;
import letest.ncertbooks.fragments.TranslaterFragment;
import letest.ncertbooks.model.CategoryItem;
import letest.ncertbooks.model.ActivityParams;

public class ClassesUtil {
    /**
     * Returns the tabs in display order, each with its own new Bundle; language tabs read the
     * content id from "langids" and the label from "tab_selected". Category 15 or sub-category
     * 24776 returns a single SubCategoryFragment keyed by "cat_id". Every other id runs through
     * the chain of independent if-checks below, so one id can collect several tabs.
     */
    public static List<Fragment> getFragments(int categoryId, int subCategoryId){
        List<Fragment> list = new ArrayList<>();
        if(categoryId==15 || subCategoryId==24776){
            Bundle bundle = new Bundle();
            Fragment fragment = new SubCategoryFragment();
            bundle.putInt("cat_id", subCategoryId);
            bundle.putString("tab_selected", "ENGLISH");
            bundle.putBoolean("is_sub_category", true);
            fragment.setArguments(bundle);
            list.add(fragment);

        }
        else {
            // these sub categories build their own tabs instead of the default English one
            if(subCategoryId != 6296 && subCategoryId != 4682 && subCategoryId != 4925
                && subCategoryId != 20279 && subCategoryId != 4707){
                // Any id not excluded gets a first tab that loads the sub-category itself under
                // ENGLISH; e.g. 505 gets ENGLISH(505) here and HINDI(5657) below, two tabs in all.
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", subCategoryId);
                bundle.putString("tab_selected", "ENGLISH");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // The two checks for 387 are apart, but no check in between matches 387, so its tabs
            // come out as ENGLISH(387), HINDI(388), URDU(389).
            if(subCategoryId == 387){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 388);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // 20279 skips the default tab, so its own id becomes the first tab, Gujarati, and the
            // English tab loads the different id 20276.
            if(subCategoryId == 20279){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", subCategoryId);
                bundle.putString("tab_selected", "Gujarati");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 20276);
                bundle.putString("tab_selected", "ENGLISH");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // 8393 ends with three tabs: ENGLISH(8393), HINDI(8406), URDU(8419).
            if(subCategoryId == 8393){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 8406);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 8419);
                bundle.putString("tab_selected", "URDU");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 18091){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 18196);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 18375);
                bundle.putString("tab_selected", "URDU");
                fragment.setArguments(bundle);
                list.add(fragment);

            }
            if(subCategoryId == 505){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 5657);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 1002){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 2774);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 2689){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 5954);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 2651){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 2688);
                bundle.putString("tab_selected", "HINDI");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 387){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 389);
                bundle.putString("tab_selected", "URDU");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // 6296 and 4925 skip the default tab and get two labelled tabs: the first loads a
            // different id and the second the sub-category's own id, e.g. 4925 gives NEW(14358)
            // then OLD(4925).
            if(subCategoryId == 6296){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 6002);
                bundle.putString("tab_selected", "2019-2014");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 6296);
                bundle.putString("tab_selected", "2013-2007");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            if(subCategoryId == 4925){
                Bundle bundle = new Bundle();
                Fragment fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 14358);
                bundle.putString("tab_selected", "NEW");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = new ClassesActivity.LanguageTabFragment();
                bundle.putInt("langids", 4925);
                bundle.putString("tab_selected", "OLD");
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // 4682 and 4707 get two other fragment types instead of language tabs. The first is a
            // Year Wise TranslaterFragment whose host_type matches getHost. The second is a
            // Chapter Wise dashboard fragment carrying the current download tag.
            if(subCategoryId == 4682 || subCategoryId == 4707){
                Bundle bundle = new Bundle();
                Fragment fragment = new TranslaterFragment();
                bundle.putInt("langids", subCategoryId);
                bundle.putString("tab_selected", "Year Wise");
                bundle.putString("host_type", "translater_host");
                fragment.setArguments(bundle);
                list.add(fragment);

                bundle = new Bundle();
                fragment = HomeDashboard.createFragment();
                bundle.putInt("langids", subCategoryId);
                bundle.putString("tab_selected", "Chapter Wise");
                bundle.putString("tag_download", ClassesActivity.downloadTag);
                fragment.setArguments(bundle);
                list.add(fragment);
            }
        }
        // Never empty here: each id excluded from the default tab adds its own tabs, and every
        // other id has at least ENGLISH.
        return list;
    }


    /**
     * True only for category 15, the same id that takes the single-fragment branch of
     * getFragments.
     */
    public static boolean isSubCategory(int categoryId){
        return categoryId == 15;
    }

    /**
     * Passes the caller's flag through, except that 6296, 4682, 4925 and 4707 always yield false;
     * 20279 is not in this set, so it keeps the caller's value.
     */
    public static boolean isMcqSubject(int subCategoryId, boolean isMcqSubject){
        if(subCategoryId == 6296 || subCategoryId == 4682
            || subCategoryId == 4925 || subCategoryId == 4707){
            isMcqSubject = false;
        }
        return isMcqSubject;
    }

    /**
     * Same four ids as isMcqSubject, but forced to true: (505, false) stays false while (4925,
     * false) becomes true.
     */
    public static boolean isMcqSubCat(int subCategoryId, boolean isMcqSubCat){
        if(subCategoryId == 6296 || subCategoryId == 4682
            || subCategoryId == 4925 || subCategoryId == 4707){
            isMcqSubCat = true;
        }
        return isMcqSubCat;
    }

    /**
     * Category 15 keeps the caller's host. Otherwise only 4682 and 4707 get "translater_host", and
     * every other id gets null, which callers must handle.
     */
    public static String getHost(int categoryId, int subCategoryId, String host){
        if(categoryId == 15){
            return host;
        }
        else if(subCategoryId == 4682 || subCategoryId == 4707){
            return "translater_host";
        }
        else{
            return null;
        }

    }



    /**
     * Returns the caller's isContent only for the Year Wise tab of 4682 or 4707, and false
     * otherwise. Short-circuit && reads tab only after the id matches, so tab must be non-null for
     * those two ids.
     */
    public static boolean isContentArticle(int subCategoryId, boolean isContent, String tab) {
        if((subCategoryId == 4682 || subCategoryId == 4707)
            && tab.equals("Year Wise")){
            return isContent;
        }
        else
            return false;
    }

    /**
     * Starts one activity, chosen by the first rule that matches: categories 11946, 25602 and
     * 25697, then isSubCategory, then the subject screen, else books. Order matters: a
     * sub-category flagged item in category 11946 still opens NewSubjectsActivity. Every branch
     * reads categoryItem's id and title.
     */
    public static void openActivity(Activity activity,  int categoryId, boolean isSubCategory, boolean isMcqSubCat, boolean isSubjectExist, boolean isContentArticle, CategoryItem categoryItem, boolean isRankingEnable){

        if((categoryId == 11946 || categoryId == 25602 || categoryId == 25697)){
            Intent intent = new Intent(activity, NewSubjectsActivity.class);
            intent.putExtra("title", categoryItem.getTitle());
            intent.putExtra("classid", categoryItem.getId());
            intent.putExtra("IS_CONTENT_ARTICLE", isContentArticle);
            intent.putExtra("is_ranking_enable", isRankingEnable);
            // The download tag extends the current path with the item title, e.g. "Classes" and
            // "Maths" give "Classes->Maths".
            intent.putExtra("tag_download", ClassesActivity.downloadTag +"->" + categoryItem.getTitle());
            activity.startActivity(intent);
        }
        else if(isSubCategory){
            // Only this branch sends isMcqSubCat, and it passes the id as "cat_id" rather than
            // "classid".
            Intent intent = new Intent(activity, MCQSubjectActivity.class);
            intent.putExtra("title", categoryItem.getTitle());
            intent.putExtra("cat_id", categoryItem.getId());
            intent.putExtra("is_mcq_sub_cat", isMcqSubCat);
            activity.startActivity(intent);
        }
        else if(isSubjectExist && !Constants.getclassWithoutSubjects().contains(categoryItem.getId())){
            Intent intent = new Intent(activity, SubjectsActivity.class);
            intent.putExtra("classid", categoryItem.getId());
            // Added only for ids in Constants.getSubjects(); otherwise the extra is absent.
            if(Constants.getSubjects().contains(categoryItem.getId())){
                intent.putExtra("isSubjectAgainOpen", true);
            }
            intent.putExtra("IS_CONTENT_ARTICLE", isContentArticle);
            intent.putExtra("title", categoryItem.getTitle());
            intent.putExtra("tag_download", ClassesActivity.downloadTag +"->" + categoryItem.getTitle());
            activity.startActivity(intent);
        }
        else{
            // BooksActivity receives the item as a subject under "subjectId" and "subjectName",
            // with both list flags false.
            Intent intent = new Intent(activity, BooksActivity.class);
            intent.putExtra("subjectId", categoryItem.getId());
            intent.putExtra("subjectName", categoryItem.getTitle());
            intent.putExtra("miscellaneous", false);
            intent.putExtra("isShowRecentDownloaded", false);
            intent.putExtra("IS_CONTENT_ARTICLE", isContentArticle);
            intent.putExtra("tag_download", ClassesActivity.downloadTag +"->" + categoryItem.getTitle());
            activity.startActivity(intent);

        }
    }

    public static void openActivity(Activity activity, ActivityParams params) {

    }
}
