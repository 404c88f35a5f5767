/*
 * Wraps the grid_item_camera layout, whose root is a SquareLayout and which exposes no child
 * views, so the binding holds only that root; inflate builds the tree and bind checks and casts
 * it.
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

public final class GridItemCameraBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  private GridItemCameraBinding(@NonNull SquareLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemCameraBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with the message rootView; any non-null
    // root that is not a SquareLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridItemCameraBinding((SquareLayout) rootView);
  }
}
