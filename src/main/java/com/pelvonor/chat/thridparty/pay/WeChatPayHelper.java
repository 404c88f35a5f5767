package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat in-app payment: the order is created on the app's server and WeChat is sent a pay request
 * built from it. A request WeChat does not take is shown as unpaid; a payment shows in the balance,
 * which the recharge page reloads when it comes back.
 */
public class WeChatPayHelper {

    public void startPay(Activity activity, String rmb, PayConfigData.PayConfigBean.ChannelBean.ChannelListBean channel, long toUid) {
        PayOrder.create(activity, channel.getClient(), rmb, toUid, order -> {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants._WE_CHAT_APP_ID_, true);
            api.registerApp(Constants._WE_CHAT_APP_ID_);
            if (!api.sendReq(payReq(order))) {
                ToastUtils.getInstance().showToast(activity, "未支付");
            }
        });
    }

    private static PayReq payReq(JSONObject order) {
        PayReq req = new PayReq();
        req.appId = order.optString("appid");
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.packageValue = order.optString("package");
        req.sign = order.optString("sign");
        return req;
    }
}
