/*
 * Binds the activity_me_wall layout to three required views (a FrameLayout, a back image and a
 * title text) under a ConstraintLayout root. Either inflate overload builds the tree and passes it
 * to bind, which returns an instance only when every id is found and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityMeWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, reached only from bind once all three views were found, so no field is null.
   */
  private ActivityMeWallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragment,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; addView below runs on
    // request and needs parent non-null then.
    View root = inflater.inflate(R.layout.activity_me_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both fragment and item_title are missing, this first step breaks out and the message
      // names fragment; later ids are not checked.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the bound view is not a ConstraintLayout.
      return new ActivityMeWallBinding((ConstraintLayout) rootView, fragment, itemBack, itemTitle);
    }
    // Converts the id of the failed step into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
