/*
 * Binds a list of HomeItem entries to category_item rows that show a title and an icon, and turns
 * a tap on the row's card into a screen launch. The click handler picks the target activity from
 * the item's id. Id 1466 opens BooksActivity with fixed extras, id 3838 opens SubjectsActivity,
 * and every other id opens ClassesActivity. The constructor keeps the caller's list by reference,
 * so binding and counting always read that same list.
 */
package letest.ncertbooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.BooksActivity;
import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.SubjectsActivity;
import letest.ncertbooks.model.HomeItem;

/**
 * Lists top-level categories and opens a screen by id. Its row layout, category_item, holds the
 * CardView R.id.linear with the icon and the title.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The caller's own list, read on every bind and count. Changes to it appear only once the
     * caller notifies the adapter.
     */
    private ArrayList<HomeItem> items;
    /**
     * Serves as both the Intent source and the object that starts activities. No new-task flag is
     * added, so an Activity context is expected.
     */
    private Context context;

    public CategoryAdapter(Context context, ArrayList<HomeItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.iconView.setImageResource(items.get(position).getImageResId());

        // Each bind sets a fresh listener, replacing the one left by the holder's previous item.
        // The listener uses the position captured at bind time.
        holder.cardView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // For example, id 1466 opens BooksActivity with subjectId 1466, subjectName
                // "Miscellaneous", the miscellaneous flag true and isShowRecentDownloaded false.
                if (items.get(position).getId() == 1466){
                    Intent intent = new Intent(context, BooksActivity.class);
                    intent.putExtra("subjectId", 1466);
                    intent.putExtra("subjectName", "Miscellaneous");
                    intent.putExtra("miscellaneous", true);
                    intent.putExtra("isShowRecentDownloaded",false);
                    context.startActivity(intent);
                }
                else if (items.get(position).getId() == 3838){
                    Intent intent= new Intent(context, SubjectsActivity.class);
                    intent.putExtra("classid", items.get(position).getId());
                    intent.putExtra("title", items.get(position).getTitle());
                    context.startActivity(intent);
                }else{
                    // Any other id, say 10, opens ClassesActivity with langids 10, the item's
                    // title and its tabs flag.
                    Intent intent = new Intent(context, ClassesActivity.class);
                    intent.putExtra("langids", items.get(position).getId());
                    intent.putExtra("title", items.get(position).getTitle());
                    intent.putExtra("tabs_show", items.get(position).isTabsShow());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Looks up the title, icon and clickable card once per row, so binding does no view searches.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private CardView cardView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imgView);
            cardView = itemView.findViewById(R.id.linear);
        }
    }
}
