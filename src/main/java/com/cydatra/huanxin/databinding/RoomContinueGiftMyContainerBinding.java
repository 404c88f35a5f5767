/*
 * Binds room_continue_gift_my_container, a LinearLayout holding a single RoomContinueGiftView.
 * bind looks up gift_one under the root and throws a NullPointerException with its resource name
 * if it is absent, otherwise it wraps both.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftView;
import com.cydatra.huanxin.R;

public final class RoomContinueGiftMyContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same gift_one id as RoomContinueGiftContainerBinding; each binding searches only
   * below its own root, so the shared id does not clash.
   */
  @NonNull
  public final RoomContinueGiftView giftOne;

  private RoomContinueGiftMyContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RoomContinueGiftView giftOne) {
    this.rootView = rootView;
    this.giftOne = giftOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomContinueGiftMyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomContinueGiftMyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching, if asked, is done by
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.room_continue_gift_my_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomContinueGiftMyContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gift_one;
      RoomContinueGiftView giftOne = ViewBindings.findChildViewById(rootView, id);
      if (giftOne == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new RoomContinueGiftMyContainerBinding((LinearLayout) rootView, giftOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
