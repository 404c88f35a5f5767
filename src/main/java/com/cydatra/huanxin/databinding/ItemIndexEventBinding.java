/*
 * Wraps the item_index_event layout, whose root is a ConstraintLayout, in a holder that exposes
 * its avatar, text labels, level badges, guideline and spacer as final fields. Both inflate
 * overloads end in bind, which looks up every child by resource ID and only then calls the private
 * constructor. A holder therefore exists only once every child has been found. A missing child, or
 * a root of another type, makes bind throw instead of returning a partial holder. Instances keep
 * no state beyond the references captured at that moment.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemIndexEventBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is typed as ConstraintLayout because bind
   * casts the root before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarLivingBg;

  @NonNull
  public final TextView itemAvatarLivingText;

  @NonNull
  public final TextView itemConetnt;

  @NonNull
  public final TextView itemFav;

  @NonNull
  public final TextView itemLastOnline;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  @NonNull
  public final Space space;

  /**
   * Private, so bind is the only way to build a holder; it stores the references as given and
   * checks nothing itself.
   */
  private ItemIndexEventBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarLivingBg,
      @NonNull TextView itemAvatarLivingText, @NonNull TextView itemConetnt,
      @NonNull TextView itemFav, @NonNull TextView itemLastOnline,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemNickname,
      @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLiveLevel, @NonNull Space space) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarLivingBg = itemAvatarLivingBg;
    this.itemAvatarLivingText = itemAvatarLivingText;
    this.itemConetnt = itemConetnt;
    this.itemFav = itemFav;
    this.itemLastOnline = itemLastOnline;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not turned into params; suited to callers that attach the view
   * themselves.
   */
  @NonNull
  public static ItemIndexEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it, while
    // attaching is left to the step below; a true attachToParent needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_index_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown with the
    // view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemIndexEventBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // child that failed; reaching the return skips the throw below.
    missingId: {
      id = R.id.guideline;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view has the ID.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_living_bg;
      View itemAvatarLivingBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarLivingBg == null) {
        break missingId;
      }

      id = R.id.item_avatar_living_text;
      TextView itemAvatarLivingText = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarLivingText == null) {
        break missingId;
      }

      id = R.id.item_conetnt;
      TextView itemConetnt = ViewBindings.findChildViewById(rootView, id);
      if (itemConetnt == null) {
        break missingId;
      }

      id = R.id.item_fav;
      TextView itemFav = ViewBindings.findChildViewById(rootView, id);
      if (itemFav == null) {
        break missingId;
      }

      id = R.id.item_last_online;
      TextView itemLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemLastOnline == null) {
        break missingId;
      }

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_sign;
      TextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_user_live_level;
      StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLiveLevel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new ItemIndexEventBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarLivingBg, itemAvatarLivingText, itemConetnt, itemFav, itemLastOnline,
          itemLevel, itemNickname, itemSex, itemSign, itemUserLiveLevel, space);
    }
    // Example: if item_sex is absent, the nine lookups before it succeed, id still holds
    // R.id.item_sex, and getResourceName turns it into its package-qualified name ending in
    // id/item_sex, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here is what keeps every field of a returned holder non-null, so callers never need
    // null checks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
