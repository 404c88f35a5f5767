/*
 * Holds typed references to the view_float_calling layout: a ConstraintLayout root containing an
 * avatar image with a background view, nickname and intro texts, a gender image, receive and
 * refuse images, and a nested ConstraintLayout with id top. inflate creates the tree detached,
 * adds it to a parent on request, and then calls bind. bind resolves all eight children in field
 * order and throws NullPointerException with the resource name of the first one absent.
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

public final class ViewFloatCallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView receive;

  @NonNull
  public final ImageView refuse;

  /**
   * A nested ConstraintLayout located by id, separate from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ImageView userGender;

  private ViewFloatCallingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull TextView intro, @NonNull TextView nickname,
      @NonNull ImageView receive, @NonNull ImageView refuse, @NonNull ConstraintLayout top,
      @NonNull ImageView userGender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.intro = intro;
    this.nickname = nickname;
    this.receive = receive;
    this.refuse = refuse;
    this.top = top;
    this.userGender = userGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout parameters come from the parent; a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_float_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatCallingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break always leaves the id that was just searched
    // for. If avatar_bg alone were missing, avatar would be found, the break would fire with id at
    // avatar_bg, and the message would name it.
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

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.receive;
      ImageView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.refuse;
      ImageView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.top;
      // findChildViewById returns a generic type, so a view with id top that is not a
      // ConstraintLayout raises ClassCastException here rather than the missing-id exception.
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root itself must be a ConstraintLayout.
      return new ViewFloatCallingBinding((ConstraintLayout) rootView, avatar, avatarBg, intro,
          nickname, receive, refuse, top, userGender);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
