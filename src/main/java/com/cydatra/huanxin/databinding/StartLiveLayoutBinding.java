/*
 * Gives typed access to the views of the start_live_layout resource, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each required view by id in a fixed order, then either calls the private constructor or throws
 * on the first id it cannot find. The root is held twice, as the private rootView returned by
 * getRoot and as the public rootLayout field. All fields are final and set once, so getting
 * different views needs a new bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

/**
 * Holds 32 public view references plus the private root. None of them is null once an instance
 * exists, because bind calls the constructor only after every lookup has returned a view.
 */
public final class StartLiveLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; it stays private and is reachable only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView anchorStyleBeauty;

  @NonNull
  public final ConstraintLayout anchorStyleBottom;

  @NonNull
  public final ImageView anchorStyleBottomRound;

  @NonNull
  public final TextView anchorStyleCover;

  @NonNull
  public final TextView anchorStyleInfo;

  @NonNull
  public final TextView anchorStyleShare;

  @NonNull
  public final ImageView anchorStyleTopRound;

  /**
   * The only RadioGroup bound here; which of the RadioButton fields sit inside it is decided by
   * the layout, not by this class.
   */
  @NonNull
  public final RadioGroup groupLayout;

  @NonNull
  public final TextView itemAnchorSplit;

  @NonNull
  public final TextView itemAnchorTask;

  @NonNull
  public final TextView itemBeauty;

  @NonNull
  public final TextView itemClean;

  @NonNull
  public final TextView itemClose;

  /**
   * Typed as the Fresco SimpleDraweeView rather than a plain ImageView, so callers reach that
   * library's image methods without casting.
   */
  @NonNull
  public final SimpleDraweeView itemCover;

  @NonNull
  public final TextView itemCoverAdd;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemCoverBg;

  @NonNull
  public final TextView itemCoverChange;

  @NonNull
  public final ConstraintLayout itemCoverLayout;

  @NonNull
  public final TextView itemEdit;

  @NonNull
  public final TextView itemStartLive;

  @NonNull
  public final RadioButton penyouquanBtn;

  @NonNull
  public final RadioButton qqBtn;

  @NonNull
  public final RadioButton qqZoneBtn;

  /**
   * Not found by id: bind assigns the root itself here, so rootLayout and getRoot() are one
   * object, and a change through either affects the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView startLiveAnn;

  @NonNull
  public final TextView startTime;

  /**
   * Another plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusView;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, so it is a different
   * object from rootLayout.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final RadioButton wechatBtn;

  /**
   * Private, so instances come only from bind, which has already ensured that no argument is null;
   * each argument is stored as given, with no checks.
   */
  private StartLiveLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreementCheckbox,
      @NonNull TextView agreementContent, @NonNull TextView agreementText,
      @NonNull TextView anchorStyleBeauty, @NonNull ConstraintLayout anchorStyleBottom,
      @NonNull ImageView anchorStyleBottomRound, @NonNull TextView anchorStyleCover,
      @NonNull TextView anchorStyleInfo, @NonNull TextView anchorStyleShare,
      @NonNull ImageView anchorStyleTopRound, @NonNull RadioGroup groupLayout,
      @NonNull TextView itemAnchorSplit, @NonNull TextView itemAnchorTask,
      @NonNull TextView itemBeauty, @NonNull TextView itemClean, @NonNull TextView itemClose,
      @NonNull SimpleDraweeView itemCover, @NonNull TextView itemCoverAdd,
      @NonNull View itemCoverBg, @NonNull TextView itemCoverChange,
      @NonNull ConstraintLayout itemCoverLayout, @NonNull TextView itemEdit,
      @NonNull TextView itemStartLive, @NonNull RadioButton penyouquanBtn,
      @NonNull RadioButton qqBtn, @NonNull RadioButton qqZoneBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView startLiveAnn,
      @NonNull TextView startTime, @NonNull View statusView, @NonNull ConstraintLayout top,
      @NonNull RadioButton wechatBtn) {
    this.rootView = rootView;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementContent = agreementContent;
    this.agreementText = agreementText;
    this.anchorStyleBeauty = anchorStyleBeauty;
    this.anchorStyleBottom = anchorStyleBottom;
    this.anchorStyleBottomRound = anchorStyleBottomRound;
    this.anchorStyleCover = anchorStyleCover;
    this.anchorStyleInfo = anchorStyleInfo;
    this.anchorStyleShare = anchorStyleShare;
    this.anchorStyleTopRound = anchorStyleTopRound;
    this.groupLayout = groupLayout;
    this.itemAnchorSplit = itemAnchorSplit;
    this.itemAnchorTask = itemAnchorTask;
    this.itemBeauty = itemBeauty;
    this.itemClean = itemClean;
    this.itemClose = itemClose;
    this.itemCover = itemCover;
    this.itemCoverAdd = itemCoverAdd;
    this.itemCoverBg = itemCoverBg;
    this.itemCoverChange = itemCoverChange;
    this.itemCoverLayout = itemCoverLayout;
    this.itemEdit = itemEdit;
    this.itemStartLive = itemStartLive;
    this.penyouquanBtn = penyouquanBtn;
    this.qqBtn = qqBtn;
    this.qqZoneBtn = qqZoneBtn;
    this.rootLayout = rootLayout;
    this.startLiveAnn = startLiveAnn;
    this.startTime = startTime;
    this.statusView = statusView;
    this.top = top;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's XML layout attributes into LayoutParams,
    // so whoever adds this root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent; passing parent still lets the inflater build fitting LayoutParams for
    // it.
    View root = inflater.inflate(R.layout.start_live_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static StartLiveLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each step stores its id before looking it up, so after a break id names exactly the missing
    // view. For example, if item_clean is absent, the 14 lookups before it succeed, id holds
    // R.id.item_clean, and the message below names that id.
    missingId: {
      id = R.id.agreement_checkbox;
      // findChildViewById is generic, so its result is cast to CheckBox at this assignment. A view
      // of another class under this id throws ClassCastException instead of reaching the null
      // check.
      CheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.agreement_content;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.anchor_style_beauty;
      TextView anchorStyleBeauty = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBeauty == null) {
        break missingId;
      }

      id = R.id.anchor_style_bottom;
      ConstraintLayout anchorStyleBottom = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBottom == null) {
        break missingId;
      }

      id = R.id.anchor_style_bottom_round;
      ImageView anchorStyleBottomRound = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBottomRound == null) {
        break missingId;
      }

      id = R.id.anchor_style_cover;
      TextView anchorStyleCover = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleCover == null) {
        break missingId;
      }

      id = R.id.anchor_style_info;
      TextView anchorStyleInfo = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleInfo == null) {
        break missingId;
      }

      id = R.id.anchor_style_share;
      TextView anchorStyleShare = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleShare == null) {
        break missingId;
      }

      id = R.id.anchor_style_top_round;
      ImageView anchorStyleTopRound = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleTopRound == null) {
        break missingId;
      }

      id = R.id.group_layout;
      RadioGroup groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.item_anchor_split;
      TextView itemAnchorSplit = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorSplit == null) {
        break missingId;
      }

      id = R.id.item_anchor_task;
      TextView itemAnchorTask = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorTask == null) {
        break missingId;
      }

      id = R.id.item_beauty;
      TextView itemBeauty = ViewBindings.findChildViewById(rootView, id);
      if (itemBeauty == null) {
        break missingId;
      }

      id = R.id.item_clean;
      TextView itemClean = ViewBindings.findChildViewById(rootView, id);
      if (itemClean == null) {
        break missingId;
      }

      id = R.id.item_close;
      TextView itemClose = ViewBindings.findChildViewById(rootView, id);
      if (itemClose == null) {
        break missingId;
      }

      id = R.id.item_cover;
      SimpleDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_cover_add;
      TextView itemCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverAdd == null) {
        break missingId;
      }

      id = R.id.item_cover_bg;
      View itemCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverBg == null) {
        break missingId;
      }

      id = R.id.item_cover_change;
      TextView itemCoverChange = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverChange == null) {
        break missingId;
      }

      id = R.id.item_cover_layout;
      ConstraintLayout itemCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverLayout == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_start_live;
      TextView itemStartLive = ViewBindings.findChildViewById(rootView, id);
      if (itemStartLive == null) {
        break missingId;
      }

      id = R.id.penyouquan_btn;
      RadioButton penyouquanBtn = ViewBindings.findChildViewById(rootView, id);
      if (penyouquanBtn == null) {
        break missingId;
      }

      id = R.id.qq_btn;
      RadioButton qqBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqBtn == null) {
        break missingId;
      }

      id = R.id.qq_zone_btn;
      RadioButton qqZoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqZoneBtn == null) {
        break missingId;
      }

      // The root itself fills rootLayout, with no lookup. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout. This step leaves id unchanged, which is harmless
      // because the next step sets id before its own lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.start_live_ann;
      TextView startLiveAnn = ViewBindings.findChildViewById(rootView, id);
      if (startLiveAnn == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      RadioButton wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      // Reached only when all 31 lookups have succeeded. The arguments must follow the
      // constructor's parameter order: many neighbouring parameters share a type (TextView,
      // RadioButton, ConstraintLayout), so a swap would still compile and quietly bind the wrong
      // views.
      return new StartLiveLayoutBinding((ConstraintLayout) rootView, agreementCheckbox,
          agreementContent, agreementText, anchorStyleBeauty, anchorStyleBottom,
          anchorStyleBottomRound, anchorStyleCover, anchorStyleInfo, anchorStyleShare,
          anchorStyleTopRound, groupLayout, itemAnchorSplit, itemAnchorTask, itemBeauty, itemClean,
          itemClose, itemCover, itemCoverAdd, itemCoverBg, itemCoverChange, itemCoverLayout,
          itemEdit, itemStartLive, penyouquanBtn, qqBtn, qqZoneBtn, rootLayout, startLiveAnn,
          startTime, statusView, top, wechatBtn);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    // It throws Resources.NotFoundException if the id is not among rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a caller that wants to recover from a missing view has
    // to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
