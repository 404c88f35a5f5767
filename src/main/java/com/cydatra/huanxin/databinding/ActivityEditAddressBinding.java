/*
 * Holds typed references to the root ConstraintLayout of activity_edit_address and to eight views
 * in it: a CheckBox, three EditTexts, a back image and three TextViews. inflate creates the tree
 * and passes its root to bind, and bind can also be given a tree that already exists. bind looks
 * up each id in turn and, at the first one it cannot find, throws with that id's resource name, so
 * every field of a built object is non-null.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox defaultBtn;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final EditText editDetails;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemSave;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox defaultBtn, @NonNull TextView editAddress, @NonNull EditText editDetails,
      @NonNull EditText editNickname, @NonNull EditText editPhone, @NonNull ImageView itemBack,
      @NonNull TextView itemSave, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.defaultBtn = defaultBtn;
    this.editAddress = editAddress;
    this.editDetails = editDetails;
    this.editNickname = editNickname;
    this.editPhone = editPhone;
    this.itemBack = itemBack;
    this.itemSave = itemSave;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root instead of parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so after a break it identifies what was missing; with
    // edit_phone absent, the first four lookups pass and the exception names edit_phone.
    missingId: {
      id = R.id.default_btn;
      CheckBox defaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultBtn == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_details;
      EditText editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      // Assigning to EditText casts the found view, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_save;
      TextView itemSave = ViewBindings.findChildViewById(rootView, id);
      if (itemSave == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new ActivityEditAddressBinding((ConstraintLayout) rootView, defaultBtn, editAddress,
          editDetails, editNickname, editPhone, itemBack, itemSave, itemTitle);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
