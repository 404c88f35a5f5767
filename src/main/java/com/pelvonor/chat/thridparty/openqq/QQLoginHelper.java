/*
 * Drives QQ login and sharing through the Tencent SDK for one Activity. doQQLogin drops any valid
 * session and starts a fresh login. The host Activity passes its results to onActivityResult so
 * the SDK can deliver them to loginListener, which stores the token and openid and calls the
 * caller's QQLoginCallBack. doShare sends a Bundle to QQ. onActivityResultShare routes results for
 * both login and share and posts a share event on success. Both result methods recreate the
 * Tencent instance if it is null.
 */
package com.pelvonor.chat.thridparty.openqq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.common.log.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginHelper {

    private Activity mActivity;
    private Tencent mTencent;
    
    public QQLoginHelper(Activity activity){
        this.mActivity = activity;
        mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_, mActivity);
    }

    /**
     * Set after the login has started. loginListener reads it only when the result is delivered
     * later.
     */
    private QQLoginCallBack qqLoginCallBack;
    public void doQQLogin(QQLoginCallBack qqLoginCallBack) {
        // Logging out first lets the following check normally pass, so each call starts a new
        // login rather than reusing a session.
        if (mTencent.isSessionValid()){
            mTencent.logout(mActivity);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(mActivity, "all", loginListener);
        }
        this.qqLoginCallBack = qqLoginCallBack;
    }

    public void logout(){
        mTencent.logout(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent == null){
            mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_,mActivity);
        }
        // QQ login request
        if (requestCode == 10100) {
            // handleLoginData runs only for result code 11101, but mTencent.onActivityResult still
            // receives every result for this request code.
            if(resultCode == 11101) {
                // 登录时，需要调用以下语句来获取openid
                mTencent.handleLoginData(data, loginListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        // Called for every request code, after the 10100 handling above.
        Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
    }

    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(Object values) {
            // values is cast to JSONObject. A ClassCastException, or a NumberFormatException from
            // a non-numeric expires_in, is not caught by the JSONException handler below.
            try {
                JSONObject jsonObject = (JSONObject) values;
                String expires_in = jsonObject.getString("expires_in");//到期时间
                long currenttime = System.currentTimeMillis();
                long expire = Long.parseLong(expires_in) + currenttime;
                String token = jsonObject.getString("access_token");
                String openId = jsonObject.getString("openid");
                // getString throws if any of the keys above is missing. A missing pay_token, pf or
                // pfkey yields an empty string.
                String pay_token = jsonObject.optString("pay_token");
                String pf = jsonObject.optString("pf");
                String pf_key = jsonObject.optString("pfkey");
                // The token and openid are stored only when all three values are non-empty, but
                // loginSuccess is called whenever parsing gets this far.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires_in);
                    mTencent.setOpenId(openId);
                }
                if (qqLoginCallBack != null) qqLoginCallBack.loginSuccess();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A plain BaseUiListener: share completions do nothing, and errors or cancels are only logged.
     */
    private BaseUiListener shareListener = new BaseUiListener();

    public void doShare(Bundle params) {
        mTencent.shareToQQ(mActivity, params, shareListener);
    }

    public void onActivityResultShare(int requestCode, int resultCode, Intent data) {
        if (mTencent == null){
            mTencent = Tencent.createInstance(Constants._TENCENT_APP_ID_,mActivity);
        }
        // QQ login request
        if (requestCode == 10100) {
            if(resultCode == 11101) {
                // 登录时，需要调用以下语句来获取openid
                mTencent.handleLoginData(data, loginListener);
            }
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        // successful share results
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10103) {
                EventBusUtils.INSTANCE.shareRoom();
            }else if (requestCode == 10104){
                EventBusUtils.INSTANCE.shareRoom();
            }
        }
        // Unlike onActivityResult, the remaining results go to shareListener rather than
        // loginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    public interface QQLoginCallBack{
        void loginSuccess();
    }

    /**
     * onComplete forwards to the doComplete hook, which does nothing here. loginListener overrides
     * only doComplete, so errors and cancels are just logged for both login and share.
     */
    public static class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            doComplete(o);
        }
        protected void doComplete(Object values) {

        }
        @Override
        public void onError(UiError e)
        {
            Log.e("onError:", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel()
        {
            Log.e("onCancel", "");
        }
    }
}
