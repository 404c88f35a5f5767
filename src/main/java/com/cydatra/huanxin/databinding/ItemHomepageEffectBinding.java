/*
 * Binds the item_homepage_effect layout, exposing a button text, an image and a name text as final
 * fields. inflate builds the detached root and optionally attaches it, then bind resolves the
 * three children in order. A missing child ends binding with an exception naming its resource id,
 * so no binding ever holds a null view.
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

public final class ItemHomepageEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemButton;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  private ItemHomepageEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemButton, @NonNull ImageView itemImage, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout rather than parent; bind relies on
    // that view being the layout's root.
    View root = inflater.inflate(R.layout.item_homepage_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageEffectBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Ids are checked as item_button, item_image, item_name; e.g. if item_image is absent,
    // item_name is never searched and item_image is reported.
    missingId: {
      id = R.id.item_button;
      // The lookup result is cast to TextView on assignment, so a view of another class with this
      // id throws ClassCastException rather than taking the missing-view path.
      TextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The cast fixes the layout's root type to ConstraintLayout; any other root throws here.
      return new ItemHomepageEffectBinding((ConstraintLayout) rootView, itemButton, itemImage,
          itemName);
    }
    // Converts the id left by the failed step into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
