/*
 * Binds the item_dialog_room_music_record layout: a ConstraintLayout root with five TextViews,
 * three ImageViews and one plain View. Both inflate overloads build the tree and delegate to bind.
 * bind resolves the nine children by ID in declaration order, stopping at the first one that is
 * missing. When all nine are found, they go with the cast root to the private constructor;
 * otherwise the missing view's resource name is thrown in a NullPointerException. Any returned
 * binding therefore has every field set.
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

public final class ItemDialogRoomMusicRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView intro;

  /**
   * Typed as plain View, so only View methods are reachable through it, and a widget of any type
   * with this ID satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView love;

  @NonNull
  public final TextView musicName;

  /**
   * The sender and recipient each have an avatar ImageView and a nickname TextView, held in
   * separate fields so each can be updated independently.
   */
  @NonNull
  public final ImageView sendAvatar;

  @NonNull
  public final TextView sendNickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView toAvatar;

  @NonNull
  public final TextView toNickname;

  private ItemDialogRoomMusicRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView intro, @NonNull View itemLine, @NonNull ImageView love,
      @NonNull TextView musicName, @NonNull ImageView sendAvatar, @NonNull TextView sendNickname,
      @NonNull TextView time, @NonNull ImageView toAvatar, @NonNull TextView toNickname) {
    this.rootView = rootView;
    this.intro = intro;
    this.itemLine = itemLine;
    this.love = love;
    this.musicName = musicName;
    this.sendAvatar = sendAvatar;
    this.sendNickname = sendNickname;
    this.time = time;
    this.toAvatar = toAvatar;
    this.toNickname = toNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRoomMusicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout params from a container, so its layout_ attributes
    // take effect only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRoomMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added to it depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_dialog_room_music_record, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRoomMusicRecordBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups follow field order from intro to to_nickname, and the first null result
    // jumps past the return with its ID left in id.
    missingId: {
      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.love;
      ImageView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.send_avatar;
      ImageView sendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sendAvatar == null) {
        break missingId;
      }

      id = R.id.send_nickname;
      TextView sendNickname = ViewBindings.findChildViewById(rootView, id);
      if (sendNickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.to_avatar;
      ImageView toAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toAvatar == null) {
        break missingId;
      }

      id = R.id.to_nickname;
      TextView toNickname = ViewBindings.findChildViewById(rootView, id);
      if (toNickname == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several share the TextView or
      // ImageView type, so swapping two of them would still compile but bind the wrong views.
      return new ItemDialogRoomMusicRecordBinding((ConstraintLayout) rootView, intro, itemLine,
          love, musicName, sendAvatar, sendNickname, time, toAvatar, toNickname);
    }
    // Resolves the failing ID to its name for the message, e.g. a missing send_avatar is reported
    // after intro, item_line, love and music_name were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
