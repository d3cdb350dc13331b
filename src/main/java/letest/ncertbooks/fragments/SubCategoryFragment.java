package letest.ncertbooks.fragments;

/**
 * The subject list of the category in "cat_id".
 */
public class SubCategoryFragment extends SubjectListFragment {

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            getArguments().putInt("classid", getArguments().getInt("cat_id"));
        }
        super.readArguments();
    }
}
