/*
 * Wraps the room_view_roomallmicgiftview layout, whose root is a RoomAllMicGiftView and which
 * binds no child views, so inflating or binding yields an object whose only job is to return that
 * root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomallmicgiftviewBinding implements ViewBinding {
  @NonNull
  private final RoomAllMicGiftView rootView;

  private RoomViewRoomallmicgiftviewBinding(@NonNull RoomAllMicGiftView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomAllMicGiftView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomallmicgiftviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomallmicgiftviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root itself; it is added
    // to parent only on request, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.room_view_roomallmicgiftview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomallmicgiftviewBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null argument at runtime, so it is rejected here; a root of any
    // other view type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomallmicgiftviewBinding((RoomAllMicGiftView) rootView);
  }
}
