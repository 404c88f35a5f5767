/*
 * Holds typed references to the views of the fragment_room_action layout so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required view by id beneath that root and hands them
 * all to the private constructor, so a binding exists only once every view was found. The loading
 * field wraps an included layout in its own LayoutLoadingBinding, and getRoot returns the
 * ConstraintLayout the whole tree hangs from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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

public final class FragmentRoomActionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, whose return type
   * narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Only the stub is held; once ViewStub.inflate swaps the stub for its layout, this field still
   * points at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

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
  public final ImageView itemGift;

  @NonNull
  public final ImageView itemGift1;

  @NonNull
  public final ImageView itemGiftBg;

  @NonNull
  public final ViewSwitcher itemGiftSwitcher;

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
   * Not a view but a nested binding that bind builds from the view with id loading, so the
   * included layout's children are reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  /**
   * Found by id beneath the root, so it is a separate ConstraintLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout myLayout;

  @NonNull
  public final TextView tips;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * several neighbouring parameters share a type, so the argument order in bind's final call must
   * match this list exactly, as a swap would still compile.
   */
  private FragmentRoomActionBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ViewStub errorEmpty, @NonNull Guideline guideline, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull SimpleDraweeView itemAvatarFrame,
      @NonNull TextView itemBtn, @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull ImageView itemGift, @NonNull ImageView itemGift1,
      @NonNull ImageView itemGiftBg, @NonNull ViewSwitcher itemGiftSwitcher,
      @NonNull TextView itemNickname, @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ThinTextView itemRank,
      @NonNull ImageView itemRankImage, @NonNull TextView itemRule, @NonNull ImageView itemSex,
      @NonNull TextView itemSubDescrible, @NonNull StrokeTextView itemUserLevel,
      @NonNull StrokeTextView itemUserLiveLevel, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview, @NonNull ConstraintLayout myLayout,
      @NonNull TextView tips) {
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
    this.itemGift = itemGift;
    this.itemGift1 = itemGift1;
    this.itemGiftBg = itemGiftBg;
    this.itemGiftSwitcher = itemGiftSwitcher;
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
    this.myLayout = myLayout;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent, and LayoutInflater builds no layout
    // parameters for it because it has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // layout root, when it attaches, and bind needs the layout root; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_room_action, parent, false);
    // When this is true, parent must be non-null; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomActionBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block, and leaving it without returning is the only
    // way to the throw below; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.bottom_line;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null on a
      // miss; the result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than being reported as missing.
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

      id = R.id.item_gift;
      ImageView itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.item_gift_1;
      ImageView itemGift1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGift1 == null) {
        break missingId;
      }

      id = R.id.item_gift_bg;
      ImageView itemGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftBg == null) {
        break missingId;
      }

      id = R.id.item_gift_switcher;
      ViewSwitcher itemGiftSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftSwitcher == null) {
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
      // Looked up as a plain View because only its wrapping binding is stored, not the view
      // itself.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Wrapped right after its lookup succeeds; the constructor receives this binding, not the
      // raw view.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.my_layout;
      ConstraintLayout myLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Every local is non-null by this point; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentRoomActionBinding((ConstraintLayout) rootView, bottomLine, errorEmpty,
          guideline, itemAvatar, itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel,
          itemClubName, itemGift, itemGift1, itemGiftBg, itemGiftSwitcher, itemNickname, itemNoble,
          itemProtect, itemProtectText, itemRank, itemRankImage, itemRule, itemSex,
          itemSubDescrible, itemUserLevel, itemUserLiveLevel, binding_loading, lrecyclerview,
          myLayout, tips);
    }
    // Turns the numeric id into its full resource name, for example <package>:id/item_btn when the
    // item_btn lookup failed, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a missing view fails at binding time inside
    // bind or inflate, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
