package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.utils.ToastUtils;

/**
 * Stand-in for Google Play billing, which this build does not carry: no purchase can be made,
 * so every payment answers "not paid" and no coins change hands.
 */
public class GooglePayHelper {

    public static void startPay(Activity activity, String rmb, PayConfigData.PayConfigBean.ChannelBean.ChannelListBean channel, long toUid) {
        ToastUtils.getInstance().showToast(activity, "未支付");
    }
}
