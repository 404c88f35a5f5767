/*
 * Holds typed references to the fragment_dynamic layout: a list view, a view stub, a frame
 * container, a guideline and an included loading layout. The inflate overloads create the root and
 * pass it to bind; bind can also be called on an existing root. bind checks the children in a
 * fixed order and wraps the included layout in its own LayoutLoadingBinding before building this
 * object. Any missing child stops the process with an exception naming its id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.HorizontalRecyclerview;
import com.cydatra.huanxin.R;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalRecyclerview dialogRecyclerview;

  /**
   * Holds the ViewStub itself; this binding keeps no reference to whatever the stub inflates
   * later.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding for the included layout rather than a plain view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalRecyclerview dialogRecyclerview, @NonNull ViewStub errorEmpty,
      @NonNull FrameLayout fragmentContainer, @NonNull Guideline guideline,
      @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.errorEmpty = errorEmpty;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout parameters, and attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early exit from the block, it names the child that
    // was missing.
    int id;
    missingId: {
      id = R.id.dialog_recyclerview;
      HorizontalRecyclerview dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      // The included layout's root is first found as a plain View by its include id and only then
      // handed to the nested binding.
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      // Runs after all four earlier lookups have succeeded; a failure inside
      // LayoutLoadingBinding.bind is not caught here and reaches the caller directly.
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      return new FragmentDynamicBinding((ConstraintLayout) rootView, dialogRecyclerview, errorEmpty,
          fragmentContainer, guideline, binding_vsOneToOneLoading);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
