/*
 * Binds the required children of the dialog_room_club_create layout to typed fields over its
 * ConstraintLayout root. inflate builds the layout and delegates to bind. bind returns an instance
 * only when every id resolves, and otherwise throws NullPointerException carrying the resource
 * name of the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomClubCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * confirm is typed as a plain View, so callers reach it only through View methods unless they
   * cast it themselves.
   */
  @NonNull
  public final View confirm;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView title;

  private DialogRoomClubCreateBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View confirm, @NonNull EditText edittext, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.confirm = confirm;
    this.edittext = edittext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomClubCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomClubCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_club_create, parent, false);
    // A non-null parent is required when attachToParent is true. The inflate call above never
    // attaches, so the view is added exactly once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomClubCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edittext;
      // The generic result is cast to EditText by this assignment, so a view with this id of
      // another class fails with ClassCastException instead of reaching the null check.
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRoomClubCreateBinding((ConstraintLayout) rootView, bg, confirm, edittext,
          title);
    }
    // id holds the last value assigned before the break, for example R.id.edittext when bg and
    // confirm were found but edittext was not. getResourceName turns it into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
