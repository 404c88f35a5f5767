/*
 * Wraps the item_gift_wall_dialog layout so callers reach its gift image, a second image, the gift
 * name text and a number text through typed final fields. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each required child in a fixed order and either
 * builds the holder or throws, naming the first id it could not find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemGiftWallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageGift;

  @NonNull
  public final ImageView imageGiftNoGet;

  @NonNull
  public final TextView textGiftName;

  @NonNull
  public final TextView textNum;

  private ItemGiftWallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageGift, @NonNull ImageView imageGiftNoGet,
      @NonNull TextView textGiftName, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.imageGift = imageGift;
    this.imageGiftNoGet = imageGiftNoGet;
    this.textGiftName = textGiftName;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so root is the layout's own top
    // view; parent is still used for layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_gift_wall_dialog, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view; e.g. if
    // image_gift resolves but image_gift_no_get does not, text_gift_name is never searched and the
    // message names image_gift_no_get.
    missingId: {
      id = R.id.image_gift;
      SimpleDraweeView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.image_gift_no_get;
      ImageView imageGiftNoGet = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftNoGet == null) {
        break missingId;
      }

      id = R.id.text_gift_name;
      TextView textGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textGiftName == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemGiftWallDialogBinding((ConstraintLayout) rootView, imageGift, imageGiftNoGet,
          textGiftName, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
