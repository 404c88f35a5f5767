/*
 * Wraps a layout whose root is a ConstraintLayout and exposes two RadioButtons, a RadioGroup, an
 * ImageView, two plain Views and a ViewPager as typed final fields. Both inflate overloads lead to
 * bind, which checks the seven children in field order and either builds the binding or throws
 * naming the first id with no view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogRoomSelectMusicRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final RadioButton me;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final View selectView;

  @NonNull
  public final View selectViewBg;

  @NonNull
  public final ViewPager viewpager;

  private DialogRoomSelectMusicRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton all, @NonNull ImageView itemBack, @NonNull RadioButton me,
      @NonNull RadioGroup radiogroup, @NonNull View selectView, @NonNull View selectViewBg,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.all = all;
    this.itemBack = itemBack;
    this.me = me;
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
  public static DialogRoomSelectMusicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added through
   * parent.addView.
   */
  @NonNull
  public static DialogRoomSelectMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching even when parent is given; parent then only
    // supplies layout parameters, and the addView below is the one attachment point.
    View root = inflater.inflate(R.layout.dialog_room_select_music_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSelectMusicRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.all;
      // findChildViewById looks below rootView, not at it, and its result is cast to RadioButton
      // on assignment, so a different view class under this id throws ClassCastException instead
      // of the missing-view error.
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.me;
      RadioButton me = ViewBindings.findChildViewById(rootView, id);
      if (me == null) {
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

      // selectView_bg is checked right after selectView, so if both are absent the error names
      // selectView.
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

      // Reached only with all seven views found; the ConstraintLayout cast of the root is the one
      // step still able to fail.
      return new DialogRoomSelectMusicRecordBinding((ConstraintLayout) rootView, all, itemBack, me,
          radiogroup, selectView, selectViewBg, viewpager);
    }
    // The resource name of the id left by the failed step becomes part of the message, for example
    // one ending in id/me when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
