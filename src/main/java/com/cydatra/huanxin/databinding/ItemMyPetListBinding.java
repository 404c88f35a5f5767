/*
 * Binds the item_my_pet_list layout, exposing one ImageView and five TextViews as final fields.
 * inflate builds the tree from the resource and passes it straight to bind. bind finds each child
 * by ID, breaks out to a NullPointerException at the first missing one, and otherwise builds the
 * holder through the private constructor. bind can also be called directly on a tree that already
 * exists and holds these IDs.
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

/**
 * The private constructor is reached only from bind, so the root and every child field are
 * non-null and never reassigned.
 */
public final class ItemMyPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemRenew;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemWear;

  /**
   * Parameters are positional and five of them are TextViews. The call in bind has to list them in
   * this same order, or fields silently point at the wrong views.
   */
  private ItemMyPetListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemRenew,
      @NonNull TextView itemTime, @NonNull TextView itemWear) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemRenew = itemRenew;
    this.itemTime = itemTime;
    this.itemWear = itemWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that container without adding it.
    // addView below attaches it only when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first child that was not
    // found. Children later in the order are not checked once one fails.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_renew;
      TextView itemRenew = ViewBindings.findChildViewById(rootView, id);
      if (itemRenew == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_wear;
      TextView itemWear = ViewBindings.findChildViewById(rootView, id);
      if (itemWear == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a ConstraintLayout.
      return new ItemMyPetListBinding((ConstraintLayout) rootView, itemIcon, itemName, itemPrice,
          itemRenew, itemTime, itemWear);
    }
    // Only runs after a failed lookup; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
