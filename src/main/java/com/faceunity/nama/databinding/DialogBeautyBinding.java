/*
 * Holds typed references to the views of the dialog_beauty layout, so callers reach each one
 * without looking it up by id. An instance comes from inflate, which inflates the layout and hands
 * its root to bind, or from bind on a root that is already inflated. bind looks up the child ids
 * one after another and builds the object only when every one is found; otherwise it throws,
 * naming the first id it could not find. The layout's root is kept twice, as rootView and as
 * beautyRoot.
 */
package com.faceunity.nama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.R;

/**
 * Every public field is final and set once by the private constructor, so a binding always points
 * at the views of the one root it was bound to.
 */
public final class DialogBeautyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as beautyRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyDiff;

  @NonNull
  public final TextView beautyDownloadConfig;

  @NonNull
  public final TextView beautyRest;

  /**
   * Not looked up by id: bind passes the root view itself here, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout beautyRoot;

  @NonNull
  public final TextView beautyUploadConfig;

  @NonNull
  public final TextView itemBeauty;

  @NonNull
  public final ConstraintLayout itemColorLayout;

  @NonNull
  public final TextView itemDongxiao;

  @NonNull
  public final TextView itemFliter;

  @NonNull
  public final RadioButton itemJunYun;

  @NonNull
  public final TextView itemMeiZhuangBtn;

  /**
   * A RadioGroup found by its own id; bind finds the radio buttons separately and does not check
   * which group holds which button.
   */
  @NonNull
  public final RadioGroup itemMopiLayout;

  @NonNull
  public final RadioButton itemNature;

  @NonNull
  public final RadioButton itemNingZhi;

  @NonNull
  public final RadioButton itemPop1;

  @NonNull
  public final RadioButton itemPop2;

  @NonNull
  public final RadioButton itemPop3;

  @NonNull
  public final RadioGroup itemPopLayout;

  @NonNull
  public final RadioButton itemQingxi;

  @NonNull
  public final RadioButton itemSmooth;

  @NonNull
  public final RadioButton itemWuXia;

  @NonNull
  public final View line2;

  /**
   * Private, so only bind calls it, and only after each view has been found, which keeps the
   * NonNull fields non-null.
   */
  private DialogBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beautyDiff,
      @NonNull TextView beautyDownloadConfig, @NonNull TextView beautyRest,
      @NonNull ConstraintLayout beautyRoot, @NonNull TextView beautyUploadConfig,
      @NonNull TextView itemBeauty, @NonNull ConstraintLayout itemColorLayout,
      @NonNull TextView itemDongxiao, @NonNull TextView itemFliter, @NonNull RadioButton itemJunYun,
      @NonNull TextView itemMeiZhuangBtn, @NonNull RadioGroup itemMopiLayout,
      @NonNull RadioButton itemNature, @NonNull RadioButton itemNingZhi,
      @NonNull RadioButton itemPop1, @NonNull RadioButton itemPop2, @NonNull RadioButton itemPop3,
      @NonNull RadioGroup itemPopLayout, @NonNull RadioButton itemQingxi,
      @NonNull RadioButton itemSmooth, @NonNull RadioButton itemWuXia, @NonNull View line2) {
    this.rootView = rootView;
    this.beautyDiff = beautyDiff;
    this.beautyDownloadConfig = beautyDownloadConfig;
    this.beautyRest = beautyRest;
    this.beautyRoot = beautyRoot;
    this.beautyUploadConfig = beautyUploadConfig;
    this.itemBeauty = itemBeauty;
    this.itemColorLayout = itemColorLayout;
    this.itemDongxiao = itemDongxiao;
    this.itemFliter = itemFliter;
    this.itemJunYun = itemJunYun;
    this.itemMeiZhuangBtn = itemMeiZhuangBtn;
    this.itemMopiLayout = itemMopiLayout;
    this.itemNature = itemNature;
    this.itemNingZhi = itemNingZhi;
    this.itemPop1 = itemPop1;
    this.itemPop2 = itemPop2;
    this.itemPop3 = itemPop3;
    this.itemPopLayout = itemPopLayout;
    this.itemQingxi = itemQingxi;
    this.itemSmooth = itemSmooth;
    this.itemWuXia = itemWuXia;
    this.line2 = line2;
  }

  /**
   * Gives the view that was inflated or bound, which is the view to add to a window or dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned view is the
    // layout's root and not the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below.
    missingId: {
      id = R.id.beauty_diff;
      // Searches the views under the root for this id; a null result means the layout has no such
      // view.
      ImageView beautyDiff = ViewBindings.findChildViewById(rootView, id);
      if (beautyDiff == null) {
        break missingId;
      }

      id = R.id.beauty_download_config;
      TextView beautyDownloadConfig = ViewBindings.findChildViewById(rootView, id);
      if (beautyDownloadConfig == null) {
        break missingId;
      }

      id = R.id.beauty_rest;
      TextView beautyRest = ViewBindings.findChildViewById(rootView, id);
      if (beautyRest == null) {
        break missingId;
      }

      id = R.id.beauty_upload_config;
      TextView beautyUploadConfig = ViewBindings.findChildViewById(rootView, id);
      if (beautyUploadConfig == null) {
        break missingId;
      }

      id = R.id.item_beauty;
      TextView itemBeauty = ViewBindings.findChildViewById(rootView, id);
      if (itemBeauty == null) {
        break missingId;
      }

      id = R.id.item_color_layout;
      ConstraintLayout itemColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemColorLayout == null) {
        break missingId;
      }

      id = R.id.item_dongxiao;
      TextView itemDongxiao = ViewBindings.findChildViewById(rootView, id);
      if (itemDongxiao == null) {
        break missingId;
      }

      id = R.id.item_fliter;
      TextView itemFliter = ViewBindings.findChildViewById(rootView, id);
      if (itemFliter == null) {
        break missingId;
      }

      id = R.id.item_jun_yun;
      RadioButton itemJunYun = ViewBindings.findChildViewById(rootView, id);
      if (itemJunYun == null) {
        break missingId;
      }

      id = R.id.item_mei_zhuang_btn;
      TextView itemMeiZhuangBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMeiZhuangBtn == null) {
        break missingId;
      }

      id = R.id.item_mopi_layout;
      RadioGroup itemMopiLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMopiLayout == null) {
        break missingId;
      }

      id = R.id.item_nature;
      RadioButton itemNature = ViewBindings.findChildViewById(rootView, id);
      if (itemNature == null) {
        break missingId;
      }

      id = R.id.item_ning_zhi;
      RadioButton itemNingZhi = ViewBindings.findChildViewById(rootView, id);
      if (itemNingZhi == null) {
        break missingId;
      }

      id = R.id.item_pop_1;
      RadioButton itemPop1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPop1 == null) {
        break missingId;
      }

      id = R.id.item_pop_2;
      RadioButton itemPop2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPop2 == null) {
        break missingId;
      }

      id = R.id.item_pop_3;
      RadioButton itemPop3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPop3 == null) {
        break missingId;
      }

      id = R.id.item_pop_layout;
      RadioGroup itemPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPopLayout == null) {
        break missingId;
      }

      id = R.id.item_qingxi;
      RadioButton itemQingxi = ViewBindings.findChildViewById(rootView, id);
      if (itemQingxi == null) {
        break missingId;
      }

      id = R.id.item_smooth;
      RadioButton itemSmooth = ViewBindings.findChildViewById(rootView, id);
      if (itemSmooth == null) {
        break missingId;
      }

      id = R.id.item_wu_xia;
      RadioButton itemWuXia = ViewBindings.findChildViewById(rootView, id);
      if (itemWuXia == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // rootView goes in as both rootView and beautyRoot, and the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new DialogBeautyBinding((ConstraintLayout) rootView, beautyDiff, beautyDownloadConfig,
          beautyRest, (ConstraintLayout) rootView, beautyUploadConfig, itemBeauty, itemColorLayout,
          itemDongxiao, itemFliter, itemJunYun, itemMeiZhuangBtn, itemMopiLayout, itemNature,
          itemNingZhi, itemPop1, itemPop2, itemPop3, itemPopLayout, itemQingxi, itemSmooth,
          itemWuXia, line2);
    }
    // getResourceName gives the full package:id/name form of the missing id, which makes the error
    // message easy to trace to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lacks one of these ids fails as soon as
    // it is bound and not later, at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
