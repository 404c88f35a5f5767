package com.pelvonor.chat.thridparty.pay;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

/**
 * Creates a payment on the app's server (pay/start) for the amount rmb through a channel, for the
 * user toUid when it is >= 0; the order goes to onOrder, to be handed to the channel's pay service.
 */
final class PayOrder {

    static void create(Activity activity, String client, String rmb, long toUid, Response.Listener<JSONObject> onOrder) {
        String path = "&client=" + client + "&rmb=" + rmb + (toUid >= 0 ? "&to_uid=" + toUid : "");
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiPayStart(path), null, response -> {
            try {
                JSONObject order = MySingleton.INSTANCE.decodeJson(activity, response);
                if (order != null) {
                    onOrder.onResponse(order);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(activity, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }
}
