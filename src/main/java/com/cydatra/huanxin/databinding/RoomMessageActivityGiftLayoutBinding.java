/*
 * Gives typed access to the gift panel layout: a ConstraintLayout root plus 38 child views, among
 * them text labels, image views, a progress bar, a check box, a Space, a RecyclerView, a custom
 * view pager and nested layouts. Data flows one way. An inflate overload builds the tree from
 * room_message_activity_gift_layout, bind looks up each child by id in a fixed order, and the
 * private constructor only stores the results. Either a complete binding comes back or bind
 * throws, so no caller sees a partly filled object. The binding holds nothing beyond these view
 * references and never changes the views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.WrapContentViewPager;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once there.
 */
public final class RoomMessageActivityGiftLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose ConstraintLayout return type narrows the
   * View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read the public fields directly. Each is non-null once bind returns and keeps pointing
   * at the same view for the binding's life.
   */
  @NonNull
  public final TextView bagTotalPrice;

  @NonNull
  public final ImageView bagTotalPriceArrow;

  @NonNull
  public final ConstraintLayout bagTotalPriceLayout;

  @NonNull
  public final Space bagTotalPriceSpace;

  @NonNull
  public final TextView giftEnd;

  /**
   * WrapContentViewPager here and BlodTextView for textViewMyAward are app classes from the
   * customview package, so bind demands those exact types or subclasses for their ids.
   */
  @NonNull
  public final WrapContentViewPager giftGiftViewpager;

  @NonNull
  public final TextView giftIntro;

  @NonNull
  public final RelativeLayout giftIntroLayout;

  @NonNull
  public final TextView giftLayoutLevelFrom;

  @NonNull
  public final TextView giftLayoutLevelPercent;

  @NonNull
  public final ProgressBar giftLayoutProgressBarLevel;

  /**
   * Same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout giftLayoutRoot;

  @NonNull
  public final CheckBox giftLayoutSendAll;

  @NonNull
  public final LinearLayout giftLayoutSendToLl;

  @NonNull
  public final RecyclerView giftLayoutSendToRy;

  @NonNull
  public final LinearLayout giftLayoutTab;

  @NonNull
  public final ImageView inconspicuousMode;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final View line;

  @NonNull
  public final View lockBg;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final View mixGiftBg;

  @NonNull
  public final ImageView mixGiftImage;

  @NonNull
  public final ConstraintLayout mixGiftLayout;

  @NonNull
  public final TextView mixGiftText;

  @NonNull
  public final LinearLayout myAwardLayout;

  @NonNull
  public final ImageView pressVoice;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final ImageView textDoodle;

  @NonNull
  public final TextView textViewMoney;

  @NonNull
  public final BlodTextView textViewMyAward;

  @NonNull
  public final TextView textViewNickname;

  @NonNull
  public final TextView textViewSendto;

  @NonNull
  public final View totalPriceLocate;

  @NonNull
  public final TextView tvAwardName;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final View userChange;

  @NonNull
  public final TextView userChangeText;

  @NonNull
  public final ConstraintLayout userSelectLayout;

  /**
   * Only stores references; bind has already checked every argument, so none is null here.
   */
  private RoomMessageActivityGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bagTotalPrice, @NonNull ImageView bagTotalPriceArrow,
      @NonNull ConstraintLayout bagTotalPriceLayout, @NonNull Space bagTotalPriceSpace,
      @NonNull TextView giftEnd, @NonNull WrapContentViewPager giftGiftViewpager,
      @NonNull TextView giftIntro, @NonNull RelativeLayout giftIntroLayout,
      @NonNull TextView giftLayoutLevelFrom, @NonNull TextView giftLayoutLevelPercent,
      @NonNull ProgressBar giftLayoutProgressBarLevel, @NonNull ConstraintLayout giftLayoutRoot,
      @NonNull CheckBox giftLayoutSendAll, @NonNull LinearLayout giftLayoutSendToLl,
      @NonNull RecyclerView giftLayoutSendToRy, @NonNull LinearLayout giftLayoutTab,
      @NonNull ImageView inconspicuousMode, @NonNull ConstraintLayout layoutBottom,
      @NonNull View line, @NonNull View lockBg, @NonNull ImageView lockImage,
      @NonNull View mixGiftBg, @NonNull ImageView mixGiftImage,
      @NonNull ConstraintLayout mixGiftLayout, @NonNull TextView mixGiftText,
      @NonNull LinearLayout myAwardLayout, @NonNull ImageView pressVoice,
      @NonNull TextView recharge, @NonNull ImageView textDoodle, @NonNull TextView textViewMoney,
      @NonNull BlodTextView textViewMyAward, @NonNull TextView textViewNickname,
      @NonNull TextView textViewSendto, @NonNull View totalPriceLocate,
      @NonNull TextView tvAwardName, @NonNull ImageView userAvatar, @NonNull View userChange,
      @NonNull TextView userChangeText, @NonNull ConstraintLayout userSelectLayout) {
    this.rootView = rootView;
    this.bagTotalPrice = bagTotalPrice;
    this.bagTotalPriceArrow = bagTotalPriceArrow;
    this.bagTotalPriceLayout = bagTotalPriceLayout;
    this.bagTotalPriceSpace = bagTotalPriceSpace;
    this.giftEnd = giftEnd;
    this.giftGiftViewpager = giftGiftViewpager;
    this.giftIntro = giftIntro;
    this.giftIntroLayout = giftIntroLayout;
    this.giftLayoutLevelFrom = giftLayoutLevelFrom;
    this.giftLayoutLevelPercent = giftLayoutLevelPercent;
    this.giftLayoutProgressBarLevel = giftLayoutProgressBarLevel;
    this.giftLayoutRoot = giftLayoutRoot;
    this.giftLayoutSendAll = giftLayoutSendAll;
    this.giftLayoutSendToLl = giftLayoutSendToLl;
    this.giftLayoutSendToRy = giftLayoutSendToRy;
    this.giftLayoutTab = giftLayoutTab;
    this.inconspicuousMode = inconspicuousMode;
    this.layoutBottom = layoutBottom;
    this.line = line;
    this.lockBg = lockBg;
    this.lockImage = lockImage;
    this.mixGiftBg = mixGiftBg;
    this.mixGiftImage = mixGiftImage;
    this.mixGiftLayout = mixGiftLayout;
    this.mixGiftText = mixGiftText;
    this.myAwardLayout = myAwardLayout;
    this.pressVoice = pressVoice;
    this.recharge = recharge;
    this.textDoodle = textDoodle;
    this.textViewMoney = textViewMoney;
    this.textViewMyAward = textViewMyAward;
    this.textViewNickname = textViewNickname;
    this.textViewSendto = textViewSendto;
    this.totalPriceLocate = totalPriceLocate;
    this.tvAwardName = tvAwardName;
    this.userAvatar = userAvatar;
    this.userChange = userChange;
    this.userChangeText = userChangeText;
    this.userSelectLayout = userSelectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes produce no layout params, so any params
    // come from whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attachment
    // waits for the flag check below, and bind then runs on the root whether attached or not.
    View root = inflater.inflate(R.layout.room_message_activity_gift_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageActivityGiftLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding that lookup's id,
    // which the code after the block turns into the error. Since the order is fixed, two absent
    // views report only the earlier one: with gift_end and recharge both missing, the message
    // names gift_end.
    missingId: {
      id = R.id.bag_total_price;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // the root is not a ViewGroup; in that case this first id is the one reported. The result is
      // cast to the declared type at the assignment, so a view with the right id but the wrong
      // class throws ClassCastException rather than the missing-view error.
      TextView bagTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (bagTotalPrice == null) {
        break missingId;
      }

      id = R.id.bag_total_price_arrow;
      ImageView bagTotalPriceArrow = ViewBindings.findChildViewById(rootView, id);
      if (bagTotalPriceArrow == null) {
        break missingId;
      }

      id = R.id.bag_total_price_layout;
      ConstraintLayout bagTotalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bagTotalPriceLayout == null) {
        break missingId;
      }

      id = R.id.bag_total_price_space;
      Space bagTotalPriceSpace = ViewBindings.findChildViewById(rootView, id);
      if (bagTotalPriceSpace == null) {
        break missingId;
      }

      id = R.id.gift_end;
      TextView giftEnd = ViewBindings.findChildViewById(rootView, id);
      if (giftEnd == null) {
        break missingId;
      }

      id = R.id.gift_gift_viewpager;
      // Must resolve to WrapContentViewPager or a subclass of it, not a platform ViewPager.
      WrapContentViewPager giftGiftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftGiftViewpager == null) {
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

      id = R.id.gift_layout_level_from;
      TextView giftLayoutLevelFrom = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutLevelFrom == null) {
        break missingId;
      }

      id = R.id.gift_layout_level_percent;
      TextView giftLayoutLevelPercent = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutLevelPercent == null) {
        break missingId;
      }

      id = R.id.gift_layout_progressBar_level;
      ProgressBar giftLayoutProgressBarLevel = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutProgressBarLevel == null) {
        break missingId;
      }

      // No lookup or null check here, because giftLayoutRoot is the root itself. It is cast once
      // here, and the same cast is repeated for the constructor's first argument.
      ConstraintLayout giftLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.gift_layout_send_all;
      CheckBox giftLayoutSendAll = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutSendAll == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ll;
      LinearLayout giftLayoutSendToLl = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutSendToLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ry;
      RecyclerView giftLayoutSendToRy = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutSendToRy == null) {
        break missingId;
      }

      id = R.id.gift_layout_tab;
      LinearLayout giftLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutTab == null) {
        break missingId;
      }

      id = R.id.inconspicuous_mode;
      ImageView inconspicuousMode = ViewBindings.findChildViewById(rootView, id);
      if (inconspicuousMode == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so this check and those for lock_bg, mix_gift_bg, total_price_locate and
      // user_change accept any widget class; only presence is enforced.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lock_bg;
      View lockBg = ViewBindings.findChildViewById(rootView, id);
      if (lockBg == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.mix_gift_bg;
      View mixGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (mixGiftBg == null) {
        break missingId;
      }

      id = R.id.mix_gift_image;
      ImageView mixGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (mixGiftImage == null) {
        break missingId;
      }

      id = R.id.mix_gift_layout;
      ConstraintLayout mixGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixGiftLayout == null) {
        break missingId;
      }

      id = R.id.mix_gift_text;
      TextView mixGiftText = ViewBindings.findChildViewById(rootView, id);
      if (mixGiftText == null) {
        break missingId;
      }

      id = R.id.my_award_layout;
      LinearLayout myAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAwardLayout == null) {
        break missingId;
      }

      id = R.id.press_voice;
      ImageView pressVoice = ViewBindings.findChildViewById(rootView, id);
      if (pressVoice == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.text_doodle;
      ImageView textDoodle = ViewBindings.findChildViewById(rootView, id);
      if (textDoodle == null) {
        break missingId;
      }

      id = R.id.textView_money;
      TextView textViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.textView_my_award;
      // BlodTextView is the app's own class, so the view with this id must be that class or a
      // subclass, and a plain TextView fails the cast here.
      BlodTextView textViewMyAward = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyAward == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      TextView textViewNickname = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.textView_sendto;
      TextView textViewSendto = ViewBindings.findChildViewById(rootView, id);
      if (textViewSendto == null) {
        break missingId;
      }

      id = R.id.total_price_locate;
      View totalPriceLocate = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLocate == null) {
        break missingId;
      }

      id = R.id.tv_award_name;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_change;
      View userChange = ViewBindings.findChildViewById(rootView, id);
      if (userChange == null) {
        break missingId;
      }

      id = R.id.user_change_text;
      TextView userChangeText = ViewBindings.findChildViewById(rootView, id);
      if (userChangeText == null) {
        break missingId;
      }

      // Last check. Passing it means every looked-up local is non-null, matching the @NonNull
      // fields they fill.
      id = R.id.user_select_layout;
      ConstraintLayout userSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSelectLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as giftLayoutLevelFrom and giftLayoutLevelPercent, both TextView, so swapping
      // two of them still compiles but wires each field to the other widget.
      return new RoomMessageActivityGiftLayoutBinding((ConstraintLayout) rootView, bagTotalPrice,
          bagTotalPriceArrow, bagTotalPriceLayout, bagTotalPriceSpace, giftEnd, giftGiftViewpager,
          giftIntro, giftIntroLayout, giftLayoutLevelFrom, giftLayoutLevelPercent,
          giftLayoutProgressBarLevel, giftLayoutRoot, giftLayoutSendAll, giftLayoutSendToLl,
          giftLayoutSendToRy, giftLayoutTab, inconspicuousMode, layoutBottom, line, lockBg,
          lockImage, mixGiftBg, mixGiftImage, mixGiftLayout, mixGiftText, myAwardLayout, pressVoice,
          recharge, textDoodle, textViewMoney, textViewMyAward, textViewNickname, textViewSendto,
          totalPriceLocate, tvAwardName, userAvatar, userChange, userChangeText, userSelectLayout);
    }
    // Runs only after a break. getResourceName turns the int id into a package:type/entry name, so
    // a missing recharge view yields a message ending in id/recharge. Callers see
    // NullPointerException as the one exception type for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
