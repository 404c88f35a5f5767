/*
 * Binds fragment_fav, rooted in a RelativeLayout, to a ViewStub under error_empty, an
 * LRecyclerView under lrv_list, and an included view bound through LayoutLoadingBinding. inflate
 * always inflates unattached, adds the root to the parent itself when asked, and passes the root
 * to bind. bind throws NullPointerException naming the first absent id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LRecyclerView lrvList;

  /**
   * A nested binding, built by LayoutLoadingBinding.bind from the child found under
   * vs_one_to_one_loading; the child view itself is not kept in a field here.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentFavBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub errorEmpty,
      @NonNull LRecyclerView lrvList, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.lrvList = lrvList;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. A true attachToParent with a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still holding the id just tried. For
    // example, if error_empty and lrv_list exist but vs_one_to_one_loading does not, the message
    // names vs_one_to_one_loading.
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.lrv_list;
      LRecyclerView lrvList = ViewBindings.findChildViewById(rootView, id);
      if (lrvList == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      // The RelativeLayout cast happens after all three lookups, so a root of another type fails
      // with ClassCastException.
      return new FragmentFavBinding((RelativeLayout) rootView, errorEmpty, lrvList,
          binding_vsOneToOneLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
