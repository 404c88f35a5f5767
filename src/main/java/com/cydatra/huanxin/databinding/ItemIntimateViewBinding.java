/*
 * Binds an item_intimate_view layout to four typed child references plus its ConstraintLayout
 * root. Inflate creates the tree, optionally adds it to a parent, and passes it to bind. Bind
 * looks up item_avatar, item_avatar_bg, item_seat_bg and item_tip in that order, and calls the
 * private constructor only when all four are present. The first absent ID ends bind with a
 * NullPointerException whose message carries that ID's resource name.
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

public final class ItemIntimateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemAvatarBg;

  @NonNull
  public final ImageView itemSeatBg;

  @NonNull
  public final TextView itemTip;

  /**
   * Private, so every instance comes from bind and holds four non-null views.
   */
  private ItemIntimateViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull ImageView itemAvatarBg, @NonNull ImageView itemSeatBg, @NonNull TextView itemTip) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemSeatBg = itemSeatBg;
    this.itemTip = itemTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intimate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView, so a missing view throws with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemIntimateViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with both item_avatar and item_tip absent, the
      // message names item_avatar.
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      ImageView itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_seat_bg;
      ImageView itemSeatBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSeatBg == null) {
        break missingId;
      }

      id = R.id.item_tip;
      TextView itemTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTip == null) {
        break missingId;
      }

      return new ItemIntimateViewBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemSeatBg, itemTip);
    }
    // Each break follows its own assignment, so id arrives here holding the ID of the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
