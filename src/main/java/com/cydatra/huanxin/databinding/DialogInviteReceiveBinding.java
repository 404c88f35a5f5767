/*
 * Binds the dialog_invite_receive layout, exposing its ten named children and its ConstraintLayout
 * root as public final fields. The inflate overloads create the view tree and hand its root to
 * bind, which finds each child by ID in declaration order. Bind either builds the binding from all
 * ten views or throws a NullPointerException naming the first one it could not find.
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

import com.cydatra.huanxin.R;

public final class DialogInviteReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final View coinBg;

  @NonNull
  public final ImageView coinSelect;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView confim;

  @NonNull
  public final TextView money;

  @NonNull
  public final View moneyBg;

  @NonNull
  public final ImageView moneySelect;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking every view for null, so every field is non-null for the
   * life of the binding.
   */
  private DialogInviteReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coin,
      @NonNull View coinBg, @NonNull ImageView coinSelect, @NonNull TextView coinText,
      @NonNull TextView confim, @NonNull TextView money, @NonNull View moneyBg,
      @NonNull ImageView moneySelect, @NonNull TextView moneyText, @NonNull TextView title) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinBg = coinBg;
    this.coinSelect = coinSelect;
    this.coinText = coinText;
    this.confim = confim;
    this.money = money;
    this.moneyBg = moneyBg;
    this.moneySelect = moneySelect;
    this.moneyText = moneyText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no LayoutParams from its layout_*
    // attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which bind needs. The
    // caller's parent still supplies LayoutParams, and addView requires that parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null, with id left holding that view's
    // ID. For example, if coin and coin_bg exist but coin_select does not, the message names
    // coin_select and the seven later IDs are never searched.
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_bg;
      View coinBg = ViewBindings.findChildViewById(rootView, id);
      if (coinBg == null) {
        break missingId;
      }

      id = R.id.coin_select;
      ImageView coinSelect = ViewBindings.findChildViewById(rootView, id);
      if (coinSelect == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.confim;
      TextView confim = ViewBindings.findChildViewById(rootView, id);
      if (confim == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_bg;
      View moneyBg = ViewBindings.findChildViewById(rootView, id);
      if (moneyBg == null) {
        break missingId;
      }

      id = R.id.money_select;
      ImageView moneySelect = ViewBindings.findChildViewById(rootView, id);
      if (moneySelect == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast requires the bound root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogInviteReceiveBinding((ConstraintLayout) rootView, coin, coinBg, coinSelect,
          coinText, confim, money, moneyBg, moneySelect, moneyText, title);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
