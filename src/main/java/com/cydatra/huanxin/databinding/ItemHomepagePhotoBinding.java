/*
 * Binds the item_homepage_photo layout: a RelativeLayout root holding one required photo image.
 * inflate makes the detached root, optionally attaches it, and calls bind, which resolves the
 * image or throws with its resource name.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemHomepagePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHomepagePhoto;

  private ItemHomepagePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHomepagePhoto) {
    this.rootView = rootView;
    this.itemHomepagePhoto = itemHomepagePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the RelativeLayout root itself, not the parent.
    View root = inflater.inflate(R.layout.item_homepage_photo, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagePhotoBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // With one required child, a break here always means item_homepage_photo was not found beneath
    // the root.
    missingId: {
      id = R.id.item_homepage_photo;
      ImageView itemHomepagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemHomepagePhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException.
      return new ItemHomepagePhotoBinding((RelativeLayout) rootView, itemHomepagePhoto);
    }
    // getResourceName turns the missing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
