package letest.ncertbooks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.App;
import letest.ncertbooks.R;
import letest.ncertbooks.adapter.HorizontalAdapter;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.model.FeaturedItem;
import letest.ncertbooks.utils.WrapContentLinearLayoutManager;

/**
 * Use the {@link FeaturedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FeaturedFragment extends Fragment implements View.OnClickListener {
    private ArrayList<FeaturedItem> items=new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private FeaturedListener listener;
    private TextView emptyText;



    public static FeaturedFragment newInstance() {

        return new FeaturedFragment();
    }

    public FeaturedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_featured_item, container, false);
        // The load is asynchronous. The adapter built in setupViews wraps this same items list, so
        // it shows what the cache task loaded once onComplete copies it in.
        loadItems();
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        emptyText = view.findViewById(R.id.featured_empty_text);
        RecyclerView studyRecyclerview = view.findViewById(R.id.study_recyclerview);
        studyRecyclerview.setHasFixedSize(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        studyRecyclerview.setLayoutManager(layoutManager);

        // Shares the items list that loadItems's onComplete fills.
        adapter = new HorizontalAdapter(getActivity(), items);

        studyRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FeaturedListener. Attaching to any other context throws.
        if (context instanceof FeaturedListener) {
            listener = (FeaturedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Reads the cache inside a transaction off the main thread into this load's own list. On
     * completion, items takes that list and the adapter is refreshed, only if the adapter exists.
     */
    public void loadItems() {
        final ArrayList<FeaturedItem> loaded = new ArrayList<>();

        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final ContentCache contentCache = App.getInstance().getContentCache();
                contentCache.runInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        contentCache.fetchFeaturedItems(loaded);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                if (adapter!=null){
                    items.clear();
                    items.addAll(loaded);
                    adapter.notifyDataSetChanged();
                    // The empty text is only ever shown here, never hidden again.
                    if(items.size()==0){
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface FeaturedListener {


    }



}
