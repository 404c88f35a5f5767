/*
 * Binds the me_video_list_item layout: a RelativeLayout root, also exposed as iconLine, whose
 * children check_bg, img, jz_video and rl_video are held as typed fields. The inflate overloads
 * create the tree and pass it to bind. bind resolves the four children in that order and builds
 * the holder only when all are present. The first absent child stops the search, and its resource
 * name goes into a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.cydatra.huanxin.R;

public final class MeVideoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkBg;

  @NonNull
  public final RelativeLayout iconLine;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final MyVideo jzVideo;

  @NonNull
  public final LinearLayout rlVideo;

  private MeVideoListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout checkBg,
      @NonNull RelativeLayout iconLine, @NonNull SimpleDraweeView img, @NonNull MyVideo jzVideo,
      @NonNull LinearLayout rlVideo) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.iconLine = iconLine;
    this.img = img;
    this.jzVideo = jzVideo;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is governed only by attachToParent; parent must
    // be non-null when that flag is true.
    View root = inflater.inflate(R.layout.me_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeVideoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_bg;
      LinearLayout checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      // iconLine is the root and cannot be found by findChildViewById, which searches only
      // descendants, so it is cast before the remaining lookups.
      RelativeLayout iconLine = (RelativeLayout) rootView;

      id = R.id.img;
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // The assignment fixes MyVideo as the result type, so a view with this id but of another
      // class fails with ClassCastException rather than returning null.
      MyVideo jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.rl_video;
      LinearLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      return new MeVideoListItemBinding((RelativeLayout) rootView, checkBg, iconLine, img, jzVideo,
          rlVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
