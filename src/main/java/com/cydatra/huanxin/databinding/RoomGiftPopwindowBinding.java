/*
 * Binds the room_gift_popwindow layout, a ConstraintLayout root with five required children: an
 * emitter view, two FrameLayouts, a GiftEffectButton and a GiftPickerView. Inflate ends in bind,
 * which resolves every child before constructing, so each public field is non-null once a binding
 * exists. The declared field types fix the classes the layout must use under these ids. A mismatch
 * fails in bind with ClassCastException rather than later.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.cydatra.huanxin.R;

public final class RoomGiftPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emitter;

  @NonNull
  public final FrameLayout giftAnimation;

  @NonNull
  public final GiftEffectButton giftEffectButton;

  @NonNull
  public final GiftPickerView giftPickView;

  @NonNull
  public final FrameLayout particleParentView;

  private RoomGiftPopwindowBinding(@NonNull ConstraintLayout rootView, @NonNull View emitter,
      @NonNull FrameLayout giftAnimation, @NonNull GiftEffectButton giftEffectButton,
      @NonNull GiftPickerView giftPickView, @NonNull FrameLayout particleParentView) {
    this.rootView = rootView;
    this.emitter = emitter;
    this.giftAnimation = giftAnimation;
    this.giftEffectButton = giftEffectButton;
    this.giftPickView = giftPickView;
    this.particleParentView = particleParentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the inflated root, not parent, as the value given to bind.
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_gift_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftPopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emitter;
      View emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      FrameLayout giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // These ids are camelCase while the first two are snake_case. The names must match the
      // layout's ids exactly, or the lookup returns null and bind throws.
      id = R.id.giftEffectButton;
      GiftEffectButton giftEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectButton == null) {
        break missingId;
      }

      id = R.id.giftPickView;
      GiftPickerView giftPickView = ViewBindings.findChildViewById(rootView, id);
      if (giftPickView == null) {
        break missingId;
      }

      id = R.id.particleParentView;
      FrameLayout particleParentView = ViewBindings.findChildViewById(rootView, id);
      if (particleParentView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a ConstraintLayout.
      return new RoomGiftPopwindowBinding((ConstraintLayout) rootView, emitter, giftAnimation,
          giftEffectButton, giftPickView, particleParentView);
    }
    // If giftPickView is absent, emitter, gift_animation and giftEffectButton are found first. The
    // message then ends in "id/giftPickView", and particleParentView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
