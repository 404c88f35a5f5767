/*
 * Binds the dynamic_list_two layout to typed fields along the same path: inflate builds the view
 * tree, bind looks up each required child by id, and the private constructor stores them. The
 * views form two parallel sets, unsuffixed and suffixed 2, each with the same ten kinds of view.
 * The first id that cannot be found stops binding with a NullPointerException naming it, so no
 * instance exists unless all twenty children were found.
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

public final class DynamicListTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two sets of views: unsuffixed fields belong to the first and fields ending in 2 to the second.
   * Each set has a head, avatar, avatar background, avatar text, avatar view, content, cover,
   * photo image, video image and video time, 20 in all besides the root.
   */
  @NonNull
  public final ConstraintLayout headFirst;

  @NonNull
  public final ConstraintLayout headSecond;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemAvatar2;

  @NonNull
  public final ConstraintLayout itemAvatarBg;

  @NonNull
  public final ConstraintLayout itemAvatarBg2;

  @NonNull
  public final TextView itemAvatarText;

  @NonNull
  public final TextView itemAvatarText2;

  /**
   * Held as plain View, so only View methods are available on it without casting.
   */
  @NonNull
  public final View itemAvatarView;

  @NonNull
  public final View itemAvatarView2;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemContent2;

  @NonNull
  public final ImageView itemCover;

  @NonNull
  public final ImageView itemCover2;

  @NonNull
  public final ImageView itemPhotoImage;

  @NonNull
  public final ImageView itemPhotoImage2;

  @NonNull
  public final ImageView itemVideoImage;

  @NonNull
  public final ImageView itemVideoImage2;

  @NonNull
  public final TextView itemVideoTime;

  @NonNull
  public final TextView itemVideoTime2;

  /**
   * Only bind constructs this, after each of the 20 lookups has succeeded; arguments are
   * positional and many share a type, so their order must match the call in bind.
   */
  private DynamicListTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headFirst, @NonNull ConstraintLayout headSecond,
      @NonNull ImageView itemAvatar, @NonNull ImageView itemAvatar2,
      @NonNull ConstraintLayout itemAvatarBg, @NonNull ConstraintLayout itemAvatarBg2,
      @NonNull TextView itemAvatarText, @NonNull TextView itemAvatarText2,
      @NonNull View itemAvatarView, @NonNull View itemAvatarView2, @NonNull TextView itemContent,
      @NonNull TextView itemContent2, @NonNull ImageView itemCover, @NonNull ImageView itemCover2,
      @NonNull ImageView itemPhotoImage, @NonNull ImageView itemPhotoImage2,
      @NonNull ImageView itemVideoImage, @NonNull ImageView itemVideoImage2,
      @NonNull TextView itemVideoTime, @NonNull TextView itemVideoTime2) {
    this.rootView = rootView;
    this.headFirst = headFirst;
    this.headSecond = headSecond;
    this.itemAvatar = itemAvatar;
    this.itemAvatar2 = itemAvatar2;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarBg2 = itemAvatarBg2;
    this.itemAvatarText = itemAvatarText;
    this.itemAvatarText2 = itemAvatarText2;
    this.itemAvatarView = itemAvatarView;
    this.itemAvatarView2 = itemAvatarView2;
    this.itemContent = itemContent;
    this.itemContent2 = itemContent2;
    this.itemCover = itemCover;
    this.itemCover2 = itemCover2;
    this.itemPhotoImage = itemPhotoImage;
    this.itemPhotoImage2 = itemPhotoImage2;
    this.itemVideoImage = itemVideoImage;
    this.itemVideoImage2 = itemVideoImage2;
    this.itemVideoTime = itemVideoTime;
    this.itemVideoTime2 = itemVideoTime2;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is inflated without a parent's layout
   * params.
   */
  @NonNull
  public static DynamicListTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the real attach, if asked for, happens next as
    // a separate step.
    View root = inflater.inflate(R.layout.dynamic_list_two, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating; it wraps an already built view tree whose root must be a ConstraintLayout
   * holding all twenty ids.
   */
  @NonNull
  public static DynamicListTwoBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error below.
    int id;
    // Control leaves this labeled block either by returning the binding or by a break, and only
    // the break path reaches the error code, with id set to the view that was missing.
    missingId: {
      id = R.id.head_first;
      // Returns null when rootView is not a ViewGroup, since only its children are searched;
      // head_first is then reported missing.
      ConstraintLayout headFirst = ViewBindings.findChildViewById(rootView, id);
      if (headFirst == null) {
        break missingId;
      }

      id = R.id.head_second;
      ConstraintLayout headSecond = ViewBindings.findChildViewById(rootView, id);
      if (headSecond == null) {
        break missingId;
      }

      // Checks run in declaration order and the first null ends them, so only one missing id is
      // ever reported per call.
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar2;
      ImageView itemAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar2 == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      ConstraintLayout itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg2;
      ConstraintLayout itemAvatarBg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg2 == null) {
        break missingId;
      }

      id = R.id.item_avatar_text;
      TextView itemAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarText == null) {
        break missingId;
      }

      id = R.id.item_avatar_text2;
      TextView itemAvatarText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarText2 == null) {
        break missingId;
      }

      id = R.id.item_avatar_view;
      View itemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView == null) {
        break missingId;
      }

      id = R.id.item_avatar_view2;
      View itemAvatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView2 == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_content2;
      TextView itemContent2 = ViewBindings.findChildViewById(rootView, id);
      if (itemContent2 == null) {
        break missingId;
      }

      id = R.id.item_cover;
      ImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_cover2;
      ImageView itemCover2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCover2 == null) {
        break missingId;
      }

      id = R.id.item_photo_image;
      ImageView itemPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage == null) {
        break missingId;
      }

      id = R.id.item_photo_image2;
      ImageView itemPhotoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage2 == null) {
        break missingId;
      }

      id = R.id.item_video_image;
      ImageView itemVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoImage == null) {
        break missingId;
      }

      id = R.id.item_video_image2;
      ImageView itemVideoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoImage2 == null) {
        break missingId;
      }

      id = R.id.item_video_time;
      TextView itemVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTime == null) {
        break missingId;
      }

      id = R.id.item_video_time2;
      TextView itemVideoTime2 = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTime2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type, even though every
      // child was found.
      return new DynamicListTwoBinding((ConstraintLayout) rootView, headFirst, headSecond,
          itemAvatar, itemAvatar2, itemAvatarBg, itemAvatarBg2, itemAvatarText, itemAvatarText2,
          itemAvatarView, itemAvatarView2, itemContent, itemContent2, itemCover, itemCover2,
          itemPhotoImage, itemPhotoImage2, itemVideoImage, itemVideoImage2, itemVideoTime,
          itemVideoTime2);
    }
    // Example: with head_second absent, head_first is found, the block breaks with id equal to
    // R.id.head_second, and the message reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
