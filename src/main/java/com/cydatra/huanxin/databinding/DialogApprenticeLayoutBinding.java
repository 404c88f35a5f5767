/*
 * Gives typed access to the dialog_apprentice_layout views: the invite_apprentice_title,
 * invite_confirm and invite_second_code texts and the invite_second_code_edit EditText. inflate
 * builds the tree and delegates to bind. bind resolves the four ids in order and builds the
 * binding through the private constructor only when all are found; otherwise it throws with the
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

public final class DialogApprenticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteApprenticeTitle;

  @NonNull
  public final TextView inviteConfirm;

  @NonNull
  public final TextView inviteSecondCode;

  /**
   * Typed as EditText, a TextView subclass, so its text-entry methods are reachable without
   * casting.
   */
  @NonNull
  public final EditText inviteSecondCodeEdit;

  private DialogApprenticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inviteApprenticeTitle, @NonNull TextView inviteConfirm,
      @NonNull TextView inviteSecondCode, @NonNull EditText inviteSecondCodeEdit) {
    this.rootView = rootView;
    this.inviteApprenticeTitle = inviteApprenticeTitle;
    this.inviteConfirm = inviteConfirm;
    this.inviteSecondCode = inviteSecondCode;
    this.inviteSecondCodeEdit = inviteSecondCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value the inflated root in both
    // cases; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_apprentice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApprenticeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a view tree that holds only the title and confirm texts, the block breaks at
    // invite_second_code, and id is left on that value.
    missingId: {
      id = R.id.invite_apprentice_title;
      TextView inviteApprenticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteApprenticeTitle == null) {
        break missingId;
      }

      id = R.id.invite_confirm;
      TextView inviteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inviteConfirm == null) {
        break missingId;
      }

      id = R.id.invite_second_code;
      TextView inviteSecondCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteSecondCode == null) {
        break missingId;
      }

      id = R.id.invite_second_code_edit;
      EditText inviteSecondCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (inviteSecondCodeEdit == null) {
        break missingId;
      }

      return new DialogApprenticeLayoutBinding((ConstraintLayout) rootView, inviteApprenticeTitle,
          inviteConfirm, inviteSecondCode, inviteSecondCodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whichever view is missing; only the message tells
    // the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
