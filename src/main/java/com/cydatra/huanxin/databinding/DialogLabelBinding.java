/*
 * Binds the dialog_label layout, whose root is a RelativeLayout, to public final fields for its
 * buttons, title texts, edit field, frame, divider views and two RecyclerViews. Both inflate
 * overloads pass the inflated root to bind. Bind resolves thirteen children by ID in declaration
 * order and takes dialogRoot from the root by a cast. It returns a complete binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogAdd;

  @NonNull
  public final LinearLayout dialogBottom;

  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final RelativeLayout dialogCustom;

  @NonNull
  public final EditText dialogEditext;

  @NonNull
  public final FrameLayout dialogLabelFramelayout;

  @NonNull
  public final View dialogLineSecond;

  @NonNull
  public final RecyclerView dialogRecycleview;

  /**
   * The same RelativeLayout object as rootView and getRoot, exposed under the root's own ID name.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final RecyclerView dialogSelectedRecycleview;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView selectedTitle;

  /**
   * Private, so bind alone constructs instances, and every argument it passes has already been
   * checked for null.
   */
  private DialogLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogAdd,
      @NonNull LinearLayout dialogBottom, @NonNull View dialogBottomLine,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm,
      @NonNull RelativeLayout dialogCustom, @NonNull EditText dialogEditext,
      @NonNull FrameLayout dialogLabelFramelayout, @NonNull View dialogLineSecond,
      @NonNull RecyclerView dialogRecycleview, @NonNull RelativeLayout dialogRoot,
      @NonNull RecyclerView dialogSelectedRecycleview, @NonNull TextView dialogTitle,
      @NonNull TextView selectedTitle) {
    this.rootView = rootView;
    this.dialogAdd = dialogAdd;
    this.dialogBottom = dialogBottom;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogCustom = dialogCustom;
    this.dialogEditext = dialogEditext;
    this.dialogLabelFramelayout = dialogLabelFramelayout;
    this.dialogLineSecond = dialogLineSecond;
    this.dialogRecycleview = dialogRecycleview;
    this.dialogRoot = dialogRoot;
    this.dialogSelectedRecycleview = dialogSelectedRecycleview;
    this.dialogTitle = dialogTitle;
    this.selectedTitle = selectedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_* attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is used even when attaching, so the inflater returns the layout root that bind must
    // search rather than the parent. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left early at the first null lookup, with id still holding the ID just tried.
    // For example, if dialog_add through dialog_custom are found but dialog_editext is not, the
    // message names dialog_editext and the six later IDs are never searched.
    missingId: {
      id = R.id.dialog_add;
      TextView dialogAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdd == null) {
        break missingId;
      }

      id = R.id.dialog_bottom;
      // Each lookup is cast to the declared local type, so a view of another class under this ID
      // throws ClassCastException rather than being reported as missing.
      LinearLayout dialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottom == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_line;
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_custom;
      RelativeLayout dialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustom == null) {
        break missingId;
      }

      id = R.id.dialog_editext;
      EditText dialogEditext = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditext == null) {
        break missingId;
      }

      id = R.id.dialog_label_framelayout;
      FrameLayout dialogLabelFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLabelFramelayout == null) {
        break missingId;
      }

      id = R.id.dialog_line_second;
      View dialogLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogLineSecond == null) {
        break missingId;
      }

      id = R.id.dialog_recycleview;
      RecyclerView dialogRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecycleview == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, because findChildViewById searches only below
      // rootView. The cast sits between lookups but leaves id unchanged, so a later failure still
      // names the later ID. It throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.dialog_selected_recycleview;
      RecyclerView dialogSelectedRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectedRecycleview == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.selected_title;
      TextView selectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedTitle == null) {
        break missingId;
      }

      // rootView and dialogRoot are passed as the same object. This point is reached only after
      // all thirteen children were found.
      return new DialogLabelBinding((RelativeLayout) rootView, dialogAdd, dialogBottom,
          dialogBottomLine, dialogCancel, dialogConfirm, dialogCustom, dialogEditext,
          dialogLabelFramelayout, dialogLineSecond, dialogRecycleview, dialogRoot,
          dialogSelectedRecycleview, dialogTitle, selectedTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
