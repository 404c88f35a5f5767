/*
 * Binds the search_history_fragment layout to typed references for its four child views. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by ID and hands them
 * to the private constructor. bind is the one checkpoint: any absent ID ends in an exception that
 * names it, so an existing binding always holds all four views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class SearchHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchHistory;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView lvSearchHistory;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, and only after all four lookups have succeeded.
   */
  private SearchHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchHistory, @NonNull View line,
      @NonNull RecyclerView lvSearchHistory, @NonNull TextView title) {
    this.rootView = rootView;
    this.clearSearchHistory = clearSearchHistory;
    this.line = line;
    this.lvSearchHistory = lvSearchHistory;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.search_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID
    // being searched. For example, if line is absent, id equals R.id.line and the message names
    // it.
    missingId: {
      id = R.id.clear_search_history;
      ImageView clearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lv_search_history;
      RecyclerView lvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchHistory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchHistoryFragmentBinding((ConstraintLayout) rootView, clearSearchHistory, line,
          lvSearchHistory, title);
    }
    // getResourceName turns the numeric ID back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
