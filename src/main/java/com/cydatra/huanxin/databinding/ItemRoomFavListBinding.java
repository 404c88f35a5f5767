/*
 * Binds the nineteen required child views of the item_room_fav_list layout to final fields of one
 * object. The inflate overloads create the view tree and pass its root to bind. bind resolves each
 * id in a fixed order and builds an instance only after all of them are found. The first missing
 * child aborts the whole bind with an exception that carries its resource name, so a returned
 * binding never holds a null field.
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

/**
 * All fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for as long as it lives.
 */
public final class ItemRoomFavListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It holds the view given to bind after a cast to ConstraintLayout, so
   * bind rejects any other root type with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  /**
   * Unlike most fields, this TextView has no counterpart in the other bindings shown here, and
   * bind requires it like the rest.
   */
  @NonNull
  public final TextView itemLastOnline;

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
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  private ItemRoomFavListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull TextView itemLastOnline,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname,
      @NonNull ImageView itemNoble, @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemLastOnline = itemLastOnline;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  /**
   * Covariant override: callers get a ConstraintLayout back instead of a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root's layout_* attributes then stay
   * unapplied until the view is placed in a container.
   */
  @NonNull
  public static ItemRoomFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this call returns the inflated root, which bind needs, while
    // the parent still supplies layout params. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_room_fav_list, parent, false);
    // With a null parent this branch throws NullPointerException at addView, so attachToParent
    // true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomFavListBinding bind(@NonNull View rootView) {
    // On the first missing child, `id` still holds its id for the error message.
    int id;
    // Every lookup that returns null breaks out of this block to the throw after it. Order matters
    // for diagnosis only: with item_avatar and item_sex both missing, just item_avatar is
    // reported.
    missingId: {
      // Lookups search rootView's descendants, not rootView itself.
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

      id = R.id.item_last_online;
      TextView itemLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemLastOnline == null) {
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

      // The arguments must stay in the constructor's parameter order. Several adjacent parameters
      // have the same type, so a mix-up would compile and silently wire the wrong views.
      return new ItemRoomFavListBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemBtn, itemClubBg, itemClubLevel, itemClubName, itemLastOnline,
          itemLivingAni, itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText,
          itemNickname, itemNoble, itemSex, itemSign, itemUserLevel, itemUserLiveLevel);
    }
    // Converts the id still held in id into its package:type/name form for the message. An id
    // unknown to these resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
