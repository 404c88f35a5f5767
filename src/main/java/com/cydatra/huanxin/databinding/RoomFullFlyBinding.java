/*
 * Binds the room_full_fly layout. inflate creates it, and bind resolves five children by ID (two
 * ImageView, one StrokeTextView and two TextView) and stores them with the ConstraintLayout root.
 * It has five children where the noble binding has seven, and its level view is a StrokeTextView
 * rather than an ImageView.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class RoomFullFlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView roomFullFlyAvatar;

  /**
   * room_full_fly_bg is also an ID in the noble layout. The two bindings look it up separately,
   * each in its own view tree.
   */
  @NonNull
  public final ImageView roomFullFlyBg;

  /**
   * The view under room_full_fly_level must be a StrokeTextView at runtime. Any other class fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final StrokeTextView roomFullFlyLevel;

  @NonNull
  public final TextView roomFullFlyName;

  @NonNull
  public final TextView roomFullFlyText;

  private RoomFullFlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView roomFullFlyAvatar, @NonNull ImageView roomFullFlyBg,
      @NonNull StrokeTextView roomFullFlyLevel, @NonNull TextView roomFullFlyName,
      @NonNull TextView roomFullFlyText) {
    this.rootView = rootView;
    this.roomFullFlyAvatar = roomFullFlyAvatar;
    this.roomFullFlyBg = roomFullFlyBg;
    this.roomFullFlyLevel = roomFullFlyLevel;
    this.roomFullFlyName = roomFullFlyName;
    this.roomFullFlyText = roomFullFlyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFullFlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFullFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that LayoutInflater returns the layout root that bind
    // expects. Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.room_full_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFullFlyBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.room_full_fly_avatar;
      ImageView roomFullFlyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyAvatar == null) {
        break missingId;
      }

      id = R.id.room_full_fly_bg;
      ImageView roomFullFlyBg = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyBg == null) {
        break missingId;
      }

      id = R.id.room_full_fly_level;
      StrokeTextView roomFullFlyLevel = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyLevel == null) {
        break missingId;
      }

      id = R.id.room_full_fly_name;
      TextView roomFullFlyName = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyName == null) {
        break missingId;
      }

      id = R.id.room_full_fly_text;
      TextView roomFullFlyText = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyText == null) {
        break missingId;
      }

      // The cast runs last. A root of another class fails with ClassCastException only after all
      // five lookups succeed.
      return new RoomFullFlyBinding((ConstraintLayout) rootView, roomFullFlyAvatar, roomFullFlyBg,
          roomFullFlyLevel, roomFullFlyName, roomFullFlyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
