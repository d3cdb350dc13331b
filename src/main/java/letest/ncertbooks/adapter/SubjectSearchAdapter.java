/*
 * Lists HomeItem subjects, each with a coloured initial badge and bar, filters them by title,
 * highlights query words, and opens a screen chosen by id when a row is tapped. Two lists work
 * together. allItems is the filter's source, copied at construction and replaced by setItems.
 * displayList is the caller's own list, which binding and counting read and which publishResults
 * clears and refills. New items from setItems therefore show only after a filter pass runs.
 * setSearchQuery sets the highlighted words apart from the filter constraint, and
 * ItemCountListener gets the row count after each publish.
 */
package letest.ncertbooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import letest.ncertbooks.BooksActivity;
import letest.ncertbooks.MCQSubjectActivity;
import letest.ncertbooks.NewSubjectsActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.SubjectsActivity;
import letest.ncertbooks.VideoListActivity;
import letest.ncertbooks.activity.SectionClassActivity;
import letest.ncertbooks.activity.SubjectDymaicallyWiseDataActivity;
import letest.ncertbooks.activity.SubjectWiseDataActivity;
import letest.ncertbooks.model.HomeItem;
import letest.ncertbooks.utils.Constants;

public class SubjectSearchAdapter extends RecyclerView.Adapter<SubjectSearchAdapter.SubjectViewHolder> implements Filterable {

    /**
     * Full source that every filter pass searches. It is a separate copy, so filtering never
     * shrinks it.
     */
    public final ArrayList<HomeItem> allItems;
    /**
     * The very list given to the constructor, so each publish also changes the caller's list.
     */
    private final ArrayList<HomeItem> displayList;
    private Context context;
    private String searchQuery;
    private ItemCountListener itemCountListener;

    public SubjectSearchAdapter(Context context, ArrayList<HomeItem> items) {
        this.displayList = items;
        this.context = context;
        this.allItems = new ArrayList<>(items);
    }

