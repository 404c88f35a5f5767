/*
 * Binds the three child views of the tab_item_chat_view layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up iv_main_nav_item,
 * tv_tab and unread_number_tip in that order and throws a NullPointerException naming the first
 * one that is absent.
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

public final class TabItemChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainNavItem;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView unreadNumberTip;

  private TabItemChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainNavItem, @NonNull TextView tvTab,
      @NonNull TextView unreadNumberTip) {
    this.rootView = rootView;
    this.ivMainNavItem = ivMainNavItem;
    this.tvTab = tvTab;
    this.unreadNumberTip = unreadNumberTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams, so they
    // must be supplied when the root is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so the binding's root is always
    // the tab item itself and never parent. A null parent combined with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.tab_item_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemChatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view. If tv_tab is
    // absent, for example, the message names R.id.tv_tab.
    missingId: {
      id = R.id.iv_main_nav_item;
      ImageView ivMainNavItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNavItem == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.unread_number_tip;
      TextView unreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new TabItemChatViewBinding((ConstraintLayout) rootView, ivMainNavItem, tvTab,
          unreadNumberTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
