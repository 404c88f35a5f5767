/*
 * Wraps the room_view_roomislandsmallview layout, whose root is a RoomIslandSmallView with no
 * child views bound, so inflating or binding gives an object that only returns that root from
 * getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomIslandSmallView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomislandsmallviewBinding implements ViewBinding {
  @NonNull
  private final RoomIslandSmallView rootView;

  private RoomViewRoomislandsmallviewBinding(@NonNull RoomIslandSmallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomIslandSmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomislandsmallviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomislandsmallviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the layout root itself is returned, while a
    // non-null parent still supplies its layout params; attachToParent true then adds it, and a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_roomislandsmallview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomislandsmallviewBinding bind(@NonNull View rootView) {
    // @NonNull does not block null at runtime, hence this check; a root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomislandsmallviewBinding((RoomIslandSmallView) rootView);
  }
}
