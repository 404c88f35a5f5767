/*
 * Binds the dialog_recomment layout: a RelativeLayout root with a close image, an edit area
 * LinearLayout, an LRecyclerView list and a title text. The inflate overloads feed their freshly
 * built tree into bind. bind resolves the four children by ID and exposes the root a second time
 * as dialogRecommentRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class DialogRecommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialogRecommentClose;

    @NonNull
    public final LinearLayout dialogRecommentEditLayout;

    @NonNull
    public final LRecyclerView dialogRecommentList;

    /**
     * Refers to the same object as rootView. bind takes it from the root by a cast, not by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout dialogRecommentRoot;

    @NonNull
    public final TextView dialogRecommentTitle;

    private DialogRecommentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dialogRecommentClose,
            @NonNull LinearLayout dialogRecommentEditLayout,
            @NonNull LRecyclerView dialogRecommentList,
            @NonNull RelativeLayout dialogRecommentRoot,
            @NonNull TextView dialogRecommentTitle) {
        this.rootView = rootView;
        this.dialogRecommentClose = dialogRecommentClose;
        this.dialogRecommentEditLayout = dialogRecommentEditLayout;
        this.dialogRecommentList = dialogRecommentList;
        this.dialogRecommentRoot = dialogRecommentRoot;
        this.dialogRecommentTitle = dialogRecommentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters without the view being attached here. That way the
        // root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.dialog_recomment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_recomment_close;
            ImageView dialogRecommentClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogRecommentClose == null) {
                break missingId;
            }

            id = R.id.dialog_recomment_edit_layout;
            LinearLayout dialogRecommentEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogRecommentEditLayout == null) {
                break missingId;
            }

            id = R.id.dialog_recomment_list;
            LRecyclerView dialogRecommentList = ViewBindings.findChildViewById(rootView, id);
            if (dialogRecommentList == null) {
                break missingId;
            }

            // The root cannot be looked up like the others, because findChildViewById searches
            // only beneath it, so the view is cast directly. This cast runs before the title
            // lookup, so a non-RelativeLayout root throws ClassCastException even when the title
            // is also missing.
            RelativeLayout dialogRecommentRoot = (RelativeLayout) rootView;

            id = R.id.dialog_recomment_title;
            TextView dialogRecommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogRecommentTitle == null) {
                break missingId;
            }

            // The first and fifth arguments are the same RelativeLayout, so a change made through
            // either field shows in both.
            return new DialogRecommentBinding((RelativeLayout) rootView, dialogRecommentClose,
                    dialogRecommentEditLayout, dialogRecommentList, dialogRecommentRoot,
                    dialogRecommentTitle);
        }
        // Reached only through a break, when id holds the ID of the lookup that returned null. For
        // instance, a missing dialog_recomment_list gives a message ending in that entry's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
