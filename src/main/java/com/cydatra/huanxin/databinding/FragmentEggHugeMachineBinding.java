/*
 * Binds a screen layout whose root is a ConstraintLayout to typed references for its image, text,
 * list, button, particle and emitter views and for nine included round items. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing view to bind, and
 * every path ends in bind. bind looks each child up by id in a fixed order and stops at the first
 * id it cannot find. All references are final and set once in the private constructor, so a
 * binding stays tied to the view tree it was built from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.CircleLayout;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.customview.MaxSizeRecyclerview;
import com.cydatra.huanxin.R;

/**
 * Holds one field per id looked up in bind; the fields share the lifetime of the root view they
 * were found in.
 */
public final class FragmentEggHugeMachineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final CircleLayout circleLayout;

  @NonNull
  public final ImageView eggAwardImage1;

  @NonNull
  public final ImageView eggAwardImage2;

  @NonNull
  public final ImageView eggAwardImage3;

  @NonNull
  public final ImageView eggAwardImage4;

  @NonNull
  public final MaxSizeRecyclerview eggAwardRecyclerview;

  @NonNull
  public final ImageView eggBg;

  @NonNull
  public final GiftEffectButton eggEffectbutton;

  @NonNull
  public final ImageView eggGiftBehindBg;

  @NonNull
  public final ImageView eggGiftFrontBg;

  @NonNull
  public final ImageView eggGiftImage;

  @NonNull
  public final ImageView eggGiftLight;

  @NonNull
  public final TextView eggGiftName;

  @NonNull
  public final TextView eggPrice;

  /**
   * Typed as plain View because bind accepts whatever view carries this id and applies no narrower
   * type.
   */
  @NonNull
  public final View emitter;

  /**
   * The nine round fields are bindings rather than views: each wraps the root of an included
   * layout that bind found by id and passed to ItemEggRoundHugeBinding.bind.
   */
  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound1;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound2;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound3;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound4;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound5;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound6;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound7;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound8;

  @NonNull
  public final ItemEggRoundHugeBinding itemEggRound9;

  @NonNull
  public final FrameLayout particleParentView;

  @NonNull
  public final ImageView tishiyu;

  /**
   * Private, so bind is the only caller; it does no checks of its own because bind passes values
   * only after every lookup has returned non-null.
   */
  private FragmentEggHugeMachineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBg, @NonNull CircleLayout circleLayout,
      @NonNull ImageView eggAwardImage1, @NonNull ImageView eggAwardImage2,
      @NonNull ImageView eggAwardImage3, @NonNull ImageView eggAwardImage4,
      @NonNull MaxSizeRecyclerview eggAwardRecyclerview, @NonNull ImageView eggBg,
      @NonNull GiftEffectButton eggEffectbutton, @NonNull ImageView eggGiftBehindBg,
      @NonNull ImageView eggGiftFrontBg, @NonNull ImageView eggGiftImage,
      @NonNull ImageView eggGiftLight, @NonNull TextView eggGiftName, @NonNull TextView eggPrice,
      @NonNull View emitter, @NonNull ItemEggRoundHugeBinding itemEggRound1,
      @NonNull ItemEggRoundHugeBinding itemEggRound2, @NonNull ItemEggRoundHugeBinding itemEggRound3,
      @NonNull ItemEggRoundHugeBinding itemEggRound4, @NonNull ItemEggRoundHugeBinding itemEggRound5,
      @NonNull ItemEggRoundHugeBinding itemEggRound6, @NonNull ItemEggRoundHugeBinding itemEggRound7,
      @NonNull ItemEggRoundHugeBinding itemEggRound8, @NonNull ItemEggRoundHugeBinding itemEggRound9,
      @NonNull FrameLayout particleParentView, @NonNull ImageView tishiyu) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.circleLayout = circleLayout;
    this.eggAwardImage1 = eggAwardImage1;
    this.eggAwardImage2 = eggAwardImage2;
    this.eggAwardImage3 = eggAwardImage3;
    this.eggAwardImage4 = eggAwardImage4;
    this.eggAwardRecyclerview = eggAwardRecyclerview;
    this.eggBg = eggBg;
    this.eggEffectbutton = eggEffectbutton;
    this.eggGiftBehindBg = eggGiftBehindBg;
    this.eggGiftFrontBg = eggGiftFrontBg;
    this.eggGiftImage = eggGiftImage;
    this.eggGiftLight = eggGiftLight;
    this.eggGiftName = eggGiftName;
    this.eggPrice = eggPrice;
    this.emitter = emitter;
    this.itemEggRound1 = itemEggRound1;
    this.itemEggRound2 = itemEggRound2;
    this.itemEggRound3 = itemEggRound3;
    this.itemEggRound4 = itemEggRound4;
    this.itemEggRound5 = itemEggRound5;
    this.itemEggRound6 = itemEggRound6;
    this.itemEggRound7 = itemEggRound7;
    this.itemEggRound8 = itemEggRound8;
    this.itemEggRound9 = itemEggRound9;
    this.particleParentView = particleParentView;
    this.tishiyu = tishiyu;
  }

  /**
   * Returns the same view object that was given to bind, typed as ConstraintLayout after the cast
   * made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to resolve the root's layout
   * attributes against; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentEggHugeMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentEggHugeMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a parent that is given still supplies layout
    // params for the root, and attaching is done by hand below, so the returned root is this
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_egg_huge_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails in bind and no
    // binding is returned.
    return bind(root);
  }

  /**
   * Looks up the views in declaration order and returns a binding only if all of them exist. For
   * example, if egg_gift_name were absent, the first twelve lookups succeed, id is left holding
   * R.id.egg_gift_name, and the method throws with that id's resource name.
   */
  @NonNull
  public static FragmentEggHugeMachineBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed, which the
    // error message below reports.
    int id;
    // Every failed check breaks out of this labeled block, which skips the return and falls
    // through to the throw; the only way to leave the block normally is the return at its end.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById returns null when no view below rootView has the id, and that null is
      // what each check here tests.
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.circle_layout;
      CircleLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.egg_award_image_1;
      ImageView eggAwardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (eggAwardImage1 == null) {
        break missingId;
      }

      id = R.id.egg_award_image_2;
      ImageView eggAwardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (eggAwardImage2 == null) {
        break missingId;
      }

      id = R.id.egg_award_image_3;
      ImageView eggAwardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (eggAwardImage3 == null) {
        break missingId;
      }

      id = R.id.egg_award_image_4;
      ImageView eggAwardImage4 = ViewBindings.findChildViewById(rootView, id);
      if (eggAwardImage4 == null) {
        break missingId;
      }

      id = R.id.egg_award_recyclerview;
      MaxSizeRecyclerview eggAwardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (eggAwardRecyclerview == null) {
        break missingId;
      }

      id = R.id.egg_bg;
      ImageView eggBg = ViewBindings.findChildViewById(rootView, id);
      if (eggBg == null) {
        break missingId;
      }

      id = R.id.egg_effectbutton;
      GiftEffectButton eggEffectbutton = ViewBindings.findChildViewById(rootView, id);
      if (eggEffectbutton == null) {
        break missingId;
      }

      id = R.id.egg_gift_behind_bg;
      ImageView eggGiftBehindBg = ViewBindings.findChildViewById(rootView, id);
      if (eggGiftBehindBg == null) {
        break missingId;
      }

      id = R.id.egg_gift_front_bg;
      ImageView eggGiftFrontBg = ViewBindings.findChildViewById(rootView, id);
      if (eggGiftFrontBg == null) {
        break missingId;
      }

      id = R.id.egg_gift_image;
      ImageView eggGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (eggGiftImage == null) {
        break missingId;
      }

      id = R.id.egg_gift_light;
      ImageView eggGiftLight = ViewBindings.findChildViewById(rootView, id);
      if (eggGiftLight == null) {
        break missingId;
      }

      id = R.id.egg_gift_name;
      TextView eggGiftName = ViewBindings.findChildViewById(rootView, id);
      if (eggGiftName == null) {
        break missingId;
      }

      id = R.id.egg_price;
      TextView eggPrice = ViewBindings.findChildViewById(rootView, id);
      if (eggPrice == null) {
        break missingId;
      }

      id = R.id.emitter;
      // No cast to a narrower type is implied, so any view with this id passes the check.
      View emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.item_egg_round_1;
      // The included item is first found as a plain View; only after the null check is its root
      // handed to the nested bind.
      View itemEggRound1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound1 == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates straight out of this method instead
      // of reaching the missing-id throw below.
      ItemEggRoundHugeBinding binditemEggRound1 = ItemEggRoundHugeBinding.bind(itemEggRound1);

      id = R.id.item_egg_round_2;
      View itemEggRound2 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound2 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound2 = ItemEggRoundHugeBinding.bind(itemEggRound2);

      id = R.id.item_egg_round_3;
      View itemEggRound3 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound3 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound3 = ItemEggRoundHugeBinding.bind(itemEggRound3);

      id = R.id.item_egg_round_4;
      View itemEggRound4 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound4 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound4 = ItemEggRoundHugeBinding.bind(itemEggRound4);

      id = R.id.item_egg_round_5;
      View itemEggRound5 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound5 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound5 = ItemEggRoundHugeBinding.bind(itemEggRound5);

      id = R.id.item_egg_round_6;
      View itemEggRound6 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound6 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound6 = ItemEggRoundHugeBinding.bind(itemEggRound6);

      id = R.id.item_egg_round_7;
      View itemEggRound7 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound7 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound7 = ItemEggRoundHugeBinding.bind(itemEggRound7);

      id = R.id.item_egg_round_8;
      View itemEggRound8 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound8 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound8 = ItemEggRoundHugeBinding.bind(itemEggRound8);

      id = R.id.item_egg_round_9;
      View itemEggRound9 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound9 == null) {
        break missingId;
      }
      ItemEggRoundHugeBinding binditemEggRound9 = ItemEggRoundHugeBinding.bind(itemEggRound9);

      // This id is camel case unlike the others; it must match the layout exactly or the lookup
      // returns null and bind fails here.
      id = R.id.particleParentView;
      FrameLayout particleParentView = ViewBindings.findChildViewById(rootView, id);
      if (particleParentView == null) {
        break missingId;
      }

      id = R.id.tishiyu;
      ImageView tishiyu = ViewBindings.findChildViewById(rootView, id);
      if (tishiyu == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has succeeded, so a root of
      // another type gets through all the id checks and then throws ClassCastException here.
      return new FragmentEggHugeMachineBinding((ConstraintLayout) rootView, bottomBg, circleLayout,
          eggAwardImage1, eggAwardImage2, eggAwardImage3, eggAwardImage4, eggAwardRecyclerview,
          eggBg, eggEffectbutton, eggGiftBehindBg, eggGiftFrontBg, eggGiftImage, eggGiftLight,
          eggGiftName, eggPrice, emitter, binditemEggRound1, binditemEggRound2, binditemEggRound3,
          binditemEggRound4, binditemEggRound5, binditemEggRound6, binditemEggRound7,
          binditemEggRound8, binditemEggRound9, particleParentView, tishiyu);
    }
    // getResourceName turns the numeric id into its package, type and entry name so the message is
    // readable; an id unknown to these resources makes this call throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the failing resource name appended
    // to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
