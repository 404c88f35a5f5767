/*
 * Wraps the room_pk_invite_view layout in an object whose final fields point straight at its child
 * views, so callers need no repeated findViewById calls. Either inflate overload builds the tree
 * from the layout and hands its root to bind, or a caller passes an already inflated root to bind
 * directly. bind looks up each required id under that root and builds the object only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find. The fields are set
 * once in the private constructor and never change afterwards.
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

public final class RoomPkInviteViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also stored in the public
   * pkInviteLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptClean;

  @NonNull
  public final ImageView avatarClean;

  @NonNull
  public final View avatarCleanBg;

  @NonNull
  public final ConstraintLayout cleanStyle;

  @NonNull
  public final TextView introClean;

  @NonNull
  public final TextView nicknameClean;

  @NonNull
  public final ConstraintLayout normalStyle;

  @NonNull
  public final TextView pkAccept;

  @NonNull
  public final ImageView pkAvatar;

  @NonNull
  public final View pkAvatarBg;

  @NonNull
  public final TextView pkContent;

  @NonNull
  public final ImageView pkInviteBg;

  @NonNull
  public final ImageView pkInviteClose;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout, so
   * this field and getRoot() always return one object.
   */
  @NonNull
  public final ConstraintLayout pkInviteLayout;

  @NonNull
  public final TextView pkName;

  @NonNull
  public final TextView refuseClean;

  @NonNull
  public final ImageView textHudongpk;

  private RoomPkInviteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptClean, @NonNull ImageView avatarClean, @NonNull View avatarCleanBg,
      @NonNull ConstraintLayout cleanStyle, @NonNull TextView introClean,
      @NonNull TextView nicknameClean, @NonNull ConstraintLayout normalStyle,
      @NonNull TextView pkAccept, @NonNull ImageView pkAvatar, @NonNull View pkAvatarBg,
      @NonNull TextView pkContent, @NonNull ImageView pkInviteBg, @NonNull ImageView pkInviteClose,
      @NonNull ConstraintLayout pkInviteLayout, @NonNull TextView pkName,
      @NonNull TextView refuseClean, @NonNull ImageView textHudongpk) {
    this.rootView = rootView;
    this.acceptClean = acceptClean;
    this.avatarClean = avatarClean;
    this.avatarCleanBg = avatarCleanBg;
    this.cleanStyle = cleanStyle;
    this.introClean = introClean;
    this.nicknameClean = nicknameClean;
    this.normalStyle = normalStyle;
    this.pkAccept = pkAccept;
    this.pkAvatar = pkAvatar;
    this.pkAvatarBg = pkAvatarBg;
    this.pkContent = pkContent;
    this.pkInviteBg = pkInviteBg;
    this.pkInviteClose = pkInviteClose;
    this.pkInviteLayout = pkInviteLayout;
    this.pkName = pkName;
    this.refuseClean = refuseClean;
    this.textHudongpk = textHudongpk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment; with a null parent LayoutInflater has no parent
   * LayoutParams to build, so layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static RoomPkInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkInviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams generated from it; attachToRoot is
    // always false here and attaching is done by hand below, so the returned view is the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.room_pk_invite_view, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so true must come with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkInviteViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control leaves
    // the labeled block it still names the missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null; if both pk_name and refuse_clean
    // were absent, only pk_name would be reported.
    missingId: {
      id = R.id.accept_clean;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException instead of the missing-view message.
      TextView acceptClean = ViewBindings.findChildViewById(rootView, id);
      if (acceptClean == null) {
        break missingId;
      }

      id = R.id.avatar_clean;
      ImageView avatarClean = ViewBindings.findChildViewById(rootView, id);
      if (avatarClean == null) {
        break missingId;
      }

      id = R.id.avatar_clean_bg;
      View avatarCleanBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarCleanBg == null) {
        break missingId;
      }

      id = R.id.clean_style;
      ConstraintLayout cleanStyle = ViewBindings.findChildViewById(rootView, id);
      if (cleanStyle == null) {
        break missingId;
      }

      id = R.id.intro_clean;
      TextView introClean = ViewBindings.findChildViewById(rootView, id);
      if (introClean == null) {
        break missingId;
      }

      id = R.id.nickname_clean;
      TextView nicknameClean = ViewBindings.findChildViewById(rootView, id);
      if (nicknameClean == null) {
        break missingId;
      }

      id = R.id.normal_style;
      ConstraintLayout normalStyle = ViewBindings.findChildViewById(rootView, id);
      if (normalStyle == null) {
        break missingId;
      }

      id = R.id.pk_accept;
      TextView pkAccept = ViewBindings.findChildViewById(rootView, id);
      if (pkAccept == null) {
        break missingId;
      }

      id = R.id.pk_avatar;
      ImageView pkAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatar == null) {
        break missingId;
      }

      id = R.id.pk_avatar_bg;
      View pkAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarBg == null) {
        break missingId;
      }

      id = R.id.pk_content;
      TextView pkContent = ViewBindings.findChildViewById(rootView, id);
      if (pkContent == null) {
        break missingId;
      }

      id = R.id.pk_invite_bg;
      ImageView pkInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteBg == null) {
        break missingId;
      }

      id = R.id.pk_invite_close;
      ImageView pkInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteClose == null) {
        break missingId;
      }

      // The outer layout is not looked up: the root passed to bind is reused, so a root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining ids are
      // checked.
      ConstraintLayout pkInviteLayout = (ConstraintLayout) rootView;

      id = R.id.pk_name;
      TextView pkName = ViewBindings.findChildViewById(rootView, id);
      if (pkName == null) {
        break missingId;
      }

      id = R.id.refuse_clean;
      TextView refuseClean = ViewBindings.findChildViewById(rootView, id);
      if (refuseClean == null) {
        break missingId;
      }

      id = R.id.text_hudongpk;
      ImageView textHudongpk = ViewBindings.findChildViewById(rootView, id);
      if (textHudongpk == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private rootView field.
      return new RoomPkInviteViewBinding((ConstraintLayout) rootView, acceptClean, avatarClean,
          avatarCleanBg, cleanStyle, introClean, nicknameClean, normalStyle, pkAccept, pkAvatar,
          pkAvatarBg, pkContent, pkInviteBg, pkInviteClose, pkInviteLayout, pkName, refuseClean,
          textHudongpk);
    }
    // getResourceName gives the full name, for example "com.cydatra.huanxin:id/pk_name", so the
    // message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
