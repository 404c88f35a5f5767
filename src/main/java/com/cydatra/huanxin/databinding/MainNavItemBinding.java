/*
 * Binds main_nav_item, a ConstraintLayout root holding the ImageView iv_main_nav_item and the
 * TextView tv_tab. bind checks the image first and the text second. It throws a
 * NullPointerException with the missing id's resource name, or builds the binding once both are
 * found. inflate creates the tree and always ends in bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class MainNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainNavItem;

  @NonNull
  public final TextView tvTab;

  private MainNavItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainNavItem, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivMainNavItem = ivMainNavItem;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; addView attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_main_nav_item;
      ImageView ivMainNavItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNavItem == null) {
        break missingId;
      }

      // Reached only when the image was found, so a failure from here on names tv_tab.
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainNavItemBinding((ConstraintLayout) rootView, ivMainNavItem, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
