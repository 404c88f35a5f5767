/*
 * Asks for the six-digit teenager-mode password and turns the mode off when it matches the stored
 * one. The code-entry view reports every text change; at six characters the code is compared with
 * PreferenceManager's stored password. A match clears the mode flag, hides the keyboard and
 * returns RESULT_OK to the caller, while a mismatch shows a toast and clears the input for another
 * try.
 */
package com.pelvonor.chat.modules.main.activity;

import android.app.Activity;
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
 * 功能描述：关闭青少年模式
 */

public class TeenagersModelCloseActivity extends BaseActivity implements View.OnClickListener{

    private TextView mSubTitle;
    private CustomVerificationCodeEditTextView mCustomVerificationCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_setting);
        initView();
    }

    private void initView(){
        mSubTitle = findViewById(R.id.sub_title);

        mSubTitle.setText(getResources().getString(R.string.teenager_input));

        TextView title = findViewById(androidx.media.R.id.title);
        title.setText(getResources().getString(R.string.teenager_close_title));

        findViewById(R.id.back_btn).setOnClickListener(this);
        mCustomVerificationCodeEdit = (CustomVerificationCodeEditTextView) findViewById(R.id.et_verification_code);

        mCustomVerificationCodeEdit.setOnTextChangedListener(new CustomVerificationCodeEditTextView.TextChangedListener() {
            @Override
            public void onTextChanged(String code) {
                // Shorter input is ignored: "12345" does nothing, while "123456" is compared.
                if (code.length() == 6) {
                    // TextUtils.equals accepts null, so if no password is stored, no six-digit
                    // code matches.
                    if (TextUtils.equals(PreferenceManager.getInstance().getTeenagersModelPassward(), code)) {
                        PreferenceManager.getInstance().setTeenagersModel(false);
                        OtherUtils.hideSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
                        // The result must be set before finish so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.getInstance().showToast(getResources().getString(R.string.teenager_input_error_toast));
                        // Clearing the field lets the next six digits trigger a fresh comparison.
                        mCustomVerificationCodeEdit.setText("");
                    }
                }
            }
        });

        // A touch anywhere on the root reopens the keyboard; returning false lets the touch
        // continue to other handlers.
        findViewById(R.id.root).setOnTouchListener((v, event) -> {
            if(mCustomVerificationCodeEdit!=null){
                OtherUtils.showSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
            }
            return false;
        });
        // Posted 100 ms later rather than run inline, so the keyboard request runs after onCreate
        // has returned.
        new Handler().postDelayed(() -> {
            if(mCustomVerificationCodeEdit!=null){
                OtherUtils.showSoftInputFromWindow(mCustomVerificationCodeEdit.getEditTextView());
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                // Finishing with no result set leaves the calling page open.
                finish();
                break;
            default:
                break;
        }
    }


}
