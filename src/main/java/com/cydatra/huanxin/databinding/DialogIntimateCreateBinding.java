/*
 * Holds typed, final references to the views of the dialog_intimate_create layout. Callers either
 * inflate the layout and bind it in one step, or call bind on a root already inflated from that
 * layout. Bind resolves all seven children up front, so it either returns a complete binding or
 * throws. A constructed instance therefore never holds a null view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogIntimateCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded; each field
   * is set once to a non-null view.
   */
  private DialogIntimateCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull TextView confirm, @NonNull EditText edittext,
      @NonNull TextView id, @NonNull TextView nickname, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.confirm = confirm;
    this.edittext = edittext;
    this.id = id;
    this.nickname = nickname;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimateCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root, so the root's own
    // layout_* attributes are dropped until a parent applies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimateCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root rather than the
    // parent, and bind searches that root. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_intimate_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimateCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before the lookup, so breaking out on a null leaves
    // id naming the first missing view. For example, if avatar is found but avatar_bg is not, the
    // message ends with the full name of avatar_bg, and the later views are never searched.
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

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a ConstraintLayout.
      return new DialogIntimateCreateBinding((ConstraintLayout) rootView, avatar, avatarBg,
          confirm, edittext, id_, nickname, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
