/*
 * Binds the me_photos_list_item layout, whose RelativeLayout root holds a LinearLayout check_bg,
 * an ImageView check_lock_image and a SimpleDraweeView img. The root is exposed twice, through
 * getRoot and as iconLine. inflate builds the tree and defers to bind, which checks the three
 * children in a fixed order and throws on the first one absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class MePhotosListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkBg;

  @NonNull
  public final ImageView checkLockImage;

  @NonNull
  public final RelativeLayout iconLine;

  @NonNull
  public final SimpleDraweeView img;

  private MePhotosListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout checkBg,
      @NonNull ImageView checkLockImage, @NonNull RelativeLayout iconLine,
      @NonNull SimpleDraweeView img) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.checkLockImage = checkLockImage;
    this.iconLine = iconLine;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePhotosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MePhotosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.me_photos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MePhotosListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_bg;
      // Each lookup writes its id before searching, so at the break id names the view that failed.
      // For example, with check_bg present but check_lock_image absent, the message names
      // check_lock_image and img is never searched.
      LinearLayout checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.check_lock_image;
      ImageView checkLockImage = ViewBindings.findChildViewById(rootView, id);
      if (checkLockImage == null) {
        break missingId;
      }

      // iconLine is the root itself, which findChildViewById would not find among its descendants,
      // so it is cast instead.
      RelativeLayout iconLine = (RelativeLayout) rootView;

      id = R.id.img;
      SimpleDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new MePhotosListItemBinding((RelativeLayout) rootView, checkBg, checkLockImage,
          iconLine, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
