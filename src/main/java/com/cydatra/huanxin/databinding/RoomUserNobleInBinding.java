/*
 * Binds the room_user_noble_in layout to typed fields: inflate builds the tree from
 * R.layout.room_user_noble_in and passes its root to bind, which looks up each required child id
 * in order and returns a binding only when all are present. A missing id stops the lookups and
 * raises a NullPointerException naming that id, so every field of a returned binding is non-null.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView;
import com.cydatra.huanxin.R;

public final class RoomUserNobleInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final View avatarBgColor;

  @NonNull
  public final TextView descirble;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView noble;

  /**
   * Typed VideoEffectView, so the view under pet_video must be that class or a subclass; any other
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final VideoEffectView petVideo;

  @NonNull
  public final View roomBg;

  /**
   * Unlike the room list binding, this Space is android.widget.Space, and the layout's space view
   * must be that class.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ImageView topImage;

  private RoomUserNobleInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull View avatarBgColor, @NonNull TextView descirble,
      @NonNull ImageView itemWard, @NonNull StrokeTextView level, @NonNull TextView nickname,
      @NonNull ImageView noble, @NonNull VideoEffectView petVideo, @NonNull View roomBg,
      @NonNull Space space, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarBgColor = avatarBgColor;
    this.descirble = descirble;
    this.itemWard = itemWard;
    this.level = level;
    this.nickname = nickname;
    this.noble = noble;
    this.petVideo = petVideo;
    this.roomBg = roomBg;
    this.space = space;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserNobleInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserNobleInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_user_noble_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserNobleInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that after a break it names the lookup that returned
    // null.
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

      id = R.id.avatar_bg_color;
      View avatarBgColor = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgColor == null) {
        break missingId;
      }

      id = R.id.descirble;
      TextView descirble = ViewBindings.findChildViewById(rootView, id);
      if (descirble == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ImageView itemWard = ViewBindings.findChildViewById(rootView, id);
      if (itemWard == null) {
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

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.pet_video;
      VideoEffectView petVideo = ViewBindings.findChildViewById(rootView, id);
      if (petVideo == null) {
        break missingId;
      }

      id = R.id.room_bg;
      View roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // Worked case: with space missing from the layout, the ten lookups before it pass, id
      // becomes R.id.space, and the message reads "Missing required view with ID: " followed by
      // the package-qualified name ending in id/space; top_image is then never checked.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found, so a
      // root of another class throws ClassCastException rather than the missing-view exception.
      return new RoomUserNobleInBinding((ConstraintLayout) rootView, avatar, avatarBg, avatarBgColor,
          descirble, itemWard, level, nickname, noble, petVideo, roomBg, space, topImage);
    }
    // getResourceName maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
