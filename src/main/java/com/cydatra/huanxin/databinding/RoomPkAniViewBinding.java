/*
 * Wraps a layout whose root is itself a RoomPkAniView, so the binding holds no child references
 * and getRoot is its only view. Both inflate methods defer to bind, which only checks for null and
 * casts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomPkAniView;
import com.cydatra.huanxin.R;

public final class RoomPkAniViewBinding implements ViewBinding {
  @NonNull
  private final RoomPkAniView rootView;

  private RoomPkAniViewBinding(@NonNull RoomPkAniView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomPkAniView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkAniViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkAniViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.room_pk_ani_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkAniViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, and a root of another type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomPkAniViewBinding((RoomPkAniView) rootView);
  }
}
