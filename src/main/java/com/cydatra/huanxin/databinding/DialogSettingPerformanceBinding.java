/*
 * Binds the dialog_setting_performance layout, the largest of these, which exposes twelve child
 * views plus the root a second time as root. inflate builds the tree, and bind looks up the twelve
 * ids one by one, quitting at the first one missing. bind casts the root only after all twelve are
 * present. The gift pager is a WrapContentViewPager from another package, held only by reference.
 * A missing id becomes a NullPointerException naming it, and a root that is not a ConstraintLayout
 * becomes a ClassCastException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.WrapContentViewPager;
import com.cydatra.huanxin.R;

public final class DialogSettingPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final EditText dialogEditext;

  @NonNull
  public final TextView dialogFinish;

  @NonNull
  public final TextView dialogGiftTitle;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The field's declared type must match the view class the layout puts at gift_viewpager.
   * Otherwise the assignment from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentViewPager giftViewpager;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final ImageView performIv;

  @NonNull
  public final TextView performTv;

  @NonNull
  public final LinearLayout preformRecommendLayout;

  /**
   * Only the reference is kept. Adapter and layout manager are not set here, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView recommendRecycleview;

  @NonNull
  public final LinearLayout recycleLayout;

  /**
   * Holds the same object as rootView. bind sets it by casting the root rather than by an id
   * lookup, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogSettingPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickLayout, @NonNull EditText dialogEditext,
      @NonNull TextView dialogFinish, @NonNull TextView dialogGiftTitle,
      @NonNull TextView dialogTitle, @NonNull WrapContentViewPager giftViewpager,
      @NonNull LinearLayout layoutScrBottom, @NonNull ImageView performIv,
      @NonNull TextView performTv, @NonNull LinearLayout preformRecommendLayout,
      @NonNull RecyclerView recommendRecycleview, @NonNull LinearLayout recycleLayout,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.dialogEditext = dialogEditext;
    this.dialogFinish = dialogFinish;
    this.dialogGiftTitle = dialogGiftTitle;
    this.dialogTitle = dialogTitle;
    this.giftViewpager = giftViewpager;
    this.layoutScrBottom = layoutScrBottom;
    this.performIv = performIv;
    this.performTv = performTv;
    this.preformRecommendLayout = preformRecommendLayout;
    this.recommendRecycleview = recommendRecycleview;
    this.recycleLayout = recycleLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout-parameter creation here. Attaching happens in the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingPerformanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The twelve lookups run in a fixed order, so the error always names the earliest missing view
    // in this sequence, even if later ones are missing too.
    missingId: {
      id = R.id.click_layout;
      ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.dialog_editext;
      EditText dialogEditext = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditext == null) {
        break missingId;
      }

      id = R.id.dialog_finish;
      TextView dialogFinish = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinish == null) {
        break missingId;
      }

      id = R.id.dialog_gift_title;
      TextView dialogGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.gift_viewpager;
      // Each typed lookup relies on an unchecked generic return, so a view of the wrong class
      // under this id fails at this assignment with ClassCastException.
      WrapContentViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.perform_iv;
      ImageView performIv = ViewBindings.findChildViewById(rootView, id);
      if (performIv == null) {
        break missingId;
      }

      id = R.id.perform_tv;
      TextView performTv = ViewBindings.findChildViewById(rootView, id);
      if (performTv == null) {
        break missingId;
      }

      id = R.id.preform_recommend_layout;
      LinearLayout preformRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (preformRecommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_recycleview;
      RecyclerView recommendRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycleview == null) {
        break missingId;
      }

      id = R.id.recycle_layout;
      LinearLayout recycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleLayout == null) {
        break missingId;
      }

      // The root has no lookup, so it can never take the missing-id path. A wrong root type
      // surfaces here as a ClassCastException, only after all twelve children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView behind getRoot() and once as the
      // public root field.
      return new DialogSettingPerformanceBinding((ConstraintLayout) rootView, clickLayout,
          dialogEditext, dialogFinish, dialogGiftTitle, dialogTitle, giftViewpager,
          layoutScrBottom, performIv, performTv, preformRecommendLayout, recommendRecycleview,
          recycleLayout, root);
    }
    // For example, if every view up to perform_iv is found but perform_tv is not, id still holds
    // R.id.perform_tv, and the message ends with a name like package:id/perform_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
