/*
 * Binds the views of the item_rank_action_item layout to typed fields, so callers can reach them
 * without doing their own id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up twenty-eight child ids in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Only when every view is found does it build an instance
 * through the private constructor, and that instance then holds final references and keeps no
 * other state.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

/**
 * Every field is final and set once, and an instance is only built after all its views were found,
 * so no field is null after construction.
 */
public final class ItemRankActionItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final TextView itemFav;

  @NonNull
  public final ImageView itemGift;

  @NonNull
  public final ImageView itemGift1;

  @NonNull
  public final ImageView itemGiftBg;

  @NonNull
  public final ViewSwitcher itemGiftSwitcher;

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
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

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
   * Private, so bind is the only way to build an instance. The argument order must match both the
   * field list and the call in bind, because many parameters share a type and a swapped pair would
   * still compile.
   */
  private ItemRankActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull TextView itemFav, @NonNull ImageView itemGift, @NonNull ImageView itemGift1,
      @NonNull ImageView itemGiftBg, @NonNull ViewSwitcher itemGiftSwitcher,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname,
      @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ThinTextView itemRank,
      @NonNull ImageView itemRankImage, @NonNull ImageView itemSex, @NonNull TextView itemSubDescrible,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemFav = itemFav;
    this.itemGift = itemGift;
    this.itemGift1 = itemGift1;
    this.itemGiftBg = itemGiftBg;
    this.itemGiftSwitcher = itemGiftSwitcher;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemRank = itemRank;
    this.itemRankImage = itemRankImage;
    this.itemSex = itemSex;
    this.itemSubDescrible = itemSubDescrible;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  /**
   * Returns the outermost view of the layout, the one passed to bind; this is the view callers
   * place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemRankActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build the root's layout
    // params from it while leaving attachment to the step below; with a null parent no params are
    // derived.
    View root = inflater.inflate(R.layout.item_rank_action_item, parent, false);
    // Attaching happens only on request and needs a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout that lacks a required id fails here in
    // the same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemRankActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The only normal
    // exit is the return at its end, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.guideline;
      // Lookups run in the order of the fields; the first absent id decides the error, and ids
      // after it are not checked.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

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

      // For example, if the layout lacks item_btn, the four lookups above succeed, id is left
      // holding R.id.item_btn, and the exception names that resource.
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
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

      id = R.id.item_fav;
      TextView itemFav = ViewBindings.findChildViewById(rootView, id);
      if (itemFav == null) {
        break missingId;
      }

      id = R.id.item_gift;
      ImageView itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.item_gift_1;
      ImageView itemGift1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGift1 == null) {
        break missingId;
      }

      id = R.id.item_gift_bg;
      ImageView itemGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftBg == null) {
        break missingId;
      }

      id = R.id.item_gift_switcher;
      ViewSwitcher itemGiftSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftSwitcher == null) {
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

      id = R.id.item_rank;
      ThinTextView itemRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_rank_image;
      ImageView itemRankImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRankImage == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_sub_describle;
      TextView itemSubDescrible = ViewBindings.findChildViewById(rootView, id);
      if (itemSubDescrible == null) {
        break missingId;
      }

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

      // The cast runs only after all twenty-eight lookups succeed. A root that is not a
      // ConstraintLayout passes every check and then fails here with a ClassCastException rather
      // than the missing-view error.
      return new ItemRankActionItemBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel, itemClubName, itemFav,
          itemGift, itemGift1, itemGiftBg, itemGiftSwitcher, itemLivingAni, itemLivingBg,
          itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemProtect,
          itemProtectText, itemRank, itemRankImage, itemSex, itemSubDescrible, itemUserLevel,
          itemUserLiveLevel);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message shows the
    // entry name rather than a raw number. It throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch that type also catch a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
