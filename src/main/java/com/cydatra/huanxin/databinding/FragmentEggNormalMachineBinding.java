/*
 * Connects the views of the fragment_egg_normal_machine layout to typed fields so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each required child by resource id, wraps each of the nine included
 * round layouts in an ItemEggRoundNormalBinding, and hands everything to the private constructor.
 * The resulting object holds only final references, so it stays tied to the one tree it was built
 * from, and a new tree needs a new bind call. If any required id is absent, bind throws instead of
 * returning a partly filled binding.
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
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot. Every
 * public field is final and non-null because bind only constructs the object after every lookup
 * has succeeded.
 */
public final class FragmentEggNormalMachineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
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
   * Typed as a plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View emitter;

  /**
   * Each of the nine round fields holds a nested binding for an included layout rather than a
   * view; itemEggRound1 through itemEggRound9 match item_egg_round_1 through item_egg_round_9 in
   * order.
   */
  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound1;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound2;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound3;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound4;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound5;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound6;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound7;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound8;

  @NonNull
  public final ItemEggRoundNormalBinding itemEggRound9;

  @NonNull
  public final FrameLayout particleParentView;

  @NonNull
  public final ImageView tishiyu;

  /**
   * Private so that instances come only from bind, which has already found every argument; it
   * stores each reference unchanged and does no checks of its own.
   */
  private FragmentEggNormalMachineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBg, @NonNull CircleLayout circleLayout,
      @NonNull ImageView eggAwardImage1, @NonNull ImageView eggAwardImage2,
      @NonNull ImageView eggAwardImage3, @NonNull ImageView eggAwardImage4,
      @NonNull MaxSizeRecyclerview eggAwardRecyclerview, @NonNull ImageView eggBg,
      @NonNull GiftEffectButton eggEffectbutton, @NonNull ImageView eggGiftBehindBg,
      @NonNull ImageView eggGiftFrontBg, @NonNull ImageView eggGiftImage,
      @NonNull ImageView eggGiftLight, @NonNull TextView eggGiftName, @NonNull TextView eggPrice,
      @NonNull View emitter, @NonNull ItemEggRoundNormalBinding itemEggRound1,
      @NonNull ItemEggRoundNormalBinding itemEggRound2,
      @NonNull ItemEggRoundNormalBinding itemEggRound3,
      @NonNull ItemEggRoundNormalBinding itemEggRound4,
      @NonNull ItemEggRoundNormalBinding itemEggRound5,
      @NonNull ItemEggRoundNormalBinding itemEggRound6,
      @NonNull ItemEggRoundNormalBinding itemEggRound7,
      @NonNull ItemEggRoundNormalBinding itemEggRound8,
      @NonNull ItemEggRoundNormalBinding itemEggRound9, @NonNull FrameLayout particleParentView,
      @NonNull ImageView tishiyu) {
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
   * Returns the same view that was given to bind, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEggNormalMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no parent layout params to build, so the root's layout_width
    // and layout_height attributes are not turned into layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEggNormalMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_egg_normal_machine, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the id lookups, so both overloads share the same missing-view check.
    return bind(root);
  }

  /**
   * Works for any view whose tree already contains this layout's ids, not only one produced by
   * inflate. rootView must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentEggNormalMachineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id that failed. For example, if bottom_bg through egg_gift_behind_bg all
    // resolve but egg_gift_front_bg does not, id equals R.id.egg_gift_front_bg at the break, and
    // the exception names that entry.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById searches the children of rootView. Its generic result is cast to the
      // declared variable type, so a view with the right id but a different class throws
      // ClassCastException here rather than returning null.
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
      // Any view class is accepted for emitter, so only its presence is checked.
      View emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.item_egg_round_1;
      // The included round layout is first looked up as a plain View, so a missing include takes
      // the same break path as every other view.
      View itemEggRound1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound1 == null) {
        break missingId;
      }
      // Wrapping the include in its own binding means its inner views are reached through
      // binding_itemEggRound1, not through fields on this class.
      ItemEggRoundNormalBinding binding_itemEggRound1 = ItemEggRoundNormalBinding.bind(itemEggRound1);

      // Rounds 2 to 9 repeat the same lookup-then-wrap pattern; a missing include stops the
      // sequence at that round, and later rounds are never looked up.
      id = R.id.item_egg_round_2;
      View itemEggRound2 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound2 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound2 = ItemEggRoundNormalBinding.bind(itemEggRound2);

      id = R.id.item_egg_round_3;
      View itemEggRound3 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound3 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound3 = ItemEggRoundNormalBinding.bind(itemEggRound3);

      id = R.id.item_egg_round_4;
      View itemEggRound4 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound4 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound4 = ItemEggRoundNormalBinding.bind(itemEggRound4);

      id = R.id.item_egg_round_5;
      View itemEggRound5 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound5 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound5 = ItemEggRoundNormalBinding.bind(itemEggRound5);

      id = R.id.item_egg_round_6;
      View itemEggRound6 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound6 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound6 = ItemEggRoundNormalBinding.bind(itemEggRound6);

      id = R.id.item_egg_round_7;
      View itemEggRound7 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound7 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound7 = ItemEggRoundNormalBinding.bind(itemEggRound7);

      id = R.id.item_egg_round_8;
      View itemEggRound8 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound8 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound8 = ItemEggRoundNormalBinding.bind(itemEggRound8);

      id = R.id.item_egg_round_9;
      View itemEggRound9 = ViewBindings.findChildViewById(rootView, id);
      if (itemEggRound9 == null) {
        break missingId;
      }
      ItemEggRoundNormalBinding binding_itemEggRound9 = ItemEggRoundNormalBinding.bind(itemEggRound9);

      // This id is written in camel case, unlike the snake_case ids around it, and the lookup must
      // use it exactly as the layout declares it.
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

      // Reached only when every lookup above has succeeded. The cast relies on the layout's top
      // element being a ConstraintLayout.
      return new FragmentEggNormalMachineBinding((ConstraintLayout) rootView, bottomBg, circleLayout,
          eggAwardImage1, eggAwardImage2, eggAwardImage3, eggAwardImage4, eggAwardRecyclerview,
          eggBg, eggEffectbutton, eggGiftBehindBg, eggGiftFrontBg, eggGiftImage, eggGiftLight,
          eggGiftName, eggPrice, emitter, binding_itemEggRound1, binding_itemEggRound2,
          binding_itemEggRound3, binding_itemEggRound4, binding_itemEggRound5, binding_itemEggRound6,
          binding_itemEggRound7, binding_itemEggRound8, binding_itemEggRound9, particleParentView,
          tishiyu);
    }
    // Runs only after a break, never on success. getResourceName turns the numeric id into its
    // full package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with unfilled
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
