/*
 * Binds the float_layout view tree to typed fields. inflate creates the tree and hands its root to
 * bind. bind looks up five descendants by ID and calls the private constructor only after every
 * lookup succeeds. Because bind is the only caller of that constructor, no instance ever holds a
 * null field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class FloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final SimpleDraweeView ivFloatOnline;

  @NonNull
  public final ImageView ivRedAnim;

  @NonNull
  public final ImageView ivSpeakBg;

  @NonNull
  public final ImageView sdvAvatar;

  /**
   * This constructor is private, so the null checks in bind are the only way in.
   */
  private FloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull SimpleDraweeView ivFloatOnline,
      @NonNull ImageView ivRedAnim, @NonNull ImageView ivSpeakBg, @NonNull ImageView sdvAvatar) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.ivFloatOnline = ivFloatOnline;
    this.ivRedAnim = ivRedAnim;
    this.ivSpeakBg = ivSpeakBg;
    this.sdvAvatar = sdvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // element from parent, while still returning the layout's own root rather than parent. The
    // attaching is done by hand just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. At that point id
    // still holds the ID that was just searched.
    missingId: {
      id = R.id.animation_layout;
      ConstraintLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.iv_float_online;
      SimpleDraweeView ivFloatOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatOnline == null) {
        break missingId;
      }

      id = R.id.iv_red_anim;
      ImageView ivRedAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAnim == null) {
        break missingId;
      }

      id = R.id.iv_speak_bg;
      ImageView ivSpeakBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakBg == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // findChildViewById infers its return type from this local, so the result is cast at this
      // assignment. A view of another class with this ID throws ClassCastException here instead of
      // taking the missing-view path.
      ImageView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree whose root is another class throws
      // ClassCastException.
      return new FloatLayoutBinding((ConstraintLayout) rootView, animationLayout, ivFloatOnline,
          ivRedAnim, ivSpeakBg, sdvAvatar);
    }
    // Lookups run in the IDs' alphabetical order. If iv_red_anim and sdv_avatar were both absent,
    // the message would name only iv_red_anim, as a full resource name ending in id/iv_red_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
