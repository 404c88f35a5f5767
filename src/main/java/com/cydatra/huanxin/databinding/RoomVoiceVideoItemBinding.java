/*
 * Binds the room_voice_item_video layout, a ConstraintLayout root with 16 required children, to
 * typed final fields. The inflate methods build the view unattached, add it to the parent when
 * asked, and pass it to bind. bind looks up all 16 ids in field order and builds the instance only
 * when every one is found; otherwise it throws, naming the first missing id. getRoot hands back
 * the root that was given to bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class RoomVoiceVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  @NonNull
  public final ImageView micAnimBg;

  @NonNull
  public final ImageView micClose;

  /**
   * Plain View, so any view class under mic_close_bg passes bind's type check.
   */
  @NonNull
  public final View micCloseBg;

  @NonNull
  public final ConstraintLayout micLayout;

  /**
   * Typed as VoiceRoomMotionView, so the element under the motion id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final VoiceRoomMotionView motion;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final ImageView redAnimBg;

  @NonNull
  public final ImageView seatBg;

  /**
   * seatLayout must be a RelativeLayout and seatRlLayout a ConstraintLayout; bind checks each view
   * against its declared type.
   */
  @NonNull
  public final RelativeLayout seatLayout;

  @NonNull
  public final ConstraintLayout seatRlLayout;

  @NonNull
  public final ImageView seatWard;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView volumeClose;

  /**
   * Only bind calls this, after all 16 lookups have returned non-null views.
   */
  private RoomVoiceVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBg, @NonNull SimpleDraweeView avatarFrame,
      @NonNull ImageView micAnimBg, @NonNull ImageView micClose, @NonNull View micCloseBg,
      @NonNull ConstraintLayout micLayout, @NonNull VoiceRoomMotionView motion,
      @NonNull ImageView noble, @NonNull ImageView redAnimBg, @NonNull ImageView seatBg,
      @NonNull RelativeLayout seatLayout, @NonNull ConstraintLayout seatRlLayout,
      @NonNull ImageView seatWard, @NonNull ImageView videoIcon, @NonNull ImageView volumeClose) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarFrame = avatarFrame;
    this.micAnimBg = micAnimBg;
    this.micClose = micClose;
    this.micCloseBg = micCloseBg;
    this.micLayout = micLayout;
    this.motion = motion;
    this.noble = noble;
    this.redAnimBg = redAnimBg;
    this.seatBg = seatBg;
    this.seatLayout = seatLayout;
    this.seatRlLayout = seatRlLayout;
    this.seatWard = seatWard;
    this.videoIcon = videoIcon;
    this.volumeClose = volumeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVoiceVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static RoomVoiceVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_voice_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static RoomVoiceVideoItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // With avatar present and avatar_bg absent, the block exits at the second check and the
      // message names avatar_bg; the ids after it are never looked up.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      SimpleDraweeView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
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

      id = R.id.mic_layout;
      ConstraintLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.motion;
      // The generic lookup takes its type from this variable, so a different view class under
      // motion throws ClassCastException here instead of the missing-view error.
      VoiceRoomMotionView motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.red_anim_bg;
      ImageView redAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (redAnimBg == null) {
        break missingId;
      }

      id = R.id.seat_bg;
      ImageView seatBg = ViewBindings.findChildViewById(rootView, id);
      if (seatBg == null) {
        break missingId;
      }

      id = R.id.seat_layout;
      RelativeLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = R.id.seat_rl_layout;
      ConstraintLayout seatRlLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatRlLayout == null) {
        break missingId;
      }

      id = R.id.seat_ward;
      ImageView seatWard = ViewBindings.findChildViewById(rootView, id);
      if (seatWard == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.volume_close;
      ImageView volumeClose = ViewBindings.findChildViewById(rootView, id);
      if (volumeClose == null) {
        break missingId;
      }

      // Runs only after all 16 checks pass; the root is cast to ConstraintLayout here, so a wrong
      // root type fails only once every child has been found.
      return new RoomVoiceVideoItemBinding((ConstraintLayout) rootView, avatar, avatarBg,
          avatarFrame, micAnimBg, micClose, micCloseBg, micLayout, motion, noble, redAnimBg, seatBg,
          seatLayout, seatRlLayout, seatWard, videoIcon, volumeClose);
    }
    // At the break, id holds the first missing id, which is converted to its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
