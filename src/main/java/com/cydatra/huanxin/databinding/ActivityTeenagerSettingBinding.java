/*
 * Wraps the activity_teenager_setting layout in an object holding typed references to its back
 * button, its verification-code input, the root ConstraintLayout and two text views. inflate
 * builds the view tree and passes it to bind, which can also take a tree inflated elsewhere. bind
 * either returns a complete binding or throws, so no field is ever null.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.cydatra.huanxin.R;

public final class ActivityTeenagerSettingBinding implements ViewBinding {
    public final LinearLayout backBtn;
    public final CustomVerificationCodeEditTextView etVerificationCode;
    /**
     * Returned by getRoot and the same object as the public root field, since bind passes the one
     * view for both.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView subTitle;
    public final TextView title;

    private ActivityTeenagerSettingBinding(ConstraintLayout rootView, LinearLayout backBtn, CustomVerificationCodeEditTextView etVerificationCode, ConstraintLayout root, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.etVerificationCode = etVerificationCode;
        this.root = root;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTeenagerSettingBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityTeenagerSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true it is added
        // below, and parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_teenager_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTeenagerSettingBinding bind(View rootView) {
        // id always holds the ID being looked up, so the exception after the nested checks names
        // the first view that came back null.
        int id = R.id.back_btn;
        LinearLayout backBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.back_btn);
        if (backBtn != null) {
            id = R.id.et_verification_code;
            CustomVerificationCodeEditTextView etVerificationCode = (CustomVerificationCodeEditTextView) ViewBindings.findChildViewById(rootView, R.id.et_verification_code);
            if (etVerificationCode != null) {
                // The root is the passed view itself, so it needs no lookup and can't be missing;
                // a root that isn't a ConstraintLayout throws ClassCastException here.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = R.id.sub_title;
                TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_title);
                if (subTitle != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        return new ActivityTeenagerSettingBinding((ConstraintLayout) rootView, backBtn, etVerificationCode, root, subTitle, title);
                    }
                }
            }
        }
        // For example, if back_btn is found but et_verification_code isn't, id is
        // R.id.et_verification_code and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
