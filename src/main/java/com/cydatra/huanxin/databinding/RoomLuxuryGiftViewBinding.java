/*
 * Binds the room_luxury_gift_view layout, holding its root ConstraintLayout and twenty-two
 * required descendants, including two nested ConstraintLayouts and a VideoEffectView. Every lookup
 * starts at the root, in one fixed order, and the binding exists only if all of them succeed. If
 * one fails, bind throws with that view's resource name. The two inflate overloads wrap
 * LayoutInflater and then defer to bind, so inflating and binding an existing tree enforce the
 * same rules.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView;
import com.cydatra.huanxin.R;

public final class RoomLuxuryGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNumber;

  @NonNull
  public final TextView giftNumberX;

  @NonNull
  public final TextView itemGiftCrit;

  /**
   * loadedLayout and loadingLayout are held as ConstraintLayout references alongside the other
   * views; nothing in this binding changes their visibility or chooses between them.
   */
  @NonNull
  public final ConstraintLayout loadedLayout;

  @NonNull
  public final ImageView loadedUserAvatar;

  @NonNull
  public final StrokeTextView loadedUserLevel;

  @NonNull
  public final TextView loadedUserName;

  /**
   * The user and loadedUser groups are separate views with separate ids, so updating one group
   * leaves the other untouched.
   */
  @NonNull
  public final ImageView loadedUserToAvatar;

  @NonNull
  public final StrokeTextView loadedUserToLevel;

  @NonNull
  public final TextView loadedUserToName;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Typed VideoEffectView; the binding only stores the reference and does not start, stop or
   * configure it.
   */
  @NonNull
  public final VideoEffectView luxuryVideo;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final StrokeTextView userLevel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userToAvatar;

  @NonNull
  public final StrokeTextView userToLevel;

  @NonNull
  public final TextView userToName;

  /**
   * Private so that only bind, after checking all twenty-two views, can create an instance.
   */
  private RoomLuxuryGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftNumber,
      @NonNull TextView giftNumberX, @NonNull TextView itemGiftCrit,
      @NonNull ConstraintLayout loadedLayout, @NonNull ImageView loadedUserAvatar,
      @NonNull StrokeTextView loadedUserLevel, @NonNull TextView loadedUserName,
      @NonNull ImageView loadedUserToAvatar, @NonNull StrokeTextView loadedUserToLevel,
      @NonNull TextView loadedUserToName, @NonNull ImageView loadingImage,
      @NonNull ConstraintLayout loadingLayout, @NonNull VideoEffectView luxuryVideo,
      @NonNull TextView totalPrice, @NonNull ImageView userAvatar,
      @NonNull StrokeTextView userLevel, @NonNull TextView userName,
      @NonNull ImageView userToAvatar, @NonNull StrokeTextView userToLevel,
      @NonNull TextView userToName) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftNumber = giftNumber;
    this.giftNumberX = giftNumberX;
    this.itemGiftCrit = itemGiftCrit;
    this.loadedLayout = loadedLayout;
    this.loadedUserAvatar = loadedUserAvatar;
    this.loadedUserLevel = loadedUserLevel;
    this.loadedUserName = loadedUserName;
    this.loadedUserToAvatar = loadedUserToAvatar;
    this.loadedUserToLevel = loadedUserToLevel;
    this.loadedUserToName = loadedUserToName;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.luxuryVideo = luxuryVideo;
    this.totalPrice = totalPrice;
    this.userAvatar = userAvatar;
    this.userLevel = userLevel;
    this.userName = userName;
    this.userToAvatar = userToAvatar;
    this.userToLevel = userToLevel;
    this.userToName = userToName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; since attachToRoot is false, inflate returns the
    // layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.room_luxury_gift_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuxuryGiftViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gift_image;
      // Each lookup assigns id first, so if the result is null the break carries that id out of
      // the labeled block.
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_number;
      TextView giftNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.gift_number_x;
      TextView giftNumberX = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberX == null) {
        break missingId;
      }

      id = R.id.item_gift_crit;
      TextView itemGiftCrit = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftCrit == null) {
        break missingId;
      }

      id = R.id.loaded_layout;
      // A nested ConstraintLayout is found like any other view; its own children are still looked
      // up from rootView, not from this reference.
      ConstraintLayout loadedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadedLayout == null) {
        break missingId;
      }

      id = R.id.loaded_user_avatar;
      ImageView loadedUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserAvatar == null) {
        break missingId;
      }

      // Resource ids are used exactly as declared, including the capital L in loaded_user_Level,
      // and a failure reports that same spelling.
      id = R.id.loaded_user_Level;
      StrokeTextView loadedUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserLevel == null) {
        break missingId;
      }

      id = R.id.loaded_user_name;
      TextView loadedUserName = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserName == null) {
        break missingId;
      }

      id = R.id.loaded_user_to_avatar;
      ImageView loadedUserToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserToAvatar == null) {
        break missingId;
      }

      id = R.id.loaded_user_to_Level;
      StrokeTextView loadedUserToLevel = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserToLevel == null) {
        break missingId;
      }

      id = R.id.loaded_user_to_name;
      TextView loadedUserToName = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserToName == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.luxury_video;
      // The generic lookup result is cast to VideoEffectView at this assignment, so a view with
      // this id of another class throws ClassCastException.
      VideoEffectView luxuryVideo = ViewBindings.findChildViewById(rootView, id);
      if (luxuryVideo == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_Level;
      StrokeTextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_to_avatar;
      ImageView userToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userToAvatar == null) {
        break missingId;
      }

      id = R.id.user_to_Level;
      StrokeTextView userToLevel = ViewBindings.findChildViewById(rootView, id);
      if (userToLevel == null) {
        break missingId;
      }

      id = R.id.user_to_name;
      TextView userToName = ViewBindings.findChildViewById(rootView, id);
      if (userToName == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups are non-null; the root cast runs after them, so a
      // missing child is reported before a wrong root type.
      return new RoomLuxuryGiftViewBinding((ConstraintLayout) rootView, giftImage, giftName,
          giftNumber, giftNumberX, itemGiftCrit, loadedLayout, loadedUserAvatar, loadedUserLevel,
          loadedUserName, loadedUserToAvatar, loadedUserToLevel, loadedUserToName, loadingImage,
          loadingLayout, luxuryVideo, totalPrice, userAvatar, userLevel, userName, userToAvatar,
          userToLevel, userToName);
    }
    // Example: if only total_price is absent, the fifteen earlier lookups succeed, id holds
    // R.id.total_price, and the message names that resource; any later missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
