/*
 * Binds main_dialog_fragment_plus: a ConstraintLayout root with one ImageView and four TextViews.
 * bind looks up the five children in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first one
 * missing. The inflate overloads create the tree and defer to bind, so either entry point runs the
 * same checks.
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

public final class MainDialogFragmentPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The four button fields are typed as TextView, so the views under these ids must be TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView btnDynamic;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final TextView btnVoiceGameRoom;

  @NonNull
  public final TextView btnVoiceRoom;

  private MainDialogFragmentPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnDynamic, @NonNull TextView btnLive,
      @NonNull TextView btnVoiceGameRoom, @NonNull TextView btnVoiceRoom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDynamic = btnDynamic;
    this.btnLive = btnLive;
    this.btnVoiceGameRoom = btnVoiceGameRoom;
    this.btnVoiceRoom = btnVoiceRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFragmentPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFragmentPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the optional addView attaches the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_fragment_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFragmentPlusBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run in this order, and only the first absent id is reported even if later ones
      // are missing too.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dynamic;
      TextView btnDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_voice_game_room;
      TextView btnVoiceGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceGameRoom == null) {
        break missingId;
      }

      id = R.id.btn_voice_room;
      TextView btnVoiceRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRoom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass; a different root
      // type fails here with ClassCastException.
      return new MainDialogFragmentPlusBinding((ConstraintLayout) rootView, btnClose, btnDynamic,
          btnLive, btnVoiceGameRoom, btnVoiceRoom);
    }
    // For example, if btn_close, btn_dynamic and btn_live exist but btn_voice_game_room does not,
    // id holds R.id.btn_voice_game_room and btn_voice_room is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
