// Stand-in for LRecyclerView's com.github.jdsjlzx.interfaces.OnLoadMoreListener (called at the list's end).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
