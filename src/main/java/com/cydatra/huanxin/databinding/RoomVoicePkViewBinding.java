/*
 * Wraps the room_voice_pk_view layout so callers reach its 26 child views through typed final
 * fields. The inflate methods build the layout without attaching it, add it to the parent only
 * when asked, and then pass the root to bind. bind looks up every child by id and calls the
 * private constructor only after all of them are found, so no instance exists with a missing view.
 * Each instance holds only view references and shares no state with any other; getRoot returns the
 * ConstraintLayout that was inflated or passed in.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomVoicePkViewBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Award views come as left, middle and right pairs of an image and a text; the middle image is a
   * SimpleDraweeView while the outer two are ImageViews, and bind requires each to have that type.
   */
  @NonNull
  public final ImageView awardLeft;

  @NonNull
  public final TextView awardLeftText;

  @NonNull
  public final SimpleDraweeView awardMiddle;

  @NonNull
  public final TextView awardMiddleText;

  @NonNull
  public final ImageView awardRight;

  @NonNull
  public final TextView awardRightText;

  /**
   * A ConstraintLayout found under the root, separate from rootView itself; bind checks for it
   * like any other child.
   */
  @NonNull
  public final ConstraintLayout bloodLayout;

  @NonNull
  public final SimpleDraweeView bloodWebp;

  /**
   * Bound to count_down_time; this class only holds the Chronometer, so setting its base and
   * starting it is left to the caller.
   */
  @NonNull
  public final Chronometer countDownTime;

  /**
   * The left fields mirror the right fields one for one, eight per side, each found under the id
   * with the matching left_ or right_ prefix.
   */
  @NonNull
  public final ImageView leftAvatar;

  /**
   * Declared as plain View, so any view class under left_avatar_bg passes bind's type check.
   */
  @NonNull
  public final View leftAvatarBg;

  @NonNull
  public final View leftBlood;

  @NonNull
  public final TextView leftNickname;

  @NonNull
  public final TextView leftPkLevelNumber;

  @NonNull
  public final TextView leftPkResultNumber;

  @NonNull
  public final ImageView leftResult;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final View rightAvatarBg;

  @NonNull
  public final View rightBlood;

  @NonNull
  public final TextView rightNickname;

  @NonNull
  public final TextView rightPkLevelNumber;

  @NonNull
  public final TextView rightPkResultNumber;

  @NonNull
  public final ImageView rightResult;

  @NonNull
  public final TextView rightScore;

  /**
   * top_image is the last id bind checks, so it is reported missing only when all 25 earlier ids
   * were found.
   */
  @NonNull
  public final SimpleDraweeView topImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores the references.
   */
  private RoomVoicePkViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardLeft,
      @NonNull TextView awardLeftText, @NonNull SimpleDraweeView awardMiddle,
      @NonNull TextView awardMiddleText, @NonNull ImageView awardRight,
      @NonNull TextView awardRightText, @NonNull ConstraintLayout bloodLayout,
      @NonNull SimpleDraweeView bloodWebp, @NonNull Chronometer countDownTime,
      @NonNull ImageView leftAvatar, @NonNull View leftAvatarBg, @NonNull View leftBlood,
      @NonNull TextView leftNickname, @NonNull TextView leftPkLevelNumber,
      @NonNull TextView leftPkResultNumber, @NonNull ImageView leftResult,
      @NonNull TextView leftScore, @NonNull ImageView rightAvatar, @NonNull View rightAvatarBg,
      @NonNull View rightBlood, @NonNull TextView rightNickname,
      @NonNull TextView rightPkLevelNumber, @NonNull TextView rightPkResultNumber,
      @NonNull ImageView rightResult, @NonNull TextView rightScore,
      @NonNull SimpleDraweeView topImage) {
    this.rootView = rootView;
    this.awardLeft = awardLeft;
    this.awardLeftText = awardLeftText;
    this.awardMiddle = awardMiddle;
    this.awardMiddleText = awardMiddleText;
    this.awardRight = awardRight;
    this.awardRightText = awardRightText;
    this.bloodLayout = bloodLayout;
    this.bloodWebp = bloodWebp;
    this.countDownTime = countDownTime;
    this.leftAvatar = leftAvatar;
    this.leftAvatarBg = leftAvatarBg;
    this.leftBlood = leftBlood;
    this.leftNickname = leftNickname;
    this.leftPkLevelNumber = leftPkLevelNumber;
    this.leftPkResultNumber = leftPkResultNumber;
    this.leftResult = leftResult;
    this.leftScore = leftScore;
    this.rightAvatar = rightAvatar;
    this.rightAvatarBg = rightAvatarBg;
    this.rightBlood = rightBlood;
    this.rightNickname = rightNickname;
    this.rightPkLevelNumber = rightPkLevelNumber;
    this.rightPkResultNumber = rightPkResultNumber;
    this.rightResult = rightResult;
    this.rightScore = rightScore;
    this.topImage = topImage;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout rather than the View
   * the ViewBinding interface promises.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static RoomVoicePkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView on it.
   */
  @NonNull
  public static RoomVoicePkViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add is done below.
    View root = inflater.inflate(R.layout.room_voice_pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Binds a root inflated by any means; it must be a ConstraintLayout holding all 26 ids below,
   * each with its declared view type, or bind throws.
   */
  @NonNull
  public static RoomVoicePkViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups follow the field order, so with award_left present but award_left_text absent the
      // block exits at the second check and the exception names award_left_text.
      id = R.id.award_left;
      // The generic lookup returns the type of the receiving variable, so a view of the wrong
      // class under this id fails with ClassCastException here rather than with the missing-view
      // error.
      ImageView awardLeft = ViewBindings.findChildViewById(rootView, id);
      if (awardLeft == null) {
        break missingId;
      }

      id = R.id.award_left_text;
      TextView awardLeftText = ViewBindings.findChildViewById(rootView, id);
      if (awardLeftText == null) {
        break missingId;
      }

      id = R.id.award_middle;
      SimpleDraweeView awardMiddle = ViewBindings.findChildViewById(rootView, id);
      if (awardMiddle == null) {
        break missingId;
      }

      id = R.id.award_middle_text;
      TextView awardMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (awardMiddleText == null) {
        break missingId;
      }

      id = R.id.award_right;
      ImageView awardRight = ViewBindings.findChildViewById(rootView, id);
      if (awardRight == null) {
        break missingId;
      }

      id = R.id.award_right_text;
      TextView awardRightText = ViewBindings.findChildViewById(rootView, id);
      if (awardRightText == null) {
        break missingId;
      }

      id = R.id.blood_layout;
      ConstraintLayout bloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodLayout == null) {
        break missingId;
      }

      id = R.id.blood_webp;
      SimpleDraweeView bloodWebp = ViewBindings.findChildViewById(rootView, id);
      if (bloodWebp == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      Chronometer countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_avatar_bg;
      View leftAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarBg == null) {
        break missingId;
      }

      id = R.id.left_blood;
      View leftBlood = ViewBindings.findChildViewById(rootView, id);
      if (leftBlood == null) {
        break missingId;
      }

      id = R.id.left_nickname;
      TextView leftNickname = ViewBindings.findChildViewById(rootView, id);
      if (leftNickname == null) {
        break missingId;
      }

      id = R.id.left_pk_level_number;
      TextView leftPkLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (leftPkLevelNumber == null) {
        break missingId;
      }

      id = R.id.left_pk_result_number;
      TextView leftPkResultNumber = ViewBindings.findChildViewById(rootView, id);
      if (leftPkResultNumber == null) {
        break missingId;
      }

      id = R.id.left_result;
      ImageView leftResult = ViewBindings.findChildViewById(rootView, id);
      if (leftResult == null) {
        break missingId;
      }

      id = R.id.left_score;
      TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_avatar_bg;
      View rightAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarBg == null) {
        break missingId;
      }

      id = R.id.right_blood;
      View rightBlood = ViewBindings.findChildViewById(rootView, id);
      if (rightBlood == null) {
        break missingId;
      }

      id = R.id.right_nickname;
      TextView rightNickname = ViewBindings.findChildViewById(rootView, id);
      if (rightNickname == null) {
        break missingId;
      }

      id = R.id.right_pk_level_number;
      TextView rightPkLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (rightPkLevelNumber == null) {
        break missingId;
      }

      id = R.id.right_pk_result_number;
      TextView rightPkResultNumber = ViewBindings.findChildViewById(rootView, id);
      if (rightPkResultNumber == null) {
        break missingId;
      }

      id = R.id.right_result;
      ImageView rightResult = ViewBindings.findChildViewById(rootView, id);
      if (rightResult == null) {
        break missingId;
      }

      id = R.id.right_score;
      TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.top_image;
      SimpleDraweeView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root is cast here, after the id checks, so
      // a root that is not a ConstraintLayout but holds every child throws ClassCastException.
      return new RoomVoicePkViewBinding((ConstraintLayout) rootView, awardLeft, awardLeftText,
          awardMiddle, awardMiddleText, awardRight, awardRightText, bloodLayout, bloodWebp,
          countDownTime, leftAvatar, leftAvatarBg, leftBlood, leftNickname, leftPkLevelNumber,
          leftPkResultNumber, leftResult, leftScore, rightAvatar, rightAvatarBg, rightBlood,
          rightNickname, rightPkLevelNumber, rightPkResultNumber, rightResult, rightScore, topImage);
    }
    // Reached only through a break; id still holds the first absent id, which is turned into its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, and the message carries the resource name rather than
    // the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
