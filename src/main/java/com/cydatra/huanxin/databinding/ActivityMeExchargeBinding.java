/*
 * Binds the activity_me_excharge layout: it finds eighteen required child views under a
 * ConstraintLayout root and keeps them as final public fields. inflate builds the view tree and
 * hands it to bind. bind checks the ids one after another in declaration order and only constructs
 * the object once all of them are present. A missing id ends the whole bind with a
 * NullPointerException instead of a partly filled binding, so callers never need to null-check a
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityMeExchargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView jifenChange;

  /**
   * Declared as plain View, so any view class carrying this id passes; the same holds for line2,
   * line3 and withdrawBg.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View withdrawBg;

  @NonNull
  public final TextView withdrawCash;

  @NonNull
  public final TextView withdrawText;

  @NonNull
  public final TextView withdrawTitle;

  /**
   * Only bind calls this constructor, and only after all eighteen lookups succeeded, so none of
   * the fields it fills is null.
   */
  private ActivityMeExchargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView detail, @NonNull TextView jifenChange, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull TextView moneyText,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView privacyText,
      @NonNull RecyclerView recyclerView, @NonNull TextView ruleText, @NonNull TextView ruleTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull View withdrawBg,
      @NonNull TextView withdrawCash, @NonNull TextView withdrawText,
      @NonNull TextView withdrawTitle) {
    this.rootView = rootView;
    this.back = back;
    this.detail = detail;
    this.jifenChange = jifenChange;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.moneyText = moneyText;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyText = privacyText;
    this.recyclerView = recyclerView;
    this.ruleText = ruleText;
    this.ruleTitle = ruleTitle;
    this.scrollView = scrollView;
    this.title = title;
    this.withdrawBg = withdrawBg;
    this.withdrawCash = withdrawCash;
    this.withdrawText = withdrawText;
    this.withdrawTitle = withdrawTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeExchargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached and without parent-derived layout params; the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeExchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for measuring layout params and is told not to attach.
    // Attaching is done by the explicit addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_me_excharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so inflated and externally supplied trees face the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityMeExchargeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw,
    // with id still holding the id of the failed step. For example, if privacy_checkbox is
    // missing, the seven lookups before it have succeeded, the ten after it never run, and the
    // message names privacy_checkbox.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so the returned view is cast to the variable's type at this
      // assignment. A view of another class under this id fails here with a ClassCastException
      // before the null check is reached.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.jifen_change;
      TextView jifenChange = ViewBindings.findChildViewById(rootView, id);
      if (jifenChange == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.withdraw_bg;
      View withdrawBg = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBg == null) {
        break missingId;
      }

      id = R.id.withdraw_cash;
      TextView withdrawCash = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCash == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      id = R.id.withdraw_title;
      TextView withdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The arguments must stay in the
      // constructor's parameter order, because several share the type TextView or View and a swap
      // would still compile.
      return new ActivityMeExchargeBinding((ConstraintLayout) rootView, back, detail, jifenChange,
          line, line2, line3, moneyText, privacyCheckbox, privacyText, recyclerView, ruleText,
          ruleTitle, scrollView, title, withdrawBg, withdrawCash, withdrawText, withdrawTitle);
    }
    // Builds the error from the id left by the failed step, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
