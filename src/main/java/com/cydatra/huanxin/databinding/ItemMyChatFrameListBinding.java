/*
 * Wraps the item_my_chat_frame_list layout so callers get its seven required child views as final
 * fields instead of looking them up by ID. Data flows from inflate, which builds the view tree, to
 * bind, which finds each child and checks it, and then to the private constructor, which stores
 * them with the root. bind also works alone on an existing tree, such as a recycled item view. A
 * missing child stops the whole binding with a NullPointerException that names the absent ID.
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
 * Instances come only from bind, so every public field below has passed a null check before it is
 * stored.
 */
public final class ItemMyChatFrameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconWebp;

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

  private ItemMyChatFrameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconWebp, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull TextView itemRenew, @NonNull TextView itemTime,
      @NonNull TextView itemWear) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemIconWebp = itemIconWebp;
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
  public static ItemMyChatFrameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyChatFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here.
    // Attaching, if asked, happens afterwards through addView, so a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.item_my_chat_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyChatFrameListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the
    // first ID that failed. The order of the checks decides which name is reported when several
    // children are absent.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_webp;
      ImageView itemIconWebp = ViewBindings.findChildViewById(rootView, id);
      if (itemIconWebp == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemMyChatFrameListBinding((ConstraintLayout) rootView, itemIcon, itemIconWebp,
          itemName, itemPrice, itemRenew, itemTime, itemWear);
    }
    // Reached only by a break; getResourceName turns the int ID into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
