/*
 * Binds the dialog_remark layout: a LinearLayout root holding a confirm text view, an EditText and
 * a name text view. bind finds the three children by ID in that order and also exposes the root
 * itself as remarkRoot. Both inflate overloads end in bind, which throws naming the first absent
 * ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRemarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView editComfirm;

    @NonNull
    public final EditText remarkEdittext;

    @NonNull
    public final TextView remarkName;

    /**
     * The same object as rootView, obtained in bind by casting the root, since the child lookups
     * never return the root itself.
     */
    @NonNull
    public final LinearLayout remarkRoot;

    private DialogRemarkBinding(@NonNull LinearLayout rootView, @NonNull TextView editComfirm,
            @NonNull EditText remarkEdittext, @NonNull TextView remarkName,
            @NonNull LinearLayout remarkRoot) {
        this.rootView = rootView;
        this.editComfirm = editComfirm;
        this.remarkEdittext = remarkEdittext;
        this.remarkName = remarkName;
        this.remarkRoot = remarkRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout parameters on
        // the returned root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemarkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run edit_comfirm, remark_edittext, then remark_name. If, say, remark_edittext is
        // absent, the break leaves id at its value and remark_name is never searched.
        missingId: {
            id = R.id.edit_comfirm;
            TextView editComfirm = ViewBindings.findChildViewById(rootView, id);
            if (editComfirm == null) {
                break missingId;
            }

            id = R.id.remark_edittext;
            EditText remarkEdittext = ViewBindings.findChildViewById(rootView, id);
            if (remarkEdittext == null) {
                break missingId;
            }

            id = R.id.remark_name;
            TextView remarkName = ViewBindings.findChildViewById(rootView, id);
            if (remarkName == null) {
                break missingId;
            }

            // Cast only after all three lookups pass, so a root that is not a LinearLayout throws
            // ClassCastException here, not the missing-view message.
            LinearLayout remarkRoot = (LinearLayout) rootView;

            return new DialogRemarkBinding((LinearLayout) rootView, editComfirm, remarkEdittext,
                    remarkName, remarkRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
