/*
 * Binds the dialog_recharge layout, whose root is a RoundCoupeLinerLayout. It exposes a back
 * image, a detail text, a view under the ID line, a RadioGroup with two RadioButtons, an inner
 * ConstraintLayout and a NoScrollViewPager. Both inflate overloads route through bind. bind
 * resolves the eight children in field order, builds the holder only when all are present, and
 * otherwise throws with the name of the first missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.NoScrollViewPager;
import com.pelvonor.chat.customview.RoundCoupeLinerLayout;
import com.cydatra.huanxin.R;

public final class DialogRechargeBinding implements ViewBinding {
    /**
     * Typed as the layout's top view, so getRoot can return it without a cast. bind casts the
     * supplied view to this type once every child lookup has passed.
     */
    @NonNull
    private final RoundCoupeLinerLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView detail;

    @NonNull
    public final View line;

    @NonNull
    public final RadioGroup rechargeLayout;

    @NonNull
    public final RadioButton rechargeMe;

    @NonNull
    public final RadioButton rechargeOther;

    /**
     * rootLayout is a child found by ID, not the root. getRoot returns the RoundCoupeLinerLayout,
     * which is a different object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NoScrollViewPager viewpager;

    private DialogRechargeBinding(@NonNull RoundCoupeLinerLayout rootView, @NonNull ImageView back,
            @NonNull TextView detail, @NonNull View line, @NonNull RadioGroup rechargeLayout,
            @NonNull RadioButton rechargeMe, @NonNull RadioButton rechargeOther,
            @NonNull ConstraintLayout rootLayout, @NonNull NoScrollViewPager viewpager) {
        this.rootView = rootView;
        this.back = back;
        this.detail = detail;
        this.line = line;
        this.rechargeLayout = rechargeLayout;
        this.rechargeMe = rechargeMe;
        this.rechargeOther = rechargeOther;
        this.rootLayout = rootLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RoundCoupeLinerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // parameters while still returning the root itself for bind. When attachToParent is true,
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. A null result breaks out of this block
        // past the return, so the throw below reports exactly the ID that was missing.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.recharge_layout;
            RadioGroup rechargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rechargeLayout == null) {
                break missingId;
            }

            // recharge_me and recharge_other are searched from the root, not from rechargeLayout.
            // They are found anywhere beneath the root, whether or not they sit inside that
            // RadioGroup.
            id = R.id.recharge_me;
            RadioButton rechargeMe = ViewBindings.findChildViewById(rootView, id);
            if (rechargeMe == null) {
                break missingId;
            }

            id = R.id.recharge_other;
            RadioButton rechargeOther = ViewBindings.findChildViewById(rootView, id);
            if (rechargeOther == null) {
                break missingId;
            }

            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // The generic lookup result is cast to NoScrollViewPager at this assignment, so a view
            // of another class under viewpager throws ClassCastException rather than breaking.
            NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed, so a wrong root type surfaces as
            // ClassCastException rather than as the missing-view message.
            return new DialogRechargeBinding((RoundCoupeLinerLayout) rootView, back, detail, line,
                    rechargeLayout, rechargeMe, rechargeOther, rootLayout, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
