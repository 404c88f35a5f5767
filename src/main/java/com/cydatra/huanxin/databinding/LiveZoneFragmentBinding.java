/*
 * Inflates or wraps the live_zone_fragment layout and exposes its children as typed fields that
 * are checked when the binding is built. Both inflate overloads end in bind. bind looks up each
 * required child in a fixed order and either builds the binding or throws with the name of the
 * first id it could not find. The loading child is not kept as a raw view; it is wrapped by
 * LayoutLoadingBinding.bind before the binding is built.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class LiveZoneFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LRecyclerView lrvOneToOneList;

  /**
   * Wraps the view found under vs_one_to_one_loading, so callers reach its inner views through
   * this nested binding rather than through a raw View.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private LiveZoneFragmentBinding(@NonNull FrameLayout rootView, @NonNull ViewStub errorEmpty,
      @NonNull FrameLayout layout, @NonNull LRecyclerView lrvOneToOneList,
      @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.layout = layout;
    this.lrvOneToOneList = lrvOneToOneList;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view. Attaching is done by the addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveZoneFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a child lookup, so layout and getRoot() are the
      // same FrameLayout. A root of any other type throws ClassCastException here.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.lrv_one_to_one_list;
      LRecyclerView lrvOneToOneList = ViewBindings.findChildViewById(rootView, id);
      if (lrvOneToOneList == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      return new LiveZoneFragmentBinding((FrameLayout) rootView, errorEmpty, layout, lrvOneToOneList,
          binding_vsOneToOneLoading);
    }
    // id still holds the lookup that failed. For example, if error_empty is found but
    // lrv_one_to_one_list is not, id was set to R.id.lrv_one_to_one_list before the break, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
