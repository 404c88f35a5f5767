/*
 * Binds the voice_room_continue_gift_container layout, a FrameLayout holding two required
 * RoomContinueGiftView children. inflate builds the tree and passes the root to bind. bind finds
 * gift_one and then gift_two and stores both in a holder whose fields never change. If either is
 * absent, binding stops with a NullPointerException naming the first one missing.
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

public final class VoiceRoomContinueGiftContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of two views of the same type, distinguished only by id; bind puts gift_one here and
   * gift_two in giftTwo.
   */
  @NonNull
  public final RoomContinueGiftView giftOne;

  @NonNull
  public final RoomContinueGiftView giftTwo;

  private VoiceRoomContinueGiftContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RoomContinueGiftView giftOne, @NonNull RoomContinueGiftView giftTwo) {
    this.rootView = rootView;
    this.giftOne = giftOne;
    this.giftTwo = giftTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrowed to FrameLayout from the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static VoiceRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; a true attachToParent requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.voice_room_continue_gift_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomContinueGiftContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // gift_one is looked up first, so when both are absent the error reports gift_one.
      id = R.id.gift_one;
      RoomContinueGiftView giftOne = ViewBindings.findChildViewById(rootView, id);
      if (giftOne == null) {
        break missingId;
      }

      id = R.id.gift_two;
      RoomContinueGiftView giftTwo = ViewBindings.findChildViewById(rootView, id);
      if (giftTwo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and throws ClassCastException if the layout's top view is
      // of another type.
      return new VoiceRoomContinueGiftContainerBinding((FrameLayout) rootView, giftOne, giftTwo);
    }
    // id holds whichever of the two gift ids failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
