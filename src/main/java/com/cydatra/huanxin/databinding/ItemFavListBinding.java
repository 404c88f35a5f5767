/*
 * Holds typed references to the item_fav_list layout: a RelativeLayout root with a Fresco
 * SimpleDraweeView avatar and two TextViews for the button and the name. inflate builds the tree
 * and then defers to bind. bind looks up each child by id and throws NullPointerException with the
 * resource name of the first child it cannot find, so a returned instance always has all three
 * views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemFavListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the lookup in bind returns it without a cast at the
   * call site; the generic findChildViewById infers the type from this variable.
   */
  @NonNull
  public final SimpleDraweeView itemFavAvatar;

  @NonNull
  public final TextView itemFavBtn;

  @NonNull
  public final TextView itemFavName;

  private ItemFavListBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView itemFavAvatar, @NonNull TextView itemFavBtn,
      @NonNull TextView itemFavName) {
    this.rootView = rootView;
    this.itemFavAvatar = itemFavAvatar;
    this.itemFavBtn = itemFavBtn;
    this.itemFavName = itemFavName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, when requested, is done by the
    // addView that follows.
    View root = inflater.inflate(R.layout.item_fav_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavListBinding bind(@NonNull View rootView) {
    // Lookups run in the order avatar, button, name. The id variable is updated before each one,
    // so after a break it identifies the view that failed.
    int id;
    missingId: {
      id = R.id.item_fav_avatar;
      SimpleDraweeView itemFavAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFavAvatar == null) {
        break missingId;
      }

      id = R.id.item_fav_btn;
      TextView itemFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemFavBtn == null) {
        break missingId;
      }

      id = R.id.item_fav_name;
      TextView itemFavName = ViewBindings.findChildViewById(rootView, id);
      if (itemFavName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ItemFavListBinding((RelativeLayout) rootView, itemFavAvatar, itemFavBtn,
          itemFavName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
