/*
 * Wraps a layout holding a plain background view, a TextView and a TextSwitcher, and gives typed,
 * non-null references to them. Either inflate overload builds the tree and hands it to bind, or a
 * caller passes an existing tree straight to bind. bind resolves all three children before
 * building the object, so a returned binding always has every field set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class RoomMatch3AnnViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView image;

  @NonNull
  public final TextSwitcher switcher;

  private RoomMatch3AnnViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView image, @NonNull TextSwitcher switcher) {
    this.rootView = rootView;
    this.bg = bg;
    this.image = image;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMatch3AnnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMatch3AnnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape the root's layout params for parent
    // without attaching it. Attaching then happens through addView only when asked, and a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.room_match3_ann_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMatch3AnnViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.image;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomMatch3AnnViewBinding((ConstraintLayout) rootView, bg, image, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
