/*
 * Binds the activity_order_adress layout to four required children: a FrameLayout container, an
 * add-address TextView, a back ImageView and a title TextView. The inflate overloads only inflate
 * the layout and hand the root to bind. bind resolves the children by id in a fixed order. A
 * missing child yields a NullPointerException naming that id, so a returned holder always has all
 * four views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityOrderAdressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView itemAddAdress;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so bind is the only way to get an instance. The order of views here must match the
   * call in bind, since two of the parameters are TextViews.
   */
  private ActivityOrderAdressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView itemAddAdress,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.itemAddAdress = itemAddAdress;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAdressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_order_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAdressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The id spelling item_add_adress must match the layout exactly. A mismatch shows up only at
      // runtime, as this lookup failing.
      id = R.id.item_add_adress;
      TextView itemAddAdress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddAdress == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a
      // ConstraintLayout gives a ClassCastException rather than the missing-view message.
      return new ActivityOrderAdressBinding((ConstraintLayout) rootView, fragmentContainer,
          itemAddAdress, itemBack, itemTitle);
    }
    // Worked example: if fragment_container is absent, the block exits on the first check with id
    // equal to R.id.fragment_container. The message then names that id even if the later three are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
