/*
 * Binds the room_doodle_gift_view layout. Its only looked-up child is a DoodleGiftView under
 * R.id.doodle_view, which bind pairs with the ConstraintLayout root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.DoodleGiftView;
import com.cydatra.huanxin.R;

public final class RoomDoodleGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoodleGiftView doodleView;

  private RoomDoodleGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoodleGiftView doodleView) {
    this.rootView = rootView;
    this.doodleView = doodleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDoodleGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDoodleGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_doodle_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDoodleGiftViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.doodle_view;
      // The lookup is generic and unchecked. If the view under doodle_view is not a
      // DoodleGiftView, the assignment here throws ClassCastException rather than returning null.
      DoodleGiftView doodleView = ViewBindings.findChildViewById(rootView, id);
      if (doodleView == null) {
        break missingId;
      }

      return new RoomDoodleGiftViewBinding((ConstraintLayout) rootView, doodleView);
    }
    // Reached only when doodle_view is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
