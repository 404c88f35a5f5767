// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (2.0.x API): makes and fills one page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
