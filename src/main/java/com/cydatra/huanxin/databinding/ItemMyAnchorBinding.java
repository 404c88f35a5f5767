/*
 * Binds the item_my_anchor layout, the largest here: a root ConstraintLayout and twenty-seven
 * required children, eleven TextViews, six ImageViews, four plain Views, two SimpleDraweeViews,
 * two StrokeTextViews, a Guideline and a LinearLayout. inflate creates the tree and passes it to
 * bind, which resolves the children one by one in the order the fields are declared. bind calls
 * the private constructor only when every lookup returned a view. If any is missing, bind throws
 * with that child's resource name and no binding object is created. Callers then use the public
 * final fields directly and put getRoot into their container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemMyAnchorBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed ConstraintLayout because bind casts the searched
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First in bind's lookup order, so if this view is missing it is the one named, even when other
   * children are missing too.
   */
  @NonNull
  public final TextView brokerFeeMoneyText;

  /**
   * Resolved and kept like every other child, so the layout must give it this ID even though
   * callers may never touch it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as plain View, as are itemLivingBg, line and line2, so only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View itemAvatarBg;

  /**
   * One of two SimpleDraweeView fields, with itemLivingAni; bind assigns the found view to this
   * type, so the layout must declare it with that class or the assignment throws
   * ClassCastException.
   */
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
  public final TextView itemDistance;

  @NonNull
  public final TextView itemGet;

  @NonNull
  public final SimpleDraweeView itemLivingAni;

  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  /**
   * A LinearLayout rather than a plain View, so callers can use its container methods directly.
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
  public final TextView itemPoint;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  /**
   * itemUserLevel and itemUserLiveLevel must both be StrokeTextView in the layout for bind's
   * assignments to succeed.
   */
  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * line and line2 are the last two lookups in bind, so they are reported only when every earlier
   * child was found.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Takes all twenty-seven children in the same order bind resolves them; it is private, so no
   * instance can hold a null child.
   */
  private ItemMyAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brokerFeeMoneyText, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull TextView itemDistance, @NonNull TextView itemGet,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull TextView itemPoint, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel,
      @NonNull View line, @NonNull View line2) {
    this.rootView = rootView;
    this.brokerFeeMoneyText = brokerFeeMoneyText;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemDistance = itemDistance;
    this.itemGet = itemGet;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemPoint = itemPoint;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.line = line;
    this.line2 = line2;
  }

  /**
   * Returns the root that bind searched, so its children are the views these fields hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root's layout_ attributes are not
   * resolved against any parent, and the caller attaches the result.
   */
  @NonNull
  public static ItemMyAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent still supplies matching layout
    // params, and the next lines attach only on request.
    View root = inflater.inflate(R.layout.item_my_anchor, parent, false);
    // Attaching needs a non-null parent; with a null parent and true, parent.addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever way the root was produced, bind applies the same checks, so both inflate paths
    // return a fully populated binding or throw.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-seven IDs, such as a root inflated elsewhere,
   * but the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ItemMyAnchorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried when a break reaches
    // the error path below.
    int id;
    // Each break leaves the block with id set to the missing child; for example, if the twenty
    // lookups through item_protect succeed and item_protect_text fails, id is
    // R.id.item_protect_text and the exception names it.
    missingId: {
      id = R.id.broker_fee_money_text;
      TextView brokerFeeMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (brokerFeeMoneyText == null) {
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

      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_get;
      TextView itemGet = ViewBindings.findChildViewById(rootView, id);
      if (itemGet == null) {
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

      id = R.id.item_point;
      TextView itemPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemPoint == null) {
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

      id = R.id.item_sign;
      TextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMyAnchorBinding((ConstraintLayout) rootView, brokerFeeMoneyText, guideline,
          itemAvatar, itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel,
          itemClubName, itemDistance, itemGet, itemLivingAni, itemLivingBg, itemLivingImage,
          itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemPoint, itemProtect,
          itemProtectText, itemSex, itemSign, itemUserLevel, itemUserLiveLevel, line, line2);
    }
    // Turns the failed integer ID into its resource name, so the message says which child was
    // missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception for the first missing child
    // and no fields are set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
