/*
 * Binds the room_common_award_view layout. inflate builds it from the resource and hands the root
 * to bind, which resolves nine views by id under that root in declaration order and then builds
 * the instance through the private constructor. A missing id ends the search at once with a
 * NullPointerException carrying the resource name, so a returned binding always has every field
 * non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class RoomCommonAwardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemActionText;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final SimpleDraweeView itemGiftImage;

  /**
   * itemInfoLayout is a ConstraintLayout below the root; since it is found by id, it may sit at
   * any depth under the root.
   */
  @NonNull
  public final ConstraintLayout itemInfoLayout;

  /**
   * itemLevel uses StrokeTextView from another package; if item_level in the layout is a different
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemPrefixText;

  @NonNull
  public final TextView itemPrizeText;

  /**
   * Arguments are positional, and several share a type (four TextView, two ImageView), so the call
   * in bind must keep this order; swapping two of the same type would compile and bind the wrong
   * widgets.
   */
  private RoomCommonAwardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemActionText, @NonNull ImageView itemAvatar, @NonNull ImageView itemBg,
      @NonNull SimpleDraweeView itemGiftImage, @NonNull ConstraintLayout itemInfoLayout,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemNickname,
      @NonNull TextView itemPrefixText, @NonNull TextView itemPrizeText) {
    this.rootView = rootView;
    this.itemActionText = itemActionText;
    this.itemAvatar = itemAvatar;
    this.itemBg = itemBg;
    this.itemGiftImage = itemGiftImage;
    this.itemInfoLayout = itemInfoLayout;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
    this.itemPrefixText = itemPrefixText;
    this.itemPrizeText = itemPrizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCommonAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its XML layout params are not
    // applied; add getRoot to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCommonAwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.room_common_award_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCommonAwardViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_action_text;
      TextView itemActionText = ViewBindings.findChildViewById(rootView, id);
      if (itemActionText == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_gift_image;
      SimpleDraweeView itemGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftImage == null) {
        break missingId;
      }

      id = R.id.item_info_layout;
      ConstraintLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_prefix_text;
      TextView itemPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (itemPrefixText == null) {
        break missingId;
      }

      id = R.id.item_prize_text;
      TextView itemPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (itemPrizeText == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the cast further requires the layout's top
      // element to be a ConstraintLayout.
      return new RoomCommonAwardViewBinding((ConstraintLayout) rootView, itemActionText, itemAvatar,
          itemBg, itemGiftImage, itemInfoLayout, itemLevel, itemNickname, itemPrefixText,
          itemPrizeText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
