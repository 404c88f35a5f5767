/*
 * Binds the image_grid_item_2 layout, a SquareLayout root holding seven children: a thumbnail, a
 * SuperCheckBox with its FrameLayout panel, a plain View under the selector id, a serial number
 * text, and a video duration text and icon. inflate builds the tree, and bind fetches those
 * children in declaration order. It stops at the first one absent and reports its resource name in
 * a NullPointerException. Callers therefore receive either a binding with every field set or an
 * exception, never a partial binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renredex.imagepicker.widget.SuperCheckBox;
import com.pelvonor.chat.customview.SquareLayout;
import com.cydatra.huanxin.R;

public final class ImageGridItem2Binding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final SuperCheckBox ivThumbCheck;

  /**
   * Held as a plain View, so the layout may use any view class under the selector id.
   */
  @NonNull
  public final View selector;

  @NonNull
  public final FrameLayout thumbCheckPanel;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private, so every instance passes through bind's null checks before its eight references are
   * stored.
   */
  private ImageGridItem2Binding(@NonNull SquareLayout rootView, @NonNull ImageView ivThumb,
      @NonNull SuperCheckBox ivThumbCheck, @NonNull View selector,
      @NonNull FrameLayout thumbCheckPanel, @NonNull TextView tvSerialNumber,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivThumbCheck = ivThumbCheck;
    this.selector = selector;
    this.thumbCheckPanel = thumbCheckPanel;
    this.tvSerialNumber = tvSerialNumber;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The addView below attaches when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_grid_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumb_check;
      // The result is cast to SuperCheckBox at assignment, so a different view class under this id
      // throws ClassCastException instead of being reported as missing.
      SuperCheckBox ivThumbCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbCheck == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.thumb_check_panel;
      FrameLayout thumbCheckPanel = ViewBindings.findChildViewById(rootView, id);
      if (thumbCheckPanel == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // If, for example, iv_thumb through tv_serial_number are found but video_duration is not,
      // control never reaches here and the message names video_duration.
      return new ImageGridItem2Binding((SquareLayout) rootView, ivThumb, ivThumbCheck, selector,
          thumbCheckPanel, tvSerialNumber, videoDuration, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
