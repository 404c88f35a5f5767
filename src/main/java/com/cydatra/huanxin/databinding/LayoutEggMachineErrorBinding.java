/*
 * Inflates or wraps the layout_egg_machine_error view tree and keeps its required children in
 * final fields, so callers need no lookups of their own. Both inflate overloads end in bind. bind
 * checks the children in turn and builds the holder only when all of them are found; an absent one
 * ends it with a NullPointerException naming that id. newErrorRl is the root RelativeLayout
 * itself, not a separate child.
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

public final class LayoutEggMachineErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newErrorImage;

  @NonNull
  public final RelativeLayout newErrorLl;

  @NonNull
  public final TextView newErrorNodata;

  /**
   * Same object as the private root, set from a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout newErrorRl;

  @NonNull
  public final TextView newErrorTv;

  private LayoutEggMachineErrorBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutEggMachineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEggMachineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own root instead of the parent,
    // and the parent only supplies layout params. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_egg_machine_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEggMachineErrorBinding bind(@NonNull View rootView) {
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

      // No lookup happens here, so id keeps R.id.new_error_nodata. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-id error.
      RelativeLayout newErrorRl = (RelativeLayout) rootView;

      id = R.id.new_error_tv;
      TextView newErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (newErrorTv == null) {
        break missingId;
      }

      return new LayoutEggMachineErrorBinding((RelativeLayout) rootView, newErrorImage, newErrorLl,
          newErrorNodata, newErrorRl, newErrorTv);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // new_error_image is found but new_error_ll is not, the message names new_error_ll even when
    // later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
