/*
 * Confirmation dialog with a selection marker that toggles on tap. Callers set the text and
 * confirm listener, call show to build or refresh the dialog, then call showDialog to display it.
 * show builds the Dialog once and reuses it, rebinding the text and click handlers on every call,
 * and onClick routes the close, confirm and toggle clicks.
 */
package com.pelvonor.chat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatra.huanxin.R;

public class PromptPayView implements View.OnClickListener {

    private String text;

    private View.OnClickListener onYesClickListener;
    /**
     * Starts true, is changed only by select, and is read by getSelect.
     */
    private boolean isSelected = true;
    private Dialog mDialog;
    private Context context;
    private ImageView iv_select;

    public PromptPayView(Context context) {
        this.context = context;
    }

    /**
     * Must run before showDialog, which does nothing while mDialog is null. Later calls reuse the
     * same dialog but refresh its text and handlers.
     */
    public void show() {
        if (null == context)
            return;
        if (null == mDialog) {
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.prompt_pay_layout, null);
            mDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentView);
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            mDialog.getWindow().getAttributes();
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mDialog.setCancelable(true);
        }
        TextView update_content = (TextView) mDialog.findViewById(R.id.tv_content);
        update_content.setText(text);
        mDialog.findViewById(R.id.btn_close).setOnClickListener(this);
        mDialog.findViewById(R.id.ll_select).setOnClickListener(this);
        iv_select = (ImageView)mDialog.findViewById(R.id.iv_select);
        // The confirm button gets a handler only when a listener is set, so onClick's confirm
        // branch never sees a null listener.
        if(onYesClickListener != null){
            mDialog.findViewById(R.id.btn_ok).setOnClickListener(this);
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setYesClickListener(View.OnClickListener clickListener) {
        this.onYesClickListener = clickListener;
    }

    public boolean getSelect(){
        return isSelected;
    }

    private void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Flips the flag and swaps the icon: true becomes false with the normal icon, and false
     * becomes true with the hover icon.
     */
    private void select() {
        if (!isSelected) {
            isSelected = true;
            iv_select.setImageResource(R.drawable.icon_zhifujinbi_xuankuang_hover);
        } else if (isSelected) {
            isSelected = false;
            iv_select.setImageResource(R.drawable.icon_zhifujinbi_xuankuang_normal);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            // The dialog is dismissed before the listener runs.
            dismiss();
            onYesClickListener.onClick(v);
        } else if (id == R.id.ll_select) {
            select();
        }
    }


}
