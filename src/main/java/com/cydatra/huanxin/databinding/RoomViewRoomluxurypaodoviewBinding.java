/*
 * Wraps the room_view_roomluxurypaodoview layout, whose root is a RoomLuxuryPaodaoView; no child
 * views are bound, so the binding from inflate or bind only returns that root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryPaodaoView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomluxurypaodoviewBinding implements ViewBinding {
  @NonNull
  private final RoomLuxuryPaodaoView rootView;

  private RoomViewRoomluxurypaodoviewBinding(@NonNull RoomLuxuryPaodaoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomLuxuryPaodaoView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomluxurypaodoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomluxurypaodoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachToParent true then
    // adds it to parent, throwing NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.room_view_roomluxurypaodoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomluxurypaodoviewBinding bind(@NonNull View rootView) {
    // @NonNull does not reject null at runtime, so this check does; a root that is not a
    // RoomLuxuryPaodaoView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomluxurypaodoviewBinding((RoomLuxuryPaodaoView) rootView);
  }
}
