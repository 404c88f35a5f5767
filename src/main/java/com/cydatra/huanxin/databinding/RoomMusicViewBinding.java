/*
 * Gives typed access to the three views of the room_music_view layout. Inflate builds the layout
 * and hands its root to bind; bind finds the lyrics view, the music icon and the spread image,
 * then builds the binding or reports the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.music.lrc.widget.FloatLyricsView;
import com.cydatra.huanxin.R;

public final class RoomMusicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatLyricsView lyrics;

  @NonNull
  public final ImageView music;

  @NonNull
  public final SimpleDraweeView musicSpread;

  private RoomMusicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatLyricsView lyrics, @NonNull ImageView music,
      @NonNull SimpleDraweeView musicSpread) {
    this.rootView = rootView;
    this.lyrics = lyrics;
    this.music = music;
    this.musicSpread = musicSpread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root gets matching layout parameters, and attaches it by hand when
   * asked so the returned root stays the layout's own root.
   */
  @NonNull
  public static RoomMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMusicViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in order lyrics, music, music_spread; a failed one breaks out with id still set
    // to its ID for the message below.
    missingId: {
      id = R.id.lyrics;
      FloatLyricsView lyrics = ViewBindings.findChildViewById(rootView, id);
      if (lyrics == null) {
        break missingId;
      }

      id = R.id.music;
      ImageView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.music_spread;
      SimpleDraweeView musicSpread = ViewBindings.findChildViewById(rootView, id);
      if (musicSpread == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root class fails with a
      // ClassCastException rather than the missing-view message.
      return new RoomMusicViewBinding((ConstraintLayout) rootView, lyrics, music, musicSpread);
    }
    // Reached only through a break, where id names the first view not found, such as R.id.music
    // when lyrics exists but music does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
