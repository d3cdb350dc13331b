package com.helper.util;

/**
 * Replacement for the maker's load-more callback.
 */
public interface OnCustomLoadMore {
    void onLoadMore();
}
