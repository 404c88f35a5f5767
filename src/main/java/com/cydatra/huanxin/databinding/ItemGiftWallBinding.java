/*
 * Holds typed references to the item_gift_wall layout: a RelativeLayout root with a Fresco
 * SimpleDraweeView for the gift image, TextViews for the gift name and a number, and a plain View
 * under the id view. inflate creates the view tree and calls bind. bind looks up all four children
 * by id and throws NullPointerException with the resource name of the first one it cannot find.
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

public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageGift;

  @NonNull
  public final TextView textGiftName;

  @NonNull
  public final TextView textNum;

  /**
   * Typed as plain View, so any widget carrying this id is accepted; callers get only the View API
   * unless they cast it.
   */
  @NonNull
  public final View view;

  private ItemGiftWallBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageGift, @NonNull TextView textGiftName,
      @NonNull TextView textNum, @NonNull View view) {
    this.rootView = rootView;
    this.imageGift = imageGift;
    this.textGiftName = textGiftName;
    this.textNum = textNum;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when given, is used only for layout params, and the
    // addView below attaches it when the flag is set.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    // Lookups run in the order image_gift, text_gift_name, text_num, view. Setting id before each
    // lookup lets the error path below name the exact child that failed.
    int id;
    missingId: {
      id = R.id.image_gift;
      SimpleDraweeView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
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

      id = R.id.view;
      // Because the target type is View, this lookup can fail only if the id is absent. A wrong
      // widget type can never fail here, unlike the typed lookups above.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemGiftWallBinding((RelativeLayout) rootView, imageGift, textGiftName, textNum,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
