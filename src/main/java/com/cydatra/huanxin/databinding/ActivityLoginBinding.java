/*
 * Binds the activity_login layout, a ConstraintLayout root with eighteen required child views plus
 * the root itself. Both inflate overloads end in bind, which looks each child up in a fixed order
 * and breaks out to the error path at the first one absent. The root field loginRoot is not looked
 * up; it is the root view cast to ConstraintLayout. When every lookup succeeds, all nineteen views
 * are handed to the private constructor. The resulting binding exposes them as final public fields
 * that keep pointing at the same tree.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Reached only through getRoot(), which returns it typed as ConstraintLayout; it is the same
   * object as loginRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final CheckBox authPrivacyCheckbox;

  @NonNull
  public final TextView btnGoogle;

  @NonNull
  public final ImageView btnPhone;

  @NonNull
  public final ImageView btnQq;

  @NonNull
  public final TextView btnQuick;

  @NonNull
  public final ImageView btnWx;

  /**
   * Filled by casting the root view in bind rather than by a child lookup, so it is always the
   * same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioGroup rgSwitchForDebug;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space; the layout element with id
   * space must be this class, or the cast in bind fails.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final CheckBox switchForGoogle;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final LinearLayout topButtonLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvPrivate;

  /**
   * Parameters come in the same order bind passes them, and rootView and loginRoot receive the
   * same object.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementBtn,
      @NonNull CheckBox authPrivacyCheckbox, @NonNull TextView btnGoogle,
      @NonNull ImageView btnPhone, @NonNull ImageView btnQq, @NonNull TextView btnQuick,
      @NonNull ImageView btnWx, @NonNull ConstraintLayout loginRoot, @NonNull RadioButton rbOnline,
      @NonNull RadioButton rbTest, @NonNull RadioGroup rgSwitchForDebug, @NonNull Space space,
      @NonNull CheckBox switchForGoogle, @NonNull ImageView titleImage,
      @NonNull ImageView titleLogo, @NonNull LinearLayout topButtonLayout,
      @NonNull TextView tvAgreement, @NonNull TextView tvAnd, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.agreementBtn = agreementBtn;
    this.authPrivacyCheckbox = authPrivacyCheckbox;
    this.btnGoogle = btnGoogle;
    this.btnPhone = btnPhone;
    this.btnQq = btnQq;
    this.btnQuick = btnQuick;
    this.btnWx = btnWx;
    this.loginRoot = loginRoot;
    this.rbOnline = rbOnline;
    this.rbTest = rbTest;
    this.rgSwitchForDebug = rgSwitchForDebug;
    this.space = space;
    this.switchForGoogle = switchForGoogle;
    this.titleImage = titleImage;
    this.titleLogo = titleLogo;
    this.topButtonLayout = topButtonLayout;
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the login layout's own root rather than the parent,
    // which bind requires. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.agreementBtn;
      // Each lookup casts its result to the declared type, so an element of another class throws
      // ClassCastException rather than breaking to the error below.
      TextView agreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.auth_privacy_checkbox;
      CheckBox authPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (authPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.btn_google;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      ImageView btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_quick;
      TextView btnQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      ImageView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout fails here
      // even if later views would have been found.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.rb_online;
      RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rg_switch_for_debug;
      RadioGroup rgSwitchForDebug = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchForDebug == null) {
        break missingId;
      }

      id = R.id.space;
      // The found view must be an androidx.legacy.widget.Space; an android.widget.Space with this
      // id fails the cast on this line.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_for_google;
      CheckBox switchForGoogle = ViewBindings.findChildViewById(rootView, id);
      if (switchForGoogle == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_logo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.top_button_layout;
      LinearLayout topButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (topButtonLayout == null) {
        break missingId;
      }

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

      // rootView is passed twice in effect: once cast as the private root and once as loginRoot,
      // set earlier by the same cast.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreementBtn,
          authPrivacyCheckbox, btnGoogle, btnPhone, btnQq, btnQuick, btnWx, loginRoot, rbOnline,
          rbTest, rgSwitchForDebug, space, switchForGoogle, titleImage, titleLogo, topButtonLayout,
          tvAgreement, tvAnd, tvPrivate);
    }
    // id names the first of the eighteen lookups that found nothing. If btn_qq and tv_private are
    // both missing, only btn_qq is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
