/*
 * Binds the room_game_view layout, whose root is a LinearLayout. bind finds a TextView and a
 * TextSwitcher by ID and keeps them with that root for callers to fill.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class RoomGameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by this app's R.id.content, which is a different field from the platform's
   * android.R.id.content.
   */
  @NonNull
  public final TextView content;

  /**
   * A TextSwitcher shows one of its two child views at a time. setText writes into the hidden
   * child and switches to it, so the text shown is the last one set.
   */
  @NonNull
  public final TextSwitcher gameSwitcher;

  private RoomGameViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextSwitcher gameSwitcher) {
    this.rootView = rootView;
    this.content = content;
    this.gameSwitcher = gameSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.game_switcher;
      TextSwitcher gameSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (gameSwitcher == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root class throws ClassCastException after
      // both lookups succeed.
      return new RoomGameViewBinding((LinearLayout) rootView, content, gameSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
