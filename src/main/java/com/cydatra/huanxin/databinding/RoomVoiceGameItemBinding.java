/*
 * Holds typed references to the views of the room_voice_game_item layout, which
 * RoomVoiceGameBinding binds once for each of its seat views. Inflating works like the enclosing
 * room binding: inflate builds the layout and hands its root to bind. bind looks up eleven
 * required children in a fixed order and builds the holder only if all of them are present.
 * Otherwise it throws, naming the first id it could not find.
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

import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class RoomVoiceGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as View, so the lookup accepts any view class under avatar_bg;
   * RoomVoiceGridItemBinding binds the same id as an ImageView.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView game;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final ImageView micAnimBg;

  @NonNull
  public final ImageView micClose;

  @NonNull
  public final View micCloseBg;

  @NonNull
  public final VoiceRoomMotionView motion;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final ImageView seatBg;

  @NonNull
  public final ImageView volumeClose;

  /**
   * Private, so instances come only from bind, and every field refers to a view that was found
   * under the root.
   */
  private RoomVoiceGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull ImageView game, @NonNull ImageView hostIcon,
      @NonNull ImageView micAnimBg, @NonNull ImageView micClose, @NonNull View micCloseBg,
      @NonNull VoiceRoomMotionView motion, @NonNull ImageView noble, @NonNull ImageView seatBg,
      @NonNull ImageView volumeClose) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.game = game;
    this.hostIcon = hostIcon;
    this.micAnimBg = micAnimBg;
    this.micClose = micClose;
    this.micCloseBg = micCloseBg;
    this.motion = motion;
    this.noble = noble;
    this.seatBg = seatBg;
    this.volumeClose = volumeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVoiceGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the item root rather than the parent; when
    // attachToParent is true the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.room_voice_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVoiceGameItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // Each break skips the return and falls through to the throw. Example: if mic_close is
    // missing, the message names mic_close, and mic_close_bg and the later ids are never looked
    // up.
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

      id = R.id.game;
      ImageView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.mic_anim_bg;
      ImageView micAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (micAnimBg == null) {
        break missingId;
      }

      id = R.id.mic_close;
      ImageView micClose = ViewBindings.findChildViewById(rootView, id);
      if (micClose == null) {
        break missingId;
      }

      id = R.id.mic_close_bg;
      View micCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (micCloseBg == null) {
        break missingId;
      }

      id = R.id.motion;
      VoiceRoomMotionView motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.seat_bg;
      ImageView seatBg = ViewBindings.findChildViewById(rootView, id);
      if (seatBg == null) {
        break missingId;
      }

      id = R.id.volume_close;
      ImageView volumeClose = ViewBindings.findChildViewById(rootView, id);
      if (volumeClose == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups succeed, so it throws
      // ClassCastException if rootView is any other layout type.
      return new RoomVoiceGameItemBinding((ConstraintLayout) rootView, avatar, avatarBg, game,
          hostIcon, micAnimBg, micClose, micCloseBg, motion, noble, seatBg, volumeClose);
    }
    // Reached only through a break; id still holds the view that was not found, and its resource
    // name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
