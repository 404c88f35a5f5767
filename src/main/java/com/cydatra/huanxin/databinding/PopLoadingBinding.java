/*
 * Binds the pop_loading layout: a ConstraintLayout root with a Fresco image view and a text view,
 * both required. inflate builds the tree and passes its root to bind. bind finds the two children
 * by id and throws with the resource name of whichever is missing first.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class PopLoadingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView is Fresco's image view, so images for it are loaded through Fresco instead of
   * being set as plain drawables.
   */
  @NonNull
  public final SimpleDraweeView ivLoading;

  @NonNull
  public final TextView tvLoading;

  private PopLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so that inflate returns the ConstraintLayout root that bind
    // expects rather than parent.
    View root = inflater.inflate(R.layout.pop_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoadingBinding bind(@NonNull View rootView) {
    int id;
    // ivLoading is checked first, so if both views are absent the message names iv_loading.
    missingId: {
      id = R.id.iv_loading;
      SimpleDraweeView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root of another type.
      return new PopLoadingBinding((ConstraintLayout) rootView, ivLoading, tvLoading);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
