/*
 * Connects the dialog_egg_machine layout to twelve typed child views: three RadioButtons, a
 * RadioGroup, four TextViews, a LinearLayout, two plain View fields and a WrapContentViewPager.
 * inflate creates the tree, bind resolves every id in the order the fields are declared, and the
 * private constructor stores the results in final fields that are set once. The first id that
 * cannot be found ends the lookups, and bind throws a NullPointerException carrying that id's
 * resource name, so no half-filled binding exists.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.WrapContentViewPager;
import com.cydatra.huanxin.R;

public final class DialogEggMachineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eggWard;

  @NonNull
  public final RadioButton hugeEgg;

  @NonNull
  public final LinearLayout linearlayoutRecharge;

  @NonNull
  public final RadioButton normalEgg;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView rule;

  /**
   * Typed only as View, so callers get no widget-specific methods, and whatever view class the
   * layout places under this id satisfies the assignment.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final View selectViewBg;

  @NonNull
  public final RadioButton superEgg;

  @NonNull
  public final TextView textViewMoney;

  /**
   * findChildViewById is generic, so the cast to WrapContentViewPager happens at this assignment.
   * If the layout puts a different class under the viewpager id, a ClassCastException is thrown
   * rather than the missing-view exception.
   */
  @NonNull
  public final WrapContentViewPager viewpager;

  private DialogEggMachineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eggWard,
      @NonNull RadioButton hugeEgg, @NonNull LinearLayout linearlayoutRecharge,
      @NonNull RadioButton normalEgg, @NonNull RadioGroup radiogroup, @NonNull TextView record,
      @NonNull TextView rule, @NonNull View selectView, @NonNull View selectViewBg,
      @NonNull RadioButton superEgg, @NonNull TextView textViewMoney,
      @NonNull WrapContentViewPager viewpager) {
    this.rootView = rootView;
    this.eggWard = eggWard;
    this.hugeEgg = hugeEgg;
    this.linearlayoutRecharge = linearlayoutRecharge;
    this.normalEgg = normalEgg;
    this.radiogroup = radiogroup;
    this.record = record;
    this.rule = rule;
    this.selectView = selectView;
    this.selectViewBg = selectViewBg;
    this.superEgg = superEgg;
    this.textViewMoney = textViewMoney;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEggMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEggMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching happens only through the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_egg_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so after any break, id names exactly the view that
   * was missing. For example, a layout lacking super_egg leaves id at R.id.super_egg, and
   * textView_money and viewpager are then never searched.
   */
  @NonNull
  public static DialogEggMachineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.egg_ward;
      TextView eggWard = ViewBindings.findChildViewById(rootView, id);
      if (eggWard == null) {
        break missingId;
      }

      id = R.id.huge_egg;
      RadioButton hugeEgg = ViewBindings.findChildViewById(rootView, id);
      if (hugeEgg == null) {
        break missingId;
      }

      id = R.id.linearlayout_recharge;
      LinearLayout linearlayoutRecharge = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutRecharge == null) {
        break missingId;
      }

      id = R.id.normal_egg;
      RadioButton normalEgg = ViewBindings.findChildViewById(rootView, id);
      if (normalEgg == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.selectView_bg;
      View selectViewBg = ViewBindings.findChildViewById(rootView, id);
      if (selectViewBg == null) {
        break missingId;
      }

      id = R.id.super_egg;
      RadioButton superEgg = ViewBindings.findChildViewById(rootView, id);
      if (superEgg == null) {
        break missingId;
      }

      id = R.id.textView_money;
      TextView textViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.viewpager;
      WrapContentViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every value passed to the constructor
      // is non-null, as its annotations state.
      return new DialogEggMachineBinding((ConstraintLayout) rootView, eggWard, hugeEgg,
          linearlayoutRecharge, normalEgg, radiogroup, record, rule, selectView, selectViewBg,
          superEgg, textViewMoney, viewpager);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
