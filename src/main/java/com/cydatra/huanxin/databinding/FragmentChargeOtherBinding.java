/*
 * Binds the views of the fragment_charge_other layout to twelve typed public fields, reached
 * either through an inflate method or by calling bind on an inflated root. bind looks up each
 * child by ID and stops at the first one that is absent, throwing an exception that names it.
 * Otherwise it wraps the ConstraintLayout root and the found views in a new instance.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentChargeOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View agreementBg;

  /**
   * Typed as CheckBox, so a view of another class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView exchargeRecyclerview;

  @NonNull
  public final TextView id;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView typeRecyclerview;

  /**
   * Parameter order must match the argument order at the return in bind; several parameters share
   * the TextView or View type, so a swap would compile and bind the wrong view.
   */
  private FragmentChargeOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View agreementBg, @NonNull CheckBox agreementCheckbox,
      @NonNull TextView agreementText, @NonNull TextView agreementTitle, @NonNull ImageView avatar,
      @NonNull TextView btnPay, @NonNull TextView cancel,
      @NonNull RecyclerView exchargeRecyclerview, @NonNull TextView id, @NonNull View line,
      @NonNull TextView nickname, @NonNull RecyclerView typeRecyclerview) {
    this.rootView = rootView;
    this.agreementBg = agreementBg;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.agreementTitle = agreementTitle;
    this.avatar = avatar;
    this.btnPay = btnPay;
    this.cancel = cancel;
    this.exchargeRecyclerview = exchargeRecyclerview;
    this.id = id;
    this.line = line;
    this.nickname = nickname;
    this.typeRecyclerview = typeRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only consulted for LayoutParams unless attachToParent is true, and in that case it
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentChargeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charge_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view; for example, if cancel were missing, the lookups for
    // excharge_recyclerview onward would never run, and the message would name cancel.
    missingId: {
      id = R.id.agreement_bg;
      View agreementBg = ViewBindings.findChildViewById(rootView, id);
      if (agreementBg == null) {
        break missingId;
      }

      id = R.id.agreement_checkbox;
      CheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.excharge_recyclerview;
      RecyclerView exchargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (exchargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.id;
      // The view goes into id_ because the local int id already holds the lookup ID and must keep
      // it for the error message.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root class throws
      // ClassCastException even after all twelve lookups succeed.
      return new FragmentChargeOtherBinding((ConstraintLayout) rootView, agreementBg, agreementCheckbox,
          agreementText, agreementTitle, avatar, btnPay, cancel, exchargeRecyclerview, id_, line,
          nickname, typeRecyclerview);
    }
    // Names the missing resource, e.g. "com.cydatra.huanxin:id/cancel", in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any instance exists, so a caller never receives a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
