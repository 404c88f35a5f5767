/*
 * Binds the pull_to_refresh_header_horizontal layout, whose views are inflated straight into a
 * container the caller supplies. inflate requires a parent, adds the layout's views to it, and
 * binds the parent itself, so getRoot returns that container typed as a plain View. bind finds the
 * inner FrameLayout, the image and the progress bar beneath that root. It throws with the resource
 * name of the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

import java.util.Objects;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
  /**
   * The container the layout was inflated into or given to bind, not a view of this layout; typed
   * View because any host view is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: the layout's views must go into an existing parent, so there is no
   * detached variant.
   */
  @NonNull
  public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first so a null parent fails here with the message "parent", before LayoutInflater
    // is called.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views become parent's children;
    // the return value is not kept because it is parent.
    inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
    // Binds parent rather than an inflated view, so the lookups search all of parent's children,
    // including any that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is inner frame, image, then progress bar, which decides which id is reported
      // when several are missing.
      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // rootView is stored uncast, so unlike the other bindings here no ClassCastException is
      // possible at this point.
      return new PullToRefreshHeaderHorizontalBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgress);
    }
    // Example: if fl_inner and the image are present but the progress bar is not, id is
    // R.id.pull_to_refresh_progress and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
