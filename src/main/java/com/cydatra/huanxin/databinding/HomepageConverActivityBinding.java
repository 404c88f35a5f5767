/*
 * Binds the homepage_conver_activity layout, a LinearLayout root holding one RelativeLayout under
 * the fragment_container id. inflate creates the tree, and bind finds that container. If it is
 * absent, bind throws a NullPointerException with its resource name; otherwise it wraps the
 * container with the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class HomepageConverActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so if the view under this id is of another class, the assignment in
   * bind throws ClassCastException rather than leaving the field null.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  private HomepageConverActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageConverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageConverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_conver_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageConverActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With a single required child, this id is the only name the error message can carry.
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing container is reported before a wrong
      // root class would be.
      return new HomepageConverActivityBinding((LinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
