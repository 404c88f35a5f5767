/*
 * Binds the item_room_mix_gift_record layout: a ConstraintLayout row with twenty-four required
 * children. The children are two RecyclerViews, avatar and avatar-frame views, club, living,
 * protect and safe indicators, nickname and time text, and two StrokeTextView levels. Both inflate
 * overloads hand the inflated root to bind, which resolves every child by id in declaration order
 * and stops at the first missing one. On success the private constructor stores all twenty-five
 * views in final fields; on failure a NullPointerException names the missing id. The binding only
 * holds references and sets no data, adapters or listeners on any view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemRoomMixGiftRecordBinding implements ViewBinding {
  /**
   * Private root, reachable only via getRoot and typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it, so those must
   * be set before it can show items.
   */
  @NonNull
  public final RecyclerView awardRecyclerView;

  @NonNull
  public final TextView awardText;

  /**
   * Required like every other child, even though a Guideline only positions siblings and is never
   * drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as plain View, so any view class under item_avatar_bg satisfies the lookup.
   */
  @NonNull
  public final View itemAvatarBg;

  /**
   * A Fresco SimpleDraweeView; the layout must use that class (or a subclass) for
   * item_avatar_frame, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  /**
   * Another SimpleDraweeView, with the same class requirement as itemAvatarFrame.
   */
  @NonNull
  public final SimpleDraweeView itemLivingAni;

  /**
   * A plain View like itemAvatarBg, so only its presence is checked.
   */
  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  /**
   * A LinearLayout that may hold other views; bind reaches all descendants by id, so children
   * inside it are found as well.
   */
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
  public final ImageView itemSafe;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemTime;

  /**
   * This field and itemUserLiveLevel are both StrokeTextViews from the
   * com.pelvonor.chat.customview package and need that class in the layout.
   */
  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Found the same way as awardRecyclerView and likewise left without an adapter by this class.
   */
  @NonNull
  public final RecyclerView sendRecyclerView;

  /**
   * Private, with twenty-five parameters in the same order bind resolves them; swapping two
   * arguments of the same type, such as the RecyclerViews, would compile but wire the wrong views.
   */
  private ItemRoomMixGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecyclerView, @NonNull TextView awardText,
      @NonNull Guideline guideline, @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull ImageView itemClubBg,
      @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
      @NonNull ImageView itemSafe, @NonNull ImageView itemSex, @NonNull TextView itemTime,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel,
      @NonNull RecyclerView sendRecyclerView) {
    this.rootView = rootView;
    this.awardRecyclerView = awardRecyclerView;
    this.awardText = awardText;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSafe = itemSafe;
    this.itemSex = itemSex;
    this.itemTime = itemTime;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.sendRecyclerView = sendRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given; every bound field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ItemRoomMixGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row has no parent LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMixGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout root comes back for bind to cast, and a given
    // parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.item_room_mix_gift_record, parent, false);
    // Calling with attachToParent true and a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMixGiftRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.award_recycler_view;
      // Lookups stop at the first null. For example, if award_text and send_recycler_view are both
      // absent, the break happens at award_text and only that name is reported.
      RecyclerView awardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.award_text;
      TextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.guideline;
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

      id = R.id.item_living_ani;
      // item_living_ani comes after the club ids in the order, so a layout missing both
      // item_club_bg and item_living_ani reports item_club_bg.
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

      id = R.id.item_safe;
      ImageView itemSafe = ViewBindings.findChildViewById(rootView, id);
      if (itemSafe == null) {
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

      id = R.id.send_recycler_view;
      // The last of the twenty-four lookups; reaching the constructor below means none returned
      // null.
      RecyclerView sendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sendRecyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the final check and throws ClassCastException if the
      // layout root is another class.
      return new ItemRoomMixGiftRecordBinding((ConstraintLayout) rootView, awardRecyclerView,
          awardText, guideline, itemAvatar, itemAvatarBg, itemAvatarFrame, itemClubBg,
          itemClubLevel, itemClubName, itemLivingAni, itemLivingBg, itemLivingImage,
          itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemProtect, itemProtectText,
          itemSafe, itemSex, itemTime, itemUserLevel, itemUserLiveLevel, sendRecyclerView);
    }
    // Resolves the recorded id to its full resource name; this runs only when a lookup broke out
    // of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates that name. bind never returns null, which its @NonNull annotation
    // states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
