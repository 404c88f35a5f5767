/*
 * Binds the fragment_index2 layout to six typed fields under a ConstraintLayout root, among them a
 * NoScrollViewPager, a LinearLayout and a HorizontalScrollView. inflate hands the new tree to
 * bind, which looks each view up once, in a fixed order, and passes all of them to the private
 * constructor. The first view not found stops the process with a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.NoScrollViewPager;
import com.cydatra.huanxin.R;

public final class FragmentIndex2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView rank;

  @NonNull
  public final LinearLayout tabIndex;

  @NonNull
  public final HorizontalScrollView top;

  @NonNull
  public final NoScrollViewPager vpIndex;

  private FragmentIndex2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRight,
      @NonNull View line, @NonNull ImageView rank, @NonNull LinearLayout tabIndex,
      @NonNull HorizontalScrollView top, @NonNull NoScrollViewPager vpIndex) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.line = line;
    this.rank = rank;
    this.tabIndex = tabIndex;
    this.top = top;
    this.vpIndex = vpIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_index2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex2Binding bind(@NonNull View rootView) {
    int id;
    // If iv_right, line, rank and tab_index are found but top is absent, the break leaves id at
    // R.id.top, vp_index is never searched, and the message names top.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rank;
      ImageView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tab_index;
      LinearLayout tabIndex = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex == null) {
        break missingId;
      }

      id = R.id.top;
      HorizontalScrollView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.vp_index;
      NoScrollViewPager vpIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpIndex == null) {
        break missingId;
      }

      return new FragmentIndex2Binding((ConstraintLayout) rootView, ivRight, line, rank, tabIndex,
          top, vpIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
