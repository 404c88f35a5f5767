/*
 * Wraps the room_view_roomlivecontinuegiftview layout, whose root is a
 * RoomContinueGiftContainerView; no child views are bound, so both inflate overloads and bind only
 * yield a binding that hands back that root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomlivecontinuegiftviewBinding implements ViewBinding {
  @NonNull
  private final RoomContinueGiftContainerView rootView;

  private RoomViewRoomlivecontinuegiftviewBinding(
      @NonNull RoomContinueGiftContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomContinueGiftContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomlivecontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomlivecontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the layout root itself the returned view, while a non-null parent
    // still supplies its layout params; attachToParent true adds it afterwards, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_roomlivecontinuegiftview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomlivecontinuegiftviewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a
    // RoomContinueGiftContainerView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomlivecontinuegiftviewBinding((RoomContinueGiftContainerView) rootView);
  }
}
