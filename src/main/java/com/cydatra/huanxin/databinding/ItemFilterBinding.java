/*
 * Binds the item_filter layout, a LinearLayout root with a cover ImageView and a name TextView,
 * and exposes both as final fields. Inflating through either inflate overload ends in bind, which
 * requires both ids to be present and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterCover;

  @NonNull
  public final TextView tvFilterName;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilterCover,
      @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.ivFilterCover = ivFilterCover;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-specific layout params until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Cover is looked up before name. When both are missing, the resulting message names
    // iv_filter_cover.
    int id;
    missingId: {
      id = R.id.iv_filter_cover;
      ImageView ivFilterCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCover == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // Both children are non-null by this point. The cast is the only remaining failure, and it
      // throws if the root is not a LinearLayout.
      return new ItemFilterBinding((LinearLayout) rootView, ivFilterCover, tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
