/*
 * Holds direct, typed references to the views of the dialog_close_account layout, so callers reach
 * its two buttons, its text field and its labels without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every required child and only then calls
 * the private constructor, so no instance exists with a missing view. All references are final and
 * set once, so the object keeps pointing at the tree it was bound to.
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

public final class DialogCloseAccountBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which the ViewBinding interface requires; it
   * is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etUid;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvEditTip1;

  @NonNull
  public final TextView tvNicknameLabel;

  private DialogCloseAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText etUid, @NonNull TextView tvEditTip,
      @NonNull TextView tvEditTip1, @NonNull TextView tvNicknameLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etUid = etUid;
    this.tvEditTip = tvEditTip;
    this.tvEditTip1 = tvEditTip1;
    this.tvNicknameLabel = tvNicknameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout root are ignored by the inflater; use
    // the three-argument form when those parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params; the manual addView
    // below then attaches it, and bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if btn_cancel
    // is found but btn_confirm is not, id still holds R.id.btn_confirm when the block is left, and
    // the error names that view.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_uid;
      EditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip1;
      TextView tvEditTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_label;
      TextView tvNicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, which happens
      // when bind is given a view other than this layout's root.
      return new DialogCloseAccountBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etUid, tvEditTip, tvEditTip1, tvNicknameLabel);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // exception message shows which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
