/*
 * Binds the layout R.layout.dialog_clean to two RadioButtons, their RadioGroup and an ImageView
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the four ids
 * in order and throws NullPointerException naming the first one not found.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cleanClassic and cleanSimple are found by id anywhere below the root. bind does not check that
   * they sit inside radiogroup.
   */
  @NonNull
  public final RadioButton cleanClassic;

  @NonNull
  public final RadioButton cleanSimple;

  @NonNull
  public final ImageView itemBg;

  /**
   * Holds the RadioGroup found under the id radiogroup, which is separate from the two button
   * fields.
   */
  @NonNull
  public final RadioGroup radiogroup;

  private DialogCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cleanClassic, @NonNull RadioButton cleanSimple,
      @NonNull ImageView itemBg, @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
    this.cleanClassic = cleanClassic;
    this.cleanSimple = cleanSimple;
    this.itemBg = itemBg;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root comes back without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the reported id. If clean_simple and radiogroup are both absent, the message
      // names clean_simple.
      id = R.id.clean_classic;
      RadioButton cleanClassic = ViewBindings.findChildViewById(rootView, id);
      if (cleanClassic == null) {
        break missingId;
      }

      id = R.id.clean_simple;
      RadioButton cleanSimple = ViewBindings.findChildViewById(rootView, id);
      if (cleanSimple == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a ViewGroup but not a ConstraintLayout.
      // This is checked only after all four lookups pass.
      return new DialogCleanBinding((ConstraintLayout) rootView, cleanClassic, cleanSimple, itemBg,
          radiogroup);
    }
    // Reached only through a break. getResourceName gives the failing id's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
