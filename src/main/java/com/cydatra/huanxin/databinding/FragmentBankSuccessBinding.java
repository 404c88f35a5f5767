/*
 * Binds the fragment_bank_success layout. inflate builds the tree from that layout, can add it to
 * a parent, and passes the root to bind, which finds seven child views by id in declaration order.
 * The first id bind cannot find is turned into its resource name and thrown in a
 * NullPointerException, so a returned instance has every field set. The root must be a
 * ConstraintLayout, since bind casts it before building the binding.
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

public final class FragmentBankSuccessBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAli;

  @NonNull
  public final TextView itemBankid;

  @NonNull
  public final TextView itemChange;

  @NonNull
  public final TextView itemIdcard;

  /**
   * The one ImageView among the bound views; the other six children are TextViews.
   */
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemTitleSuccess;

  private FragmentBankSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAli,
      @NonNull TextView itemBankid, @NonNull TextView itemChange, @NonNull TextView itemIdcard,
      @NonNull ImageView itemImage, @NonNull TextView itemNickname,
      @NonNull TextView itemTitleSuccess) {
    this.rootView = rootView;
    this.itemAli = itemAli;
    this.itemBankid = itemBankid;
    this.itemChange = itemChange;
    this.itemIdcard = itemIdcard;
    this.itemImage = itemImage;
    this.itemNickname = itemNickname;
    this.itemTitleSuccess = itemTitleSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). No parent is used, so the root's XML layout params are
   * not applied and the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentBankSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // leaving attachment to addView. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bank_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. If item_image
    // is absent, the four TextView lookups before it succeed and item_image is reported.
    missingId: {
      id = R.id.item_ali;
      TextView itemAli = ViewBindings.findChildViewById(rootView, id);
      if (itemAli == null) {
        break missingId;
      }

      id = R.id.item_bankid;
      TextView itemBankid = ViewBindings.findChildViewById(rootView, id);
      if (itemBankid == null) {
        break missingId;
      }

      id = R.id.item_change;
      TextView itemChange = ViewBindings.findChildViewById(rootView, id);
      if (itemChange == null) {
        break missingId;
      }

      id = R.id.item_idcard;
      TextView itemIdcard = ViewBindings.findChildViewById(rootView, id);
      if (itemIdcard == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_title_success;
      TextView itemTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleSuccess == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is some other view type.
      return new FragmentBankSuccessBinding((ConstraintLayout) rootView, itemAli, itemBankid,
          itemChange, itemIdcard, itemImage, itemNickname, itemTitleSuccess);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
