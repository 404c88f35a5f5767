/*
 * Gives typed references to the three TextViews of the item_room_audio layout under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind checks
 * item_btn, item_intro and item_title in that order and throws, naming the first one missing.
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

public final class ItemRoomAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three children are TextViews, so a view with one of these ids that is not a TextView makes
   * bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final TextView itemIntro;

  @NonNull
  public final TextView itemTitle;

  private ItemRoomAudioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBtn,
      @NonNull TextView itemIntro, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemIntro = itemIntro;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_room_audio, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemRoomAudioBinding((ConstraintLayout) rootView, itemBtn, itemIntro, itemTitle);
    }
    // Example: a layout without item_intro fails with "Missing required view with ID:
    // com.cydatra.huanxin:id/item_intro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
