/*
 * Binds the voice_room_connect_mic_view layout, a ConstraintLayout root with eighteen required
 * descendants, to typed final fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up each id in the order the fields are declared and stops at the first that is
 * absent. Only when every lookup succeeds does it call the private constructor, whose parameter
 * order the final call must match. Failure surfaces as a NullPointerException naming the missing
 * id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomUserMatch3View;
import com.cydatra.huanxin.R;

public final class VoiceRoomConnectMicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeRoom;

  /**
   * A Space, which draws nothing; it is still required, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space guidelineLeft;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final ImageView pkImage;

  @NonNull
  public final TextView roomClub;

  @NonNull
  public final TextView roomFansGroup;

  @NonNull
  public final ConstraintLayout roomFansGroupLayout;

  /**
   * Typed as plain View, so any view class at this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View roomFansGroupTask;

  @NonNull
  public final TextView roomFav;

  @NonNull
  public final ImageView roomFavClubAvatar;

  /**
   * Also a plain View, bound only by presence, whatever its class in the layout.
   */
  @NonNull
  public final View roomFavClubBg;

  @NonNull
  public final ConstraintLayout roomFavClubLayout;

  /**
   * A custom widget type; it must be a RoomUserMatch3View or a subclass of it for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final RoomUserMatch3View roomMatch3Game;

  @NonNull
  public final ImageView roomPerfermance;

  @NonNull
  public final ImageView startVideo;

  @NonNull
  public final ImageView upDownMicBg;

  @NonNull
  public final ConstraintLayout upDownMicLayout;

  @NonNull
  public final TextView upDownMicText;

  /**
   * Private, so instances come only from bind, after all eighteen views are found.
   */
  private VoiceRoomConnectMicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeRoom, @NonNull Space guidelineLeft, @NonNull LinearLayout llConnect,
      @NonNull ImageView pkImage, @NonNull TextView roomClub, @NonNull TextView roomFansGroup,
      @NonNull ConstraintLayout roomFansGroupLayout, @NonNull View roomFansGroupTask,
      @NonNull TextView roomFav, @NonNull ImageView roomFavClubAvatar, @NonNull View roomFavClubBg,
      @NonNull ConstraintLayout roomFavClubLayout, @NonNull RoomUserMatch3View roomMatch3Game,
      @NonNull ImageView roomPerfermance, @NonNull ImageView startVideo,
      @NonNull ImageView upDownMicBg, @NonNull ConstraintLayout upDownMicLayout,
      @NonNull TextView upDownMicText) {
    this.rootView = rootView;
    this.changeRoom = changeRoom;
    this.guidelineLeft = guidelineLeft;
    this.llConnect = llConnect;
    this.pkImage = pkImage;
    this.roomClub = roomClub;
    this.roomFansGroup = roomFansGroup;
    this.roomFansGroupLayout = roomFansGroupLayout;
    this.roomFansGroupTask = roomFansGroupTask;
    this.roomFav = roomFav;
    this.roomFavClubAvatar = roomFavClubAvatar;
    this.roomFavClubBg = roomFavClubBg;
    this.roomFavClubLayout = roomFavClubLayout;
    this.roomMatch3Game = roomMatch3Game;
    this.roomPerfermance = roomPerfermance;
    this.startVideo = startVideo;
    this.upDownMicBg = upDownMicBg;
    this.upDownMicLayout = upDownMicLayout;
    this.upDownMicText = upDownMicText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomConnectMicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so nothing is attached and no
    // container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomConnectMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; when attachToParent is true, addView is called on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.voice_room_connect_mic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomConnectMicViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the id that failed; for example, if the first
    // nine views exist but room_fav_club_avatar does not, id is R.id.room_fav_club_avatar and the
    // remaining eight lookups are skipped.
    missingId: {
      id = R.id.change_room;
      ImageView changeRoom = ViewBindings.findChildViewById(rootView, id);
      if (changeRoom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Space guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.ll_connect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.pk_image;
      ImageView pkImage = ViewBindings.findChildViewById(rootView, id);
      if (pkImage == null) {
        break missingId;
      }

      id = R.id.room_club;
      TextView roomClub = ViewBindings.findChildViewById(rootView, id);
      if (roomClub == null) {
        break missingId;
      }

      id = R.id.room_fans_group;
      TextView roomFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomFansGroup == null) {
        break missingId;
      }

      id = R.id.room_fans_group_layout;
      ConstraintLayout roomFansGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFansGroupLayout == null) {
        break missingId;
      }

      id = R.id.room_fans_group_task;
      // The generic lookup result is checked against the declared type on assignment, so a plain
      // View here accepts anything found at room_fans_group_task.
      View roomFansGroupTask = ViewBindings.findChildViewById(rootView, id);
      if (roomFansGroupTask == null) {
        break missingId;
      }

      id = R.id.room_fav;
      TextView roomFav = ViewBindings.findChildViewById(rootView, id);
      if (roomFav == null) {
        break missingId;
      }

      id = R.id.room_fav_club_avatar;
      ImageView roomFavClubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomFavClubAvatar == null) {
        break missingId;
      }

      id = R.id.room_fav_club_bg;
      View roomFavClubBg = ViewBindings.findChildViewById(rootView, id);
      if (roomFavClubBg == null) {
        break missingId;
      }

      id = R.id.room_fav_club_layout;
      ConstraintLayout roomFavClubLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFavClubLayout == null) {
        break missingId;
      }

      id = R.id.room_match3_game;
      // If the view at room_match3_game is of another class, the assignment throws
      // ClassCastException rather than breaking out to the missing-id message.
      RoomUserMatch3View roomMatch3Game = ViewBindings.findChildViewById(rootView, id);
      if (roomMatch3Game == null) {
        break missingId;
      }

      id = R.id.room_perfermance;
      ImageView roomPerfermance = ViewBindings.findChildViewById(rootView, id);
      if (roomPerfermance == null) {
        break missingId;
      }

      id = R.id.start_video;
      ImageView startVideo = ViewBindings.findChildViewById(rootView, id);
      if (startVideo == null) {
        break missingId;
      }

      id = R.id.up_down_mic_bg;
      ImageView upDownMicBg = ViewBindings.findChildViewById(rootView, id);
      if (upDownMicBg == null) {
        break missingId;
      }

      id = R.id.up_down_mic_layout;
      ConstraintLayout upDownMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (upDownMicLayout == null) {
        break missingId;
      }

      id = R.id.up_down_mic_text;
      TextView upDownMicText = ViewBindings.findChildViewById(rootView, id);
      if (upDownMicText == null) {
        break missingId;
      }

      // Eighteen children follow the root in constructor order; swapping two arguments of the same
      // type, such as two ImageViews, would still compile but bind the wrong views.
      return new VoiceRoomConnectMicViewBinding((ConstraintLayout) rootView, changeRoom,
          guidelineLeft, llConnect, pkImage, roomClub, roomFansGroup, roomFansGroupLayout,
          roomFansGroupTask, roomFav, roomFavClubAvatar, roomFavClubBg, roomFavClubLayout,
          roomMatch3Game, roomPerfermance, startVideo, upDownMicBg, upDownMicLayout, upDownMicText);
    }
    // getResourceName turns the int id into a readable name for the message, such as
    // "com.cydatra.huanxin:id/up_down_mic_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
