/*
 * Binds the fragment_common_gray_kt layout, whose root is a ConstraintLayout, to a ViewStub, a
 * nested LayoutLoadingBinding and an LRecyclerView. inflate builds the tree and hands the root to
 * bind, which looks up error_empty, loading and lrecyclerview in that order. It wraps the loading
 * view in its own binding before the last lookup, and any missing id ends in a
 * NullPointerException naming it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentCommonGrayKtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub errorEmpty;

  /**
   * Nested binding over the view under R.id.loading; its inner views are reached through it, not
   * as fields here.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  private FragmentCommonGrayKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonGrayKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonGrayKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_gray_kt, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonGrayKtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built before lrecyclerview is looked up, so when lrecyclerview is missing this nested
      // binding is created and then dropped, and the error names lrecyclerview.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after every child was found.
      return new FragmentCommonGrayKtBinding((ConstraintLayout) rootView, errorEmpty,
          binding_loading, lrecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
