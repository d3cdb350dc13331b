/*
 * Shows DailyUpdateItem rows through the NativeAdsListAdapter base, binding each row's title,
 * subtitle, optional view count, bookmark star and a Picasso thumbnail. Each row lets the user
 * open the full entry, toggle its bookmark, share its description as plain text, or delete it
 * after a confirmation dialog. Bookmark and delete changes are written through the app's
 * ContentCache by execute, and the items list is then edited in place. Load-more requests from the
 * base class are forwarded to LoadMoreListener. OnReachedEndListener is fired from binding, based
 * on how the bound ids compare with the one bound before.
 */
package letest.ncertbooks.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.NativeAdsListAdapter;
import com.helper.util.OnCustomLoadMore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import letest.ncertbooks.App;
import letest.ncertbooks.DailyUpdateFullDesActivity;
import letest.ncertbooks.R;
import letest.ncertbooks.data.ContentCache;
import letest.ncertbooks.model.DailyUpdateItem;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;

public class DailyUpdateAdapter extends NativeAdsListAdapter {

    private Context context;
    private ArrayList<DailyUpdateItem> items;
    /**
     * Layout resource that onAbstractCreateViewHolder inflates for each row. The constructor
     * replaces the default 0.
     */
    private int layoutId = 0;
    /**
     * Read once from the build flavour at construction, so view counts follow that value for the
     * adapter's whole life.
     */
    private final boolean statsEnabled;
    private final LoadMoreListener loadMoreListener;
    /**
     * Id of the item bound most recently. Because it starts at 0, the first bind fires the end
     * listener only if its id is negative.
     */
    private int lastSeenId = 0;
    private OnReachedEndListener endListener;

    public DailyUpdateAdapter(
            Activity context,
            ArrayList<DailyUpdateItem> items,
            int layoutId,
            final LoadMoreListener loadMoreListener,
            OnReachedEndListener endListener
    ) {
        // The base receives the fixed daily_update_item layout, while rows are inflated from
        // layoutId. The anonymous callback forwards load-more to the listener, and its null check
        // lets callers pass no listener.
        super(context, items, R.layout.daily_update_item, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
        this.loadMoreListener = loadMoreListener;
        this.endListener = endListener;
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        this.statsEnabled = SupportUtil.isEnableStatsInCurrentFlavour(context);
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DailyUpdateViewHolder(itemView);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips any holder that onAbstractCreateViewHolder did not create.
        if (holder instanceof DailyUpdateViewHolder) {
            DailyUpdateViewHolder dailyHolder = (DailyUpdateViewHolder) holder;

            dailyHolder.titleView.setText(items.get(position).getTitle());
            dailyHolder.subtitleView.setText(items.get(position).getSubTitle());

            // The count shows only when stats are enabled and the count is above 0. Otherwise the
            // view is GONE, so it takes no space.
            if (statsEnabled && items.get(position).getViewCount() > 0) {
                dailyHolder.countView.setText(context.getString(R.string.view, items.get(position).getFormattedViewCount()));
                dailyHolder.countView.setVisibility(View.VISIBLE);
            } else {
                dailyHolder.countView.setVisibility(View.GONE);
            }

            // Bookmark state 1 shows the yellow star, and any other value shows the dark star.
            int icon = items.get(position).getBookmarkState() == 1 ? R.drawable.ic_daily_updated_yellow_star : R.drawable.ic_daily_updated_dark_star;
            dailyHolder.bookmarkIcon.setImageResource(icon);

            // Strips "api/v7/" from the stored base URL. A base of "X/api/v7/" with image "a.png"
            // gives "X/uploads/images/a.png".
            String baseUrl = AppPreferences.getBaseUrl(App.getContext()).replace("api/v7/", "");
            String imageUrl = baseUrl + "uploads/images/" + items.get(position).getImage();
            // Both the placeholder and the failure image are the app icon.
            Picasso.get().load(imageUrl).placeholder(R.drawable.ncert_icon).error(R.drawable.ncert_icon).into(dailyHolder.thumbnailView);

            dailyHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the full entry by id and cat_id, then tracks the tap with the id
                    // turned into a string plus the title.
                    Intent intent = new Intent(context, DailyUpdateFullDesActivity.class);
                    intent.putExtra("id", items.get(position).getId());
                    intent.putExtra("cat_id", items.get(position).getCatId());
                    context.startActivity(intent);
                    App.getInstance().getTracker().track(items.get(position).getId() + "", items.get(position).getTitle());

                }
            });

