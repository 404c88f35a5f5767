/*
 * Wraps the item_rate_task_list layout in an object with a field for each of its six required
 * child views: a ProgressBar, four TextViews and a plain View. The overload without a parent
 * forwards to the three-argument inflate, which inflates the layout, optionally adds it to the
 * parent and passes the root to bind. bind is the single place that checks views and builds
 * instances; getRoot hands back the ConstraintLayout it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRateTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPercent;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final TextView itemProgressText;

  @NonNull
  public final TextView itemStatus;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id passes the lookup.
   */
  @NonNull
  public final View line;

  private ItemRateTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemPercent, @NonNull ProgressBar itemProgress,
      @NonNull TextView itemProgressText, @NonNull TextView itemStatus, @NonNull View line) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemPercent = itemPercent;
    this.itemProgress = itemProgress;
    this.itemProgressText = itemProgressText;
    this.itemStatus = itemStatus;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout_width and layout_height take effect only after a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root. A parent, when given,
    // still supplies layout params, and attachToParent true with a null parent fails on addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_rate_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateTaskListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_percent;
      TextView itemPercent = ViewBindings.findChildViewById(rootView, id);
      if (itemPercent == null) {
        break missingId;
      }

      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_text;
      TextView itemProgressText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressText == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only with all six views found, so each field the constructor stores is non-null.
      return new ItemRateTaskListBinding((ConstraintLayout) rootView, itemName, itemPercent,
          itemProgress, itemProgressText, itemStatus, line);
    }
    // id was assigned just before the failed lookup, so it names the missing view; getResourceName
    // returns it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
