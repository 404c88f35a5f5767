/*
 * Binds the dialog_room_no_show_agin layout, which needs eight child views: inflate builds the
 * tree and calls bind, which looks them up by id under the ConstraintLayout root. The checks run
 * in a fixed order and the first one that fails throws a NullPointerException carrying that id's
 * resource name. Only after all eight succeed does the private constructor run, so a returned
 * binding has every field set and never changes them.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomNoShowAginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  /**
   * Separate from line above; both use the plain View type, so the lookups accept any view class
   * under these ids.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView title;

  private DialogRoomNoShowAginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CheckBox check, @NonNull TextView checkText, @NonNull TextView confirm,
      @NonNull TextView content, @NonNull View line, @NonNull View line2, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.checkText = checkText;
    this.confirm = confirm;
    this.content = content;
    this.line = line;
    this.line2 = line2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomNoShowAginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomNoShowAginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater lets bind run on the root either
    // way; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_room_no_show_agin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomNoShowAginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // returned null.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If both check and title are absent, the exception reports check, since it is looked up
      // earlier; the root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new DialogRoomNoShowAginBinding((ConstraintLayout) rootView, cancel, check, checkText,
          confirm, content, line, line2, title);
    }
    // The numeric id becomes its resource name; a missing content view gives a message ending in
    // id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
