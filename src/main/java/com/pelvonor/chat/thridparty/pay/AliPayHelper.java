package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.pelvonor.chat.utils.ToastUtils;

/**
 * Stand-in for the Alipay app payment, which this build does not carry: every payment answers
 * "not paid" and no coins change hands.
 */
public class AliPayHelper {

    public void startPay(Activity activity, String rmb, String payUrl, long toUid) {
        ToastUtils.getInstance().showToast(activity, "未支付");
    }
}
