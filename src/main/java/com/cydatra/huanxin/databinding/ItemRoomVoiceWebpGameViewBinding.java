/*
 * Wraps the item_room_voice_webp_game_view layout, whose root is one SimpleDraweeView and nothing
 * else. Both inflate methods end in bind, which checks the root for null and casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemRoomVoiceWebpGameViewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ItemRoomVoiceWebpGameViewBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomVoiceWebpGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomVoiceWebpGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_voice_webp_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomVoiceWebpGameViewBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what keeps a null root out of the stored
    // field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SimpleDraweeView, or a subclass of it, fails here with
    // ClassCastException.
    return new ItemRoomVoiceWebpGameViewBinding((SimpleDraweeView) rootView);
  }
}
