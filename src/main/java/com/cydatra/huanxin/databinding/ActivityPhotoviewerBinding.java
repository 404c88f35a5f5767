/*
 * Gives typed access to the indicator TextView and the ViewPager of the activity_photoviewer
 * layout. inflate creates the tree and hands its root to bind. bind finds both children by ID,
 * indicator first, and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class ActivityPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPhotoviewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photoviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById infers its return type from the variable, so a view of another class
      // under this ID fails here with ClassCastException.
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhotoviewerBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    // Reached only by a break, with id still set to the failed lookup. If indicator exists but
    // view_pager does not, the message ends in the view_pager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
