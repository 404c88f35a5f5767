/*
 * Binds the children of one seat layout, such as avatar, frame, mic state and video icons, to
 * typed public fields. It is used both on its own through inflate and on each seat view found by
 * RoomVoiceVideoViewBinding.bind. bind checks fourteen ids in order and throws a
 * NullPointerException naming the first one that is absent. It does not catch anything, so a
 * failure inside a seat aborts the enclosing room binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

/**
 * Holds one seat's ConstraintLayout root and its children; fields are final and set only through
 * bind.
 */
public final class RoomVoiceVideoViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * avatarBg and micCloseBg are typed as View, so any view class with those ids is accepted and no
   * narrowing cast can fail for them.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView hostLeaveText;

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
  public final ImageView seatWard;

  @NonNull
  public final ImageView video;

  @NonNull
  public final ImageView volumeClose;

  /**
   * Private so instances only come from bind after all fourteen lookups succeed.
   */
  private RoomVoiceVideoViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull SimpleDraweeView avatarFrame, @NonNull ImageView hostIcon,
      @NonNull TextView hostLeaveText, @NonNull ImageView micAnimBg, @NonNull ImageView micClose,
      @NonNull View micCloseBg, @NonNull VoiceRoomMotionView motion, @NonNull ImageView noble,
      @NonNull ImageView seatBg, @NonNull ImageView seatWard, @NonNull ImageView video,
      @NonNull ImageView volumeClose) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarFrame = avatarFrame;
    this.hostIcon = hostIcon;
    this.hostLeaveText = hostLeaveText;
    this.micAnimBg = micAnimBg;
    this.micClose = micClose;
    this.micCloseBg = micCloseBg;
    this.motion = motion;
    this.noble = noble;
    this.seatBg = seatBg;
    this.seatWard = seatWard;
    this.video = video;
    this.volumeClose = volumeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVoiceVideoViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceVideoViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the seat's own root, then attaches it by hand if
    // asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_voice_video_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the room binding, rootView is a seat view; it must be a ConstraintLayout or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static RoomVoiceVideoViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the error path below.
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

      id = R.id.avatar_frame;
      SimpleDraweeView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.host_leave_text;
      TextView hostLeaveText = ViewBindings.findChildViewById(rootView, id);
      if (hostLeaveText == null) {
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

      id = R.id.seat_ward;
      ImageView seatWard = ViewBindings.findChildViewById(rootView, id);
      if (seatWard == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.volume_close;
      ImageView volumeClose = ViewBindings.findChildViewById(rootView, id);
      if (volumeClose == null) {
        break missingId;
      }

      return new RoomVoiceVideoViewItemBinding((ConstraintLayout) rootView, avatar, avatarBg,
          avatarFrame, hostIcon, hostLeaveText, micAnimBg, micClose, micCloseBg, motion, noble,
          seatBg, seatWard, video, volumeClose);
    }
    // Reports only the first missing id in lookup order; if motion is absent, the message names
    // motion and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
