/*
 * Wraps the dialog_room_custom layout: a ConstraintLayout root with five TextViews and one plain
 * View. The inflate overloads create the tree and delegate to bind. bind looks up the six children
 * by ID and, only when every one is found, passes them with the cast root to the private
 * constructor. A lookup that returns null ends the search and raises an exception naming that ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSub;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup, and only View
   * methods are reachable through this field.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView title;

  private DialogRoomCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView content, @NonNull TextView contentSub,
      @NonNull View line2, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.contentSub = contentSub;
    this.line2 = line2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and adding to it is left to the attachToParent check.
    View root = inflater.inflate(R.layout.dialog_room_custom, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCustomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, content, content_sub, line2, title; if several are
    // absent, only the first in this order is reported, e.g. with confirm and title both missing,
    // the message names confirm.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_sub;
      TextView contentSub = ViewBindings.findChildViewById(rootView, id);
      if (contentSub == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, which is what lets every field be
      // declared NonNull.
      return new DialogRoomCustomBinding((ConstraintLayout) rootView, cancel, confirm, content,
          contentSub, line2, title);
    }
    // id still holds the ID of the lookup that broke out of the block, so this resolves the name
    // of that single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
