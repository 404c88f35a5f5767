/*
 * Binds the layout_recyclerview_footer_loading3 tree: a ConstraintLayout root with two TextViews,
 * kept as final fields. inflate creates the tree and bind looks up both TextViews, throwing a
 * NullPointerException naming the first absent id. loadingView is the root itself, so it and
 * getRoot give the same view.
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

import com.cydatra.huanxin.R;

public final class LayoutRecyclerviewFooterLoading3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingEnd;

  @NonNull
  public final TextView loadingText;

  /**
   * Set from the root by a cast in bind, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout loadingView;

  private LayoutRecyclerviewFooterLoading3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingEnd, @NonNull TextView loadingText,
      @NonNull ConstraintLayout loadingView) {
    this.rootView = rootView;
    this.loadingEnd = loadingEnd;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent given: the footer is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the footer's own root, not the parent; adding to the parent
    // happens below only when requested.
    View root = inflater.inflate(R.layout.layout_recyclerview_footer_loading3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading3Binding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.loading_end;
      TextView loadingEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadingEnd == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Last step before construction and needs no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here, after both lookups have passed.
      ConstraintLayout loadingView = (ConstraintLayout) rootView;

      return new LayoutRecyclerviewFooterLoading3Binding((ConstraintLayout) rootView, loadingEnd,
          loadingText, loadingView);
    }
    // Only loading_end or loading_text can be named here, since they are the only lookups that
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
