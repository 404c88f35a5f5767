/*
 * Binds the room_island_view layout, holding its root ConstraintLayout and seven required child
 * views, one of them a FrameAnimationView. An instance comes only from bind, reached directly or
 * through inflate, and bind builds it only when every child id resolves. Otherwise it throws
 * naming the first absent id.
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

import com.cyratra.frameanimation.FrameAnimationView;
import com.cydatra.huanxin.R;

public final class RoomIslandViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never reassigned; the views themselves stay owned by the
   * inflated tree.
   */
  @NonNull
  public final ImageView islandAvatar;

  @NonNull
  public final View islandAvatarBg;

  @NonNull
  public final FrameAnimationView islandBg;

  @NonNull
  public final TextView islandCoins;

  @NonNull
  public final TextView islandNickname;

  @NonNull
  public final TextView islandText;

  @NonNull
  public final TextView islandText2;

  private RoomIslandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView islandAvatar, @NonNull View islandAvatarBg,
      @NonNull FrameAnimationView islandBg, @NonNull TextView islandCoins,
      @NonNull TextView islandNickname, @NonNull TextView islandText,
      @NonNull TextView islandText2) {
    this.rootView = rootView;
    this.islandAvatar = islandAvatar;
    this.islandAvatarBg = islandAvatarBg;
    this.islandBg = islandBg;
    this.islandCoins = islandCoins;
    this.islandNickname = islandNickname;
    this.islandText = islandText;
    this.islandText2 = islandText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomIslandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomIslandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent to build layout params, and attaching is then
    // done by hand below when asked.
    View root = inflater.inflate(R.layout.room_island_view, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomIslandViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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
      // The declared type sets the checked cast on the generic lookup result, so an island_bg view
      // that is not a FrameAnimationView raises ClassCastException rather than the missing-view
      // error.
      FrameAnimationView islandBg = ViewBindings.findChildViewById(rootView, id);
      if (islandBg == null) {
        break missingId;
      }

      id = R.id.island_coins;
      TextView islandCoins = ViewBindings.findChildViewById(rootView, id);
      if (islandCoins == null) {
        break missingId;
      }

      id = R.id.island_nickname;
      TextView islandNickname = ViewBindings.findChildViewById(rootView, id);
      if (islandNickname == null) {
        break missingId;
      }

      id = R.id.island_text;
      TextView islandText = ViewBindings.findChildViewById(rootView, id);
      if (islandText == null) {
        break missingId;
      }

      id = R.id.island_text2;
      TextView islandText2 = ViewBindings.findChildViewById(rootView, id);
      if (islandText2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null, in the order island_avatar through
      // island_text2.
      return new RoomIslandViewBinding((ConstraintLayout) rootView, islandAvatar, islandAvatarBg,
          islandBg, islandCoins, islandNickname, islandText, islandText2);
    }
    // id is reassigned before each lookup, so after the labeled break it names the first view not
    // found, e.g. island_coins when the first three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
