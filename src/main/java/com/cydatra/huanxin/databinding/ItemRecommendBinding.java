/*
 * Gives a typed reference to the single required child of the item_recommend layout, a TextView
 * under a RelativeLayout root; inflate builds the layout, and bind either wraps the root and that
 * child or throws.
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

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as TextView; the same item_checkbox id is an ImageView in ItemRechargeTypeBinding, so
   * the two bindings are not interchangeable.
   */
  @NonNull
  public final TextView itemCheckbox;

  private ItemRecommendBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemCheckbox) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_checkbox;
      TextView itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemRecommendBinding((RelativeLayout) rootView, itemCheckbox);
    }
    // With one required view, the only possible message is the one naming
    // com.cydatra.huanxin:id/item_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
