/*
 * Wraps flow_tips_layout, whose whole tree is a single TextView, so the binding holds only the
 * root and looks up no children.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

import java.util.Objects;

public final class FlowTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FlowTipsLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same inflate-then-bind path as the other layouts; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.flow_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTipsLayoutBinding bind(@NonNull View rootView) {
    // With no children to search, the only checks are this null test, which throws a
    // NullPointerException with the message "rootView", and the TextView cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new FlowTipsLayoutBinding((TextView) rootView);
  }
}
