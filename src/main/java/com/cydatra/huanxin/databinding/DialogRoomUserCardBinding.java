/*
 * Holds typed, non-null handles to the views of the dialog_room_user_card layout, so callers can
 * reach the room user card's widgets without looking each one up again. Callers build it through
 * either inflate overload, which inflates the layout and passes its root to bind, or by calling
 * bind directly on a root that is already inflated. bind looks up each view id in a fixed order
 * and stops at the first one missing from the hierarchy, throwing a NullPointerException that
 * names that id; otherwise it hands every found view to the private constructor. The four seat
 * entries are wrapped in nested ItemIntimateViewBinding objects instead of being stored as plain
 * views, and all fields are final once construction finishes.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.extextview.ExpandTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot; because the
 * constructor is private, an instance only ever comes out of bind, either directly or through
 * inflate.
 */
public final class DialogRoomUserCardBinding implements ViewBinding {
  /**
   * The outermost view of the layout, cast to ConstraintLayout in bind and returned by getRoot; it
   * is a different object from itemRoot, which bind finds below the root by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most public fields below hold the view whose id is the snake_case form of the field name; for
   * example, bindAnchor is read from R.id.bind_anchor. Each field is non-null whenever a binding
   * exists, because bind throws before construction if a lookup fails.
   */
  @NonNull
  public final TextView bindAnchor;

  /**
   * Typed as plain View, so callers get only View methods here; any view class declared under this
   * id in the layout satisfies the lookup in bind.
   */
  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine4;

  @NonNull
  public final TextView btnCloseAll;

  @NonNull
  public final TextView btnCloseAudio;

  @NonNull
  public final TextView btnCloseVideo;

  @NonNull
  public final TextView itemAdmin;

  @NonNull
  public final TextView itemAge;

  @NonNull
  public final TextView itemAnchorChat;

  @NonNull
  public final TextView itemAnchorFav;

  @NonNull
  public final TextView itemAnchorGift;

  @NonNull
  public final TextView itemAnchorHomepage;

  @NonNull
  public final TextView itemAnchorStartLive;

  @NonNull
  public final TextView itemAt;

  /**
   * Typed as ImageView, so a layout that declares a subclass of ImageView for this id still binds,
   * but callers see only ImageView methods unless they cast.
   */
  @NonNull
  public final ImageView itemAvatar;

  /**
   * Like the other View-typed fields, this places no class requirement on the layout element, only
   * that the id is present.
   */
  @NonNull
  public final View itemAvatarBg;

  /**
   * Declared as SimpleDraweeView, so callers can load images through that view's own API such as
   * setImageURI; the layout must declare that class or a subclass here, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final TextView itemCardDayLiveLengthText;

  @NonNull
  public final TextView itemChat;

  /**
   * Container fields such as this LinearLayout and the ConstraintLayouts after it give callers a
   * single handle to show, hide or position a whole group of views at once.
   */
  @NonNull
  public final LinearLayout itemClickAdminLayout;

  @NonNull
  public final ConstraintLayout itemClickAnchorLayout;

  @NonNull
  public final ConstraintLayout itemClickRoomPkLayout;

  @NonNull
  public final ConstraintLayout itemClickUserLayout;

  @NonNull
  public final ConstraintLayout itemClickUserOnmicLayout;

  @NonNull
  public final LinearLayout itemClickVideoLayout;

  @NonNull
  public final TextView itemCloseMic;

  @NonNull
  public final TextView itemCloseVoice;

  @NonNull
  public final View itemCloseVoiceLine;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final LinearLayout itemClubProtectLayout;

  @NonNull
  public final TextView itemDressUp;

  @NonNull
  public final TextView itemEnterJoy;

  @NonNull
  public final TextView itemFav;

  @NonNull
  public final TextView itemGag;

  @NonNull
  public final TextView itemGame;

  @NonNull
  public final TextView itemGift;

  @NonNull
  public final TextView itemGiftWall;

  @NonNull
  public final TextView itemHeight;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final ImageView itemIdCopy;

  @NonNull
  public final TextView itemInvite;

  @NonNull
  public final View itemInviteBg;

  /**
   * A ProgressBar handle, so callers can set progress or visibility on it directly.
   */
  @NonNull
  public final ProgressBar itemInviteProgress;

  @NonNull
  public final TextView itemJob;

