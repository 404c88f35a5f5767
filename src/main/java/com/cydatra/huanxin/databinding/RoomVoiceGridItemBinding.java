/*
 * Holds typed references to the views of the room_voice_grid_item layout so callers can set each
 * part of a seat without repeated lookups. Creation follows the same path as the other bindings
 * here: inflate builds the layout, and bind looks up each required child in a fixed order. bind
 * builds the holder only when all nineteen children are found, and otherwise throws, naming the
 * first missing id. Unlike RoomVoiceGameItemBinding, this holder has no game or hostIcon views. It
 * adds a nickname, score views, layout containers and two SimpleDraweeView fields.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class RoomVoiceGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Bound as an ImageView here, while RoomVoiceGameItemBinding binds the same id as a plain View;
   * the lookup cast requires the view in this layout to be an ImageView.
   */
  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  @NonNull
  public final ImageView micAnimBg;

  @NonNull
  public final ImageView micClose;

  /**
   * Declared as View, so any view class under mic_close_bg is accepted.
   */
  @NonNull
  public final View micCloseBg;

  /**
   * Container views are bound directly, so their children can be reached both through this
   * holder's own fields and through these layouts.
   */
  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final Space micLayoutBottom;

  @NonNull
  public final VoiceRoomMotionView motion;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final ImageView redAnimBg;

  @NonNull
  public final ImageView seatBg;

  @NonNull
  public final RelativeLayout seatLayout;

  /**
   * Text and animated score are separate fields, seatScore and seatScoreWebp, each bound on its
   * own.
   */
  @NonNull
  public final TextView seatScore;

  @NonNull
  public final SimpleDraweeView seatScoreWebp;

  @NonNull
  public final ImageView seatWard;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView volumeClose;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found.
   */
  private RoomVoiceGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBg, @NonNull SimpleDraweeView avatarFrame,
      @NonNull ImageView micAnimBg, @NonNull ImageView micClose, @NonNull View micCloseBg,
      @NonNull RelativeLayout micLayout, @NonNull Space micLayoutBottom,
      @NonNull VoiceRoomMotionView motion, @NonNull TextView nickname, @NonNull ImageView noble,
      @NonNull ImageView redAnimBg, @NonNull ImageView seatBg, @NonNull RelativeLayout seatLayout,
      @NonNull TextView seatScore, @NonNull SimpleDraweeView seatScoreWebp,
      @NonNull ImageView seatWard, @NonNull ImageView videoIcon, @NonNull ImageView volumeClose) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarFrame = avatarFrame;
    this.micAnimBg = micAnimBg;
    this.micClose = micClose;
    this.micCloseBg = micCloseBg;
    this.micLayout = micLayout;
    this.micLayoutBottom = micLayoutBottom;
    this.motion = motion;
    this.nickname = nickname;
    this.noble = noble;
    this.redAnimBg = redAnimBg;
    this.seatBg = seatBg;
    this.seatLayout = seatLayout;
    this.seatScore = seatScore;
    this.seatScoreWebp = seatScoreWebp;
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
  public static RoomVoiceGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params generated from it, but keeps attach false so
    // that the returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.room_voice_grid_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVoiceGridItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // Lookups run in declaration order and stop at the first gap. Example: if seat_score is
    // missing, id holds R.id.seat_score at the break, and seat_score_webp, seat_ward, video_icon
    // and volume_close are never looked up.
    missingId: {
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
      RelativeLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_layout_bottom;
      Space micLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (micLayoutBottom == null) {
        break missingId;
      }

      id = R.id.motion;
      VoiceRoomMotionView motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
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

      id = R.id.seat_score;
      TextView seatScore = ViewBindings.findChildViewById(rootView, id);
      if (seatScore == null) {
        break missingId;
      }

      id = R.id.seat_score_webp;
      SimpleDraweeView seatScoreWebp = ViewBindings.findChildViewById(rootView, id);
      if (seatScoreWebp == null) {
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

      // The ConstraintLayout cast runs only after all nineteen lookups have succeeded, so a wrong
      // root type is reported only when every child is present.
      return new RoomVoiceGridItemBinding((ConstraintLayout) rootView, avatar, avatarBg, avatarFrame,
          micAnimBg, micClose, micCloseBg, micLayout, micLayoutBottom, motion, nickname, noble,
          redAnimBg, seatBg, seatLayout, seatScore, seatScoreWebp, seatWard, videoIcon,
          volumeClose);
    }
    // Reached only by a break; id names the view that was not found, and getResourceName turns it
    // into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
