/*
 * Binds the loading_layout tree: inflate creates the views and bind gathers the image, the text
 * and the root LinearLayout into final fields. The lookups run image first, then text. The first
 * one that is missing ends the labeled block and is reported by resource name in a
 * NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  /**
   * Holds the same object as the private root, exposed again as a public field.
   */
  @NonNull
  public final LinearLayout linearlayoutLoading;

  @NonNull
  public final TextView textViewLoading;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLoading, @NonNull LinearLayout linearlayoutLoading,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.imageViewLoading = imageViewLoading;
    this.linearlayoutLoading = linearlayoutLoading;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. The view is attached by addView
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageView_loading;
      ImageView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so this field and getRoot() are one object. A
      // root that is not a LinearLayout fails with ClassCastException.
      LinearLayout linearlayoutLoading = (LinearLayout) rootView;

      id = R.id.textView_loading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((LinearLayout) rootView, imageViewLoading, linearlayoutLoading,
          textViewLoading);
    }
    // Names whichever id was assigned last before the break. For example, it is
    // R.id.textView_loading when the image view exists but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
