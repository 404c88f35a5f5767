/*
 * Wraps a view tree laid out as room_protect_view so code can reach each of its required child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads build
 * the tree and then hand it to bind. bind looks up every child by id and stops at the first one
 * that is missing. The object is only created once every lookup has succeeded, so none of its view
 * fields is ever null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cyratra.frameanimation.FrameAnimationView;
import com.cydatra.huanxin.R;

/**
 * Each instance keeps one reference per required child view plus the root. All of them are set
 * once in the constructor and never reassigned.
 */
public final class RoomProtectViewBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameAnimationView animationBg;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final View avatarBgTo;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  /**
   * Several views come in pairs, such as avatar and avatarTo or nickname and nicknameTo. Each
   * member of a pair is found under its own id, so the two fields always refer to separate views.
   */
  @NonNull
  public final SimpleDraweeView avatarFrameTo;

  @NonNull
  public final ImageView avatarTo;

  @NonNull
  public final TextView becomeText;

  @NonNull
  public final ImageView bg;

  /**
   * bgLayout is a ConstraintLayout found by id among the root's descendants, so it is a nested
   * layout and not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nicknameTo;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final ImageView nobleTo;

  @NonNull
  public final ImageView topLayoutBg;

  @NonNull
  public final StrokeTextView userLevel;

  @NonNull
  public final StrokeTextView userLevelTo;

  /**
   * Private, so instances come only from bind, which calls this only after all eighteen child
   * lookups returned non-null views.
   */
  private RoomProtectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameAnimationView animationBg, @NonNull ImageView avatar, @NonNull View avatarBg,
      @NonNull View avatarBgTo, @NonNull SimpleDraweeView avatarFrame,
      @NonNull SimpleDraweeView avatarFrameTo, @NonNull ImageView avatarTo,
      @NonNull TextView becomeText, @NonNull ImageView bg, @NonNull ConstraintLayout bgLayout,
      @NonNull ImageView image, @NonNull TextView nickname, @NonNull TextView nicknameTo,
      @NonNull ImageView noble, @NonNull ImageView nobleTo, @NonNull ImageView topLayoutBg,
      @NonNull StrokeTextView userLevel, @NonNull StrokeTextView userLevelTo) {
    this.rootView = rootView;
    this.animationBg = animationBg;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarBgTo = avatarBgTo;
    this.avatarFrame = avatarFrame;
    this.avatarFrameTo = avatarFrameTo;
    this.avatarTo = avatarTo;
    this.becomeText = becomeText;
    this.bg = bg;
    this.bgLayout = bgLayout;
    this.image = image;
    this.nickname = nickname;
    this.nicknameTo = nicknameTo;
    this.noble = noble;
    this.nobleTo = nobleTo;
    this.topLayoutBg = topLayoutBg;
    this.userLevel = userLevel;
    this.userLevelTo = userLevelTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached, and its XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static RoomProtectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomProtectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout's own root, not
    // the parent, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.room_protect_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomProtectViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in field order and each one breaks out on null, so only the first missing view
    // is reported. For example, if avatar_bg is absent, id is left equal to R.id.avatar_bg, and
    // the exception names that entry.
    missingId: {
      id = R.id.animation_bg;
      FrameAnimationView animationBg = ViewBindings.findChildViewById(rootView, id);
      if (animationBg == null) {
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

      id = R.id.avatar_bg_to;
      View avatarBgTo = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgTo == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      SimpleDraweeView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_frame_to;
      SimpleDraweeView avatarFrameTo = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameTo == null) {
        break missingId;
      }

      id = R.id.avatar_to;
      ImageView avatarTo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTo == null) {
        break missingId;
      }

      id = R.id.become_text;
      TextView becomeText = ViewBindings.findChildViewById(rootView, id);
      if (becomeText == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      ConstraintLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_to;
      TextView nicknameTo = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTo == null) {
        break missingId;
      }

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.noble_to;
      ImageView nobleTo = ViewBindings.findChildViewById(rootView, id);
      if (nobleTo == null) {
        break missingId;
      }

      id = R.id.top_layout_bg;
      ImageView topLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutBg == null) {
        break missingId;
      }

      id = R.id.user_level;
      StrokeTextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_level_to;
      StrokeTextView userLevelTo = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTo == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, even when every
      // child was found.
      return new RoomProtectViewBinding((ConstraintLayout) rootView, animationBg, avatar, avatarBg,
          avatarBgTo, avatarFrame, avatarFrameTo, avatarTo, becomeText, bg, bgLayout, image,
          nickname, nicknameTo, noble, nobleTo, topLayoutBg, userLevel, userLevelTo);
    }
    // getResourceName yields the full package:type/entry name for the failed id, which makes the
    // error message point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
