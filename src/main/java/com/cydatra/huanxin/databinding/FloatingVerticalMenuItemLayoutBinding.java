/*
 * Binds floating_vertical_menu_item_layout, whose root is a ShrinkRelativeLayout with one required
 * SimpleDraweeView under the ID imageView. inflate builds the tree and passes its root to bind,
 * which checks for that child before the private constructor runs.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.common.animation.menu.control.ShrinkRelativeLayout;
import com.cydatra.huanxin.R;

public final class FloatingVerticalMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShrinkRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  private FloatingVerticalMenuItemLayoutBinding(@NonNull ShrinkRelativeLayout rootView,
      @NonNull SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShrinkRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root, not parent, which
    // is the view bind expects. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_vertical_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingVerticalMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root that was inflated or supplied is not a
      // ShrinkRelativeLayout.
      return new FloatingVerticalMenuItemLayoutBinding((ShrinkRelativeLayout) rootView, imageView);
    }
    // This line is reached only when imageView is absent. getResourceName turns the int ID back
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
