/*
 * Holds typed references to the views of the activity_watch_private_video layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and passes the new
 * root to bind, or a caller hands an existing root straight to bind. bind resolves fourteen child
 * views by id in a fixed order and builds the holder only when every one was found, so each public
 * field is non-null for the object's whole life. The holder keeps no other state, and getRoot
 * returns the same root view that bind cast to RelativeLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityWatchPrivateVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView controlDownloadBtn;

  @NonNull
  public final ImageView downloadProgressBackground;

  @NonNull
  public final ImageView downloadProgressForeground;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final TextView lblVideoFileInfo;

  @NonNull
  public final TextView lblVideoTimes;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout rlSur;

  @NonNull
  public final RelativeLayout topFloat;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final SurfaceView videoView;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWatchPrivateVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull ImageView controlDownloadBtn,
      @NonNull ImageView downloadProgressBackground, @NonNull ImageView downloadProgressForeground,
      @NonNull TextView downloadProgressText, @NonNull LinearLayout layoutDownload,
      @NonNull TextView lblVideoFileInfo, @NonNull TextView lblVideoTimes,
      @NonNull TextView nickname, @NonNull RelativeLayout rlSur, @NonNull RelativeLayout topFloat,
      @NonNull ImageView topLeftBackImg, @NonNull ImageView videoIcon,
      @NonNull SurfaceView videoView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.controlDownloadBtn = controlDownloadBtn;
    this.downloadProgressBackground = downloadProgressBackground;
    this.downloadProgressForeground = downloadProgressForeground;
    this.downloadProgressText = downloadProgressText;
    this.layoutDownload = layoutDownload;
    this.lblVideoFileInfo = lblVideoFileInfo;
    this.lblVideoTimes = lblVideoTimes;
    this.nickname = nickname;
    this.rlSur = rlSur;
    this.topFloat = topFloat;
    this.topLeftBackImg = topLeftBackImg;
    this.videoIcon = videoIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchPrivateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against; use the three-argument form when the root will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchPrivateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the inflater returns the layout root
    // itself rather than the parent; a non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_watch_private_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchPrivateVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so on a break the variable holds the view that was not
    // found; if nickname is absent, id is R.id.nickname when control leaves the block, and the
    // earlier eight views are dropped.
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.control_download_btn;
      ImageView controlDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlDownloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadProgressBackground;
      ImageView downloadProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBackground == null) {
        break missingId;
      }

      id = R.id.downloadProgressForeground;
      ImageView downloadProgressForeground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressForeground == null) {
        break missingId;
      }

      id = R.id.downloadProgressText;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.lblVideoFileInfo;
      TextView lblVideoFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoFileInfo == null) {
        break missingId;
      }

      id = R.id.lblVideoTimes;
      TextView lblVideoTimes = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoTimes == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rlSur;
      RelativeLayout rlSur = ViewBindings.findChildViewById(rootView, id);
      if (rlSur == null) {
        break missingId;
      }

      id = R.id.topFloat;
      RelativeLayout topFloat = ViewBindings.findChildViewById(rootView, id);
      if (topFloat == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast needs the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityWatchPrivateVideoBinding((RelativeLayout) rootView, backBtn,
          controlDownloadBtn, downloadProgressBackground, downloadProgressForeground,
          downloadProgressText, layoutDownload, lblVideoFileInfo, lblVideoTimes, nickname, rlSur,
          topFloat, topLeftBackImg, videoIcon, videoView);
    }
    // Reached only through a break; turns the numeric id into its full resource name,
    // package:type/entry, so the message names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
