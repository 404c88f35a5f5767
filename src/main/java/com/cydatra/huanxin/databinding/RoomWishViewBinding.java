/*
 * Wraps a layout whose root is itself the single SimpleDraweeView; bind performs no child lookups,
 * and rootView and roomWish end up as the same object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomWishViewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView roomWish;

  private RoomWishViewBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView roomWish) {
    this.rootView = rootView;
    this.roomWish = roomWish;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWishViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomWishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_wish_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomWishViewBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only null guard; it reports the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SimpleDraweeView; the field aliases the root,
    // so changing either changes both.
    SimpleDraweeView roomWish = (SimpleDraweeView) rootView;

    return new RoomWishViewBinding((SimpleDraweeView) rootView, roomWish);
  }
}
