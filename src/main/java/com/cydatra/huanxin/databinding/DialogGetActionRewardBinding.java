/*
 * Exposes the dialog_get_action_reward layout's confirm text, title image and two recycler views,
 * plus its LinearLayout root under two fields. inflate builds the tree and calls bind. bind
 * searches for four child IDs in order, takes the root itself as dialogRewardRoot, and either
 * returns a fully populated binding or throws on the first absent ID. Callers use getRoot or
 * dialogRewardRoot interchangeably, since both hold the same object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogGetActionRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogRewardConfirm;

    /**
     * Holds the same LinearLayout instance as rootView; bind assigns it from the root rather than
     * from a child lookup.
     */
    @NonNull
    public final LinearLayout dialogRewardRoot;

    @NonNull
    public final ImageView imageTitle;

    /**
     * The two RecyclerView fields come from separate IDs, so each can have its own adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView recyclerviewFirst;

    @NonNull
    public final RecyclerView recyclerviewSecond;

    private DialogGetActionRewardBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView dialogRewardConfirm, @NonNull LinearLayout dialogRewardRoot,
                                         @NonNull ImageView imageTitle, @NonNull RecyclerView recyclerviewFirst,
                                         @NonNull RecyclerView recyclerviewSecond) {
        this.rootView = rootView;
        this.dialogRewardConfirm = dialogRewardConfirm;
        this.dialogRewardRoot = dialogRewardRoot;
        this.imageTitle = imageTitle;
        this.recyclerviewFirst = recyclerviewFirst;
        this.recyclerviewSecond = recyclerviewSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetActionRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGetActionRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent's layout params apply, then attached
        // only if requested. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_get_action_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetActionRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each search, so the exception names the view whose search
            // failed, not the last one that succeeded.
            id = R.id.dialog_reward_confirm;
            TextView dialogRewardConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardConfirm == null) {
                break missingId;
            }

            // The root carries the dialog_reward_root ID itself, and a child search would not
            // match it, so the root is cast directly. id is left unchanged because this step
            // cannot fail through a null. A root of the wrong type throws ClassCastException here,
            // before image_title is searched.
            LinearLayout dialogRewardRoot = (LinearLayout) rootView;

            id = R.id.image_title;
            ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitle == null) {
                break missingId;
            }

            id = R.id.recyclerview_first;
            RecyclerView recyclerviewFirst = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewFirst == null) {
                break missingId;
            }

            id = R.id.recyclerview_second;
            RecyclerView recyclerviewSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewSecond == null) {
                break missingId;
            }

            // rootView and dialogRewardRoot are passed as the same object, one cast twice.
            return new DialogGetActionRewardBinding((LinearLayout) rootView, dialogRewardConfirm,
                    dialogRewardRoot, imageTitle, recyclerviewFirst, recyclerviewSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if recyclerview_first is missing, id is R.id.recyclerview_first and
        // recyclerview_second is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
