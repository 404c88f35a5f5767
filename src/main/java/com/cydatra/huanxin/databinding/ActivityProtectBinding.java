/*
 * Gives typed access to six views of the activity_protect layout: a back image, a radio group with
 * two radio buttons, a line view and a ViewPager. inflate creates the tree and passes its root to
 * bind. bind looks each view up by ID in declaration order and builds the binding only when all
 * six exist. The first missing ID aborts the search with a NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class ActivityProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton itemProtectMe;

  @NonNull
  public final RadioButton itemProtectTo;

  /**
   * Typed as plain View, so any view class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final ViewPager viewpager;

  private ActivityProtectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton itemProtectMe, @NonNull RadioButton itemProtectTo, @NonNull View line,
      @NonNull RadioGroup radiogroup, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.itemProtectMe = itemProtectMe;
    this.itemProtectTo = itemProtectTo;
    this.line = line;
    this.radiogroup = radiogroup;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id set to the lookup that failed, skipping the
    // remaining searches. For example, a layout lacking only radiogroup reports radiogroup and
    // never looks for viewpager.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.item_protect_me;
      RadioButton itemProtectMe = ViewBindings.findChildViewById(rootView, id);
      if (itemProtectMe == null) {
        break missingId;
      }

      id = R.id.item_protect_to;
      RadioButton itemProtectTo = ViewBindings.findChildViewById(rootView, id);
      if (itemProtectTo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Every field is non-null at this point because each lookup above exits on null. A root that
      // is not a ConstraintLayout fails the cast.
      return new ActivityProtectBinding((ConstraintLayout) rootView, back, itemProtectMe,
          itemProtectTo, line, radiogroup, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
