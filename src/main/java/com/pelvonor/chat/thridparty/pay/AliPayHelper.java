package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.Map;

/**
 * Alipay app payment: the order is created on the app's server and its order string handed to
 * Alipay. Anything but Alipay's "9000" (paid) is shown as unpaid; a payment shows in the balance,
 * which the recharge page reloads when it comes back.
 */
public class AliPayHelper {

    public void startPay(Activity activity, String rmb, String payUrl, long toUid) {
        PayOrder.create(activity, "ali_app", rmb, toUid, order -> new Thread(() -> {
            // PayTask waits for Alipay's answer, so it must not run on the main thread
            Map<String, String> result = new PayTask(activity).payV2(order.optString("order_info"), true);
            if (!TextUtils.equals(result.get("resultStatus"), "9000")) {
                activity.runOnUiThread(() -> ToastUtils.getInstance().showToast(activity, "未支付"));
            }
        }).start());
    }
}
