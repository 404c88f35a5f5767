/*
 * Wraps the include_item_voice_talk_user layout so callers get typed references to its root
 * ConstraintLayout, one ImageView and one plain View instead of looking them up by ID. Both
 * inflate overloads end in bind, which finds each child and either builds the binding or throws,
 * so a returned binding never has a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class IncludeItemVoiceTalkUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemTalkUser1;

  @NonNull
  public final View itemTalkUserBg1;

  private IncludeItemVoiceTalkUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemTalkUser1, @NonNull View itemTalkUserBg1) {
    this.rootView = rootView;
    this.itemTalkUser1 = itemTalkUser1;
    this.itemTalkUserBg1 = itemTalkUserBg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemVoiceTalkUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemVoiceTalkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the parent only supplies layout params and
    // the returned view is always the layout's own root. A true attachToParent needs a non-null
    // parent, because the addView call below runs on it.
    View root = inflater.inflate(R.layout.include_item_voice_talk_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemVoiceTalkUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches below rootView, and the declared type of the local casts the
      // result, so a view with this ID but another class fails here with ClassCastException.
      ImageView itemTalkUser1 = ViewBindings.findChildViewById(rootView, R.id.item_talk_user_1);
      if (itemTalkUser1 == null) {
        id = R.id.item_talk_user_1;
        break missingId;
      }
      View itemTalkUserBg1 = ViewBindings.findChildViewById(rootView, R.id.item_talk_user_bg_1);
      if (itemTalkUserBg1 == null) {
        id = R.id.item_talk_user_bg_1;
        break missingId;
      }
      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new IncludeItemVoiceTalkUserBinding((ConstraintLayout) rootView, itemTalkUser1,
          itemTalkUserBg1);
    }
    // id is read only after a break has set it, so this path always has the ID of the first absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
