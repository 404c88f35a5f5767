/*
 * Binds the dialog_motion layout to six typed views under a ConstraintLayout root: a
 * NestedScrollView, two RecyclerViews, two title TextViews and a plain view named
 * motionRecentLine. inflate produces the tree and passes it to bind. bind searches for each child
 * by ID in a fixed order and calls the private constructor only when all are present, throwing
 * with the first missing ID otherwise.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogMotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView itemScrollView;

  @NonNull
  public final View motionRecentLine;

  @NonNull
  public final RecyclerView motionRecentRecyclerview;

  @NonNull
  public final TextView motionRecentTitle;

  @NonNull
  public final RecyclerView motionTotalRecyclerview;

  @NonNull
  public final TextView motionTotalTitle;

  /**
   * Private; bind is the sole caller and passes only views it has confirmed exist.
   */
  private DialogMotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView itemScrollView, @NonNull View motionRecentLine,
      @NonNull RecyclerView motionRecentRecyclerview, @NonNull TextView motionRecentTitle,
      @NonNull RecyclerView motionTotalRecyclerview, @NonNull TextView motionTotalTitle) {
    this.rootView = rootView;
    this.itemScrollView = itemScrollView;
    this.motionRecentLine = motionRecentLine;
    this.motionRecentRecyclerview = motionRecentRecyclerview;
    this.motionRecentTitle = motionRecentTitle;
    this.motionTotalRecyclerview = motionTotalRecyclerview;
    this.motionTotalTitle = motionTotalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root bind received, so showing it in a window or dialog shows every view
    // this object refers to.
    return rootView;
  }

  @NonNull
  public static DialogMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout parameters derived from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, since inflating with attach set
    // would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The scroll view is checked first; the RecyclerViews and titles after it are searched from
      // rootView, wherever they sit in the tree.
      id = R.id.item_scroll_view;
      NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.motion_recent_line;
      View motionRecentLine = ViewBindings.findChildViewById(rootView, id);
      if (motionRecentLine == null) {
        break missingId;
      }

      id = R.id.motion_recent_recyclerview;
      RecyclerView motionRecentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (motionRecentRecyclerview == null) {
        break missingId;
      }

      id = R.id.motion_recent_title;
      TextView motionRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionRecentTitle == null) {
        break missingId;
      }

      id = R.id.motion_total_recyclerview;
      RecyclerView motionTotalRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (motionTotalRecyclerview == null) {
        break missingId;
      }

      id = R.id.motion_total_title;
      TextView motionTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionTotalTitle == null) {
        break missingId;
      }

      // Each argument is non-null here; the cast to ConstraintLayout throws if the layout root has
      // another type.
      return new DialogMotionBinding((ConstraintLayout) rootView, itemScrollView, motionRecentLine,
          motionRecentRecyclerview, motionRecentTitle, motionTotalRecyclerview, motionTotalTitle);
    }
    // Example: with the first three views present and motion_recent_title absent, id equals
    // R.id.motion_recent_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
