/*
 * Binds the item_upline layout so callers get typed references to its child views without calling
 * findViewById themselves. Either inflate overload builds the view tree and passes it to bind. A
 * caller that already has an inflated view can call bind directly. bind finds each child by id and
 * stops at the first one that is absent; only when all are found does it run the private
 * constructor. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from.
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
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Only bind creates instances, because the constructor is private, so any instance has already had
 * every public view field below checked as non-null.
 */
public final class ItemUplineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing itself; it only serves as a constraint anchor inside
   * ConstraintLayout, yet bind still requires it to be present.
   */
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

  @NonNull
  public final TextView itemDistance;

  /**
   * This is a Fresco SimpleDraweeView, so its image is normally supplied through setImageURI or a
   * Fresco controller rather than the plain ImageView setters.
   */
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
  public final CircleTextProgressbar itemProgress;

  @NonNull
  public final TextView itemProgressText;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Callers must keep the argument order identical to bind's constructor call. Many neighbours
   * share a type, such as TextView or ImageView, so a swapped pair would still compile but would
   * wire the wrong views.
   */
  private ItemUplineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull TextView itemDistance, @NonNull SimpleDraweeView itemLivingAni,
      @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage,
      @NonNull LinearLayout itemLivingLayout, @NonNull TextView itemLivingText,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull CircleTextProgressbar itemProgress, @NonNull TextView itemProgressText,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
      @NonNull ImageView itemSex, @NonNull TextView itemSign, @NonNull StrokeTextView itemUserLevel,
      @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemDistance = itemDistance;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProgress = itemProgress;
    this.itemProgressText = itemProgressText;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into
   * LayoutParams, so the code that adds this view later decides its size.
   */
  @NonNull
  public static ItemUplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_upline, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in a fixed order, and the method stops at the first miss, so when several
   * ids are absent the message names only the earliest one. A view that has the right id but a
   * different class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemUplineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each break inside this labelled block lands on the throw below. Reaching the return at its
    // end is the only way out without an exception.
    missingId: {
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

      // Example: if item_avatar_bg is absent, id already holds R.id.item_avatar_bg when this check
      // breaks. The message therefore names item_avatar_bg, even though guideline and item_avatar
      // were found.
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

      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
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

      id = R.id.item_progress;
      CircleTextProgressbar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_text;
      TextView itemProgressText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressText == null) {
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

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemUplineBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg,
          itemBtn, itemClubBg, itemClubLevel, itemClubName, itemDistance, itemLivingAni,
          itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble,
          itemProgress, itemProgressText, itemProtect, itemProtectText, itemSex, itemSign,
          itemUserLevel, itemUserLiveLevel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
