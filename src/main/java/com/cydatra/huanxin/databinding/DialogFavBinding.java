/*
 * Binds dialog_fav, whose root is a RelativeLayout rather than a ConstraintLayout. inflate builds
 * the tree, and bind collects a close ImageView, an LRecyclerView list and a title TextView. The
 * root is exposed twice, through getRoot() and as dialogFavRoot. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class DialogFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogFavClose;

  @NonNull
  public final LRecyclerView dialogFavList;

  /**
   * Same object as rootView. It is taken from the root itself, not found among its children.
   */
  @NonNull
  public final RelativeLayout dialogFavRoot;

  @NonNull
  public final TextView dialogFavTitle;

  private DialogFavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogFavClose,
      @NonNull LRecyclerView dialogFavList, @NonNull RelativeLayout dialogFavRoot,
      @NonNull TextView dialogFavTitle) {
    this.rootView = rootView;
    this.dialogFavClose = dialogFavClose;
    this.dialogFavList = dialogFavList;
    this.dialogFavRoot = dialogFavRoot;
    this.dialogFavTitle = dialogFavTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent. The root joins parent solely through the
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_fav_close;
      ImageView dialogFavClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogFavClose == null) {
        break missingId;
      }

      id = R.id.dialog_fav_list;
      LRecyclerView dialogFavList = ViewBindings.findChildViewById(rootView, id);
      if (dialogFavList == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null. A root that is not a RelativeLayout
      // throws ClassCastException here, before the title lookup runs, so that failure takes
      // precedence over a missing dialog_fav_title.
      RelativeLayout dialogFavRoot = (RelativeLayout) rootView;

      id = R.id.dialog_fav_title;
      TextView dialogFavTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFavTitle == null) {
        break missingId;
      }

      return new DialogFavBinding((RelativeLayout) rootView, dialogFavClose, dialogFavList,
          dialogFavRoot, dialogFavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
