/*
 * Binds the item_homepage_single_photo layout, whose SquareLayout root is exposed both as the root
 * and as homepageDynamicPhotoLayout, plus one required image. inflate creates and optionally
 * attaches the root, then bind casts it and looks up the image, throwing with the id's name if it
 * is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.SquareLayout;
import com.cydatra.huanxin.R;

public final class ItemHomepageSinglePhotoBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child, so changes through either
   * field affect the one view.
   */
  @NonNull
  public final SquareLayout homepageDynamicPhotoLayout;

  @NonNull
  public final ImageView itemHomepageSinglePhoto;

  private ItemHomepageSinglePhotoBinding(@NonNull SquareLayout rootView,
      @NonNull SquareLayout homepageDynamicPhotoLayout,
      @NonNull ImageView itemHomepageSinglePhoto) {
    this.rootView = rootView;
    this.homepageDynamicPhotoLayout = homepageDynamicPhotoLayout;
    this.itemHomepageSinglePhoto = itemHomepageSinglePhoto;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageSinglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageSinglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the SquareLayout root, which bind casts twice.
    View root = inflater.inflate(R.layout.item_homepage_single_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageSinglePhotoBinding bind(@NonNull View rootView) {
    // The root view doubles as homepageDynamicPhotoLayout.
    SquareLayout homepageDynamicPhotoLayout = (SquareLayout) rootView;

    int id;
    // The root cast above runs before this block, so a non-SquareLayout root throws
    // ClassCastException even when the image is present.
    missingId: {
      id = R.id.item_homepage_single_photo;
      ImageView itemHomepageSinglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemHomepageSinglePhoto == null) {
        break missingId;
      }

      // The same root object fills both constructor slots; only the image comes from a child
      // lookup.
      return new ItemHomepageSinglePhotoBinding((SquareLayout) rootView, homepageDynamicPhotoLayout,
          itemHomepageSinglePhoto);
    }
    // Reached only when item_homepage_single_photo is missing, the one id this block can leave
    // behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
