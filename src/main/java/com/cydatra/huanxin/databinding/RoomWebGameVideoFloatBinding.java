/*
 * Binds the floating web-game video layout, exposing an avatar image and an animated avatar view.
 * Both inflate overloads end in bind, which checks avatar and then avatar_ani and throws a
 * NullPointerException naming the first one missing.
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

public final class RoomWebGameVideoFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final SimpleDraweeView avatarAni;

  private RoomWebGameVideoFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull SimpleDraweeView avatarAni) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarAni = avatarAni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWebGameVideoFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomWebGameVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_web_game_video_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomWebGameVideoFloatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // avatar is looked up first, so if both views are missing the error names avatar.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ani;
      SimpleDraweeView avatarAni = ViewBindings.findChildViewById(rootView, id);
      if (avatarAni == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new RoomWebGameVideoFloatBinding((ConstraintLayout) rootView, avatar, avatarAni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
