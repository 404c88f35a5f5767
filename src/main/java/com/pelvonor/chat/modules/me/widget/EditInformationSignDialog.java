/*
 * Shows a bottom dialog for editing the signature text, with no network call of its own. The
 * constructor builds and shows it, opens the keyboard after 100 ms and installs a length watcher
 * in initData. Confirm hands a changed, non-blank trimmed value to the listener and closes the
 * dialog. Cancel, a tap on the root view, or an unchanged value only close it, while a blank value
 * shows a toast and keeps it open. Saving the value is left entirely to the listener.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

public class EditInformationSignDialog implements View.OnClickListener {


    private Dialog mDialog;
    private EditText mDialogEdit;
    private TextView mDialogComfirm;
    private TextView mDialogCancel;

    /**
     * Must be non-null, because confirm calls trim() on it.
     */
    private String mEditContent;
    private UploadScuessListener mUploadScuessListener;
    private Context mContext;

    public EditInformationSignDialog(Context context, String content, UploadScuessListener uploadScuessListener) {
        this.mEditContent = content;
        this.mContext = context;
        this.mUploadScuessListener = uploadScuessListener;
        mDialog = new Dialog(context, R.style.BottomDialogDark);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AppBaseTheme);
        }
        mDialog.setContentView(R.layout.dialog_sign);
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDialogEdit = mDialog.findViewById(R.id.dialog_edittext);
        mDialogComfirm = mDialog.findViewById(R.id.dialog_confirm);
        mDialogCancel = mDialog.findViewById(R.id.dialog_cancel);
        mDialogEdit.setText(mEditContent);
        mDialogEdit.setFocusable(true);
        mDialogEdit.setFocusableInTouchMode(true);
        mDialogEdit.requestFocus();

        mDialogComfirm.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
        mDialog.findViewById(R.id.dialog_root).setOnClickListener(this);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // The same 100 ms delayed keyboard request as in the nickname dialog; it runs on the
        // Looper of the constructing thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mDialogEdit
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mDialogEdit, 0);
            }
        }, 100);
        // The watcher is added after setText, so the initial content is not checked against the
        // limit.
        initData();
    }

    private void initData(){

        // The watcher caps the text at 250 characters by deleting the character before the cursor
        // whenever the length goes over.
        mDialogEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart ;
            private int selectionEnd ;

            //EditText文本未发生改变
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //编辑后发生的
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Stores the full text after the change, which afterTextChanged then measures.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mDialogEdit.getSelectionStart();
                selectionEnd = mDialogEdit.getSelectionEnd();
                // Example: with 250 characters and the cursor at the end, typing one more gives a
                // length of 251, so the range ending at the cursor is deleted. setText then fires
                // the watcher again, and the new length no longer passes this check.
                if (temp.length() > 250) {
                    ToastUtils.getInstance().showToast(mContext,"最多只能输入250个字符");
                    s.delete(selectionStart -1, selectionEnd);
                    // The cursor position is saved before setText, which would otherwise reset the
                    // selection.
                    int tempSelection = selectionStart;
                    mDialogEdit.setText(s);
                    mDialogEdit.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_root:
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_confirm:
                // Both sides are trimmed, so "hi " and "hi" count as unchanged and simply close
                // the dialog.
                if (mDialogEdit.getText().toString().trim().equals(mEditContent.trim())) {
                    dismiss();
                } else {
                    // A value that is empty after trimming is refused with a toast, and the dialog
                    // stays open.
                    if (mDialogEdit.getText().toString().trim().isEmpty()) {
                        ToastUtils.getInstance().showToast(mContext,mContext.getResources().getString(R.string.edit_information_item_empty));
                    }else{

                        if(mUploadScuessListener!=null){
                            mUploadScuessListener.onScucess(mDialogEdit.getText().toString().trim());

                        }

                        // The dialog closes even when no listener was given.
                        dismiss();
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

 

}
