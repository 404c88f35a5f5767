/*
 * Binds the voice_room_motion_view_layout layout, a RelativeLayout root with one required
 * SimpleDraweeView child, to final fields. inflate builds the tree and passes the root to bind,
 * which either returns the holder or throws a NullPointerException when sdv_motion_webp is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class VoiceRoomMotionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child bind requires; other views in the layout, if any, are not bound.
   */
  @NonNull
  public final SimpleDraweeView sdvMotionWebp;

  private VoiceRoomMotionViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvMotionWebp) {
    this.rootView = rootView;
    this.sdvMotionWebp = sdvMotionWebp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root without a cast, since the return type is narrowed from View.
    return rootView;
  }

  @NonNull
  public static VoiceRoomMotionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomMotionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; addView runs on it only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.voice_room_motion_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomMotionViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view found at this id that is not a SimpleDraweeView or a subclass throws
      // ClassCastException on assignment.
      id = R.id.sdv_motion_webp;
      SimpleDraweeView sdvMotionWebp = ViewBindings.findChildViewById(rootView, id);
      if (sdvMotionWebp == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new VoiceRoomMotionViewLayoutBinding((RelativeLayout) rootView, sdvMotionWebp);
    }
    // With a single lookup, id here is always R.id.sdv_motion_webp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
