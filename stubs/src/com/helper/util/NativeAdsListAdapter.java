package com.helper.util;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Replacement for the maker's list adapter: rows are created and bound by the subclass, and
 * binding the last row asks for more. Its native-ads part is a stand-in: it shows no ads.
 */
public abstract class NativeAdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> list;
    private final OnCustomLoadMore loadMore;

    public NativeAdsListAdapter(Activity activity, List<?> list, int layoutRes, OnCustomLoadMore loadMore) {
        this.list = list;
        this.loadMore = loadMore;
    }

    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onAbstractCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onAbstractBindViewHolder(holder, position);
        if (position == list.size() - 1 && loadMore != null) {
            loadMore.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
