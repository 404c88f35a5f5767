/*
 * Gives typed access to seven views of the activity_rate layout: a back image, a radio group
 * holding three radio buttons, a line view and a ViewPager. Each inflate overload ends in bind,
 * which searches for the views by ID one after another. It returns a binding only if every view is
 * found; otherwise the first missing ID is turned into its resource name and thrown as a
 * NullPointerException.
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

public final class ActivityRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton itemRate;

  @NonNull
  public final RadioButton itemRoomRate;

  @NonNull
  public final RadioButton itemTask;

  /**
   * Declared as View, so the lookup accepts whatever view type carries this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final ViewPager rateViewpager;

  private ActivityRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton itemRate, @NonNull RadioButton itemRoomRate,
      @NonNull RadioButton itemTask, @NonNull View line, @NonNull RadioGroup radiogroup,
      @NonNull ViewPager rateViewpager) {
    this.rootView = rootView;
    this.back = back;
    this.itemRate = itemRate;
    this.itemRoomRate = itemRoomRate;
    this.itemTask = itemTask;
    this.line = line;
    this.radiogroup = radiogroup;
    this.rateViewpager = rateViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result as the layout root rather than parent. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null ends them. For example, if item_rate and
    // item_room_rate exist but item_task does not, the remaining three IDs are never searched and
    // the error names item_task.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.item_rate;
      // The generic return type is cast to RadioButton on assignment, so a view of another class
      // under this ID throws ClassCastException.
      RadioButton itemRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRate == null) {
        break missingId;
      }

      id = R.id.item_room_rate;
      RadioButton itemRoomRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRate == null) {
        break missingId;
      }

      id = R.id.item_task;
      RadioButton itemTask = ViewBindings.findChildViewById(rootView, id);
      if (itemTask == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rate_viewpager;
      ViewPager rateViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rateViewpager == null) {
        break missingId;
      }

      return new ActivityRateBinding((ConstraintLayout) rootView, back, itemRate, itemRoomRate,
          itemTask, line, radiogroup, rateViewpager);
    }
    // id still holds the failed lookup here, since every exit from the block that does not return
    // is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
