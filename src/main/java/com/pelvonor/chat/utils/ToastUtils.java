package com.pelvonor.chat.utils;

import android.content.Context;
import android.widget.Toast;

import com.pelvonor.chat.MyApplication;

/**
 * Shows one toast at a time: a new message replaces the one on screen. cancelToast (on Back)
 * removes the current toast and keeps new ones off the screen until resumeCancelToast (on the next
 * onResume), so no toast lingers over the screen being left.
 */
public class ToastUtils {

    private static ToastUtils instance;
    private Toast mToast;
    private boolean canceled;

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public Toast showToast(String msg) {
        return showToast(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT);
    }

    public Toast showToast(Context context, String msg) {
        return showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Returns the toast, already shown, so callers may call show() on it again.
     */
    public Toast showToast(Context context, String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        Context appContext = context != null ? context.getApplicationContext() : MyApplication.applicationContext;
        mToast = Toast.makeText(appContext, msg, duration);
        if (!canceled) {
            mToast.show();
        }
        return mToast;
    }

    public void cancelToast() {
        canceled = true;
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public void resumeCancelToast() {
        canceled = false;
    }
}
