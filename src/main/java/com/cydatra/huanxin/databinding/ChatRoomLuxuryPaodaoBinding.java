/*
 * Binds the chat_room_luxury_paodao layout, whose ConstraintLayout root also fills
 * roomLuxuryPaodaoLayout. bind looks up three children by id in order and builds the binding only
 * when all are present; otherwise it throws and names the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ChatRoomLuxuryPaodaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final View itemClick;

  @NonNull
  public final TextView itemText;

  /**
   * Always the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout roomLuxuryPaodaoLayout;

  private ChatRoomLuxuryPaodaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBg, @NonNull View itemClick, @NonNull TextView itemText,
      @NonNull ConstraintLayout roomLuxuryPaodaoLayout) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemClick = itemClick;
    this.itemText = itemText;
    this.roomLuxuryPaodaoLayout = roomLuxuryPaodaoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_luxury_paodao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLuxuryPaodaoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_click;
      View itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is reused instead of looked up, because findChildViewById searches only below
      // rootView and would not match the root itself.
      ConstraintLayout roomLuxuryPaodaoLayout = (ConstraintLayout) rootView;

      return new ChatRoomLuxuryPaodaoBinding((ConstraintLayout) rootView, itemBg, itemClick,
          itemText, roomLuxuryPaodaoLayout);
    }
    // Example: if item_bg and item_click exist but item_text does not, id holds R.id.item_text and
    // the message names item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
