/*
 * Binds the item_add_game layout, a ConstraintLayout with one required TextView, to a holder
 * exposing the root and that child. Both inflate overloads call bind, which either returns a
 * binding with both fields set or throws NullPointerException naming the absent ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemAddGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  private ItemAddGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is returned and bound. Attaching is a
    // separate step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGameBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The child must be found below rootView and must be a TextView; a view of another class
      // with this ID throws ClassCastException.
      TextView itemText = ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }
      // Needs the layout's top element to be a ConstraintLayout.
      return new ItemAddGameBinding((ConstraintLayout) rootView, itemText);
    }
    // With a single lookup, the only ID that can reach this message is item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
