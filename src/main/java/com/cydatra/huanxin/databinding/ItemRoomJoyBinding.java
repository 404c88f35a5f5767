/*
 * Wraps one inflated item_room_joy layout and gives callers direct, typed references to its 18
 * child views, so no further findViewById lookups are needed. Both inflate overloads inflate the
 * layout and pass its root to bind, which is the only place instances are built. bind resolves
 * every child once, in a fixed order, and stops at the first one it cannot find. The object holds
 * nothing but these final references, so it stays valid for as long as the inflated hierarchy it
 * was built from.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * layout this is.
 */
public final class ItemRoomJoyBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so if the view under this ID is not a Guideline, bind throws
   * ClassCastException at the assignment instead of the missing-view exception.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as a plain View, so only View methods are available here without a cast, and the
   * layout may use any view class for it.
   */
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
  public final TextView itemDelete;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemRankImage;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  /**
   * The view under item_user_level is assigned to this type in bind, so the layout must use
   * StrokeTextView or a subclass there.
   */
  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Private so that bind is the only caller, and bind has already checked every argument for null;
   * the constructor only stores the references and checks nothing itself.
   */
  private ItemRoomJoyBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull TextView itemDelete, @NonNull TextView itemDistance,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ImageView itemRankImage,
      @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemDelete = itemDelete;
    this.itemDistance = itemDistance;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemRankImage = itemRankImage;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  /**
   * Returns the same root instance on every call; this is the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no matching layout
   * params; use the three-argument form when the target parent is known.
   */
  @NonNull
  public static ItemRoomJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemRoomJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent type but
    // keeps it from attaching. The inflater then returns the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_room_joy, parent, false);
    // Attaching happens before bind, so a missing child still throws after the view has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every child is found under rootView. rootView must be the
   * layout's ConstraintLayout root, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemRoomJoyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block, which turns the stored ID
    // into an error, while reaching the return means all 18 lookups succeeded.
    missingId: {
      id = R.id.guideline;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none has the ID; each null check sends control to the error path.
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

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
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

      // Every reference is known to be non-null here, which is what lets the fields carry
      // @NonNull.
      return new ItemRoomJoyBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg,
          itemBtn, itemClubBg, itemClubLevel, itemClubName, itemDelete, itemDistance, itemNickname,
          itemNoble, itemProtect, itemProtectText, itemRankImage, itemSex, itemSign, itemUserLevel,
          itemUserLiveLevel);
    }
    // Turns the ID into a readable name of the form package:id/entry. For example, if item_delete
    // is absent, the lookups from guideline through item_club_name succeed, the eighth one breaks,
    // and id still holds R.id.item_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, and the method throws rather than returning null,
    // so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
