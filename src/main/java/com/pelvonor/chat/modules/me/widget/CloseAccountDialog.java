/*
 * Lets the signed-in user close their account by typing their own user ID. onCreate sizes the
 * window and shows the stored ID as a hint. confirm checks the typed text against that ID,
 * closeAccount asks again through a confirm popup, and closeAccountFromServer sends the request.
 * Only when the server response decodes to a non-null object does the dialog dismiss and logout
 * remove the local uid and sign the user out. Toasts, popups and logout all use the Activity given
 * to the constructor rather than the dialog's own context.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chat.utils.UserUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class CloseAccountDialog extends AppCompatDialog {

    /**
     * Passed to every toast, popup and logout call in this class.
     */
    private Activity activity;
    private TextView tv_edit_tip1;
    private EditText et_uid;

    /**
     * A theme id of 0 makes AppCompatDialog take the activity's default dialog theme.
     */
    public CloseAccountDialog(Activity activity) {
        super(activity, 0);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        setContentView(R.layout.dialog_close_account);

        tv_edit_tip1 = findViewById(R.id.tv_edit_tip1);
        et_uid = findViewById(R.id.et_uid);

        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        // The hint fills the homepage_id format string with the stored user ID, so the user can
        // see which ID they must type.
        tv_edit_tip1.setText(String.format(getContext().getResources().getString(R.string.homepage_id), PreferenceManager.getInstance().getUserId()));
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // The keyboard opens with the dialog, and the window pans rather than resizes, so the ID
        // field stays in view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offset = 40;
        // The window is MATCH_PARENT wide with a transparent background, so 40dp of decor padding
        // on each side leaves the dialog 80dp narrower than the screen.
        window.getDecorView().setPadding(OtherUtils.dpToPx(offset), 0, OtherUtils.dpToPx(offset), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(0.4f);
    }

    private void confirm() {
        // The input is trimmed, so " 123 " is accepted for user 123.
        String uid = et_uid.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.getInstance().showToast(activity, "ID不能为空，请先输入ID以确认");
        } else {
            // The check compares strings, not numbers: with a stored ID of 123, typing "0123"
            // fails and shows the wrong-ID toast.
            if (!TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), uid)) {
                ToastUtils.getInstance().showToast(activity, "输入有误，请输入当前登录的用户ID");
            } else {
                closeAccount(uid);
            }
        }
    }

    /**
     * No request is sent here; the server call waits for Yes in the popup, and No closes this
     * dialog as well.
     */
    private void closeAccount(String uid) {
        PopConfirmView.getInstance()
                .setTitle("确认注销以下账号？")
                .setText("昵称:“" + PreferenceManager.getInstance().getUserNickName() + "”\nID:“" + uid + "”")
                .setYesClickListener(view -> closeAccountFromServer(uid))
                .setOnNoClickListener(view -> dismiss()).show(activity);
    }

    private void closeAccountFromServer(String uid) {
        PopLoading.getInstance().setText("操作中...").show(activity);
        // The uid goes in as an extra query parameter with its own leading &.
        String url = ApiUtils.getApiUserClose("&uid=" + uid);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(activity);
                // A null result leaves the dialog open and the user signed in.
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(activity, response);
                if (responseJson != null) {
                    ToastUtils.getInstance().showToast(activity, "操作成功");
                    dismiss();
                    logout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(activity);
            MySingleton.INSTANCE.showVolleyError(activity, error);
        });
        // The edit dialogs pass 3 as the second argument; this request passes 0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }

    /**
     * The user ID is read from preferences before UserUtils.logout runs, so the uid removed
     * belongs to the account that was just closed.
     */
    private void logout() {
        UserHelper.INSTANCE.deleteUid(PreferenceManager.getInstance().getUserId());
        UserUtils.INSTANCE.logout(activity, true);
    }
}
