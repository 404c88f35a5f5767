/*
 * Holds typed references to the view_gift_dress_up layout: a ConstraintLayout root with gift
 * texts, an intro group, a type tab row, a level progress bar with its labels, money and recharge
 * texts, an award section using BlodTextView, and a WrapContentViewPager. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up eighteen children in field order
 * and throws NullPointerException naming the first id it cannot find. giftLayoutRoot is not looked
 * up: it is the root itself, so it and getRoot return one object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.WrapContentViewPager;
import com.cydatra.huanxin.R;

public final class ViewGiftDressUpBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelGift;

  @NonNull
  public final TextView giftEnd;

  @NonNull
  public final TextView giftIntro;

  @NonNull
  public final RelativeLayout giftIntroLayout;

  /**
   * Assigned from the root in bind, not found among its children; it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout giftLayoutRoot;

  @NonNull
  public final LinearLayout giftTypeTab;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextView levelFrom;

  @NonNull
  public final TextView levelPercent;

  @NonNull
  public final View line;

  @NonNull
  public final TextView money;

  @NonNull
  public final LinearLayout myAwardLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ProgressBar progressBarLevel;

  @NonNull
  public final TextView recharge;

  /**
   * Typed as BlodTextView, so the view with id textView_my_award must be that class or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final BlodTextView textViewMyAward;

  @NonNull
  public final TextView textViewSendto;

  @NonNull
  public final TextView tvAwardName;

  /**
   * Typed as WrapContentViewPager; as with textViewMyAward, the view found for view_pager must be
   * that class.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes only non-null views it has already
   * found.
   */
  private ViewGiftDressUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelGift,
      @NonNull TextView giftEnd, @NonNull TextView giftIntro,
      @NonNull RelativeLayout giftIntroLayout, @NonNull ConstraintLayout giftLayoutRoot,
      @NonNull LinearLayout giftTypeTab, @NonNull ConstraintLayout layoutBottom,
      @NonNull TextView levelFrom, @NonNull TextView levelPercent, @NonNull View line,
      @NonNull TextView money, @NonNull LinearLayout myAwardLayout, @NonNull TextView nickname,
      @NonNull ProgressBar progressBarLevel, @NonNull TextView recharge,
      @NonNull BlodTextView textViewMyAward, @NonNull TextView textViewSendto,
      @NonNull TextView tvAwardName, @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.cancelGift = cancelGift;
    this.giftEnd = giftEnd;
    this.giftIntro = giftIntro;
    this.giftIntroLayout = giftIntroLayout;
    this.giftLayoutRoot = giftLayoutRoot;
    this.giftTypeTab = giftTypeTab;
    this.layoutBottom = layoutBottom;
    this.levelFrom = levelFrom;
    this.levelPercent = levelPercent;
    this.line = line;
    this.money = money;
    this.myAwardLayout = myAwardLayout;
    this.nickname = nickname;
    this.progressBarLevel = progressBarLevel;
    this.recharge = recharge;
    this.textViewMyAward = textViewMyAward;
    this.textViewSendto = textViewSendto;
    this.tvAwardName = tvAwardName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done once by addView, only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.view_gift_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftDressUpBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each id is assigned before its lookup, so a null result breaks out with id
    // naming the missing view. For example, if only level_percent were missing, the seven lookups
    // before it succeed, the break leaves id at level_percent, and the message names it; money and
    // later views are never searched.
    missingId: {
      id = R.id.cancel_gift;
      TextView cancelGift = ViewBindings.findChildViewById(rootView, id);
      if (cancelGift == null) {
        break missingId;
      }

      id = R.id.gift_end;
      TextView giftEnd = ViewBindings.findChildViewById(rootView, id);
      if (giftEnd == null) {
        break missingId;
      }

      id = R.id.gift_intro;
      TextView giftIntro = ViewBindings.findChildViewById(rootView, id);
      if (giftIntro == null) {
        break missingId;
      }

      id = R.id.gift_intro_layout;
      RelativeLayout giftIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftIntroLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four views were found and before gift_type_tab is
      // searched.
      ConstraintLayout giftLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.gift_type_tab;
      LinearLayout giftTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeTab == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.level_from;
      TextView levelFrom = ViewBindings.findChildViewById(rootView, id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = ViewBindings.findChildViewById(rootView, id);
      if (levelPercent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.my_award_layout;
      LinearLayout myAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAwardLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.progressBar_level;
      ProgressBar progressBarLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLevel == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.textView_my_award;
      // The generic lookup's result is cast to BlodTextView at this assignment, so a plain
      // TextView with this id would throw ClassCastException rather than the missing-id exception.
      BlodTextView textViewMyAward = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyAward == null) {
        break missingId;
      }

      id = R.id.textView_sendto;
      TextView textViewSendto = ViewBindings.findChildViewById(rootView, id);
      if (textViewSendto == null) {
        break missingId;
      }

      id = R.id.tv_award_name;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last lookup; a missing view_pager is reported only when all seventeen earlier lookups
      // succeeded.
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object already passed as
      // giftLayoutRoot.
      return new ViewGiftDressUpBinding((ConstraintLayout) rootView, cancelGift, giftEnd, giftIntro,
          giftIntroLayout, giftLayoutRoot, giftTypeTab, layoutBottom, levelFrom, levelPercent, line,
          money, myAwardLayout, nickname, progressBarLevel, recharge, textViewMyAward,
          textViewSendto, tvAwardName, viewPager);
    }
    // Reached only through a break; the resource name of id tells which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
