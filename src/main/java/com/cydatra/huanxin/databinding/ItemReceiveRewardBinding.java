/*
 * Wraps the item_receive_reward layout, a ConstraintLayout root with two ImageViews and a
 * TextView, into one object with a field per view. inflate creates the tree and passes it to bind,
 * which finds each view by id, throws on the first one missing and otherwise builds the instance.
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

public final class ItemReceiveRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView itemReceiveCoinText;

  @NonNull
  public final ImageView itemReceivePic;

  private ItemReceiveRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBg,
      @NonNull TextView itemReceiveCoinText, @NonNull ImageView itemReceivePic) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemReceiveCoinText = itemReceiveCoinText;
    this.itemReceivePic = itemReceivePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent; the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what comes back. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_receive_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveRewardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_receive_coin_text;
      TextView itemReceiveCoinText = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiveCoinText == null) {
        break missingId;
      }

      id = R.id.item_receive_pic;
      ImageView itemReceivePic = ViewBindings.findChildViewById(rootView, id);
      if (itemReceivePic == null) {
        break missingId;
      }

      // Only reached when all three views were found, so none of the fields is null.
      return new ItemReceiveRewardBinding((ConstraintLayout) rootView, itemBg, itemReceiveCoinText,
          itemReceivePic);
    }
    // id holds the view that was not found and is reported by resource name; an absent
    // item_receive_pic gives a message ending in id/item_receive_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
