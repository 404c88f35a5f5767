/*
 * Binds the dialog_room_wish layout, turning three text views, a nested ConstraintLayout, a
 * RecyclerView and a title into final fields of one object. inflate builds the tree from the
 * layout resource, and bind resolves each id in the order of the constructor arguments, stopping
 * at the first absent view. The constructor is private, so instances come only from bind, and
 * every field is non-null once a caller holds one. getRoot returns the outer ConstraintLayout that
 * the dialog content hangs from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomWishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  /**
   * This is a separate child found by R.id.dialog_layout, not the root itself, even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * Only the reference is held. No adapter or layout manager is set here, so the caller must
   * attach them before any rows can appear.
   */
  @NonNull
  public final RecyclerView recordRecyclerview;

  @NonNull
  public final TextView title;

  private DialogRoomWishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm,
      @NonNull TextView dialogContent, @NonNull ConstraintLayout dialogLayout,
      @NonNull RecyclerView recordRecyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.dialogLayout = dialogLayout;
    this.recordRecyclerview = recordRecyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomWishBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root has no resolved layout parameters until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout parameters. Attaching is
    // done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomWishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // When a lookup returns null, the views after it are never searched, so a layout missing
    // several ids reports only the first one in this order.
    missingId: {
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

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.record_recyclerview;
      RecyclerView recordRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is another
      // type.
      return new DialogRoomWishBinding((ConstraintLayout) rootView, dialogCancel, dialogConfirm,
          dialogContent, dialogLayout, recordRecyclerview, title);
    }
    // getResourceName turns the int id into text of the form package:type/name. For example, an
    // absent record_recyclerview yields a message ending in id/record_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
