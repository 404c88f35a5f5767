/*
 * Binds the activity_base_room layout, whose outermost view is a RelativeLayout, to twenty-three
 * public child fields of several view types. bind looks up each child by id beneath the given root
 * and throws, naming the first absent one; the two inflate methods inflate the layout and pass its
 * root to bind. One child has the id rootView, so the class keeps two similar fields: rootView_
 * for the outer root and rootView for that inner child. They must not be confused.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;
import com.pelvonor.common.view.ViewLive;
import com.cydatra.huanxin.R;

public final class ActivityBaseRoomBinding implements ViewBinding {
  /**
   * The outermost view, the one getRoot returns. The trailing underscore keeps it apart from the
   * public rootView field, which holds a child.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final View anchorStyleBottom;

  @NonNull
  public final View anchorStyleBottom1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout giftBtn;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final SimpleDraweeView giftWebp;

  @NonNull
  public final ImageView ivRoomEnterCover;

  @NonNull
  public final ImageView ivRoomSlideBottomCover;

  @NonNull
  public final FrameLayout ivRoomSlideLayout;

  @NonNull
  public final ImageView ivRoomSlideTopCover;

  @NonNull
  public final LinearLayout llBigViewGroup;

  @NonNull
  public final TextView messageBtn;

  @NonNull
  public final View pkBg;

  @NonNull
  public final ImageView pkImageBg;

  @NonNull
  public final TextView roomAnchorId;

  /**
   * A RelativeLayout found below the root by the id rootView, so it is never the object getRoot
   * returns; code that needs the outermost view must call getRoot instead.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A ViewStub placeholder. After it inflates, it leaves the hierarchy, and this field still
   * refers to the detached stub.
   */
  @NonNull
  public final ViewStub startLiveLayout;

  @NonNull
  public final ViewLive vlBigView;

  @NonNull
  public final ViewLiveGroup vlGroup;

  @NonNull
  public final ViewLive vlPkView;

  @NonNull
  public final ViewLive vlSmallViewPlay;

  @NonNull
  public final ViewLive vlSmallViewPublish;

  @NonNull
  public final FrameLayout voiceContainer;

  /**
   * The first parameter is the outer root and rootView2 is the inner child with id rootView.
   * Swapping them would make getRoot return the child.
   */
  private ActivityBaseRoomBinding(@NonNull RelativeLayout rootView, @NonNull View anchorStyleBottom,
      @NonNull View anchorStyleBottom1, @NonNull FrameLayout container,
      @NonNull ConstraintLayout giftBtn, @NonNull TextView giftText,
      @NonNull SimpleDraweeView giftWebp, @NonNull ImageView ivRoomEnterCover,
      @NonNull ImageView ivRoomSlideBottomCover, @NonNull FrameLayout ivRoomSlideLayout,
      @NonNull ImageView ivRoomSlideTopCover, @NonNull LinearLayout llBigViewGroup,
      @NonNull TextView messageBtn, @NonNull View pkBg, @NonNull ImageView pkImageBg,
      @NonNull TextView roomAnchorId, @NonNull RelativeLayout rootView2,
      @NonNull ViewStub startLiveLayout, @NonNull ViewLive vlBigView, @NonNull ViewLiveGroup vlGroup,
      @NonNull ViewLive vlPkView, @NonNull ViewLive vlSmallViewPlay,
      @NonNull ViewLive vlSmallViewPublish, @NonNull FrameLayout voiceContainer) {
    // The outer root goes to rootView_ here, while rootView2 goes to the public rootView field
    // further down.
    this.rootView_ = rootView;
    this.anchorStyleBottom = anchorStyleBottom;
    this.anchorStyleBottom1 = anchorStyleBottom1;
    this.container = container;
    this.giftBtn = giftBtn;
    this.giftText = giftText;
    this.giftWebp = giftWebp;
    this.ivRoomEnterCover = ivRoomEnterCover;
    this.ivRoomSlideBottomCover = ivRoomSlideBottomCover;
    this.ivRoomSlideLayout = ivRoomSlideLayout;
    this.ivRoomSlideTopCover = ivRoomSlideTopCover;
    this.llBigViewGroup = llBigViewGroup;
    this.messageBtn = messageBtn;
    this.pkBg = pkBg;
    this.pkImageBg = pkImageBg;
    this.roomAnchorId = roomAnchorId;
    this.rootView = rootView2;
    this.startLiveLayout = startLiveLayout;
    this.vlBigView = vlBigView;
    this.vlGroup = vlGroup;
    this.vlPkView = vlPkView;
    this.vlSmallViewPlay = vlSmallViewPlay;
    this.vlSmallViewPublish = vlSmallViewPublish;
    this.voiceContainer = voiceContainer;
  }

  /**
   * Returns rootView_, the outer RelativeLayout; binding.rootView is a different, nested view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_base_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the view passed in must be a RelativeLayout, and every one of the twenty-three
   * ids must exist beneath it.
   */
  @NonNull
  public static ActivityBaseRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Twenty-three checks run in field order. Whichever lookup returns null first decides the
    // reported id, and nothing is built until all have passed.
    missingId: {
      id = R.id.anchor_style_bottom;
      View anchorStyleBottom = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBottom == null) {
        break missingId;
      }

      id = R.id.anchor_style_bottom_1;
      View anchorStyleBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBottom1 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      ConstraintLayout giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gift_webp;
      SimpleDraweeView giftWebp = ViewBindings.findChildViewById(rootView, id);
      if (giftWebp == null) {
        break missingId;
      }

      id = R.id.iv_room_enter_cover;
      ImageView ivRoomEnterCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomEnterCover == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_bottom_cover;
      ImageView ivRoomSlideBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSlideBottomCover == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_layout;
      FrameLayout ivRoomSlideLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSlideLayout == null) {
        break missingId;
      }

      id = R.id.iv_room_slide_top_cover;
      ImageView ivRoomSlideTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSlideTopCover == null) {
        break missingId;
      }

      id = R.id.ll_big_view_group;
      LinearLayout llBigViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBigViewGroup == null) {
        break missingId;
      }

      id = R.id.message_btn;
      TextView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.pk_bg;
      View pkBg = ViewBindings.findChildViewById(rootView, id);
      if (pkBg == null) {
        break missingId;
      }

      id = R.id.pk_image_bg;
      ImageView pkImageBg = ViewBindings.findChildViewById(rootView, id);
      if (pkImageBg == null) {
        break missingId;
      }

      id = R.id.room_anchor_id;
      TextView roomAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (roomAnchorId == null) {
        break missingId;
      }

      // The id rootView names a descendant, not the parameter. findChildViewById searches only
      // beneath rootView, so the outer view cannot satisfy this lookup even though the parameter
      // has the same name.
      id = R.id.rootView;
      // Named rootView2 because the parameter already holds the name rootView.
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.start_live_layout;
      ViewStub startLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLiveLayout == null) {
        break missingId;
      }

      id = R.id.vl_big_view;
      ViewLive vlBigView = ViewBindings.findChildViewById(rootView, id);
      if (vlBigView == null) {
        break missingId;
      }

      id = R.id.vl_group;
      ViewLiveGroup vlGroup = ViewBindings.findChildViewById(rootView, id);
      if (vlGroup == null) {
        break missingId;
      }

      id = R.id.vl_pk_view;
      ViewLive vlPkView = ViewBindings.findChildViewById(rootView, id);
      if (vlPkView == null) {
        break missingId;
      }

      id = R.id.vl_small_view_play;
      ViewLive vlSmallViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (vlSmallViewPlay == null) {
        break missingId;
      }

      id = R.id.vl_small_view_publish;
      ViewLive vlSmallViewPublish = ViewBindings.findChildViewById(rootView, id);
      if (vlSmallViewPublish == null) {
        break missingId;
      }

      id = R.id.voice_container;
      FrameLayout voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }

      // Casts the outer root to RelativeLayout for rootView_, while rootView2 fills the public
      // rootView field. A root of any other type throws a ClassCastException here.
      return new ActivityBaseRoomBinding((RelativeLayout) rootView, anchorStyleBottom,
          anchorStyleBottom1, container, giftBtn, giftText, giftWebp, ivRoomEnterCover,
          ivRoomSlideBottomCover, ivRoomSlideLayout, ivRoomSlideTopCover, llBigViewGroup,
          messageBtn, pkBg, pkImageBg, roomAnchorId, rootView2, startLiveLayout, vlBigView,
          vlGroup, vlPkView, vlSmallViewPlay, vlSmallViewPublish, voiceContainer);
    }
    // Reached only through a break. For example, a missing pk_bg gives "Missing required view with
    // ID: com.cydatra.huanxin:id/pk_bg".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause; the
    // label and this local share the name missingId without conflict.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
