/*
 * Gives typed references to the two children of the fragment_noble_view layout, an ImageView and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and calls bind. bind finds
 * both views in order, throws a NullPointerException naming the first one missing, and otherwise
 * stores them in final fields.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentNobleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nobleImage;

  @NonNull
  public final RecyclerView nobleRecycleview;

  private FragmentNobleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nobleImage, @NonNull RecyclerView nobleRecycleview) {
    this.rootView = rootView;
    this.nobleImage = nobleImage;
    this.nobleRecycleview = nobleRecycleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_noble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleViewBinding bind(@NonNull View rootView) {
    int id;
    // noble_image is checked before noble_recycleview, so if both are absent the error names
    // noble_image.
    missingId: {
      id = R.id.noble_image;
      ImageView nobleImage = ViewBindings.findChildViewById(rootView, id);
      if (nobleImage == null) {
        break missingId;
      }

      id = R.id.noble_recycleview;
      RecyclerView nobleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRecycleview == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed.
      return new FragmentNobleViewBinding((ConstraintLayout) rootView, nobleImage,
          nobleRecycleview);
    }
    // Only reachable by a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
