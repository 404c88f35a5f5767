/*
 * Binds the activity_phone_login2 layout, a phone-number entry screen with a back ImageView, a
 * clear button, a get-code TextView, an EditText for the number, two Guidelines, a divider View
 * and two TextViews. Callers obtain an instance through inflate or bind. bind resolves each id in
 * turn and either returns a holder with all views set or throws a NullPointerException naming the
 * first id it could not find. Because the Guidelines are required like any other child, removing
 * one from the layout breaks bind even though it only positions other views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityPhoneLogin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as AppCompatButton, so the layout must place that class, or a subclass, under
   * btn_clear_phone, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnClearPhone;

  /**
   * Although the field name reads like a button, the layout only has to provide a TextView under
   * btn_get_verification_code.
   */
  @NonNull
  public final TextView btnGetVerificationCode;

  @NonNull
  public final EditText etInputPhone;

  /**
   * Guidelines are kept as fields, so bind also requires guideline1 and guideline3 to exist in the
   * layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  /**
   * Kept as a bare View, so any view class under the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTip;

  /**
   * Private constructor reached only from bind. btnGetVerificationCode, textView and tvTip share
   * the TextView type, so their argument order must match this signature.
   */
  private ActivityPhoneLogin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull AppCompatButton btnClearPhone,
      @NonNull TextView btnGetVerificationCode, @NonNull EditText etInputPhone,
      @NonNull Guideline guideline1, @NonNull Guideline guideline3, @NonNull View line,
      @NonNull TextView textView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnClearPhone = btnClearPhone;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.etInputPhone = etInputPhone;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.line = line;
    this.textView = textView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below. A null parent with attachToParent true throws
    // a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_phone_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLogin2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The id backBtn is camel case, unlike the others, so the field name equals the id as
      // written. Renaming the id in the layout changes which view this lookup finds.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_clear_phone;
      AppCompatButton btnClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPhone == null) {
        break missingId;
      }

      id = R.id.btn_get_verification_code;
      TextView btnGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      // Guidelines are looked up like ordinary views. Deleting guideline1 from the layout makes
      // bind throw here, before guideline3 or later ids are checked.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed. Guidelines
      // belong to ConstraintLayout, so a different root type fails with a ClassCastException at
      // this point.
      return new ActivityPhoneLogin2Binding((ConstraintLayout) rootView, backBtn, btnClearPhone,
          btnGetVerificationCode, etInputPhone, guideline1, guideline3, line, textView, tvTip);
    }
    // Worked example: if every view up to textView is found but tv_tip is missing, id holds
    // R.id.tv_tip. The exception reads "Missing required view with ID: " followed by the
    // package-qualified name ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
