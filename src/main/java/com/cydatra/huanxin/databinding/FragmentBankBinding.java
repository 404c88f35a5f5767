/*
 * Binds the fragment_bank layout to typed references. inflate builds the view tree, can add it to
 * a parent, and passes the root to bind. bind looks up seventeen child views by id in a fixed
 * order. It stops at the first id it cannot find and throws a NullPointerException naming that
 * id's resource, so a returned binding has every field set. The root must be a ConstraintLayout
 * because bind casts it. The view with id vs_one_to_one_loading is exposed wrapped in a nested
 * LayoutLoadingBinding rather than as a bare view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentBankBinding implements ViewBinding {
  /**
   * The root view that bind received and cast; it is kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub replaces itself in the hierarchy once it is inflated, so bind must run before this
   * stub is inflated or its lookup returns null.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final TextView itemAgreePrivate;

  @NonNull
  public final TextView itemAgreeTitle;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final EditText itemAlipayEdit;

  @NonNull
  public final TextView itemAlipayId;

  @NonNull
  public final TextView itemAnd;

  @NonNull
  public final ConstraintLayout itemBankLayout;

  @NonNull
  public final EditText itemBankcardEdit;

  @NonNull
  public final TextView itemBankcardId;

  @NonNull
  public final TextView itemIdcard;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final TextView itemTips;

  @NonNull
  public final View lin2;

  @NonNull
  public final View line;

  /**
   * Holds the nested binding built from the view with id vs_one_to_one_loading, so the loading
   * layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself does no checks.
   */
  private FragmentBankBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub errorEmpty,
      @NonNull TextView itemAgreePrivate, @NonNull TextView itemAgreeTitle,
      @NonNull TextView itemAgreement, @NonNull EditText itemAlipayEdit,
      @NonNull TextView itemAlipayId, @NonNull TextView itemAnd,
      @NonNull ConstraintLayout itemBankLayout, @NonNull EditText itemBankcardEdit,
      @NonNull TextView itemBankcardId, @NonNull TextView itemIdcard, @NonNull TextView itemNickname,
      @NonNull TextView itemSetting, @NonNull TextView itemTips, @NonNull View lin2,
      @NonNull View line, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.itemAgreePrivate = itemAgreePrivate;
    this.itemAgreeTitle = itemAgreeTitle;
    this.itemAgreement = itemAgreement;
    this.itemAlipayEdit = itemAlipayEdit;
    this.itemAlipayId = itemAlipayId;
    this.itemAnd = itemAnd;
    this.itemBankLayout = itemBankLayout;
    this.itemBankcardEdit = itemBankcardEdit;
    this.itemBankcardId = itemBankcardId;
    this.itemIdcard = itemIdcard;
    this.itemNickname = itemNickname;
    this.itemSetting = itemSetting;
    this.itemTips = itemTips;
    this.lin2 = lin2;
    this.line = line;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout parameters are
   * not applied, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while
    // attachToRoot false leaves attaching to the addView below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBankBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if item_alipay_edit is absent, the first four lookups succeed, id is
    // R.id.item_alipay_edit at the break, and that name is reported below.
    missingId: {
      id = R.id.error_empty;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under error_empty throws ClassCastException here rather than
      // producing null.
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.item_agree_private;
      TextView itemAgreePrivate = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreePrivate == null) {
        break missingId;
      }

      id = R.id.item_agree_title;
      TextView itemAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreeTitle == null) {
        break missingId;
      }

      id = R.id.item_agreement;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.item_alipay_edit;
      EditText itemAlipayEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipayEdit == null) {
        break missingId;
      }

      id = R.id.item_alipay_id;
      TextView itemAlipayId = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipayId == null) {
        break missingId;
      }

      id = R.id.item_and;
      TextView itemAnd = ViewBindings.findChildViewById(rootView, id);
      if (itemAnd == null) {
        break missingId;
      }

      id = R.id.item_bank_layout;
      ConstraintLayout itemBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBankLayout == null) {
        break missingId;
      }

      id = R.id.item_bankcard_edit;
      EditText itemBankcardEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemBankcardEdit == null) {
        break missingId;
      }

      id = R.id.item_bankcard_id;
      TextView itemBankcardId = ViewBindings.findChildViewById(rootView, id);
      if (itemBankcardId == null) {
        break missingId;
      }

      id = R.id.item_idcard;
      TextView itemIdcard = ViewBindings.findChildViewById(rootView, id);
      if (itemIdcard == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_setting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_tips;
      TextView itemTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTips == null) {
        break missingId;
      }

      id = R.id.lin2;
      View lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      // Looked up as a plain View because only the nested binding needs it. It is passed to
      // LayoutLoadingBinding.bind once it is known to exist.
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so this call never receives
      // null.
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The other
      // arguments are the views found above, in the order the constructor declares them.
      return new FragmentBankBinding((ConstraintLayout) rootView, errorEmpty, itemAgreePrivate,
          itemAgreeTitle, itemAgreement, itemAlipayEdit, itemAlipayId, itemAnd, itemBankLayout,
          itemBankcardEdit, itemBankcardId, itemIdcard, itemNickname, itemSetting, itemTips, lin2,
          line, binding_vsOneToOneLoading);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised here instead of storing null in a @NonNull field; the message carries the full
    // resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
