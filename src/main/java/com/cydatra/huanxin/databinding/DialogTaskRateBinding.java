/*
 * Holds references to the views of the dialog_task_rate layout: three radio buttons, a radio
 * group, a nested ConstraintLayout, a ViewPager and a plain View under the id line. inflate
 * creates the view tree and hands it to bind. bind resolves the seven children in order and builds
 * the binding only if all are present; otherwise it throws, naming the first one missing.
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

public final class DialogTaskRateBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemRate;

  @NonNull
  public final RadioButton itemRoomRate;

  @NonNull
  public final RadioButton itemTask;

  /**
   * Found among the root's descendants, so this is a different view from rootView, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Declared as plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroupTop;

  @NonNull
  public final ViewPager rateViewpager;

  private DialogTaskRateBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton itemRate,
      @NonNull RadioButton itemRoomRate, @NonNull RadioButton itemTask,
      @NonNull ConstraintLayout layout, @NonNull View line, @NonNull RadioGroup radiogroupTop,
      @NonNull ViewPager rateViewpager) {
    this.rootView = rootView;
    this.itemRate = itemRate;
    this.itemRoomRate = itemRoomRate;
    this.itemTask = itemTask;
    this.layout = layout;
    this.line = line;
    this.radiogroupTop = radiogroupTop;
    this.rateViewpager = rateViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_task_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskRateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // The order is item_rate, item_room_rate, item_task, layout, line, radiogroup_top,
    // rate_viewpager. If only rate_viewpager is missing, six lookups pass and the error names
    // rate_viewpager.
    missingId: {
      id = R.id.item_rate;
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

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast narrower than View applies here, so this lookup fails only when the id is absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radiogroup_top;
      RadioGroup radiogroupTop = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupTop == null) {
        break missingId;
      }

      id = R.id.rate_viewpager;
      ViewPager rateViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rateViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's top-level
      // element to be a ConstraintLayout.
      return new DialogTaskRateBinding((ConstraintLayout) rootView, itemRate, itemRoomRate,
          itemTask, layout, line, radiogroupTop, rateViewpager);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
