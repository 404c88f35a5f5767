/*
 * Holds typed references to the views of the activity_image_preview layout, so callers reach them
 * without repeated findViewById calls. Either inflate overload builds the view tree and passes it
 * to bind. bind can also be called directly on a view that is already inflated. It looks up eight
 * required child views by id, casts the root to LinearLayout and hands everything to the private
 * constructor. A missing child fails at bind time with a NullPointerException naming its resource,
 * rather than showing up later as a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox isOri;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout topFloat;

  @NonNull
  public final ImageView topLeftBackImg;

  private ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull TextView btnSend, @NonNull LinearLayout buttonPanel, @NonNull ImageView image,
      @NonNull CheckBox isOri, @NonNull TextView nickname, @NonNull RelativeLayout topFloat,
      @NonNull ImageView topLeftBackImg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSend = btnSend;
    this.buttonPanel = buttonPanel;
    this.image = image;
    this.isOri = isOri;
    this.nickname = nickname;
    this.topFloat = topFloat;
    this.topLeftBackImg = topLeftBackImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated view itself, not the
    // parent. The parent only supplies the root's layout params, and attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isOri;
      CheckBox isOri = ViewBindings.findChildViewById(rootView, id);
      if (isOri == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.topFloat;
      RelativeLayout topFloat = ViewBindings.findChildViewById(rootView, id);
      if (topFloat == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown here after all eight lookups have succeeded.
      return new ActivityImagePreviewBinding((LinearLayout) rootView, backBtn, btnSend,
          buttonPanel, image, isOri, nickname, topFloat, topLeftBackImg);
    }
    // Reached only by a break, with id still holding the first absent view in lookup order; if
    // both image and nickname are missing, only image is named. getResourceName turns the int id
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
