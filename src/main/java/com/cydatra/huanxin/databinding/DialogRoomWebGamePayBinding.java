/*
 * Binds the views of the dialog_room_web_game_pay layout into one object, with a field for each
 * required child, so callers can reach them without their own lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each id in a fixed order and creates
 * the instance only when every view is found. The two payment areas are included layouts, and each
 * is wrapped in its own LayoutRechargeGridItemBinding bound to that area's subtree.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomWebGamePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the coin payment area. Its inner views are looked up only inside that area, so it and
   * moneyPayLayout can use the same inner ids without clashing.
   */
  @NonNull
  public final LayoutRechargeGridItemBinding coinPayLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LayoutRechargeGridItemBinding moneyPayLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogRoomWebGamePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRechargeGridItemBinding coinPayLayout, @NonNull TextView confirm,
      @NonNull LayoutRechargeGridItemBinding moneyPayLayout, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.coinPayLayout = coinPayLayout;
    this.confirm = confirm;
    this.moneyPayLayout = moneyPayLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomWebGamePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomWebGamePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to the parent's
    // type, while attaching is left to the explicit addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_web_game_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomWebGamePayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Only the first absent view is reported, because the break skips every later lookup.
    missingId: {
      id = R.id.coin_pay_layout;
      View coinPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinPayLayout == null) {
        break missingId;
      }
      LayoutRechargeGridItemBinding binding_coinPayLayout = LayoutRechargeGridItemBinding.bind(coinPayLayout);

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.money_pay_layout;
      View moneyPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyPayLayout == null) {
        break missingId;
      }
      LayoutRechargeGridItemBinding binding_moneyPayLayout = LayoutRechargeGridItemBinding.bind(moneyPayLayout);

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new DialogRoomWebGamePayBinding((ConstraintLayout) rootView, binding_coinPayLayout,
          confirm, binding_moneyPayLayout, subTitle, title);
    }
    // For example, if coin_pay_layout is found but confirm is absent, id still holds R.id.confirm,
    // and the message ends with a name of the form package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
