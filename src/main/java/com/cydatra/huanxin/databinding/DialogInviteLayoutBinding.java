/*
 * Gives typed access to the thirteen child views of the dialog_invite_layout layout, plus its
 * ConstraintLayout root. Both inflate overloads funnel into bind, which looks up every child by
 * resource ID in a fixed order. Bind stops at the first view it cannot find and throws with that
 * view's resource name. It never returns a partly filled binding, so code reading these fields
 * needs no null checks.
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

public final class DialogInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inviteCode;

  @NonNull
  public final TextView inviteCommand;

  @NonNull
  public final TextView inviteIntro;

  @NonNull
  public final TextView inviteSave;

  @NonNull
  public final TextView inviteShare;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final TextView inviteWechat;

  @NonNull
  public final View line;

  @NonNull
  public final TextView llShareLink;

  @NonNull
  public final TextView llShareMoments;

  @NonNull
  public final TextView llShareQq;

  @NonNull
  public final TextView llShareQqzone;

  @NonNull
  public final TextView llShareWechat;

  /**
   * Private constructor: bind is the only path to an instance, and it passes a non-null view for
   * every parameter.
   */
  private DialogInviteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteCode, @NonNull TextView inviteCommand,
      @NonNull TextView inviteIntro, @NonNull TextView inviteSave, @NonNull TextView inviteShare,
      @NonNull TextView inviteTitle, @NonNull TextView inviteWechat, @NonNull View line,
      @NonNull TextView llShareLink, @NonNull TextView llShareMoments, @NonNull TextView llShareQq,
      @NonNull TextView llShareQqzone, @NonNull TextView llShareWechat) {
    this.rootView = rootView;
    this.inviteCode = inviteCode;
    this.inviteCommand = inviteCommand;
    this.inviteIntro = inviteIntro;
    this.inviteSave = inviteSave;
    this.inviteShare = inviteShare;
    this.inviteTitle = inviteTitle;
    this.inviteWechat = inviteWechat;
    this.line = line;
    this.llShareLink = llShareLink;
    this.llShareMoments = llShareMoments;
    this.llShareQq = llShareQq;
    this.llShareQqzone = llShareQqzone;
    this.llShareWechat = llShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes do not take
    // effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than through the inflater, because inflate with true would
    // return the parent and bind would then search the wrong root. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the lookup that just ran, so the error names exactly that view. For example, if
    // invite_save is missing, the checks for invite_code through invite_intro have passed and the
    // remaining eight IDs are never searched.
    missingId: {
      id = R.id.invite_code;
      // findChildViewById searches below rootView and not rootView itself. The result is cast to
      // the declared local type, so a view of another class under this ID throws
      // ClassCastException here instead of returning null.
      ImageView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_command;
      TextView inviteCommand = ViewBindings.findChildViewById(rootView, id);
      if (inviteCommand == null) {
        break missingId;
      }

      id = R.id.invite_intro;
      TextView inviteIntro = ViewBindings.findChildViewById(rootView, id);
      if (inviteIntro == null) {
        break missingId;
      }

      id = R.id.invite_save;
      TextView inviteSave = ViewBindings.findChildViewById(rootView, id);
      if (inviteSave == null) {
        break missingId;
      }

      id = R.id.invite_share;
      TextView inviteShare = ViewBindings.findChildViewById(rootView, id);
      if (inviteShare == null) {
        break missingId;
      }

      id = R.id.invite_title;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.invite_wechat;
      TextView inviteWechat = ViewBindings.findChildViewById(rootView, id);
      if (inviteWechat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_share_link;
      TextView llShareLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareLink == null) {
        break missingId;
      }

      id = R.id.ll_share_moments;
      TextView llShareMoments = ViewBindings.findChildViewById(rootView, id);
      if (llShareMoments == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      TextView llShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_qqzone;
      TextView llShareQqzone = ViewBindings.findChildViewById(rootView, id);
      if (llShareQqzone == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      TextView llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogInviteLayoutBinding((ConstraintLayout) rootView, inviteCode, inviteCommand,
          inviteIntro, inviteSave, inviteShare, inviteTitle, inviteWechat, line, llShareLink,
          llShareMoments, llShareQq, llShareQqzone, llShareWechat);
    }
    // getResourceName gives the package:type/entry form of the ID, which makes the exception
    // message identify the layout child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
