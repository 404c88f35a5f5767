/*
 * Binds the item_excharge_corn_grideview layout, a LinearLayout root holding two TextViews looked
 * up by the ids tv_coin and tv_rmb. The root is exposed both through getRoot and through the
 * public llRoot field, and bind fills both from the same object. Inflation goes through bind,
 * which fails with a NullPointerException naming the first missing text view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemExchargeCornGrideviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView. bind takes it by casting the root, not by an id lookup,
   * so this field exists even though no child lookup backs it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvRmb;

  private ItemExchargeCornGrideviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCoin, @NonNull TextView tvRmb) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCoin = tvCoin;
    this.tvRmb = tvRmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchargeCornGrideviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchargeCornGrideviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_excharge_corn_grideview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchargeCornGrideviewBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing-id check runs.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // tv_coin is checked before tv_rmb; if both are absent, the exception names tv_coin.
      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      return new ItemExchargeCornGrideviewBinding((LinearLayout) rootView, llRoot, tvCoin, tvRmb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
