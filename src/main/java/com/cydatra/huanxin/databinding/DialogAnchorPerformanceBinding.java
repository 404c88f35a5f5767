/*
 * Gives typed access to the count text, the dialog_recyclerview list and the dialog_title text of
 * the dialog_anchor_performance layout. Callers inflate through either inflate overload or bind an
 * existing tree, and both routes end in bind. bind checks the three ids in order and builds the
 * binding only when all are present. Views found before a missing one are dropped along with the
 * exception.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogAnchorPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final TextView dialogTitle;

  private DialogAnchorPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull RecyclerView dialogRecyclerview,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.count = count;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogTitle = dialogTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * layout root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anchor_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dialog_recyclerview;
      // findChildViewById is generic, so the RecyclerView type is fixed by this assignment; a view
      // with this id of another class would fail with a ClassCastException rather than come back
      // null.
      RecyclerView dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      // Third of three lookups: if only dialog_title is missing, count and the list were found,
      // but the throw discards them.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogAnchorPerformanceBinding((ConstraintLayout) rootView, count,
          dialogRecyclerview, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
