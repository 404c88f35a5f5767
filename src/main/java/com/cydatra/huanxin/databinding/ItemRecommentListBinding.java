/*
 * Gives typed references to the five required child views of the item_recomment_list layout: an
 * image view, three TextViews and a nested RelativeLayout, all under a RelativeLayout root.
 * inflate builds the layout and hands the root to bind. bind looks up the children in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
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

public final class ItemRecommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so images are set on it through that library's API, such
   * as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView itemRecommentAvatar;

  @NonNull
  public final TextView itemRecommentContent;

  @NonNull
  public final TextView itemRecommentName;

  @NonNull
  public final TextView itemRecommentTime;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final RelativeLayout itemRecommentTimeLayout;

  private ItemRecommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView itemRecommentAvatar, @NonNull TextView itemRecommentContent,
      @NonNull TextView itemRecommentName, @NonNull TextView itemRecommentTime,
      @NonNull RelativeLayout itemRecommentTimeLayout) {
    this.rootView = rootView;
    this.itemRecommentAvatar = itemRecommentAvatar;
    this.itemRecommentContent = itemRecommentContent;
    this.itemRecommentName = itemRecommentName;
    this.itemRecommentTime = itemRecommentTime;
    this.itemRecommentTimeLayout = itemRecommentTimeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.item_recomment_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checked first, so when both the avatar and item_recomment_time are absent, only
      // item_recomment_avatar is reported.
      id = R.id.item_recomment_avatar;
      SimpleDraweeView itemRecommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommentAvatar == null) {
        break missingId;
      }

      id = R.id.item_recomment_content;
      TextView itemRecommentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommentContent == null) {
        break missingId;
      }

      id = R.id.item_recomment_name;
      TextView itemRecommentName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommentName == null) {
        break missingId;
      }

      id = R.id.item_recomment_time;
      TextView itemRecommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommentTime == null) {
        break missingId;
      }

      id = R.id.item_recomment_time_layout;
      RelativeLayout itemRecommentTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommentTimeLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemRecommentListBinding((RelativeLayout) rootView, itemRecommentAvatar,
          itemRecommentContent, itemRecommentName, itemRecommentTime, itemRecommentTimeLayout);
    }
    // For example, a layout without item_recomment_time_layout yields
    // com.cydatra.huanxin:id/item_recomment_time_layout, appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
