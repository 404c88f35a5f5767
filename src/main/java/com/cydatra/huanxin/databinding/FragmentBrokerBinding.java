/*
 * Binds the views of the fragment_broker layout to final, typed public fields, so callers can
 * reach each child without their own lookups. A caller can use either inflate method, which
 * inflates the layout and ends in bind. A caller can also pass an already inflated root straight
 * to bind. bind looks up all thirty-three children by resource ID in a fixed order and builds the
 * object only once every lookup succeeds, so a built instance never holds a null field. The root
 * must be a ConstraintLayout, and an instance keeps no state beyond the references handed to its
 * constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * Instances come only from the private constructor, which only bind calls, so every field is set
 * once from a view found under the same root.
 */
public final class FragmentBrokerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object passed to bind, after the cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageMonthIncome;

  @NonNull
  public final TextView averageMonthIncomeText;

  @NonNull
  public final TextView brokerLevel;

  @NonNull
  public final TextView brokerLevelText;

  @NonNull
  public final TextView brokerLevelTitle;

  @NonNull
  public final TextView cumulativeIncomeText;

  @NonNull
  public final TextView cumulativeIncomeTitle;

  @NonNull
  public final TextView introText;

  /**
   * Typed as NestedScrollView, so the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NestedScrollView itemScrollView;

  /**
   * Typed as ProgressBar, so the layout entry with this ID must be a ProgressBar or subclass for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelProgressText;

  /**
   * Typed as plain View, so any view class with this ID is accepted; line3 through line11 work the
   * same way, and their lookups can fail only on absence.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  /**
   * Held as a TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView moneyBtn;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView myAnchorCountText;

  @NonNull
  public final TextView myAnchorCountTitle;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView thisMonthIncome;

  @NonNull
  public final TextView thisMonthIncomeText;

  @NonNull
  public final TextView todayIncomeText;

  @NonNull
  public final TextView todayIncomeTitle;

  @NonNull
  public final TextView workMonth;

  @NonNull
  public final TextView workMonthText;

  /**
   * Parameter order matches the argument list at the return in bind; most parameters are TextView
   * or View, so swapping two of them would still compile and silently bind the wrong view.
   */
  private FragmentBrokerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageMonthIncome, @NonNull TextView averageMonthIncomeText,
      @NonNull TextView brokerLevel, @NonNull TextView brokerLevelText,
      @NonNull TextView brokerLevelTitle, @NonNull TextView cumulativeIncomeText,
      @NonNull TextView cumulativeIncomeTitle, @NonNull TextView introText,
      @NonNull NestedScrollView itemScrollView, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelProgressText, @NonNull View line, @NonNull View line10,
      @NonNull View line11, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull View line8, @NonNull View line9,
      @NonNull TextView moneyBtn, @NonNull TextView moneyText, @NonNull TextView moneyTitle,
      @NonNull TextView myAnchorCountText, @NonNull TextView myAnchorCountTitle,
      @NonNull TextView ruleTitle, @NonNull TextView thisMonthIncome,
      @NonNull TextView thisMonthIncomeText, @NonNull TextView todayIncomeText,
      @NonNull TextView todayIncomeTitle, @NonNull TextView workMonth,
      @NonNull TextView workMonthText) {
    this.rootView = rootView;
    this.averageMonthIncome = averageMonthIncome;
    this.averageMonthIncomeText = averageMonthIncomeText;
    this.brokerLevel = brokerLevel;
    this.brokerLevelText = brokerLevelText;
    this.brokerLevelTitle = brokerLevelTitle;
    this.cumulativeIncomeText = cumulativeIncomeText;
    this.cumulativeIncomeTitle = cumulativeIncomeTitle;
    this.introText = introText;
    this.itemScrollView = itemScrollView;
    this.levelProgress = levelProgress;
    this.levelProgressText = levelProgressText;
    this.line = line;
    this.line10 = line10;
    this.line11 = line11;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.moneyBtn = moneyBtn;
    this.moneyText = moneyText;
    this.moneyTitle = moneyTitle;
    this.myAnchorCountText = myAnchorCountText;
    this.myAnchorCountTitle = myAnchorCountTitle;
    this.ruleTitle = ruleTitle;
    this.thisMonthIncome = thisMonthIncome;
    this.thisMonthIncomeText = thisMonthIncomeText;
    this.todayIncomeText = todayIncomeText;
    this.todayIncomeTitle = todayIncomeTitle;
    this.workMonth = workMonth;
    this.workMonthText = workMonthText;
  }

  /**
   * Returns the root given to bind; after inflate with attachToParent true, this is also the child
   * just added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's own
   * layout_ attributes are not applied until it is added somewhere with params.
   */
  @NonNull
  public static FragmentBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create LayoutParams of parent's type,
    // and leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_broker, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks the whole tree before building anything: the labeled block missingId is left by break
   * at the first lookup that returns null, which skips all later lookups and the constructor call.
   */
  @NonNull
  public static FragmentBrokerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, so if both average_month_income and work_month_text were
    // absent, the error would name average_month_income, the first one tried.
    missingId: {
      id = R.id.average_month_income;
      // findChildViewById returns a generic type, so each assignment casts to the declared type; a
      // view with the right ID but an unrelated class throws ClassCastException here rather than
      // breaking out.
      TextView averageMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (averageMonthIncome == null) {
        break missingId;
      }

      id = R.id.average_month_income_text;
      TextView averageMonthIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (averageMonthIncomeText == null) {
        break missingId;
      }

      id = R.id.broker_level;
      TextView brokerLevel = ViewBindings.findChildViewById(rootView, id);
      if (brokerLevel == null) {
        break missingId;
      }

      id = R.id.broker_level_text;
      TextView brokerLevelText = ViewBindings.findChildViewById(rootView, id);
      if (brokerLevelText == null) {
        break missingId;
      }

      id = R.id.broker_level_title;
      TextView brokerLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (brokerLevelTitle == null) {
        break missingId;
      }

      id = R.id.cumulative_income_text;
      TextView cumulativeIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeIncomeText == null) {
        break missingId;
      }

      id = R.id.cumulative_income_title;
      TextView cumulativeIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeIncomeTitle == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.item_scroll_view;
      NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_progress_text;
      TextView levelProgressText = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressText == null) {
        break missingId;
      }

      // The View-typed lookups, from here to line9, accept any class, so only a missing ID can
      // stop bind at these steps.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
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

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.money_btn;
      TextView moneyBtn = ViewBindings.findChildViewById(rootView, id);
      if (moneyBtn == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.money_title;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.my_anchor_count_text;
      TextView myAnchorCountText = ViewBindings.findChildViewById(rootView, id);
      if (myAnchorCountText == null) {
        break missingId;
      }

      id = R.id.my_anchor_count_title;
      TextView myAnchorCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAnchorCountTitle == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.this_month_income;
      TextView thisMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthIncome == null) {
        break missingId;
      }

      id = R.id.this_month_income_text;
      TextView thisMonthIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthIncomeText == null) {
        break missingId;
      }

      id = R.id.today_income_text;
      TextView todayIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (todayIncomeText == null) {
        break missingId;
      }

      id = R.id.today_income_title;
      TextView todayIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayIncomeTitle == null) {
        break missingId;
      }

      id = R.id.work_month;
      TextView workMonth = ViewBindings.findChildViewById(rootView, id);
      if (workMonth == null) {
        break missingId;
      }

      id = R.id.work_month_text;
      TextView workMonthText = ViewBindings.findChildViewById(rootView, id);
      if (workMonthText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even when all thirty-three children were found.
      return new FragmentBrokerBinding((ConstraintLayout) rootView, averageMonthIncome,
          averageMonthIncomeText, brokerLevel, brokerLevelText, brokerLevelTitle,
          cumulativeIncomeText, cumulativeIncomeTitle, introText, itemScrollView, levelProgress,
          levelProgressText, line, line10, line11, line3, line4, line5, line6, line7, line8, line9,
          moneyBtn, moneyText, moneyTitle, myAnchorCountText, myAnchorCountTitle, ruleTitle,
          thisMonthIncome, thisMonthIncomeText, todayIncomeText, todayIncomeTitle, workMonth,
          workMonthText);
    }
    // The int becomes a package:type/entry name, e.g. "com.cydatra.huanxin:id/line9", so the message
    // points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return; id still holds the value set
    // just before the failed lookup, because nothing after the break changes it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
