/*
 * Binds the room_action_list layout to typed final fields. Its ConstraintLayout root holds image,
 * text, progress, Fresco drawee and custom room views, plus four ViewStubs. Callers either use
 * inflate, which builds the layout and hands the root to bind, or call bind directly on a view
 * already inflated from this layout. bind looks up twenty-one descendants by ID in a fixed order.
 * The first one missing ends the search and raises a NullPointerException naming it, so a returned
 * binding always has every field set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.RoomGameViewPager;
import com.pelvonor.chat.modules.chatroom.widget.RoomPkView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserMatch3View;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.cydatra.huanxin.R;

public final class RoomActionListBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout. getRoot returns it, and every public
   * field was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraBtn;

  @NonNull
  public final ImageView pkImage;

  @NonNull
  public final RoomPkView pkView;

  @NonNull
  public final SimpleDraweeView roomAction;

  @NonNull
  public final TextView roomAnchorId;

  /**
   * A ViewStub field keeps pointing at the stub. Once the stub is inflated it removes itself from
   * the hierarchy, so the inflated layout must be taken from the return value of inflate. A second
   * inflate call through this field throws IllegalStateException.
   */
  @NonNull
  public final ViewStub roomEnergyBallStub;

  /**
   * The same stub rule as roomEnergyBallStub applies: the reference is only useful until its first
   * inflate.
   */
  @NonNull
  public final ViewStub roomGameStub;

  @NonNull
  public final RoomGameViewPager roomGameViewPager;

  @NonNull
  public final TextView roomLiveLevelFrom;

  /**
   * Like every other field, this is found by ID across the root's whole subtree, not relative to
   * this layout. The three live-level views are separate lookups, whatever their nesting.
   */
  @NonNull
  public final ConstraintLayout roomLiveLevelLayout;

  @NonNull
  public final TextView roomLiveLevelPercent;

  @NonNull
  public final ProgressBar roomLiveLevelProgress;

  @NonNull
  public final RoomUserMatch3View roomMatch3Game;

  @NonNull
  public final SimpleDraweeView roomMonster;

  @NonNull
  public final TextView roomMusicName;

  /**
   * This is an androidx.legacy Space, which takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space roomMusicSpace;

  @NonNull
  public final ViewStub roomMusicStub;

  @NonNull
  public final ImageView roomPerfermance;

  /**
   * Like the other three stubs, this reference is stale after its first inflate.
   */
  @NonNull
  public final ViewStub roomPkInviteStub;

  @NonNull
  public final SimpleDraweeView roomSignIn;

  @NonNull
  public final RoomWishView roomWish;

  /**
   * Only bind calls this, after all twenty-one views have been checked. The arguments follow the
   * same order as the lookups.
   */
  private RoomActionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraBtn,
      @NonNull ImageView pkImage, @NonNull RoomPkView pkView,
      @NonNull SimpleDraweeView roomAction, @NonNull TextView roomAnchorId,
      @NonNull ViewStub roomEnergyBallStub, @NonNull ViewStub roomGameStub,
      @NonNull RoomGameViewPager roomGameViewPager, @NonNull TextView roomLiveLevelFrom,
      @NonNull ConstraintLayout roomLiveLevelLayout, @NonNull TextView roomLiveLevelPercent,
      @NonNull ProgressBar roomLiveLevelProgress, @NonNull RoomUserMatch3View roomMatch3Game,
      @NonNull SimpleDraweeView roomMonster, @NonNull TextView roomMusicName,
      @NonNull Space roomMusicSpace, @NonNull ViewStub roomMusicStub,
      @NonNull ImageView roomPerfermance, @NonNull ViewStub roomPkInviteStub,
      @NonNull SimpleDraweeView roomSignIn, @NonNull RoomWishView roomWish) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.pkImage = pkImage;
    this.pkView = pkView;
    this.roomAction = roomAction;
    this.roomAnchorId = roomAnchorId;
    this.roomEnergyBallStub = roomEnergyBallStub;
    this.roomGameStub = roomGameStub;
    this.roomGameViewPager = roomGameViewPager;
    this.roomLiveLevelFrom = roomLiveLevelFrom;
    this.roomLiveLevelLayout = roomLiveLevelLayout;
    this.roomLiveLevelPercent = roomLiveLevelPercent;
    this.roomLiveLevelProgress = roomLiveLevelProgress;
    this.roomMatch3Game = roomMatch3Game;
    this.roomMonster = roomMonster;
    this.roomMusicName = roomMusicName;
    this.roomMusicSpace = roomMusicSpace;
    this.roomMusicStub = roomMusicStub;
    this.roomPerfermance = roomPerfermance;
    this.roomPkInviteStub = roomPkInviteStub;
    this.roomSignIn = roomSignIn;
    this.roomWish = roomWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.room_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Checks run in declaration order from camera_btn to room_wish. If both room_game_stub and
    // room_wish are absent, id is left at R.id.room_game_stub, so only the first missing ID in
    // that order is ever reported.
    missingId: {
      id = R.id.camera_btn;
      ImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.pk_image;
      ImageView pkImage = ViewBindings.findChildViewById(rootView, id);
      if (pkImage == null) {
        break missingId;
      }

      id = R.id.pk_view;
      RoomPkView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.room_action;
      SimpleDraweeView roomAction = ViewBindings.findChildViewById(rootView, id);
      if (roomAction == null) {
        break missingId;
      }

      id = R.id.room_anchor_id;
      TextView roomAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (roomAnchorId == null) {
        break missingId;
      }

      // The four ViewStub lookups can succeed only while each stub is still in the tree, which
      // means before it has been inflated.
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

      id = R.id.room_live_level_from;
      TextView roomLiveLevelFrom = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveLevelFrom == null) {
        break missingId;
      }

      id = R.id.room_live_level_layout;
      ConstraintLayout roomLiveLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveLevelLayout == null) {
        break missingId;
      }

      id = R.id.room_live_level_percent;
      TextView roomLiveLevelPercent = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveLevelPercent == null) {
        break missingId;
      }

      id = R.id.room_live_level_progress;
      ProgressBar roomLiveLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveLevelProgress == null) {
        break missingId;
      }

      id = R.id.room_match3_game;
      RoomUserMatch3View roomMatch3Game = ViewBindings.findChildViewById(rootView, id);
      if (roomMatch3Game == null) {
        break missingId;
      }

      id = R.id.room_monster;
      SimpleDraweeView roomMonster = ViewBindings.findChildViewById(rootView, id);
      if (roomMonster == null) {
        break missingId;
      }

      id = R.id.room_music_name;
      TextView roomMusicName = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicName == null) {
        break missingId;
      }

      id = R.id.room_music_space;
      Space roomMusicSpace = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicSpace == null) {
        break missingId;
      }

      id = R.id.room_music_stub;
      ViewStub roomMusicStub = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicStub == null) {
        break missingId;
      }

      id = R.id.room_perfermance;
      ImageView roomPerfermance = ViewBindings.findChildViewById(rootView, id);
      if (roomPerfermance == null) {
        break missingId;
      }

      id = R.id.room_pk_invite_stub;
      ViewStub roomPkInviteStub = ViewBindings.findChildViewById(rootView, id);
      if (roomPkInviteStub == null) {
        break missingId;
      }

      id = R.id.room_sign_in;
      SimpleDraweeView roomSignIn = ViewBindings.findChildViewById(rootView, id);
      if (roomSignIn == null) {
        break missingId;
      }

      id = R.id.room_wish;
      RoomWishView roomWish = ViewBindings.findChildViewById(rootView, id);
      if (roomWish == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A wrong root type
      // therefore surfaces as ClassCastException, never as the missing-view error.
      return new RoomActionListBinding((ConstraintLayout) rootView, cameraBtn, pkImage, pkView,
          roomAction, roomAnchorId, roomEnergyBallStub, roomGameStub, roomGameViewPager,
          roomLiveLevelFrom, roomLiveLevelLayout, roomLiveLevelPercent, roomLiveLevelProgress,
          roomMatch3Game, roomMonster, roomMusicName, roomMusicSpace, roomMusicStub,
          roomPerfermance, roomPkInviteStub, roomSignIn, roomWish);
    }
    // getResourceName turns the int ID into its package:type/entry name, for example one ending in
    // id/room_wish, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
