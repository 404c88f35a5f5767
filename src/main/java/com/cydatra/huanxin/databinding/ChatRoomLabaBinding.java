/*
 * Binds the chat_room_laba layout, a LinearLayout root with eight required children found by id.
 * The inflate overloads create the view tree and hand it to bind. bind must find every child
 * before it builds the binding; otherwise it throws and names the first absent id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ChatRoomLabaBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView chatRoomDetails;

  @NonNull
  public final ImageView chatRoomZbjLaba;

  @NonNull
  public final TextView content;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final View viewBg;

  private ChatRoomLabaBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView chatRoomDetails, @NonNull ImageView chatRoomZbjLaba,
      @NonNull TextView content, @NonNull StrokeTextView level, @NonNull TextView nickname,
      @NonNull ConstraintLayout userLayout, @NonNull View viewBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatRoomDetails = chatRoomDetails;
    this.chatRoomZbjLaba = chatRoomZbjLaba;
    this.content = content;
    this.level = level;
    this.nickname = nickname;
    this.userLayout = userLayout;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLabaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLabaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that parent only supplies layout params. With attachToParent true
    // and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_room_laba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLabaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // id that was not found.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only below rootView. It returns null when nothing there has
      // this id, or when rootView is not a ViewGroup.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_room_details;
      ImageView chatRoomDetails = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomDetails == null) {
        break missingId;
      }

      id = R.id.chat_room_zbj_laba;
      ImageView chatRoomZbjLaba = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomZbjLaba == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.level;
      // The result is cast to the declared type at this assignment, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_layout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ChatRoomLabaBinding((LinearLayout) rootView, avatar, chatRoomDetails,
          chatRoomZbjLaba, content, level, nickname, userLayout, viewBg);
    }
    // Example: if avatar and chat_room_details are found but chat_room_zbj_laba is absent, id
    // stays R.id.chat_room_zbj_laba, and the message ends with its full name in the form
    // package:id/chat_room_zbj_laba.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. If id has no resource name,
    // getResourceName above throws Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
