/*
 * Inflates or wraps the dialog_my_performance layout and exposes four required children, count,
 * dialogAdd, dialogRecyclerview and dialogTitle, as typed final fields, keeping the
 * ConstraintLayout root private behind getRoot. Each inflate overload funnels into bind, so a
 * binding is built only after all four lookups succeed. Otherwise bind throws a
 * NullPointerException naming the missing ID.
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

public final class DialogMyPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView dialogAdd;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final TextView dialogTitle;

  private DialogMyPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView dialogAdd, @NonNull RecyclerView dialogRecyclerview,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.count = count;
    this.dialogAdd = dialogAdd;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root keeps no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the root at most once. A null parent
    // with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_my_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPerformanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dialog_add;
      TextView dialogAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdd == null) {
        break missingId;
      }

      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMyPerformanceBinding((ConstraintLayout) rootView, count, dialogAdd,
          dialogRecyclerview, dialogTitle);
    }
    // Lookups run in declaration order, so the first failure wins. With both dialog_add and
    // dialog_title absent, bind stops at dialog_add, the message ends with id/dialog_add, and
    // dialog_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
