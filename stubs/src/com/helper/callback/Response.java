package com.helper.callback;

/**
 * Replacement for the maker's callback holder.
 */
public interface Response {

    interface SlideListener {
        void onSlideUp();

        void onSlideDown();
    }
}
