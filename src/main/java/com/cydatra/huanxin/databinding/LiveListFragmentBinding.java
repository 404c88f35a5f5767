/*
 * Binds the live_list_fragment layout: a FrameLayout root holding a ViewStub, an LRecyclerView
 * list, a SimpleDraweeView and an included loading layout. bind resolves the children in order and
 * builds the binding. If any child is absent, it throws a NullPointerException with the resource
 * name of the first one missing. The included loading view is not stored raw but passed to
 * LayoutLoadingBinding.bind, so its field holds a nested binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class LiveListFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A ViewStub replaces itself in the hierarchy when inflated, so after that this reference
     * still points at the stub, not at the inflated view.
     */
    @NonNull
    public final ViewStub errorEmpty;

    /**
     * The same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final LRecyclerView lrvOneToOneList;

    @NonNull
    public final SimpleDraweeView sdvAct;

    @NonNull
    public final LayoutLoadingBinding vsOneToOneLoading;

    private LiveListFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ViewStub errorEmpty,
            @NonNull FrameLayout layout,
            @NonNull LRecyclerView lrvOneToOneList,
            @NonNull SimpleDraweeView sdvAct,
            @NonNull LayoutLoadingBinding vsOneToOneLoading) {
        this.rootView = rootView;
        this.errorEmpty = errorEmpty;
        this.layout = layout;
        this.lrvOneToOneList = lrvOneToOneList;
        this.sdvAct = sdvAct;
        this.vsOneToOneLoading = vsOneToOneLoading;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate live list fragment binding.
     *
     * @param inflater the layout inflater
     * @return the live list fragment binding
     */
    @NonNull
    public static LiveListFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate live list fragment binding.
     *
     * @param inflater the layout inflater
     * @param parent   the view group parent
     *  @param attachToParent boolean indicating whether the inflated layout
     *     should be attached to the parent view group
     * @return the live list fragment binding
     */
    @NonNull
    public static LiveListFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only lends its layout params; attaching happens in addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.live_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind live list fragment binding.
     *
     * @param rootView the root view
     * @return the live list fragment binding
     */
    @NonNull
    public static LiveListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that was not
        // found; the order error_empty, lrv_one_to_one_list, sdv_act, vs_one_to_one_loading
        // decides which id is reported when several are absent.
        missingId: {
            id = R.id.error_empty;
            ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpty == null) {
                break missingId;
            }

            // The root is taken by cast rather than lookup, because findChildViewById searches
            // only below the view it is given, skipping that view itself.
            FrameLayout layout = (FrameLayout) rootView;

            id = R.id.lrv_one_to_one_list;
            LRecyclerView lrvOneToOneList = ViewBindings.findChildViewById(rootView, id);
            if (lrvOneToOneList == null) {
                break missingId;
            }

            id = R.id.sdv_act;
            SimpleDraweeView sdvAct = ViewBindings.findChildViewById(rootView, id);
            if (sdvAct == null) {
                break missingId;
            }

            id = R.id.vs_one_to_one_loading;
            View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
            if (vsOneToOneLoading == null) {
                break missingId;
            }
            // Runs only after the included view was found, so the nested binding is built from a
            // non-null view.
            LayoutLoadingBinding binding1 = LayoutLoadingBinding.bind(vsOneToOneLoading);

            return new LiveListFragmentBinding((FrameLayout) rootView, errorEmpty, layout,
                    lrvOneToOneList, sdvAct, binding1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
