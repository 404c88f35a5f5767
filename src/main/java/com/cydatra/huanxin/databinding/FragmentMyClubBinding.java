/*
 * Wraps the fragment_my_club layout and keeps only its root. No child views are looked up, so bind
 * never fails on a missing ID. Both inflate overloads end in bind, which checks for null and casts
 * the root to ConstraintLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class FragmentMyClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyClubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClubBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException whose message is
    // rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMyClubBinding((ConstraintLayout) rootView);
  }
}
