/*
 * Exposes the eighteen child views of the pk_room_enemy_gift_item layout as typed fields under a
 * ConstraintLayout root. The fields include plain Android views, a Fresco SimpleDraweeView, a
 * ConstraintLayout Guideline, a Space and the custom BlodTextView and StrokeTextView classes. Both
 * inflate overloads end in bind, which finds every child by id in a fixed order and calls the
 * private constructor only when all of them are present. On the first missing id it throws a
 * NullPointerException that names that id, so a returned binding never holds a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class PkRoomEnemyGiftItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and assigned once from bind's lookup, so the references stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView giftBg;

  @NonNull
  public final TextView giftCrit;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final RelativeLayout giftIconLayout;

  @NonNull
  public final ConstraintLayout giftInfoContainer;

  @NonNull
  public final BlodTextView giftNumber;

  @NonNull
  public final ConstraintLayout giftUserContainer;

  /**
   * Declared as Fresco's SimpleDraweeView, so the view under gift_webp in the layout must be that
   * class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView giftWebp;

  /**
   * A Guideline is a view in the hierarchy like the others, so it is looked up and required the
   * same way even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemShouhu;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView richLevel;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView toNickname;

  /**
   * The constructor is private, so bind is the only caller; it only stores the eighteen
   * references, in the order bind passes them.
   */
  private PkRoomEnemyGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView giftBg, @NonNull TextView giftCrit, @NonNull ImageView giftIcon,
      @NonNull RelativeLayout giftIconLayout, @NonNull ConstraintLayout giftInfoContainer,
      @NonNull BlodTextView giftNumber, @NonNull ConstraintLayout giftUserContainer,
      @NonNull SimpleDraweeView giftWebp, @NonNull Guideline guideline,
      @NonNull ImageView itemNoble, @NonNull ImageView itemShouhu, @NonNull ImageView itemWard,
      @NonNull StrokeTextView level, @NonNull TextView nickname, @NonNull ImageView richLevel,
      @NonNull Space space, @NonNull TextView toNickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftBg = giftBg;
    this.giftCrit = giftCrit;
    this.giftIcon = giftIcon;
    this.giftIconLayout = giftIconLayout;
    this.giftInfoContainer = giftInfoContainer;
    this.giftNumber = giftNumber;
    this.giftUserContainer = giftUserContainer;
    this.giftWebp = giftWebp;
    this.guideline = guideline;
    this.itemNoble = itemNoble;
    this.itemShouhu = itemShouhu;
    this.itemWard = itemWard;
    this.level = level;
    this.nickname = nickname;
    this.richLevel = richLevel;
    this.space = space;
    this.toNickname = toNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRoomEnemyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRoomEnemyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item's own root as the result, so bind never sees the
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pk_room_enemy_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRoomEnemyGiftItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that, after a break, the message names the id that
    // failed.
    int id;
    // The labeled block gives every failed lookup one exit that skips the constructor and reaches
    // the throw.
    missingId: {
      // Lookups stop at the first absent view: with avatar present but gift_bg and to_nickname
      // absent, the exception names only gift_bg.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      ImageView giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_crit;
      TextView giftCrit = ViewBindings.findChildViewById(rootView, id);
      if (giftCrit == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_icon_layout;
      RelativeLayout giftIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftIconLayout == null) {
        break missingId;
      }

      id = R.id.gift_info_container;
      ConstraintLayout giftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoContainer == null) {
        break missingId;
      }

      id = R.id.gift_number;
      BlodTextView giftNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.gift_user_container;
      ConstraintLayout giftUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftUserContainer == null) {
        break missingId;
      }

      id = R.id.gift_webp;
      SimpleDraweeView giftWebp = ViewBindings.findChildViewById(rootView, id);
      if (giftWebp == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_shouhu;
      ImageView itemShouhu = ViewBindings.findChildViewById(rootView, id);
      if (itemShouhu == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ImageView itemWard = ViewBindings.findChildViewById(rootView, id);
      if (itemWard == null) {
        break missingId;
      }

      // level is declared as StrokeTextView and giftNumber as BlodTextView, so the layout must use
      // those classes under these ids.
      id = R.id.level;
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rich_level;
      ImageView richLevel = ViewBindings.findChildViewById(rootView, id);
      if (richLevel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.to_nickname;
      TextView toNickname = ViewBindings.findChildViewById(rootView, id);
      if (toNickname == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed; a root of
      // another class throws ClassCastException here.
      return new PkRoomEnemyGiftItemBinding((ConstraintLayout) rootView, avatar, giftBg, giftCrit,
          giftIcon, giftIconLayout, giftInfoContainer, giftNumber, giftUserContainer, giftWebp,
          guideline, itemNoble, itemShouhu, itemWard, level, nickname, richLevel, space, toNickname);
    }
    // getResourceName gives the id's package:id/entry name, for example one ending in
    // id/rich_level, which the exception message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
