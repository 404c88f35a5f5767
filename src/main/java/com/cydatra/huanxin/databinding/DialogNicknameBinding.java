/*
 * Inflates or wraps the dialog_nickname layout and exposes its LinearLayout root plus four
 * required children, an EditText and three TextViews, as typed final fields. Both inflate
 * overloads end in bind, which checks each child before constructing the binding and throws a
 * NullPointerException naming the first missing ID. The root is reachable twice, through getRoot
 * and through the public dialogRoot field, and both hold the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final EditText dialogEdittext;

  @NonNull
  public final TextView dialogEdittextNumber;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  private DialogNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull EditText dialogEdittext,
      @NonNull TextView dialogEdittextNumber, @NonNull LinearLayout dialogRoot) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogEdittext = dialogEdittext;
    this.dialogEdittextNumber = dialogEdittextNumber;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; addView below does, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicknameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_edittext;
      EditText dialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdittext == null) {
        break missingId;
      }

      id = R.id.dialog_edittext_number;
      TextView dialogEdittextNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdittextNumber == null) {
        break missingId;
      }

      // The root is taken by cast instead of findChildViewById, which searches only beneath
      // rootView and would not match the root itself. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      return new DialogNicknameBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogEdittext, dialogEdittextNumber, dialogRoot);
    }
    // Reached only by a break. For example, if dialog_edittext is absent the message ends with
    // id/dialog_edittext, even when dialog_edittext_number is also missing, because lookups stop
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
