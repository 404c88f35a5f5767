/*
 * Inflates or wraps the dialog_my_game layout and exposes its two required children, addGameTittle
 * and fragmentContainer, as typed final fields beside the private ConstraintLayout root. Every
 * inflate path ends in bind. That call either returns a fully populated binding or throws a
 * NullPointerException naming the first child ID it could not find.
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

public final class DialogMyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addGameTittle;

  @NonNull
  public final FrameLayout fragmentContainer;

  private DialogMyGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addGameTittle,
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
  public static DialogMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters and addView
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyGameBinding bind(@NonNull View rootView) {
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

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogMyGameBinding((ConstraintLayout) rootView, addGameTittle, fragmentContainer);
    }
    // If add_game_tittle is found but fragment_container is not, id still holds
    // R.id.fragment_container and the message ends with id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
