/*
 * Binds the views of the room voice/video layout, including nine seat sub-layouts, to typed public
 * fields so callers can reach them without their own lookups. Both inflate overloads end in bind,
 * which finds each required view by id under the root, in a fixed order. Each seat view is handed
 * to RoomVoiceVideoViewItemBinding.bind, so a seat's own children are checked too. If any view is
 * missing, construction stops and a NullPointerException naming the first missing id is thrown; a
 * binding object only exists once every view has been found.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.MarqueeTextView;
import com.pelvonor.chat.modules.chatroom.widget.RoomGameViewPager;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.cydatra.huanxin.R;

/**
 * Holds the root ConstraintLayout and references to its children; every field is final and set
 * once in the private constructor, so a binding always reflects the view tree it was bound to.
 */
public final class RoomVoiceVideoViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout; it is
   * the same object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final MarqueeTextView notice;

  /**
   * The three ViewStub fields hold the stubs themselves, not the layouts they inflate; inflating a
   * stub is left to the caller and does not update these fields.
   */
  @NonNull
  public final ViewStub roomEnergyBallStub;

  @NonNull
  public final ViewStub roomGameStub;

  @NonNull
  public final RoomGameViewPager roomGameViewPager;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final ImageView roomLock;

  @NonNull
  public final ViewStub roomMusicStub;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final RelativeLayout roomNoticeLayout;

  @NonNull
  public final TextView roomOnline;

  @NonNull
  public final RoomWishView roomWish;

  /**
   * Each seat field is a nested binding over one seat view, so that seat's avatar, mic and other
   * children are reached as seat1.avatar and the like; seat1 to seat8 plus seatAnchor give nine
   * seats.
   */
  @NonNull
  public final RoomVoiceVideoViewItemBinding seat1;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat2;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat3;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat4;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat5;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat6;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat7;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seat8;

  @NonNull
  public final RoomVoiceVideoViewItemBinding seatAnchor;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final SimpleDraweeView userSignIn;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found and is non-null.
   */
  private RoomVoiceVideoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menu,
      @NonNull TextView musicName, @NonNull MarqueeTextView notice,
      @NonNull ViewStub roomEnergyBallStub, @NonNull ViewStub roomGameStub,
      @NonNull RoomGameViewPager roomGameViewPager, @NonNull TextView roomId,
      @NonNull ImageView roomLock, @NonNull ViewStub roomMusicStub, @NonNull TextView roomName,
      @NonNull RelativeLayout roomNoticeLayout, @NonNull TextView roomOnline,
      @NonNull RoomWishView roomWish, @NonNull RoomVoiceVideoViewItemBinding seat1,
      @NonNull RoomVoiceVideoViewItemBinding seat2, @NonNull RoomVoiceVideoViewItemBinding seat3,
      @NonNull RoomVoiceVideoViewItemBinding seat4, @NonNull RoomVoiceVideoViewItemBinding seat5,
      @NonNull RoomVoiceVideoViewItemBinding seat6, @NonNull RoomVoiceVideoViewItemBinding seat7,
      @NonNull RoomVoiceVideoViewItemBinding seat8,
      @NonNull RoomVoiceVideoViewItemBinding seatAnchor, @NonNull ViewSwitcher switcher,
      @NonNull SimpleDraweeView userSignIn) {
    this.rootView = rootView;
    this.menu = menu;
    this.musicName = musicName;
    this.notice = notice;
    this.roomEnergyBallStub = roomEnergyBallStub;
    this.roomGameStub = roomGameStub;
    this.roomGameViewPager = roomGameViewPager;
    this.roomId = roomId;
    this.roomLock = roomLock;
    this.roomMusicStub = roomMusicStub;
    this.roomName = roomName;
    this.roomNoticeLayout = roomNoticeLayout;
    this.roomOnline = roomOnline;
    this.roomWish = roomWish;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seatAnchor = seatAnchor;
    this.switcher = switcher;
    this.userSignIn = userSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a parent and is left
   * unattached.
   */
  @NonNull
  public static RoomVoiceVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true is deliberate: with true the inflater returns
    // the parent rather than the layout root, and bind would then look up ids under the wrong
    // view. Supplying parent still lets layout params be generated from it.
    View root = inflater.inflate(R.layout.room_voice_video_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id under rootView in a fixed order and casts rootView to
   * ConstraintLayout at the end, which throws ClassCastException if the root is some other type.
   */
  @NonNull
  public static RoomVoiceVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; leaving normally
    // is only possible through the return at its end.
    missingId: {
      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.notice;
      MarqueeTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.room_energy_ball_stub;
      ViewStub roomEnergyBallStub = ViewBindings.findChildViewById(rootView, id);
      if (roomEnergyBallStub == null) {
        break missingId;
      }

      id = R.id.room_game_stub;
      ViewStub roomGameStub = ViewBindings.findChildViewById(rootView, id);
      if (roomGameStub == null) {
        break missingId;
      }

      id = R.id.room_game_view_pager;
      RoomGameViewPager roomGameViewPager = ViewBindings.findChildViewById(rootView, id);
      if (roomGameViewPager == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_lock;
      ImageView roomLock = ViewBindings.findChildViewById(rootView, id);
      if (roomLock == null) {
        break missingId;
      }

      id = R.id.room_music_stub;
      ViewStub roomMusicStub = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicStub == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_notice_layout;
      RelativeLayout roomNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomNoticeLayout == null) {
        break missingId;
      }

      id = R.id.room_online;
      TextView roomOnline = ViewBindings.findChildViewById(rootView, id);
      if (roomOnline == null) {
        break missingId;
      }

      id = R.id.room_wish;
      RoomWishView roomWish = ViewBindings.findChildViewById(rootView, id);
      if (roomWish == null) {
        break missingId;
      }

      // Seat views are found as plain View and passed to the item binding's bind, which runs its
      // own lookups; a child missing inside a seat throws from there, naming that child's id
      // rather than seat1.
      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat1 = RoomVoiceVideoViewItemBinding.bind(seat1);

      id = R.id.seat2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat2 = RoomVoiceVideoViewItemBinding.bind(seat2);

      id = R.id.seat3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat3 = RoomVoiceVideoViewItemBinding.bind(seat3);

      id = R.id.seat4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat4 = RoomVoiceVideoViewItemBinding.bind(seat4);

      id = R.id.seat5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat5 = RoomVoiceVideoViewItemBinding.bind(seat5);

      id = R.id.seat6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat6 = RoomVoiceVideoViewItemBinding.bind(seat6);

      id = R.id.seat7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat7 = RoomVoiceVideoViewItemBinding.bind(seat7);

      id = R.id.seat8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seat8 = RoomVoiceVideoViewItemBinding.bind(seat8);

      id = R.id.seat_anchor;
      View seatAnchor = ViewBindings.findChildViewById(rootView, id);
      if (seatAnchor == null) {
        break missingId;
      }
      RoomVoiceVideoViewItemBinding binding_seatAnchor = RoomVoiceVideoViewItemBinding.bind(seatAnchor);

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.user_sign_in;
      SimpleDraweeView userSignIn = ViewBindings.findChildViewById(rootView, id);
      if (userSignIn == null) {
        break missingId;
      }

      return new RoomVoiceVideoViewBinding((ConstraintLayout) rootView, menu, musicName, notice,
          roomEnergyBallStub, roomGameStub, roomGameViewPager, roomId, roomLock, roomMusicStub,
          roomName, roomNoticeLayout, roomOnline, roomWish, binding_seat1, binding_seat2,
          binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7, binding_seat8,
          binding_seatAnchor, switcher, userSignIn);
    }
    // id still holds the id of the lookup that failed, so only the first missing view is reported;
    // if room_lock and seat2 were both absent, the message names room_lock because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
