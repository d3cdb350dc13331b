/*
 * RecyclerView adapter for result rows that hands every tap to its listener as a position and an
 * action code. The listener looks the position up in the same list it passed in, which the adapter
 * displays without copying. Both the row and its icon get fresh click listeners on each bind.
 */
package letest.ncertbooks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.R;
import letest.ncertbooks.model.ResultItem;

/**
 * Rows of results: a tap on the row reports type 2, a tap on its link button type 0.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {

    private final ArrayList<ResultItem> items;
    private final ItemClickListener listener;

    public ResultAdapter(ArrayList<ResultItem> items, ItemClickListener listener, String title) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // The icon view also serves as the link button and always shows the share drawable.
        holder.linkView.setImageResource(R.drawable.ic_share);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index at bind time; the listener resolves it against its own
                // list.
                listener.onItemAction(position, 2);
            }
        });
        holder.linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both views come from category_item, the same row layout the other adapters inflate.
     */
    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView linkView;

        ResultHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            linkView = itemView.findViewById(R.id.imgView);
        }
    }

    /**
     * Implemented by the screen that owns the list; type tells a row tap from an icon tap.
     */
    public interface ItemClickListener {
        void onItemAction(int position, int type);
    }
}
