/*
 * Connects the beauty_capture_video_activity layout to code through seventeen typed view fields
 * under a RelativeLayout root, among them a TXCloudVideoView, a ProgressBar and two plain View
 * elements. inflate builds the layout, optionally adds it to a parent and passes the root to bind.
 * bind checks the ids one after another in declaration order and creates the immutable holder only
 * when every lookup succeeded, so no field is ever null once an instance exists. A missing view
 * ends binding with a NullPointerException that names the layout id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cydatra.huanxin.R;

public final class BeautyCaptureVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backBtn here is an ImageView, while the watch-video binding looks up the same id as a
   * LinearLayout; each layout decides the type, and bind's assignment fails if the element does
   * not match.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final LinearLayout linearControl;

  @NonNull
  public final LinearLayout linearType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final TextView recordTimes;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView switchCameras;

  @NonNull
  public final TextView tvTypeCamera;

  @NonNull
  public final TextView tvTypeLocal;

  @NonNull
  public final TextView tvv;

  /**
   * Declared as plain View, so any element with this id satisfies the lookup without type
   * narrowing; the same holds for vTypeLocalLine.
   */
  @NonNull
  public final View vTypeCameraLine;

  @NonNull
  public final View vTypeLocalLine;

  /**
   * Typed as TXCloudVideoView, so the element with id videoView in this layout must be that class,
   * unlike the SurfaceView under the same id in the watch-video binding.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ImageView yesBtn;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private BeautyCaptureVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView deleteBtn, @NonNull ImageView ivBeauty,
      @NonNull LinearLayout linearControl, @NonNull LinearLayout linearType,
      @NonNull ProgressBar progress, @NonNull ImageView recordBtn, @NonNull TextView recordTimes,
      @NonNull RelativeLayout rl, @NonNull ImageView switchCameras, @NonNull TextView tvTypeCamera,
      @NonNull TextView tvTypeLocal, @NonNull TextView tvv, @NonNull View vTypeCameraLine,
      @NonNull View vTypeLocalLine, @NonNull TXCloudVideoView videoView,
      @NonNull ImageView yesBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deleteBtn = deleteBtn;
    this.ivBeauty = ivBeauty;
    this.linearControl = linearControl;
    this.linearType = linearType;
    this.progress = progress;
    this.recordBtn = recordBtn;
    this.recordTimes = recordTimes;
    this.rl = rl;
    this.switchCameras = switchCameras;
    this.tvTypeCamera = tvTypeCamera;
    this.tvTypeLocal = tvTypeLocal;
    this.tvv = tvv;
    this.vTypeCameraLine = vTypeCameraLine;
    this.vTypeLocalLine = vTypeLocalLine;
    this.videoView = videoView;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyCaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyCaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beauty_capture_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyCaptureVideoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each of the seventeen lookups, so a break leaves it on the first
    // missing view; if tvv is absent, the twelve views found before it are discarded and id is
    // R.id.tvv.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.linear_control;
      LinearLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.linear_type;
      LinearLayout linearType = ViewBindings.findChildViewById(rootView, id);
      if (linearType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_times;
      TextView recordTimes = ViewBindings.findChildViewById(rootView, id);
      if (recordTimes == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.switch_cameras;
      ImageView switchCameras = ViewBindings.findChildViewById(rootView, id);
      if (switchCameras == null) {
        break missingId;
      }

      id = R.id.tv_type_camera;
      TextView tvTypeCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCamera == null) {
        break missingId;
      }

      id = R.id.tv_type_local;
      TextView tvTypeLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLocal == null) {
        break missingId;
      }

      id = R.id.tvv;
      TextView tvv = ViewBindings.findChildViewById(rootView, id);
      if (tvv == null) {
        break missingId;
      }

      id = R.id.v_type_camera_line;
      View vTypeCameraLine = ViewBindings.findChildViewById(rootView, id);
      if (vTypeCameraLine == null) {
        break missingId;
      }

      id = R.id.v_type_local_line;
      View vTypeLocalLine = ViewBindings.findChildViewById(rootView, id);
      if (vTypeLocalLine == null) {
        break missingId;
      }

      id = R.id.videoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      ImageView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the cast needs the root to be a
      // RelativeLayout, and rl is a separate RelativeLayout beneath it.
      return new BeautyCaptureVideoActivityBinding((RelativeLayout) rootView, backBtn, deleteBtn,
          ivBeauty, linearControl, linearType, progress, recordBtn, recordTimes, rl, switchCameras,
          tvTypeCamera, tvTypeLocal, tvv, vTypeCameraLine, vTypeLocalLine, videoView, yesBtn);
    }
    // Only reached through a break; getResourceName gives package:type/entry for the failed id,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
