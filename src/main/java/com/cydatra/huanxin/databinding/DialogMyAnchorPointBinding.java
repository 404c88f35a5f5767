/*
 * Inflates or wraps the dialog_my_anchor_point layout and exposes its seven required child views
 * as typed final fields, with the ConstraintLayout root kept private behind getRoot. Both inflate
 * overloads end in bind, which does every lookup, so a binding object exists only once all seven
 * children were found. A missing child stops construction with a NullPointerException naming that
 * view's ID resource.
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

public final class DialogMyAnchorPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView comfirm;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  private DialogMyAnchorPointBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView comfirm, @NonNull View line, @NonNull RecyclerView recyclerview,
      @NonNull TextView setting, @NonNull TextView title, @NonNull ConstraintLayout topLayout) {
    // Each field is set once here and is never null afterward, because bind checks every view
    // before it calls this constructor.
    this.rootView = rootView;
    this.cancel = cancel;
    this.comfirm = comfirm;
    this.line = line;
    this.recyclerview = recyclerview;
    this.setting = setting;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyAnchorPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyAnchorPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters of the parent's
    // type, and attaching is always left to addView below. A null parent with attachToParent true
    // therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_my_anchor_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyAnchorPointBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.comfirm;
      TextView comfirm = ViewBindings.findChildViewById(rootView, id);
      if (comfirm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new DialogMyAnchorPointBinding((ConstraintLayout) rootView, cancel, comfirm, line,
          recyclerview, setting, title, topLayout);
    }
    // Reached only through a break, so id holds the ID that was just searched for and not found.
    // For a layout without setting, the message ends with id/setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
