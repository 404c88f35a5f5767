/*
 * Binds room_continue_gift_container, a FrameLayout holding three RoomContinueGiftView slots found
 * by id. bind throws a NullPointerException naming the first missing slot id, or otherwise wraps
 * the root and the three views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftView;
import com.cydatra.huanxin.R;

public final class RoomContinueGiftContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields are in alphabetical order (giftOne, giftThree, giftTwo), not numeric order, and the
   * constructor and bind follow the same sequence.
   */
  @NonNull
  public final RoomContinueGiftView giftOne;

  @NonNull
  public final RoomContinueGiftView giftThree;

  @NonNull
  public final RoomContinueGiftView giftTwo;

  /**
   * All three arguments share one type, so swapping giftThree and giftTwo in the call from bind
   * would compile yet wire each field to the other slot.
   */
  private RoomContinueGiftContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RoomContinueGiftView giftOne, @NonNull RoomContinueGiftView giftThree,
      @NonNull RoomContinueGiftView giftTwo) {
    this.rootView = rootView;
    this.giftOne = giftOne;
    this.giftThree = giftThree;
    this.giftTwo = giftTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_continue_gift_container, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomContinueGiftContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // gift_one is checked first, then gift_three, then gift_two; the first one absent is the one
      // named in the error.
      id = R.id.gift_one;
      RoomContinueGiftView giftOne = ViewBindings.findChildViewById(rootView, id);
      if (giftOne == null) {
        break missingId;
      }

      id = R.id.gift_three;
      RoomContinueGiftView giftThree = ViewBindings.findChildViewById(rootView, id);
      if (giftThree == null) {
        break missingId;
      }

      id = R.id.gift_two;
      RoomContinueGiftView giftTwo = ViewBindings.findChildViewById(rootView, id);
      if (giftTwo == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RoomContinueGiftContainerBinding((FrameLayout) rootView, giftOne, giftThree,
          giftTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
