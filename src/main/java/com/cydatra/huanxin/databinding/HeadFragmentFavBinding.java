/*
 * Binds the head_fragment_fav layout, whose root is itself a BannerView; bind casts that root once
 * and stores it in both fields, so getRoot and bannerLayout return the same object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

public final class HeadFragmentFavBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  @NonNull
  public final BannerView bannerLayout;

  private HeadFragmentFavBinding(@NonNull BannerView rootView, @NonNull BannerView bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFragmentFavBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the text rootView before any cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the root is the bound view; a root of another class
    // fails here with ClassCastException.
    BannerView view = (BannerView) rootView;
    return new HeadFragmentFavBinding((BannerView) rootView, view);
  }
}
