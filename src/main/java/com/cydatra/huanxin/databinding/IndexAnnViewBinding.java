/*
 * Binds the index_ann_view layout, a ConstraintLayout holding two ImageViews, a plain View and a
 * TextSwitcher, to a holder with one final field per child. Callers either inflate the layout,
 * optionally adding it to a parent, or pass bind a view they already have. In both cases bind
 * looks up all four children in a fixed order and stops at the first absent one.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class IndexAnnViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextSwitcher switcher;

  private IndexAnnViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View bg, @NonNull ImageView image, @NonNull TextSwitcher switcher) {
    this.rootView = rootView;
    this.arrow = arrow;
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
  public static IndexAnnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexAnnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done separately so the binding's root stays
    // the inflated layout. With attachToParent true and a null parent, the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.index_ann_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexAnnViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in the order arrow, bg, image, switcher. For example, if both image and
    // switcher are missing, the error names only image, because the break leaves the block before
    // switcher is looked up.
    missingId: {
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        id = R.id.arrow;
        break missingId;
      }
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        id = R.id.bg;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      // The result is cast to TextSwitcher through the declared type, so an element with this ID
      // of another class throws ClassCastException rather than returning null.
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
      if (switcher == null) {
        id = R.id.switcher;
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new IndexAnnViewBinding((ConstraintLayout) rootView, arrow, bg, image, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
