/*
 * Binds the item_image_render layout, a FrameLayout root with a required image and a required
 * text. inflate produces the detached root, attaches it on request, and calls bind. bind resolves
 * the image first and then the text, throwing with the name of the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemImageRenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageRender;

  @NonNull
  public final TextView textviewItemImageRender;

  private ItemImageRenderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageRender,
      @NonNull TextView textviewItemImageRender) {
    this.rootView = rootView;
    this.imageRender = imageRender;
    this.textviewItemImageRender = textviewItemImageRender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root itself, which bind then casts and searches.
    View root = inflater.inflate(R.layout.item_image_render, parent, false);
    // Attaching requires a non-null parent; a null parent with a true flag makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageRenderBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // If both children are missing, only image_render is reported, because its break skips the
    // text lookup.
    missingId: {
      id = R.id.image_render;
      ImageView imageRender = ViewBindings.findChildViewById(rootView, id);
      if (imageRender == null) {
        break missingId;
      }

      id = R.id.textview_item_image_render;
      // Assignment casts the result to TextView, so a different view class with this id throws
      // ClassCastException.
      TextView textviewItemImageRender = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemImageRender == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ItemImageRenderBinding((FrameLayout) rootView, imageRender,
          textviewItemImageRender);
    }
    // The id left by the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
