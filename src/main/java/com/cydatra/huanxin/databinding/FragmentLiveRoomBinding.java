/*
 * Wraps the fragment_live_room layout. The inflate methods build its view tree from the layout
 * resource and then call bind. bind looks up each required child by id and passes all of them to
 * the private constructor, which stores them in final fields. A binding exists only if every
 * lookup succeeded; otherwise bind throws an exception that names the first id it could not find.
 * Most fields are ViewStubs, which the caller can inflate later; the rest are custom room widgets
 * and plain layouts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.roomheart.HeartLayout;
import com.pelvonor.chat.modules.chatroom.widget.RoomActionList;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMicView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.cydatra.huanxin.R;

/**
 * Keeps only the references found at bind time. It never inflates the ViewStubs and keeps no
 * LayoutInflater.
 */
public final class FragmentLiveRoomBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is exposed only through getRoot and has the same
   * RelativeLayout type that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub field keeps pointing at the stub itself. When ViewStub.inflate runs, the stub
   * removes itself from its parent and the inflated layout takes its place, so a second inflate
   * call on the same field fails.
   */
  @NonNull
  public final ViewStub allmicGiftView;

  @NonNull
  public final ImageView animationView;

  /**
   * commonAwardView, commonAwardView1 and commonAwardView2 are three separate stubs with three
   * separate ids, and bind requires each one. The digits are part of the id names, not an index
   * into anything.
   */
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
  public final ViewStub doodleGiftView;

  @NonNull
  public final RelativeLayout finishContainer;

  @NonNull
  public final ViewStub fullFlyView;

  @NonNull
  public final ImageView gameBg;

  @NonNull
  public final HeartLayout heartLayout;

  @NonNull
  public final ViewStub islandBigView;

  @NonNull
  public final ViewStub islandSmallView;

  @NonNull
  public final ViewStub levelUpView;

  @NonNull
  public final ViewStub llRoomHorn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ViewStub luxuryGiftView;

  @NonNull
  public final ViewStub luxuryPaodao;

  @NonNull
  public final RoomMicView micView;

  @NonNull
  public final RoomMessageView msgView;

  @NonNull
  public final ViewStub nobleView;

  @NonNull
  public final ViewStub pkAniView;

  @NonNull
  public final ViewStub protectView;

  @NonNull
  public final RoomActionList roomActionLayout;

  @NonNull
  public final RoomUserInContainerView roomInContainer;

  /**
   * Typed as plain View, so a view of any class with the status_view id passes bind; the other
   * fields need their declared class.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RoomUserList usersContainer;

  @NonNull
  public final ViewStub webGameView;

  private FragmentLiveRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub allmicGiftView, @NonNull ImageView animationView,
      @NonNull ViewStub commonAwardView, @NonNull ViewStub commonAwardView1,
      @NonNull ViewStub commonAwardView2, @NonNull ConstraintLayout container,
      @NonNull ViewStub continueGiftContainer, @NonNull ViewStub doodleGiftView,
      @NonNull RelativeLayout finishContainer, @NonNull ViewStub fullFlyView,
      @NonNull ImageView gameBg, @NonNull HeartLayout heartLayout,
      @NonNull ViewStub islandBigView, @NonNull ViewStub islandSmallView,
      @NonNull ViewStub levelUpView, @NonNull ViewStub llRoomHorn, @NonNull LinearLayout loadingLayout,
      @NonNull ViewStub luxuryGiftView, @NonNull ViewStub luxuryPaodao,
      @NonNull RoomMicView micView, @NonNull RoomMessageView msgView,
      @NonNull ViewStub nobleView, @NonNull ViewStub pkAniView, @NonNull ViewStub protectView,
      @NonNull RoomActionList roomActionLayout, @NonNull RoomUserInContainerView roomInContainer,
      @NonNull View statusView, @NonNull RoomUserList usersContainer,
      @NonNull ViewStub webGameView) {
    this.rootView = rootView;
    this.allmicGiftView = allmicGiftView;
    this.animationView = animationView;
    this.commonAwardView = commonAwardView;
    this.commonAwardView1 = commonAwardView1;
    this.commonAwardView2 = commonAwardView2;
    this.container = container;
    this.continueGiftContainer = continueGiftContainer;
    this.doodleGiftView = doodleGiftView;
    this.finishContainer = finishContainer;
    this.fullFlyView = fullFlyView;
    this.gameBg = gameBg;
    this.heartLayout = heartLayout;
    this.islandBigView = islandBigView;
    this.islandSmallView = islandSmallView;
    this.levelUpView = levelUpView;
    this.llRoomHorn = llRoomHorn;
    this.loadingLayout = loadingLayout;
    this.luxuryGiftView = luxuryGiftView;
    this.luxuryPaodao = luxuryPaodao;
    this.micView = micView;
    this.msgView = msgView;
    this.nobleView = nobleView;
    this.pkAniView = pkAniView;
    this.protectView = protectView;
    this.roomActionLayout = roomActionLayout;
    this.roomInContainer = roomInContainer;
    this.statusView = statusView;
    this.usersContainer = usersContainer;
    this.webGameView = webGameView;
  }

  /**
   * Covariant override: ViewBinding declares View, and this narrows the type to RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflater has nothing to build the root's LayoutParams from.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to build the root's LayoutParams,
    // and attaching by hand keeps root equal to the layout's own root. With true, inflate would
    // return the parent, and the cast in bind would then see the wrong view.
    View root = inflater.inflate(R.layout.fragment_live_room, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be the layout root itself, because it
   * is cast to RelativeLayout at the end, and a view of another class throws ClassCastException.
   */
  @NonNull
  public static FragmentLiveRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A labeled block. Each failed lookup breaks out to the throw below and skips the return, so a
    // half-filled binding is never built. The lookups run in a fixed order, and the first absent
    // id ends the search.
    missingId: {
      id = R.id.allmic_gift_view;
      // findChildViewById is generic, so the result is cast to ViewStub at this assignment. A view
      // with the right id but another class throws ClassCastException here instead of reaching the
      // missing-id report.
      ViewStub allmicGiftView = ViewBindings.findChildViewById(rootView, id);
      if (allmicGiftView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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

      id = R.id.game_bg;
      ImageView gameBg = ViewBindings.findChildViewById(rootView, id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      HeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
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

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      id = R.id.mic_view;
      RoomMicView micView = ViewBindings.findChildViewById(rootView, id);
      if (micView == null) {
        break missingId;
      }

      id = R.id.msg_view;
      RoomMessageView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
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

      id = R.id.room_action_layout;
      RoomActionList roomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomActionLayout == null) {
        break missingId;
      }

      id = R.id.room_in_container;
      RoomUserInContainerView roomInContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomInContainer == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.users_container;
      RoomUserList usersContainer = ViewBindings.findChildViewById(rootView, id);
      if (usersContainer == null) {
        break missingId;
      }

      id = R.id.web_game_view;
      ViewStub webGameView = ViewBindings.findChildViewById(rootView, id);
      if (webGameView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentLiveRoomBinding((RelativeLayout) rootView, allmicGiftView, animationView,
          commonAwardView, commonAwardView1, commonAwardView2, container, continueGiftContainer,
          doodleGiftView, finishContainer, fullFlyView, gameBg, heartLayout, islandBigView,
          islandSmallView, levelUpView, llRoomHorn, loadingLayout, luxuryGiftView, luxuryPaodao,
          micView, msgView, nobleView, pkAniView, protectView, roomActionLayout, roomInContainer,
          statusView, usersContainer, webGameView);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // returns the package:type/entry form; for example, if mic_view is the first absent id, the
    // name ends in id/mic_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception carrying that name rather than as a null return, so
    // callers of bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
