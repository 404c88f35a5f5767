/*
 * Binds the item_contact_us_image layout, a FrameLayout root holding two ImageViews. inflate
 * creates the tree and bind resolves add, then photo, by ID, returning the binding when both exist
 * and otherwise throwing with the first missing ID's name.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemContactUsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView photo;

  private ItemContactUsImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.add = add;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent contributes only layout params; adding to it depends
    // on attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_us_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the ID that was not found, so if add is missing,
    // photo is never looked up and add is the one reported.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // This binding expects a FrameLayout root; a root of another type throws ClassCastException
      // here.
      return new ItemContactUsImageBinding((FrameLayout) rootView, add, photo);
    }
    // Produces the readable resource name of the ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
