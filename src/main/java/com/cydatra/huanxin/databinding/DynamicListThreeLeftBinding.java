/*
 * Holds typed references to the views of the dynamic_list_three_left layout: three head containers
 * plus three numbered copies of each of the nine item views that DynamicListOneBinding binds
 * singly. The inflate overloads create the layout and hand its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves all thirty child views in a fixed order. It
 * stops at the first absent one and reports its id in a NullPointerException; otherwise it passes
 * them with the cast root to the private constructor. Instances are immutable once built and share
 * no state.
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

public final class DynamicListThreeLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headFirst;

  @NonNull
  public final ConstraintLayout headSecond;

  @NonNull
  public final ConstraintLayout headThird;

  /**
   * Each item field has siblings suffixed 2 and 3 bound to ids with the same suffix, e.g.
   * itemAvatar2 to item_avatar2. The unsuffixed ones use the very R.id constants
   * DynamicListOneBinding looks up.
   */
  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemAvatar2;

  @NonNull
  public final ImageView itemAvatar3;

  @NonNull
  public final ConstraintLayout itemAvatarBg;

  @NonNull
  public final ConstraintLayout itemAvatarBg2;

  @NonNull
  public final ConstraintLayout itemAvatarBg3;

  @NonNull
  public final TextView itemAvatarText;

  @NonNull
  public final TextView itemAvatarText2;

  @NonNull
  public final TextView itemAvatarText3;

  @NonNull
  public final View itemAvatarView;

  @NonNull
  public final View itemAvatarView2;

  @NonNull
  public final View itemAvatarView3;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemContent2;

  @NonNull
  public final TextView itemContent3;

  @NonNull
  public final ImageView itemCover;

  @NonNull
  public final ImageView itemCover2;

  @NonNull
  public final ImageView itemCover3;

  @NonNull
  public final ImageView itemPhotoImage;

  @NonNull
  public final ImageView itemPhotoImage2;

  @NonNull
  public final ImageView itemPhotoImage3;

  @NonNull
  public final ImageView itemVideoImage;

  @NonNull
  public final ImageView itemVideoImage2;

  @NonNull
  public final ImageView itemVideoImage3;

  @NonNull
  public final TextView itemVideoTime;

  @NonNull
  public final TextView itemVideoTime2;

  @NonNull
  public final TextView itemVideoTime3;

  /**
   * Private, and only called from bind once all thirty lookups have succeeded. Parameter order
   * matches field order, and many neighbouring parameters share a type. A swapped argument in bind
   * would still compile and would bind the wrong view.
   */
  private DynamicListThreeLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headFirst, @NonNull ConstraintLayout headSecond,
      @NonNull ConstraintLayout headThird, @NonNull ImageView itemAvatar,
      @NonNull ImageView itemAvatar2, @NonNull ImageView itemAvatar3,
      @NonNull ConstraintLayout itemAvatarBg, @NonNull ConstraintLayout itemAvatarBg2,
      @NonNull ConstraintLayout itemAvatarBg3, @NonNull TextView itemAvatarText,
      @NonNull TextView itemAvatarText2, @NonNull TextView itemAvatarText3,
      @NonNull View itemAvatarView, @NonNull View itemAvatarView2, @NonNull View itemAvatarView3,
      @NonNull TextView itemContent, @NonNull TextView itemContent2, @NonNull TextView itemContent3,
      @NonNull ImageView itemCover, @NonNull ImageView itemCover2, @NonNull ImageView itemCover3,
      @NonNull ImageView itemPhotoImage, @NonNull ImageView itemPhotoImage2,
      @NonNull ImageView itemPhotoImage3, @NonNull ImageView itemVideoImage,
      @NonNull ImageView itemVideoImage2, @NonNull ImageView itemVideoImage3,
      @NonNull TextView itemVideoTime, @NonNull TextView itemVideoTime2,
      @NonNull TextView itemVideoTime3) {
    this.rootView = rootView;
    this.headFirst = headFirst;
    this.headSecond = headSecond;
    this.headThird = headThird;
    this.itemAvatar = itemAvatar;
    this.itemAvatar2 = itemAvatar2;
    this.itemAvatar3 = itemAvatar3;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarBg2 = itemAvatarBg2;
    this.itemAvatarBg3 = itemAvatarBg3;
    this.itemAvatarText = itemAvatarText;
    this.itemAvatarText2 = itemAvatarText2;
    this.itemAvatarText3 = itemAvatarText3;
    this.itemAvatarView = itemAvatarView;
    this.itemAvatarView2 = itemAvatarView2;
    this.itemAvatarView3 = itemAvatarView3;
    this.itemContent = itemContent;
    this.itemContent2 = itemContent2;
    this.itemContent3 = itemContent3;
    this.itemCover = itemCover;
    this.itemCover2 = itemCover2;
    this.itemCover3 = itemCover3;
    this.itemPhotoImage = itemPhotoImage;
    this.itemPhotoImage2 = itemPhotoImage2;
    this.itemPhotoImage3 = itemPhotoImage3;
    this.itemVideoImage = itemVideoImage;
    this.itemVideoImage2 = itemVideoImage2;
    this.itemVideoImage3 = itemVideoImage3;
    this.itemVideoTime = itemVideoTime;
    this.itemVideoTime2 = itemVideoTime2;
    this.itemVideoTime3 = itemVideoTime3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call: the view a caller adds to a parent when
    // inflate was not asked to attach it.
    return rootView;
  }

  @NonNull
  public static DynamicListThreeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: with a null parent the inflater has no container
    // layout params to apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListThreeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root that bind must receive.
    // When a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.dynamic_list_three_left, parent, false);
    if (attachToParent) {
      // Only runs with attachToParent true, so that case requires a non-null parent. The root is
      // added after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListThreeLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run group by group: heads, avatars, backgrounds, avatar texts, avatar views,
    // contents, covers, photo images, video images, then video times. Each group runs in order 1,
    // 2, 3, so the reported id is the first missing one in that sequence, not in layout order.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id of the
      // view that just came back null.
      id = R.id.head_first;
      ConstraintLayout headFirst = ViewBindings.findChildViewById(rootView, id);
      if (headFirst == null) {
        break missingId;
      }

      id = R.id.head_second;
      ConstraintLayout headSecond = ViewBindings.findChildViewById(rootView, id);
      if (headSecond == null) {
        break missingId;
      }

      id = R.id.head_third;
      ConstraintLayout headThird = ViewBindings.findChildViewById(rootView, id);
      if (headThird == null) {
        break missingId;
      }

      // For example, if all three heads are found but item_avatar is absent, the block exits here
      // and the message names item_avatar. Later views such as item_content3 are never looked up.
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

      id = R.id.item_avatar3;
      ImageView itemAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar3 == null) {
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

      id = R.id.item_avatar_bg3;
      ConstraintLayout itemAvatarBg3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg3 == null) {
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

      id = R.id.item_avatar_text3;
      TextView itemAvatarText3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarText3 == null) {
        break missingId;
      }

      // These three are typed as plain View, so the layout may use any view class for them. The
      // other lookups assign to ImageView, TextView or ConstraintLayout through a generic return,
      // so a view of another class under one of those ids fails with ClassCastException at the
      // assignment.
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

      id = R.id.item_avatar_view3;
      View itemAvatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarView3 == null) {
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

      id = R.id.item_content3;
      TextView itemContent3 = ViewBindings.findChildViewById(rootView, id);
      if (itemContent3 == null) {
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

      id = R.id.item_cover3;
      ImageView itemCover3 = ViewBindings.findChildViewById(rootView, id);
      if (itemCover3 == null) {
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

      id = R.id.item_photo_image3;
      ImageView itemPhotoImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage3 == null) {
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

      id = R.id.item_video_image3;
      ImageView itemVideoImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoImage3 == null) {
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

      // Last lookup. Passing it means every one of the thirty views was found and all thirty
      // locals are definitely assigned for the constructor call.
      id = R.id.item_video_time3;
      TextView itemVideoTime3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTime3 == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found, so a wrong root type
      // surfaces as ClassCastException here, not as the missing-view error.
      return new DynamicListThreeLeftBinding((ConstraintLayout) rootView, headFirst, headSecond,
          headThird, itemAvatar, itemAvatar2, itemAvatar3, itemAvatarBg, itemAvatarBg2,
          itemAvatarBg3, itemAvatarText, itemAvatarText2, itemAvatarText3, itemAvatarView,
          itemAvatarView2, itemAvatarView3, itemContent, itemContent2, itemContent3, itemCover,
          itemCover2, itemCover3, itemPhotoImage, itemPhotoImage2, itemPhotoImage3, itemVideoImage,
          itemVideoImage2, itemVideoImage3, itemVideoTime, itemVideoTime2, itemVideoTime3);
    }
    // Reached only through a break, with id holding the first failing lookup; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch by type must catch that; no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
