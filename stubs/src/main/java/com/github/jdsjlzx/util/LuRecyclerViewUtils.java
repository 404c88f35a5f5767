// Stand-in for LRecyclerView's com.github.jdsjlzx.util.LuRecyclerViewUtils.
package com.github.jdsjlzx.util;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class LuRecyclerViewUtils {
    /** Removes the footer views of the LRecyclerViewAdapter the list shows. */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).removeFooterViews();
        }
    }
}
