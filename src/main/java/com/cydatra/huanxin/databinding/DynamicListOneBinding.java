/*
 * Wraps the views of the dynamic_list_one layout so callers reach them through typed fields
 * instead of repeated id lookups. Either inflate overload creates the layout and passes its root
 * to bind, or a caller passes an already inflated root straight to bind. bind looks up all nine
 * child views by id, fails fast on the first absent one, and only then builds the holder.
 * Instances share no state, and every field is fixed at construction.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DynamicListOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ConstraintLayout itemAvatarBg;

  @NonNull
  public final TextView itemAvatarText;

  @NonNull
  public final View itemAvatarView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemCover;

  @NonNull
  public final ImageView itemPhotoImage;

  @NonNull
  public final ImageView itemVideoImage;

  @NonNull
  public final TextView itemVideoTime;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private DynamicListOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull ConstraintLayout itemAvatarBg, @NonNull TextView itemAvatarText,
      @NonNull View itemAvatarView, @NonNull TextView itemContent, @NonNull ImageView itemCover,
      @NonNull ImageView itemPhotoImage, @NonNull ImageView itemVideoImage,
      @NonNull TextView itemVideoTime) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarText = itemAvatarText;
    this.itemAvatarView = itemAvatarView;
    this.itemContent = itemContent;
    this.itemCover = itemCover;
    this.itemPhotoImage = itemPhotoImage;
    this.itemVideoImage = itemVideoImage;
    this.itemVideoTime = itemVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root itself rather than the parent. The later
    // addView does the attaching.
    View root = inflater.inflate(R.layout.dynamic_list_one, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      ConstraintLayout itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_avatar_text;
      TextView itemAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarText == null) {
        break missingId;
      }

      id = R.id.item_avatar_view;
      View itemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_cover;
      ImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_photo_image;
      ImageView itemPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage == null) {
        break missingId;
      }

      id = R.id.item_video_image;
      ImageView itemVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoImage == null) {
        break missingId;
      }

      id = R.id.item_video_time;
      TextView itemVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTime == null) {
        break missingId;
      }

      return new DynamicListOneBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemAvatarText, itemAvatarView, itemContent, itemCover, itemPhotoImage, itemVideoImage,
          itemVideoTime);
    }
    // Turns the numeric id left by the last assignment into its resource name for the message. For
    // example, a missing item_cover reports that name even though item_avatar through item_content
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
