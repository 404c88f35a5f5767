package com.pelvonor.chat.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;

/**
 * Base of the app's dialog fragments. Subclasses inflate their content in onCreateView and set
 * the fields below before calling super.onStart(), which applies them to the dialog window:
 * a bottom sheet across the full width by default. The dialog is the click listener of its own
 * views: subclasses override onClick.
 */
public class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {
    /** Dim behind the window, 0 (none) to 1. */
    protected float dimAmount = 0.5f;
    /** Window gravity. */
    protected int gravity = Gravity.BOTTOM;
    /** Whether the window slides in and out (giftDialogAnim). */
    protected boolean windowAnimations = true;
    /** Full width when true, else as wide as the content. */
    protected boolean isWidthMatchParent = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = isWidthMatchParent ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
            if (windowAnimations) {
                window.setWindowAnimations(R.style.giftDialogAnim);
            }
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    }
}
