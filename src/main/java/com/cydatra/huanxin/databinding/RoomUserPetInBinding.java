/*
 * Wraps the room_user_pet_in layout: inflating builds its view tree, and bind looks up seven child
 * views by id under the ConstraintLayout root and keeps them in public final fields. Both inflate
 * overloads end in bind, so every instance comes from the same lookup and fails the same way when
 * a child is absent. Callers reach the children through the fields and the whole tree through
 * getRoot.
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
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView;
import com.cydatra.huanxin.R;

public final class RoomUserPetInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once, by the constructor, from a view that bind has already
   * found to be non-null, so it stays non-null for the binding's lifetime.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView descirble;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final VideoEffectView petVideo;

  @NonNull
  public final ImageView roomBg;

  private RoomUserPetInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull TextView descirble, @NonNull StrokeTextView level,
      @NonNull TextView nickname, @NonNull VideoEffectView petVideo, @NonNull ImageView roomBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.descirble = descirble;
    this.level = level;
    this.nickname = nickname;
    this.petVideo = petVideo;
    this.roomBg = roomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserPetInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserPetInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that the root view itself is
    // returned, not the parent; a non-null parent still supplies layout params. With
    // attachToParent true the view is then added by hand, and a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.room_user_pet_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserPetInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view, so id then holds that view's
    // id for the error below; for example, if avatar is found but avatar_bg is not, the block
    // breaks with id set to the avatar_bg id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.descirble;
      TextView descirble = ViewBindings.findChildViewById(rootView, id);
      if (descirble == null) {
        break missingId;
      }

      id = R.id.level;
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pet_video;
      VideoEffectView petVideo = ViewBindings.findChildViewById(rootView, id);
      if (petVideo == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new RoomUserPetInBinding((ConstraintLayout) rootView, avatar, avatarBg, descirble,
          level, nickname, petVideo, roomBg);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
