/*
 * Binds the capture_video_activity layout, whose root is a RelativeLayout, to typed fields for its
 * child views, among them a SurfaceView, a ProgressBar and several ImageView and TextView
 * children. The inflate overloads create the view tree and pass it to bind. bind looks up each id
 * in turn and builds the object only when none is missing. If a lookup fails, bind stops there and
 * throws with the resource name of that id. The fields are final and set once, so inflating the
 * layout again needs a new binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.cydatra.huanxin.R;

public final class CaptureVideoActivityBinding implements ViewBinding {
  /**
   * The exact view given to bind, typed as RelativeLayout; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Also a RelativeLayout, but found by id below the root, so it is a different object from
   * rootView.
   */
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

  @NonNull
  public final View vTypeCameraLine;

  @NonNull
  public final View vTypeLocalLine;

  @NonNull
  public final SurfaceView videoView;

  @NonNull
  public final ImageView yesBtn;

  /**
   * Only bind calls this, after confirming that every argument is non-null, so the constructor
   * stores the arguments without checking.
   */
  private CaptureVideoActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView deleteBtn, @NonNull ImageView ivBeauty,
      @NonNull LinearLayout linearControl, @NonNull LinearLayout linearType,
      @NonNull ProgressBar progress, @NonNull ImageView recordBtn, @NonNull TextView recordTimes,
      @NonNull RelativeLayout rl, @NonNull ImageView switchCameras, @NonNull TextView tvTypeCamera,
      @NonNull TextView tvTypeLocal, @NonNull TextView tvv, @NonNull View vTypeCameraLine,
      @NonNull View vTypeLocalLine, @NonNull SurfaceView videoView, @NonNull ImageView yesBtn) {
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

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The result is
   * unattached, and its root layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static CaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, which keeps the returned view the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.capture_video_activity, parent, false);
    // parent must be non-null when attachToParent is true; the Nullable annotation holds only when
    // the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from any source as long as it contains every required id. For example, a tree
   * lacking record_btn fails with that name even if later ids such as yes_btn are also missing,
   * because the lookups stop at the first miss.
   */
  @NonNull
  public static CaptureVideoActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Each step assigns id first, so a break leaves id holding the missing one.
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
      // Like the other lookups, the result is cast on assignment, so a view with this id but of
      // another type throws ClassCastException.
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      ImageView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The cast of the root assumes a RelativeLayout at the top of the layout; any other root
      // class fails here with ClassCastException.
      return new CaptureVideoActivityBinding((RelativeLayout) rootView, backBtn, deleteBtn,
          ivBeauty, linearControl, linearType, progress, recordBtn, recordTimes, rl, switchCameras,
          tvTypeCamera, tvTypeLocal, tvv, vTypeCameraLine, vTypeLocalLine, videoView, yesBtn);
    }
    // Only a break reaches here. The name comes from the root view's resources, so it reads like
    // package:id/entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
