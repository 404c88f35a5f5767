/*
 * Collects the six views of the dialog_answer_pk layout: an avatar image and its background view,
 * accept and refuse texts, a title and a nickname. inflate builds the tree and defers to bind.
 * bind resolves each id in the order the fields are declared and passes all six to the private
 * constructor at once. A missing view stops the chain at that id, and nothing is built.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogAnswerPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup, and only
   * View methods are reachable without a cast.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView dialogAccept;

  @NonNull
  public final TextView dialogRefuse;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView nickname;

  private DialogAnswerPkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull TextView dialogAccept, @NonNull TextView dialogRefuse,
      @NonNull TextView dialogTitle, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.dialogAccept = dialogAccept;
    this.dialogRefuse = dialogRefuse;
    this.dialogTitle = dialogTitle;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent yet; the returned root is left unattached, and
    // placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerPkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six checks run in sequence: if avatar, avatar_bg and dialog_accept are found but
    // dialog_refuse is not, id is left at dialog_refuse and the three found views are discarded.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.dialog_accept;
      TextView dialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccept == null) {
        break missingId;
      }

      id = R.id.dialog_refuse;
      TextView dialogRefuse = ViewBindings.findChildViewById(rootView, id);
      if (dialogRefuse == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // All six lookups must succeed to get here, so every public field of the returned binding is
      // non-null.
      return new DialogAnswerPkBinding((ConstraintLayout) rootView, avatar, avatarBg, dialogAccept,
          dialogRefuse, dialogTitle, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
