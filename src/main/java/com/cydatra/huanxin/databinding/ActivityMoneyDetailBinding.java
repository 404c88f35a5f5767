/*
 * Holds typed references to the root ConstraintLayout of activity_money_detail and to six views in
 * it: two text buttons, back and title views, a plain selector View and a ViewPager. Its fields
 * and lookups match ActivityCoinDetailBinding, but it inflates a different layout. inflate builds
 * the tree and passes its root to bind, which checks the six ids in order and throws on the first
 * absent one, so no returned field is null.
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
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class ActivityMoneyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getDetailBtn;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView payDetailBtn;

  /**
   * Plain View type, so bind accepts any view class with id select_view.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; instances come only from bind, after all six views have been found.
   */
  private ActivityMoneyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getDetailBtn, @NonNull ImageView itemBack, @NonNull TextView itemTitle,
      @NonNull TextView payDetailBtn, @NonNull View selectView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.getDetailBtn = getDetailBtn;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.payDetailBtn = payDetailBtn;
    this.selectView = selectView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the return value is the new root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_money_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned ahead of each lookup, so a break carries the failing id out of the block;
    // with viewpager absent, five lookups pass and the message names viewpager.
    missingId: {
      id = R.id.get_detail_btn;
      TextView getDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDetailBtn == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.pay_detail_btn;
      TextView payDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (payDetailBtn == null) {
        break missingId;
      }

      id = R.id.select_view;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityMoneyDetailBinding((ConstraintLayout) rootView, getDetailBtn, itemBack,
          itemTitle, payDetailBtn, selectView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
