/*
 * Holds typed references to the views of the room_message_view layout, so callers reach them
 * without repeated lookups. The static inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds each required descendant by resource ID, checks that it is
 * present, and hands all of them to the private constructor. Because instances are created only
 * through bind, every field refers to a view that was found; if any view is absent, bind throws
 * instead of returning a partial binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.FadingRecyclerView;
import com.cydatra.huanxin.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public and final and is set exactly once by the constructor.
 */
public final class RoomMessageViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The anchorStyle fields sit alongside unprefixed counterparts such as chat, mic, more, motion
   * and noble; both sets must exist in the layout, since bind fails if any one of them is missing.
   */
  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ImageView anchorStyleBottomRound;

  @NonNull
  public final TextView anchorStyleChat;

  @NonNull
  public final ConstraintLayout anchorStyleChatLayout;

  @NonNull
  public final TextView anchorStyleChatUnread;

  @NonNull
  public final TextView anchorStyleGift;

  @NonNull
  public final TextView anchorStyleMessage;

  @NonNull
  public final CheckBox anchorStyleMic;

  @NonNull
  public final TextView anchorStyleMore;

  @NonNull
  public final TextView anchorStyleMotion;

  @NonNull
  public final TextView anchorStyleNoble;

  @NonNull
  public final TextView anchorStyleStyle;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView chat;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView chatUnread;

  @NonNull
  public final ConstraintLayout gift;

  @NonNull
  public final TextView giftText;

  /**
   * SimpleDraweeView comes from Fresco, which must be initialized before this layout is inflated,
   * or constructing this view fails.
   */
  @NonNull
  public final SimpleDraweeView giftWebp;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * The layout must declare this view with the FadingRecyclerView class, because bind assigns the
   * found view to this type.
   */
  @NonNull
  public final FadingRecyclerView messageRecyclerView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout messageRoot;

  @NonNull
  public final TextView messageUnread;

  @NonNull
  public final CheckBox mic;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView motion;

  @NonNull
  public final TextView noble;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final LinearLayout otherAction;

  @NonNull
  public final TextView share;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the parameter order must match the argument list in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private RoomMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorLayout, @NonNull ImageView anchorStyleBottomRound,
      @NonNull TextView anchorStyleChat, @NonNull ConstraintLayout anchorStyleChatLayout,
      @NonNull TextView anchorStyleChatUnread, @NonNull TextView anchorStyleGift,
      @NonNull TextView anchorStyleMessage, @NonNull CheckBox anchorStyleMic,
      @NonNull TextView anchorStyleMore, @NonNull TextView anchorStyleMotion,
      @NonNull TextView anchorStyleNoble, @NonNull TextView anchorStyleStyle,
      @NonNull ImageView avatar, @NonNull View avatarBg, @NonNull TextView chat,
      @NonNull ConstraintLayout chatLayout, @NonNull TextView chatUnread,
      @NonNull ConstraintLayout gift, @NonNull TextView giftText,
      @NonNull SimpleDraweeView giftWebp, @NonNull LinearLayout messageLayout,
      @NonNull FadingRecyclerView messageRecyclerView, @NonNull ConstraintLayout messageRoot,
      @NonNull TextView messageUnread, @NonNull CheckBox mic, @NonNull TextView more,
      @NonNull TextView motion, @NonNull TextView noble, @NonNull ConstraintLayout normalLayout,
      @NonNull LinearLayout otherAction, @NonNull TextView share) {
    this.rootView = rootView;
    this.anchorLayout = anchorLayout;
    this.anchorStyleBottomRound = anchorStyleBottomRound;
    this.anchorStyleChat = anchorStyleChat;
    this.anchorStyleChatLayout = anchorStyleChatLayout;
    this.anchorStyleChatUnread = anchorStyleChatUnread;
    this.anchorStyleGift = anchorStyleGift;
    this.anchorStyleMessage = anchorStyleMessage;
    this.anchorStyleMic = anchorStyleMic;
    this.anchorStyleMore = anchorStyleMore;
    this.anchorStyleMotion = anchorStyleMotion;
    this.anchorStyleNoble = anchorStyleNoble;
    this.anchorStyleStyle = anchorStyleStyle;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.chat = chat;
    this.chatLayout = chatLayout;
    this.chatUnread = chatUnread;
    this.gift = gift;
    this.giftText = giftText;
    this.giftWebp = giftWebp;
    this.messageLayout = messageLayout;
    this.messageRecyclerView = messageRecyclerView;
    this.messageRoot = messageRoot;
    this.messageUnread = messageUnread;
    this.mic = mic;
    this.more = more;
    this.motion = motion;
    this.noble = noble;
    this.normalLayout = normalLayout;
    this.otherAction = otherAction;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, inflate would return the parent rather than
    // the layout's root, and bind needs the root. The parent is still passed so the root gets
    // layout parameters generated from it.
    View root = inflater.inflate(R.layout.room_message_view, parent, false);
    // When attaching is requested, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches room_message_view, including one inflated elsewhere;
   * rootView must be a ConstraintLayout, since it is cast twice below.
   */
  @NonNull
  public static RoomMessageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that was not found; reaching the return means every lookup succeeded.
    // For example, if anchor_style_chat is absent, id is set to R.id.anchor_style_chat just before
    // the lookup, the break fires, and the exception names that ID.
    missingId: {
      id = R.id.anchor_layout;
      // findChildViewById searches below rootView and yields null when no view has the ID. Its
      // result is assigned to the declared type unchecked, so a view of another class with this ID
      // fails here with ClassCastException rather than with the missing-ID error.
      ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.anchor_style_bottom_round;
      ImageView anchorStyleBottomRound = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleBottomRound == null) {
        break missingId;
      }

      id = R.id.anchor_style_chat;
      TextView anchorStyleChat = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleChat == null) {
        break missingId;
      }

      id = R.id.anchor_style_chat_layout;
      ConstraintLayout anchorStyleChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleChatLayout == null) {
        break missingId;
      }

      id = R.id.anchor_style_chat_unread;
      TextView anchorStyleChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleChatUnread == null) {
        break missingId;
      }

      id = R.id.anchor_style_gift;
      TextView anchorStyleGift = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleGift == null) {
        break missingId;
      }

      id = R.id.anchor_style_message;
      TextView anchorStyleMessage = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleMessage == null) {
        break missingId;
      }

      id = R.id.anchor_style_mic;
      CheckBox anchorStyleMic = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleMic == null) {
        break missingId;
      }

      id = R.id.anchor_style_more;
      TextView anchorStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleMore == null) {
        break missingId;
      }

      id = R.id.anchor_style_motion;
      TextView anchorStyleMotion = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleMotion == null) {
        break missingId;
      }

      id = R.id.anchor_style_noble;
      TextView anchorStyleNoble = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleNoble == null) {
        break missingId;
      }

      id = R.id.anchor_style_style;
      TextView anchorStyleStyle = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleStyle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_unread;
      TextView chatUnread = ViewBindings.findChildViewById(rootView, id);
      if (chatUnread == null) {
        break missingId;
      }

      id = R.id.gift;
      ConstraintLayout gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gift_webp;
      SimpleDraweeView giftWebp = ViewBindings.findChildViewById(rootView, id);
      if (giftWebp == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      FadingRecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // The root itself serves as messageRoot, so no lookup or null check is needed. id is not
      // updated here, and a root that is not a ConstraintLayout fails with ClassCastException, not
      // the missing-ID error.
      ConstraintLayout messageRoot = (ConstraintLayout) rootView;

      id = R.id.message_unread;
      TextView messageUnread = ViewBindings.findChildViewById(rootView, id);
      if (messageUnread == null) {
        break missingId;
      }

      id = R.id.mic;
      CheckBox mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.motion;
      TextView motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.noble;
      TextView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.normal_layout;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.other_action;
      LinearLayout otherAction = ViewBindings.findChildViewById(rootView, id);
      if (otherAction == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first argument and messageRoot are
      // the same view.
      return new RoomMessageViewBinding((ConstraintLayout) rootView, anchorLayout,
          anchorStyleBottomRound, anchorStyleChat, anchorStyleChatLayout, anchorStyleChatUnread,
          anchorStyleGift, anchorStyleMessage, anchorStyleMic, anchorStyleMore, anchorStyleMotion,
          anchorStyleNoble, anchorStyleStyle, avatar, avatarBg, chat, chatLayout, chatUnread, gift,
          giftText, giftWebp, messageLayout, messageRecyclerView, messageRoot, messageUnread, mic,
          more, motion, noble, normalLayout, otherAction, share);
    }
    // Reached only through a break, so id is the first ID, in lookup order, that was not found;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view is absent, since the field it would fill
    // is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
