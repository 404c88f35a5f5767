package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonor.chat.customview.webview.MyWebView;

/**
 * Web payment: the channel's pay page from the server opens in the in-app web view with the
 * amount (and the receiving user when paying for someone else, toUid >= 0). Whether anything is
 * paid is up to that page and the server.
 */
public class H5PayHelper {

    public void startPay(Activity activity, String rmb, String payUrl, long toUid) {
        if (activity == null || TextUtils.isEmpty(payUrl)) {
            return;
        }
        String url = payUrl + (payUrl.contains("?") ? "&" : "?") + "rmb=" + rmb;
        if (toUid >= 0) {
            url += "&to_uid=" + toUid;
        }
        MyWebView.getInstance().setPayUrl(url).show(activity);
    }
}
