/*
 * Binds the voice-room screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_voice_room and hands its root to bind. bind looks up each required child by ID
 * in a fixed order and calls the private constructor only when every lookup has succeeded. Either
 * path returns a fully populated holder or throws, so callers never receive a partly filled
 * binding. Most fields are ViewStub placeholders that the caller must inflate before their content
 * exists; the others are live views, including the custom room widgets. getRoot and roomView
 * return the same RelativeLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceMic;
import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceView;
import com.cydatra.huanxin.R;

/**
 * Every reference is assigned once in the constructor and never changes afterwards. Each one is
 * non-null because bind refuses to build the object if any lookup fails.
 */
public final class FragmentVoiceRoomBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. The same object is also exposed publicly
   * as roomView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each ViewStub field keeps the stub object itself. After ViewStub.inflate(), the stub removes
   * itself from its parent, so this reference then points to a detached view. Take the inflated
   * view from the inflate() return value, or look it up again, rather than reusing this field.
   */
  @NonNull
  public final ViewStub allmicGiftView;

  @NonNull
  public final ImageView blackCover;

  @NonNull
  public final ViewStub commonAwardView;

  @NonNull
  public final ViewStub commonAwardView1;

  @NonNull
  public final ViewStub commonAwardView2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewStub continueGiftContainer;

  @NonNull
  public final ViewStub continueGiftVideoContainer;

  @NonNull
  public final ViewStub doodleGiftView;

  @NonNull
  public final RelativeLayout finishContainer;

  @NonNull
  public final ViewStub fullFlyView;

  @NonNull
  public final ViewStub giftAward;

  @NonNull
  public final ViewStub islandBigView;

  @NonNull
  public final ViewStub islandSmallView;

  @NonNull
  public final ImageView ivVoiceRoomBg;

  @NonNull
  public final ViewStub levelUpView;

  @NonNull
  public final ViewStub llRoomHorn;

  @NonNull
  public final ViewStub luxuryGiftView;

  @NonNull
  public final ViewStub luxuryPaodao;

  @NonNull
  public final RoomMessageView msgView;

  @NonNull
  public final ViewStub myGiftContainer;

  @NonNull
  public final ViewStub nobleView;

  @NonNull
  public final ViewStub pkAniView;

  @NonNull
  public final ViewStub protectView;

  @NonNull
  public final RoomUserInContainerView roomInContainer;

  /**
   * This is the root itself, not a separate child. Changing its visibility, padding or background
   * therefore changes the whole screen.
   */
  @NonNull
  public final RelativeLayout roomView;

  @NonNull
  public final RoomVoiceMic roomVoiceMic;

  @NonNull
  public final View statusView;

  @NonNull
  public final ViewStub voicePkView;

  @NonNull
  public final RoomVoiceView voiceSeatView;

  @NonNull
  public final ViewStub voiceVideoHeadView;

  @NonNull
  public final ViewStub webGameView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument against the view tree.
   */
  private FragmentVoiceRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub allmicGiftView, @NonNull ImageView blackCover,
      @NonNull ViewStub commonAwardView, @NonNull ViewStub commonAwardView1,
      @NonNull ViewStub commonAwardView2, @NonNull ConstraintLayout container,
      @NonNull ViewStub continueGiftContainer, @NonNull ViewStub continueGiftVideoContainer,
      @NonNull ViewStub doodleGiftView, @NonNull RelativeLayout finishContainer,
      @NonNull ViewStub fullFlyView, @NonNull ViewStub giftAward, @NonNull ViewStub islandBigView,
      @NonNull ViewStub islandSmallView, @NonNull ImageView ivVoiceRoomBg,
      @NonNull ViewStub levelUpView, @NonNull ViewStub llRoomHorn, @NonNull ViewStub luxuryGiftView,
      @NonNull ViewStub luxuryPaodao, @NonNull RoomMessageView msgView,
      @NonNull ViewStub myGiftContainer, @NonNull ViewStub nobleView, @NonNull ViewStub pkAniView,
      @NonNull ViewStub protectView, @NonNull RoomUserInContainerView roomInContainer,
      @NonNull RelativeLayout roomView, @NonNull RoomVoiceMic roomVoiceMic,
      @NonNull View statusView, @NonNull ViewStub voicePkView,
      @NonNull RoomVoiceView voiceSeatView, @NonNull ViewStub voiceVideoHeadView,
      @NonNull ViewStub webGameView) {
    this.rootView = rootView;
    this.allmicGiftView = allmicGiftView;
    this.blackCover = blackCover;
    this.commonAwardView = commonAwardView;
    this.commonAwardView1 = commonAwardView1;
    this.commonAwardView2 = commonAwardView2;
    this.container = container;
    this.continueGiftContainer = continueGiftContainer;
    this.continueGiftVideoContainer = continueGiftVideoContainer;
    this.doodleGiftView = doodleGiftView;
    this.finishContainer = finishContainer;
    this.fullFlyView = fullFlyView;
    this.giftAward = giftAward;
    this.islandBigView = islandBigView;
    this.islandSmallView = islandSmallView;
    this.ivVoiceRoomBg = ivVoiceRoomBg;
    this.levelUpView = levelUpView;
    this.llRoomHorn = llRoomHorn;
    this.luxuryGiftView = luxuryGiftView;
    this.luxuryPaodao = luxuryPaodao;
    this.msgView = msgView;
    this.myGiftContainer = myGiftContainer;
    this.nobleView = nobleView;
    this.pkAniView = pkAniView;
    this.protectView = protectView;
    this.roomInContainer = roomInContainer;
    this.roomView = roomView;
    this.roomVoiceMic = roomVoiceMic;
    this.statusView = statusView;
    this.voicePkView = voicePkView;
    this.voiceSeatView = voiceSeatView;
    this.voiceVideoHeadView = voiceVideoHeadView;
    this.webGameView = webGameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_* attributes then have no parent to resolve
    // against, and the root gets default layout params from whichever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the right type from the
    // root's layout_* attributes. Attachment stays false and is done explicitly below, so the
    // variable holds the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_voice_room, parent, false);
    // Precondition: parent must be non-null when attachToParent is true. Otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attachment. A missing ID therefore throws while the root is already
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected IDs. The root itself must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentVoiceRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its ID in id before searching. A break therefore leaves id
    // naming the first view not found, and control drops to the exception after the block.
    // Reaching the end of the block returns instead.
    missingId: {
      id = R.id.allmic_gift_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. Its generic result is cast to the declared type, so
      // a view with this ID but a different class fails with ClassCastException rather than a
      // missing-view exception.
      ViewStub allmicGiftView = ViewBindings.findChildViewById(rootView, id);
      if (allmicGiftView == null) {
        break missingId;
      }

      id = R.id.black_cover;
      ImageView blackCover = ViewBindings.findChildViewById(rootView, id);
      if (blackCover == null) {
        break missingId;
      }

      id = R.id.common_award_view;
      ViewStub commonAwardView = ViewBindings.findChildViewById(rootView, id);
      if (commonAwardView == null) {
        break missingId;
      }

      id = R.id.common_award_view1;
      ViewStub commonAwardView1 = ViewBindings.findChildViewById(rootView, id);
      if (commonAwardView1 == null) {
        break missingId;
      }

      id = R.id.common_award_view2;
      ViewStub commonAwardView2 = ViewBindings.findChildViewById(rootView, id);
      if (commonAwardView2 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continue_gift_container;
      ViewStub continueGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueGiftContainer == null) {
        break missingId;
      }

      id = R.id.continue_gift_video_container;
      ViewStub continueGiftVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueGiftVideoContainer == null) {
        break missingId;
      }

      id = R.id.doodle_gift_view;
      ViewStub doodleGiftView = ViewBindings.findChildViewById(rootView, id);
      if (doodleGiftView == null) {
        break missingId;
      }

      id = R.id.finish_container;
      RelativeLayout finishContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishContainer == null) {
        break missingId;
      }

      id = R.id.full_fly_view;
      ViewStub fullFlyView = ViewBindings.findChildViewById(rootView, id);
      if (fullFlyView == null) {
        break missingId;
      }

      id = R.id.gift_award;
      ViewStub giftAward = ViewBindings.findChildViewById(rootView, id);
      if (giftAward == null) {
        break missingId;
      }

      id = R.id.island_big_view;
      ViewStub islandBigView = ViewBindings.findChildViewById(rootView, id);
      if (islandBigView == null) {
        break missingId;
      }

      id = R.id.island_small_view;
      ViewStub islandSmallView = ViewBindings.findChildViewById(rootView, id);
      if (islandSmallView == null) {
        break missingId;
      }

      id = R.id.iv_voice_room_bg;
      ImageView ivVoiceRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRoomBg == null) {
        break missingId;
      }

      id = R.id.level_up_view;
      ViewStub levelUpView = ViewBindings.findChildViewById(rootView, id);
      if (levelUpView == null) {
        break missingId;
      }

      id = R.id.ll_room_horn;
      ViewStub llRoomHorn = ViewBindings.findChildViewById(rootView, id);
      if (llRoomHorn == null) {
        break missingId;
      }

      id = R.id.luxury_gift_view;
      ViewStub luxuryGiftView = ViewBindings.findChildViewById(rootView, id);
      if (luxuryGiftView == null) {
        break missingId;
      }

      id = R.id.luxury_paodao;
      ViewStub luxuryPaodao = ViewBindings.findChildViewById(rootView, id);
      if (luxuryPaodao == null) {
        break missingId;
      }

      id = R.id.msg_view;
      RoomMessageView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.my_gift_container;
      ViewStub myGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (myGiftContainer == null) {
        break missingId;
      }

      id = R.id.noble_view;
      ViewStub nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.pk_ani_view;
      ViewStub pkAniView = ViewBindings.findChildViewById(rootView, id);
      if (pkAniView == null) {
        break missingId;
      }

      id = R.id.protect_view;
      ViewStub protectView = ViewBindings.findChildViewById(rootView, id);
      if (protectView == null) {
        break missingId;
      }

      id = R.id.room_in_container;
      RoomUserInContainerView roomInContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomInContainer == null) {
        break missingId;
      }

      // No lookup happens here: roomView is the root cast directly, so this step can never break
      // out of the block. A root that is not a RelativeLayout throws ClassCastException at this
      // point, but only after the earlier lookups have succeeded. A missing earlier view is
      // reported first.
      RelativeLayout roomView = (RelativeLayout) rootView;

      // Lookups continue in the same order as the field declarations. The first absent ID, in this
      // order, is the one that reaches the exception message.
      id = R.id.room_voice_mic;
      RoomVoiceMic roomVoiceMic = ViewBindings.findChildViewById(rootView, id);
      if (roomVoiceMic == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.voice_pk_view;
      ViewStub voicePkView = ViewBindings.findChildViewById(rootView, id);
      if (voicePkView == null) {
        break missingId;
      }

      id = R.id.voice_seat_view;
      RoomVoiceView voiceSeatView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatView == null) {
        break missingId;
      }

      id = R.id.voice_video_head_view;
      ViewStub voiceVideoHeadView = ViewBindings.findChildViewById(rootView, id);
      if (voiceVideoHeadView == null) {
        break missingId;
      }

      id = R.id.web_game_view;
      ViewStub webGameView = ViewBindings.findChildViewById(rootView, id);
      if (webGameView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is passed twice, once as the private
      // root and once as roomView, so both fields refer to one view.
      return new FragmentVoiceRoomBinding((RelativeLayout) rootView, allmicGiftView, blackCover,
          commonAwardView, commonAwardView1, commonAwardView2, container, continueGiftContainer,
          continueGiftVideoContainer, doodleGiftView, finishContainer, fullFlyView, giftAward,
          islandBigView, islandSmallView, ivVoiceRoomBg, levelUpView, llRoomHorn, luxuryGiftView,
          luxuryPaodao, msgView, myGiftContainer, nobleView, pkAniView, protectView,
          roomInContainer, roomView, roomVoiceMic, statusView, voicePkView, voiceSeatView,
          voiceVideoHeadView, webGameView);
    }
    // getResourceName turns the integer ID into its full resource name for the message. For
    // example, an absent status_view is reported with a name ending in id/status_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. Because the block stops at the first null, only one
    // ID is reported even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
