/*
 * Shows a fixed two-row list of board results and, on a tap, opens ResultListActivity for the
 * chosen row. onCreateView refills the boards field and hands it to a ResultAdapter with this
 * fragment as the click listener. onItemAction reads the same list by position, so adapter
 * positions and list indices must stay in step.
 */
package letest.ncertbooks.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.R;
import letest.ncertbooks.ResultListActivity;
import letest.ncertbooks.adapter.ResultAdapter;
import letest.ncertbooks.model.ResultData;
import letest.ncertbooks.model.ResultItem;
import letest.ncertbooks.utils.HomeListData;

/**
 * The class 10 and class 12 board results; a tap opens that result's list.
 */
public class BoardResultFragment extends Fragment implements ResultAdapter.ItemClickListener {

    private final ArrayList<ResultItem> boards = new ArrayList<>();

    public static BoardResultFragment newInstance() {
        return new BoardResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sublist_view, container, false);
        // Cleared first because onCreateView runs again whenever the view is recreated while this
        // fragment instance and its field live on. Without the clear, the two rows would be
        // appended again each time.
        boards.clear();
        boards.add(new ResultItem(HomeListData.BOARD_10_CAT_ID, "Class 10 Board Result", null));
        boards.add(new ResultItem(HomeListData.BOARD_12_CAT_ID, "Class 12 Board Result", null));
        RecyclerView recyclerView = view.findViewById(R.id.study_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ResultAdapter(boards, this, "Board Result"));
        return view;
    }

    @Override
    public void onItemAction(int position, int type) {
        ResultItem board = boards.get(position);
        Intent intent = new Intent(getActivity(), ResultListActivity.class);
        // Only the id and title travel in the extra; the row's url, null here, is not passed on.
        intent.putExtra("data", new ResultData(board.getId(), board.getTitle()));
        startActivity(intent);
    }

    public interface OnBoardListener {
    }
}
