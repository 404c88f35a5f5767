/*
 * Gives typed access to the back and search images and the title text of the activity_rank layout.
 * inflate creates the tree and passes its root to bind. bind resolves the three views by ID in
 * order and either returns a binding or throws, naming the first missing one.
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

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView search;

  private ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBack,
      @NonNull TextView itemTitle, @NonNull ImageView search) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root, which bind needs; the optional addView
    // below attaches it instead.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path after the block can name it. With
    // item_back and item_title present but search absent, it ends as R.id.search.
    int id;
    missingId: {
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

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast needs a ConstraintLayout root.
      return new ActivityRankBinding((ConstraintLayout) rootView, itemBack, itemTitle, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
