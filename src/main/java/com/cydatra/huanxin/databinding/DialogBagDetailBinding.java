/*
 * Binds the layout R.layout.dialog_bag_detail to a FrameLayout, a TextView and a nested
 * ConstraintLayout under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up the three ids in order and throws NullPointerException naming the first one not found.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogBagDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView itemTitle;

  /**
   * A nested ConstraintLayout below the root and a separate object from rootView. Lookups start at
   * the root's children, so the root cannot fill this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  private DialogBagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView itemTitle,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.itemTitle = itemTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root comes back without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching, which needs a non-null parent,
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_bag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBagDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the reported id. If fragment_container and layout are both missing, only
      // fragment_container appears in the message.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This is checked
      // only after all three lookups succeed.
      return new DialogBagDetailBinding((ConstraintLayout) rootView, fragmentContainer, itemTitle,
          layout);
    }
    // Reached only through a break. getResourceName gives the full name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
