/*
 * Wraps the room_view_roomislandbigview layout, whose root is a RoomIslandBigView; no child views
 * are bound, so the binding from inflate or bind exists only to return that root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomIslandBigView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomislandbigviewBinding implements ViewBinding {
  @NonNull
  private final RoomIslandBigView rootView;

  private RoomViewRoomislandbigviewBinding(@NonNull RoomIslandBigView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomIslandBigView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomislandbigviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomislandbigviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachToParent true adds it
    // afterwards and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.room_view_roomislandbigview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomislandbigviewBinding bind(@NonNull View rootView) {
    // A null root is rejected here since the annotation is not checked at runtime; a root that is
    // not a RoomIslandBigView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomislandbigviewBinding((RoomIslandBigView) rootView);
  }
}
