package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.utils.ToastUtils;

/**
 * Stand-in for WeChat in-app payment, which this build does not offer: every payment answers
 * "not paid" and no coins change hands.
 */
public class WeChatPayHelper {

    public void startPay(Activity activity, String rmb, PayConfigData.PayConfigBean.ChannelBean.ChannelListBean channel, long toUid) {
        ToastUtils.getInstance().showToast(activity, "未支付");
    }
}
