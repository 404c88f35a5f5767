/*
 * Ties the views of the fragment_game layout to typed fields, so callers can reach them without
 * their own lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child in a fixed order, wraps the included loading view in a LayoutLoadingBinding,
 * and throws a NullPointerException naming the first view that is absent instead of returning a
 * partly filled binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it is given to ConstraintLayout, so a view of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewGame;

  /**
   * References the stub as found at bind time, not any view it may inflate later.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addNewGame,
      @NonNull ViewStub errorEmpty, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview) {
    this.rootView = rootView;
    this.addNewGame = addNewGame;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while the check below decides whether to attach; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the view just sought, so
    // the throw below reports that one. If add_new_game is found but error_empty is not, the
    // message ends with the resource name of R.id.error_empty in package:id/error_empty form.
    missingId: {
      id = R.id.add_new_game;
      TextView addNewGame = ViewBindings.findChildViewById(rootView, id);
      if (addNewGame == null) {
        break missingId;
      }

      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      return new FragmentGameBinding((ConstraintLayout) rootView, addNewGame, errorEmpty,
          binding_loading, lrecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
