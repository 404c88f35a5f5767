// Stand-in for the carrier one-key login SDK class com.tencent.tendinsv.OneKeyLoginManager. This device has no
// carrier one-key login: init, getPhoneInfo and openLoginAuth report code 1023 with a "not available" text to
// their listeners on the main thread, so the authorisation page never opens and no login token is issued.
package com.tencent.tendinsv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.OneKeyLoginListener;
import com.tencent.tendinsv.listener.OpenLoginAuthListener;
import com.tencent.tendinsv.tool.TenDINsvUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE_TEXT = "one-key login is not available on this device";
    private final Handler main = new Handler(Looper.getMainLooper());
    private TenDINsvUIConfig config, landscapeConfig;
    private boolean loadingVisible = true;

    public static OneKeyLoginManager getInstance() { return INSTANCE; }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) main.post(() -> listener.getInitStatus(NOT_AVAILABLE, NOT_AVAILABLE_TEXT));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) main.post(() -> listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_TEXT));
    }

    public void setAuthThemeConfig(TenDINsvUIConfig config, TenDINsvUIConfig landscapeConfig) {
        this.config = config;
        this.landscapeConfig = landscapeConfig;
    }

    public void setLoadingVisibility(boolean visible) { loadingVisible = visible; }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) main.post(() -> openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_TEXT));
    }
}
