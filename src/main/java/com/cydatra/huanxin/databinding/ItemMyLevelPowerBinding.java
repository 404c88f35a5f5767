/*
 * Binds the item_my_level_power layout, whose four required children are one plain View and three
 * TextViews. inflate creates the tree from the resource and passes it to bind. bind finds each
 * child by ID, and once all are found it hands them to the private constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID.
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

/**
 * Only bind creates instances, so the root and all four children are non-null for the holder's
 * whole life.
 */
public final class ItemMyLevelPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView itemIntro;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView itemTitle;

  private ItemMyLevelPowerBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBg,
      @NonNull TextView itemIntro, @NonNull TextView itemNumber, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemIntro = itemIntro;
    this.itemNumber = itemNumber;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLevelPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLevelPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params; the view is added to parent by addView just
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_level_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLevelPowerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item_bg, item_intro, item_number, item_title. The first null jumps out with id
    // still set to that entry.
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a ConstraintLayout.
      return new ItemMyLevelPowerBinding((ConstraintLayout) rootView, itemBg, itemIntro, itemNumber,
          itemTitle);
    }
    // Runs only after a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