            dailyHolder.bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the state: 1 becomes 0, and any other value becomes 1.
                    int state = items.get(position).getBookmarkState() == 1 ? 0 : 1;

                    ContentCache cache = App.getInstance().getContentCache();
                    // The cache write is queued through execute. The in-memory update below goes
                    // ahead without waiting for it.
                    cache.execute(new Callable<Void>() {
                        @Override
                        public Void call() {
                            cache.updateBookmarkState(state, items.get(position).getId());
                            return null;
                        }
                    });

                    // A new item replaces the entry instead of changing the old one. Every field
                    // carries over, with the new bookmark state.
                    DailyUpdateItem item = new DailyUpdateItem();
                    item.setId(items.get(position).getId());
                    item.setCatId(items.get(position).getCatId());
                    item.setBookmarkState(state);
                    item.setTitle(items.get(position).getTitle());
                    item.setDescription(items.get(position).getDescription());
                    item.setSubTitle(items.get(position).getSubTitle());
                    item.setImage(items.get(position).getImage());
                    item.setViewCount(items.get(position).getViewCount());

                    // Removing and then re-adding at the same index keeps the list's order and
                    // size. notifyDataSetChanged rebinds the rows so the new star shows.
                    items.remove(position);
                    items.add(position, item);
                    notifyDataSetChanged();
                }
            });

            dailyHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Html.fromHtml turns the description's markup into plain text before sharing.
                    if (items != null && items.size() > 0) {
                        SupportUtil.share(Html.fromHtml(items.get(position).getDescription()).toString(), context);
                    }
                }
            });

            dailyHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time to the dialog.
                    showDeleteConfirmation(position);
                }
            });

            // Notify the listener once an item older than the last seen one is bound
            if (lastSeenId > items.get(position).getId()) {
                if (endListener != null) {
                    endListener.onReachedEnd();
                }
            }
            lastSeenId = items.get(position).getId();
        }
    }

    /**
     * Asks for confirmation before deleting the item at position. On OK, the deletion goes through
     * the cache's execute, and the item leaves the list only if deleteItem returns true. The
     * dialog closes right away without waiting for that result.
     */
    private void showDeleteConfirmation(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle("Are you Sure");
        builder.setMessage("Do you to want delete it ?");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ContentCache cache = App.getInstance().getContentCache();
                        cache.execute(new Callable<Void>() {
                            @Override
                            public Void call() {
                                if (cache.deleteItem(items.get(position).getId())) {
                                    items.remove(position);
                                    notifyDataSetChanged();
                                }
                                return null;
                            }
                        });

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Caches the row's views, which are looked up once when the row is inflated from layoutId.
     */
    public class DailyUpdateViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailView;
        private ImageView bookmarkIcon;
        private ImageView shareButton;
        private ImageView deleteButton;
        private TextView footerView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView countView;
        private CardView cardView;

        public DailyUpdateViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            subtitleView = itemView.findViewById(R.id.tvSubTittle);
            footerView = itemView.findViewById(R.id.tvTime);
            thumbnailView = itemView.findViewById(R.id.imgThumbnail);
            bookmarkIcon = itemView.findViewById(R.id.bookmark_icon);
            shareButton = itemView.findViewById(R.id.imgShare);
            deleteButton = itemView.findViewById(R.id.deleteBtn);
            countView = itemView.findViewById(R.id.imgNotes);
            cardView = itemView.findViewById(R.id.linear);

        }
    }
    /**
     * Called from the base class's load-more callback set up in the constructor.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
    /**
     * Called during binding when an item's id is lower than the id bound just before it.
     */
    public interface OnReachedEndListener {
        void onReachedEnd();
    }
}
