/*
 * Wraps the item_room_voice_game_view layout, whose root is a single ImageView with no children to
 * look up, so bind only checks the root for null and casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemRoomVoiceGameViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemRoomVoiceGameViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomVoiceGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomVoiceGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_voice_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomVoiceGameViewBinding bind(@NonNull View rootView) {
    // Casting null to ImageView succeeds. Without this check a null root would be stored, and
    // getRoot would return null despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is ever anything other than an ImageView or a
    // subclass of it.
    return new ItemRoomVoiceGameViewBinding((ImageView) rootView);
  }
}
