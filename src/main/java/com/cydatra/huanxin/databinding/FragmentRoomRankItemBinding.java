/*
 * Instances come only from bind, which is called directly or through either inflate overload. bind
 * checks the IDs in the order the fields are declared and wraps the included loading view in its
 * own binding. It then passes every result, plus the root, positionally to the private
 * constructor. A labeled block lets any null lookup skip straight to the exception, so every
 * looked-up view in a returned object is non-null and no field is assigned afterwards.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

/**
 * Typed references to the views of fragment_room_rank_item: twenty-five views besides the root,
 * including an included loading layout, a ViewStub and custom text views from the
 * com.pelvonor.chat package. bind fails on the first required view that is missing.
 */
public final class FragmentRoomRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Points at the stub only. ViewStub.inflate() removes the stub from its parent and returns the
   * inflated view, which must be kept from that return value.
   */
  @NonNull
  public final ViewStub errorEmpty;

  /**
   * A ConstraintLayout Guideline held like the visible children. Moving it, for example with
   * setGuidelinePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  /**
   * Typed as Fresco's SimpleDraweeView rather than ImageView, so callers can use its own
   * image-loading calls such as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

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
  public final TextView itemRule;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSubDescrible;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * The binding built from the included loading view, not the view itself; its inner children are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  /**
   * A nested ConstraintLayout found by ID under the root. It is distinct from rootView and from
   * the getRoot() result.
   */
  @NonNull
  public final ConstraintLayout rankMeLayout;

  @NonNull
  public final TextView tips;

  /**
   * Parameters are positional and several share a type; eight are TextView. Swapping two of them
   * in bind still compiles but binds fields to the wrong views, so the argument order must match
   * the assignments below.
   */
  private FragmentRoomRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ViewStub errorEmpty, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
      @NonNull ThinTextView itemRank, @NonNull ImageView itemRankImage, @NonNull TextView itemRule,
      @NonNull ImageView itemSex, @NonNull TextView itemSubDescrible,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel,
      @NonNull LayoutLoadingBinding loading, @NonNull LRecyclerView lrecyclerview,
      @NonNull ConstraintLayout rankMeLayout, @NonNull TextView tips) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.errorEmpty = errorEmpty;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemRank = itemRank;
    this.itemRankImage = itemRankImage;
    this.itemRule = itemRule;
    this.itemSex = itemSex;
    this.itemSubDescrible = itemSubDescrible;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
    this.rankMeLayout = rankMeLayout;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_room_rank_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRankItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in field order. If both item_rank and tips are absent, the break happens
      // at item_rank, so only that ID is reported.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.guideline;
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

      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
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

      id = R.id.item_nickname;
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
      // findChildViewById returns the variable's declared type. A view of another class under this
      // ID therefore fails with ClassCastException at this assignment rather than as a null.
      ThinTextView itemRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_rank_image;
      ImageView itemRankImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRankImage == null) {
        break missingId;
      }

      id = R.id.item_rule;
      TextView itemRule = ViewBindings.findChildViewById(rootView, id);
      if (itemRule == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_sub_describle;
      TextView itemSubDescrible = ViewBindings.findChildViewById(rootView, id);
      if (itemSubDescrible == null) {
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

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Wrapping happens before lrecyclerview is looked up, so an exception from
      // LayoutLoadingBinding.bind ends binding before the last three IDs are checked.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.rank_me_layout;
      // Searched like any other child; only the outer root is taken by cast, at construction.
      ConstraintLayout rankMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankMeLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-five lookups have passed; a root other than
      // ConstraintLayout throws ClassCastException here.
      return new FragmentRoomRankItemBinding((ConstraintLayout) rootView, bottomLine, errorEmpty,
          guideline, itemAvatar, itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel,
          itemClubName, itemNickname, itemNoble, itemProtect, itemProtectText, itemRank,
          itemRankImage, itemRule, itemSex, itemSubDescrible, itemUserLevel, itemUserLiveLevel,
          binding_loading, lrecyclerview, rankMeLayout, tips);
    }
    // id holds the last ID assigned before the break, and getResourceName gives its
    // package:type/entry name. For example, if only tips is missing, the message names
    // <package>:id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
