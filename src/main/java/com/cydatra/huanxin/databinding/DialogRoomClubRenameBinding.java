/*
 * Binds the dialog_room_club_rename layout to an object that holds its ConstraintLayout root, an
 * EditText and two TextViews. inflate builds the tree and hands it to bind. bind resolves confirm,
 * then edittext, then tips by ID, and creates the instance only when all three are present;
 * otherwise it throws, naming the first missing ID.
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

public final class DialogRoomClubRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView tips;

  private DialogRoomClubRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull EditText edittext, @NonNull TextView tips) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.edittext = edittext;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomClubRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomClubRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the inflater use it for layout params, and
    // the optional addView below does the attaching, so a null parent requires attachToParent to
    // be false.
    View root = inflater.inflate(R.layout.dialog_room_club_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomClubRenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogRoomClubRenameBinding((ConstraintLayout) rootView, confirm, edittext, tips);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // message identifies the view readably rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
