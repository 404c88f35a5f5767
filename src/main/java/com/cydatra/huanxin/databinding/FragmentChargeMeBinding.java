/*
 * Binds the views of the fragment_charge_me layout to nineteen typed public fields, including two
 * RecyclerViews and a BannerView from com.pelvonor.chat.customview. Both inflate methods inflate
 * the layout and pass its root to bind, which can also be called directly on an inflated root.
 * bind requires every child to be present with a compatible class and the root to be a
 * ConstraintLayout; otherwise it throws before any instance exists.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

public final class FragmentChargeMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View agreementBg;

  /**
   * Typed as CheckBox, so the view with this ID must be a CheckBox or subclass for bind to
   * succeed.
   */
  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  /**
   * Declared as the custom BannerView rather than a platform type, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final BannerView bannerLayout;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView dayPayText;

  /**
   * Typed as RecyclerView; bind only finds it, and neither it nor typeRecyclerview gets an adapter
   * or layout manager in this class.
   */
  @NonNull
  public final RecyclerView exchargeRecyclerview;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final View line;

  @NonNull
  public final View recyclerViewBg;

  @NonNull
  public final RecyclerView typeRecyclerview;

  @NonNull
  public final TextView webPay1;

  @NonNull
  public final TextView webPay2;

  /**
   * Parameter order must match the field list and the argument order at the return in bind; many
   * parameters are TextView or View, so a swapped pair would compile and bind the wrong view.
   */
  private FragmentChargeMeBinding(@NonNull ConstraintLayout rootView, @NonNull View agreementBg,
      @NonNull CheckBox agreementCheckbox, @NonNull TextView agreementText,
      @NonNull TextView agreementTitle, @NonNull ImageView avatar, @NonNull View avatarBg,
      @NonNull BannerView bannerLayout, @NonNull TextView btnPay, @NonNull TextView coin,
      @NonNull TextView coinText, @NonNull TextView dayPayText,
      @NonNull RecyclerView exchargeRecyclerview, @NonNull TextView level,
      @NonNull TextView levelText, @NonNull View line, @NonNull View recyclerViewBg,
      @NonNull RecyclerView typeRecyclerview, @NonNull TextView webPay1,
      @NonNull TextView webPay2) {
    this.rootView = rootView;
    this.agreementBg = agreementBg;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.agreementTitle = agreementTitle;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.bannerLayout = bannerLayout;
    this.btnPay = btnPay;
    this.coin = coin;
    this.coinText = coinText;
    this.dayPayText = dayPayText;
    this.exchargeRecyclerview = exchargeRecyclerview;
    this.level = level;
    this.levelText = levelText;
    this.line = line;
    this.recyclerViewBg = recyclerViewBg;
    this.typeRecyclerview = typeRecyclerview;
    this.webPay1 = webPay1;
    this.webPay2 = webPay2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation even when attachToParent is false; with
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentChargeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charge_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block; for example, if avatar_bg were absent, banner_layout
    // and every later ID would never be looked up, and the message would name avatar_bg.
    missingId: {
      id = R.id.agreement_bg;
      View agreementBg = ViewBindings.findChildViewById(rootView, id);
      if (agreementBg == null) {
        break missingId;
      }

      id = R.id.agreement_checkbox;
      CheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // bannerLayout must be a com.pelvonor.chat.customview.BannerView; the assignment enforces
      // that type.
      BannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.day_pay_text;
      TextView dayPayText = ViewBindings.findChildViewById(rootView, id);
      if (dayPayText == null) {
        break missingId;
      }

      id = R.id.excharge_recyclerview;
      RecyclerView exchargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (exchargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView_bg;
      View recyclerViewBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBg == null) {
        break missingId;
      }

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      id = R.id.web_pay_1;
      TextView webPay1 = ViewBindings.findChildViewById(rootView, id);
      if (webPay1 == null) {
        break missingId;
      }

      id = R.id.web_pay_2;
      TextView webPay2 = ViewBindings.findChildViewById(rootView, id);
      if (webPay2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nineteen children are found, so a root
      // of another class fails here with ClassCastException.
      return new FragmentChargeMeBinding((ConstraintLayout) rootView, agreementBg, agreementCheckbox,
          agreementText, agreementTitle, avatar, avatarBg, bannerLayout, btnPay, coin, coinText,
          dayPayText, exchargeRecyclerview, level, levelText, line, recyclerViewBg,
          typeRecyclerview, webPay1, webPay2);
    }
    // This line is reached only by a break out of missingId, so id is the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before the constructor runs, so a caller never holds a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
