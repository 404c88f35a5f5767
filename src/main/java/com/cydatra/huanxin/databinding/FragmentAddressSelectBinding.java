/*
 * Binds fragment_address_select, including an included layout that becomes a nested
 * LayoutLoadingBinding rather than a plain view. inflate passes the new root to bind. bind finds
 * four IDs in order, wraps the loading view and builds the binding only once all four are present.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentAddressSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ViewStub errorEmpty;

  /**
   * This is a nested binding object, not a View. Its root is the view found under R.id.loading,
   * and its own views are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  private FragmentAddressSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ViewStub errorEmpty, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      // This is looked up as a plain View, because all that is needed here is the root to hand to
      // LayoutLoadingBinding.bind.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before lrecyclerview is checked, so anything it throws surfaces ahead
      // of a missing lrecyclerview.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      return new FragmentAddressSelectBinding((ConstraintLayout) rootView, confirm, errorEmpty,
          binding_loading, lrecyclerview);
    }
    // id still holds the last ID tried; for example, it is lrecyclerview when only that view is
    // absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
