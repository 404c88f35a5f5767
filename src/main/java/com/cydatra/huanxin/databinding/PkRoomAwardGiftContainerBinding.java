/*
 * Gives typed access to the three award views of the pk_room_award_gift_container layout: two of
 * class PkRoomAwardViewLeft and one of class PkRoomAwardViewRight. Inflation goes through bind,
 * which finds each view by id under the root and builds the binding only when all three exist.
 * Otherwise bind throws a NullPointerException that names the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.PkRoomAwardViewLeft;
import com.pelvonor.chat.modules.chatroom.widget.PkRoomAwardViewRight;
import com.cydatra.huanxin.R;

public final class PkRoomAwardGiftContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PkRoomAwardViewLeft awardLeft;

  @NonNull
  public final PkRoomAwardViewLeft awardOtherLeft;

  @NonNull
  public final PkRoomAwardViewRight awardRight;

  private PkRoomAwardGiftContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PkRoomAwardViewLeft awardLeft, @NonNull PkRoomAwardViewLeft awardOtherLeft,
      @NonNull PkRoomAwardViewRight awardRight) {
    this.rootView = rootView;
    this.awardLeft = awardLeft;
    this.awardOtherLeft = awardOtherLeft;
    this.awardRight = awardRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRoomAwardGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRoomAwardGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout's own root and not the parent;
    // attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_room_award_gift_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRoomAwardGiftContainerBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order award_left, award_other_left, award_right, and id keeps the
    // one that failed for the message after the block.
    missingId: {
      id = R.id.award_left;
      PkRoomAwardViewLeft awardLeft = ViewBindings.findChildViewById(rootView, id);
      if (awardLeft == null) {
        break missingId;
      }

      id = R.id.award_other_left;
      PkRoomAwardViewLeft awardOtherLeft = ViewBindings.findChildViewById(rootView, id);
      if (awardOtherLeft == null) {
        break missingId;
      }

      id = R.id.award_right;
      PkRoomAwardViewRight awardRight = ViewBindings.findChildViewById(rootView, id);
      if (awardRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PkRoomAwardGiftContainerBinding((ConstraintLayout) rootView, awardLeft,
          awardOtherLeft, awardRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
