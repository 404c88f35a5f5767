/*
 * Binds the homepage_bottom layout to two text views and three views kept at the general View
 * type, all under a ConstraintLayout root. inflate builds the tree, and bind looks the views up in
 * this order: room text, room layout, chat layout, fav text, fav layout. A missing child ends the
 * lookups at once and is reported by resource name in a NullPointerException. A caller therefore
 * gets either all five views or none.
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

public final class HomepageBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homepageBottomRoom;

  /**
   * Typed as View, so whatever view class the layout puts under this id binds here; code that
   * needs a narrower type has to cast.
   */
  @NonNull
  public final View homepageBottomRoomLayout;

  @NonNull
  public final View homepageChatLayout;

  @NonNull
  public final TextView homepageFav;

  @NonNull
  public final View homepageFavLayout;

  private HomepageBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homepageBottomRoom, @NonNull View homepageBottomRoomLayout,
      @NonNull View homepageChatLayout, @NonNull TextView homepageFav,
      @NonNull View homepageFavLayout) {
    this.rootView = rootView;
    this.homepageBottomRoom = homepageBottomRoom;
    this.homepageBottomRoomLayout = homepageBottomRoomLayout;
    this.homepageChatLayout = homepageChatLayout;
    this.homepageFav = homepageFav;
    this.homepageFavLayout = homepageFavLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it.
    // The addView below attaches on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.homepage_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.homepage_bottom_room;
      TextView homepageBottomRoom = ViewBindings.findChildViewById(rootView, id);
      if (homepageBottomRoom == null) {
        break missingId;
      }

      id = R.id.homepage_bottom_room_layout;
      // Plain View lookups still count as required, so a null result leaves the block just as the
      // typed ones do.
      View homepageBottomRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageBottomRoomLayout == null) {
        break missingId;
      }

      id = R.id.homepage_chat_layout;
      View homepageChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageChatLayout == null) {
        break missingId;
      }

      id = R.id.homepage_fav;
      TextView homepageFav = ViewBindings.findChildViewById(rootView, id);
      if (homepageFav == null) {
        break missingId;
      }

      id = R.id.homepage_fav_layout;
      View homepageFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageFavLayout == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded; a root of another class throws
      // ClassCastException here.
      return new HomepageBottomBinding((ConstraintLayout) rootView, homepageBottomRoom,
          homepageBottomRoomLayout, homepageChatLayout, homepageFav, homepageFavLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
