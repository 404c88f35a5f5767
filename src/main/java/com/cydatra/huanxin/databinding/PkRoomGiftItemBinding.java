/*
 * Holds references to the root ConstraintLayout and eighteen child views of the pk_room_gift_item
 * layout, so code showing a gift row can reach each view through a field. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves each child by id in a fixed order.
 * It either returns a fully populated instance or throws with the name of the first id it could
 * not find. Every field is final and set once by the private constructor, so bind, called directly
 * or through inflate, is the only way to get an instance.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class PkRoomGiftItemBinding implements ViewBinding {
  /**
   * Top-level view of the row, returned by getRoot; every public field below refers to a view
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final SimpleDraweeView giftWebp;

  /**
   * A ConstraintLayout Guideline draws nothing and only positions the views constrained to it, so
   * changing its layout params through this field moves those views.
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

  /**
   * This is the androidx.legacy Space, an empty view that only takes up room; the layout must
   * declare this same class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView toNickname;

  /**
   * Private, so instances come only from bind, which has already rejected every null view; the
   * constructor stores the references without checking them.
   */
  private PkRoomGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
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

  /**
   * Returns the exact view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the root element's layout_ attributes, so the caller must
   * supply layout params when it later adds the row to a container.
   */
  @NonNull
  public static PkRoomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRoomGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the root still gets layout params built
    // by parent; passing true here would make inflate return parent instead of the row's root, and
    // bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.pk_room_gift_item, parent, false);
    // Attaching is done by hand after inflation, and it needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView and stops at the first miss; rootView must be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException after
   * all the lookups have passed.
   */
  @NonNull
  public static PkRoomGiftItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Labeled block: each failed check breaks straight past the constructor call to the error path
    // below, with no flag or nested ifs.
    missingId: {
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

      return new PkRoomGiftItemBinding((ConstraintLayout) rootView, avatar, giftBg, giftCrit,
          giftIcon, giftIconLayout, giftInfoContainer, giftNumber, giftUserContainer, giftWebp,
          guideline, itemNoble, itemShouhu, itemWard, level, nickname, richLevel, space, toNickname);
    }
    // Example: if avatar and gift_bg are found but gift_crit is absent, id equals R.id.gift_crit
    // here, and getResourceName gives the full name in package:id/gift_crit form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view ends in this exception; a partly filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
