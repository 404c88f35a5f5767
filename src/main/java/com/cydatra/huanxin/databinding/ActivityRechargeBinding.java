/*
 * Gives typed access to seven views of the activity_recharge layout: a back image, a detail text,
 * a line view, a radio group with two radio buttons and a ViewPager. inflate builds the tree and
 * forwards its root to bind, which looks the views up by ID in that order. All seven must exist
 * for a binding to be returned; otherwise the first absent ID ends the search with a
 * NullPointerException naming it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView detail;

  /**
   * Typed as View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup rechargeLayout;

  @NonNull
  public final RadioButton rechargeMe;

  @NonNull
  public final RadioButton rechargeOther;

  @NonNull
  public final ViewPager viewpager;

  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView detail, @NonNull View line, @NonNull RadioGroup rechargeLayout,
      @NonNull RadioButton rechargeMe, @NonNull RadioButton rechargeOther,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.detail = detail;
    this.line = line;
    this.rechargeLayout = rechargeLayout;
    this.rechargeMe = rechargeMe;
    this.rechargeOther = rechargeOther;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the inflated root is returned unattached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Starts unassigned, and each step assigns it just before searching, so the error path always
    // names the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      RadioGroup rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.recharge_me;
      RadioButton rechargeMe = ViewBindings.findChildViewById(rootView, id);
      if (rechargeMe == null) {
        break missingId;
      }

      id = R.id.recharge_other;
      RadioButton rechargeOther = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOther == null) {
        break missingId;
      }

      // This is the last lookup. If only viewpager is absent, the six earlier views are found and
      // discarded before the exception names viewpager.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, back, detail, line,
          rechargeLayout, rechargeMe, rechargeOther, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
