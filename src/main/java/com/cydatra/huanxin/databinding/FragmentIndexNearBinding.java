/*
 * Binds the fragment_index_near layout, whose root is a FrameLayout, to three fields: the
 * error_empty stub, the lrv_list LRecyclerView, and a LayoutLoadingBinding built from the
 * vs_one_to_one_loading include. inflate creates the tree, and bind resolves the three ids in
 * order, throwing a NullPointerException for the first one not found.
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

public final class FragmentIndexNearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LRecyclerView lrvList;

  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentIndexNearBinding(@NonNull FrameLayout rootView, @NonNull ViewStub errorEmpty,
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
  public static FragmentIndexNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored through addView below rather than by the inflater, so a true value
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_index_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexNearBinding bind(@NonNull View rootView) {
    int id;
    // A miss leaves id at the failing lookup. If error_empty and lrv_list exist but
    // vs_one_to_one_loading does not, no LayoutLoadingBinding is made and the message names
    // vs_one_to_one_loading.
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

      return new FragmentIndexNearBinding((FrameLayout) rootView, errorEmpty, lrvList,
          binding_vsOneToOneLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
