/*
 * Binds the fragment_common layout: inflate builds the tree, and bind collects a ViewStub, an
 * LRecyclerView and the view under vs_one_to_one_loading, then wraps that last one in a
 * LayoutLoadingBinding and builds the instance through the private constructor. The root
 * RelativeLayout needs no lookup because it is the view passed in, and it is stored twice, as
 * rootView and as root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub itself; ViewStub.inflate removes the stub from its parent, so after that this
   * field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LRecyclerView lrvOneToOneList;

  /**
   * Same object that getRoot returns, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentCommonBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub errorEmpty,
      @NonNull LRecyclerView lrvOneToOneList, @NonNull RelativeLayout root,
      @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.lrvOneToOneList = lrvOneToOneList;
    this.root = root;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and attaching is done by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.lrv_one_to_one_list;
      LRecyclerView lrvOneToOneList = ViewBindings.findChildViewById(rootView, id);
      if (lrvOneToOneList == null) {
        break missingId;
      }

      // Cast before the vs_one_to_one_loading lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even when that view is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vs_one_to_one_loading;
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      return new FragmentCommonBinding((RelativeLayout) rootView, errorEmpty, lrvOneToOneList, root,
          binding_vsOneToOneLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
