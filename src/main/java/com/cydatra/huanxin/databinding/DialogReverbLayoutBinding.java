/*
 * Binds the dialog_reverb_layout layout, a ConstraintLayout root containing a RecyclerView and a
 * title text. The inflate overloads build the tree and hand it to bind. bind finds the list first
 * and the title second, and either returns the holder or throws naming the first ID it could not
 * find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogReverbLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The RecyclerView is only referenced here. Its adapter and layout manager are not set by this
     * holder.
     */
    @NonNull
    public final RecyclerView choiceReverbRecyclerview;

    @NonNull
    public final TextView choiceReverbTitle;

    private DialogReverbLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView choiceReverbRecyclerview, @NonNull TextView choiceReverbTitle) {
        this.rootView = rootView;
        this.choiceReverbRecyclerview = choiceReverbRecyclerview;
        this.choiceReverbTitle = choiceReverbTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReverbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReverbLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // parameters and returns the root itself. When attachToParent is true, a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_reverb_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReverbLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still holding that lookup's ID. A missing list
        // therefore stops the search before the title is tried.
        missingId: {
            id = R.id.choice_reverb_recyclerview;
            RecyclerView choiceReverbRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (choiceReverbRecyclerview == null) {
                break missingId;
            }

            id = R.id.choice_reverb_title;
            TextView choiceReverbTitle = ViewBindings.findChildViewById(rootView, id);
            if (choiceReverbTitle == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root of another type throws
            // ClassCastException only once both children have been found.
            return new DialogReverbLayoutBinding((ConstraintLayout) rootView, choiceReverbRecyclerview, choiceReverbTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
