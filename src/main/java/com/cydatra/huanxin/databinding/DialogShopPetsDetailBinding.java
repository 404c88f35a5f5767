/*
 * Binds the dialog_shop_pets_detail layout, exposing ten child views plus the root again as root.
 * The children are three Fresco SimpleDraweeView image views, four text views, a close ImageView,
 * a RecyclerView and a preview ConstraintLayout. inflate builds the tree and hands it to bind,
 * which looks up each id in turn and stops at the first one absent. Because the root cast is
 * placed between lookups, a wrong root type is caught before most children are searched. A missing
 * view ends in a NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class DialogShopPetsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout previewLayout;

  /**
   * Holds the same object as rootView. It is taken by casting the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Fresco SimpleDraweeView, held by reference only. No image is requested here, so loading is
   * left to the caller.
   */
  @NonNull
  public final SimpleDraweeView shopAvatar;

  @NonNull
  public final TextView shopBtn;

  @NonNull
  public final ImageView shopClose;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final SimpleDraweeView shopPet;

  @NonNull
  public final SimpleDraweeView shopPetPreview;

  @NonNull
  public final TextView shopPreview;

  /**
   * No adapter or layout manager is attached here, so the list stays empty until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView shopRecycle;

  @NonNull
  public final TextView shopTime;

  private DialogShopPetsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout previewLayout, @NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView shopAvatar, @NonNull TextView shopBtn, @NonNull ImageView shopClose,
      @NonNull TextView shopName, @NonNull SimpleDraweeView shopPet,
      @NonNull SimpleDraweeView shopPetPreview, @NonNull TextView shopPreview,
      @NonNull RecyclerView shopRecycle, @NonNull TextView shopTime) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
    this.root = root;
    this.shopAvatar = shopAvatar;
    this.shopBtn = shopBtn;
    this.shopClose = shopClose;
    this.shopName = shopName;
    this.shopPet = shopPet;
    this.shopPetPreview = shopPetPreview;
    this.shopPreview = shopPreview;
    this.shopRecycle = shopRecycle;
    this.shopTime = shopTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopPetsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor sized from a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopPetsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters. Attaching is done only by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shop_pets_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopPetsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups follow a fixed order beginning with preview_layout. The first absent view stops the
    // search, and the views after it are not checked.
    missingId: {
      id = R.id.preview_layout;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // This cast runs after preview_layout is found but before shop_avatar is searched. So a root
      // that is not a ConstraintLayout throws ClassCastException here, before any later view can
      // be reported missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shop_avatar;
      SimpleDraweeView shopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopAvatar == null) {
        break missingId;
      }

      id = R.id.shop_btn;
      TextView shopBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBtn == null) {
        break missingId;
      }

      id = R.id.shop_close;
      ImageView shopClose = ViewBindings.findChildViewById(rootView, id);
      if (shopClose == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_pet;
      SimpleDraweeView shopPet = ViewBindings.findChildViewById(rootView, id);
      if (shopPet == null) {
        break missingId;
      }

      id = R.id.shop_pet_preview;
      SimpleDraweeView shopPetPreview = ViewBindings.findChildViewById(rootView, id);
      if (shopPetPreview == null) {
        break missingId;
      }

      id = R.id.shop_preview;
      TextView shopPreview = ViewBindings.findChildViewById(rootView, id);
      if (shopPreview == null) {
        break missingId;
      }

      id = R.id.shop_recycle;
      RecyclerView shopRecycle = ViewBindings.findChildViewById(rootView, id);
      if (shopRecycle == null) {
        break missingId;
      }

      id = R.id.shop_time;
      TextView shopTime = ViewBindings.findChildViewById(rootView, id);
      if (shopTime == null) {
        break missingId;
      }

      // rootView and root receive the same object, so both getRoot() and the root field return it.
      return new DialogShopPetsDetailBinding((ConstraintLayout) rootView, previewLayout, root,
          shopAvatar, shopBtn, shopClose, shopName, shopPet, shopPetPreview, shopPreview, shopRecycle,
          shopTime);
    }
    // For example, if the first nine views are found but shop_time is absent, id still holds
    // R.id.shop_time, and the message ends with a name of the form package:id/shop_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
