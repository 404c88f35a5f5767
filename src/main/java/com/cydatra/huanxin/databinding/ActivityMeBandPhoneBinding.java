/*
 * Binds the views of the activity_me_band_phone layout into one object of typed references, so
 * callers reach each child through a field instead of looking it up again. Both inflate overloads
 * end in bind, which looks up every required id in a fixed order. It then either builds an
 * instance through the private constructor or throws, naming the first id it could not find. Each
 * instance only holds the views of the one tree it was bound to and shares no state with other
 * instances.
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

public final class ActivityMeBandPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClearPhone;

  @NonNull
  public final TextView btnGetVerificationCode;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind can create an instance, and bind calls it only after every lookup has
   * returned non-null; every public field is therefore set to a found view.
   */
  private ActivityMeBandPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClearPhone, @NonNull TextView btnGetVerificationCode,
      @NonNull EditText etInputPhone, @NonNull Guideline guideline1, @NonNull Guideline guideline3,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle, @NonNull TextView textView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClearPhone = btnClearPhone;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.etInputPhone = etInputPhone;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeBandPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeBandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; the add happens below only when requested. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_me_band_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeBandPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if btn_get_verification_code is absent, the search stops at that step and
    // the error names that id, even if later views are also absent.
    missingId: {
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

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMeBandPhoneBinding((ConstraintLayout) rootView, btnClearPhone,
          btnGetVerificationCode, etInputPhone, guideline1, guideline3, itemBack, itemTitle,
          textView, title);
    }
    // getResourceName turns the int id into a readable package:type/entry name, so the message
    // ends in id/ plus the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
