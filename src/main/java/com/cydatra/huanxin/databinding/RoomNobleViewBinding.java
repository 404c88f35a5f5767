/*
 * Holds typed references to the twelve child views of the room_noble_view layout plus its
 * ConstraintLayout root. Inflate builds the layout and hands the root to bind, which checks each
 * ID in field order, stops at the first view that is absent and names it in an exception, and
 * otherwise passes all the views to the private constructor. All fields are final and assigned
 * once, so the binding stays fixed after creation.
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

public final class RoomNobleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameAnimationView animationBg;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as plain View, so any view class carrying the avatar_bg ID satisfies the lookup and
   * callers get only View methods.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView congratulation;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final TextView open;

  @NonNull
  public final ImageView topLayoutBg;

  /**
   * Typed as StrokeTextView, so bind hands back the found view as that class; a view of a
   * different class under this ID would not match the field type.
   */
  @NonNull
  public final StrokeTextView userLevel;

  /**
   * Private and called only from bind, after every view below has been found non-null.
   */
  private RoomNobleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameAnimationView animationBg, @NonNull ImageView avatar, @NonNull View avatarBg,
      @NonNull SimpleDraweeView avatarFrame, @NonNull ImageView bg,
      @NonNull TextView congratulation, @NonNull ImageView image, @NonNull TextView nickname,
      @NonNull ImageView noble, @NonNull TextView open, @NonNull ImageView topLayoutBg,
      @NonNull StrokeTextView userLevel) {
    this.rootView = rootView;
    this.animationBg = animationBg;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarFrame = avatarFrame;
    this.bg = bg;
    this.congratulation = congratulation;
    this.image = image;
    this.nickname = nickname;
    this.noble = noble;
    this.open = open;
    this.topLayoutBg = topLayoutBg;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNobleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters; attachment is done by hand so
   * the returned root is this layout's root rather than the parent.
   */
  @NonNull
  public static RoomNobleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_noble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNobleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Checks run in field order from animation_bg to user_level; the first null breaks out of this
    // block with id still naming that view, and a full pass returns from inside it.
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

      id = R.id.avatar_frame;
      SimpleDraweeView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.congratulation;
      TextView congratulation = ViewBindings.findChildViewById(rootView, id);
      if (congratulation == null) {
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

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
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

      // The root cast means bind expects a ConstraintLayout at the top of the layout; another root
      // class throws ClassCastException here instead of the missing-view error.
      return new RoomNobleViewBinding((ConstraintLayout) rootView, animationBg, avatar, avatarBg,
          avatarFrame, bg, congratulation, image, nickname, noble, open, topLayoutBg, userLevel);
    }
    // id names the first ID not found; if avatar and everything before it exist but avatar_bg does
    // not, the message reports avatar_bg, and views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
