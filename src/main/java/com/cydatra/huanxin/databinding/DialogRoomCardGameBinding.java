package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class DialogRoomCardGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bag;

  @NonNull
  public final View bagRed;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final ImageView button2;

  @NonNull
  public final ImageView button3;

  /**
   * This is a nested binding rather than a raw View: card_1's own children are reached through it,
   * and it was built from the card_1 view by ItemCardGameBinding.bind.
   */
  @NonNull
  public final ItemCardGameBinding card1;

  @NonNull
  public final ItemCardGameBinding card2;

  @NonNull
  public final ItemCardGameBinding card3;

  @NonNull
  public final ItemCardGameBinding card4;

  @NonNull
  public final ItemCardGameBinding card5;

  @NonNull
  public final ItemCardGameBinding card6;

  @NonNull
  public final ItemCardGameBinding card7;

  @NonNull
  public final ItemCardGameBinding card8;

  @NonNull
  public final ItemCardGameBinding card9;

  @NonNull
  public final ImageView countDownTimeImage;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as rootView, not a separate child. bind assigns it by casting the root, not by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout mixRoot;

  @NonNull
  public final TextView money;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final SimpleDraweeView pool;

  @NonNull
  public final ImageView poolImage;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView topTips;

  /**
   * The 28 parameters are positional and many share a type, so swapping two TextViews such as
   * record and refresh in the call from bind would compile and silently assign the wrong views to
   * those fields.
   */
  private DialogRoomCardGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bag,
      @NonNull View bagRed, @NonNull ImageView bg, @NonNull ImageView button1,
      @NonNull ImageView button2, @NonNull ImageView button3, @NonNull ItemCardGameBinding card1,
      @NonNull ItemCardGameBinding card2, @NonNull ItemCardGameBinding card3,
      @NonNull ItemCardGameBinding card4, @NonNull ItemCardGameBinding card5,
      @NonNull ItemCardGameBinding card6, @NonNull ItemCardGameBinding card7,
      @NonNull ItemCardGameBinding card8, @NonNull ItemCardGameBinding card9,
      @NonNull ImageView countDownTimeImage, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout mixRoot, @NonNull TextView money, @NonNull MotionLayout motionLayout,
      @NonNull SimpleDraweeView pool, @NonNull ImageView poolImage, @NonNull TextView recharge,
      @NonNull TextView record, @NonNull TextView refresh, @NonNull TextView rule,
      @NonNull TextView topTips) {
    this.rootView = rootView;
    this.bag = bag;
    this.bagRed = bagRed;
    this.bg = bg;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.card7 = card7;
    this.card8 = card8;
    this.card9 = card9;
    this.countDownTimeImage = countDownTimeImage;
    this.imageView2 = imageView2;
    this.mixRoot = mixRoot;
    this.money = money;
    this.motionLayout = motionLayout;
    this.pool = pool;
    this.poolImage = poolImage;
    this.recharge = recharge;
    this.record = record;
    this.refresh = refresh;
    this.rule = rule;
    this.topTips = topTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCardGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCardGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is the layout's own
    // ConstraintLayout, which bind casts. Passing the flag through would hand bind the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_room_card_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCardGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break reaches the throw carrying the ID that
    // failed, and the checks after it never run.
    missingId: {
      id = R.id.bag;
      TextView bag = ViewBindings.findChildViewById(rootView, id);
      if (bag == null) {
        break missingId;
      }

      id = R.id.bag_red;
      View bagRed = ViewBindings.findChildViewById(rootView, id);
      if (bagRed == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button_1;
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      ImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      ImageView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.card_1;
      // card_1 is fetched as a plain View and wrapped only once it is known to be non-null. Any
      // exception from ItemCardGameBinding.bind propagates straight out of this method instead of
      // going through the missingId exit.
      View card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card1 = ItemCardGameBinding.bind(card1);

      id = R.id.card_2;
      View card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card2 = ItemCardGameBinding.bind(card2);

      id = R.id.card_3;
      View card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card3 = ItemCardGameBinding.bind(card3);

      id = R.id.card_4;
      View card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card4 = ItemCardGameBinding.bind(card4);

      id = R.id.card_5;
      View card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card5 = ItemCardGameBinding.bind(card5);

      id = R.id.card_6;
      View card6 = ViewBindings.findChildViewById(rootView, id);
      if (card6 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card6 = ItemCardGameBinding.bind(card6);

      id = R.id.card_7;
      View card7 = ViewBindings.findChildViewById(rootView, id);
      if (card7 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card7 = ItemCardGameBinding.bind(card7);

      id = R.id.card_8;
      View card8 = ViewBindings.findChildViewById(rootView, id);
      if (card8 == null) {
        break missingId;
      }
      ItemCardGameBinding binding_card8 = ItemCardGameBinding.bind(card8);

      id = R.id.card_9;
      View card9 = ViewBindings.findChildViewById(rootView, id);
      if (card9 == null) {
        break missingId;
      }
      // All nine card bindings exist by this point. If a later view such as money is missing, they
      // are simply dropped when the method throws.
      ItemCardGameBinding binding_card9 = ItemCardGameBinding.bind(card9);

      id = R.id.count_down_time_image;
      ImageView countDownTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeImage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // mixRoot needs no lookup or null check because it is the root itself, so the cast alone
      // supplies it. A root that is not a ConstraintLayout throws ClassCastException here, before
      // money is checked.
      ConstraintLayout mixRoot = (ConstraintLayout) rootView;

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under motion_layout passes the null test's position but throws
      // ClassCastException here instead of reaching the missingId exit.
      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // pool must be a SimpleDraweeView. As with the other typed lookups, a view of another class
      // under this ID raises ClassCastException rather than producing the missing-view message.
      id = R.id.pool;
      SimpleDraweeView pool = ViewBindings.findChildViewById(rootView, id);
      if (pool == null) {
        break missingId;
      }

      id = R.id.pool_image;
      ImageView poolImage = ViewBindings.findChildViewById(rootView, id);
      if (poolImage == null) {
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

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      // top_tips is the last check, reached only after the 25 earlier lookups succeed. In total
      // bind searches 26 IDs for 27 view arguments, because mixRoot is the root.
      id = R.id.top_tips;
      TextView topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      // rootView is passed here as the first argument and again, as mixRoot, as the nineteenth, so
      // both refer to the same view.
      return new DialogRoomCardGameBinding((ConstraintLayout) rootView, bag, bagRed, bg, button1,
          button2, button3, binding_card1, binding_card2, binding_card3, binding_card4,
          binding_card5, binding_card6, binding_card7, binding_card8, binding_card9,
          countDownTimeImage, imageView2, mixRoot, money, motionLayout, pool, poolImage, recharge,
          record, refresh, rule, topTips);
    }
    // For a missing third card the message ends with "com.cydatra.huanxin:id/card_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
