/*
 * Binds the dialog_pk_ani layout, a ConstraintLayout holding three positioning views and two
 * mirrored halves, left and right. Each half has a layout, a background image, an avatar with a
 * background view, a nickname and a versus image. The inflate methods build the view tree and hand
 * it to bind. bind looks up all fifteen children by ID and builds the holder only when every one
 * is found; otherwise it throws, naming the first ID that was absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogPkAniBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as Guideline, so the view under guideline_center must be a Guideline, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final Guideline guidelineCenter;

    /**
     * guideline_left and guideline_right are bound as Space views, not Guideline, and are checked
     * for presence like every other child.
     */
    @NonNull
    public final Space guidelineLeft;

    @NonNull
    public final Space guidelineRight;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final View leftAvatarBg;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ImageView leftLayoutBg;

    @NonNull
    public final TextView leftNickname;

    @NonNull
    public final ImageView leftVs;

    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final View rightAvatarBg;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final ImageView rightLayoutBg;

    @NonNull
    public final TextView rightNickname;

    @NonNull
    public final ImageView rightVs;

    /**
     * The constructor is private, so instances come only from bind, after every reference has been
     * checked for presence. All fields are final and never reassigned.
     */
    private DialogPkAniBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull Space guidelineLeft,
            @NonNull Space guidelineRight, @NonNull ImageView leftAvatar, @NonNull View leftAvatarBg,
            @NonNull ConstraintLayout leftLayout, @NonNull ImageView leftLayoutBg,
            @NonNull TextView leftNickname, @NonNull ImageView leftVs, @NonNull ImageView rightAvatar,
            @NonNull View rightAvatarBg, @NonNull ConstraintLayout rightLayout,
            @NonNull ImageView rightLayoutBg, @NonNull TextView rightNickname,
            @NonNull ImageView rightVs) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.leftAvatar = leftAvatar;
        this.leftAvatarBg = leftAvatarBg;
        this.leftLayout = leftLayout;
        this.leftLayoutBg = leftLayoutBg;
        this.leftNickname = leftNickname;
        this.leftVs = leftVs;
        this.rightAvatar = rightAvatar;
        this.rightAvatarBg = rightAvatarBg;
        this.rightLayout = rightLayout;
        this.rightLayoutBg = rightLayoutBg;
        this.rightNickname = rightNickname;
        this.rightVs = rightVs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPkAniBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPkAniBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters and still returns the root itself rather than the parent. attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_pk_ani, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPkAniBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup just failed, and the lines after the block can name it.
        int id;
        // Lookups run in declaration order, and a null result breaks straight to the throw, so
        // when several views are absent only the first is reported. For example, if both
        // left_avatar and right_vs are missing, the message names left_avatar and right_vs is
        // never searched.
        missingId: {
            id = R.id.guideline_center;
            // findChildViewById searches beneath the root, not the root itself. Its generic result
            // is cast to the declared type at this assignment, so a view of another class under
            // this ID throws ClassCastException instead of breaking to the missing-view message.
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Space guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Space guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.left_avatar;
            ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.left_avatar_bg;
            View leftAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatarBg == null) {
                break missingId;
            }

            id = R.id.left_layout;
            ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.left_layout_bg;
            ImageView leftLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (leftLayoutBg == null) {
                break missingId;
            }

            id = R.id.left_nickname;
            TextView leftNickname = ViewBindings.findChildViewById(rootView, id);
            if (leftNickname == null) {
                break missingId;
            }

            id = R.id.left_vs;
            ImageView leftVs = ViewBindings.findChildViewById(rootView, id);
            if (leftVs == null) {
                break missingId;
            }

            id = R.id.right_avatar;
            ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.right_avatar_bg;
            View rightAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatarBg == null) {
                break missingId;
            }

            id = R.id.right_layout;
            ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.right_layout_bg;
            ImageView rightLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutBg == null) {
                break missingId;
            }

            id = R.id.right_nickname;
            TextView rightNickname = ViewBindings.findChildViewById(rootView, id);
            if (rightNickname == null) {
                break missingId;
            }

            id = R.id.right_vs;
            ImageView rightVs = ViewBindings.findChildViewById(rootView, id);
            if (rightVs == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. Any other root
            // type throws ClassCastException here, and only after all fifteen lookups have passed.
            return new DialogPkAniBinding((ConstraintLayout) rootView, guidelineCenter,
                    guidelineLeft, guidelineRight, leftAvatar, leftAvatarBg, leftLayout,
                    leftLayoutBg, leftNickname, leftVs, rightAvatar, rightAvatarBg, rightLayout,
                    rightLayoutBg, rightNickname, rightVs);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
