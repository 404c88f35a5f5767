/*
 * Binds the room_allmic_gift_view layout, a RelativeLayout root with one required descendant,
 * gift_layout. inflate builds the layout, and bind looks up gift_layout, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class RoomAllmicGiftViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is looked up by ID beneath the root and held apart from getRoot().
   */
  @NonNull
  public final RelativeLayout giftLayout;

  private RoomAllmicGiftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout giftLayout) {
    this.rootView = rootView;
    this.giftLayout = giftLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAllmicGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAllmicGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only borrows its layout parameters. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_allmic_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAllmicGiftViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.gift_layout;
      RelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      // With one lookup, the only failure path is gift_layout missing. The cast to RelativeLayout
      // runs after that check.
      return new RoomAllmicGiftViewBinding((RelativeLayout) rootView, giftLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
