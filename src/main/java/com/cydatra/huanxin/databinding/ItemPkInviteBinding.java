/*
 * Binds the item_pk_invite layout, giving direct access to its ConstraintLayout root, three
 * TextViews and a plain View under line. Inflating and binding share one path: either inflate
 * overload produces the root and hands it to bind. bind checks content, dot, line and title in
 * that order and returns a holder only when all four exist; otherwise it throws with the first
 * missing id's name.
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

public final class ItemPkInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView dot;

    @NonNull
    public final View line;

    @NonNull
    public final TextView title;

    /**
     * Private and called only from bind, so a returned instance never carries a null view.
     */
    private ItemPkInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull TextView dot, @NonNull View line, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.dot = dot;
        this.line = line;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the caller must place the returned
        // root in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPkInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs, rather
        // than parent.
        View root = inflater.inflate(R.layout.item_pk_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPkInviteBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // The first null lookup decides the report. A layout missing dot and title names dot,
        // because dot is checked second.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // Bound as a plain View, so any view class under this id is accepted.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemPkInviteBinding((ConstraintLayout) rootView, content, dot, line, title);
        }
        // Only reached after a break; id then holds the value set just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
