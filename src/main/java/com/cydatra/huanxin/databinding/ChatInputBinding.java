/*
 * Exposes the views of the chat_input layout, a ConstraintLayout holding a BackEditText, an
 * EmotionVerticalView, a CircleTextProgressbar, and several TextView fields, each paired with a
 * RelativeLayout field of the same name plus Bg. A caller inflates through one of the inflate
 * overloads or passes an existing tree to bind. Either way, bind finds every required id before
 * the private constructor runs. A missing id stops bind at the first gap and throws a
 * NullPointerException that names it. This class attaches no listeners and sets no values on the
 * views it holds.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.common.emoji.EmotionVerticalView;
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.tencent.qcloud.ui.BackEditText;
import com.cydatra.huanxin.R;

public final class ChatInputBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind, stored as ConstraintLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView chatCamera;

  @NonNull
  public final RelativeLayout chatCameraBg;

  @NonNull
  public final TextView chatEmoji;

  @NonNull
  public final RelativeLayout chatEmojiBg;

  @NonNull
  public final TextView chatPhoto;

  @NonNull
  public final RelativeLayout chatPhotoBg;

  @NonNull
  public final TextView chatVideo;

  @NonNull
  public final RelativeLayout chatVideoBg;

  @NonNull
  public final TextView chatVoice;

  @NonNull
  public final RelativeLayout chatVoiceBg;

  @NonNull
  public final CircleTextProgressbar chatVoiceCountDown;

  @NonNull
  public final ImageView chatVoiceImage;

  /**
   * A second ConstraintLayout, found by id below the root and therefore a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout chatVoiceLayout;

  @NonNull
  public final TextView chatVoiceTitle;

  /**
   * BackEditText and EmotionVerticalView come from other packages; this class only locates them
   * and does not configure them.
   */
  @NonNull
  public final BackEditText editText;

  @NonNull
  public final EmotionVerticalView emoticon;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final LinearLayout textPanel;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null, in
   * field order.
   */
  private ChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView chatCamera, @NonNull RelativeLayout chatCameraBg,
      @NonNull TextView chatEmoji, @NonNull RelativeLayout chatEmojiBg,
      @NonNull TextView chatPhoto, @NonNull RelativeLayout chatPhotoBg,
      @NonNull TextView chatVideo, @NonNull RelativeLayout chatVideoBg,
      @NonNull TextView chatVoice, @NonNull RelativeLayout chatVoiceBg,
      @NonNull CircleTextProgressbar chatVoiceCountDown, @NonNull ImageView chatVoiceImage,
      @NonNull ConstraintLayout chatVoiceLayout, @NonNull TextView chatVoiceTitle,
      @NonNull BackEditText editText, @NonNull EmotionVerticalView emoticon,
      @NonNull ImageView giftButton, @NonNull LinearLayout textPanel) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatCamera = chatCamera;
    this.chatCameraBg = chatCameraBg;
    this.chatEmoji = chatEmoji;
    this.chatEmojiBg = chatEmojiBg;
    this.chatPhoto = chatPhoto;
    this.chatPhotoBg = chatPhotoBg;
    this.chatVideo = chatVideo;
    this.chatVideoBg = chatVideoBg;
    this.chatVoice = chatVoice;
    this.chatVoiceBg = chatVoiceBg;
    this.chatVoiceCountDown = chatVoiceCountDown;
    this.chatVoiceImage = chatVoiceImage;
    this.chatVoiceLayout = chatVoiceLayout;
    this.chatVoiceTitle = chatVoiceTitle;
    this.editText = editText;
    this.emoticon = emoticon;
    this.giftButton = giftButton;
    this.textPanel = textPanel;
  }

  /**
   * Returns the root with its ConstraintLayout type, satisfying ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the root's layout_ attributes are not converted to
   * LayoutParams, and the caller has to add the tree to a parent itself.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the chat_input root; at this step,
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.chat_input, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The root is added after inflation and before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding for an existing tree. For example, if btn_send and chat_camera resolve but
   * chat_camera_bg does not, id is left at R.id.chat_camera_bg, the exception names that id, and
   * no further ids are checked.
   */
  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the code after the block know which id failed.
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_camera;
      TextView chatCamera = ViewBindings.findChildViewById(rootView, id);
      if (chatCamera == null) {
        break missingId;
      }

      id = R.id.chat_camera_bg;
      RelativeLayout chatCameraBg = ViewBindings.findChildViewById(rootView, id);
      if (chatCameraBg == null) {
        break missingId;
      }

      id = R.id.chat_emoji;
      TextView chatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoji == null) {
        break missingId;
      }

      id = R.id.chat_emoji_bg;
      RelativeLayout chatEmojiBg = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiBg == null) {
        break missingId;
      }

      id = R.id.chat_photo;
      TextView chatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoto == null) {
        break missingId;
      }

      id = R.id.chat_photo_bg;
      RelativeLayout chatPhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotoBg == null) {
        break missingId;
      }

      id = R.id.chat_video;
      TextView chatVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatVideo == null) {
        break missingId;
      }

      id = R.id.chat_video_bg;
      RelativeLayout chatVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoBg == null) {
        break missingId;
      }

      id = R.id.chat_voice;
      TextView chatVoice = ViewBindings.findChildViewById(rootView, id);
      if (chatVoice == null) {
        break missingId;
      }

      id = R.id.chat_voice_bg;
      RelativeLayout chatVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceBg == null) {
        break missingId;
      }

      id = R.id.chat_voice_count_down;
      // The found view is cast to CircleTextProgressbar on assignment, so a view carrying this id
      // but of another class throws ClassCastException rather than producing null.
      CircleTextProgressbar chatVoiceCountDown = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceCountDown == null) {
        break missingId;
      }

      id = R.id.chat_voice_image;
      ImageView chatVoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceImage == null) {
        break missingId;
      }

      id = R.id.chat_voice_layout;
      ConstraintLayout chatVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_voice_title;
      TextView chatVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceTitle == null) {
        break missingId;
      }

      id = R.id.edit_text;
      BackEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emoticon;
      EmotionVerticalView emoticon = ViewBindings.findChildViewById(rootView, id);
      if (emoticon == null) {
        break missingId;
      }

      id = R.id.gift_button;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.text_panel;
      LinearLayout textPanel = ViewBindings.findChildViewById(rootView, id);
      if (textPanel == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must itself be a ConstraintLayout for this
      // cast to succeed.
      return new ChatInputBinding((ConstraintLayout) rootView, btnSend, chatCamera, chatCameraBg,
          chatEmoji, chatEmojiBg, chatPhoto, chatPhotoBg, chatVideo, chatVideoBg, chatVoice,
          chatVoiceBg, chatVoiceCountDown, chatVoiceImage, chatVoiceLayout, chatVoiceTitle, editText,
          emoticon, giftButton, textPanel);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry name, and
    // concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to catch a missing-view
    // failure must catch that type, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
