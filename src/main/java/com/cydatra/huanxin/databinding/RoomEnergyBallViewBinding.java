/*
 * Binds the room_energy_ball_view layout. bind looks up six children by ID: three SimpleDraweeView
 * images, a nested ConstraintLayout, an ImageView and a Space. It stores them with the root. The
 * root is held twice, in the private rootView_ that getRoot returns and in the public rootView
 * field, and both refer to the same ConstraintLayout object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomEnergyBallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * The three SimpleDraweeView fields are Fresco image views, so images are loaded into them
   * through that library.
   */
  @NonNull
  public final SimpleDraweeView ballBg;

  @NonNull
  public final SimpleDraweeView ballEnergy;

  @NonNull
  public final ConstraintLayout ballEnergyLayout;

  @NonNull
  public final SimpleDraweeView ballWave;

  @NonNull
  public final ImageView giftPic;

  /**
   * Public handle on the root view. It is the same object that getRoot returns through rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space topBallEnergy;

  private RoomEnergyBallViewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull SimpleDraweeView ballBg, @NonNull SimpleDraweeView ballEnergy,
      @NonNull ConstraintLayout ballEnergyLayout, @NonNull SimpleDraweeView ballWave,
      @NonNull ImageView giftPic, @NonNull ConstraintLayout rootView,
      @NonNull Space topBallEnergy) {
    this.rootView_ = rootView_;
    this.ballBg = ballBg;
    this.ballEnergy = ballEnergy;
    this.ballEnergyLayout = ballEnergyLayout;
    this.ballWave = ballWave;
    this.giftPic = giftPic;
    this.rootView = rootView;
    this.topBallEnergy = topBallEnergy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RoomEnergyBallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomEnergyBallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_energy_ball_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomEnergyBallViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.ball_bg;
      SimpleDraweeView ballBg = ViewBindings.findChildViewById(rootView, id);
      if (ballBg == null) {
        break missingId;
      }

      id = R.id.ball_energy;
      SimpleDraweeView ballEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ballEnergy == null) {
        break missingId;
      }

      id = R.id.ball_energy_layout;
      // ball_energy_layout sits inside the root, not as the root. findChildViewById calls
      // findViewById on each child of the root, so views at any depth below it can be found.
      ConstraintLayout ballEnergyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ballEnergyLayout == null) {
        break missingId;
      }

      id = R.id.ball_wave;
      SimpleDraweeView ballWave = ViewBindings.findChildViewById(rootView, id);
      if (ballWave == null) {
        break missingId;
      }

      id = R.id.gift_pic;
      ImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      // This cast runs before the top_ball_energy lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, even if top_ball_energy is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.top_ball_energy;
      Space topBallEnergy = ViewBindings.findChildViewById(rootView, id);
      if (topBallEnergy == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same view cast twice. The constructor names its
      // parameters the other way round, so the local rootView_ ends up in the public rootView
      // field.
      return new RoomEnergyBallViewBinding((ConstraintLayout) rootView, ballBg, ballEnergy,
          ballEnergyLayout, ballWave, giftPic, rootView_, topBallEnergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
