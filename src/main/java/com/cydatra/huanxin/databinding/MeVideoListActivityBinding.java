/*
 * Binds the me_video_list_activity layout, a LinearLayout root that doubles as the layout field,
 * around a RelativeLayout child with id fragment_container. Both inflate overloads end in bind.
 * bind succeeds only if that child exists and otherwise throws a NullPointerException carrying its
 * resource name.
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

public final class MeVideoListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayout layout;

  private MeVideoListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeVideoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeVideoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a true attachToParent adds the root afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.me_video_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeVideoListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Because findChildViewById looks only below the root, the field that is the root itself is
      // obtained by cast; a root of another type fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      return new MeVideoListActivityBinding((LinearLayout) rootView, fragmentContainer, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
