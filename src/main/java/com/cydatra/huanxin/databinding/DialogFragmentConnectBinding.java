/*
 * Binds the views of the dialog_fragment_connect layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves four child views by ID and stops at the first one that is absent. The
 * finished instance holds only the root and those four views. Callers either inflate or pass an
 * already inflated root to bind, then use getRoot as the content view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogFragmentConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutNoData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView switchMic;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so every instance comes from bind, which has already checked that each view exists.
     */
    private DialogFragmentConnectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayoutNoData,
                                         @NonNull RecyclerView recyclerView, @NonNull TextView switchMic,
                                         @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.linearLayoutNoData = linearLayoutNoData;
        this.recyclerView = recyclerView;
        this.switchMic = switchMic;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout params declared on the XML root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent's layout params
        // still apply and the returned view is the layout root, not the parent. Attaching is done
        // by hand below, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentConnectBinding bind(@NonNull View rootView) {
        // id keeps the most recently searched ID, so after a break the exception names the missing
        // view. If several views are absent, the first one in lookup order is reported.
        int id;
        missingId: {
            id = R.id.linearLayout_no_data;
            LinearLayout linearLayoutNoData = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNoData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switch_mic;
            TextView switchMic = ViewBindings.findChildViewById(rootView, id);
            if (switchMic == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new DialogFragmentConnectBinding((ConstraintLayout) rootView, linearLayoutNoData, recyclerView,
                    switchMic, textViewTitle);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
