/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding holds no child views, only
 * that root. inflate builds the view detached and then calls bind, which checks for null and
 * casts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class RoomSettingPerformanceViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private RoomSettingPerformanceViewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingPerformanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSettingPerformanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added afterwards when requested. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.room_setting_performance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSettingPerformanceViewBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a RecyclerView.
    return new RoomSettingPerformanceViewBinding((RecyclerView) rootView);
  }
}
