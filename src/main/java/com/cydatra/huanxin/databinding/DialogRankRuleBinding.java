/*
 * Binds the dialog_rank_rule layout: a ConstraintLayout root containing a confirm text view, a
 * content text view and an inner ConstraintLayout. The inflate methods build the view tree and
 * pass it to bind. bind resolves the three children by ID, in that order, and either returns the
 * holder or throws naming the first missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRankRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogConfirm;

    @NonNull
    public final TextView dialogContent;

    /**
     * A separate object from the root: it is found by ID beneath the root, so rootView and
     * dialogLayout are two distinct ConstraintLayout instances.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    private DialogRankRuleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogConfirm, @NonNull TextView dialogContent,
            @NonNull ConstraintLayout dialogLayout) {
        this.rootView = rootView;
        this.dialogConfirm = dialogConfirm;
        this.dialogContent = dialogContent;
        this.dialogLayout = dialogLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout parameters on
        // the returned root. Attaching happens by hand, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_rank_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRankRuleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still set to that lookup's ID. For example,
        // if dialog_content is absent, id equals R.id.dialog_content when the message is built,
        // and dialog_layout is never searched.
        missingId: {
            id = R.id.dialog_confirm;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_layout;
            ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, so a root of another type
            // surfaces as ClassCastException, not as the missing-view message.
            return new DialogRankRuleBinding((ConstraintLayout) rootView, dialogConfirm,
                    dialogContent, dialogLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
