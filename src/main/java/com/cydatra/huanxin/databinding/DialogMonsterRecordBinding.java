/*
 * Gives typed access to the dialog_monster_record layout: two radio buttons, a radio group, two
 * plain views and a ViewPager under a ConstraintLayout root. inflate creates the view tree,
 * optionally attaches it and passes it to bind. bind finds each child by ID and builds the binding
 * only when all six exist; otherwise it throws, naming the first absent ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogMonsterRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton allMonster;

  @NonNull
  public final RadioButton meMonster;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final View selectView;

  @NonNull
  public final View selectViewBg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reached only from bind, so the six public fields are non-null for the object's whole life.
   */
  private DialogMonsterRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton allMonster, @NonNull RadioButton meMonster,
      @NonNull RadioGroup radiogroup, @NonNull View selectView, @NonNull View selectViewBg,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.allMonster = allMonster;
    this.meMonster = meMonster;
    this.radiogroup = radiogroup;
    this.selectView = selectView;
    this.selectViewBg = selectViewBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonsterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonsterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent rather than
    // the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_monster_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonsterRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // all_monster is checked first, so it is the ID named whenever it is absent, whatever else
      // is missing.
      id = R.id.all_monster;
      RadioButton allMonster = ViewBindings.findChildViewById(rootView, id);
      if (allMonster == null) {
        break missingId;
      }

      id = R.id.me_monster;
      RadioButton meMonster = ViewBindings.findChildViewById(rootView, id);
      if (meMonster == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // selectView and selectView_bg are separate IDs, and each must be present on its own.
      id = R.id.selectView_bg;
      View selectViewBg = ViewBindings.findChildViewById(rootView, id);
      if (selectViewBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a ConstraintLayout.
      return new DialogMonsterRecordBinding((ConstraintLayout) rootView, allMonster, meMonster,
          radiogroup, selectView, selectViewBg, viewpager);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/viewpager for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
