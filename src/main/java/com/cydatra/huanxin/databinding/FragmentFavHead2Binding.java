/*
 * Binds fragment_fav_head2, a RelativeLayout root holding one required TextView under
 * index_fav_count. inflate creates the root, optionally attaches it, and hands it to bind. bind
 * either wraps the root with that TextView or throws NullPointerException naming index_fav_count.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentFavHead2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from a TextView-typed lookup, so the view under index_fav_count must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView indexFavCount;

  private FragmentFavHead2Binding(@NonNull RelativeLayout rootView, @NonNull TextView indexFavCount) {
    this.rootView = rootView;
    this.indexFavCount = indexFavCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and, when attachToParent is true, adds the root to a parent that must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_fav_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavHead2Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to leave this block early is a missing index_fav_count,
    // so that is always the name in the exception.
    missingId: {
      id = R.id.index_fav_count;
      TextView indexFavCount = ViewBindings.findChildViewById(rootView, id);
      if (indexFavCount == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the root is of another type.
      return new FragmentFavHead2Binding((RelativeLayout) rootView, indexFavCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
