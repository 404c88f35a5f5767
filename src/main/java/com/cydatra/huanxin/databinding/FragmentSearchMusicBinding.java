/*
 * Binds the fragment_search_music layout. Its ConstraintLayout root holds a ViewStub, a nested
 * ConstraintLayout, two lists (an LRecyclerView and a RecyclerView), a TextView and a loading
 * section wrapped in LayoutLoadingBinding. inflate hands the new tree to bind, which checks every
 * id before constructing. As a result, either every field is set or a NullPointerException names
 * the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentSearchMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * After the stub is inflated it is removed from the hierarchy, so this reference no longer
   * points into the visible tree. The inflated view comes from the stub's inflate() call instead.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final ConstraintLayout historyLayout;

  /**
   * Exposed as a nested binding rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final RecyclerView recyclerviewHistory;

  @NonNull
  public final TextView searchTitle;

  private FragmentSearchMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull ConstraintLayout historyLayout,
      @NonNull LayoutLoadingBinding loading, @NonNull LRecyclerView lrecyclerview,
      @NonNull RecyclerView recyclerviewHistory, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.historyLayout = historyLayout;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
    this.recyclerviewHistory = recyclerviewHistory;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_music, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built as soon as the loading view is found, before the remaining lookups, so a later
      // missing id discards it.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_history;
      RecyclerView recyclerviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHistory == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though every lookup
      // succeeded.
      return new FragmentSearchMusicBinding((ConstraintLayout) rootView, errorEmpty, historyLayout,
          binding_loading, lrecyclerview, recyclerviewHistory, searchTitle);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
