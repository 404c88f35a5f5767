/*
 * Binds a room_user_in_container layout whose four required children are ViewStub placeholders
 * under a ConstraintLayout root. bind finds each stub by id and keeps the stub objects themselves,
 * not the views they would later inflate. A ViewStub removes itself from its parent when inflated,
 * so these fields then refer to detached stubs, and binding the same tree again would no longer
 * find them.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class RoomUserInContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ViewStub, so callers inflate or reveal the real content through this stub when
   * needed.
   */
  @NonNull
  public final ViewStub roomNobleIn1;

  @NonNull
  public final ViewStub roomUserIn1;

  @NonNull
  public final ViewStub roomUserIn2;

  @NonNull
  public final ViewStub roomUserPetIn1;

  private RoomUserInContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub roomNobleIn1, @NonNull ViewStub roomUserIn1, @NonNull ViewStub roomUserIn2,
      @NonNull ViewStub roomUserPetIn1) {
    this.rootView = rootView;
    this.roomNobleIn1 = roomNobleIn1;
    this.roomUserIn1 = roomUserIn1;
    this.roomUserIn2 = roomUserIn2;
    this.roomUserPetIn1 = roomUserPetIn1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserInContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserInContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.room_user_in_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserInContainerBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id of the lookup that returned null.
    int id;
    // Stubs are looked up in the order room_noble_in_1, room_user_in_1, room_user_in_2,
    // room_user_pet_in_1, and the first null ends the search. For example, a missing
    // room_user_in_2 yields a message naming room_user_in_2.
    missingId: {
      id = R.id.room_noble_in_1;
      ViewStub roomNobleIn1 = ViewBindings.findChildViewById(rootView, id);
      if (roomNobleIn1 == null) {
        break missingId;
      }

      id = R.id.room_user_in_1;
      ViewStub roomUserIn1 = ViewBindings.findChildViewById(rootView, id);
      if (roomUserIn1 == null) {
        break missingId;
      }

      id = R.id.room_user_in_2;
      ViewStub roomUserIn2 = ViewBindings.findChildViewById(rootView, id);
      if (roomUserIn2 == null) {
        break missingId;
      }

      id = R.id.room_user_pet_in_1;
      ViewStub roomUserPetIn1 = ViewBindings.findChildViewById(rootView, id);
      if (roomUserPetIn1 == null) {
        break missingId;
      }

      return new RoomUserInContainerBinding((ConstraintLayout) rootView, roomNobleIn1, roomUserIn1,
          roomUserIn2, roomUserPetIn1);
    }
    // Turns the failed id into its full resource name so the NullPointerException says which stub
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
