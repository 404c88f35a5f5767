/*
 * Holds typed references to the views of the room_voice_game layout so callers can reach them
 * without repeated lookups. Both inflate methods create the layout and pass its root to bind,
 * which looks up each required child id in a fixed order. It either builds the holder or throws,
 * naming the first id it could not find. The nine seat entries are not plain views: each is bound
 * again through RoomVoiceGameItemBinding, so every seat must also contain all of that item
 * layout's required children. Every field is final and set once by the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.common.view.ViewLive;
import com.cydatra.huanxin.R;

public final class RoomVoiceGameBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLive liveView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final ImageView roomLock;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomOnline;

  /**
   * Holds the ViewStub itself; once a ViewStub is inflated it removes itself from the hierarchy,
   * so this field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub roomPkInviteStub;

  @NonNull
  public final ViewStub roomPkView;

  /**
   * A nested binding rather than a View: its getRoot is the seat's ConstraintLayout, and its child
   * views are reached through its own fields.
   */
  @NonNull
  public final RoomVoiceGameItemBinding seat1;

  @NonNull
  public final RoomVoiceGameItemBinding seat2;

  @NonNull
  public final RoomVoiceGameItemBinding seat3;

  @NonNull
  public final RoomVoiceGameItemBinding seat4;

  @NonNull
  public final RoomVoiceGameItemBinding seat5;

  @NonNull
  public final RoomVoiceGameItemBinding seat6;

  @NonNull
  public final RoomVoiceGameItemBinding seat7;

  @NonNull
  public final RoomVoiceGameItemBinding seat8;

  @NonNull
  public final RoomVoiceGameItemBinding seatAnchor;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found; the
   * constructor just stores the references.
   */
  private RoomVoiceGameBinding(@NonNull ConstraintLayout rootView, @NonNull ViewLive liveView,
      @NonNull ImageView menu, @NonNull TextView musicName, @NonNull TextView roomId,
      @NonNull ImageView roomLock, @NonNull TextView roomName, @NonNull TextView roomOnline,
      @NonNull ViewStub roomPkInviteStub, @NonNull ViewStub roomPkView,
      @NonNull RoomVoiceGameItemBinding seat1, @NonNull RoomVoiceGameItemBinding seat2,
      @NonNull RoomVoiceGameItemBinding seat3, @NonNull RoomVoiceGameItemBinding seat4,
      @NonNull RoomVoiceGameItemBinding seat5, @NonNull RoomVoiceGameItemBinding seat6,
      @NonNull RoomVoiceGameItemBinding seat7, @NonNull RoomVoiceGameItemBinding seat8,
      @NonNull RoomVoiceGameItemBinding seatAnchor, @NonNull ViewSwitcher switcher,
      @NonNull Guideline topGuide, @NonNull WebView webView) {
    this.rootView = rootView;
    this.liveView = liveView;
    this.menu = menu;
    this.musicName = musicName;
    this.roomId = roomId;
    this.roomLock = roomLock;
    this.roomName = roomName;
    this.roomOnline = roomOnline;
    this.roomPkInviteStub = roomPkInviteStub;
    this.roomPkView = roomPkView;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seatAnchor = seatAnchor;
    this.switcher = switcher;
    this.topGuide = topGuide;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to resolve against, so the
   * returned root carries no layout params from the XML until it is added somewhere.
   */
  @NonNull
  public static RoomVoiceGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the new root
    // rather than the parent. Passing parent still lets the root get layout params generated from
    // it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.room_voice_game, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVoiceGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. The only way to
    // reach the code after the block is a break, so a finished block always returns. Example: if
    // room_lock is absent, id still holds R.id.room_lock when the break runs, and the lookups for
    // room_name and the rest are never made.
    missingId: {
      id = R.id.live_view;
      ViewLive liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_lock;
      ImageView roomLock = ViewBindings.findChildViewById(rootView, id);
      if (roomLock == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_online;
      TextView roomOnline = ViewBindings.findChildViewById(rootView, id);
      if (roomOnline == null) {
        break missingId;
      }

      id = R.id.room_pk_invite_stub;
      ViewStub roomPkInviteStub = ViewBindings.findChildViewById(rootView, id);
      if (roomPkInviteStub == null) {
        break missingId;
      }

      id = R.id.room_pk_view;
      ViewStub roomPkView = ViewBindings.findChildViewById(rootView, id);
      if (roomPkView == null) {
        break missingId;
      }

      id = R.id.seat1;
      // Looked up as a plain View and then bound as a RoomVoiceGameItemBinding. If the seat is
      // missing one of the item's views, that nested bind throws its own NullPointerException,
      // which names the item's id rather than seat1.
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat1 = RoomVoiceGameItemBinding.bind(seat1);

      id = R.id.seat2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat2 = RoomVoiceGameItemBinding.bind(seat2);

      id = R.id.seat3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat3 = RoomVoiceGameItemBinding.bind(seat3);

      id = R.id.seat4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat4 = RoomVoiceGameItemBinding.bind(seat4);

      id = R.id.seat5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat5 = RoomVoiceGameItemBinding.bind(seat5);

      id = R.id.seat6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat6 = RoomVoiceGameItemBinding.bind(seat6);

      id = R.id.seat7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat7 = RoomVoiceGameItemBinding.bind(seat7);

      id = R.id.seat8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seat8 = RoomVoiceGameItemBinding.bind(seat8);

      id = R.id.seat_anchor;
      View seatAnchor = ViewBindings.findChildViewById(rootView, id);
      if (seatAnchor == null) {
        break missingId;
      }
      RoomVoiceGameItemBinding binding_seatAnchor = RoomVoiceGameItemBinding.bind(seatAnchor);

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups have succeeded, so a wrong root type
      // is reported only when every child is present.
      return new RoomVoiceGameBinding((ConstraintLayout) rootView, liveView, menu, musicName,
          roomId, roomLock, roomName, roomOnline, roomPkInviteStub, roomPkView, binding_seat1,
          binding_seat2, binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7,
          binding_seat8, binding_seatAnchor, switcher, topGuide, webView);
    }
    // Runs only after a break, with id holding the view that was not found. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
