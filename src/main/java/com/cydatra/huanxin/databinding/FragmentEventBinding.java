/*
 * Binds the fragment_event layout, whose root is a FrameLayout, to three required children: a
 * ViewStub under error_empty, an LRecyclerView under lrv_list, and an included view wrapped in
 * LayoutLoadingBinding. inflate creates the view tree and hands its root to bind. bind checks each
 * id in turn inside a labelled block and either returns a complete binding or throws
 * NullPointerException naming the missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentEventBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the ViewStub itself; this binding never inflates it. After a caller inflates the stub,
     * the stub leaves the hierarchy, but this field still points at it.
     */
    @NonNull
    public final ViewStub errorEmpty;

    @NonNull
    public final LRecyclerView lrvList;

    /**
     * Holds a nested binding rather than a view. It is built by LayoutLoadingBinding.bind on the
     * child found under vs_one_to_one_loading.
     */
    @NonNull
    public final LayoutLoadingBinding vsOneToOneLoading;

    private FragmentEventBinding(@NonNull FrameLayout rootView, @NonNull ViewStub errorEmpty,
            @NonNull LRecyclerView lrvList, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
        this.rootView = rootView;
        this.errorEmpty = errorEmpty;
        this.lrvList = lrvList;
        this.vsOneToOneLoading = vsOneToOneLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return. The code
        // after the block therefore runs only on failure, with id holding the id just tried. For
        // example, a layout without lrv_list leaves id at R.id.lrv_list.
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
            LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

            // The FrameLayout cast comes last, so a root of another type throws ClassCastException
            // instead of the missing-view error.
            return new FragmentEventBinding((FrameLayout) rootView, errorEmpty, lrvList,
                    binding_vsOneToOneLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
