/*
 * Binds the layout_back_top layout, whose RelativeLayout root contains an ImageView found by id.
 * bind needs only that one lookup. The second exposed field is the root itself under another name.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class LayoutBackTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveBackTop;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both, so changes made
   * through one are seen through the other.
   */
  @NonNull
  public final RelativeLayout newErrorRl;

  private LayoutBackTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView liveBackTop,
      @NonNull RelativeLayout newErrorRl) {
    this.rootView = rootView;
    this.liveBackTop = liveBackTop;
    this.newErrorRl = newErrorRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as this layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_back_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackTopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.live_back_top;
      ImageView liveBackTop = ViewBindings.findChildViewById(rootView, id);
      if (liveBackTop == null) {
        break missingId;
      }

      // No id lookup here: findChildViewById searches only below the view it is given, so the root
      // is taken directly by casting it.
      RelativeLayout newErrorRl = (RelativeLayout) rootView;

      return new LayoutBackTopBinding((RelativeLayout) rootView, liveBackTop, newErrorRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
