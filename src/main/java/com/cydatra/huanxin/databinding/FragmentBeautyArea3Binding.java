/*
 * Binds the fragment_beauty_area_3 layout, whose root is a RelativeLayout holding a LinearLayout
 * and two Spinners. bind finds the three children by id and throws a NullPointerException naming
 * the first missing one. It exposes the root view twice: privately through getRoot and publicly
 * through the root field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentBeautyArea3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llytBeautyAndFilter;

  /**
   * The same object as rootView, exposed as a public field. It is not looked up by id, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Spinner spBeauties;

  @NonNull
  public final Spinner spFilters;

  private FragmentBeautyArea3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llytBeautyAndFilter, @NonNull RelativeLayout root,
      @NonNull Spinner spBeauties, @NonNull Spinner spFilters) {
    this.rootView = rootView;
    this.llytBeautyAndFilter = llytBeautyAndFilter;
    this.root = root;
    this.spBeauties = spBeauties;
    this.spFilters = spFilters;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentBeautyArea3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyArea3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beauty_area_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyArea3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is updated before each lookup, so the message below names the view that failed.
    missingId: {
      id = R.id.llyt_beauty_and_filter;
      LinearLayout llytBeautyAndFilter = ViewBindings.findChildViewById(rootView, id);
      if (llytBeautyAndFilter == null) {
        break missingId;
      }

      // Cast rather than looked up, since the root itself is the view stored as root. It throws
      // ClassCastException if the layout root is not a RelativeLayout, and id is left unchanged.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sp_beauties;
      Spinner spBeauties = ViewBindings.findChildViewById(rootView, id);
      if (spBeauties == null) {
        break missingId;
      }

      id = R.id.sp_filters;
      Spinner spFilters = ViewBindings.findChildViewById(rootView, id);
      if (spFilters == null) {
        break missingId;
      }

      return new FragmentBeautyArea3Binding((RelativeLayout) rootView, llytBeautyAndFilter, root,
          spBeauties, spFilters);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
