/*
 * Inflates or wraps the layout_new_error tree and holds its RelativeLayout root plus four checked
 * children in final fields. Each inflate path ends in bind. bind looks up the image, the inner
 * RelativeLayout and two TextViews by id and throws a NullPointerException for the first one
 * absent. newErrorRl is filled from the root itself, so it and getRoot return the same view.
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

import com.cydatra.huanxin.R;

public final class LayoutNewErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newErrorImage;

  @NonNull
  public final RelativeLayout newErrorLl;

  @NonNull
  public final TextView newErrorNodata;

  /**
   * Refers to the root, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout newErrorRl;

  @NonNull
  public final TextView newErrorTv;

  private LayoutNewErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newErrorImage, @NonNull RelativeLayout newErrorLl,
      @NonNull TextView newErrorNodata, @NonNull RelativeLayout newErrorRl,
      @NonNull TextView newErrorTv) {
    this.rootView = rootView;
    this.newErrorImage = newErrorImage;
    this.newErrorLl = newErrorLl;
    this.newErrorNodata = newErrorNodata;
    this.newErrorRl = newErrorRl;
    this.newErrorTv = newErrorTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no attaching and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns this layout's root rather than the parent, which bind
    // relies on. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_new_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.new_error_image;
      ImageView newErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (newErrorImage == null) {
        break missingId;
      }

      id = R.id.new_error_ll;
      RelativeLayout newErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (newErrorLl == null) {
        break missingId;
      }

      id = R.id.new_error_nodata;
      TextView newErrorNodata = ViewBindings.findChildViewById(rootView, id);
      if (newErrorNodata == null) {
        break missingId;
      }

      // Needs no null check because the root exists. id still holds R.id.new_error_nodata, and a
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout newErrorRl = (RelativeLayout) rootView;

      id = R.id.new_error_tv;
      TextView newErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (newErrorTv == null) {
        break missingId;
      }

      return new LayoutNewErrorBinding((RelativeLayout) rootView, newErrorImage, newErrorLl,
          newErrorNodata, newErrorRl, newErrorTv);
    }
    // Only reached by break. If new_error_image, new_error_ll and new_error_nodata are found but
    // new_error_tv is not, id equals R.id.new_error_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
