/*
 * Wraps the item_homepage_label layout, whose root is itself a Chip with no children to bind.
 * inflate creates that Chip, attaches it to the parent when asked, and bind only checks and casts
 * it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.cydatra.huanxin.R;

public final class ItemHomepageLabelBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemHomepageLabelBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the Chip itself rather than the parent, which bind casts.
    View root = inflater.inflate(R.layout.item_homepage_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageLabelBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException named rootView, since there are no
    // child lookups to catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a Chip; any other view type throws ClassCastException.
    return new ItemHomepageLabelBinding((Chip) rootView);
  }
}
