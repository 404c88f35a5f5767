/*
 * Gives typed access to the views of the activity_image_picker layout, the largest layout bound
 * here. It holds nineteen required views, among them a SurfaceView, a UCropView, a RecyclerView
 * grid and several ImageView and TextView controls. inflate produces the tree and bind resolves
 * every id in a fixed order, throwing for the first one that is absent. As a result, a binding
 * never exists with some views found and others missing. getRoot returns the FrameLayout root,
 * which is the view callers attach or set as content.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.UCropView;
import com.cydatra.huanxin.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls after all
 * nineteen null checks pass. A caller can therefore use any field directly without testing it for
 * null.
 */
public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The order of these fields follows the argument order of the constructor. When adding a view,
   * its field, constructor parameter, assignment, lookup and constructor call in bind must all be
   * added in step.
   */
  @NonNull
  public final TextView actionBarCancel;

  @NonNull
  public final TextView btnCamera;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final ImageView btnTakePicture;

  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final TextView completeCount;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final FrameLayout mediaPickerContainer;

  @NonNull
  public final RecyclerView mediaPickerGridView;

  @NonNull
  public final LinearLayout mediaTabBar;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView title;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final ImageView videoImage;

  private ActivityImagePickerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionBarCancel, @NonNull TextView btnCamera, @NonNull TextView btnImage,
      @NonNull ImageView btnSwitchCamera, @NonNull ImageView btnTakePicture,
      @NonNull ImageView btnZoom, @NonNull TextView completeCount, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llImage, @NonNull FrameLayout mediaPickerContainer,
      @NonNull RecyclerView mediaPickerGridView, @NonNull LinearLayout mediaTabBar,
      @NonNull TextView nextButtonTextView, @NonNull FrameLayout previewContainer,
      @NonNull LinearLayout rlTitle, @NonNull SurfaceView surfaceView, @NonNull TextView title,
      @NonNull UCropView ucrop, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.actionBarCancel = actionBarCancel;
    this.btnCamera = btnCamera;
    this.btnImage = btnImage;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePicture = btnTakePicture;
    this.btnZoom = btnZoom;
    this.completeCount = completeCount;
    this.llCamera = llCamera;
    this.llImage = llImage;
    this.mediaPickerContainer = mediaPickerContainer;
    this.mediaPickerGridView = mediaPickerGridView;
    this.mediaTabBar = mediaTabBar;
    this.nextButtonTextView = nextButtonTextView;
    this.previewContainer = previewContainer;
    this.rlTitle = rlTitle;
    this.surfaceView = surfaceView;
    this.title = title;
    this.ucrop = ucrop;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is always deferred to the addView on the
    // next lines. This keeps the inflated layout root as the value given to bind. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run top to bottom, each setting id before searching, so the first missing view
    // decides the message. For example, if media_picker_grid_view is missing, the ten lookups
    // before it succeed, id holds R.id.media_picker_grid_view at the break, and the eight views
    // after it are never looked up. Reordering these steps changes which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.action_bar_cancel;
      TextView actionBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCancel == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      TextView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_image;
      TextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      ImageView btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btn_zoom;
      ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.complete_count;
      TextView completeCount = ViewBindings.findChildViewById(rootView, id);
      if (completeCount == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.media_picker_container;
      FrameLayout mediaPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerContainer == null) {
        break missingId;
      }

      id = R.id.media_picker_grid_view;
      RecyclerView mediaPickerGridView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerGridView == null) {
        break missingId;
      }

      id = R.id.media_tab_bar;
      LinearLayout mediaTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaTabBar == null) {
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

      // The SurfaceView must be one of rootView's children. findChildViewById searches beneath the
      // root, not the root itself.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // All nineteen views are non-null at this point. The cast additionally requires the layout
      // root to be a FrameLayout, or a ClassCastException is thrown instead of a binding.
      return new ActivityImagePickerBinding((FrameLayout) rootView, actionBarCancel, btnCamera,
          btnImage, btnSwitchCamera, btnTakePicture, btnZoom, completeCount, llCamera, llImage,
          mediaPickerContainer, mediaPickerGridView, mediaTabBar, nextButtonTextView,
          previewContainer, rlTitle, surfaceView, title, ucrop, videoImage);
    }
    // Only a break reaches here. getResourceName maps the int id recorded by the last step to its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
