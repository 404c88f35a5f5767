package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.Collections;

/**
 * Google Play billing: the order is created on the app's server, then Google Play shows the purchase
 * of the order's product, marked with the order id. Any answer but a purchase is shown as unpaid; a
 * payment shows in the balance, which the recharge page reloads when it comes back.
 */
public class GooglePayHelper {

    public static void startPay(Activity activity, String rmb, PayConfigData.PayConfigBean.ChannelBean.ChannelListBean channel, long toUid) {
        PayOrder.create(activity, channel.getClient(), rmb, toUid, order -> {
            BillingClient[] client = new BillingClient[1];
            client[0] = BillingClient.newBuilder(activity)
                    .setListener((result, purchases) -> going(activity, client[0], ok(result)))
                    .enablePendingPurchases()
                    .build();
            client[0].startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (going(activity, client[0], ok(result))) {
                        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(order.optString("product_id"))
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build();
                        client[0].queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                                (details, list) -> activity.runOnUiThread(() -> {
                                    if (going(activity, client[0], ok(details) && !list.isEmpty())) {
                                        BillingFlowParams.ProductDetailsParams item = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(list.get(0)).build();
                                        going(activity, client[0], ok(client[0].launchBillingFlow(activity, BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(Collections.singletonList(item))
                                                .setObfuscatedAccountId(order.optString("order_id"))
                                                .build())));
                                    }
                                }));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        });
    }

    private static boolean ok(BillingResult result) {
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /** Goes on when Google Play's answer allows it; otherwise ends the connection and shows unpaid. */
    private static boolean going(Activity activity, BillingClient client, boolean ok) {
        if (!ok) {
            client.endConnection();
            ToastUtils.getInstance().showToast(activity, "未支付");
        }
        return ok;
    }
}
