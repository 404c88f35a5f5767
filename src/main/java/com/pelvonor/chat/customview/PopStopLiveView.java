/*
 * Asks the user for a duration and a text for a room, then sends them to the server as one GET
 * request. setRoomId() is chained on the shared object before show(), which builds a fresh Dialog
 * offering 1, 7, 30 or 365 days. The yes button reads the text and calls request(), which shows
 * the shared loading dialog, builds the URL and queues a JsonObjectRequest. The response handler
 * toasts any msg field and closes the dialog, while an error only hides the loading dialog.
 * room_id and stop_days live on the object, so both carry over from one show to the next.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PopStopLiveView {
    private Dialog win;
    private static PopStopLiveView _instance;
    /**
     * Sent as is when setRoomId() is not called first.
     */
    private long room_id = 0;
    /**
     * Starts at the second choice; no code here resets it or _instance, so the value chosen in one
     * dialog is what a later dialog sends unless another choice is tapped.
     */
    private int stop_days = 7;
    public static PopStopLiveView getInstance() {
        if (_instance == null)
            _instance = new PopStopLiveView();
        return _instance;
    }

    public PopStopLiveView setRoomId(long room_id) {
        this.room_id = room_id;
        return this;
    }

    public void show(final Context context) {
        // With a live Activity, any earlier dialog is dismissed and dropped, so each such show()
        // builds a new one bound to this context.
        if ((win!=null)&&(context instanceof Activity)&&!((Activity) context).isFinishing()) {
            if (win != null&&win.getContext()!=null) {
                win.dismiss();
                win = null;
            }
        }
        if (win == null) {
            final ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customview_stop_live_view, null);
            win = new Dialog(context, R.style.Dialog_Fullscreen);
            win.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(rootView);
            win.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            // The yes button does not dismiss; the dialog stays open until the response handler
            // closes it.
            win.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(context);
                }
            });
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // win keeps the dismissed dialog; the next show() replaces it.
                    win.dismiss();
                }
            });
            win.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row sets stop_days and checks its own radio button while unchecking the
                    // other three by hand; for example, item3 gives 30 days and checks img3.
                    stop_days = 1;
                    ((RadioButton) rootView.findViewById(R.id.img1)).setChecked(true);
                    ((RadioButton) rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 7;
                    ((RadioButton) rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img2)).setChecked(true);
                    ((RadioButton) rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 30;
                    ((RadioButton) rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img3)).setChecked(true);
                    ((RadioButton) rootView.findViewById(R.id.img4)).setChecked(false);
                }
            });
            win.findViewById(R.id.item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop_days = 365;
                    ((RadioButton) rootView.findViewById(R.id.img1)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img2)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img3)).setChecked(false);
                    ((RadioButton) rootView.findViewById(R.id.img4)).setChecked(true);
                }
            });
        }
        if((context instanceof Activity)&&!((Activity) context).isFinishing()&&!win.isShowing())
            win.show();
    }

    private void send(final Context context) {
        // An empty text is sent as an empty content value.
        EditText editText = win.findViewById(R.id.content);
        String content = editText.getText().toString();
        request(context, content);
    }

    private void request(final Context context,final String content) {
        PopLoading.getInstance().setText("\u5904\u7406\u4e2d").show(context);
        String encodedContent;
        try {
            // Every Java platform must support UTF-8, so the raw fallback is not reached in
            // practice.
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        // For room 42, 30 days and the text "a b", the query part is "&uid=42&day=30&content=a+b",
        // since URLEncoder turns a space into '+'.
        final String url = ApiUtils.getApiRoomStop("&uid=" + room_id + "&day=" + stop_days + "&content=" + encodedContent);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.getInstance().hide(context);
                    // When decodeJson() returns null, there is no toast and the dialog stays open.
                    JSONObject obj = MySingleton.INSTANCE.decodeJson(context,response);
                    if (obj != null) {
                        if (obj.has("msg")) {
                            ToastUtils.getInstance().showToast(context,obj.getString("msg"));
                        }
                        if (win != null && win.isShowing()) {
                            // With a finishing Activity, the dialog is neither dismissed nor
                            // cleared here.
                            if(!((Activity) context).isFinishing()) {
                                win.dismiss();
                                win = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog stays open, so the user can send again.
                PopLoading.getInstance().hide(context);
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }
}
