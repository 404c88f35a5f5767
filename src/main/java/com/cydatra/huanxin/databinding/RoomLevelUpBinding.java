/*
 * Binds the room_level_up layout: its root ConstraintLayout plus nineteen required child views,
 * mixing plain ImageView and TextView with SimpleDraweeView and StrokeTextView. bind resolves
 * every id from the root in one fixed order and passes all nineteen to the private constructor. If
 * any id is absent it throws a NullPointerException naming that id's resource, and no binding is
 * created. The inflate overloads only inflate the layout, optionally attach it to a parent, and
 * then delegate to bind.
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

public final class RoomLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null; because bind requires them all, a layout that
   * drops any one of these ids cannot be bound at all.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final SimpleDraweeView itemBg;

  @NonNull
  public final SimpleDraweeView itemLineBg;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView levelFrom;

  @NonNull
  public final StrokeTextView levelText;

  @NonNull
  public final TextView levelTo;

  @NonNull
  public final ImageView levelToImage;

  @NonNull
  public final ImageView levelUpImage;

  @NonNull
  public final StrokeTextView nickname;

  @NonNull
  public final TextView percentFrom;

  @NonNull
  public final TextView percentTo;

  @NonNull
  public final ImageView percentToImage;

  @NonNull
  public final ImageView percentUpImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Private and reached only from bind, which has already checked that each argument is non-null.
   */
  private RoomLevelUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBg, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull SimpleDraweeView itemBg, @NonNull SimpleDraweeView itemLineBg,
      @NonNull StrokeTextView level, @NonNull TextView levelFrom, @NonNull StrokeTextView levelText,
      @NonNull TextView levelTo, @NonNull ImageView levelToImage, @NonNull ImageView levelUpImage,
      @NonNull StrokeTextView nickname, @NonNull TextView percentFrom, @NonNull TextView percentTo,
      @NonNull ImageView percentToImage, @NonNull ImageView percentUpImage, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.itemBg = itemBg;
    this.itemLineBg = itemLineBg;
    this.level = level;
    this.levelFrom = levelFrom;
    this.levelText = levelText;
    this.levelTo = levelTo;
    this.levelToImage = levelToImage;
    this.levelUpImage = levelUpImage;
    this.nickname = nickname;
    this.percentFrom = percentFrom;
    this.percentTo = percentTo;
    this.percentToImage = percentToImage;
    this.percentUpImage = percentUpImage;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind; it is the root of the inflated tree, not a
    // child view.
    return rootView;
  }

  @NonNull
  public static RoomLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root gets no parent-derived layout params and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated root itself;
    // attaching happens separately afterwards.
    View root = inflater.inflate(R.layout.room_level_up, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLevelUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run avatar, avatar_bg, icon_1, icon_2, item_bg and so on through text_2; only the
      // first failure in this sequence is ever reported.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.item_bg;
      // The found view is cast to SimpleDraweeView on assignment, so a view with this id of
      // another class fails here with ClassCastException, not with the missing-view message.
      SimpleDraweeView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_line_bg;
      SimpleDraweeView itemLineBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBg == null) {
        break missingId;
      }

      id = R.id.level;
      // Three fields, level, level_text and nickname, are typed StrokeTextView, and the same
      // checked cast applies to each of them.
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_from;
      TextView levelFrom = ViewBindings.findChildViewById(rootView, id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_text;
      StrokeTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_to;
      TextView levelTo = ViewBindings.findChildViewById(rootView, id);
      if (levelTo == null) {
        break missingId;
      }

      id = R.id.level_to_image;
      ImageView levelToImage = ViewBindings.findChildViewById(rootView, id);
      if (levelToImage == null) {
        break missingId;
      }

      id = R.id.level_up_image;
      ImageView levelUpImage = ViewBindings.findChildViewById(rootView, id);
      if (levelUpImage == null) {
        break missingId;
      }

      id = R.id.nickname;
      StrokeTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.percent_from;
      TextView percentFrom = ViewBindings.findChildViewById(rootView, id);
      if (percentFrom == null) {
        break missingId;
      }

      id = R.id.percent_to;
      TextView percentTo = ViewBindings.findChildViewById(rootView, id);
      if (percentTo == null) {
        break missingId;
      }

      id = R.id.percent_to_image;
      ImageView percentToImage = ViewBindings.findChildViewById(rootView, id);
      if (percentToImage == null) {
        break missingId;
      }

      id = R.id.percent_up_image;
      ImageView percentUpImage = ViewBindings.findChildViewById(rootView, id);
      if (percentUpImage == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast happens last, so a root of
      // the wrong type is detected only when every child is present.
      return new RoomLevelUpBinding((ConstraintLayout) rootView, avatar, avatarBg, icon1, icon2,
          itemBg, itemLineBg, level, levelFrom, levelText, levelTo, levelToImage, levelUpImage,
          nickname, percentFrom, percentTo, percentToImage, percentUpImage, text1, text2);
    }
    // Example: if the first six lookups succeed and level is missing, id holds R.id.level and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
