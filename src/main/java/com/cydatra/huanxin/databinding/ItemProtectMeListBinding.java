/*
 * Wraps one inflated item_protect_me_list layout and exposes its 23 required child views as typed
 * final fields, so row code can fill them without repeated id lookups. Both inflate overloads end
 * in bind. bind checks the required ids in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. Otherwise it passes every view it found to the private
 * constructor. A caller therefore gets either a fully populated instance or an exception, never a
 * partial one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls, so each field stays non-null for the object's life.
 */
public final class ItemProtectMeListBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the layout root to that class before storing it
     * here; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
     * treats it as required and fails if the layout lacks it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

    @NonNull
    public final ImageView itemClubBg;

    @NonNull
    public final TextView itemClubLevel;

    @NonNull
    public final TextView itemClubName;

    @NonNull
    public final SimpleDraweeView itemLivingAni;

    @NonNull
    public final View itemLivingBg;

    @NonNull
    public final ImageView itemLivingImage;

    @NonNull
    public final LinearLayout itemLivingLayout;

    @NonNull
    public final TextView itemLivingText;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final ImageView itemNoble;

    @NonNull
    public final ImageView itemProtect;

    @NonNull
    public final TextView itemProtectText;

    @NonNull
    public final ThinTextView itemRank;

    @NonNull
    public final ImageView itemRankImage;

    @NonNull
    public final ImageView itemSex;

    @NonNull
    public final TextView itemSign;

    @NonNull
    public final StrokeTextView itemUserLevel;

    @NonNull
    public final StrokeTextView itemUserLiveLevel;

    @NonNull
    public final ImageView itemWardIcon;

    @NonNull
    public final TextView itemWardText;

    /**
     * The argument order must match the call at the end of bind exactly. Many parameters share a
     * type, such as the ImageView and TextView ones, so a swapped pair would still compile but
     * wire the wrong view to a field.
     */
    private ItemProtectMeListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull ImageView itemClubBg,
            @NonNull TextView itemClubLevel, @NonNull TextView itemClubName, @NonNull SimpleDraweeView itemLivingAni,
            @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
            @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
            @NonNull ImageView itemProtect, @NonNull TextView itemProtectText, @NonNull ThinTextView itemRank,
            @NonNull ImageView itemRankImage, @NonNull ImageView itemSex, @NonNull TextView itemSign,
            @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel,
            @NonNull ImageView itemWardIcon, @NonNull TextView itemWardText) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.itemAvatar = itemAvatar;
      this.itemAvatarBg = itemAvatarBg;
      this.itemClubBg = itemClubBg;
      this.itemClubLevel = itemClubLevel;
      this.itemClubName = itemClubName;
      this.itemLivingAni = itemLivingAni;
      this.itemLivingBg = itemLivingBg;
      this.itemLivingImage = itemLivingImage;
      this.itemLivingLayout = itemLivingLayout;
      this.itemLivingText = itemLivingText;
      this.itemNickname = itemNickname;
      this.itemNoble = itemNoble;
      this.itemProtect = itemProtect;
      this.itemProtectText = itemProtectText;
      this.itemRank = itemRank;
      this.itemRankImage = itemRankImage;
      this.itemSex = itemSex;
      this.itemSign = itemSign;
      this.itemUserLevel = itemUserLevel;
      this.itemUserLiveLevel = itemUserLiveLevel;
      this.itemWardIcon = itemWardIcon;
      this.itemWardText = itemWardText;
    }

    /**
     * Implements ViewBinding with a covariant ConstraintLayout return, so callers can use
     * layout-specific methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
     * layout_ attributes are dropped and the view gets default parameters when it is later added.
     */
    @NonNull
    public static ItemProtectMeListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProtectMeListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so that inflate returns the layout's own root rather than the
      // parent, which is what bind expects; attaching, when asked for, is done by hand below.
      View root = inflater.inflate(R.layout.item_protect_me_list, parent, false);
      // Attaching requires a non-null parent; with attachToParent true and parent null, addView
      // throws a NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after the optional attach, so a missing view still throws even though the
      // root may already sit inside the parent.
      return bind(root);
    }

    /**
     * findChildViewById searches only the descendants of rootView, not rootView itself, and
     * returns null when rootView is not a ViewGroup.
     */
    @NonNull
    public static ItemProtectMeListBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      // Each lookup stores its id before testing the result, so when a null breaks out, id names
      // exactly the view that was missing.
      missingId: {
        id = R.id.guideline;
        // findChildViewById is generic, so the assignment casts the found view; a view under this
        // id with a different class raises ClassCastException here instead of the missing-view
        // error.
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
          break missingId;
        }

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

        id = R.id.item_club_bg;
        ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
        if (itemClubBg == null) {
          break missingId;
        }

        id = R.id.item_club_level;
        TextView itemClubLevel = ViewBindings.findChildViewById(rootView, id);
        if (itemClubLevel == null) {
          break missingId;
        }

        id = R.id.item_club_name;
        TextView itemClubName = ViewBindings.findChildViewById(rootView, id);
        if (itemClubName == null) {
          break missingId;
        }

        id = R.id.item_living_ani;
        SimpleDraweeView itemLivingAni = ViewBindings.findChildViewById(rootView, id);
        if (itemLivingAni == null) {
          break missingId;
        }

        id = R.id.item_living_bg;
        View itemLivingBg = ViewBindings.findChildViewById(rootView, id);
        if (itemLivingBg == null) {
          break missingId;
        }

        id = R.id.item_living_image;
        ImageView itemLivingImage = ViewBindings.findChildViewById(rootView, id);
        if (itemLivingImage == null) {
          break missingId;
        }

        id = R.id.item_living_layout;
        LinearLayout itemLivingLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemLivingLayout == null) {
          break missingId;
        }

        id = R.id.item_living_text;
        TextView itemLivingText = ViewBindings.findChildViewById(rootView, id);
        if (itemLivingText == null) {
          break missingId;
        }

        id = R.id.item_nickname;
        // Example: if item_nickname is absent but the eleven earlier ids are present, the block
        // exits here with id set to R.id.item_nickname, and the later ids are never checked.
        TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
        if (itemNickname == null) {
          break missingId;
        }

        id = R.id.item_noble;
        ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
        if (itemNoble == null) {
          break missingId;
        }

        id = R.id.item_protect;
        ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
        if (itemProtect == null) {
          break missingId;
        }

        id = R.id.item_protect_text;
        TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
        if (itemProtectText == null) {
          break missingId;
        }

        id = R.id.item_rank;
        ThinTextView itemRank = ViewBindings.findChildViewById(rootView, id);
        if (itemRank == null) {
          break missingId;
        }

        id = R.id.item_rank_image;
        ImageView itemRankImage = ViewBindings.findChildViewById(rootView, id);
        if (itemRankImage == null) {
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

        id = R.id.item_user_level;
        StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
        if (itemUserLevel == null) {
          break missingId;
        }

        id = R.id.item_user_live_level;
        StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
        if (itemUserLiveLevel == null) {
          break missingId;
        }

        id = R.id.item_ward_icon;
        ImageView itemWardIcon = ViewBindings.findChildViewById(rootView, id);
        if (itemWardIcon == null) {
          break missingId;
        }

        id = R.id.item_ward_text;
        TextView itemWardText = ViewBindings.findChildViewById(rootView, id);
        if (itemWardText == null) {
          break missingId;
        }

        // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        return new ItemProtectMeListBinding((ConstraintLayout) rootView, guideline, itemAvatar,
            itemAvatarBg, itemClubBg, itemClubLevel, itemClubName, itemLivingAni, itemLivingBg,
            itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemProtect,
            itemProtectText, itemRank, itemRankImage, itemSex, itemSign, itemUserLevel,
            itemUserLiveLevel, itemWardIcon, itemWardText);
      }
      // getResourceName turns the integer id into its package:type/name form, for example
      // <package>:id/item_nickname, so the message names the view readably.
      String missingId = rootView.getResources().getResourceName(id);
      // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
      // must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
