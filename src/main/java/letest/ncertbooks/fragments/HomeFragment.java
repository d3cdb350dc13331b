/*
 * Shows home items as a three-column grid in the order given by HomeListData's id sequence, and
 * narrows them by a search query passed in through filterList. The adapter reports its item count
 * back through a listener, which shows the empty view at zero. The category button forwards a
 * fixed Uri to the host activity through OnCategoryListener, which onAttach requires the host to
 * implement. onCreateView must run setupViews before hideCategoryIfDaily, because categoryButton
 * is only looked up in setupViews.
 */
package letest.ncertbooks.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.BaseUtil;

import java.util.ArrayList;

import letest.ncertbooks.R;
import letest.ncertbooks.adapter.SubjectSearchAdapter;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.utils.HomeListData;

/**
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnCategoryListener categoryListener;
    private SubjectSearchAdapter homeAdapter;
    private LinearLayout categoryButton;
    private View emptyView;


    public static HomeFragment newInstance() {

        return new HomeFragment();
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        setupViews(view);
        hideCategoryIfDaily();
        return view;
    }

    /**
     * An arguments bundle must be set before the view is built, since getArguments() is
     * dereferenced here. A missing "daily_update" key counts as true, so the button stays visible
     * only when the caller passes false explicitly.
     */
    private void hideCategoryIfDaily() {
        assert getArguments() != null;
        boolean isDailyUpdate = getArguments().getBoolean("daily_update", true);
        if (isDailyUpdate) categoryButton.setVisibility(View.GONE);
    }

    private void setupViews(View view) {
        emptyView = view.findViewById(R.id.empty_text);
        // The empty view starts hidden; only the adapter's item-count callback shows it again.
        BaseUtil.showNoData(emptyView, View.GONE);
        categoryButton = view.findViewById(R.id.categoryButton);
        categoryButton.setOnClickListener(this);
        ArrayList<HomeItem> homeList = new ArrayList<HomeItem>();
        // Without an activity, homeList stays empty and the grid shows nothing.
        if (getActivity() != null) {
            ArrayList<Integer> sequenceList = HomeListData.getHomeIdsArrayList();
            // Each id in the sequence is looked up in the full home data and added in sequence
            // order, so a sequence of ids 5 then 2 yields the item for 5 first. If the full data
            // is null, nothing is added.
            for (int index = 0; index < sequenceList.size(); index++) {
                if (HomeListData.getFullHomedata() != null) {
                    homeList.add(HomeListData.getFullHomedata().get(sequenceList.get(index)));
                }
            }
        }

        RecyclerView studyRecyclerview = view.findViewById(R.id.study_recyclerview);
        studyRecyclerview.setHasFixedSize(true);
        studyRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // A count of 0 maps to VISIBLE and any other count to GONE, so filtering down to no
        // matches brings up the empty view.
        homeAdapter = new SubjectSearchAdapter(getActivity(), homeList)
                .setItemCountListener(new SubjectSearchAdapter.ItemCountListener() {
                    @Override
                    public void onItemCountChanged(int count) {
                        int visibility = count == 0 ? View.VISIBLE : View.GONE;
                        BaseUtil.showNoData(emptyView, visibility);

                    }
                });
        homeAdapter.setItems(homeList);
        studyRecyclerview.setAdapter(homeAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCategoryListener) {
            categoryListener = (OnCategoryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        categoryListener = null;
    }

    /**
     * Does nothing before onCreateView has built the adapter. The query goes to the adapter twice:
     * once stored through setSearchQuery, once run through its Filter.
     */
    public void filterList(String query) {
        if (homeAdapter != null) {
            homeAdapter.setSearchQuery(query);
            homeAdapter.getFilter().filter(query);
        }
    }

    @Override
    public void onClick(View v) {
        // Builds the Uri from the fixed string "Catergory" and hands it to the host. This relies
        // on categoryListener being set, which holds while the fragment is attached.
        if (v.getId() == R.id.categoryButton) {
            Uri uri = Uri.parse("Catergory");
            categoryListener.onCategorySelected(uri);
        }

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnCategoryListener {
        void onCategorySelected(Uri uri);

    }



}
