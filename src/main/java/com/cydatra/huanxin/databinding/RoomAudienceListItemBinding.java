/*
 * Binds the room_audience_list_item layout to final fields. Its ConstraintLayout root holds three
 * avatar ImageViews, a Fresco avatar frame, a StrokeTextView level, the item_match, item_noble and
 * item_ward images, a nickname and a score. inflate builds the layout, optionally adds it to a
 * parent and passes it to bind; bind may also be called on a view already inflated from this
 * layout. bind looks up ten descendants by ID in a fixed order and throws a NullPointerException
 * naming the first absent one, so every field of a returned instance is non-null.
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
import com.cydatra.huanxin.R;

public final class RoomAudienceListItemBinding implements ViewBinding {
  /**
   * getRoot returns this, and the ten public fields were all found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemAvatarBg;

  @NonNull
  public final ImageView itemAvatarClean;

  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final ImageView itemMatch;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView score;

  private RoomAudienceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAvatar, @NonNull ImageView itemAvatarBg,
      @NonNull ImageView itemAvatarClean, @NonNull SimpleDraweeView itemAvatarFrame,
      @NonNull StrokeTextView itemLevel, @NonNull ImageView itemMatch, @NonNull ImageView itemNoble,
      @NonNull ImageView itemWard, @NonNull TextView nickname, @NonNull TextView score) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarClean = itemAvatarClean;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemLevel = itemLevel;
    this.itemMatch = itemMatch;
    this.itemNoble = itemNoble;
    this.itemWard = itemWard;
    this.nickname = nickname;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAudienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAudienceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches; addView below does
    // that only when attachToParent is true, and parent must be non-null then. For example,
    // inflate(inflater, list, false) returns a detached view whose layout params were generated by
    // list.
    View root = inflater.inflate(R.layout.room_audience_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAudienceListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Lookups run from item_avatar to score. If item_level and nickname are both missing, the
    // block breaks at item_level with id = R.id.item_level, so nickname is never checked.
    missingId: {
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      ImageView itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_avatar_clean;
      ImageView itemAvatarClean = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarClean == null) {
        break missingId;
      }

      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_match;
      ImageView itemMatch = ViewBindings.findChildViewById(rootView, id);
      if (itemMatch == null) {
        break missingId;
      }

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ImageView itemWard = ViewBindings.findChildViewById(rootView, id);
      if (itemWard == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a wrong root type raises
      // ClassCastException, not the missing-view message.
      return new RoomAudienceListItemBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemAvatarClean, itemAvatarFrame, itemLevel, itemMatch, itemNoble, itemWard, nickname,
          score);
    }
    // getResourceName maps the int ID to its package:type/entry name, for example one ending in
    // id/item_level in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
