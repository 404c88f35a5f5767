/*
 * Gives typed references to the views of the fragment_near layout, whose root is a LinearLayout.
 * inflate creates the tree and hands it to bind, which finds the seven required children in order
 * and throws on the first one that is absent. The view under the loading id is not stored
 * directly: it is passed to LayoutLoadingBinding.bind, so that included layout is reached through
 * its own binding object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentNearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ViewStub itself, not any view it may later inflate.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final ConstraintLayout flTitle;

  /**
   * Holds the nested binding built in bind from the view with the loading id, not the raw view.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ImageView rank;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView title;

  private FragmentNearBinding(@NonNull LinearLayout rootView, @NonNull ViewStub errorEmpty,
      @NonNull ConstraintLayout flTitle, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview, @NonNull ImageView rank, @NonNull ImageView search,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.flTitle = flTitle;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
    this.rank = rank;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while keeping
    // the returned view the layout root. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after a break can report which id failed.
    int aid;
    missingId: {
      aid = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, aid);
      if (errorEmpty == null) {
        break missingId;
      }

      aid = R.id.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, aid);
      if (flTitle == null) {
        break missingId;
      }

      aid = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, aid);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the loading view is found, so any failure inside LayoutLoadingBinding.bind
      // surfaces from here before the later ids are checked.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      aid = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, aid);
      if (lrecyclerview == null) {
        break missingId;
      }

      aid = R.id.rank;
      ImageView rank = ViewBindings.findChildViewById(rootView, aid);
      if (rank == null) {
        break missingId;
      }

      aid = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, aid);
      if (search == null) {
        break missingId;
      }

      aid = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, aid);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all seven lookups succeed, so a root of another
      // type throws ClassCastException.
      return new FragmentNearBinding((LinearLayout) rootView, errorEmpty, flTitle, binding_loading,
          lrecyclerview, rank, search, title);
    }
    // Reached only through a break; getResourceName gives the full resource name of the first
    // missing id, such as one ending in id/rank.
    String missingId = rootView.getResources().getResourceName(aid);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
