/*
 * Wraps the room_view_roomfullflycontainerview layout, whose root is a RoomFullFlyContainerView;
 * no child views are bound, so whether built by inflate or bind, the binding only hands back that
 * root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomFullFlyContainerView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomfullflycontainerviewBinding implements ViewBinding {
  @NonNull
  private final RoomFullFlyContainerView rootView;

  private RoomViewRoomfullflycontainerviewBinding(@NonNull RoomFullFlyContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomFullFlyContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomfullflycontainerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomfullflycontainerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attachToParent true adds it
    // afterwards, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_roomfullflycontainerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomfullflycontainerviewBinding bind(@NonNull View rootView) {
    // Null is refused explicitly because @NonNull is not enforced at runtime; any root other than
    // a RoomFullFlyContainerView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomfullflycontainerviewBinding((RoomFullFlyContainerView) rootView);
  }
}
