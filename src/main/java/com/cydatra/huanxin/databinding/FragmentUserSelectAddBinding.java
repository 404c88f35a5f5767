/*
 * Wraps the views of the fragment_user_select_add layout in one object, one final field per view.
 * inflate creates the view tree and passes its root to bind. bind resolves ten child ids in a
 * fixed order and either builds the object or throws a NullPointerException carrying the resource
 * name of the first id it could not find. loginRoot is not looked up; it is the root itself, the
 * same instance getRoot() returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentUserSelectAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final CheckBox authPrivacyCheckbox;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final TextView btnQq;

  @NonNull
  public final TextView btnQuick;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final ImageView close;

  /**
   * Holds the root view, not a separate child, so changes made through loginRoot and through
   * getRoot() act on the same object.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvPrivate;

  private FragmentUserSelectAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementBtn, @NonNull CheckBox authPrivacyCheckbox,
      @NonNull TextView btnPhone, @NonNull TextView btnQq, @NonNull TextView btnQuick,
      @NonNull TextView btnWx, @NonNull ImageView close, @NonNull ConstraintLayout loginRoot,
      @NonNull TextView tvAgreement, @NonNull TextView tvAnd, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.agreementBtn = agreementBtn;
    this.authPrivacyCheckbox = authPrivacyCheckbox;
    this.btnPhone = btnPhone;
    this.btnQq = btnQq;
    this.btnQuick = btnQuick;
    this.btnWx = btnWx;
    this.close = close;
    this.loginRoot = loginRoot;
    this.tvAgreement = tvAgreement;
    this.tvAnd = tvAnd;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match the parent, and false defers
    // attaching to the addView below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_select_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSelectAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the single failure path, and it leaves id set to the
    // lookup that returned null.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the first in this order is reported.
      id = R.id.agreementBtn;
      TextView agreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.auth_privacy_checkbox;
      CheckBox authPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (authPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      TextView btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_quick;
      TextView btnQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      TextView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A cast rather than a search: a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is cast again for the private root
      // field, so loginRoot and the root field end up as the same object.
      return new FragmentUserSelectAddBinding((ConstraintLayout) rootView, agreementBtn,
          authPrivacyCheckbox, btnPhone, btnQq, btnQuick, btnWx, close, loginRoot, tvAgreement,
          tvAnd, tvPrivate);
    }
    // If only btn_wx is absent, the five lookups before it succeed and id is left at R.id.btn_wx;
    // getResourceName turns that into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