  @NonNull
  public final TextView itemKick;

  /**
   * Declared with the custom StrokeTextView type, so the element with this id must be of that
   * class; a plain TextView in the layout would make bind throw ClassCastException at the typed
   * assignment rather than report a missing id.
   */
  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final StrokeTextView itemLiveLevel;

  @NonNull
  public final TextView itemLocation;

  @NonNull
  public final TextView itemLock;

  @NonNull
  public final ImageView itemMatch;

  @NonNull
  public final TextView itemMicClose;

  @NonNull
  public final TextView itemMicDown;

  @NonNull
  public final TextView itemMicInvite;

  @NonNull
  public final TextView itemMicProhibit;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNicknameEdit;

  @NonNull
  public final TextView itemNicknameRemark;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final TextView itemPerformance;

  @NonNull
  public final TextView itemPkChat;

  @NonNull
  public final TextView itemPkFav;

  @NonNull
  public final TextView itemPkGift;

  @NonNull
  public final TextView itemPkRoom;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final TextView itemRank;

  @NonNull
  public final TextView itemRemoveScore;

  @NonNull
  public final View itemRemoveScoreLine;

  @NonNull
  public final TextView itemReport;

  @NonNull
  public final TextView itemRoomGame;

  /**
   * A ConstraintLayout found among the descendants of the root by R.id.item_root; because the
   * lookup searches only below the root, this is never the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView itemSex;

  /**
   * Declared as ExpandTextView, so callers use that class's own methods for its text; the layout
   * must supply that class under this id.
   */
  @NonNull
  public final ExpandTextView itemSign;

  @NonNull
  public final TextView itemSignIn;

  /**
   * androidx.legacy Space draws nothing and only takes up room in the layout, so callers usually
   * change only its visibility or size.
   */
  @NonNull
  public final Space itemSpaceBottom;

  @NonNull
  public final Space itemSpaceBottom1;

  @NonNull
  public final TextView itemStarSign;

  @NonNull
  public final TextView itemStartVideo;

  @NonNull
  public final View itemStartVideoLine;

  @NonNull
  public final ImageView itemVideoChat;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final ImageView layoutBg;

  @NonNull
  public final SimpleDraweeView like;

  @NonNull
  public final View line;

  @NonNull
  public final TextView livePoint;

  @NonNull
  public final LinearLayout pkCloseLayout;

  /**
   * Nested binding for the layout included at R.id.seat_1; its own fields give access to the views
   * inside that include. seat2, seat3 and seat4 follow the same pattern with their ids.
   */
  @NonNull
  public final ItemIntimateViewBinding seat1;

  @NonNull
  public final ItemIntimateViewBinding seat2;

  @NonNull
  public final ItemIntimateViewBinding seat3;

  @NonNull
  public final ItemIntimateViewBinding seat4;

  /**
   * Found last in bind, so a layout missing several ids reports one of the earlier ones before
   * this one is ever checked.
   */
  @NonNull
  public final LinearLayout topLayout;

