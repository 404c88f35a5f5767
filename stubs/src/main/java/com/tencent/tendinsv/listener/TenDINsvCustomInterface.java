// Stand-in for the one-key login SDK click callback of a custom view added to the authorisation page.
package com.tencent.tendinsv.listener;

import android.content.Context;
import android.view.View;

public interface TenDINsvCustomInterface {
    void onClick(Context context, View view);
}
