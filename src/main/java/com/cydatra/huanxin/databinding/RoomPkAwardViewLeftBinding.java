/*
 * Gives typed access to the views of the room_pk_award_view_left layout, a ConstraintLayout root
 * with seven required children, including a Guideline with ID guideline_center. bind resolves all
 * seven before constructing the binding, and a missing child throws a NullPointerException naming
 * the first absent ID. Its fields and lookup order match RoomPkAwardViewRightBinding, and only the
 * inflated layout resource differs.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomPkAwardViewLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView awardBg;

  /**
   * A Guideline positions other children and draws nothing itself, but bind still requires it to
   * be present.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView pic2;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView prizeText;

  /**
   * Private, and bind calls it only after all seven lookups return non-null views.
   */
  private RoomPkAwardViewLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ImageView awardBg,
      @NonNull Guideline guidelineCenter, @NonNull TextView nickname,
      @NonNull SimpleDraweeView pic2, @NonNull TextView prefixText, @NonNull TextView prizeText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.awardBg = awardBg;
    this.guidelineCenter = guidelineCenter;
    this.nickname = nickname;
    this.pic2 = pic2;
    this.prefixText = prefixText;
    this.prizeText = prizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkAwardViewLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkAwardViewLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the new root with layout parameters built
    // against parent. Attaching, if asked for, happens in the addView below, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.room_pk_award_view_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkAwardViewLeftBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and lands on the error code, and id
    // keeps the ID whose lookup failed.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.award_bg;
      ImageView awardBg = ViewBindings.findChildViewById(rootView, id);
      if (awardBg == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pic_2;
      SimpleDraweeView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.prefix_text;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.prize_text;
      TextView prizeText = ViewBindings.findChildViewById(rootView, id);
      if (prizeText == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException
      // after all lookups have passed.
      return new RoomPkAwardViewLeftBinding((ConstraintLayout) rootView, actionText, awardBg,
          guidelineCenter, nickname, pic2, prefixText, prizeText);
    }
    // Example: with guideline_center missing, id stays R.id.guideline_center and the message is
    // Missing required view with ID: followed by its package:id/guideline_center resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
