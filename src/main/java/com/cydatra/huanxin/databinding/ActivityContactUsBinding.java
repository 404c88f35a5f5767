/*
 * Holds typed references to the root ConstraintLayout of activity_contact_us and to eight views in
 * it, among them a RadioGroup with two RadioButtons, a TextView, two plain Views and a ViewPager.
 * inflate builds the layout and hands its root to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up the eight ids in a fixed order and throws on the first absent one with
 * its resource name, so a built object never has a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton itemContact;

  @NonNull
  public final RadioButton itemReport;

  /**
   * line and redPoint are typed as plain View, so any view class with these ids is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView record;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; only bind calls it, once all eight views have been found.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton itemContact, @NonNull RadioButton itemReport, @NonNull View line,
      @NonNull RadioGroup radiogroup, @NonNull TextView record, @NonNull View redPoint,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.itemContact = itemContact;
    this.itemReport = itemReport;
    this.line = line;
    this.radiogroup = radiogroup;
    this.record = record;
    this.redPoint = redPoint;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves the failing one for the message
    // below; with red_point absent, for example, the first six lookups pass and the exception
    // names red_point.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.item_contact;
      // The assignment casts to RadioButton, so a view with this id of another class throws
      // ClassCastException here rather than being reported as missing.
      RadioButton itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.item_report;
      RadioButton itemReport = ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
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

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, back, itemContact,
          itemReport, line, radiogroup, record, redPoint, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
