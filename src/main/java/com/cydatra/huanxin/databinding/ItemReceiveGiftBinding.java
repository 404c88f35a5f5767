/*
 * Gives typed access to the views of the item_receive_gift layout, whose root is a RelativeLayout
 * rather than a ConstraintLayout. Two SimpleDraweeView image views, one ImageView and four
 * TextViews are looked up by id in bind and passed to the private constructor. inflate builds the
 * tree from the layout resource, can add it to a given parent, and always finishes in bind, so
 * every instance has all seven views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemReceiveGiftBinding implements ViewBinding {
  /**
   * A RelativeLayout here, and getRoot returns it with that type; bind casts its argument to
   * RelativeLayout, so binding a tree with another root class throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both avatar and gift icon fields are cast to SimpleDraweeView during lookup, so the layout
   * must declare that class or a subclass for these ids.
   */
  @NonNull
  public final SimpleDraweeView civGiverAvatar;

  @NonNull
  public final SimpleDraweeView ivGiftIcon;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiverName;

  @NonNull
  public final TextView tvReceiveDate;

  private ItemReceiveGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView civGiverAvatar, @NonNull SimpleDraweeView ivGiftIcon,
      @NonNull ImageView ivVipLevel, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvGiverName, @NonNull TextView tvReceiveDate) {
    this.rootView = rootView;
    this.civGiverAvatar = civGiverAvatar;
    this.ivGiftIcon = ivGiftIcon;
    this.ivVipLevel = ivVipLevel;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiverName = tvGiverName;
    this.tvReceiveDate = tvReceiveDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout attributes are dropped until it joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false; attaching is done separately
    // below, and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_receive_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.civ_giver_avatar;
      SimpleDraweeView civGiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civGiverAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      SimpleDraweeView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_giver_name;
      TextView tvGiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiverName == null) {
        break missingId;
      }

      id = R.id.tv_receive_date;
      TextView tvReceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDate == null) {
        break missingId;
      }

      // All seven lookups found a view, so the @NonNull fields hold real references.
      return new ItemReceiveGiftBinding((RelativeLayout) rootView, civGiverAvatar, ivGiftIcon,
          ivVipLevel, tvGiftName, tvGiftPrice, tvGiverName, tvReceiveDate);
    }
    // id was left at the missing view's id and is reported by its resource name, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
