/*
 * Binds the item_room_more layout and exposes its icon child, which is a TextView rather than an
 * image view; the root must be a ConstraintLayout or bind throws ClassCastException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomMoreBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icon;

  /**
   * Private, so instances come only from bind, which has already checked that both references are
   * non-null.
   */
  private ItemRoomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps layout parameters from the XML, and attaching is left to the
    // single addView step below.
    View root = inflater.inflate(R.layout.item_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMoreBinding bind(@NonNull View rootView) {
    // On a missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      TextView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      return new ItemRoomMoreBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing icon the message reads like "Missing required view with ID:
    // <package>:id/icon", since getResourceName yields package, type and entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
