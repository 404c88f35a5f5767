/*
 * Binds the layout_gift_effect_button tree: a ConstraintLayout root holding three ImageViews, a
 * RotateTextView and a GiftEffectButton.AnnulusProgressBar, each kept as a final field. inflate
 * builds the tree, adds it to a parent if asked, and passes it to bind. bind finds the five
 * children by id in field order. The holder is created only when all of them are present; the
 * first absent one ends bind with a NullPointerException that names it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.customview.RotateTextView;
import com.cydatra.huanxin.R;

public final class LayoutGiftEffectButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final RotateTextView comboView;

  @NonNull
  public final ImageView flickerView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final GiftEffectButton.AnnulusProgressBar progressBar;

  private LayoutGiftEffectButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn,
      @NonNull RotateTextView comboView, @NonNull ImageView flickerView,
      @NonNull ImageView giftImage, @NonNull GiftEffectButton.AnnulusProgressBar progressBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.comboView = comboView;
    this.flickerView = flickerView;
    this.giftImage = giftImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps whatever layout params inflation gives it
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_gift_effect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftEffectButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.comboView;
      RotateTextView comboView = ViewBindings.findChildViewById(rootView, id);
      if (comboView == null) {
        break missingId;
      }

      id = R.id.flickerView;
      ImageView flickerView = ViewBindings.findChildViewById(rootView, id);
      if (flickerView == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result is assigned to the nested AnnulusProgressBar type, so a view of another class
      // under the progressBar id throws ClassCastException here rather than failing the null
      // check.
      GiftEffectButton.AnnulusProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when no id is missing.
      return new LayoutGiftEffectButtonBinding((ConstraintLayout) rootView, btn, comboView,
          flickerView, giftImage, progressBar);
    }
    // If btn and comboView are found but flickerView is not, id still equals R.id.flickerView and
    // the message names it, even if gift_image is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
