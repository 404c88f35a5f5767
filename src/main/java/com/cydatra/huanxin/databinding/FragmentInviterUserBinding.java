/*
 * Binds the fragment_inviter_user layout by the same pattern. The inflate overloads build the
 * tree, and bind collects a ViewStub, an LRecyclerView and the root view of an included layout by
 * id, throwing a NullPointerException that names the first absent id. The included layout's root
 * is wrapped with LayoutLoadingBinding.bind, so its field holds that nested binding instead of a
 * raw View.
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

public final class FragmentInviterUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so after that this reference no
   * longer points into the tree.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LRecyclerView lrvOneToOneList;

  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentInviterUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull RelativeLayout layout,
      @NonNull LRecyclerView lrvOneToOneList, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.layout = layout;
    this.lrvOneToOneList = lrvOneToOneList;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inviter_user, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviterUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      // The layout field is the root itself, cast to RelativeLayout, so layout and getRoot return
      // the same object; it needs no lookup or null check.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.lrv_one_to_one_list;
      LRecyclerView lrvOneToOneList = ViewBindings.findChildViewById(rootView, id);
      if (lrvOneToOneList == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      // The view found under vs_one_to_one_loading is passed to LayoutLoadingBinding.bind, and the
      // result is stored in the constructor's vsOneToOneLoading parameter.
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      return new FragmentInviterUserBinding((RelativeLayout) rootView, errorEmpty, layout,
          lrvOneToOneList, binding_vsOneToOneLoading);
    }
    // If error_empty, lrv_one_to_one_list or vs_one_to_one_loading is missing, the exception names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
