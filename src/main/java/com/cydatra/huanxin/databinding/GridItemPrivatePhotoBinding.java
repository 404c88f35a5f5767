/*
 * Holds the SquareLayout root of the grid_item_private_photo layout and nothing else, since no
 * child views are bound; the inflate overloads create the tree, and bind validates the root before
 * wrapping it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.customview.SquareLayout;
import com.cydatra.huanxin.R;

public final class GridItemPrivatePhotoBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  private GridItemPrivatePhotoBinding(@NonNull SquareLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params without attaching
    // it. The addView below attaches only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.grid_item_private_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPrivatePhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridItemPrivatePhotoBinding((SquareLayout) rootView);
  }
}
