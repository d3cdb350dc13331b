package letest.ncertbooks.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import letest.ncertbooks.model.HomeItem;

/**
 * Id lists that HomeListData's tables imply.
 */
public class Constants {

    /**
     * The year-wise papers of 4682 and 4707: each opens its files, with no subjects in between.
     */
    public static Set<Integer> getclassWithoutSubjects() {
        Set<Integer> ids = new HashSet<>(HomeListData.getHomeAllData().get(4682).keySet());
        ids.addAll(HomeListData.getHomeAllData().get(4707).keySet());
        return ids;
    }

    /**
     * The chapter-wise subjects, which open their subject list again.
     */
    public static Set<Integer> getSubjects() {
        Set<Integer> ids = new HashSet<>();
        for (ArrayList<HomeItem> items : HomeListData.getChapterWiseData().values()) {
            for (HomeItem item : items) {
                ids.add(item.getId());
            }
        }
        return ids;
    }
}
