/*
 * Gives typed access to the views of the activity_image_edit_multi layout. It holds two
 * RecyclerViews, filter and rvRender, plus text, title and container views. Either inflate
 * overload builds the tree and passes the root to bind, which checks eight ids in a fixed order
 * and throws on the first missing view. A returned binding therefore always has all of its fields
 * set. The FrameLayout root is what getRoot returns, and it is what callers pass to setContentView
 * or to a parent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityImageEditMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionBarCancel;

  @NonNull
  public final RecyclerView filter;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RecyclerView rvRender;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFilterLabel;

  private ActivityImageEditMultiBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionBarCancel, @NonNull RecyclerView filter,
      @NonNull TextView nextButtonTextView, @NonNull FrameLayout previewContainer,
      @NonNull LinearLayout rlTitle, @NonNull RecyclerView rvRender, @NonNull TextView title,
      @NonNull TextView tvFilterLabel) {
    this.rootView = rootView;
    this.actionBarCancel = actionBarCancel;
    this.filter = filter;
    this.nextButtonTextView = nextButtonTextView;
    this.previewContainer = previewContainer;
    this.rlTitle = rlTitle;
    this.rvRender = rvRender;
    this.title = title;
    this.tvFilterLabel = tvFilterLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the caller's flag is honoured by an explicit
    // addView afterwards. This makes the value passed to bind the layout root. A parent must be
    // supplied when the flag is true.
    View root = inflater.inflate(R.layout.activity_image_edit_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditMultiBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each lookup writes id first, so whatever step breaks out leaves id holding that step's id.
    // Example: if rv_render is the first missing view, the five views before it are found, id
    // equals R.id.rv_render at the throw, and title and tv_filter_label are never searched.
    missingId: {
      id = R.id.action_bar_cancel;
      TextView actionBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCancel == null) {
        break missingId;
      }

      id = R.id.filter;
      RecyclerView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.next_button_text_view;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_render;
      RecyclerView rvRender = ViewBindings.findChildViewById(rootView, id);
      if (rvRender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_filter_label;
      TextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. Otherwise a
      // ClassCastException is thrown here rather than the missing-view error.
      return new ActivityImageEditMultiBinding((FrameLayout) rootView, actionBarCancel, filter,
          nextButtonTextView, previewContainer, rlTitle, rvRender, title, tvFilterLabel);
    }
    // Reached only through a break. getResourceName converts the stored int id into its
    // package:type/entry name, so the message can say which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
