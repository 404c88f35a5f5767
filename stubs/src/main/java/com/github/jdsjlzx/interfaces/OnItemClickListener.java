// Stand-in for LRecyclerView's com.github.jdsjlzx.interfaces.OnItemClickListener (taps and long
// presses on items); position is the wrapped adapter's position (headers not counted).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    /** A default, so callers may also pass onItemClick alone as a lambda. */
    default void onItemLongClick(View view, int position) {
    }
}
