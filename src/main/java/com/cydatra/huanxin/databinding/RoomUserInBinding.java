/*
 * Binds a room_user_in layout, exposing its five required child views (an avatar image, two text
 * views, a stroke-text level view and a background image) as typed fields under a ConstraintLayout
 * root. Both inflate overloads create the tree unattached, optionally add it to a parent, and
 * delegate to bind. bind fails fast with the name of the first missing id.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class RoomUserInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * The name descirble matches the R.id.descirble resource it is looked up by, so renaming either
   * side alone breaks bind.
   */
  @NonNull
  public final TextView descirble;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView roomBg;

  private RoomUserInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView descirble, @NonNull StrokeTextView level, @NonNull TextView nickname,
      @NonNull ImageView roomBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.descirble = descirble;
    this.level = level;
    this.nickname = nickname;
    this.roomBg = roomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.room_user_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserInBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the missing view.
    int id;
    // The order avatar, descirble, level, nickname, room_bg decides which id is reported. For
    // example, if both level and room_bg are missing, the message names level.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.descirble;
      TextView descirble = ViewBindings.findChildViewById(rootView, id);
      if (descirble == null) {
        break missingId;
      }

      id = R.id.level;
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomUserInBinding((ConstraintLayout) rootView, avatar, descirble, level, nickname,
          roomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
