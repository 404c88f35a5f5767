package com.pelvonor.chat.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of dialogs built around a text field. Subclasses build their own Dialog in onCreateDialog
 * and call initSoftInputListener() from onStart(): the window then resizes above the keyboard,
 * and the keyboard is closed with the dialog. The dialog is the click listener of its own views:
 * subclasses override onClick.
 */
public class EditBaseFragmentDialog extends DialogFragment implements View.OnClickListener {

    protected void initSoftInputListener() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected void showSoftIInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            View decor = d.getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) decor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
    }
}
