/*
 * Binds the set_invite_num layout, whose root is a RelativeLayout, to a button, an EditText and an
 * ImageView looked up by ID, plus the root itself. inflate passes the new root to bind. bind
 * throws naming the first absent ID and otherwise builds the binding through the private
 * constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class SetInviteNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnInviteFinish;

  @NonNull
  public final EditText invitateEt;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, obtained by casting in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private SetInviteNumBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnInviteFinish, @NonNull EditText invitateEt,
      @NonNull ImageView ivClose, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnInviteFinish = btnInviteFinish;
    this.invitateEt = invitateEt;
    this.ivClose = ivClose;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetInviteNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetInviteNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.set_invite_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetInviteNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_invite_finish;
      AppCompatButton btnInviteFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFinish == null) {
        break missingId;
      }

      id = R.id.invitateEt;
      EditText invitateEt = ViewBindings.findChildViewById(rootView, id);
      if (invitateEt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is made for root, so it adds no failure case. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new SetInviteNumBinding((RelativeLayout) rootView, btnInviteFinish, invitateEt,
          ivClose, root);
    }
    // id holds the ID of whichever of the three lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
