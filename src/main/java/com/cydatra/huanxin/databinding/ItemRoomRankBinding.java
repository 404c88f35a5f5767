/*
 * Binds the item_room_rank layout, whose ConstraintLayout root has fifteen required descendants of
 * several view types, including the custom StrokeTextView and ThinTextView, a Guideline and two
 * plain View elements. inflate creates the tree, optionally attaches it, and passes it to bind,
 * which looks up each child in a fixed order and stops at the first one that is absent. The
 * resulting object only stores the references; it sets no text, images or listeners, so filling
 * the row is left to the caller.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

public final class ItemRoomRankBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a layout-only ConstraintLayout helper that is not drawn, yet it is bound like any
   * other child, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Typed as plain View, so any view class carrying item_avatar_bg satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  @NonNull
  public final TextView itemLivingText;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ThinTextView itemRank;

  @NonNull
  public final ImageView itemRankImage;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSubDescrible;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind; the constructor
   * only assigns them.
   */
  private ItemRoomRankBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBtn,
      @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ThinTextView itemRank, @NonNull ImageView itemRankImage, @NonNull ImageView itemSex,
      @NonNull TextView itemSubDescrible, @NonNull StrokeTextView itemUserLevel,
      @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBtn = itemBtn;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemRank = itemRank;
    this.itemRankImage = itemRankImage;
    this.itemSex = itemSex;
    this.itemSubDescrible = itemSubDescrible;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ sizes from the XML are dropped, so this form suits
    // callers that set layout parameters themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters but never attaches; addView below does that,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRankBinding bind(@NonNull View rootView) {
    // On the first missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null ends the block, so if both item_btn and
      // item_sex are missing, only item_btn is reported.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, R.id.item_avatar);
      if (itemAvatar == null) {
        id = R.id.item_avatar;
        break missingId;
      }

      View itemAvatarBg = ViewBindings.findChildViewById(rootView, R.id.item_avatar_bg);
      if (itemAvatarBg == null) {
        id = R.id.item_avatar_bg;
        break missingId;
      }

      TextView itemBtn = ViewBindings.findChildViewById(rootView, R.id.item_btn);
      if (itemBtn == null) {
        id = R.id.item_btn;
        break missingId;
      }

      View itemLivingBg = ViewBindings.findChildViewById(rootView, R.id.item_living_bg);
      if (itemLivingBg == null) {
        id = R.id.item_living_bg;
        break missingId;
      }

      ImageView itemLivingImage = ViewBindings.findChildViewById(rootView, R.id.item_living_image);
      if (itemLivingImage == null) {
        id = R.id.item_living_image;
        break missingId;
      }

      TextView itemLivingText = ViewBindings.findChildViewById(rootView, R.id.item_living_text);
      if (itemLivingText == null) {
        id = R.id.item_living_text;
        break missingId;
      }

      TextView itemNickname = ViewBindings.findChildViewById(rootView, R.id.item_nickname);
      if (itemNickname == null) {
        id = R.id.item_nickname;
        break missingId;
      }

      ImageView itemNoble = ViewBindings.findChildViewById(rootView, R.id.item_noble);
      if (itemNoble == null) {
        id = R.id.item_noble;
        break missingId;
      }

      // The generic lookup result is cast to ThinTextView, so a plain TextView with id item_rank
      // throws ClassCastException rather than being reported as missing.
      ThinTextView itemRank = ViewBindings.findChildViewById(rootView, R.id.item_rank);
      if (itemRank == null) {
        id = R.id.item_rank;
        break missingId;
      }

      ImageView itemRankImage = ViewBindings.findChildViewById(rootView, R.id.item_rank_image);
      if (itemRankImage == null) {
        id = R.id.item_rank_image;
        break missingId;
      }

      ImageView itemSex = ViewBindings.findChildViewById(rootView, R.id.item_sex);
      if (itemSex == null) {
        id = R.id.item_sex;
        break missingId;
      }

      TextView itemSubDescrible = ViewBindings.findChildViewById(rootView, R.id.item_sub_describle);
      if (itemSubDescrible == null) {
        id = R.id.item_sub_describle;
        break missingId;
      }

      StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, R.id.item_user_level);
      if (itemUserLevel == null) {
        id = R.id.item_user_level;
        break missingId;
      }

      StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, R.id.item_user_live_level);
      if (itemUserLiveLevel == null) {
        id = R.id.item_user_live_level;
        break missingId;
      }

      // Arguments are positional and many share a type, among them five ImageViews and four
      // TextViews, so swapping two of a kind still compiles but binds the wrong views. The root
      // cast throws ClassCastException for any other root type.
      return new ItemRoomRankBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemBtn, itemLivingBg, itemLivingImage, itemLivingText, itemNickname,
          itemNoble, itemRank, itemRankImage, itemSex, itemSubDescrible, itemUserLevel,
          itemUserLiveLevel);
    }
    // Each failure reports only one id, e.g. "Missing required view with ID:
    // <package>:id/item_noble" when item_noble is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
