/*
 * Holds typed references to the views of the item_egg_round_huge layout, so callers can reach its
 * two background images, its main image, its name text and its selected-state image without
 * looking them up by id. Both inflate overloads build the view tree and pass the root to bind.
 * bind finds each child by id, stops at the first one that is absent, and wraps the root and the
 * children in a new instance. Every field is final and set once by the private constructor, so an
 * instance always refers to one fixed view tree.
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

import com.cydatra.huanxin.R;

public final class ItemEggRoundHugeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it
   * typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBehindBg;

  @NonNull
  public final ImageView itemFrontBg;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemSelectedBg;

  private ItemEggRoundHugeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBehindBg, @NonNull ImageView itemFrontBg, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull ImageView itemSelectedBg) {
    this.rootView = rootView;
    this.itemBehindBg = itemBehindBg;
    this.itemFrontBg = itemFrontBg;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSelectedBg = itemSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEggRoundHugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; parent is passed only so the root gets layout
   * params that suit that container. When attachToParent is true, the attach is done here with
   * addView, before binding.
   */
  @NonNull
  public static ItemEggRoundHugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_egg_round_huge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children in a fixed order inside a labelled block. The first missing child
   * breaks out of the block with id still holding its resource id, and that id is turned into a
   * resource name for the exception message. The cast of the root to ConstraintLayout throws
   * ClassCastException if the layout's root is any other type.
   */
  @NonNull
  public static ItemEggRoundHugeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_behind_bg;
      ImageView itemBehindBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBehindBg == null) {
        break missingId;
      }

      id = R.id.item_front_bg;
      ImageView itemFrontBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFrontBg == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_selected_bg;
      ImageView itemSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedBg == null) {
        break missingId;
      }

      return new ItemEggRoundHugeBinding((ConstraintLayout) rootView, itemBehindBg, itemFrontBg,
          itemImage, itemName, itemSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
