/*
 * Binds the four child views of the item_rank_list layout to typed fields under a ConstraintLayout
 * root. Both inflate overloads hand the inflated root to bind, which looks up the ids in a fixed
 * order and throws on the first one that is absent, naming it. Only a complete set of views
 * reaches the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRankAllView;

  /**
   * Exposed as is; nothing here sets an adapter or a layout manager, so the caller must attach
   * them before the list shows rows.
   */
  @NonNull
  public final RecyclerView itemRankRecyclerview;

  @NonNull
  public final TextView itemRankRule;

  @NonNull
  public final TextView itemRankTitle;

  private ItemRankListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemRankAllView,
      @NonNull RecyclerView itemRankRecyclerview, @NonNull TextView itemRankRule,
      @NonNull TextView itemRankTitle) {
    this.rootView = rootView;
    this.itemRankAllView = itemRankAllView;
    this.itemRankRecyclerview = itemRankRecyclerview;
    this.itemRankRule = itemRankRule;
    this.itemRankTitle = itemRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from it. Attachment, which needs a non-null parent, happens below only when asked.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw. For example, if item_rank_rule is missing, id still
    // holds R.id.item_rank_rule and the message names it.
    missingId: {
      id = R.id.item_rank_all_view;
      TextView itemRankAllView = ViewBindings.findChildViewById(rootView, id);
      if (itemRankAllView == null) {
        break missingId;
      }

      id = R.id.item_rank_recyclerview;
      RecyclerView itemRankRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRankRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_rank_rule;
      TextView itemRankRule = ViewBindings.findChildViewById(rootView, id);
      if (itemRankRule == null) {
        break missingId;
      }

      id = R.id.item_rank_title;
      TextView itemRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRankTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a root of another type fails with a
      // ClassCastException instead.
      return new ItemRankListBinding((ConstraintLayout) rootView, itemRankAllView,
          itemRankRecyclerview, itemRankRule, itemRankTitle);
    }
    // Turns the recorded id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
