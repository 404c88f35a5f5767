/*
 * Wraps an inflated voice room seat layout whose root is a ConstraintLayout, holding a typed
 * reference to each of its required child views. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or call bind on a view tree they already have.
 * bind looks every view up by id in a fixed order and wraps each of the eight seat views in a
 * nested RoomVoiceGridItemBinding. It builds the binding only after all lookups succeed, and the
 * first missing id aborts with a NullPointerException naming that id. The references are final, so
 * they keep pointing at the tree the binding was made from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.FadingRecyclerView;
import com.pelvonor.chat.customview.MarqueeTextView;
import com.pelvonor.chat.modules.chatroom.widget.RoomGameViewPager;
import com.pelvonor.chat.modules.chatroom.widget.RoomPlayGameView;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * for the life of the object and points into the tree returned by getRoot.
 */
public final class VoiceRoomSeatViewBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorAnimBg;

  @NonNull
  public final ImageView anchorAvatar;

  @NonNull
  public final ImageView anchorAvatarBg;

  @NonNull
  public final SimpleDraweeView anchorAvatarFrame;

  @NonNull
  public final ImageView anchorCloseVolume;

  @NonNull
  public final TextView anchorClub;

  @NonNull
  public final TextView anchorLabel;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View anchorLeaveBg;

  @NonNull
  public final TextView anchorLeaveText;

  @NonNull
  public final VoiceRoomMotionView anchorMotion;

  @NonNull
  public final TextView anchorNickname;

  @NonNull
  public final ImageView anchorNoble;

  @NonNull
  public final ImageView anchorRedAnimBg;

  @NonNull
  public final RelativeLayout anchorSeatLayout;

  @NonNull
  public final TextView anchorTask;

  @NonNull
  public final ImageView anchorVideoIcon;

  @NonNull
  public final RoomPlayGameView game;

  @NonNull
  public final ImageView itemRankArrow;

  @NonNull
  public final TextSwitcher itemRankContentSwitcher;

  @NonNull
  public final ConstraintLayout itemRankLayout;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final Space musicSpace;

  @NonNull
  public final MarqueeTextView notice;

  @NonNull
  public final FadingRecyclerView roomAudienceRecyclerview;

  /**
   * Holds the ViewStub object itself; once a stub is inflated it leaves the view tree, so this
   * reference stays on the stub and never points at the inflated content.
   */
  @NonNull
  public final ViewStub roomEnergyBallStub;

  /**
   * Same stub rule as roomEnergyBallStub: after inflation this still refers to the stub, not to
   * what replaced it.
   */
  @NonNull
  public final ViewStub roomGameStub;

  @NonNull
  public final RoomGameViewPager roomGameViewPager;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final ImageView roomLock;

  /**
   * Also a ViewStub reference, with the same rule as the other two stubs.
   */
  @NonNull
  public final ViewStub roomMusicStub;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final RelativeLayout roomNoticeLayout;

  @NonNull
  public final TextView roomOnline;

  @NonNull
  public final TextView roomOnlineContent;

  @NonNull
  public final RoomWishView roomWish;

  /**
   * A nested binding rather than a view: bind finds the seat view and passes it to
   * RoomVoiceGridItemBinding.bind, so the seat's own children are reached through this object;
   * seat2 through seat8 follow the same pattern.
   */
  @NonNull
  public final RoomVoiceGridItemBinding seat1;

  @NonNull
  public final RoomVoiceGridItemBinding seat2;

  @NonNull
  public final RoomVoiceGridItemBinding seat3;

  @NonNull
  public final RoomVoiceGridItemBinding seat4;

  @NonNull
  public final RoomVoiceGridItemBinding seat5;

  @NonNull
  public final RoomVoiceGridItemBinding seat6;

  @NonNull
  public final RoomVoiceGridItemBinding seat7;

  @NonNull
  public final RoomVoiceGridItemBinding seat8;

  /**
   * Found on its own, like every other field; bind does not check that the eight seats sit inside
   * it.
   */
  @NonNull
  public final ConstraintLayout seatLayout;

  @NonNull
  public final ImageView topAnchorAvatar;

  /**
   * Plain View type, like anchorLeaveBg.
   */
  @NonNull
  public final View topAnchorAvatarBg;

  @NonNull
  public final SimpleDraweeView topAnchorAvatarFrame;

  @NonNull
  public final ImageView topAnchorMatch;

  @NonNull
  public final ImageView topAnchorNoble;

  @NonNull
  public final ImageView topRightMenu;

  @NonNull
  public final SimpleDraweeView userSignIn;

  /**
   * Only assigns; all lookups and null checks happen in bind before this runs. The argument order
   * must match the call in bind exactly, because many neighbouring parameters share a type
   * (several ImageView and TextView in a row) and a swap would still compile.
   */
  private VoiceRoomSeatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView anchorAnimBg,
      @NonNull ImageView anchorAvatar, @NonNull ImageView anchorAvatarBg,
      @NonNull SimpleDraweeView anchorAvatarFrame, @NonNull ImageView anchorCloseVolume,
      @NonNull TextView anchorClub, @NonNull TextView anchorLabel, @NonNull View anchorLeaveBg,
      @NonNull TextView anchorLeaveText, @NonNull VoiceRoomMotionView anchorMotion,
      @NonNull TextView anchorNickname, @NonNull ImageView anchorNoble,
      @NonNull ImageView anchorRedAnimBg, @NonNull RelativeLayout anchorSeatLayout,
      @NonNull TextView anchorTask, @NonNull ImageView anchorVideoIcon,
      @NonNull RoomPlayGameView game, @NonNull ImageView itemRankArrow,
      @NonNull TextSwitcher itemRankContentSwitcher, @NonNull ConstraintLayout itemRankLayout,
      @NonNull TextView musicName, @NonNull Space musicSpace, @NonNull MarqueeTextView notice,
      @NonNull FadingRecyclerView roomAudienceRecyclerview, @NonNull ViewStub roomEnergyBallStub,
      @NonNull ViewStub roomGameStub, @NonNull RoomGameViewPager roomGameViewPager,
      @NonNull TextView roomId, @NonNull ImageView roomLock, @NonNull ViewStub roomMusicStub,
      @NonNull TextView roomName, @NonNull RelativeLayout roomNoticeLayout,
      @NonNull TextView roomOnline, @NonNull TextView roomOnlineContent,
      @NonNull RoomWishView roomWish, @NonNull RoomVoiceGridItemBinding seat1,
      @NonNull RoomVoiceGridItemBinding seat2, @NonNull RoomVoiceGridItemBinding seat3,
      @NonNull RoomVoiceGridItemBinding seat4, @NonNull RoomVoiceGridItemBinding seat5,
      @NonNull RoomVoiceGridItemBinding seat6, @NonNull RoomVoiceGridItemBinding seat7,
      @NonNull RoomVoiceGridItemBinding seat8, @NonNull ConstraintLayout seatLayout,
      @NonNull ImageView topAnchorAvatar, @NonNull View topAnchorAvatarBg,
      @NonNull SimpleDraweeView topAnchorAvatarFrame, @NonNull ImageView topAnchorMatch,
      @NonNull ImageView topAnchorNoble, @NonNull ImageView topRightMenu,
      @NonNull SimpleDraweeView userSignIn) {
    this.rootView = rootView;
    this.anchorAnimBg = anchorAnimBg;
    this.anchorAvatar = anchorAvatar;
    this.anchorAvatarBg = anchorAvatarBg;
    this.anchorAvatarFrame = anchorAvatarFrame;
    this.anchorCloseVolume = anchorCloseVolume;
    this.anchorClub = anchorClub;
    this.anchorLabel = anchorLabel;
    this.anchorLeaveBg = anchorLeaveBg;
    this.anchorLeaveText = anchorLeaveText;
    this.anchorMotion = anchorMotion;
    this.anchorNickname = anchorNickname;
    this.anchorNoble = anchorNoble;
    this.anchorRedAnimBg = anchorRedAnimBg;
    this.anchorSeatLayout = anchorSeatLayout;
    this.anchorTask = anchorTask;
    this.anchorVideoIcon = anchorVideoIcon;
    this.game = game;
    this.itemRankArrow = itemRankArrow;
    this.itemRankContentSwitcher = itemRankContentSwitcher;
    this.itemRankLayout = itemRankLayout;
    this.musicName = musicName;
    this.musicSpace = musicSpace;
    this.notice = notice;
    this.roomAudienceRecyclerview = roomAudienceRecyclerview;
    this.roomEnergyBallStub = roomEnergyBallStub;
    this.roomGameStub = roomGameStub;
    this.roomGameViewPager = roomGameViewPager;
    this.roomId = roomId;
    this.roomLock = roomLock;
    this.roomMusicStub = roomMusicStub;
    this.roomName = roomName;
    this.roomNoticeLayout = roomNoticeLayout;
    this.roomOnline = roomOnline;
    this.roomOnlineContent = roomOnlineContent;
    this.roomWish = roomWish;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seatLayout = seatLayout;
    this.topAnchorAvatar = topAnchorAvatar;
    this.topAnchorAvatarBg = topAnchorAvatarBg;
    this.topAnchorAvatarFrame = topAnchorAvatarFrame;
    this.topAnchorMatch = topAnchorMatch;
    this.topAnchorNoble = topAnchorNoble;
    this.topRightMenu = topRightMenu;
    this.userSignIn = userSignIn;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind; this is the view callers attach or
   * set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the layout
   * file are not resolved against any container; the caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static VoiceRoomSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when attachToParent is true, so the inflater returns the
   * layout's own root rather than the parent; that root is then added by hand and passed to bind.
   * Passing parent still lets the inflater build layout parameters suited to it. attachToParent
   * true with a null parent fails at parent.addView.
   */
  @NonNull
  public static VoiceRoomSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_room_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be a ConstraintLayout containing every required id.
   * Lookups search rootView's descendants, so calling this on the wrong subtree ends in the
   * missing-id exception rather than a partial binding.
   */
  @NonNull
  public static VoiceRoomSeatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The labelled block lets every failed lookup share one exit. The block ends in a return, so
    // control reaches the code after it only through a break.
    missingId: {
      // Each step stores the id it is about to look up before the lookup, so when the result is
      // null the id variable already names the failing view. The order of steps decides which id
      // is reported: if both anchor_club and room_name are absent, the break happens at
      // anchor_club, that name is reported, and room_name is never checked.
      id = R.id.anchor_anim_bg;
      ImageView anchorAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorAnimBg == null) {
        break missingId;
      }

      id = R.id.anchor_avatar;
      ImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_avatar_bg;
      ImageView anchorAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatarBg == null) {
        break missingId;
      }

      id = R.id.anchor_avatar_frame;
      SimpleDraweeView anchorAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatarFrame == null) {
        break missingId;
      }

      id = R.id.anchor_close_volume;
      ImageView anchorCloseVolume = ViewBindings.findChildViewById(rootView, id);
      if (anchorCloseVolume == null) {
        break missingId;
      }

      id = R.id.anchor_club;
      TextView anchorClub = ViewBindings.findChildViewById(rootView, id);
      if (anchorClub == null) {
        break missingId;
      }

      id = R.id.anchor_label;
      TextView anchorLabel = ViewBindings.findChildViewById(rootView, id);
      if (anchorLabel == null) {
        break missingId;
      }

      id = R.id.anchor_leave_bg;
      View anchorLeaveBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeaveBg == null) {
        break missingId;
      }

      id = R.id.anchor_leave_text;
      TextView anchorLeaveText = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeaveText == null) {
        break missingId;
      }

      id = R.id.anchor_motion;
      VoiceRoomMotionView anchorMotion = ViewBindings.findChildViewById(rootView, id);
      if (anchorMotion == null) {
        break missingId;
      }

      id = R.id.anchor_nickname;
      TextView anchorNickname = ViewBindings.findChildViewById(rootView, id);
      if (anchorNickname == null) {
        break missingId;
      }

      id = R.id.anchor_noble;
      ImageView anchorNoble = ViewBindings.findChildViewById(rootView, id);
      if (anchorNoble == null) {
        break missingId;
      }

      id = R.id.anchor_red_anim_bg;
      ImageView anchorRedAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorRedAnimBg == null) {
        break missingId;
      }

      id = R.id.anchor_seat_layout;
      RelativeLayout anchorSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorSeatLayout == null) {
        break missingId;
      }

      id = R.id.anchor_task;
      TextView anchorTask = ViewBindings.findChildViewById(rootView, id);
      if (anchorTask == null) {
        break missingId;
      }

      id = R.id.anchor_video_icon;
      ImageView anchorVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (anchorVideoIcon == null) {
        break missingId;
      }

      id = R.id.game;
      RoomPlayGameView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.item_rank_arrow;
      ImageView itemRankArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRankArrow == null) {
        break missingId;
      }

      id = R.id.item_rank_content_switcher;
      TextSwitcher itemRankContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (itemRankContentSwitcher == null) {
        break missingId;
      }

      id = R.id.item_rank_layout;
      ConstraintLayout itemRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRankLayout == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_space;
      Space musicSpace = ViewBindings.findChildViewById(rootView, id);
      if (musicSpace == null) {
        break missingId;
      }

      id = R.id.notice;
      MarqueeTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.room_audience_recyclerview;
      FadingRecyclerView roomAudienceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (roomAudienceRecyclerview == null) {
        break missingId;
      }

      // Looked up as a ViewStub, so bind must run before this stub is inflated; an inflated stub
      // has left the tree and this lookup would no longer return it.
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

      id = R.id.room_online_content;
      TextView roomOnlineContent = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineContent == null) {
        break missingId;
      }

      id = R.id.room_wish;
      RoomWishView roomWish = ViewBindings.findChildViewById(rootView, id);
      if (roomWish == null) {
        break missingId;
      }

      // Seat views are looked up as plain View and only then handed to
      // RoomVoiceGridItemBinding.bind, which resolves the seat's inner views. The null check comes
      // first so the nested bind is never called with null.
      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so one would propagate out of this
      // bind unchanged. If seat3 is missing, the seat1 and seat2 bindings already built are simply
      // dropped when the block is left.
      RoomVoiceGridItemBinding binding_seat1 = RoomVoiceGridItemBinding.bind(seat1);

      id = R.id.seat2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat2 = RoomVoiceGridItemBinding.bind(seat2);

      id = R.id.seat3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat3 = RoomVoiceGridItemBinding.bind(seat3);

      id = R.id.seat4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat4 = RoomVoiceGridItemBinding.bind(seat4);

      id = R.id.seat5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat5 = RoomVoiceGridItemBinding.bind(seat5);

      id = R.id.seat6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat6 = RoomVoiceGridItemBinding.bind(seat6);

      id = R.id.seat7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat7 = RoomVoiceGridItemBinding.bind(seat7);

      id = R.id.seat8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      RoomVoiceGridItemBinding binding_seat8 = RoomVoiceGridItemBinding.bind(seat8);

      // Checked after all eight seats, so a missing seat is reported ahead of a missing
      // seat_layout.
      id = R.id.seat_layout;
      ConstraintLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = R.id.top_anchor_avatar;
      ImageView topAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.top_anchor_avatar_bg;
      View topAnchorAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorAvatarBg == null) {
        break missingId;
      }

      id = R.id.top_anchor_avatar_frame;
      SimpleDraweeView topAnchorAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorAvatarFrame == null) {
        break missingId;
      }

      id = R.id.top_anchor_match;
      ImageView topAnchorMatch = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorMatch == null) {
        break missingId;
      }

      id = R.id.top_anchor_noble;
      ImageView topAnchorNoble = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorNoble == null) {
        break missingId;
      }

      id = R.id.top_right_menu;
      ImageView topRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (topRightMenu == null) {
        break missingId;
      }

      // Last lookup; the constructor runs only when this one succeeds too.
      id = R.id.user_sign_in;
      SimpleDraweeView userSignIn = ViewBindings.findChildViewById(rootView, id);
      if (userSignIn == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. A root of another type passes every lookup above and
      // then fails here with ClassCastException instead of the missing-view error. The arguments
      // follow the constructor's parameter list one for one.
      return new VoiceRoomSeatViewBinding((ConstraintLayout) rootView, anchorAnimBg, anchorAvatar,
          anchorAvatarBg, anchorAvatarFrame, anchorCloseVolume, anchorClub, anchorLabel,
          anchorLeaveBg, anchorLeaveText, anchorMotion, anchorNickname, anchorNoble,
          anchorRedAnimBg, anchorSeatLayout, anchorTask, anchorVideoIcon, game, itemRankArrow,
          itemRankContentSwitcher, itemRankLayout, musicName, musicSpace, notice,
          roomAudienceRecyclerview, roomEnergyBallStub, roomGameStub, roomGameViewPager, roomId,
          roomLock, roomMusicStub, roomName, roomNoticeLayout, roomOnline, roomOnlineContent,
          roomWish, binding_seat1, binding_seat2, binding_seat3, binding_seat4, binding_seat5,
          binding_seat6, binding_seat7, binding_seat8, seatLayout, topAnchorAvatar, topAnchorAvatarBg,
          topAnchorAvatarFrame, topAnchorMatch, topAnchorNoble, topRightMenu, userSignIn);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No checked exception is declared, so a caller that wants to handle a layout mismatch has to
    // catch NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
