/*
 * Wraps an inflated room_island_small_view tree and keeps typed references to its eight required
 * child views. Callers either inflate the layout through one of the two inflate methods, which
 * pass the new tree to bind, or call bind on a tree they already hold. bind looks up each child by
 * id in a fixed order and either builds the binding or throws for the first id it cannot find.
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

import com.cydatra.huanxin.R;

public final class RoomIslandSmallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a descendant of the root, found by id in bind, and none is null once
   * built, because bind throws before calling the constructor if any lookup fails.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView islandAvatar;

  @NonNull
  public final View islandAvatarBg;

  @NonNull
  public final ImageView islandBg;

  @NonNull
  public final TextView islandNickname;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final View roomClickView;

  private RoomIslandSmallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ImageView islandAvatar, @NonNull View islandAvatarBg,
      @NonNull ImageView islandBg, @NonNull TextView islandNickname, @NonNull TextView prefixText,
      @NonNull TextView prizeText, @NonNull View roomClickView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.islandAvatar = islandAvatar;
    this.islandAvatarBg = islandAvatarBg;
    this.islandBg = islandBg;
    this.islandNickname = islandNickname;
    this.prefixText = prefixText;
    this.prizeText = prizeText;
    this.roomClickView = roomClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomIslandSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomIslandSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it;
    // attachToRoot stays false, so adding the view is left to the step below.
    View root = inflater.inflate(R.layout.room_island_small_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because parent is dereferenced here; the
      // one-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomIslandSmallViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_text;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id; a view with the id but of another type
      // fails with ClassCastException at this assignment.
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.island_avatar;
      ImageView islandAvatar = ViewBindings.findChildViewById(rootView, id);
      if (islandAvatar == null) {
        break missingId;
      }

      id = R.id.island_avatar_bg;
      View islandAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (islandAvatarBg == null) {
        break missingId;
      }

      id = R.id.island_bg;
      ImageView islandBg = ViewBindings.findChildViewById(rootView, id);
      if (islandBg == null) {
        break missingId;
      }

      id = R.id.island_nickname;
      TextView islandNickname = ViewBindings.findChildViewById(rootView, id);
      if (islandNickname == null) {
        break missingId;
      }

      id = R.id.prefix_text;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.prize_text;
      TextView prizeText = ViewBindings.findChildViewById(rootView, id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.room_clickView;
      View roomClickView = ViewBindings.findChildViewById(rootView, id);
      if (roomClickView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new RoomIslandSmallViewBinding((ConstraintLayout) rootView, actionText, islandAvatar,
          islandAvatarBg, islandBg, islandNickname, prefixText, prizeText, roomClickView);
    }
    // Example: if the first four lookups succeed and island_nickname is absent, id still holds
    // R.id.island_nickname and its full resource name ends the message; views later in the order
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
