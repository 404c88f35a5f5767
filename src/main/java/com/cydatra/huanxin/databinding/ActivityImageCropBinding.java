/*
 * Gives typed access to the views of the activity_image_crop layout, so callers don't need
 * findViewById or casts. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up eight required views by id in a fixed order and stops at the first one that is
 * absent. A binding object exists only after every lookup succeeds, and it keeps the FrameLayout
 * root for getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.UCropView;
import com.cydatra.huanxin.R;

/**
 * The constructor is private and only bind calls it, after a null check on each view, so no public
 * field here can be null.
 */
public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionBarCancel;

  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final UCropView ucrop;

  private ActivityImageCropBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionBarCancel, @NonNull ImageView btnZoom,
      @NonNull LinearLayout llImage, @NonNull TextView nextButtonTextView,
      @NonNull FrameLayout previewContainer, @NonNull LinearLayout rlTitle,
      @NonNull TextView title, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.actionBarCancel = actionBarCancel;
    this.btnZoom = btnZoom;
    this.llImage = llImage;
    this.nextButtonTextView = nextButtonTextView;
    this.previewContainer = previewContainer;
    this.rlTitle = rlTitle;
    this.title = title;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it; attaching is always
    // left to the next lines. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if btn_zoom is absent, the second step breaks and the message names btn_zoom;
    // the six later ids are never checked.
    missingId: {
      id = R.id.action_bar_cancel;
      TextView actionBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCancel == null) {
        break missingId;
      }

      id = R.id.btn_zoom;
      ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.next_button_text_view;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityImageCropBinding((FrameLayout) rootView, actionBarCancel, btnZoom, llImage,
          nextButtonTextView, previewContainer, rlTitle, title, ucrop);
    }
    // This point is reached only by a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
