/*
 * Builds the home grid. For each id from HomeListData.getHomeIdsArrayList, in that order, it looks
 * up the HomeItem in the full home table and hands the list to a two-column CategoryAdapter.
 */
package letest.ncertbooks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.R;
import letest.ncertbooks.adapter.CategoryAdapter;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.utils.HomeListData;

/**
 * The home categories with their icons, in a grid.
 */
public class MenuFragment extends Fragment {

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sublist_view, container, false);
        // Built fresh on each view creation, so rows cannot pile up across recreations.
        ArrayList<HomeItem> items = new ArrayList<>();
        for (int id : HomeListData.getHomeIdsArrayList()) {
            items.add(HomeListData.getFullHomedata().get(id));
        }
        RecyclerView recyclerView = view.findViewById(R.id.study_recyclerview);
        // With two columns, items fill row by row, so the first two ids share the top row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new CategoryAdapter(getActivity(), items));
        return view;
    }

    public interface MenuActionListener {
    }
}