    /**
     * Replaces only the filter source and notifies nothing. Rows stay as they are until the next
     * filter call publishes.
     */
    public void setItems(List<HomeItem> items) {
        allItems.clear();
        allItems.addAll(items);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SubjectSearchAdapter setItemCountListener(ItemCountListener itemCountListener) {
        this.itemCountListener = itemCountListener;
        return this;
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item, parent, false);
        return new SubjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        Log.e("POsition ", position + " ");
        holder.titleView.setText(displayList.get(position).getTitle());
        // An empty title gives an empty badge, which avoids substring failing on "". Otherwise the
        // badge shows the first character.
        if (displayList.get(position).getTitle().length() > 0) {
            holder.initialView.setText(displayList.get(position).getTitle().substring(0, 1));
        } else {
            holder.initialView.setText("");
        }
        // Colour depends only on position. For example, position 10 fails 10 % 9 == 0 but meets
        // (10 - 1) % 9 == 0, so it gets the same colour as position 1.
        int color = Color.parseColor(colorForPosition (position));
        // Tints the badge background with SRC_ATOP, which keeps its shape and replaces its colour.
        setColorFilter(holder.initialView.getBackground(), color);

        holder.colorBar.setBackgroundColor(color);

        // Highlight search query using Spannable
        highlightMatches(holder, displayList.get(position).getTitle());

        holder.itemLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Returns early when a later filter has left the list shorter than the position
                // captured at bind time.
                if (displayList == null || displayList.size() <= position){
                    return;
                }
                // Checks run in order and the first match wins. Fixed ids come first, then the
                // tabs flag, then the class lists in Constants.
                if (displayList.get(position).getId() == 1150){
                    Intent intent = new Intent(context, MCQSubjectActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("title", displayList.get(position).getTitle());
                    intent.putExtra("cat_id", 1150);
                    context.startActivity(intent);
                }
                else if (displayList.get(position).getId() == 1429){
                    Intent intent = new Intent(context, SectionClassActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("cat_id", displayList.get(position).getId());
                    context.startActivity(intent);
                }else if (displayList.get(position).getId() == 11948 || displayList.get(position).getId() == 25605 || displayList.get(position).getId() == 25699){
                    Intent intent = new Intent(context, NewSubjectsActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("title", displayList.get(position).getTitle());
                    intent.putExtra("classid", displayList.get(position).getId());
                    // True for 25605 and 25699, and false for 11948.
                    intent.putExtra("is_ranking_enable", displayList.get(position).getId() == 25605 ||
                            displayList.get(position).getId() == 25699);
                    context.startActivity(intent);
                }else if (displayList.get(position).getId() == 2679){
                    Intent intent = new Intent(context, BooksActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("subjectId", displayList.get(position).getId());
                    intent.putExtra("subjectName", "CBSE SYLLABUS");
                    intent.putExtra("miscellaneous", false);
                    intent.putExtra("isShowRecentDownloaded",false);
                    context.startActivity(intent);
                }else if (displayList.get(position).getId() == 13662) {
                    Intent intent = new Intent(context, VideoListActivity.class);
                    intent.putExtra("cat_id", displayList.get(position).getId());
                    intent.putExtra("host_type", "translater_host");
                    intent.putExtra("title", displayList.get(position).getTitle());
                    context.startActivity(intent);
                }else if (displayList.get(position).getId() == 8396){
                    Intent intent = new Intent(context, SubjectWiseDataActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("classid", displayList.get(position).getId());
                    intent.putExtra("tabs_show", true);
                    intent.putExtra("title", displayList.get(position).getTitle());
                    context.startActivity(intent);
                }else if (displayList.get(position).isTabsShow()){
                    Intent intent = new Intent(context, SubjectDymaicallyWiseDataActivity.class);
                    intent.putExtra("classid", displayList.get(position).getId());
                    intent.putExtra("tabs_show", true);
                    intent.putExtra("title", displayList.get(position).getTitle());
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    context.startActivity(intent);
                } else if (!Constants.getclassWithoutSubjects().contains(displayList.get(position).getId())){
                    Intent intent = new Intent(context, SubjectsActivity.class);
                    intent.putExtra("tag_download", displayList.get(position).getTitle());
                    intent.putExtra("title", displayList.get(position).getTitle());
                    // True only for ids 7162 and 7163.
                    intent.putExtra("IS_CONTENT_ARTICLE", displayList.get(position).getId() == 7163 || displayList.get(position).getId() == 7162);
                    intent.putExtra("classid", displayList.get(position).getId());
                    // The extra is added only for ids in the subjects list. For all others it is
                    // absent, not false.
                    if (Constants.getSubjects().contains(displayList.get(position).getId())){
                        intent.putExtra("isSubjectAgainOpen", true);
                    }
                    context.startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * Gives the same SRC_ATOP tint on every API level. API 29+ uses BlendModeColorFilter and older
     * levels use the PorterDuff overload. The drawable must be non-null.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    // Cycles through nine colours by position
    private String colorForPosition(int position) {
        // For k from 0 to 8, each branch tests whether position minus k divides by 9, so every
        // non-negative position lands in one branch. For example, 20 fails k=0 and k=1, then
        // matches at k=2, since 18 % 9 == 0.
        String color = "#7E17E0";
        if (position % 9 == 0) {
            color = "#7E17E0";
        } else if (position == 1 || (position - 1) % 9 == 0) {
            color = "#FF668F";
        } else if (position == 2 || (position - 2) % 9 == 0) {
            color = "#FD5E41";
        } else if (position == 3 || (position - 3) % 9 == 0) {
            color = "#02D676";
        } else if (position == 4 || (position - 4) % 9 == 0) {
            color = "#FFBA46";
        } else if (position == 5 || (position - 5) % 9 == 0) {
            color = "#FF5E42";
        } else if (position == 6 || (position - 6) % 9 == 0) {
            color = "#FEBB46";
        } else if (position == 7 || (position - 7) % 9 == 0) {
            color = "#097166";
        } else if (position == 8 || (position - 8) % 9 == 0) {
            color = "#AD40FE";
        }

        return color;
    }
    /**
     * Lowercases with the default locale, and a null query throws. It affects only rows bound
     * after the call and notifies nothing.
     */
    public void setSearchQuery(String query) {
        this.searchQuery = query.toLowerCase(Locale.getDefault());
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    /**
     * Under Filter's contract, performFiltering runs off the main thread and reads allItems, while
     * publishResults runs on the main thread and writes displayList.
     */
    private final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<HomeItem> filteredList = new ArrayList<>();

            // A null or empty constraint shows every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                // The constraint is trimmed and lowercased but the titles are only lowercased, so
                // this is a plain substring test: "sci" matches "Science".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (HomeItem item : allItems) {
                    if (item.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and then refills. If results.values is null, the list stays empty.
            displayList.clear();
            notifyDataSetChanged();
            if (results.values != null) {
                displayList.addAll((List<HomeItem>) results.values);
                notifyDataSetChanged();
            }
            // Fires after every publish, including when the count is 0.
            if (itemCountListener != null) {
                itemCountListener.onItemCountChanged(getItemCount());
            }
        }
    };

    /**
     * Colours the first occurrence of each space-separated query word in the title. Offsets found
     * in the lowercased title are applied to the displayed text, so query "sci" on "Science"
     * colours characters 0 to 3. Any exception is caught and printed, and the title is left as it
     * was.
     */
    private void highlightMatches(@NonNull SubjectViewHolder holder, String fullText) {
        try {
            fullText = fullText.toLowerCase(Locale.getDefault());

            // Built from the plain title just set in onBindViewHolder, so highlights from a reused
            // row don't carry over.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(holder.titleView.getText());

            // With no query set, the plain title stays as it is.
            if (searchQuery == null) {
                return;  // Exit if no search query is provided
            }

            // Split the search query into individual words
            String[] searchWords = searchQuery.split(" ");

            for (String word : searchWords) {
                if (fullText.contains(word)) { // check if it contains the query
                    // indexOf finds only the first match, so a word that appears twice is coloured
                    // once.
                    int start = fullText.indexOf(word);
                    int end = start + word.length();

                    // Apply color highlight for each matched word
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E8970F")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Now set the spannable back to the TextView to apply the changes
                    holder.titleView.setText(spannable, TextView.BufferType.SPANNABLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // Log any exceptions
        }
    }

    /**
     * Looks up the title, initial badge, colour bar and clickable layout once per row.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private final View colorBar;
        private TextView initialView;
        private View itemLayout;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            initialView = itemView.findViewById(R.id.imgView);
            colorBar = itemView.findViewById(R.id.linear_color);
            itemLayout = itemView.findViewById(R.id.linear);
        }
    }

    /**
     * Receives the row count after each filter publish.
     */
    public interface ItemCountListener {
        void onItemCountChanged(int itemCount);
    }
}
