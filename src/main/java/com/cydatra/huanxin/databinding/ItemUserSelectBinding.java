/*
 * Binds the item_user_select layout to typed view fields through the usual inflate-then-bind path.
 * The inflate overloads build the tree and hand it to bind, which looks up each child by id and
 * throws on the first one missing. The private constructor then stores each view in a final field.
 * Unlike the upline bindings, this layout uses no Fresco or progress views, and its only custom
 * view is a StrokeTextView.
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
 * Built only by bind, so every public field of an instance refers to a view that was present in
 * the bound tree.
 */
public final class ItemUserSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemLogin;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemSelected;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemUid;

  @NonNull
  public final StrokeTextView itemUserLevel;

  /**
   * Only bind calls this. Its argument order must match bind's call, because several TextView and
   * ImageView parameters sit side by side and a swap would still compile.
   */
  private ItemUserSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemDelete,
      @NonNull TextView itemLogin, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ImageView itemSelected, @NonNull ImageView itemSex, @NonNull TextView itemUid,
      @NonNull StrokeTextView itemUserLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemDelete = itemDelete;
    this.itemLogin = itemLogin;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemSelected = itemSelected;
    this.itemSex = itemSex;
    this.itemUid = itemUid;
    this.itemUserLevel = itemUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, so the container that later
    // adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, while a
    // non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_user_select, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so the exception names the earliest
   * missing id only. A child of the wrong class under a known id fails with ClassCastException at
   * its assignment.
   */
  @NonNull
  public static ItemUserSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each break lands on the throw after this block; the return at its end is reached only when
    // every lookup succeeded.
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

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_login;
      TextView itemLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemLogin == null) {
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

      // Example: if item_selected is the only absent view, id holds R.id.item_selected at this
      // break, and the message names it even though the six earlier lookups succeeded.
      id = R.id.item_selected;
      ImageView itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_uid;
      TextView itemUid = ViewBindings.findChildViewById(rootView, id);
      if (itemUid == null) {
        break missingId;
      }

      id = R.id.item_user_level;
      StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLevel == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed; otherwise
      // ClassCastException is thrown after all children were found.
      return new ItemUserSelectBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemDelete, itemLogin, itemNickname, itemNoble, itemSelected, itemSex,
          itemUid, itemUserLevel);
    }
    // getResourceName gives the package:type/entry form of id for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
