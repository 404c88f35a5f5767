/*
 * Binds the item_room_match_select layout. Both inflate overloads inflate it and call bind, which
 * looks up four children in order and throws, naming the first missing ID, or returns a binding
 * holding final references to all four.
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

public final class ItemRoomMatchSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dot;

  /**
   * Declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private ItemRoomMatchSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView dot, @NonNull View line,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dot = dot;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMatchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMatchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value even when a parent is given, while the
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_room_match_select, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMatchSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error code after this block.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRoomMatchSelectBinding((ConstraintLayout) rootView, content, dot, line, title);
    }
    // For example, if only title is missing, content, dot and line are found, id still holds
    // R.id.title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
