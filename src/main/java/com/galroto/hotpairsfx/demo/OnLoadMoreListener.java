package com.galroto.hotpairsfx.demo;

/**
 * A callback method used to load more data.
 */
public interface OnLoadMoreListener {
    /**
     * Invoked when more data should be loaded; takes no arguments and returns nothing.
     */
    void onLoadMore();
}
