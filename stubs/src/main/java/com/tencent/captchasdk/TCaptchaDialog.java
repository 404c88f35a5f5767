// Stand-in for the Tencent captcha SDK dialog com.tencent.captchasdk.TCaptchaDialog. Instead of the web puzzle
// it shows one "Verify" button; pressing it closes the dialog and reports {"ret":0,"appid","ticket","randstr"}
// to the listener, the ticket being 64 hex digits from 32 random bytes and randstr "@" plus 6 random hex digits
// (the server stand-in checks the ticket). Cancelling (back or outside) reaches the OnCancelListener as with
// any cancelable Dialog.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class TCaptchaDialog extends Dialog {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, boolean cancelable, OnCancelListener cancelListener, String appId,
                          TCaptchaVerifyListener listener, String mapJson) {
        super(context, cancelable, cancelListener);
        this.appId = appId == null ? "" : appId;
        this.listener = listener;
        Button verify = new Button(context);
        verify.setText("Verify");
        verify.setOnClickListener(v -> verify());
        setContentView(verify);
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private void verify() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0).put("appid", appId).put("ticket", randomHex(32)).put("randstr", "@" + randomHex(3));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dismiss();
        if (listener != null) listener.onVerifyCallback(result);
    }
}
