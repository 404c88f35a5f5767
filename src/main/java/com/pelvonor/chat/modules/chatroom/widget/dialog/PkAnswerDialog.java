/*
 * Presents an incoming PK request in a centered modal, with the requester's avatar and nickname
 * and an accept button that counts down from the timeout. setInfo fills the views and starts a
 * one-second Timer on a background thread. Each tick lowers countDown and posts the new label to
 * the UI thread. Once countDown goes below zero, the timer dismisses the dialog. Accept and refuse
 * each send a request and close the dialog only when the server's reply decodes. setInfo relies on
 * views found in onCreate, so it has to be called after the dialog has been shown.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PkApplyData;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PkAnswerDialog extends Dialog implements View.OnClickListener {
    private TextView mRefuse, mAccept, mNickname;
    private ImageView mAvatar;
    private Timer mTimer;
    /**
     * Seconds left before auto-dismiss; written by setTimeStart and decremented by the timer
     * thread.
     */
    private long countDown = 0;

    private Context mContext;
    private PkApplyData mPkApplyData;

    public PkAnswerDialog(Context context) {
        super(context, R.style.dialog_click);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The translucent-status flag is added before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.setContentView(R.layout.dialog_answer_pk);

        if (window != null) {
            window.setWindowAnimations(R.style.beautyDialogAnim);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }

        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        mRefuse = findViewById(R.id.dialog_refuse);
        mAccept = findViewById(R.id.dialog_accept);

        mRefuse.setOnClickListener(this);
        mAccept.setOnClickListener(this);

        // Returns true for a first back press, so back never cancels the dialog; other keys are
        // not consumed.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
    }

    public void setInfo(PkApplyData applyData) {
        // Null data is ignored, and the timer is not started.
        if (applyData == null) {
            return;
        }

        mPkApplyData = applyData;
        OtherUtils.glideLoadCircleImage(mPkApplyData.getUser().getAvatar(), mAvatar, getContext());
        mNickname.setText(mPkApplyData.getUser().getNickname());
        // The label first shows the full timeout; later ticks overwrite it with the remaining
        // count.
        mAccept.setText(String.format(mContext.getResources().getString(R.string.pk_answer_accept), mPkApplyData.getTimeout()));
        setTimeStart(mPkApplyData.getTimeout());
    }

    private void setTimeStart(long timeOut) {
        // Restarting cancels any earlier timer so only one countdown ever runs.
        countDown = timeOut;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();
        // The first tick comes after one second, then one every second. With timeout 3 the label
        // shows 2, 1 and 0, and the fourth tick reaches -1 and dismisses, about four seconds in.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once the dialog is no longer showing, the timer stops itself without dismissing.
                if (!isShowing()) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = null;
                    return;
                }

                countDown--;
                if (countDown < 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = null;
                    // Called from the timer thread; Dialog.dismiss may be called from any thread.
                    dismiss();
                } else {
                    // Posted to the button's thread because TimerTask runs on a background thread.
                    mAccept.post(() -> mAccept.setText(String.format(mContext.getResources().getString(R.string.pk_answer_accept), countDown)));
                }
            }
        }, 1000, 1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_accept:
                acceptPk();
                break;
            case R.id.dialog_refuse:
                refusePk();
                break;
        }
    }

    private void refusePk() {
        if (mPkApplyData == null || mContext == null) {
            return;
        }

        // Refuses the request from the applicant's uid with origin "friend"; the dialog stays open
        // if decoding fails.
        String requestUrl = ApiUtils.pkRefuse("&to_uid=" + this.mPkApplyData.getUser().getUid() + "&origin=friend");
        JsonObjectRequest loginRequest = new JsonObjectRequest(requestUrl, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (jsonObject == null) {
                    return;
                }

                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(loginRequest);
    }

    private void acceptPk() {
        if (mPkApplyData == null || mContext == null) {
            return;
        }

        String requestUrl = ApiUtils.pkAccept("&to_uid=" + this.mPkApplyData.getUser().getUid() + "&origin=friend");
        JsonObjectRequest loginRequest = new JsonObjectRequest(requestUrl, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (jsonObject == null) {
                    return;
                }

                // startLiveRoom is called only when the room controller reports isNeedFloat,
                // before the dialog closes.
                if (RoomController.getInstance().isNeedFloat()) {
                    RoomController.getInstance().startLiveRoom(mContext);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(loginRequest);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
