/*
 * Binds the room_ball_view layout. inflate creates the views, and bind collects nine of them by id
 * below the root. bind throws a NullPointerException naming the first id that is absent, or
 * otherwise returns an instance whose public final fields and getRoot expose the views. The nested
 * ballContentLayout is itself a ConstraintLayout found by id like any leaf, so the root cast and
 * this lookup are separate requirements.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyratra.frameanimation.FrameAnimationView;
import com.cydatra.huanxin.R;

public final class RoomBallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ballAvatar;

  @NonNull
  public final View ballAvatarBg;

  /**
   * ballBg is a FrameAnimationView from a separate package; bind checks only that it is non-null,
   * and the cast on assignment fails with ClassCastException if the layout puts another view class
   * under ball_bg.
   */
  @NonNull
  public final FrameAnimationView ballBg;

  @NonNull
  public final TextView ballCoins;

  @NonNull
  public final ConstraintLayout ballContentLayout;

  @NonNull
  public final TextView ballNickname;

  @NonNull
  public final TextView ballText;

  @NonNull
  public final TextView ballText2;

  /**
   * roomClickView is typed as View, so nothing about its class is checked beyond its being
   * present.
   */
  @NonNull
  public final View roomClickView;

  private RoomBallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ballAvatar, @NonNull View ballAvatarBg,
      @NonNull FrameAnimationView ballBg, @NonNull TextView ballCoins,
      @NonNull ConstraintLayout ballContentLayout, @NonNull TextView ballNickname,
      @NonNull TextView ballText, @NonNull TextView ballText2, @NonNull View roomClickView) {
    this.rootView = rootView;
    this.ballAvatar = ballAvatar;
    this.ballAvatarBg = ballAvatarBg;
    this.ballBg = ballBg;
    this.ballCoins = ballCoins;
    this.ballContentLayout = ballContentLayout;
    this.ballNickname = ballNickname;
    this.ballText = ballText;
    this.ballText2 = ballText2;
    this.roomClickView = roomClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached: the root is in no hierarchy until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_ball_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null; the view is
      // added after inflation, so the inflater itself never attaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBallViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks go from ball_avatar first to room_clickView last; a layout lacking both ball_coins
      // and ball_text reports ball_coins, the earlier one.
      id = R.id.ball_avatar;
      SimpleDraweeView ballAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ballAvatar == null) {
        break missingId;
      }

      id = R.id.ball_avatar_bg;
      View ballAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ballAvatarBg == null) {
        break missingId;
      }

      id = R.id.ball_bg;
      FrameAnimationView ballBg = ViewBindings.findChildViewById(rootView, id);
      if (ballBg == null) {
        break missingId;
      }

      id = R.id.ball_coins;
      TextView ballCoins = ViewBindings.findChildViewById(rootView, id);
      if (ballCoins == null) {
        break missingId;
      }

      id = R.id.ball_content_layout;
      ConstraintLayout ballContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ballContentLayout == null) {
        break missingId;
      }

      id = R.id.ball_nickname;
      TextView ballNickname = ViewBindings.findChildViewById(rootView, id);
      if (ballNickname == null) {
        break missingId;
      }

      id = R.id.ball_text;
      TextView ballText = ViewBindings.findChildViewById(rootView, id);
      if (ballText == null) {
        break missingId;
      }

      id = R.id.ball_text2;
      TextView ballText2 = ViewBindings.findChildViewById(rootView, id);
      if (ballText2 == null) {
        break missingId;
      }

      id = R.id.room_clickView;
      View roomClickView = ViewBindings.findChildViewById(rootView, id);
      if (roomClickView == null) {
        break missingId;
      }

      // The cast requires room_ball_view's top element to be a ConstraintLayout; bind on any other
      // root passes the lookups and then throws ClassCastException here.
      return new RoomBallViewBinding((ConstraintLayout) rootView, ballAvatar, ballAvatarBg, ballBg,
          ballCoins, ballContentLayout, ballNickname, ballText, ballText2, roomClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
