/*
 * Binds the view_continue_send layout, whose root view is itself the only bound view: btn and
 * getRoot return the same object. No child lookup is done, so bind cannot fail on a missing id,
 * only on a null root. inflate attaches to a parent only when asked.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ViewContinueSendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same instance as rootView, assigned from it in bind.
   */
  @NonNull
  public final View btn;

  private ViewContinueSendBinding(@NonNull View rootView, @NonNull View btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContinueSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContinueSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_continue_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContinueSendBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be stored in both fields, since no lookup touches it
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View btn = rootView;
    return new ViewContinueSendBinding(rootView, btn);
  }
}
