/*
 * Binds the pop_recommend layout: a LinearLayout root with one RecyclerView beneath it. inflate
 * builds the tree and passes the root to bind. bind looks up the RecyclerView, which is the only
 * id it searches for, and fills the root field from the root view itself.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class PopRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendRecycleview;

  /**
   * Same object as rootView, so getRoot() and root are interchangeable.
   */
  @NonNull
  public final LinearLayout root;

  private PopRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendRecycleview, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.recommendRecycleview = recommendRecycleview;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the LinearLayout root, not parent, and the
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.pop_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it fails, the error message always names recommend_recycleview.
      id = R.id.recommend_recycleview;
      RecyclerView recommendRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycleview == null) {
        break missingId;
      }

      // Obtained by casting the root instead of by id lookup, so it needs no null check; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      // The same LinearLayout is passed twice, once as rootView and once as root.
      return new PopRecommendBinding((LinearLayout) rootView, recommendRecycleview, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
