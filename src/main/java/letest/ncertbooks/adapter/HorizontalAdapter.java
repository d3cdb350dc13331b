/*
 * RecyclerView adapter that shows each featured item as a title with a fixed icon. On a tap it
 * starts ImportantInfoDesActivity with the item's id and title as extras. It reads the caller's
 * list directly, so the caller must notify it after changing the list.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import letest.ncertbooks.ImportantInfoDesActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.model.FeaturedItem;

/**
 * Cards of featured articles; a tap opens the article.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.FeaturedHolder> {

    private final Context context;
    /**
     * The caller's list is used as given, and its order is the display order.
     */
    private final ArrayList<FeaturedItem> items;

    public HorizontalAdapter(Context context, ArrayList<FeaturedItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FeaturedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeaturedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedHolder holder, int position) {
        final FeaturedItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Every card gets the same drawable; it is set again on each bind because holders are
        // reused.
        holder.iconView.setImageResource(R.drawable.important_info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured per bind, so a recycled holder opens the item it currently
                // shows.
                Intent intent = new Intent(context, ImportantInfoDesActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding does no findViewById.
     */
    static class FeaturedHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView iconView;

        FeaturedHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imgView);
        }
    }
}
