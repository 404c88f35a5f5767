/*
 * Binds the activity_verification_code layout: a back image, a verification-code input, two
 * Guideline views, five text views and the ConstraintLayout root. inflate builds the tree and
 * hands it to bind, which looks up each child in a fixed order and builds the binding only when
 * all are present. Otherwise it throws an exception naming the first missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.CustomVerificationCodeEditTextView;
import com.cydatra.huanxin.R;

public final class ActivityVerificationCodeBinding implements ViewBinding {
    public final ImageView backBtn;
    public final CustomVerificationCodeEditTextView etVerificationCode;
    /**
     * Guidelines are looked up like any other child, so their absence fails bind just as a missing
     * text view would.
     */
    public final Guideline guideline1;
    public final Guideline guideline3;
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView; bind assigns both from the one passed view.
     */
    public final ConstraintLayout root;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView title;
    public final TextView tvCountDown;
    public final TextView tvPhone;

    private ActivityVerificationCodeBinding(ConstraintLayout rootView, ImageView backBtn, CustomVerificationCodeEditTextView etVerificationCode, Guideline guideline1, Guideline guideline3, ConstraintLayout root, TextView textView8, TextView textView9, TextView title, TextView tvCountDown, TextView tvPhone) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.etVerificationCode = etVerificationCode;
        this.guideline1 = guideline1;
        this.guideline3 = guideline3;
        this.root = root;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.title = title;
        this.tvCountDown = tvCountDown;
        this.tvPhone = tvPhone;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVerificationCodeBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller adds the root to a container itself.
        return inflate(inflater, null, false);
    }

    public static ActivityVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the explicit addView below does it, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVerificationCodeBinding bind(View rootView) {
        // Looked up under R.id.backBtn, while the input below uses R.id.et_verification_code; each
        // lookup uses exactly the ID shown.
        int id = R.id.backBtn;
        ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backBtn);
        if (backBtn != null) {
            id = R.id.et_verification_code;
            CustomVerificationCodeEditTextView etVerificationCode = (CustomVerificationCodeEditTextView) ViewBindings.findChildViewById(rootView, R.id.et_verification_code);
            if (etVerificationCode != null) {
                id = R.id.guideline1;
                Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline1);
                if (guideline1 != null) {
                    id = R.id.guideline3;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline3);
                    if (guideline3 != null) {
                        // No lookup is needed for the root; it is the passed view, so a
                        // non-ConstraintLayout root throws ClassCastException at this cast.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        // id is set before each lookup so that if this or any later check fails,
                        // the exception names that view's ID.
                        id = R.id.textView8;
                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView8);
                        if (textView8 != null) {
                            id = R.id.textView9;
                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView9);
                            if (textView9 != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    id = R.id.tv_count_down;
                                    TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_count_down);
                                    if (tvCountDown != null) {
                                        id = R.id.tv_phone;
                                        TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_phone);
                                        if (tvPhone != null) {
                                            // Reached only after all ten child lookups returned
                                            // non-null, in the order of the nested checks.
                                            return new ActivityVerificationCodeBinding((ConstraintLayout) rootView, backBtn, etVerificationCode, guideline1, guideline3, root, textView8, textView9, title, tvCountDown, tvPhone);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to title exists but tv_count_down is missing, id is
        // R.id.tv_count_down and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
