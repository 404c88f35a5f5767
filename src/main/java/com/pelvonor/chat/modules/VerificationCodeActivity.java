/*
 * Screen where the user types a six-digit SMS code for one of three flows, chosen by the from_type
 * extra: login, binding a phone, or checking the current phone. On open it shows the number,
 * raises the keyboard and starts a 60-second resend countdown run by mHandler. Tapping the
 * countdown label once it is enabled asks for a new SMS. A full code starts the flow's request:
 * login goes through UserHelper, whose login listener set here opens MainActivity, while bind and
 * check send their own requests. A captcha callback can store captcha values in UserHelper and
 * resend the login SMS with them attached.
 */
package com.pelvonor.chat.modules;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.PhoneBandActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class VerificationCodeActivity extends BaseActivity {

    public final static String PHONE_NUM = "phone_num";
    public final static String FROM_TYPE = "from_type";
    public final static String FROM_TYPE_LOGIN = "login";
    public final static String FROM_TYPE_BIND = "bind";
    public final static String FROM_TYPE_CHECK = "check";

    /**
     * Not read anywhere in this class.
     */
    public final static int REQUEST_CODE = 101;
    /**
     * Boolean extra; when it is true, onCreate skips registering the login listener.
     */
    public final static String USER_SELECT = "user_select";
    private String phoneNum;
    private String fromType;
    private CustomVerificationCodeEditTextView et_verification_code;
    private TextView tv_count_down;
    /**
     * Seconds left on the resend countdown; each handler tick counts it down, and it is set back
     * to 60 whenever the countdown ends or a send fails.
     */
    private int num = 60;
    /**
     * The captcha dialog currently shown, kept so a new one can dismiss the old one first.
     */
    private TCaptchaDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        onParseIntent();
        initTitle();
        initInputVerificationCode();

        // The login success callback is registered only when USER_SELECT is absent or false, so
        // with it set a finished login does not open MainActivity from here.
        if (getIntent() != null && !getIntent().getBooleanExtra(USER_SELECT, false)) {
            setCallBack();
        }
        // Starts the countdown at once, so the resend label stays disabled for the first 60
        // seconds.
        mHandler.sendEmptyMessage(0);
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        fromType = intent.getStringExtra(FROM_TYPE);
        phoneNum = intent.getStringExtra(PHONE_NUM);
        // Only the check flow changes the title; login and bind keep the layout's text.
        if (fromType.equals(FROM_TYPE_CHECK)) {
            TextView tv_title = findViewById(androidx.media.R.id.title);
            tv_title.setText("请输入原手机验证码");
        }
    }

    private void initTitle() {
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
    }

    /**
     * 验证码输入
     */
    private void initInputVerificationCode() {
        TextView tv_phone = findViewById(R.id.tv_phone);
        StringBuffer sf = new StringBuffer();
        // An 11-digit number is split 3-4-4 for display, e.g. 12345678901 becomes "123 4567 8901";
        // any other length leaves the field unchanged.
        if (phoneNum.length() == 11) {
            tv_phone.setText(sf.append(phoneNum.substring(0, 3) + " " + phoneNum.substring(3, 7) + " " + phoneNum.substring(7)));
        }
        tv_count_down = findViewById(R.id.tv_count_down);
        // Clears the typed code before asking for a new one.
        tv_count_down.setOnClickListener(view -> {
            et_verification_code.setText("");
            check();
        });

        et_verification_code = findViewById(R.id.et_verification_code);
        et_verification_code.setOnTextChangedListener(s -> {
            // Acts only at exactly six characters. The post defers the request until after the
            // text-change callback returns, and the fromType checks pick login, bind or check.
            if (s.length() == 6) {
                mHandler.post(() -> {
                    if (TextUtils.equals(fromType, FROM_TYPE_LOGIN)) {
                        login(s);
                    } else if (TextUtils.equals(fromType, FROM_TYPE_BIND)) {
                        bind(s);
                    } else if (TextUtils.equals(fromType, FROM_TYPE_CHECK)) {
                        checkPhone(s);
                    }
                });
            }
        });

        // Returns false so the touch is not consumed and still reaches the views below.
        findViewById(R.id.root).setOnTouchListener((view, motionEvent) -> {
            if (et_verification_code != null) {
                OtherUtils.showSoftInputFromWindow(et_verification_code.getEditTextView());
            }
            return false;
        });

        // Delayed by 500 ms so the keyboard is raised after the screen has been laid out.
        new Handler().postDelayed(() -> {
            if (et_verification_code != null)
                OtherUtils.showSoftInputFromWindow(et_verification_code.getEditTextView());
        }, 500);
    }

    private void setCallBack() {
        // Runs when UserHelper reports a finished login. CLEAR_TOP with SINGLE_TOP brings back an
        // existing MainActivity, marked as coming from login, and RESULT_OK tells the caller
        // before this screen closes.
        UserHelper.INSTANCE.setOnLoginListener(() -> {
            if (PopLoading.getInstance() != null)
                PopLoading.getInstance().hide(this);

            Intent intent = new Intent(VerificationCodeActivity.this, MainActivity.class);
            intent.putExtra("from", "login");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        });
    }

    private void login(String code) {
        // Hands the code and number to UserHelper; success comes back through the listener set in
        // setCallBack.
        UserHelper.INSTANCE.loginPhone(this, code, phoneNum);
    }

    private void bind(String code) {
        PopLoading.getInstance().setText("加载中").show(this);
        String params = "&type=phone&code=" + code+"&phone=" + phoneNum;
        String url = ApiUtils.getApiUserBandPhone(params);
        // A null decoded response does nothing beyond hiding the loading popup. Any status other
        // than "ok" clears the code so it can be retyped, and shows err_msg if there is one.
        JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(this);
                JSONObject jsonObject = MySingleton.INSTANCE.decodeRealJson(this, response);
                if (jsonObject != null) {
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("ok")) {
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.getInstance().showToast(this, "绑定手机成功");
                    } else {
                        et_verification_code.setText("");
                        if (jsonObject.has("err_msg"))
                            ToastUtils.getInstance().showToast(this,
                                    jsonObject.getString("err_msg"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(this);
            et_verification_code.setText("");
            MySingleton.INSTANCE.showVolleyError(this, error);
            ToastUtils.getInstance().showToast(this, "绑定手机失败，请重试");
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));

        MySingleton.INSTANCE.getRequestQueue().add(stringRequest);
    }

    private void checkPhone(String code) {
        PopLoading.getInstance().setText("加载中").show(this);
        String params = "&type=check&code=" + code + "&phone=" + phoneNum;
        String url = ApiUtils.getApiUserCheckCode(params);
        // A confirmed old number closes this screen and opens PhoneBandActivity to bind a new one.
        JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(this);
                JSONObject jsonObject = MySingleton.INSTANCE.decodeRealJson(this, response);
                if (jsonObject != null) {
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("ok")) {
                        finish();
                        startActivity(new Intent(this, PhoneBandActivity.class));
                    } else {
                        if (jsonObject.has("err_msg"))
                            ToastUtils.getInstance().showToast(this,
                                    jsonObject.getString("err_msg"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(this);
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));

        MySingleton.INSTANCE.getRequestQueue().add(stringRequest);
    }


    /**
     * Clears the three captcha values first, so the send below never carries values from an
     * earlier captcha. Login uses the pre-login SMS endpoint; bind and check use sendSms.
     */
    private void check() {
        UserHelper.INSTANCE.setC_appid("");
        UserHelper.INSTANCE.setC_ticket("");
        UserHelper.INSTANCE.setC_randstr("");

        if (TextUtils.equals(fromType, FROM_TYPE_LOGIN)) {
            sendSmsBeforeLogin();
        } else {
            sendSms();
        }
    }

    private void sendSmsBeforeLogin() {
        // The label stays disabled while the request runs; both failure paths enable it again and
        // reset num.
        tv_count_down.setEnabled(false);
        // Time in whole seconds, e.g. 1234567 ms gives 1234. The same value goes into the hashed
        // key and into the time parameter, so the two match.
        long time = (System.currentTimeMillis() / 1000);
        String key = "SMS_KEY_SALT_PLACEHOLDER" + phoneNum + time;
        String md5_key = OtherUtils.md5_code(key);
        PopLoading.getInstance().show(this);

        String params = "&type=" + fromType + "&phone=" + phoneNum + "&time=" + time + "&key=" + md5_key + "&sm_id=" + MyApplication.getSMID();
        String params_true = params;
        // The captcha parameters are added only when all three values are non-empty; one missing
        // value drops all of them.
        if (!TextUtils.isEmpty(UserHelper.INSTANCE.getC_appid()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_ticket()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_randstr())) {
            params_true += "&c_id=" + UserHelper.INSTANCE.getC_appid() + "&c_ticket=" + UserHelper.INSTANCE.getC_ticket() + "&c_rand=" + UserHelper.INSTANCE.getC_randstr() + "&c_route=/user/sms";
        }
        String url = ApiUtils.getApiUserSms(params_true);

        JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(this);
                // A true result is treated as failure: the label is enabled again and the
                // countdown is not started.
                boolean error = MySingleton.INSTANCE.showErrorCode(this, response);
                if (!error) {
                    ToastUtils.getInstance().showToast(VerificationCodeActivity.this, "已发送");
                    // Starts a new 60-second countdown after a successful send.
                    mHandler.sendEmptyMessage(0);
                } else {
                    tv_count_down.setEnabled(true);
                    num = 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            tv_count_down.setEnabled(true);
            num = 60;
            PopLoading.getInstance().hide(this);
            MySingleton.INSTANCE.showVolleyError(VerificationCodeActivity.this, error);
            ToastUtils.getInstance().showToast(VerificationCodeActivity.this, "获取验证码失败，请重试");
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(stringRequest);
    }


    private void sendSms() {
        tv_count_down.setEnabled(false);
        long time = (System.currentTimeMillis() / 1000);
        String key = "SMS_KEY_SALT_PLACEHOLDER" + phoneNum + time;
        String md5_key = OtherUtils.md5_code(key);
        PopLoading.getInstance().show(this);

        // Unlike the login request, the phone goes in only for bind; the check flow sends no
        // phone.
        String params = "&type=" + fromType + "&time=" + time + "&key=" + md5_key + "&sm_id=" + MyApplication.getSMID();
        if (TextUtils.equals(fromType, FROM_TYPE_BIND)) {
            params += "&phone=" + phoneNum;
        }

        String params_true = params;
        if (!TextUtils.isEmpty(UserHelper.INSTANCE.getC_appid()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_ticket()) && !TextUtils.isEmpty(UserHelper.INSTANCE.getC_randstr())) {
            params_true += "&c_id=" + UserHelper.INSTANCE.getC_appid() + "&c_ticket=" + UserHelper.INSTANCE.getC_ticket() + "&c_rand=" + UserHelper.INSTANCE.getC_randstr() + "&c_route=/user/sms";
        }
        String url = ApiUtils.getApiUserSmsBind(params_true);

        JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(this);
                boolean error = MySingleton.INSTANCE.showErrorCode(this, response);
                if (!error) {
                    ToastUtils.getInstance().showToast(this, "已发送");
                    mHandler.sendEmptyMessage(0);
                } else {
                    tv_count_down.setEnabled(true);
                    num = 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            tv_count_down.setEnabled(true);
            num = 60;
            PopLoading.getInstance().hide(this);
            MySingleton.INSTANCE.showVolleyError(this, error);
            ToastUtils.getInstance().showToast(this, "获取验证码失败，请重试");
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(stringRequest);
    }

    private void showTCaptchaDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }

            // A new dialog is built on each call, with callbacks for cancel and for the captcha
            // result.
            dialog = new TCaptchaDialog(this, true, cancelListener, Constants._TCAPTCHA_ID_, captchaVerifyListener, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A countdown tick: the label shows num, then num drops by one. From 60 it shows 60, 59, down
     * to 0, one per second; after 0, num is -1, so the label switches to the retry text, is
     * enabled, and num goes back to 60.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removes any queued tick first, so only one tick is ever pending even if message 0 is
            // sent again mid-count.
            mHandler.removeMessages(0);
            tv_count_down.setText(String.format(getResources().getString(R.string.login_phone_code_retry_second), num));
            // The first tick shows 60 and leaves the label as it is; every later tick disables it.
            if (num < 60 && num >= 0) {
                tv_count_down.setEnabled(false);
            }
            num--;
            if (num < 0) {
                mHandler.removeMessages(0);
                tv_count_down.setText(getResources().getText(R.string.login_phone_code_retry));
                tv_count_down.setEnabled(true);
                num = 60;
            } else {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private DialogInterface.OnCancelListener cancelListener = dialogInterface -> {
        ToastUtils.getInstance().showToast(VerificationCodeActivity.this, "安全验证未通过，或被取消，请重试");//取消验证后的回调...
    };
    /**
     * ret 0 stores appid, ticket and randstr in UserHelper and resends the login SMS, whose
     * request then carries them. -1001 means the captcha failed to load, and any other value is
     * treated as not passed.
     */
    private TCaptchaVerifyListener captchaVerifyListener = jsonObject -> {
        try {
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                String msg = String.format("验证成功:%s", jsonObject.toString());
                UserHelper.INSTANCE.setC_appid(jsonObject.getString("appid"));
                UserHelper.INSTANCE.setC_ticket(jsonObject.getString("ticket"));
                UserHelper.INSTANCE.setC_randstr(jsonObject.getString("randstr"));
                sendSmsBeforeLogin();
            } else if (ret == -1001) {
                String msg = String.format("验证码加载错误:%s", jsonObject.toString());
                ToastUtils.getInstance().showToast(VerificationCodeActivity.this, "安全验证发生意外，请重试一下");
            } else {
                String msg = String.format("用戶(可能)关闭验证码未验证成功:%s", jsonObject.toString());
                ToastUtils.getInstance().showToast(VerificationCodeActivity.this, "安全验证未通过，或被取消，请重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler does not update views after the screen is gone.
        mHandler.removeMessages(0);
        num = 60;
        super.onDestroy();
        // Clears the login listener so UserHelper stops calling back into this destroyed screen.
        UserHelper.INSTANCE.setOnLoginListener(null);
    }
}
