/*
 * Binds the views of the dynamic_list_item layout, a LinearLayout root with forty-three required
 * descendants, to public final fields. inflate builds the tree with attachment always off, adds it
 * to a parent only on request, and passes it to bind. bind looks the children up one at a time in
 * a fixed order and keeps the id of the current lookup. On the first absent view it leaves the
 * labelled block and throws NullPointerException naming that resource. The private constructor
 * runs only when every lookup succeeds, so a returned binding has no null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.cydatra.huanxin.R;

public final class DynamicListItemBinding implements ViewBinding {
  /**
   * This is the root bind received, cast to LinearLayout. Unlike the child fields it is private
   * and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The guideline is found by id like every other child, so a layout without a view of this id
   * cannot be bound at all.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The three numbered comment TextViews are separate required ids. bind checks them in the order
   * 1, 2, 3, so the lowest missing number is the one reported.
   */
  @NonNull
  public final TextView homepageDynamicCommentContent1;

  @NonNull
  public final TextView homepageDynamicCommentContent2;

  @NonNull
  public final TextView homepageDynamicCommentContent3;

  @NonNull
  public final LinearLayout homepageDynamicCommentLayout;

  @NonNull
  public final TextView homepageDynamicContent;

  @NonNull
  public final ImageView homepageDynamicFav;

  /**
   * Each numbered avatar is a Fresco SimpleDraweeView. bind's generic lookup casts to that type at
   * assignment, so a view of another class under the same id throws ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView homepageDynamicFavAvatar1;

  @NonNull
  public final SimpleDraweeView homepageDynamicFavAvatar2;

  @NonNull
  public final SimpleDraweeView homepageDynamicFavAvatar3;

  @NonNull
  public final TextView homepageDynamicLike;

  @NonNull
  public final ImageView homepageDynamicMsg;

  @NonNull
  public final RecyclerView homepageDynamicPhotoPointDisplay;

  @NonNull
  public final TextView homepageDynamicRecommentCount;

  @NonNull
  public final TextView homepageDynamicRecommentMore;

  @NonNull
  public final TextView homepageDynamicTextNoFav;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * This field is declared as plain View, so any view class under item_avatar_bg satisfies bind.
   * itemLivingBg below is typed the same way.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final SimpleDraweeView itemLike;

  @NonNull
  public final SimpleDraweeView itemLivingAni;

  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  @NonNull
  public final LinearLayout itemLivingLayout;

  @NonNull
  public final TextView itemLivingText;

  @NonNull
  public final TextView itemLocatePot;

  @NonNull
  public final TextView itemLocateText;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final ConstraintLayout itemTopLayout;

  /**
   * Both level labels are StrokeTextView. The lookup in bind tests only for presence, and the type
   * is enforced by the cast at assignment.
   */
  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  @NonNull
  public final TextView itemZone;

  @NonNull
  public final MyVideo jzVideo;

  /**
   * The CardView is the last lookup in bind. A layout missing only this id passes all forty-two
   * earlier checks before failing.
   */
  @NonNull
  public final CardView jzVideoLayout;

  /**
   * The constructor is private, so a binding is created only by bind after its lookups. The
   * argument order follows the order in which bind finds the views, with the root first.
   */
  private DynamicListItemBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView homepageDynamicCommentContent1,
      @NonNull TextView homepageDynamicCommentContent2,
      @NonNull TextView homepageDynamicCommentContent3,
      @NonNull LinearLayout homepageDynamicCommentLayout,
      @NonNull TextView homepageDynamicContent, @NonNull ImageView homepageDynamicFav,
      @NonNull SimpleDraweeView homepageDynamicFavAvatar1,
      @NonNull SimpleDraweeView homepageDynamicFavAvatar2,
      @NonNull SimpleDraweeView homepageDynamicFavAvatar3, @NonNull TextView homepageDynamicLike,
      @NonNull ImageView homepageDynamicMsg,
      @NonNull RecyclerView homepageDynamicPhotoPointDisplay,
      @NonNull TextView homepageDynamicRecommentCount,
      @NonNull TextView homepageDynamicRecommentMore,
      @NonNull TextView homepageDynamicTextNoFav, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull SimpleDraweeView itemAvatarFrame,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull SimpleDraweeView itemLike,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemLocatePot,
      @NonNull TextView itemLocateText, @NonNull ImageView itemMore,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ImageView itemSex, @NonNull TextView itemTime,
      @NonNull ConstraintLayout itemTopLayout, @NonNull StrokeTextView itemUserLevel,
      @NonNull StrokeTextView itemUserLiveLevel, @NonNull TextView itemZone,
      @NonNull MyVideo jzVideo, @NonNull CardView jzVideoLayout) {
    // These are plain assignments with no checks. The non-null guarantee comes entirely from bind
    // having tested each value first.
    this.rootView = rootView;
    this.guideline = guideline;
    this.homepageDynamicCommentContent1 = homepageDynamicCommentContent1;
    this.homepageDynamicCommentContent2 = homepageDynamicCommentContent2;
    this.homepageDynamicCommentContent3 = homepageDynamicCommentContent3;
    this.homepageDynamicCommentLayout = homepageDynamicCommentLayout;
    this.homepageDynamicContent = homepageDynamicContent;
    this.homepageDynamicFav = homepageDynamicFav;
    this.homepageDynamicFavAvatar1 = homepageDynamicFavAvatar1;
    this.homepageDynamicFavAvatar2 = homepageDynamicFavAvatar2;
    this.homepageDynamicFavAvatar3 = homepageDynamicFavAvatar3;
    this.homepageDynamicLike = homepageDynamicLike;
    this.homepageDynamicMsg = homepageDynamicMsg;
    this.homepageDynamicPhotoPointDisplay = homepageDynamicPhotoPointDisplay;
    this.homepageDynamicRecommentCount = homepageDynamicRecommentCount;
    this.homepageDynamicRecommentMore = homepageDynamicRecommentMore;
    this.homepageDynamicTextNoFav = homepageDynamicTextNoFav;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemLike = itemLike;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemLocatePot = itemLocatePot;
    this.itemLocateText = itemLocateText;
    this.itemMore = itemMore;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemTime = itemTime;
    this.itemTopLayout = itemTopLayout;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.itemZone = itemZone;
    this.jzVideo = jzVideo;
    this.jzVideoLayout = jzVideoLayout;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DynamicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would return parent instead of the item root. Keeping it false
    // means bind always receives the item's own LinearLayout.
    View root = inflater.inflate(R.layout.dynamic_list_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes this throw even though the view may already have been added to parent
    // above.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on the output of inflate. rootView must be a
   * LinearLayout whose descendants carry all forty-three ids.
   */
  @NonNull
  public static DynamicListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // Leaving this block by break skips the return, so the code after the block runs only on
    // failure.
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root would not satisfy any of these lookups.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_comment_content_1;
      TextView homepageDynamicCommentContent1 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicCommentContent1 == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_comment_content_2;
      TextView homepageDynamicCommentContent2 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicCommentContent2 == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_comment_content_3;
      TextView homepageDynamicCommentContent3 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicCommentContent3 == null) {
        break missingId;
      }

      // This LinearLayout is a descendant found by id. It is distinct from the root LinearLayout
      // cast at the end.
      id = R.id.homepage_dynamic_comment_layout;
      LinearLayout homepageDynamicCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicCommentLayout == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_content;
      TextView homepageDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicContent == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_fav;
      ImageView homepageDynamicFav = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicFav == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_fav_avatar_1;
      SimpleDraweeView homepageDynamicFavAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicFavAvatar1 == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_fav_avatar_2;
      SimpleDraweeView homepageDynamicFavAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicFavAvatar2 == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_fav_avatar_3;
      SimpleDraweeView homepageDynamicFavAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicFavAvatar3 == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_like;
      TextView homepageDynamicLike = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicLike == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_msg;
      ImageView homepageDynamicMsg = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicMsg == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_photo_point_display;
      RecyclerView homepageDynamicPhotoPointDisplay = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicPhotoPointDisplay == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_recomment_count;
      TextView homepageDynamicRecommentCount = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicRecommentCount == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_recomment_more;
      TextView homepageDynamicRecommentMore = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicRecommentMore == null) {
        break missingId;
      }

      id = R.id.homepage_dynamic_text_no_fav;
      TextView homepageDynamicTextNoFav = ViewBindings.findChildViewById(rootView, id);
      if (homepageDynamicTextNoFav == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      // Any view matches here because the declared type is View, so this step can fail only when
      // the id is absent.
      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_club_bg;
      ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
      if (itemClubBg == null) {
        break missingId;
      }

      id = R.id.item_club_level;
      TextView itemClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemClubLevel == null) {
        break missingId;
      }

      id = R.id.item_club_name;
      TextView itemClubName = ViewBindings.findChildViewById(rootView, id);
      if (itemClubName == null) {
        break missingId;
      }

      // Worked case: if only item_like is absent, the twenty-two earlier lookups succeed and id is
      // left at R.id.item_like. The thrown message then ends with that resource's name.
      id = R.id.item_like;
      SimpleDraweeView itemLike = ViewBindings.findChildViewById(rootView, id);
      if (itemLike == null) {
        break missingId;
      }

      id = R.id.item_living_ani;
      SimpleDraweeView itemLivingAni = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingAni == null) {
        break missingId;
      }

      id = R.id.item_living_bg;
      View itemLivingBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingBg == null) {
        break missingId;
      }

      id = R.id.item_living_image;
      ImageView itemLivingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingImage == null) {
        break missingId;
      }

      id = R.id.item_living_layout;
      LinearLayout itemLivingLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingLayout == null) {
        break missingId;
      }

      id = R.id.item_living_text;
      TextView itemLivingText = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingText == null) {
        break missingId;
      }

      id = R.id.item_locate_pot;
      TextView itemLocatePot = ViewBindings.findChildViewById(rootView, id);
      if (itemLocatePot == null) {
        break missingId;
      }

      id = R.id.item_locate_text;
      TextView itemLocateText = ViewBindings.findChildViewById(rootView, id);
      if (itemLocateText == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_protect;
      ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
      if (itemProtect == null) {
        break missingId;
      }

      id = R.id.item_protect_text;
      TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
      if (itemProtectText == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_top_layout;
      ConstraintLayout itemTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLayout == null) {
        break missingId;
      }

      // Generic inference types this lookup as StrokeTextView, so the cast runs at this
      // assignment. A view of another class under this id fails here with ClassCastException.
      id = R.id.item_user_level;
      StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLevel == null) {
        break missingId;
      }

      id = R.id.item_user_live_level;
      StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLiveLevel == null) {
        break missingId;
      }

      id = R.id.item_zone;
      TextView itemZone = ViewBindings.findChildViewById(rootView, id);
      if (itemZone == null) {
        break missingId;
      }

      // The same rule applies to MyVideo: the null check tests presence, and the cast at
      // assignment tests the class.
      id = R.id.jz_video;
      MyVideo jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.jz_video_layout;
      CardView jzVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoLayout == null) {
        break missingId;
      }

      // This is reached only when all forty-three lookups returned non-null. The cast of rootView
      // can still throw ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new DynamicListItemBinding((LinearLayout) rootView, guideline,
          homepageDynamicCommentContent1, homepageDynamicCommentContent2,
          homepageDynamicCommentContent3, homepageDynamicCommentLayout, homepageDynamicContent,
          homepageDynamicFav, homepageDynamicFavAvatar1, homepageDynamicFavAvatar2,
          homepageDynamicFavAvatar3, homepageDynamicLike, homepageDynamicMsg,
          homepageDynamicPhotoPointDisplay, homepageDynamicRecommentCount,
          homepageDynamicRecommentMore, homepageDynamicTextNoFav, itemAvatar, itemAvatarBg,
          itemAvatarFrame, itemClubBg, itemClubLevel, itemClubName, itemLike, itemLivingAni,
          itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText, itemLocatePot,
          itemLocateText, itemMore, itemNickname, itemNoble, itemProtect, itemProtectText, itemSex,
          itemTime, itemTopLayout, itemUserLevel, itemUserLiveLevel, itemZone, jzVideo,
          jzVideoLayout);
    }
    // id holds the resource of the failing lookup, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message's resource name is the only detail that tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
