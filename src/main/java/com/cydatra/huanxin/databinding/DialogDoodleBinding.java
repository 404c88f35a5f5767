/*
 * Holds references to the twelve required views of the dialog_doodle layout, including the custom
 * RoomDoodleView and a nested bottom ConstraintLayout. Control runs from the inflate overloads
 * into bind, which searches the tree once per id in a fixed order. bind creates the binding only
 * when every view is found. The fields are final, so a binding always refers to the one tree it
 * was made from; re-inflating needs a new binding.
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

import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleView;
import com.cydatra.huanxin.R;

public final class DialogDoodleBinding implements ViewBinding {
  /**
   * The layout root that bind searched; getRoot hands it out so it can be set as dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBack;

  /**
   * A nested ConstraintLayout found by id inside the root, separate from the rootView field.
   */
  @NonNull
  public final ConstraintLayout dialogBottomLayout;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final TextView dialogCoin;

  @NonNull
  public final TextView dialogDelete;

  @NonNull
  public final ImageView dialogGift;

  @NonNull
  public final TextView dialogGiftName;

  @NonNull
  public final TextView dialogGiftSend;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final TextView dialogNumber;

  @NonNull
  public final TextView dialogTips;

  @NonNull
  public final RoomDoodleView roomDoodle;

  private DialogDoodleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogBack,
      @NonNull ConstraintLayout dialogBottomLayout, @NonNull TextView dialogClose,
      @NonNull TextView dialogCoin, @NonNull TextView dialogDelete, @NonNull ImageView dialogGift,
      @NonNull TextView dialogGiftName, @NonNull TextView dialogGiftSend, @NonNull View dialogLine,
      @NonNull TextView dialogNumber, @NonNull TextView dialogTips,
      @NonNull RoomDoodleView roomDoodle) {
    this.rootView = rootView;
    this.dialogBack = dialogBack;
    this.dialogBottomLayout = dialogBottomLayout;
    this.dialogClose = dialogClose;
    this.dialogCoin = dialogCoin;
    this.dialogDelete = dialogDelete;
    this.dialogGift = dialogGift;
    this.dialogGiftName = dialogGiftName;
    this.dialogGiftSend = dialogGiftSend;
    this.dialogLine = dialogLine;
    this.dialogNumber = dialogNumber;
    this.dialogTips = dialogTips;
    this.roomDoodle = roomDoodle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the root is unattached and its layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind must search;
    // attaching, when requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoodleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that failed. If
    // the first eleven views exist but room_doodle does not, id is R.id.room_doodle and the error
    // reports it.
    missingId: {
      id = R.id.dialog_back;
      TextView dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_layout;
      // The lookup result is cast to ConstraintLayout; a different view type under
      // dialog_bottom_layout makes this throw ClassCastException instead of reporting a missing
      // view.
      ConstraintLayout dialogBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_coin;
      TextView dialogCoin = ViewBindings.findChildViewById(rootView, id);
      if (dialogCoin == null) {
        break missingId;
      }

      id = R.id.dialog_delete;
      TextView dialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogDelete == null) {
        break missingId;
      }

      id = R.id.dialog_gift;
      ImageView dialogGift = ViewBindings.findChildViewById(rootView, id);
      if (dialogGift == null) {
        break missingId;
      }

      id = R.id.dialog_gift_name;
      TextView dialogGiftName = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftName == null) {
        break missingId;
      }

      id = R.id.dialog_gift_send;
      TextView dialogGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftSend == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.dialog_number;
      TextView dialogNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumber == null) {
        break missingId;
      }

      id = R.id.dialog_tips;
      TextView dialogTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogTips == null) {
        break missingId;
      }

      id = R.id.room_doodle;
      // The view under room_doodle must be a RoomDoodleView for this typed assignment to succeed.
      RoomDoodleView roomDoodle = ViewBindings.findChildViewById(rootView, id);
      if (roomDoodle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; several neighbours are TextViews, so a
      // swap would compile yet bind fields to the wrong views.
      return new DialogDoodleBinding((ConstraintLayout) rootView, dialogBack, dialogBottomLayout,
          dialogClose, dialogCoin, dialogDelete, dialogGift, dialogGiftName, dialogGiftSend,
          dialogLine, dialogNumber, dialogTips, roomDoodle);
    }
    // getResourceName yields the readable package:type/entry name for the id held at the break,
    // and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
