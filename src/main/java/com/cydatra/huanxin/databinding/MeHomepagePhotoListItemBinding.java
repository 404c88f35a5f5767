/*
 * Binds the me_homepage_photo_list_item layout, a RelativeLayout root around one SimpleDraweeView
 * with id img, to typed fields. The one-argument inflate delegates with no parent, and the
 * three-argument one inflates and optionally attaches. Both finish in bind, which looks up img and
 * throws a NullPointerException naming the id when it is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class MeHomepagePhotoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView img;

  private MeHomepagePhotoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeHomepagePhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeHomepagePhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.me_homepage_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeHomepagePhotoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById searches only beneath the root, so the root itself is never matched. The
      // root is cast to RelativeLayout instead, which throws ClassCastException for any other root
      // type.
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      return new MeHomepagePhotoListItemBinding((RelativeLayout) rootView, simpleDraweeView);
    }
    // Reached only when a lookup failed. getResourceName turns the int id into a readable name for
    // the message, such as com.cydatra.huanxin:id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
