/*
 * Inflates or wraps the dialog_other_game layout and exposes two required children, addGameTittle
 * and fragmentContainer, as typed final fields, with the ConstraintLayout root private behind
 * getRoot. Every inflate path goes through bind, which returns a binding only when both children
 * were found and otherwise throws a NullPointerException naming the missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogOtherGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addGameTittle;

  @NonNull
  public final FrameLayout fragmentContainer;

  private DialogOtherGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addGameTittle,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.addGameTittle = addGameTittle;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so the root is added at most once. A null parent
    // combined with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_other_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherGameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_game_tittle;
      TextView addGameTittle = ViewBindings.findChildViewById(rootView, id);
      if (addGameTittle == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new DialogOtherGameBinding((ConstraintLayout) rootView, addGameTittle,
          fragmentContainer);
    }
    // If the layout lacks add_game_tittle, bind breaks at the first lookup, so the message ends
    // with id/add_game_tittle and fragment_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
