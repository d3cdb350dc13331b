/*
 * RecyclerView adapter that renders the caller's SubjectItem list as rows, each with a title and
 * an icon chosen by item type, and passes the tapped item to a SubjectClickListener. The grid flag
 * is read at each bind to decide whether icon and title sit side by side or stacked. The list is
 * read directly, so callers refill it and then notify the adapter.
 */
package letest.ncertbooks.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.R;
import letest.ncertbooks.model.SubjectItem;

/**
 * Rows of subjects and books; a tap is handed to the listener.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectHolder> {

    private final ArrayList<SubjectItem> items;
    private final SubjectClickListener listener;
    /**
     * Defaults to a row layout. A change affects only rows bound afterwards, so the caller must
     * notify the adapter for visible rows to follow.
     */
    private boolean gridLayout = false;

    public SubjectAdapter(Activity activity, ArrayList<SubjectItem> items, int type, SubjectClickListener listener,
                          String tagDownload, String subjectName) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * In a grid each cell shows its icon above its title.
     */
    public void setGridLayout(boolean gridLayout) {
        this.gridLayout = gridLayout;
    }

    @NonNull
    @Override
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        final SubjectItem item = items.get(position);
        // The row layout must place imgView directly inside a LinearLayout, or the orientation
        // cast below fails. Orientation is set on every bind because recycled holders keep the
        // last value.
        holder.titleView.setText(item.getTitle());
        // a subject level shows the book icon, a book or file the paper icon
        holder.iconView.setImageResource(item.getItemType() == 0 ? R.drawable.ncert_icon : R.drawable.ncert_books);
        ((LinearLayout) holder.iconView.getParent()).setOrientation(gridLayout ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final per bind, so the listener always receives the object this row
                // displays.
                listener.onSubjectClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SubjectHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView iconView;

        SubjectHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imgView);
        }
    }

    /**
     * Implemented by the screens, which decide what a tapped subject opens.
     */
    public interface SubjectClickListener {
        void onSubjectClick(SubjectItem subjectItem);
    }
}
