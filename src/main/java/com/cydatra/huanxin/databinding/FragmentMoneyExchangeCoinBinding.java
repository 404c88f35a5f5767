/*
 * Binds the fragment_money_exchange_coin layout, whose root is a ConstraintLayout. inflate builds
 * the tree and hands it to bind, which looks up 12 required children by id in a fixed order and
 * then passes them to the private constructor. A binding exists only when every lookup succeeds;
 * the first missing id aborts bind with an exception that names it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentMoneyExchangeCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * agreementBg, line2, line3 and recyclerViewBg are typed as plain View, so bind accepts any view
   * class for those ids.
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
  public final TextView btnPay;

  @NonNull
  public final TextView coin;

  /**
   * Only the reference is bound; no adapter or layout manager is set here, so the list shows
   * nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView exchargeRecyclerview;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View recyclerViewBg;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView ruleTitle;

  /**
   * Only bind calls this private constructor, after all 12 lookups succeeded.
   */
  private FragmentMoneyExchangeCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agreementBg, @NonNull CheckBox agreementCheckbox,
      @NonNull TextView agreementText, @NonNull TextView agreementTitle, @NonNull TextView btnPay,
      @NonNull TextView coin, @NonNull RecyclerView exchargeRecyclerview, @NonNull View line2,
      @NonNull View line3, @NonNull View recyclerViewBg, @NonNull TextView ruleText,
      @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.agreementBg = agreementBg;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.agreementTitle = agreementTitle;
    this.btnPay = btnPay;
    this.coin = coin;
    this.exchargeRecyclerview = exchargeRecyclerview;
    this.line2 = line2;
    this.line3 = line3;
    this.recyclerViewBg = recyclerViewBg;
    this.ruleText = ruleText;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyExchangeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's root rather than the parent, which
    // is the view that bind casts. Attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.fragment_money_exchange_coin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyExchangeCoinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any break skips the return and lands on the throw, so a partial binding is never created.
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

      id = R.id.excharge_recyclerview;
      RecyclerView exchargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (exchargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The entry is recyclerView_bg, with a capital V, unlike the snake_case ids around it;
      // renaming it in the layout must be matched here.
      id = R.id.recyclerView_bg;
      View recyclerViewBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBg == null) {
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

      // Reached only with all 12 views found. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentMoneyExchangeCoinBinding((ConstraintLayout) rootView, agreementBg,
          agreementCheckbox, agreementText, agreementTitle, btnPay, coin, exchargeRecyclerview,
          line2, line3, recyclerViewBg, ruleText, ruleTitle);
    }
    // Reached only by a break. For example, if coin is the first absent child, the message ends
    // with id/coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
