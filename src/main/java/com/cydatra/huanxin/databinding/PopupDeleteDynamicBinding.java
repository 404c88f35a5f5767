/*
 * Binds the popup_delete_dynamic layout: a RelativeLayout root holding one TextView. inflate
 * builds the tree and passes its root to bind. bind looks up the delete text view and fills the
 * root field from the root view itself, without any lookup.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class PopupDeleteDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  /**
   * The same object as rootView, so getRoot() and root refer to one view.
   */
  @NonNull
  public final RelativeLayout root;

  private PopupDeleteDynamicBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.delete = delete;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so inflate returns the RelativeLayout root
    // instead of parent.
    View root = inflater.inflate(R.layout.popup_delete_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup; a miss always produces a message naming delete.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Cast instead of a lookup, so it cannot be null; a root of another type throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new PopupDeleteDynamicBinding((RelativeLayout) rootView, delete, root);
    }
    // Reached only when delete is missing, because the label is left only by that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
