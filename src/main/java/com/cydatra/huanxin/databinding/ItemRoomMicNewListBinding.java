/*
 * Binds the item_room_mic_new_list layout, a ConstraintLayout row whose thirteen required children
 * are a Guideline, avatar and living-state views, nickname, sign, sex and noble views, accept and
 * refuse text views, and a StrokeTextView level. Both inflate overloads pass the inflated root to
 * bind, which resolves each child by id in declaration order. It either constructs the binding
 * from the full set or throws with the first missing id. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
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
import com.cydatra.huanxin.R;

public final class ItemRoomMicNewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, but bind still requires it, so removing it from the layout makes
   * every bind call throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView itemAccept;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Typed as plain View, so any view class under item_avatar_bg passes bind's lookup without a
   * cast failure.
   */
  @NonNull
  public final View itemAvatarBg;

  /**
   * Also a plain View; only its presence under item_living_bg is checked, not its class.
   */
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
  public final TextView itemRefuse;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  /**
   * The layout must declare a StrokeTextView (or a subclass) for item_user_level, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView itemUserLevel;

  /**
   * Private constructor; bind is the only caller and passes the views in the same order it looks
   * them up.
   */
  private ItemRoomMicNewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView itemAccept, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull TextView itemRefuse, @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAccept = itemAccept;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemRefuse = itemRefuse;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the row's root view, which a list adapter or parent container receives as the item
    // view.
    return rootView;
  }

  @NonNull
  public static ItemRoomMicNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMicNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout root and bind can cast it; the parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.item_room_mic_new_list, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMicNewListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.guideline;
      // The first lookup failure decides the reported id: with guideline and item_sign both
      // absent, only guideline appears in the message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_accept;
      TextView itemAccept = ViewBindings.findChildViewById(rootView, id);
      if (itemAccept == null) {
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

      id = R.id.item_refuse;
      TextView itemRefuse = ViewBindings.findChildViewById(rootView, id);
      if (itemRefuse == null) {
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

      // All thirteen children were found; casting the root to ConstraintLayout is the last check
      // and throws ClassCastException for any other root class.
      return new ItemRoomMicNewListBinding((ConstraintLayout) rootView, guideline, itemAccept,
          itemAvatar, itemAvatarBg, itemLivingBg, itemLivingImage, itemLivingText, itemNickname,
          itemNoble, itemRefuse, itemSex, itemSign, itemUserLevel);
    }
    // Converts the failing id to its full resource name for the message; getResources is taken
    // from the root view's own context.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing id's name, so the faulty layout entry can be
    // found from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
