/*
 * Binds the dialog_egg_record layout. inflate creates the views and bind fetches two RadioButtons,
 * their RadioGroup, two plain Views and a ViewPager by id. bind is the only caller of the private
 * constructor, so every instance holds all six children. A failed lookup ends the search at that
 * id and becomes a NullPointerException naming it.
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

public final class DialogEggRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton allEgg;

  @NonNull
  public final RadioButton meEgg;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final View selectView;

  @NonNull
  public final View selectViewBg;

  /**
   * An androidx ViewPager, unlike the WrapContentViewPager type used by the egg machine binding.
   */
  @NonNull
  public final ViewPager viewpager;

  private DialogEggRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton allEgg,
      @NonNull RadioButton meEgg, @NonNull RadioGroup radiogroup, @NonNull View selectView,
      @NonNull View selectViewBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.allEgg = allEgg;
    this.meEgg = meEgg;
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
  public static DialogEggRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEggRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params for the root. Attaching waits for the
    // addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_egg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in the order all_egg, me_egg, radiogroup, selectView, selectView_bg, viewpager.
   * The labeled block exits on the first null, so a layout missing both me_egg and viewpager
   * reports only me_egg.
   */
  @NonNull
  public static DialogEggRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.all_egg;
      RadioButton allEgg = ViewBindings.findChildViewById(rootView, id);
      if (allEgg == null) {
        break missingId;
      }

      id = R.id.me_egg;
      RadioButton meEgg = ViewBindings.findChildViewById(rootView, id);
      if (meEgg == null) {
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

      // The root cast requires a ConstraintLayout at the top of the layout. Other root types throw
      // ClassCastException here rather than the missing-view error.
      return new DialogEggRecordBinding((ConstraintLayout) rootView, allEgg, meEgg, radiogroup,
          selectView, selectViewBg, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
