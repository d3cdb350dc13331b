package letest.ncertbooks.fragments;

import letest.ncertbooks.news.ui.UpdatesFragment;

/**
 * The articles list for other hosts: its arguments name the categories and whether only
 * bookmarked articles show.
 */
public class BookmarkFragment extends UpdatesFragment {

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }
}
