// Stand-in for the QQ open SDK class com.tencent.tauth.Tencent (QQ sign-in and share). QQ is not available on
// this device: login and share report onError(UiError(-1, ...)) on the main thread, so sign-in never succeeds,
// and no activity result is ever QQ's.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    static final String NOT_AVAILABLE = "QQ is not available on this device";
    private final QQToken token;

    private Tencent(String appId) { token = new QQToken(appId); }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

    static void fail(IUiListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, NOT_AVAILABLE, null)));
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) { fail(listener); }

    public void logout(Context context) { token.setAccessToken(null, "0"); token.setOpenId(null); }

    public boolean isSessionValid() { return token.isSessionValid(); }

    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken, expiresIn); }

    public void setOpenId(String openId) { token.setOpenId(openId); }

    public QQToken getQQToken() { return token; }

    public void handleLoginData(Intent data, IUiListener listener) { }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) { return false; }
}
