/*
 * Gives typed access to the views of the activity_image_edit layout, so callers don't need
 * findViewById or casts. inflate builds the tree from the layout resource and passes the root to
 * bind. bind resolves eight required views in order: TextViews, a RecyclerView, a FrameLayout, a
 * LinearLayout and a GPUImageTextureLayout. It either returns a fully filled binding or throws for
 * the first absent id. The FrameLayout root stays available through getRoot.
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

import com.pelvonor.chat.modules.imagepicker.filter.view.GPUImageTextureLayout;
import com.cydatra.huanxin.R;

/**
 * Only bind creates instances, through the private constructor, and only after every lookup has
 * succeeded, so each public field is set once and is never null.
 */
public final class ActivityImageEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionBarCancel;

  @NonNull
  public final GPUImageTextureLayout draftImageView;

  @NonNull
  public final RecyclerView filter;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFilterLabel;

  private ActivityImageEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionBarCancel, @NonNull GPUImageTextureLayout draftImageView,
      @NonNull RecyclerView filter, @NonNull TextView nextButtonTextView,
      @NonNull FrameLayout previewContainer, @NonNull LinearLayout rlTitle,
      @NonNull TextView title, @NonNull TextView tvFilterLabel) {
    this.rootView = rootView;
    this.actionBarCancel = actionBarCancel;
    this.draftImageView = draftImageView;
    this.filter = filter;
    this.nextButtonTextView = nextButtonTextView;
    this.previewContainer = previewContainer;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tvFilterLabel = tvFilterLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The root view therefore has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately lets the returned
    // root be the layout's own root, not the parent. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The order of assignments matters: id always holds the id of the current lookup, so a break
    // leaves it naming the missing view. If filter is absent, id is R.id.filter when control
    // reaches the throw, and the checks for the five views after it never run.
    missingId: {
      id = R.id.action_bar_cancel;
      TextView actionBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCancel == null) {
        break missingId;
      }

      id = R.id.draft_image_view;
      GPUImageTextureLayout draftImageView = ViewBindings.findChildViewById(rootView, id);
      if (draftImageView == null) {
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

      // The root must be a FrameLayout for this cast to succeed. A layout whose root is another
      // type throws ClassCastException even though all eight children were found.
      return new ActivityImageEditBinding((FrameLayout) rootView, actionBarCancel, draftImageView,
          filter, nextButtonTextView, previewContainer, rlTitle, title, tvFilterLabel);
    }
    // Only a break reaches this point. getResourceName maps the numeric id to its
    // package:type/entry name, so the NullPointerException message says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
