/*
 * Binds the fragment_game_select layout, and its views become public final fields set once by
 * bind. The one-argument inflate delegates to the three-argument form, which inflates the layout,
 * optionally attaches it, then calls bind. bind looks up four children in turn, turns the loading
 * include into a LayoutLoadingBinding, and throws on the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentGameSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewGame;

  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentGameSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNewGame, @NonNull ViewStub errorEmpty,
      @NonNull LayoutLoadingBinding loading, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.addNewGame = addNewGame;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below through addView rather than through the inflater's own flag,
    // so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameSelectBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the throw, and id keeps the last value assigned; with three
    // views found and recyclerview absent, the exception names R.id.recyclerview.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every value handed to the constructor is
      // non-null.
      return new FragmentGameSelectBinding((ConstraintLayout) rootView, addNewGame, errorEmpty,
          binding_loading, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
