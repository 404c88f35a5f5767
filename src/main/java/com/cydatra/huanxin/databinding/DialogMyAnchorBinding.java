/*
 * Binds the dialog_my_anchor layout to sixteen typed views under a ConstraintLayout root: seven
 * day TextViews, month with lastMonth and nextMonth, title, totalTime, a Space named guideline, a
 * line view, a RecyclerView and a nested ConstraintLayout topLayout. inflate produces the tree and
 * passes it to bind. bind looks up all sixteen in sequence and builds the binding only when each
 * is found, so holders of an instance can use any field without null checks. getRoot returns the
 * outer ConstraintLayout for placement.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogMyAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  /**
   * This is an android.widget.Space, so it draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space guideline;

  @NonNull
  public final TextView lastMonth;

  @NonNull
  public final View line;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout inside the root; it is a separate object from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView totalTime;

  /**
   * Seventeen arguments, the root followed by the views in the order bind passes them; only bind
   * calls this constructor.
   */
  private DialogMyAnchorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
      @NonNull TextView day5, @NonNull TextView day6, @NonNull TextView day7,
      @NonNull Space guideline, @NonNull TextView lastMonth, @NonNull View line,
      @NonNull TextView month, @NonNull TextView nextMonth, @NonNull RecyclerView recyclerview,
      @NonNull TextView title, @NonNull ConstraintLayout topLayout, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.guideline = guideline;
    this.lastMonth = lastMonth;
    this.line = line;
    this.month = month;
    this.nextMonth = nextMonth;
    this.recyclerview = recyclerview;
    this.title = title;
    this.topLayout = topLayout;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must add getRoot to a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent, so root is always the
    // layout's own root view.
    View root = inflater.inflate(R.layout.dialog_my_anchor, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyAnchorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The seven day views are found one after another, day_1 first; if day_3 is missing, the
      // lookups stop there and day_4 through total_time are never searched.
      id = R.id.day_1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Space is looked up and required like any other view, so removing it from the layout
      // makes bind throw.
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.last_month;
      TextView lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // topLayout is found by its own ID; lookups never start from topLayout, and every child is
      // searched from rootView.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // All sixteen children are non-null at this point; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogMyAnchorBinding((ConstraintLayout) rootView, day1, day2, day3, day4, day5,
          day6, day7, guideline, lastMonth, line, month, nextMonth, recyclerview, title, topLayout,
          totalTime);
    }
    // id names the lookup that failed; for example, it is R.id.total_time when only that last view
    // is absent, after fifteen successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
