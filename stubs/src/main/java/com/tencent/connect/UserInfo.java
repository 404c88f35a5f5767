// Stand-in for the QQ open SDK class com.tencent.connect.UserInfo (QQ profile request). QQ is not available, so
// the request reports onError on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) { }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ is not available on this device", null)));
    }
}
