/*
 * Binds the room_pk_audience_list_item layout: a ConstraintLayout root with seven required
 * children, including a plain View, a SimpleDraweeView and a StrokeTextView. Callers either
 * inflate the layout or pass an existing root to bind. bind resolves the children in a fixed order
 * and only then constructs the binding. A missing child makes bind throw a NullPointerException
 * naming the first ID it could not find, so an instance always has all seven fields non-null.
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

public final class RoomPkAudienceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as a plain View, so bind accepts any view type found under item_avatar_bg.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final TextView nickname;

  /**
   * Private, and only bind calls it, after every lookup has succeeded.
   */
  private RoomPkAudienceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull StrokeTextView itemLevel,
      @NonNull ImageView itemNoble, @NonNull ImageView itemWard, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemLevel = itemLevel;
    this.itemNoble = itemNoble;
    this.itemWard = itemWard;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkAudienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkAudienceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this root and uses parent only for
    // layout parameters. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.room_pk_audience_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkAudienceListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, and it is set before each lookup so the error path can
    // report which one failed.
    int id;
    missingId: {
      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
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

      return new RoomPkAudienceListItemBinding((ConstraintLayout) rootView, itemAvatar,
          itemAvatarBg, itemAvatarFrame, itemLevel, itemNoble, itemWard, nickname);
    }
    // Example: if item_avatar and item_avatar_bg resolve but item_avatar_frame does not, the later
    // lookups never run and the message ends with the resource name of R.id.item_avatar_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
