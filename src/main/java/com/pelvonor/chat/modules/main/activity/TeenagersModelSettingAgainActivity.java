/*
 * Confirms a new teenager-mode password or checks an existing one, chosen by whether a "passward"
 * extra arrives. With an extra it compares the entry with that code; a match saves it as the
 * password, turns the mode on, opens TeenagersModelActivity and returns RESULT_OK. With no extra
 * it compares against the stored password, and a match turns the mode on and opens
 * TeenagersModelActivity without setting a result. In both flows a mismatch shows a toast and
 * clears the input.
 */
package com.pelvonor.chat.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

/**
 * 功能描述：再次输入密码进入青少年保护模式或者设置青少年保护模式
 */

public class TeenagersModelSettingAgainActivity extends BaseActivity implements View.OnClickListener{

    private TextView mSubTitle;
    private CustomVerificationCodeEditTextView mCustomVerificationCodeEdit;
    /**
     * Code from the first setting step; null or empty selects the enter-existing-password flow.
     */
    private String mPassWard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_setting);
        initView();
    }

    private void initView() {
        mSubTitle = findViewById(R.id.sub_title);

        if (getIntent() != null) {
            mPassWard = getIntent().getStringExtra("passward");
        }

        // The subtitle tells which flow is active: enter the password, or enter the new one again.
        if (TextUtils.isEmpty(mPassWard)) {
            mSubTitle.setText(getResources().getString(R.string.teenager_input));
        } else {
            mSubTitle.setText(getResources().getString(R.string.teenager_setting_agin));
        }

        findViewById(R.id.back_btn).setOnClickListener(this);
        mCustomVerificationCodeEdit = (CustomVerificationCodeEditTextView) findViewById(R.id.et_verification_code);

        mCustomVerificationCodeEdit.setOnTextChangedListener(code -> {
            if (code.length() == 6) {
                // Example: with no extra and a stored "111111", entering "111111" turns the mode
                // on; any other code is rejected.
                if (TextUtils.isEmpty(mPassWard)) {
                    if (TextUtils.equals(PreferenceManager.getInstance().getTeenagersModelPassward(), code)) {
                        PreferenceManager.getInstance().setTeenagersModel(true);
                        startActivity(new Intent(TeenagersModelSettingAgainActivity.this, TeenagersModelActivity.class));
                        OtherUtils.hideSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
                        finish();
                    } else {
                        ToastUtils.getInstance().showToast(getResources().getString(R.string.teenager_input_error_toast));
                        mCustomVerificationCodeEdit.setText("");
                    }
                } else {
                    // Example: extra "123456" and entry "123465" give a toast and a cleared field;
                    // entering "123456" saves it.
                    if (TextUtils.equals(mPassWard, code)) {
                        // The password is saved before the mode flag is set.
                        PreferenceManager.getInstance().setTeenagersModelPassward(code);
                        PreferenceManager.getInstance().setTeenagersModel(true);
                        startActivity(new Intent(TeenagersModelSettingAgainActivity.this, TeenagersModelActivity.class));
                        OtherUtils.hideSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
                        // RESULT_OK lets the first setting step finish as well; the enter flow
                        // sets no result.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.getInstance().showToast(getResources().getString(R.string.teenager_input_error_toast));
                        mCustomVerificationCodeEdit.setText("");
                        mSubTitle.setText(getResources().getString(R.string.teenager_setting_agin));
                    }
                }
            }
        });

        findViewById(R.id.root).setOnTouchListener((v, event) -> {
            if(mCustomVerificationCodeEdit!=null){
                OtherUtils.showSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
            }
            return false;
        });
        new Handler().postDelayed(() -> {
            if(mCustomVerificationCodeEdit!=null){
                OtherUtils.showSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

}
