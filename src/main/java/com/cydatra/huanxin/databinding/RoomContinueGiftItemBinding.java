/*
 * Binds the room_continue_gift_item layout. inflate builds the tree, and bind looks up sixteen
 * views by id below the root, one after another, before handing them with the root to the private
 * constructor. The first id that yields no view stops the chain and becomes a NullPointerException
 * naming that id, so partially found views are never exposed. Each public field is final and set
 * once, and getRoot returns the ConstraintLayout that the layout must have as its top element.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class RoomContinueGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * itemBg is a plain View, so only its presence is checked. Typed fields such as itemGiftNumber
   * get a cast on assignment in bind and throw ClassCastException if the layout holds another
   * class under that id.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView itemGiftCrit;

  @NonNull
  public final ImageView itemGiftIcon;

  @NonNull
  public final RelativeLayout itemGiftIconLayout;

  /**
   * BlodTextView and StrokeTextView come from another package; their ids must map to those exact
   * classes or subclasses for bind to succeed.
   */
  @NonNull
  public final BlodTextView itemGiftNumber;

  @NonNull
  public final SimpleDraweeView itemGiftWebp;

  /**
   * itemGiftWebpLeft is an androidx.legacy Space, found and checked like any other view even
   * though a Space draws nothing.
   */
  @NonNull
  public final Space itemGiftWebpLeft;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  /**
   * itemSendInfoLayout is a nested ConstraintLayout; since the lookups search the subtree below
   * the root, views inside it are found directly without going through this field.
   */
  @NonNull
  public final ConstraintLayout itemSendInfoLayout;

  @NonNull
  public final ImageView itemShouhu;

  @NonNull
  public final TextView itemToNickname;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final ImageView richLevel;

  /**
   * There are seventeen positional arguments, six of them ImageView and three TextView, so the
   * order here and in the call from bind must match; swapping two of the same type compiles and
   * wires the wrong widgets.
   */
  private RoomContinueGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAvatar, @NonNull View itemBg, @NonNull TextView itemGiftCrit,
      @NonNull ImageView itemGiftIcon, @NonNull RelativeLayout itemGiftIconLayout,
      @NonNull BlodTextView itemGiftNumber, @NonNull SimpleDraweeView itemGiftWebp,
      @NonNull Space itemGiftWebpLeft, @NonNull StrokeTextView itemLevel,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ConstraintLayout itemSendInfoLayout, @NonNull ImageView itemShouhu,
      @NonNull TextView itemToNickname, @NonNull ImageView itemWard, @NonNull ImageView richLevel) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemBg = itemBg;
    this.itemGiftCrit = itemGiftCrit;
    this.itemGiftIcon = itemGiftIcon;
    this.itemGiftIconLayout = itemGiftIconLayout;
    this.itemGiftNumber = itemGiftNumber;
    this.itemGiftWebp = itemGiftWebp;
    this.itemGiftWebpLeft = itemGiftWebpLeft;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemSendInfoLayout = itemSendInfoLayout;
    this.itemShouhu = itemShouhu;
    this.itemToNickname = itemToNickname;
    this.itemWard = itemWard;
    this.richLevel = richLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomContinueGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomContinueGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.room_continue_gift_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomContinueGiftItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of checks decides the error: with item_noble and rich_level both missing, the
      // message names item_noble, since rich_level is looked up last.
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_gift_crit;
      TextView itemGiftCrit = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftCrit == null) {
        break missingId;
      }

      id = R.id.item_gift_icon;
      ImageView itemGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftIcon == null) {
        break missingId;
      }

      id = R.id.item_gift_icon_layout;
      RelativeLayout itemGiftIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftIconLayout == null) {
        break missingId;
      }

      id = R.id.item_gift_number;
      BlodTextView itemGiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftNumber == null) {
        break missingId;
      }

      id = R.id.item_gift_webp;
      SimpleDraweeView itemGiftWebp = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftWebp == null) {
        break missingId;
      }

      id = R.id.item_gift_webp_left;
      Space itemGiftWebpLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftWebpLeft == null) {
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

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_send_info_layout;
      ConstraintLayout itemSendInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSendInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_shouhu;
      ImageView itemShouhu = ViewBindings.findChildViewById(rootView, id);
      if (itemShouhu == null) {
        break missingId;
      }

      id = R.id.item_to_nickname;
      TextView itemToNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemToNickname == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ImageView itemWard = ViewBindings.findChildViewById(rootView, id);
      if (itemWard == null) {
        break missingId;
      }

      // rich_level is the last lookup; reaching the constructor below means all sixteen were
      // found.
      id = R.id.rich_level;
      ImageView richLevel = ViewBindings.findChildViewById(rootView, id);
      if (richLevel == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another root
      // class throws ClassCastException here after all lookups pass.
      return new RoomContinueGiftItemBinding((ConstraintLayout) rootView, itemAvatar, itemBg,
          itemGiftCrit, itemGiftIcon, itemGiftIconLayout, itemGiftNumber, itemGiftWebp,
          itemGiftWebpLeft, itemLevel, itemNickname, itemNoble, itemSendInfoLayout, itemShouhu,
          itemToNickname, itemWard, richLevel);
    }
    // The message uses the full resource name from getResourceName, so it names the entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