  private DialogRoomUserCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindAnchor,
      @NonNull View bottomLine1, @NonNull View bottomLine4, @NonNull TextView btnCloseAll,
      @NonNull TextView btnCloseAudio, @NonNull TextView btnCloseVideo, @NonNull TextView itemAdmin,
      @NonNull TextView itemAge, @NonNull TextView itemAnchorChat, @NonNull TextView itemAnchorFav,
      @NonNull TextView itemAnchorGift, @NonNull TextView itemAnchorHomepage,
      @NonNull TextView itemAnchorStartLive, @NonNull TextView itemAt,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemCardDayLiveLengthText,
      @NonNull TextView itemChat, @NonNull LinearLayout itemClickAdminLayout,
      @NonNull ConstraintLayout itemClickAnchorLayout,
      @NonNull ConstraintLayout itemClickRoomPkLayout,
      @NonNull ConstraintLayout itemClickUserLayout,
      @NonNull ConstraintLayout itemClickUserOnmicLayout,
      @NonNull LinearLayout itemClickVideoLayout, @NonNull TextView itemCloseMic,
      @NonNull TextView itemCloseVoice, @NonNull View itemCloseVoiceLine,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull LinearLayout itemClubProtectLayout,
      @NonNull TextView itemDressUp, @NonNull TextView itemEnterJoy, @NonNull TextView itemFav,
      @NonNull TextView itemGag, @NonNull TextView itemGame, @NonNull TextView itemGift,
      @NonNull TextView itemGiftWall, @NonNull TextView itemHeight, @NonNull TextView itemId,
      @NonNull ImageView itemIdCopy, @NonNull TextView itemInvite, @NonNull View itemInviteBg,
      @NonNull ProgressBar itemInviteProgress, @NonNull TextView itemJob,
      @NonNull TextView itemKick, @NonNull StrokeTextView itemLevel,
      @NonNull StrokeTextView itemLiveLevel, @NonNull TextView itemLocation,
      @NonNull TextView itemLock, @NonNull ImageView itemMatch, @NonNull TextView itemMicClose,
      @NonNull TextView itemMicDown, @NonNull TextView itemMicInvite,
      @NonNull TextView itemMicProhibit, @NonNull TextView itemNickname,
      @NonNull ImageView itemNicknameEdit, @NonNull TextView itemNicknameRemark,
      @NonNull ImageView itemNoble, @NonNull TextView itemPerformance, @NonNull TextView itemPkChat,
      @NonNull TextView itemPkFav, @NonNull TextView itemPkGift, @NonNull TextView itemPkRoom,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText, @NonNull TextView itemRank,
      @NonNull TextView itemRemoveScore, @NonNull View itemRemoveScoreLine,
      @NonNull TextView itemReport, @NonNull TextView itemRoomGame,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView itemSex,
      @NonNull ExpandTextView itemSign, @NonNull TextView itemSignIn,
      @NonNull Space itemSpaceBottom, @NonNull Space itemSpaceBottom1,
      @NonNull TextView itemStarSign, @NonNull TextView itemStartVideo,
      @NonNull View itemStartVideoLine, @NonNull ImageView itemVideoChat,
      @NonNull TextView itemWeight, @NonNull ImageView layoutBg, @NonNull SimpleDraweeView like,
      @NonNull View line, @NonNull TextView livePoint, @NonNull LinearLayout pkCloseLayout,
      @NonNull ItemIntimateViewBinding seat1, @NonNull ItemIntimateViewBinding seat2,
      @NonNull ItemIntimateViewBinding seat3, @NonNull ItemIntimateViewBinding seat4,
      @NonNull LinearLayout topLayout) {
    // Plain assignments with no checks of their own; the constructor relies on bind having located
    // each view.
    this.rootView = rootView;
    this.bindAnchor = bindAnchor;
    this.bottomLine1 = bottomLine1;
    this.bottomLine4 = bottomLine4;
    this.btnCloseAll = btnCloseAll;
    this.btnCloseAudio = btnCloseAudio;
    this.btnCloseVideo = btnCloseVideo;
    this.itemAdmin = itemAdmin;
    this.itemAge = itemAge;
    this.itemAnchorChat = itemAnchorChat;
    this.itemAnchorFav = itemAnchorFav;
    this.itemAnchorGift = itemAnchorGift;
    this.itemAnchorHomepage = itemAnchorHomepage;
    this.itemAnchorStartLive = itemAnchorStartLive;
    this.itemAt = itemAt;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemCardDayLiveLengthText = itemCardDayLiveLengthText;
    this.itemChat = itemChat;
    this.itemClickAdminLayout = itemClickAdminLayout;
    this.itemClickAnchorLayout = itemClickAnchorLayout;
    this.itemClickRoomPkLayout = itemClickRoomPkLayout;
    this.itemClickUserLayout = itemClickUserLayout;
    this.itemClickUserOnmicLayout = itemClickUserOnmicLayout;
    this.itemClickVideoLayout = itemClickVideoLayout;
    this.itemCloseMic = itemCloseMic;
    this.itemCloseVoice = itemCloseVoice;
    this.itemCloseVoiceLine = itemCloseVoiceLine;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemClubProtectLayout = itemClubProtectLayout;
    this.itemDressUp = itemDressUp;
    this.itemEnterJoy = itemEnterJoy;
    this.itemFav = itemFav;
    this.itemGag = itemGag;
    this.itemGame = itemGame;
    this.itemGift = itemGift;
    this.itemGiftWall = itemGiftWall;
    this.itemHeight = itemHeight;
    this.itemId = itemId;
    this.itemIdCopy = itemIdCopy;
    this.itemInvite = itemInvite;
    this.itemInviteBg = itemInviteBg;
    this.itemInviteProgress = itemInviteProgress;
    this.itemJob = itemJob;
    this.itemKick = itemKick;
    this.itemLevel = itemLevel;
    this.itemLiveLevel = itemLiveLevel;
    this.itemLocation = itemLocation;
    this.itemLock = itemLock;
    this.itemMatch = itemMatch;
    this.itemMicClose = itemMicClose;
    this.itemMicDown = itemMicDown;
    this.itemMicInvite = itemMicInvite;
    this.itemMicProhibit = itemMicProhibit;
    this.itemNickname = itemNickname;
    this.itemNicknameEdit = itemNicknameEdit;
    this.itemNicknameRemark = itemNicknameRemark;
    this.itemNoble = itemNoble;
    this.itemPerformance = itemPerformance;
    this.itemPkChat = itemPkChat;
    this.itemPkFav = itemPkFav;
    this.itemPkGift = itemPkGift;
    this.itemPkRoom = itemPkRoom;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemRank = itemRank;
    this.itemRemoveScore = itemRemoveScore;
    this.itemRemoveScoreLine = itemRemoveScoreLine;
    this.itemReport = itemReport;
    this.itemRoomGame = itemRoomGame;
    this.itemRoot = itemRoot;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemSignIn = itemSignIn;
    this.itemSpaceBottom = itemSpaceBottom;
    this.itemSpaceBottom1 = itemSpaceBottom1;
    this.itemStarSign = itemStarSign;
    this.itemStartVideo = itemStartVideo;
    this.itemStartVideoLine = itemStartVideoLine;
    this.itemVideoChat = itemVideoChat;
    this.itemWeight = itemWeight;
    this.layoutBg = layoutBg;
    this.like = like;
    this.line = line;
    this.livePoint = livePoint;
    this.pkCloseLayout = pkCloseLayout;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.topLayout = topLayout;
  }

  /**
   * Returns the outer ConstraintLayout that was passed to bind, the same object on every call;
   * this is the view to place in a dialog or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the XML root are not resolved
   * against any container; the caller must attach getRoot() to a window or view itself.
   */
  @NonNull
  public static DialogRoomUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent only lets the inflater build layout parameters suited to that container for
   * the root.
   */
  @NonNull
  public static DialogRoomUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, so it returns the
    // layout's own root rather than parent; attaching is then done by addView below, which means
    // bind always receives the card's root.
    View root = inflater.inflate(R.layout.dialog_room_user_card, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required id is missing, the exception from bind is
      // thrown after the root has already been added to parent.
      parent.addView(root);
    }
    // All view lookups happen in bind; inflate adds nothing beyond creating the hierarchy and the
    // optional attach.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all the ids below, not only on one produced by
   * inflate, but rootView itself must be a ConstraintLayout for the cast at the end. The lookups
   * run in a fixed order, and the first absent id ends the search.
   */
  @NonNull
  public static DialogRoomUserCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when the block is left early it still names
    // the view that was not found.
    int id;
    // A labeled block gives every failed lookup a single exit: each break skips the constructor
    // call and falls through to the exception after the block, so a pass in which every lookup
    // succeeds returns before reaching the throw.
    missingId: {
      // Assigning id before each lookup is what lets the failure path report the right name; for
      // example, if bind_anchor exists but bottom_line_1 does not, id holds R.id.bottom_line_1
      // when the break runs.
      id = R.id.bind_anchor;
      // ViewBindings.findChildViewById searches the descendants of rootView, so the root's own id
      // never matches. The result is cast to the declared type at this assignment, so a view of
      // another class throws ClassCastException instead of counting as missing.
      TextView bindAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bindAnchor == null) {
        break missingId;
      }

      // Plain View lookups like this one accept any view class, so they can fail only when the id
      // is absent.
      id = R.id.bottom_line_1;
      View bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = R.id.bottom_line_4;
      View bottomLine4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine4 == null) {
        break missingId;
      }

      id = R.id.btn_close_all;
      TextView btnCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAll == null) {
        break missingId;
      }

      id = R.id.btn_close_audio;
      TextView btnCloseAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAudio == null) {
        break missingId;
      }

      id = R.id.btn_close_video;
      TextView btnCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVideo == null) {
        break missingId;
      }

      id = R.id.item_admin;
      TextView itemAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemAdmin == null) {
        break missingId;
      }

      id = R.id.item_age;
      TextView itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_anchor_chat;
      TextView itemAnchorChat = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorChat == null) {
        break missingId;
      }

      id = R.id.item_anchor_fav;
      TextView itemAnchorFav = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorFav == null) {
        break missingId;
      }

      id = R.id.item_anchor_gift;
      TextView itemAnchorGift = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorGift == null) {
        break missingId;
      }

      id = R.id.item_anchor_homepage;
      TextView itemAnchorHomepage = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorHomepage == null) {
        break missingId;
      }

      id = R.id.item_anchor_start_live;
      TextView itemAnchorStartLive = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorStartLive == null) {
        break missingId;
      }

      id = R.id.item_at;
      TextView itemAt = ViewBindings.findChildViewById(rootView, id);
      if (itemAt == null) {
        break missingId;
      }

      // Each lookup is independent of the ones before it; reordering these steps changes only
      // which missing id gets reported first when several are absent.
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      // The typed assignment here requires a SimpleDraweeView or a subclass under
      // item_avatar_frame; any other class fails at the cast, not at the null check.
      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_card_day_live_length_text;
      TextView itemCardDayLiveLengthText = ViewBindings.findChildViewById(rootView, id);
      if (itemCardDayLiveLengthText == null) {
        break missingId;
      }

      id = R.id.item_chat;
      TextView itemChat = ViewBindings.findChildViewById(rootView, id);
      if (itemChat == null) {
        break missingId;
      }

      // Containers are found the same way as leaf views, by a search from the root, not from one
      // another, so their nesting in the layout does not affect the lookup.
      id = R.id.item_click_admin_layout;
      LinearLayout itemClickAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickAdminLayout == null) {
        break missingId;
      }

      id = R.id.item_click_anchor_layout;
      ConstraintLayout itemClickAnchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickAnchorLayout == null) {
        break missingId;
      }

      id = R.id.item_click_room_pk_layout;
      ConstraintLayout itemClickRoomPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickRoomPkLayout == null) {
        break missingId;
      }

      id = R.id.item_click_user_layout;
      ConstraintLayout itemClickUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickUserLayout == null) {
        break missingId;
      }

      id = R.id.item_click_user_onmic_layout;
      ConstraintLayout itemClickUserOnmicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickUserOnmicLayout == null) {
        break missingId;
      }

      id = R.id.item_click_video_layout;
      LinearLayout itemClickVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickVideoLayout == null) {
        break missingId;
      }

      id = R.id.item_close_mic;
      TextView itemCloseMic = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseMic == null) {
        break missingId;
      }

      id = R.id.item_close_voice;
      TextView itemCloseVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseVoice == null) {
        break missingId;
      }

      id = R.id.item_close_voice_line;
      View itemCloseVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseVoiceLine == null) {
        break missingId;
      }

      id = R.id.item_club_bg;
      ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
      if (itemClubBg == null) {
        break missingId;
      }

      id = R.id.item_club_level;
      TextView itemClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemClubLevel == null) {
        break missingId;
      }

      id = R.id.item_club_name;
      TextView itemClubName = ViewBindings.findChildViewById(rootView, id);
      if (itemClubName == null) {
        break missingId;
      }

      id = R.id.item_club_protect_layout;
      LinearLayout itemClubProtectLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClubProtectLayout == null) {
        break missingId;
      }

      id = R.id.item_dress_up;
      TextView itemDressUp = ViewBindings.findChildViewById(rootView, id);
      if (itemDressUp == null) {
        break missingId;
      }

      id = R.id.item_enter_joy;
      TextView itemEnterJoy = ViewBindings.findChildViewById(rootView, id);
      if (itemEnterJoy == null) {
        break missingId;
      }

      id = R.id.item_fav;
      TextView itemFav = ViewBindings.findChildViewById(rootView, id);
      if (itemFav == null) {
        break missingId;
      }

      id = R.id.item_gag;
      TextView itemGag = ViewBindings.findChildViewById(rootView, id);
      if (itemGag == null) {
        break missingId;
      }

      id = R.id.item_game;
      TextView itemGame = ViewBindings.findChildViewById(rootView, id);
      if (itemGame == null) {
        break missingId;
      }

      id = R.id.item_gift;
      TextView itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.item_gift_wall;
      TextView itemGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftWall == null) {
        break missingId;
      }

      id = R.id.item_height;
      TextView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_id_copy;
      ImageView itemIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemIdCopy == null) {
        break missingId;
      }

      id = R.id.item_invite;
      TextView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_invite_bg;
      View itemInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteBg == null) {
        break missingId;
      }

      // A ProgressBar is required here; the typed assignment rejects any other view class with
      // ClassCastException.
      id = R.id.item_invite_progress;
      ProgressBar itemInviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteProgress == null) {
        break missingId;
      }

      id = R.id.item_job;
      TextView itemJob = ViewBindings.findChildViewById(rootView, id);
      if (itemJob == null) {
        break missingId;
      }

      id = R.id.item_kick;
      TextView itemKick = ViewBindings.findChildViewById(rootView, id);
      if (itemKick == null) {
        break missingId;
      }

      // Both level fields need the custom StrokeTextView class; a mismatch shows up as
      // ClassCastException at this assignment rather than through the missing-id path.
      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_live_level;
      StrokeTextView itemLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveLevel == null) {
        break missingId;
      }

      id = R.id.item_location;
      TextView itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_lock;
      TextView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_match;
      ImageView itemMatch = ViewBindings.findChildViewById(rootView, id);
      if (itemMatch == null) {
        break missingId;
      }

      id = R.id.item_mic_close;
      TextView itemMicClose = ViewBindings.findChildViewById(rootView, id);
      if (itemMicClose == null) {
        break missingId;
      }

      id = R.id.item_mic_down;
      TextView itemMicDown = ViewBindings.findChildViewById(rootView, id);
      if (itemMicDown == null) {
        break missingId;
      }

      id = R.id.item_mic_invite;
      TextView itemMicInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemMicInvite == null) {
        break missingId;
      }

      id = R.id.item_mic_prohibit;
      TextView itemMicProhibit = ViewBindings.findChildViewById(rootView, id);
      if (itemMicProhibit == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_nickname_edit;
      ImageView itemNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameEdit == null) {
        break missingId;
      }

      id = R.id.item_nickname_remark;
      TextView itemNicknameRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameRemark == null) {
        break missingId;
      }

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_performance;
      TextView itemPerformance = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformance == null) {
        break missingId;
      }

      id = R.id.item_pk_chat;
      TextView itemPkChat = ViewBindings.findChildViewById(rootView, id);
      if (itemPkChat == null) {
        break missingId;
      }

      id = R.id.item_pk_fav;
      TextView itemPkFav = ViewBindings.findChildViewById(rootView, id);
      if (itemPkFav == null) {
        break missingId;
      }

      id = R.id.item_pk_gift;
      TextView itemPkGift = ViewBindings.findChildViewById(rootView, id);
      if (itemPkGift == null) {
        break missingId;
      }

      id = R.id.item_pk_room;
      TextView itemPkRoom = ViewBindings.findChildViewById(rootView, id);
      if (itemPkRoom == null) {
        break missingId;
      }

      id = R.id.item_protect;
      ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
      if (itemProtect == null) {
        break missingId;
      }

      id = R.id.item_protect_text;
      TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
      if (itemProtectText == null) {
        break missingId;
      }

      id = R.id.item_rank;
      TextView itemRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_remove_score;
      TextView itemRemoveScore = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveScore == null) {
        break missingId;
      }

      id = R.id.item_remove_score_line;
      View itemRemoveScoreLine = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveScoreLine == null) {
        break missingId;
      }

      id = R.id.item_report;
      TextView itemReport = ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.item_room_game;
      TextView itemRoomGame = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomGame == null) {
        break missingId;
      }

      id = R.id.item_root;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      // ExpandTextView lookup; like the other custom types, it relies on the layout declaring that
      // exact class or a subclass for item_sign.
      id = R.id.item_sign;
      ExpandTextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_sign_in;
      TextView itemSignIn = ViewBindings.findChildViewById(rootView, id);
      if (itemSignIn == null) {
        break missingId;
      }

      // Space views are still required entries: if the id is absent, bind fails just as it does
      // for visible widgets.
      id = R.id.item_space_bottom;
      Space itemSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceBottom == null) {
        break missingId;
      }

      id = R.id.item_space_bottom;
      Space itemSpaceBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceBottom1 == null) {
        break missingId;
      }

      id = R.id.item_star_sign;
      TextView itemStarSign = ViewBindings.findChildViewById(rootView, id);
      if (itemStarSign == null) {
        break missingId;
      }

      id = R.id.item_start_video;
      TextView itemStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemStartVideo == null) {
        break missingId;
      }

      id = R.id.item_start_video_line;
      View itemStartVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (itemStartVideoLine == null) {
        break missingId;
      }

      id = R.id.item_video_chat;
      ImageView itemVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoChat == null) {
        break missingId;
      }

      id = R.id.item_weight;
      TextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ImageView layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.like;
      SimpleDraweeView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.live_point;
      TextView livePoint = ViewBindings.findChildViewById(rootView, id);
      if (livePoint == null) {
        break missingId;
      }

      id = R.id.pk_close_layout;
      LinearLayout pkCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkCloseLayout == null) {
        break missingId;
      }

      // Included layouts are looked up as a plain View first, because the root of an include may
      // be any class; only after the null check is the view wrapped by
      // ItemIntimateViewBinding.bind, which works inside that include's subtree.
      id = R.id.seat_1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Wrapping happens before seat_2 is searched, so any exception thrown by the nested bind
      // leaves this method before the later ids are checked.
      ItemIntimateViewBinding binding_seat1 = ItemIntimateViewBinding.bind(seat1);

      id = R.id.seat_2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      // Each seat gets its own nested binding object, so the four seats' inner views stay separate
      // even though they come from the same binding class.
      ItemIntimateViewBinding binding_seat2 = ItemIntimateViewBinding.bind(seat2);

      id = R.id.seat_3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      ItemIntimateViewBinding binding_seat3 = ItemIntimateViewBinding.bind(seat3);

      id = R.id.seat_4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      ItemIntimateViewBinding binding_seat4 = ItemIntimateViewBinding.bind(seat4);

      // The final lookup; reaching the constructor call below means every one of the preceding
      // null checks passed.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires rootView to be a
      // ConstraintLayout, and the arguments follow the constructor's parameter order, with the
      // nested seat bindings in place of the raw seat views.
      return new DialogRoomUserCardBinding((ConstraintLayout) rootView, bindAnchor, bottomLine1,
          bottomLine4, btnCloseAll, btnCloseAudio, btnCloseVideo, itemAdmin, itemAge,
          itemAnchorChat, itemAnchorFav, itemAnchorGift, itemAnchorHomepage, itemAnchorStartLive,
          itemAt, itemAvatar, itemAvatarBg, itemAvatarFrame, itemCardDayLiveLengthText, itemChat,
          itemClickAdminLayout, itemClickAnchorLayout, itemClickRoomPkLayout, itemClickUserLayout,
          itemClickUserOnmicLayout, itemClickVideoLayout, itemCloseMic, itemCloseVoice,
          itemCloseVoiceLine, itemClubBg, itemClubLevel, itemClubName, itemClubProtectLayout,
          itemDressUp, itemEnterJoy, itemFav, itemGag, itemGame, itemGift, itemGiftWall, itemHeight,
          itemId, itemIdCopy, itemInvite, itemInviteBg, itemInviteProgress, itemJob, itemKick,
          itemLevel, itemLiveLevel, itemLocation, itemLock, itemMatch, itemMicClose, itemMicDown,
          itemMicInvite, itemMicProhibit, itemNickname, itemNicknameEdit, itemNicknameRemark,
          itemNoble, itemPerformance, itemPkChat, itemPkFav, itemPkGift, itemPkRoom, itemProtect,
          itemProtectText, itemRank, itemRemoveScore, itemRemoveScoreLine, itemReport,
          itemRoomGame, itemRoot, itemSex, itemSign, itemSignIn, itemSpaceBottom, itemSpaceBottom1,
          itemStarSign, itemStartVideo, itemStartVideoLine, itemVideoChat, itemWeight, layoutBg,
          like, line, livePoint, pkCloseLayout, binding_seat1, binding_seat2, binding_seat3,
          binding_seat4, topLayout);
    }
    // Reached only through a break. getResourceName turns the id recorded at the failed step into
    // its full package:type/entry resource name, so the message identifies the missing view
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what every caller sees for a layout that lacks a required view,
    // whether the call came through inflate or through bind directly; a partly built binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
