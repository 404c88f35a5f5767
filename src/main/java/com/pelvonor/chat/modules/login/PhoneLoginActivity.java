/*
 * Collects a phone number and requests a login SMS code for it. Editing the field toggles the
 * clear button and enables the get-code button only at exactly 11 trimmed characters. A click
 * checks the network, blanks the captcha values held in UserHelper.INSTANCE and calls sendSms.
 * sendSms signs the request, adds the captcha values when all three are set, and on success opens
 * VerificationCodeActivity with request code 101; a RESULT_OK from it closes this screen. The
 * captcha listener fills those UserHelper values and sends again.
 */
package com.pelvonor.chat.modules.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.ishumei.smantifraud.SmAntiFraud;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.NetworkUtil;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.VerificationCodeActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.cydatra.huanxin.R;

/**
 * Description: 输入手机号码界面
 */
public class PhoneLoginActivity extends BaseActivity {

    private EditText et_input_phone;

    private View btn_clear_phone;//清除按钮

    private TextView mGetVerificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login2);
        initTitle();
        initInputPhone();
    }

    private void initTitle() {
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
    }

    private void initInputPhone() {
        et_input_phone = (EditText) findViewById(R.id.et_input_phone);
        btn_clear_phone = findViewById(R.id.btn_clear_phone);
        btn_clear_phone.setOnClickListener(v -> et_input_phone.setText(""));
        mGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty and hides the clear button;
                // inner spaces stay, so "123 4567 8901" is 13 characters and leaves the button
                // disabled.
                btn_clear_phone.setVisibility(et_input_phone.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                if (et_input_phone.getText().toString().trim().length() == 11) {
                    mGetVerificationCode.setEnabled(true);
                } else {
                    mGetVerificationCode.setEnabled(false);
                }
            }
        });
        mGetVerificationCode.setOnClickListener(v -> {
            // The length is checked again on click because onActivityResult re-enables the button
            // whatever the field holds.
            if (et_input_phone.getText().toString().trim().length() == 11) {
                if (NetworkUtil.isNetAvailable(PhoneLoginActivity.this)) {
                    check();
                } else {
                    ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "网络不可用，请先连接网络");
                }
            } else {
                ToastUtils.getInstance().showToast(PhoneLoginActivity.this, "请输入手机号");
            }
        });
        new Handler().postDelayed(() -> OtherUtils.showSoftInputFromWindow(et_input_phone), 500);
    }

    private TCaptchaDialog dialog;

    /**
     * Blanks all three captcha values so a fresh attempt carries no captcha values left from an
     * earlier verification.
     */
    private void check() {
        UserHelper.INSTANCE.setC_appid("");
        UserHelper.INSTANCE.setC_ticket("");
        UserHelper.INSTANCE.setC_randstr("");
        sendSms();
    }

    /**
     * Dismisses any dialog still held before creating a new one, so at most one dialog from this
     * field shows; exceptions while building or showing it are caught and printed.
     */
    private void showTCaptchaDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new TCaptchaDialog(this, true, cancelListener, Constants._TCAPTCHA_ID_, captchaVerifyListener, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogInterface.OnCancelListener cancelListener = di -> ToastUtils.getInstance().showToast(this, "安全验证未通过，或被取消，请重试");

    /**
     * ret 0 stores appid, ticket and randstr in UserHelper and sends again, now with captcha
     * parameters; -1001 and any other value only show a toast. A missing key throws inside the try
     * and is printed, so nothing is sent.
     */
    private TCaptchaVerifyListener captchaVerifyListener = captchaResult -> {
        try {
            int ret = captchaResult.getInt("ret");
            if (ret == 0) {
                String.format("验证成功:%s", captchaResult.toString());
                UserHelper.INSTANCE.setC_appid(captchaResult.getString("appid"));
                UserHelper.INSTANCE.setC_ticket(captchaResult.getString("ticket"));
                UserHelper.INSTANCE.setC_randstr(captchaResult.getString("randstr"));
                sendSms();
            } else if (ret == -1001) {
                String.format("验证码加载错误:%s", captchaResult.toString());
                ToastUtils.getInstance().showToast(this, "安全验证发生意外，请重试一下");
            } else {
                String.format("用戶(可能)关闭验证码未验证成功:%s", captchaResult.toString());
                ToastUtils.getInstance().showToast(this, "安全验证未通过，或被取消，请重试");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private void sendSms() {
        // Keeps a second tap from sending a duplicate request; the error-code and network-error
        // paths enable the button again, while success leaves it off until onActivityResult.
        mGetVerificationCode.setEnabled(false);
        String phone = et_input_phone.getText().toString().trim();
        // The key is OtherUtils.md5_code over a fixed prefix, the phone and the time in seconds,
        // e.g. phone 12345678901 at second 1234 hashes the prefix followed by "123456789011234".
        long time = System.currentTimeMillis() / 1000;
        String api_key = "SMS_SALT_PLACEHOLDER" + phone + time;
        String key = OtherUtils.md5_code(api_key);
        PopLoading.getInstance().show(this);
        String param = "&type=login&phone=" + phone + "&time=" + time + "&key=" + key + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID();
        // The captcha parameters and the fixed route /user/sms are added only when all three
        // values are non-empty, which after check() means only on the resend from
        // captchaVerifyListener.
        if (!TextUtils.isEmpty(UserHelper.INSTANCE.getC_appid()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_ticket()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_randstr())) {
            param = param + "&c_id=" + UserHelper.INSTANCE.getC_appid() + "&c_ticket=" + UserHelper.INSTANCE.getC_ticket() + "&c_rand=" + UserHelper.INSTANCE.getC_randstr() + "&c_route=/user/sms";
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                ApiUtils.getApiUserSms(param),
                null,
                jsonObject -> {
                    try {
                        PopLoading.getInstance().hide(this);
                        // When showErrorCode returns true, the button is re-enabled and the code
                        // screen is not opened.
                        if (MySingleton.INSTANCE.showErrorCode(PhoneLoginActivity.this, jsonObject)) {
                            mGetVerificationCode.setEnabled(true);
                            return;
                        }
                        startVerificationCodeActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    mGetVerificationCode.setEnabled(true);
                    PopLoading.getInstance().hide(PhoneLoginActivity.this);
                    MySingleton.INSTANCE.showVolleyError(PhoneLoginActivity.this, volleyError);
                    ToastUtils.getInstance().showToast(this, "获取验证码失败，请重试");
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    private void startVerificationCodeActivity() {
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("from_type", "login");
        intent.putExtra("phone_num", et_input_phone.getText().toString().trim());
        if (getIntent() != null) {
            // Forwards the caller's user_select flag, false when absent.
            boolean isSelect = getIntent().getBooleanExtra("user_select", false);
            intent.putExtra("user_select", isSelect);
        }
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the button for any result, since sendSms left it disabled on success; only
        // request 101 with RESULT_OK closes this screen, so backing out of the code screen returns
        // here ready to retry.
        mGetVerificationCode.setEnabled(true);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        }
    }

}
