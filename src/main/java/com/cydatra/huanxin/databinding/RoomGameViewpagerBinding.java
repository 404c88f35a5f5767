/*
 * Binds the room_game_viewpager layout. bind finds a LinearLayout and a ViewPager by ID beneath a
 * LinearLayout root and returns them together in one binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class RoomGameViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout, separate from the root. getRoot returns the outer one, while this field
   * holds the one found under R.id.layout_point.
   */
  @NonNull
  public final LinearLayout layoutPoint;

  /**
   * This ViewPager shows no pages until the caller gives it an adapter.
   */
  @NonNull
  public final ViewPager roomViewpager;

  private RoomGameViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPoint, @NonNull ViewPager roomViewpager) {
    this.rootView = rootView;
    this.layoutPoint = layoutPoint;
    this.roomViewpager = roomViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_game_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root from inflate, not the parent. The lookups therefore
    // start from that root even when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static RoomGameViewpagerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.layout_point;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.room_viewpager;
      ViewPager roomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (roomViewpager == null) {
        break missingId;
      }

      return new RoomGameViewpagerBinding((LinearLayout) rootView, layoutPoint, roomViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if layout_point exists but room_viewpager does not, id holds R.id.room_viewpager at
    // the break and that name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
