/*
 * Intercepts Back before the keyboard sees it, so one press both closes the keyboard and takes the
 * focus away from this field.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose Back key, pressed while it has focus, hides the keyboard and drops the focus.
 */
public class BackHiddenEditText extends AppCompatEditText {
    public BackHiddenEditText(Context context) {
        super(context);
    }

    public BackHiddenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Acts only on the key release, so a single Back press runs this once and not again for
        // its key-down.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            clearFocus();
        }
        // The event still goes on to the default handling, so the keyboard, and then the activity,
        // get Back as usual.
        return super.dispatchKeyEventPreIme(event);
    }
}
