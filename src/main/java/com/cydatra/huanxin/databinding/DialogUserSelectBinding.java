/*
 * Holds references to the views of the dialog_user_select layout: a FrameLayout and two text views
 * under a ConstraintLayout root. inflate creates the view tree and hands it to bind. bind finds
 * fragment_container, item_title and item_user_admin in that order and builds the binding only
 * when all three exist; otherwise it throws, naming the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogUserSelectBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUserAdmin;

  private DialogUserSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView itemTitle,
      @NonNull TextView itemUserAdmin) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.itemTitle = itemTitle;
    this.itemUserAdmin = itemUserAdmin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_user_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // If item_user_admin alone is missing, the first two lookups succeed and the error names
    // item_user_admin.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_user_admin;
      TextView itemUserAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAdmin == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root is cast to ConstraintLayout
      // here.
      return new DialogUserSelectBinding((ConstraintLayout) rootView, fragmentContainer, itemTitle,
          itemUserAdmin);
    }
    // Converts the failed id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
