/*
 * Gives typed access to the views of the room_other_award_view layout, whose root is a
 * ConstraintLayout. Both inflate paths end in bind. bind resolves six children by ID before it
 * calls the private constructor, so any instance it returns has every field set. If a child is
 * missing, bind instead throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomOtherAwardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView awardBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView pic2;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView prizeText;

  /**
   * Private, so bind is the only place an instance is built, and only after all six lookups
   * succeed.
   */
  private RoomOtherAwardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ImageView awardBg, @NonNull TextView nickname,
      @NonNull SimpleDraweeView pic2, @NonNull TextView prefixText, @NonNull TextView prizeText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.awardBg = awardBg;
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
  public static RoomOtherAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomOtherAwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only lends its layout parameters and the
    // new root, not parent, is returned. The addView below does the attaching, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_other_award_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomOtherAwardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view
    // that was not found.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is only
      // reached after every child was found.
      return new RoomOtherAwardViewBinding((ConstraintLayout) rootView, actionText, awardBg,
          nickname, pic2, prefixText, prizeText);
    }
    // Example: if action_text and award_bg are present but nickname is absent, id holds
    // R.id.nickname and the message ends with its resource name in package:id/nickname form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
