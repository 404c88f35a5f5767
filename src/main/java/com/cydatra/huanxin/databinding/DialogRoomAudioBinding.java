package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTips;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView roomSound;

  @NonNull
  public final ToggleButton toggleBtnAudio;

  private DialogRoomAudioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTips,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView roomSound,
      @NonNull ToggleButton toggleBtnAudio) {
    this.rootView = rootView;
    this.closeTips = closeTips;
    this.fragmentContainer = fragmentContainer;
    this.roomSound = roomSound;
    this.toggleBtnAudio = toggleBtnAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it, so root stays the layout's top view,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_room_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAudioBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and reaches the throw with id set to
    // the failed lookup. For example, with close_tips present and fragment_container absent, the
    // message names fragment_container and room_sound is never searched.
    missingId: {
      id = R.id.close_tips;
      TextView closeTips = ViewBindings.findChildViewById(rootView, id);
      if (closeTips == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.room_sound;
      TextView roomSound = ViewBindings.findChildViewById(rootView, id);
      if (roomSound == null) {
        break missingId;
      }

      // The resource ID toggleBtn_audio keeps its mixed case while the field is toggleBtnAudio.
      // Renaming the ID in the layout renames this R constant too.
      id = R.id.toggleBtn_audio;
      ToggleButton toggleBtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnAudio == null) {
        break missingId;
      }

      return new DialogRoomAudioBinding((ConstraintLayout) rootView, closeTips, fragmentContainer,
          roomSound, toggleBtnAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
