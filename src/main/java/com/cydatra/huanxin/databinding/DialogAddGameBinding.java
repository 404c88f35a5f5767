/*
 * Gives typed access to the views of the dialog_add_game layout. Both inflate overloads build the
 * view tree and pass its root to bind, and bind can also be used alone on a tree inflated
 * elsewhere. bind finds the fragment_container frame and the game_my_title text, then stores them
 * with the root in fields that the private constructor sets once, so a returned binding holds no
 * null view.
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

public final class DialogAddGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView gameMyTitle;

  private DialogAddGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView gameMyTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gameMyTitle = gameMyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params for the
    // root, while the call still returns the root rather than the parent. Attaching is then done
    // by hand, and a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_add_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.game_my_title;
      TextView gameMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameMyTitle == null) {
        break missingId;
      }

      return new DialogAddGameBinding((ConstraintLayout) rootView, fragmentContainer, gameMyTitle);
    }
    // Reached only through a break, so id holds the lookup that failed: if fragment_container is
    // found but game_my_title is not, the message names game_my_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
