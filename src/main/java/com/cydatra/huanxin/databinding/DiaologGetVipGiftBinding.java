/*
 * Binds the views of the diaolog_get_vip_gift layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to a parent only on request, and passes it to bind. bind finds
 * each required child by id and fails on the first one that is absent. The LinearLayout root is
 * held for getRoot and also fills dialogRewardRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DiaologGetVipGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogRewardConfirm;

  @NonNull
  public final RecyclerView dialogRewardRecyclerviewFirst;

  @NonNull
  public final RecyclerView dialogRewardRecyclerviewSecond;

  @NonNull
  public final LinearLayout dialogRewardRoot;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView totalPrice;

  private DiaologGetVipGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogRewardConfirm, @NonNull RecyclerView dialogRewardRecyclerviewFirst,
      @NonNull RecyclerView dialogRewardRecyclerviewSecond,
      @NonNull LinearLayout dialogRewardRoot, @NonNull ImageView imageTitle,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.dialogRewardConfirm = dialogRewardConfirm;
    this.dialogRewardRecyclerviewFirst = dialogRewardRecyclerviewFirst;
    this.dialogRewardRecyclerviewSecond = dialogRewardRecyclerviewSecond;
    this.dialogRewardRoot = dialogRewardRoot;
    this.imageTitle = imageTitle;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaologGetVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to turn them into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaologGetVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so parent only supplies layout parameters and the result is
    // the inflated root itself. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.diaolog_get_vip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaologGetVipGiftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.dialog_reward_confirm;
      TextView dialogRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_reward_recyclerview_first;
      RecyclerView dialogRewardRecyclerviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardRecyclerviewFirst == null) {
        break missingId;
      }

      id = R.id.dialog_reward_recyclerview_second;
      RecyclerView dialogRewardRecyclerviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardRecyclerviewSecond == null) {
        break missingId;
      }

      // The root is reused here rather than searched, because findChildViewById looks only below
      // rootView. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogRewardRoot = (LinearLayout) rootView;

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new DiaologGetVipGiftBinding((LinearLayout) rootView, dialogRewardConfirm,
          dialogRewardRecyclerviewFirst, dialogRewardRecyclerviewSecond, dialogRewardRoot,
          imageTitle, totalPrice);
    }
    // id still holds the lookup that failed, so the message names the first missing view. For
    // example, if only image_title is absent, the three earlier lookups pass and id is
    // R.id.image_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
