/*
 * Binds the dialog_close_msg layout, whose required children are all ToggleButtons, and exposes
 * each as a final field. A caller either inflates the layout through one of the two inflate
 * overloads or passes an existing root to bind. Either way, bind checks every child before the
 * constructor runs, so any returned instance has a non-null reference for each toggle. The root is
 * private and reachable through getRoot, which is the view a dialog would show.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogCloseMsgBinding implements ViewBinding {
  /**
   * The layout root the toggles were looked up under; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton closeAllPaodao;

  @NonNull
  public final ToggleButton closeOtherRoomLaba;

  @NonNull
  public final ToggleButton closeOtherRoomMsg;

  @NonNull
  public final ToggleButton closeOtherRoomPerformanceMsg;

  @NonNull
  public final ToggleButton closePaodao;

  @NonNull
  public final ToggleButton closeRoomMsg;

  private DialogCloseMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton closeAllPaodao, @NonNull ToggleButton closeOtherRoomLaba,
      @NonNull ToggleButton closeOtherRoomMsg,
      @NonNull ToggleButton closeOtherRoomPerformanceMsg, @NonNull ToggleButton closePaodao,
      @NonNull ToggleButton closeRoomMsg) {
    this.rootView = rootView;
    this.closeAllPaodao = closeAllPaodao;
    this.closeOtherRoomLaba = closeOtherRoomLaba;
    this.closeOtherRoomMsg = closeOtherRoomMsg;
    this.closeOtherRoomPerformanceMsg = closeOtherRoomPerformanceMsg;
    this.closePaodao = closePaodao;
    this.closeRoomMsg = closeRoomMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_* attributes are not
    // applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose: inflating with true would return the parent, not
    // the layout root, and bind would then search the wrong tree. Attaching is instead done by
    // hand right after.
    View root = inflater.inflate(R.layout.dialog_close_msg, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here, or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. If
    // close_all_paodao and close_other_room_laba resolve but close_other_room_msg does not, the
    // message reports close_other_room_msg and none of the later toggles are checked.
    missingId: {
      id = R.id.close_all_paodao;
      ToggleButton closeAllPaodao = ViewBindings.findChildViewById(rootView, id);
      if (closeAllPaodao == null) {
        break missingId;
      }

      id = R.id.close_other_room_laba;
      ToggleButton closeOtherRoomLaba = ViewBindings.findChildViewById(rootView, id);
      if (closeOtherRoomLaba == null) {
        break missingId;
      }

      id = R.id.close_other_room_msg;
      ToggleButton closeOtherRoomMsg = ViewBindings.findChildViewById(rootView, id);
      if (closeOtherRoomMsg == null) {
        break missingId;
      }

      id = R.id.close_other_room_performance_msg;
      ToggleButton closeOtherRoomPerformanceMsg = ViewBindings.findChildViewById(rootView, id);
      if (closeOtherRoomPerformanceMsg == null) {
        break missingId;
      }

      id = R.id.close_paodao;
      ToggleButton closePaodao = ViewBindings.findChildViewById(rootView, id);
      if (closePaodao == null) {
        break missingId;
      }

      id = R.id.close_room_msg;
      ToggleButton closeRoomMsg = ViewBindings.findChildViewById(rootView, id);
      if (closeRoomMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two toggles here would
      // compile but wire the fields to the wrong buttons.
      return new DialogCloseMsgBinding((ConstraintLayout) rootView, closeAllPaodao,
          closeOtherRoomLaba, closeOtherRoomMsg, closeOtherRoomPerformanceMsg, closePaodao,
          closeRoomMsg);
    }
    // The failure is reported as a NullPointerException carrying the resource name, so code that
    // catches errors from bind should expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
