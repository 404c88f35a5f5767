/*
 * Binds the dialog_room_game_select layout, a ConstraintLayout root with one required TextView.
 * inflate builds the tree and passes it to bind, which either finds game_my_title and returns the
 * binding, or throws naming that ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomGameSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameMyTitle;

  private DialogRoomGameSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameMyTitle) {
    this.rootView = rootView;
    this.gameMyTitle = gameMyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps attachment under the caller's
    // flag; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomGameSelectBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report game_my_title.
    missingId: {
      id = R.id.game_my_title;
      TextView gameMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameMyTitle == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; other root types throw
      // ClassCastException.
      return new DialogRoomGameSelectBinding((ConstraintLayout) rootView, gameMyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
