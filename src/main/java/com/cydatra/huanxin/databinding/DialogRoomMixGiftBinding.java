/*
 * Binds the dialog_room_mix_gift layout's children to typed final fields, so callers reach each
 * view without lookups of their own. Both inflate overloads end in bind, which checks seventeen
 * children by id in a fixed order and takes mixRoot from the root itself. Only then does it build
 * the binding through the private constructor. The first absent child ends the checks and raises a
 * NullPointerException with its resource name, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.BlodTextView;
import com.cydatra.huanxin.R;

/**
 * One final reference per view. It is built only by bind, since the constructor is private.
 */
public final class DialogRoomMixGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView gift1;

  @NonNull
  public final ImageView gift2;

  /**
   * Typed as BlodTextView, so a view of any other class under gift_name_1 throws
   * ClassCastException at the lookup's assignment. The same holds for giftName2.
   */
  @NonNull
  public final BlodTextView giftName1;

  @NonNull
  public final BlodTextView giftName2;

  @NonNull
  public final ImageView mix;

  @NonNull
  public final TextView mixCoin;

  /**
   * Fresco SimpleDraweeView found under mix_effect. The binding only holds it and loads no image
   * into it.
   */
  @NonNull
  public final SimpleDraweeView mixEffect;

  @NonNull
  public final RecyclerView mixMaterialRecyclerView;

  @NonNull
  public final TextView mixResult;

  /**
   * Same object as rootView, so getRoot() and mixRoot return the one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mixRoot;

  @NonNull
  public final TextView mixTotal;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView protect;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView record;

  /**
   * This rule is a TextView, while the match3 pk binding's rule is an ImageView. Each field takes
   * the type of the view found under its id in its own layout.
   */
  @NonNull
  public final TextView rule;

  @NonNull
  public final View titleBottomBg;

  /**
   * Only assigns fields. Every argument has already passed bind's null check.
   */
  private DialogRoomMixGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView gift1, @NonNull ImageView gift2, @NonNull BlodTextView giftName1,
      @NonNull BlodTextView giftName2, @NonNull ImageView mix, @NonNull TextView mixCoin,
      @NonNull SimpleDraweeView mixEffect, @NonNull RecyclerView mixMaterialRecyclerView,
      @NonNull TextView mixResult, @NonNull ConstraintLayout mixRoot, @NonNull TextView mixTotal,
      @NonNull TextView money, @NonNull ImageView protect, @NonNull TextView recharge,
      @NonNull TextView record, @NonNull TextView rule, @NonNull View titleBottomBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.gift1 = gift1;
    this.gift2 = gift2;
    this.giftName1 = giftName1;
    this.giftName2 = giftName2;
    this.mix = mix;
    this.mixCoin = mixCoin;
    this.mixEffect = mixEffect;
    this.mixMaterialRecyclerView = mixMaterialRecyclerView;
    this.mixResult = mixResult;
    this.mixRoot = mixRoot;
    this.mixTotal = mixTotal;
    this.money = money;
    this.protect = protect;
    this.recharge = recharge;
    this.record = record;
    this.rule = rule;
    this.titleBottomBg = titleBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMixGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMixGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the returned view as the layout's own
    // root. addView then attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_mix_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMixGiftBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. A failed lookup breaks out with that value, so the
    // error names exactly the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Resource names with underscores such as gift_1 map to camel-case fields such as gift1.
      id = R.id.gift_1;
      ImageView gift1 = ViewBindings.findChildViewById(rootView, id);
      if (gift1 == null) {
        break missingId;
      }

      id = R.id.gift_2;
      ImageView gift2 = ViewBindings.findChildViewById(rootView, id);
      if (gift2 == null) {
        break missingId;
      }

      id = R.id.gift_name_1;
      BlodTextView giftName1 = ViewBindings.findChildViewById(rootView, id);
      if (giftName1 == null) {
        break missingId;
      }

      id = R.id.gift_name_2;
      BlodTextView giftName2 = ViewBindings.findChildViewById(rootView, id);
      if (giftName2 == null) {
        break missingId;
      }

      id = R.id.mix;
      ImageView mix = ViewBindings.findChildViewById(rootView, id);
      if (mix == null) {
        break missingId;
      }

      id = R.id.mix_coin;
      TextView mixCoin = ViewBindings.findChildViewById(rootView, id);
      if (mixCoin == null) {
        break missingId;
      }

      id = R.id.mix_effect;
      SimpleDraweeView mixEffect = ViewBindings.findChildViewById(rootView, id);
      if (mixEffect == null) {
        break missingId;
      }

      id = R.id.mix_material_recycler_view;
      RecyclerView mixMaterialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mixMaterialRecyclerView == null) {
        break missingId;
      }

      id = R.id.mix_result;
      TextView mixResult = ViewBindings.findChildViewById(rootView, id);
      if (mixResult == null) {
        break missingId;
      }

      // mixRoot sits among the lookups but is not one, because findChildViewById cannot return the
      // top view. The cast therefore throws ClassCastException before mix_total and the later ids
      // are even checked.
      ConstraintLayout mixRoot = (ConstraintLayout) rootView;

      id = R.id.mix_total;
      TextView mixTotal = ViewBindings.findChildViewById(rootView, id);
      if (mixTotal == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.protect;
      ImageView protect = ViewBindings.findChildViewById(rootView, id);
      if (protect == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.title_bottom_bg;
      View titleBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomBg == null) {
        break missingId;
      }

      // Casts rootView again for the private rootView field. Both casts yield the same object.
      return new DialogRoomMixGiftBinding((ConstraintLayout) rootView, bg, gift1, gift2, giftName1,
          giftName2, mix, mixCoin, mixEffect, mixMaterialRecyclerView, mixResult, mixRoot, mixTotal,
          money, protect, recharge, record, rule, titleBottomBg);
    }
    // Reached only by a break. The resource name, of the form package:id/name, makes the failing
    // view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
