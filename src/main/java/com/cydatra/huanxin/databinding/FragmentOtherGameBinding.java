/*
 * Gives typed access to the three required children of the fragment_other_game layout: an error
 * stub, an LRecyclerView list and an included loading layout. As in the other bindings, inflate
 * always finishes in bind. bind checks each child in order and either returns a complete binding
 * or throws a NullPointerException naming the first missing ID. The loading child is wrapped in a
 * LayoutLoadingBinding, so its inner views are reached through that nested object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentOtherGameBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ViewStub errorEmpty;

    /**
     * LRecyclerView comes from an outside library. The generic lookup casts to it at assignment,
     * so a plain RecyclerView under lrv_list would throw ClassCastException rather than report a
     * missing view.
     */
    public final LRecyclerView lrvList;

    public final LayoutLoadingBinding vsOneToOneLoading;

    private FragmentOtherGameBinding(ConstraintLayout rootView, ViewStub errorEmpty,
            LRecyclerView lrvList, LayoutLoadingBinding vsOneToOneLoading) {
        this.rootView = rootView;
        this.errorEmpty = errorEmpty;
        this.lrvList = lrvList;
        this.vsOneToOneLoading = vsOneToOneLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentOtherGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOtherGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, and
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_other_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOtherGameBinding bind(View rootView) {
        int id;
        // Any failed check breaks out of this block, skipping the return and leaving id at the ID
        // that failed.
        missingId: {
            id = R.id.error_empty;
            ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpty == null) {
                break missingId;
            }

            id = R.id.lrv_list;
            LRecyclerView lrvList = ViewBindings.findChildViewById(rootView, id);
            if (lrvList == null) {
                break missingId;
            }

            id = R.id.vs_one_to_one_loading;
            View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
            if (vsOneToOneLoading == null) {
                break missingId;
            }
            // Built only after the null check passes, so LayoutLoadingBinding.bind never receives
            // null from this method.
            LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

            return new FragmentOtherGameBinding((ConstraintLayout) rootView, errorEmpty, lrvList,
                    binding_vsOneToOneLoading);
        }
        // Reached only through a break, so id here is always one of the three IDs checked above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
