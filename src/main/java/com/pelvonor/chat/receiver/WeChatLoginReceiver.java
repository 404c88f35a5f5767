/*
 * Handles a login-result broadcast for a given activity. It hides the loading popup and
 * unregisters itself from the local broadcast manager. A successful result passes its code to
 * UserHelper.loginWx; otherwise it clears the isClick flag on the login screen or on an open
 * UserSelectAddDialog. Because it unregisters on its first delivery, it must be registered again
 * for each attempt.
 */
package com.pelvonor.chat.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.me.widget.UserSelectAddDialog;

public class WeChatLoginReceiver extends BroadcastReceiver {
    public final static String ACTION_NAME_LOGIN_CODE = "com.pelvonor.chat.action.logincode";
    private Activity activity;

    public WeChatLoginReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PopLoading.getInstance().hide(activity);
        // This uses the application context's LocalBroadcastManager, so registration must have
        // gone through the same manager for this to take effect.
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(this);

        // Intents without errCode get no further handling after the popup is hidden.
        if (intent.hasExtra("errCode")) {
            int errCode = intent.getIntExtra("errCode", 0);
            // Success needs both errCode 0 and a code extra; errCode 0 without code takes the
            // failure branch.
            if (errCode == 0 && intent.hasExtra("code")) {
                String code = intent.getStringExtra("code");
                UserHelper.INSTANCE.loginWx(context, code);
            } else {
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).isClick = false;
                } else if(activity != null){
                    // The cast assumes every non-login activity is an AppCompatActivity, and the
                    // dialog is found only if it was shown with this exact tag.
                    FragmentManager fragmentManager = ((AppCompatActivity)activity).getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("UserSelectAddDialog");
                    if (fragment instanceof UserSelectAddDialog) {
                        ((UserSelectAddDialog) fragment).isClick = false;
                    }
                }
            }
        }
    }
}
