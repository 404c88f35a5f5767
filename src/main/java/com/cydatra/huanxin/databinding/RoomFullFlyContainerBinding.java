/*
 * Binds the room_full_fly_container layout, whose root is a NoFocuseHorizontalScrollView rather
 * than a ConstraintLayout, so getRoot returns that type. bind finds a Guideline and two ViewStub
 * placeholders by ID and stores them with the root. Content for the stubs is inflated into the
 * tree later.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.NoFocuseHorizontalScrollView;
import com.cydatra.huanxin.R;

public final class RoomFullFlyContainerBinding implements ViewBinding {
  @NonNull
  private final NoFocuseHorizontalScrollView rootView;

  /**
   * Found as a descendant of the scroll view root, since the lookup searches below the root's
   * children.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A ViewStub removes itself from the tree when it is inflated, so afterwards this field points
   * at a detached stub. Keep the View that inflate() returns to reach the content. Inflate each
   * stub at most once, because a second call throws.
   */
  @NonNull
  public final ViewStub roomFullFly1;

  @NonNull
  public final ViewStub roomFullFly2;

  private RoomFullFlyContainerBinding(@NonNull NoFocuseHorizontalScrollView rootView,
      @NonNull Guideline guideline, @NonNull ViewStub roomFullFly1,
      @NonNull ViewStub roomFullFly2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.roomFullFly1 = roomFullFly1;
    this.roomFullFly2 = roomFullFly2;
  }

  @Override
  @NonNull
  public NoFocuseHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFullFlyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFullFlyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_full_fly_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFullFlyContainerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.room_full_fly_1;
      ViewStub roomFullFly1 = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFly1 == null) {
        break missingId;
      }

      id = R.id.room_full_fly_2;
      ViewStub roomFullFly2 = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFly2 == null) {
        break missingId;
      }

      // The cast fixes the root type. A layout whose top view is not a
      // NoFocuseHorizontalScrollView throws ClassCastException here.
      return new RoomFullFlyContainerBinding((NoFocuseHorizontalScrollView) rootView, guideline,
          roomFullFly1, roomFullFly2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
