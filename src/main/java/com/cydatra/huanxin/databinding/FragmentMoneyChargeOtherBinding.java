/*
 * Binds the fragment_money_charge_other layout, whose root is a ConstraintLayout. inflate builds
 * the tree and calls bind. bind finds 14 required children by id in a fixed order and passes them
 * to the private constructor. If any one is missing, bind aborts with an exception that names the
 * first missing id.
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

import com.cydatra.huanxin.R;

public final class FragmentMoneyChargeOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id; line3 and line4 are
   * typed the same way.
   */
  @NonNull
  public final View agreementBg;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as TextView, so a Button with this id also fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView exchargeRecyclerview;

  /**
   * A public field named id. Inside bind the name id is already taken by the int resource id being
   * looked up, so the local view for this field is called id_.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView ruleTitle;

  /**
   * Only bind calls this private constructor, after all 14 lookups succeeded.
   */
  private FragmentMoneyChargeOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agreementBg, @NonNull CheckBox agreementCheckbox,
      @NonNull TextView agreementText, @NonNull TextView agreementTitle, @NonNull ImageView avatar,
      @NonNull TextView btnPay, @NonNull TextView cancel,
      @NonNull RecyclerView exchargeRecyclerview, @NonNull TextView id, @NonNull View line3,
      @NonNull View line4, @NonNull TextView nickname, @NonNull TextView ruleText,
      @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.agreementBg = agreementBg;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.agreementTitle = agreementTitle;
    this.avatar = avatar;
    this.btnPay = btnPay;
    this.cancel = cancel;
    this.exchargeRecyclerview = exchargeRecyclerview;
    this.id = id;
    this.line3 = line3;
    this.line4 = line4;
    this.nickname = nickname;
    this.ruleText = ruleText;
    this.ruleTitle = ruleTitle;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyChargeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyChargeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams. Attaching is done by addView below, so root stays
    // the layout root that bind casts. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_money_charge_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyChargeOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each break jumps past the return to the throw, so no binding is created unless all 14 views
    // were found.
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

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.excharge_recyclerview;
      RecyclerView exchargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (exchargeRecyclerview == null) {
        break missingId;
      }

      // The int variable id takes R.id.id, the resource whose entry name is id, while the view
      // found for it goes into id_.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rule_text;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      // id_ fills the position of the id field. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentMoneyChargeOtherBinding((ConstraintLayout) rootView, agreementBg,
          agreementCheckbox, agreementText, agreementTitle, avatar, btnPay, cancel,
          exchargeRecyclerview, id_, line3, line4, nickname, ruleText, ruleTitle);
    }
    // Reached only by a break. For example, if avatar is the first absent child, the message ends
    // with id/avatar, and the views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
