/*
 * Holds references to the views of the dialog_voice_room_edit layout, whose top-level view must be
 * a ConstraintLayout. inflate creates the view tree and hands it to bind. bind finds seven
 * children by id in a fixed order, takes the root itself for the root field, and builds the
 * binding only when every lookup succeeded. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogVoiceRoomEditBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind stores the same object in root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView confirm;

  /**
   * Found among the root's descendants, so this is a different view from rootView and root.
   */
  @NonNull
  public final ConstraintLayout dialogVoiceRoomLayout;

  /**
   * Must be an EditText in the layout, or bind fails with ClassCastException when it assigns the
   * found view.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout lockedLayout;

  @NonNull
  public final TextView removePassword;

  /**
   * Not looked up by id: this is the root view itself, the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private DialogVoiceRoomEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull TextView confirm,
      @NonNull ConstraintLayout dialogVoiceRoomLayout, @NonNull EditText edittext,
      @NonNull LinearLayout lockedLayout, @NonNull TextView removePassword,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.confirm = confirm;
    this.dialogVoiceRoomLayout = dialogVoiceRoomLayout;
    this.edittext = edittext;
    this.lockedLayout = lockedLayout;
    this.removePassword = removePassword;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // The order is change_password, confirm, dialog_voice_room_layout, edittext, locked_layout,
    // remove_password, then title. If edittext is missing, for example, three lookups pass and the
    // error names edittext.
    missingId: {
      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_voice_room_layout;
      ConstraintLayout dialogVoiceRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceRoomLayout == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.locked_layout;
      LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = R.id.remove_password;
      TextView removePassword = ViewBindings.findChildViewById(rootView, id);
      if (removePassword == null) {
        break missingId;
      }

      // No lookup is needed for the root. id still holds R.id.remove_password here, but that view
      // was already found, and id is reassigned before the next check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root is passed twice, once as
      // rootView and once as root.
      return new DialogVoiceRoomEditBinding((ConstraintLayout) rootView, changePassword, confirm,
          dialogVoiceRoomLayout, edittext, lockedLayout, removePassword, root, title);
    }
    // Turns the id that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
