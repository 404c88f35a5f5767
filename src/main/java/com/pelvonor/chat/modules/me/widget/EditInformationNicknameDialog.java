/*
 * Shows a bottom dialog for editing the nickname, filled in with the current value, and saves a
 * changed value to the server. The constructor builds the dialog, shows it at once and opens the
 * soft keyboard after a short delay. Confirm compares the text with the old value, checks its size
 * and then calls updateNickName, which sends the request through the shared Volley queue. When a
 * response decodes to a non-null result, the listener gets the new name and the dialog closes.
 * Cancel, a tap on the root view, or an unchanged value only close it.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.CommonUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class EditInformationNicknameDialog implements View.OnClickListener {


    private Dialog mDialog;
    private EditText mDialogEdit;
    private TextView mDialogComfirm;
    private TextView mDialogCancel;

    /**
     * The old value as passed in; confirm compares the trimmed input against it untrimmed.
     */
    private String mEditContent;
    private UploadScuessListener mUploadScuessListener;
    private Context mContext;

    public EditInformationNicknameDialog(Context context, String content, UploadScuessListener uploadScuessListener) {
        this.mEditContent = content;
        this.mContext = context;
        this.mUploadScuessListener = uploadScuessListener;
        // The constructor creates, sets up and shows the dialog, so callers never call show
        // themselves.
        mDialog = new Dialog(context, R.style.BottomDialogDark);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AppBaseTheme);
        }
        mDialog.setContentView(R.layout.dialog_nickname);
        // Clearing these flags lets the dialog window take focus so the edit text can receive
        // keyboard input.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden and the window resizes when it appears; the delayed Runnable
        // below opens it explicitly.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDialogEdit = mDialog.findViewById(R.id.dialog_edittext);
        mDialogComfirm = mDialog.findViewById(R.id.dialog_confirm);
        mDialogCancel = mDialog.findViewById(R.id.dialog_cancel);
        mDialogEdit.setText(mEditContent);
        mDialogEdit.setFocusable(true);
        mDialogEdit.setFocusableInTouchMode(true);
        mDialogEdit.requestFocus();

        // This replaces any filters set in the layout with the single one from CommonUtil, built
        // with 12.
        mDialogEdit.setFilters(new android.text.InputFilter[]{CommonUtil.INSTANCE.maxInputFilter(12)});
        mDialogComfirm.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
        mDialog.findViewById(R.id.dialog_root).setOnClickListener(this);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // The 100 ms delay gives the newly shown window time to gain focus before the keyboard is
        // requested. new Handler() binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mDialogEdit
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mDialogEdit, 0);
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_root:
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_confirm:
                // TextUtils.equals accepts null; with old value "Tom", input " Tom " trims to
                // "Tom", matches, and the dialog closes without a request.
                if (TextUtils.equals(mDialogEdit.getText().toString().trim(), mEditContent)) {
                    dismiss();
                } else {
                    // A size of 0 does nothing and the dialog stays open; 1 to 14 saves; anything
                    // above 14 shows a toast and keeps the dialog open.
                    int size =  CommonUtil.INSTANCE.getFilterSize(mDialogEdit);

                    if (size!=0) {

                        if(size<=14) {

                            updateNickName(mDialogEdit.getText().toString().trim());

                        }else{
                            ToastUtils.getInstance().showToast(mContext, "最多只能输入7个字符，中文或数字占1个字符，英文字母占0.5个字符");
                        }

                    }
                }
                break;

        }
    }

    private void dismiss() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    public interface UploadScuessListener {

        void onScucess(String value);

    }

    /**
     * When offline it only shows a toast; no request is sent and the dialog stays open.
     */
    private void updateNickName(final String nickName) {
        if (!OtherUtils.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, "保存失败，当前网络不可用");
        } else {

            // Uri.encode keeps characters such as & or = inside the value, so "a&b" is sent as
            // "a%26b" and cannot split the query.
            String params = "&key=nickname" + "&value=" + Uri.encode(nickName);

            // The loading popup is hidden again in both the success and the error callback.
            PopLoading.getInstance().setText("正在保存").show(mContext);
            String url = ApiUtils.getApiUserSet(params);
            JsonObjectRequest postRequest = new JsonObjectRequest(url, null,
                    jsonObject -> {
                        try {
                            PopLoading.getInstance().hide(mContext);
                            JSONObject response = MySingleton.INSTANCE.decodeJson(mContext, jsonObject);

                            // A null decode result leaves the dialog open with no message beyond
                            // what decodeJson itself does.
                            if (response != null) {

                                ToastUtils.getInstance().showToast(mContext, "昵称保存成功");

                                if(mUploadScuessListener!=null){
                                    mUploadScuessListener.onScucess(nickName);
                                }

                                dismiss();

                            }
                        } catch (Exception e) {
                            // Exceptions in the success path are only logged; the loading popup
                            // was already hidden above.
                            e.printStackTrace();
                        }
                    },
                    volleyError -> {
                        // On a network error the loading popup is hidden, no toast is shown and
                        // the dialog stays open.
                        PopLoading.getInstance().hide(mContext);
                    });
            // 5000 and 3 here; the purchase request in ShopPetsDetailDialog passes 0 as the second
            // argument instead.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(postRequest);
        }
    }


}
