/*
 * Binds the room_fly_noble layout. inflate builds the tree, and bind looks up seven children by ID
 * in alphabetical order of their ID names, stopping at the first missing one. It then wraps them
 * with the ConstraintLayout root. The children are four ImageView, one DiamodImageView and two
 * TextView fields. This class sets no content, so callers fill them after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.common.view.DiamodImageView;
import com.cydatra.huanxin.R;

public final class RoomFlyNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite Layout in its name, it is an ImageView and not a ViewGroup, so it holds no child
   * views.
   */
  @NonNull
  public final ImageView roomFullFlyAvatarLayoutNoble;

  /**
   * The layout must declare this class, or a subclass, under room_full_fly_avatar_noble. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DiamodImageView roomFullFlyAvatarNoble;

  @NonNull
  public final ImageView roomFullFlyBg;

  @NonNull
  public final ImageView roomFullFlyLevelNoble;

  @NonNull
  public final TextView roomFullFlyNameNoble;

  @NonNull
  public final ImageView roomFullFlyNobleLevelNoble;

  @NonNull
  public final TextView roomFullFlyTextNoble;

  private RoomFlyNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView roomFullFlyAvatarLayoutNoble,
      @NonNull DiamodImageView roomFullFlyAvatarNoble, @NonNull ImageView roomFullFlyBg,
      @NonNull ImageView roomFullFlyLevelNoble, @NonNull TextView roomFullFlyNameNoble,
      @NonNull ImageView roomFullFlyNobleLevelNoble, @NonNull TextView roomFullFlyTextNoble) {
    this.rootView = rootView;
    this.roomFullFlyAvatarLayoutNoble = roomFullFlyAvatarLayoutNoble;
    this.roomFullFlyAvatarNoble = roomFullFlyAvatarNoble;
    this.roomFullFlyBg = roomFullFlyBg;
    this.roomFullFlyLevelNoble = roomFullFlyLevelNoble;
    this.roomFullFlyNameNoble = roomFullFlyNameNoble;
    this.roomFullFlyNobleLevelNoble = roomFullFlyNobleLevelNoble;
    this.roomFullFlyTextNoble = roomFullFlyTextNoble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFlyNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFlyNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the root's layout params here. With attachToParent true it must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.room_fly_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFlyNobleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.room_full_fly_avatar_layout_noble;
      ImageView roomFullFlyAvatarLayoutNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyAvatarLayoutNoble == null) {
        break missingId;
      }

      id = R.id.room_full_fly_avatar_noble;
      DiamodImageView roomFullFlyAvatarNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyAvatarNoble == null) {
        break missingId;
      }

      id = R.id.room_full_fly_bg;
      ImageView roomFullFlyBg = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyBg == null) {
        break missingId;
      }

      id = R.id.room_full_fly_level_noble;
      ImageView roomFullFlyLevelNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyLevelNoble == null) {
        break missingId;
      }

      id = R.id.room_full_fly_name_noble;
      TextView roomFullFlyNameNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyNameNoble == null) {
        break missingId;
      }

      id = R.id.room_full_fly_noble_level_noble;
      ImageView roomFullFlyNobleLevelNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyNobleLevelNoble == null) {
        break missingId;
      }

      id = R.id.room_full_fly_text_noble;
      TextView roomFullFlyTextNoble = ViewBindings.findChildViewById(rootView, id);
      if (roomFullFlyTextNoble == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four of them are ImageView, so
      // swapping those would still compile but bind the wrong views to the fields.
      return new RoomFlyNobleBinding((ConstraintLayout) rootView, roomFullFlyAvatarLayoutNoble,
          roomFullFlyAvatarNoble, roomFullFlyBg, roomFullFlyLevelNoble, roomFullFlyNameNoble,
          roomFullFlyNobleLevelNoble, roomFullFlyTextNoble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present except room_full_fly_text_noble, the six earlier checks
    // pass and id is left at R.id.room_full_fly_text_noble. That is the name getResourceName puts
    // in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
