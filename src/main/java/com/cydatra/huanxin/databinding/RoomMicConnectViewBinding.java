/*
 * Connects the views of the room_mic_connect_view layout to typed, final fields, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child by id, wraps the eight seat views in
 * LiveRoomConnectMicItemBinding instances, and passes everything to the private constructor. A
 * binding is produced only when every lookup succeeds; the first absent view stops the work with a
 * NullPointerException naming its id. The fields never change after construction, so an instance
 * stays tied to the one view tree it was bound from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomMicConnectViewBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out through getRoot; bind casts the given root
   * to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child reference found by bind under the matching layout id; none is
   * null after construction, because bind throws instead of passing a null here.
   */
  @NonNull
  public final LinearLayout allSeatLayout;

  @NonNull
  public final SimpleDraweeView applyConnectAni;

  @NonNull
  public final TextView applyConnectCount;

  @NonNull
  public final ConstraintLayout applyConnectMicLayout;

  @NonNull
  public final ImageView changeRoom;

  @NonNull
  public final TextView club;

  @NonNull
  public final SimpleDraweeView connectMicAni;

  @NonNull
  public final ImageView connectMicBg;

  @NonNull
  public final ConstraintLayout connectMicLayout;

  @NonNull
  public final TextView connectMicText;

  @NonNull
  public final TextView fav;

  @NonNull
  public final Space guideline;

  @NonNull
  public final TextView roomConnectText;

  @NonNull
  public final ImageView roomFavClubAvatar;

  @NonNull
  public final View roomFavClubBg;

  @NonNull
  public final ConstraintLayout roomFavClubLayout;

  @NonNull
  public final ImageView roomPerfermance;

  /**
   * The eight seat fields hold nested bindings rather than raw views: bind finds each seat's
   * container and then binds it separately, so a seat's inner views are reached through seatN and
   * then that binding's own fields.
   */
  @NonNull
  public final LiveRoomConnectMicItemBinding seat1;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat2;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat3;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat4;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat5;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat6;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat7;

  @NonNull
  public final LiveRoomConnectMicItemBinding seat8;

  @NonNull
  public final TextView seatFold;

  @NonNull
  public final TextView seatOpen;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView startVideo;

  /**
   * Called only from bind, after every lookup has succeeded; it just stores references, so all
   * checking lives in bind, and the argument order must match the field order used there.
   */
  private RoomMicConnectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allSeatLayout, @NonNull SimpleDraweeView applyConnectAni,
      @NonNull TextView applyConnectCount, @NonNull ConstraintLayout applyConnectMicLayout,
      @NonNull ImageView changeRoom, @NonNull TextView club,
      @NonNull SimpleDraweeView connectMicAni, @NonNull ImageView connectMicBg,
      @NonNull ConstraintLayout connectMicLayout, @NonNull TextView connectMicText,
      @NonNull TextView fav, @NonNull Space guideline, @NonNull TextView roomConnectText,
      @NonNull ImageView roomFavClubAvatar, @NonNull View roomFavClubBg,
      @NonNull ConstraintLayout roomFavClubLayout, @NonNull ImageView roomPerfermance,
      @NonNull LiveRoomConnectMicItemBinding seat1,
      @NonNull LiveRoomConnectMicItemBinding seat2,
      @NonNull LiveRoomConnectMicItemBinding seat3,
      @NonNull LiveRoomConnectMicItemBinding seat4,
      @NonNull LiveRoomConnectMicItemBinding seat5,
      @NonNull LiveRoomConnectMicItemBinding seat6,
      @NonNull LiveRoomConnectMicItemBinding seat7,
      @NonNull LiveRoomConnectMicItemBinding seat8, @NonNull TextView seatFold,
      @NonNull TextView seatOpen, @NonNull Space space, @NonNull ImageView startVideo) {
    this.rootView = rootView;
    this.allSeatLayout = allSeatLayout;
    this.applyConnectAni = applyConnectAni;
    this.applyConnectCount = applyConnectCount;
    this.applyConnectMicLayout = applyConnectMicLayout;
    this.changeRoom = changeRoom;
    this.club = club;
    this.connectMicAni = connectMicAni;
    this.connectMicBg = connectMicBg;
    this.connectMicLayout = connectMicLayout;
    this.connectMicText = connectMicText;
    this.fav = fav;
    this.guideline = guideline;
    this.roomConnectText = roomConnectText;
    this.roomFavClubAvatar = roomFavClubAvatar;
    this.roomFavClubBg = roomFavClubBg;
    this.roomFavClubLayout = roomFavClubLayout;
    this.roomPerfermance = roomPerfermance;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seatFold = seatFold;
    this.seatOpen = seatOpen;
    this.space = space;
    this.startVideo = startVideo;
  }

  /**
   * Returns the same root view the binding was built from, which is the view a caller attaches to
   * a screen or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the resulting root gets no layout parameters from a
   * parent and must be added somewhere by the caller.
   */
  @NonNull
  public static RoomMicConnectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the root is then
   * added to it directly.
   */
  @NonNull
  public static RoomMicConnectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to create layout parameters, while the
    // attach step below decides whether the root is actually added; with a null parent no such
    // parameters are created.
    View root = inflater.inflate(R.layout.room_mic_connect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attachment, so a missing child still throws even though the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it is a ConstraintLayout holding every id
   * below. Lookups run in field order and stop at the first miss, so only one missing id is
   * reported even when several are absent.
   */
  @NonNull
  public static RoomMicConnectViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path,
    // with id still holding the failed lookup; the block never ends normally, because it either
    // breaks or returns.
    missingId: {
      id = R.id.all_seat_layout;
      LinearLayout allSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (allSeatLayout == null) {
        break missingId;
      }

      id = R.id.apply_connect_ani;
      SimpleDraweeView applyConnectAni = ViewBindings.findChildViewById(rootView, id);
      if (applyConnectAni == null) {
        break missingId;
      }

      id = R.id.apply_connect_count;
      TextView applyConnectCount = ViewBindings.findChildViewById(rootView, id);
      if (applyConnectCount == null) {
        break missingId;
      }

      id = R.id.apply_connect_mic_layout;
      ConstraintLayout applyConnectMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyConnectMicLayout == null) {
        break missingId;
      }

      id = R.id.change_room;
      ImageView changeRoom = ViewBindings.findChildViewById(rootView, id);
      if (changeRoom == null) {
        break missingId;
      }

      id = R.id.club;
      TextView club = ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.connect_mic_ani;
      SimpleDraweeView connectMicAni = ViewBindings.findChildViewById(rootView, id);
      if (connectMicAni == null) {
        break missingId;
      }

      id = R.id.connect_mic_bg;
      ImageView connectMicBg = ViewBindings.findChildViewById(rootView, id);
      if (connectMicBg == null) {
        break missingId;
      }

      id = R.id.connect_mic_layout;
      ConstraintLayout connectMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectMicLayout == null) {
        break missingId;
      }

      id = R.id.connect_mic_text;
      TextView connectMicText = ViewBindings.findChildViewById(rootView, id);
      if (connectMicText == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.room_connect_text;
      TextView roomConnectText = ViewBindings.findChildViewById(rootView, id);
      if (roomConnectText == null) {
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

      id = R.id.room_perfermance;
      ImageView roomPerfermance = ViewBindings.findChildViewById(rootView, id);
      if (roomPerfermance == null) {
        break missingId;
      }

      // Seat containers are looked up as plain View, since only their presence is checked here;
      // their contents are resolved by the nested bind call.
      id = R.id.seat_1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Each seat is bound right after its lookup, before later ids are checked; for example, with
      // seat_3 missing, seats 1 and 2 are already bound when the break sends control to the error
      // path, and those bindings are thrown away.
      LiveRoomConnectMicItemBinding binding_seat1 = LiveRoomConnectMicItemBinding.bind(seat1);

      id = R.id.seat_2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat2 = LiveRoomConnectMicItemBinding.bind(seat2);

      id = R.id.seat_3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat3 = LiveRoomConnectMicItemBinding.bind(seat3);

      id = R.id.seat_4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat4 = LiveRoomConnectMicItemBinding.bind(seat4);

      id = R.id.seat_5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat5 = LiveRoomConnectMicItemBinding.bind(seat5);

      id = R.id.seat_6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat6 = LiveRoomConnectMicItemBinding.bind(seat6);

      id = R.id.seat_7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat7 = LiveRoomConnectMicItemBinding.bind(seat7);

      id = R.id.seat_8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      LiveRoomConnectMicItemBinding binding_seat8 = LiveRoomConnectMicItemBinding.bind(seat8);

      id = R.id.seat_fold;
      TextView seatFold = ViewBindings.findChildViewById(rootView, id);
      if (seatFold == null) {
        break missingId;
      }

      id = R.id.seat_open;
      TextView seatOpen = ViewBindings.findChildViewById(rootView, id);
      if (seatOpen == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.start_video;
      ImageView startVideo = ViewBindings.findChildViewById(rootView, id);
      if (startVideo == null) {
        break missingId;
      }

      // None of the lookups above checks the root's own type, so a root that is not a
      // ConstraintLayout passes every search and fails only at this cast.
      return new RoomMicConnectViewBinding((ConstraintLayout) rootView, allSeatLayout,
          applyConnectAni, applyConnectCount, applyConnectMicLayout, changeRoom, club,
          connectMicAni, connectMicBg, connectMicLayout, connectMicText, fav, guideline,
          roomConnectText, roomFavClubAvatar, roomFavClubBg, roomFavClubLayout, roomPerfermance,
          binding_seat1, binding_seat2, binding_seat3, binding_seat4, binding_seat5, binding_seat6,
          binding_seat7, binding_seat8, seatFold, seatOpen, space, startVideo);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry; when the club
    // view is absent, for instance, the message ends with a name ending in id/club.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
