/*
 * Wraps the fragment_av_audio layout in a ViewBinding with one final field per view. The layout
 * has a ConstraintLayout root and eighteen child views, including a Chronometer and two
 * VoiceRoomMotionView instances. The two inflate methods inflate the layout and hand the root to
 * bind. bind resolves the views one at a time in a fixed order and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class FragmentAvAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avMini;

  @NonNull
  public final ImageView avatarLeft;

  /**
   * Typed as plain View, like avatarRightBg, so the lookup accepts any view class under this ID;
   * only View methods are reachable through the field.
   */
  @NonNull
  public final View avatarLeftBg;

  @NonNull
  public final ImageView avatarRight;

  @NonNull
  public final View avatarRightBg;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView chatEndBtn;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView fav;

  @NonNull
  public final TextView giftBtn;

  @NonNull
  public final TextView micBtn;

  @NonNull
  public final TextView motionBtn;

  /**
   * The lookup casts to this custom type, so the layout must place a VoiceRoomMotionView or a
   * subclass under motion_left, and likewise under motion_right.
   */
  @NonNull
  public final VoiceRoomMotionView motionLeft;

  @NonNull
  public final VoiceRoomMotionView motionRight;

  @NonNull
  public final TextView nicknameLeft;

  @NonNull
  public final TextView nicknameRight;

  @NonNull
  public final TextView sendVideo;

  /**
   * Arguments follow the same order as the lookups in bind; the constructor only stores them and
   * does no checking of its own.
   */
  private FragmentAvAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avMini,
      @NonNull ImageView avatarLeft, @NonNull View avatarLeftBg, @NonNull ImageView avatarRight,
      @NonNull View avatarRightBg, @NonNull ImageView background, @NonNull TextView chatEndBtn,
      @NonNull Chronometer chronometer, @NonNull TextView coinText, @NonNull TextView fav,
      @NonNull TextView giftBtn, @NonNull TextView micBtn, @NonNull TextView motionBtn,
      @NonNull VoiceRoomMotionView motionLeft, @NonNull VoiceRoomMotionView motionRight,
      @NonNull TextView nicknameLeft, @NonNull TextView nicknameRight, @NonNull TextView sendVideo) {
    this.rootView = rootView;
    this.avMini = avMini;
    this.avatarLeft = avatarLeft;
    this.avatarLeftBg = avatarLeftBg;
    this.avatarRight = avatarRight;
    this.avatarRightBg = avatarRightBg;
    this.background = background;
    this.chatEndBtn = chatEndBtn;
    this.chronometer = chronometer;
    this.coinText = coinText;
    this.fav = fav;
    this.giftBtn = giftBtn;
    this.micBtn = micBtn;
    this.motionBtn = motionBtn;
    this.motionLeft = motionLeft;
    this.motionRight = motionRight;
    this.nicknameLeft = nicknameLeft;
    this.nicknameRight = nicknameRight;
    this.sendVideo = sendVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not the parent, comes back for
    // bind; parent is used only to create matching layout params.
    View root = inflater.inflate(R.layout.fragment_av_audio, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Each step either assigns the next view or breaks out. Example: if avatar_right is the first
    // absent ID, avatar_right_bg and everything after it are never searched, and the message names
    // avatar_right.
    missingId: {
      id = R.id.av_mini;
      ImageView avMini = ViewBindings.findChildViewById(rootView, id);
      if (avMini == null) {
        break missingId;
      }

      id = R.id.avatar_left;
      ImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_left_bg;
      View avatarLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftBg == null) {
        break missingId;
      }

      id = R.id.avatar_right;
      ImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.avatar_right_bg;
      View avatarRightBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarRightBg == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chat_end_btn;
      TextView chatEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatEndBtn == null) {
        break missingId;
      }

      id = R.id.chronometer;
      // The generic lookup is cast to Chronometer on assignment. A plain TextView under this ID
      // would throw ClassCastException before the null check runs, so the missing-ID message would
      // not appear.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      TextView giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.mic_btn;
      TextView micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.motion_btn;
      TextView motionBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionBtn == null) {
        break missingId;
      }

      id = R.id.motion_left;
      VoiceRoomMotionView motionLeft = ViewBindings.findChildViewById(rootView, id);
      if (motionLeft == null) {
        break missingId;
      }

      id = R.id.motion_right;
      VoiceRoomMotionView motionRight = ViewBindings.findChildViewById(rootView, id);
      if (motionRight == null) {
        break missingId;
      }

      id = R.id.nickname_left;
      TextView nicknameLeft = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLeft == null) {
        break missingId;
      }

      id = R.id.nickname_right;
      TextView nicknameRight = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRight == null) {
        break missingId;
      }

      id = R.id.send_video;
      TextView sendVideo = ViewBindings.findChildViewById(rootView, id);
      if (sendVideo == null) {
        break missingId;
      }

      // All eighteen lookups succeeded at this point. The root passed to bind must be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentAvAudioBinding((ConstraintLayout) rootView, avMini, avatarLeft,
          avatarLeftBg, avatarRight, avatarRightBg, background, chatEndBtn, chronometer, coinText,
          fav, giftBtn, micBtn, motionBtn, motionLeft, motionRight, nicknameLeft, nicknameRight,
          sendVideo);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
