/*
 * Binds the dynamic_list_three_right layout to typed fields: inflate creates the view tree under
 * an optional parent, then bind looks up each required child by id and hands them all to the
 * private constructor. The views come in three parallel sets, one per numeric suffix (none, 2, 3),
 * and each set holds the same ten kinds of view. A single missing id aborts binding with a
 * NullPointerException naming that id, so an instance exists only once every field has been found.
 * The root and all fields are final, so a binding keeps pointing at the same views for its
 * lifetime.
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

public final class DynamicListThreeRightBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields form three sets told apart by suffix: unsuffixed for the first, 2 for the second
   * and 3 for the third. Each set has one head, avatar, avatar background, avatar text, avatar
   * view, content, cover, photo image, video image and video time view, giving 30 fields besides
   * the root.
   */
  @NonNull
  public final ConstraintLayout headFirst;

  @NonNull
  public final ConstraintLayout headSecond;

  @NonNull
  public final ConstraintLayout headThird;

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

  /**
   * Declared as plain View, unlike its siblings, so callers get only View methods on it without a
   * cast.
   */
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
   * Private, so bind is the only way in; bind calls it only after all 30 lookups returned
   * non-null, which is what makes the NonNull annotations hold.
   */
  private DynamicListThreeRightBinding(@NonNull ConstraintLayout rootView,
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
    // Arguments are positional and many share a type, so two same-typed views passed in swapped
    // order would still compile; the order here must match the call in bind.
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

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static DynamicListThreeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListThreeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit step below, so both paths reach bind the same way.
    View root = inflater.inflate(R.layout.dynamic_list_three_right, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after the optional attach, and its lookups search below root, so the result is
    // the same whether or not root was added to parent.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere; it does no inflating and only looks up the children
   * and wraps them.
   */
  @NonNull
  public static DynamicListThreeRightBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error below.
    int id;
    // Labeled block: success returns from inside it, so control reaches the code after it only
    // through a break, with id holding the missing view's id.
    missingId: {
      id = R.id.head_first;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup, in which case binding fails on head_first.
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

      // Lookups run in this fixed order and stop at the first miss, so later views are never
      // searched once one is absent.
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

      id = R.id.item_video_time3;
      TextView itemVideoTime3 = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTime3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new DynamicListThreeRightBinding((ConstraintLayout) rootView, headFirst, headSecond,
          headThird, itemAvatar, itemAvatar2, itemAvatar3, itemAvatarBg, itemAvatarBg2,
          itemAvatarBg3, itemAvatarText, itemAvatarText2, itemAvatarText3, itemAvatarView,
          itemAvatarView2, itemAvatarView3, itemContent, itemContent2, itemContent3, itemCover,
          itemCover2, itemCover3, itemPhotoImage, itemPhotoImage2, itemPhotoImage3, itemVideoImage,
          itemVideoImage2, itemVideoImage3, itemVideoTime, itemVideoTime2, itemVideoTime3);
    }
    // Turns the id into its full resource name; for example, if item_avatar2 is the first missing
    // view, head_first through item_avatar were found, id still holds R.id.item_avatar2, and the
    // message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
