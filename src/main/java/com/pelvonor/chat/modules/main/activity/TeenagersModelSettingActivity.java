/*
 * First step of setting a teenager-mode password: collects a six-digit code and passes it to
 * TeenagersModelSettingAgainActivity under the "passward" extra for confirmation. Nothing is saved
 * here; the confirm screen stores the password. When the confirm screen replies RESULT_OK this
 * screen finishes too; any other reply keeps it open for a new entry.
 */
package com.pelvonor.chat.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

/**
 * 功能描述：设置青少年模式密码
 */

public class TeenagersModelSettingActivity extends BaseActivity implements View.OnClickListener{

    private TextView mSubTitle;
    private CustomVerificationCodeEditTextView mCustomVerificationCodeEdit;
    /**
     * Tags the confirm-screen request checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_setting);
        initView();
    }

    private void initView() {
        mSubTitle = findViewById(R.id.sub_title);

        mSubTitle.setText(getResources().getString(R.string.teenager_setting));

        findViewById(R.id.back_btn).setOnClickListener(this);
        mCustomVerificationCodeEdit = (CustomVerificationCodeEditTextView) findViewById(R.id.et_verification_code);

        mCustomVerificationCodeEdit.setOnTextChangedListener(code -> {
            // The code is handed on as soon as it reaches six characters, with no check of its
            // own.
            if (code.length() == 6) {
                Intent intent = new Intent(TeenagersModelSettingActivity.this, TeenagersModelSettingAgainActivity.class);
                intent.putExtra("passward", code);
                startActivityForResult(intent, REQUEST_CODE);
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
        // The first keyboard request is delayed 100 ms so it runs after onCreate has returned.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm screen replies RESULT_OK only after saving the password, so both steps then
        // leave together.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            finish();
        }
    }
}
