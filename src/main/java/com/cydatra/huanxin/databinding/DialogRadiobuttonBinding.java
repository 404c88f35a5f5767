/*
 * Wraps the dialog_radiobutton layout, whose top view is itself a RadioButton with no named
 * children, so bind only checks the root and casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class DialogRadiobuttonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private DialogRadiobuttonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_radiobutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRadiobuttonBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime. Without this check, a null would pass
        // the cast unchanged and be stored as the root that getRoot returns.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogRadiobuttonBinding((RadioButton) rootView);
    }
}
