/*
 * Gives typed access to the child views of the room_pk_view layout through public final fields.
 * These cover matching left and right sets of avatar, nickname, score and result views, plus
 * award, countdown and top image views. inflate builds the tree and passes its root to bind;
 * callers with an existing root call bind themselves. bind checks each required id in a fixed
 * order and returns a binding only when all are found. It throws a NullPointerException naming the
 * first absent id otherwise. Nothing here changes after construction; the binding only holds
 * references to views that live in the layout.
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

public final class RoomPkViewBinding implements ViewBinding {
  /**
   * No public field aliases the root; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ConstraintLayout bloodLayout;

  @NonNull
  public final SimpleDraweeView bloodWebp;

  @NonNull
  public final Chronometer countDownTime;

  @NonNull
  public final ImageView leftAvatar;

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

  @NonNull
  public final SimpleDraweeView topImage;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private RoomPkViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardLeft,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
   * LayoutParams to be applied to and the caller attaches the view later.
   */
  @NonNull
  public static RoomPkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams for the root; passing false keeps the
    // return value the layout's own root, and attaching happens next if asked for.
    View root = inflater.inflate(R.layout.room_pk_view, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a caller-supplied view, so a layout
    // lacking one of the ids fails here at inflation time.
    return bind(root);
  }

  @NonNull
  public static RoomPkViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Lookups stop at the first null, in the order written; if left_blood and right_blood were
    // both missing, the error would name left_blood, since it is checked first.
    missingId: {
      id = R.id.award_left;
      // findChildViewById returns a generic type that is cast on this assignment, so a view of the
      // wrong class under award_left throws ClassCastException rather than the missing-view error.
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
      // Lookups reach views at any depth under the root, so nesting a view inside a container such
      // as this ConstraintLayout does not change how bind finds it.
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
      // The view under count_down_time must be a Chronometer or a subclass; any other class fails
      // with ClassCastException on this assignment.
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

      // The root is cast to ConstraintLayout only here, after all lookups; a root of another type
      // therefore passes every id check and then fails with ClassCastException.
      return new RoomPkViewBinding((ConstraintLayout) rootView, awardLeft, awardLeftText,
          awardMiddle, awardMiddleText, awardRight, awardRightText, bloodLayout, bloodWebp,
          countDownTime, leftAvatar, leftAvatarBg, leftBlood, leftNickname, leftPkLevelNumber,
          leftPkResultNumber, leftResult, leftScore, rightAvatar, rightAvatarBg, rightBlood,
          rightNickname, rightPkLevelNumber, rightPkResultNumber, rightResult, rightScore,
          topImage);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.cydatra.huanxin:id/top_image", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
