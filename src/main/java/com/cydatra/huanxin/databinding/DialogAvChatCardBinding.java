/*
 * Wraps the layout R.layout.dialog_av_chat_card in an object whose public fields point straight at
 * 37 views inside it, so callers need no repeated findViewById calls. Both inflate overloads end
 * in bind. bind looks up every id in a fixed order and either builds the binding through the
 * private constructor or throws on the first id that has no view. The fields never change after
 * construction, and getRoot returns the ConstraintLayout that bind was given.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.extextview.ExpandTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and already checked for null, so callers can use the views without null checks.
 */
public final class DialogAvChatCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAge;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as plain View, so any view class under this id passes bind, and callers get only View
   * methods.
   */
  @NonNull
  public final View itemAvatarBg;

  /**
   * The declared type is enforced in bind. A view of another class under item_avatar_frame fails
   * there with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final TextView itemCardDayLiveLengthText;

  @NonNull
  public final TextView itemChat;

  /**
   * A ConstraintLayout found below the root, so it is never the same object as rootView even
   * though the two share a type.
   */
  @NonNull
  public final ConstraintLayout itemClickUserLayout;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final TextView itemFav;

  @NonNull
  public final TextView itemGift;

  @NonNull
  public final TextView itemGiftWall;

  @NonNull
  public final TextView itemHeight;

  @NonNull
  public final TextView itemHomepage;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final ImageView itemIdCopy;

  @NonNull
  public final TextView itemJob;

  /**
   * itemLevel and itemLiveLevel are both StrokeTextView, so the layout must use that class or a
   * subclass for item_level and item_live_level.
   */
  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final StrokeTextView itemLiveLevel;

  @NonNull
  public final TextView itemLocation;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNicknameEdit;

  @NonNull
  public final TextView itemNicknameRemark;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final TextView itemReport;

  @NonNull
  public final ImageView itemSex;

  /**
   * Must be an ExpandTextView in the layout. Any other class under item_sign fails the assignment
   * in bind.
   */
  @NonNull
  public final ExpandTextView itemSign;

  @NonNull
  public final TextView itemSignIn;

  /**
   * A Space takes layout room but draws nothing. Holding it lets code change that room, for
   * example its size or visibility, at run time.
   */
  @NonNull
  public final Space itemSpaceBottom;

  @NonNull
  public final TextView itemStarSign;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final ImageView layoutBg;

  /**
   * Like itemAvatarBg, typed only as View, so the lookup accepts whatever view class carries the
   * id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Takes one argument per field, in field order, and stores each unchanged. bind is the only
   * caller, and it passes only views it has already checked for null.
   */
  private DialogAvChatCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAge,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemCardDayLiveLengthText,
      @NonNull TextView itemChat, @NonNull ConstraintLayout itemClickUserLayout,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
      @NonNull TextView itemFav, @NonNull TextView itemGift, @NonNull TextView itemGiftWall,
      @NonNull TextView itemHeight, @NonNull TextView itemHomepage, @NonNull TextView itemId,
      @NonNull ImageView itemIdCopy, @NonNull TextView itemJob, @NonNull StrokeTextView itemLevel,
      @NonNull StrokeTextView itemLiveLevel, @NonNull TextView itemLocation,
      @NonNull TextView itemNickname, @NonNull ImageView itemNicknameEdit,
      @NonNull TextView itemNicknameRemark, @NonNull ImageView itemNoble,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
      @NonNull TextView itemReport, @NonNull ImageView itemSex, @NonNull ExpandTextView itemSign,
      @NonNull TextView itemSignIn, @NonNull Space itemSpaceBottom, @NonNull TextView itemStarSign,
      @NonNull TextView itemWeight, @NonNull ImageView layoutBg, @NonNull View line,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.itemAge = itemAge;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemCardDayLiveLengthText = itemCardDayLiveLengthText;
    this.itemChat = itemChat;
    this.itemClickUserLayout = itemClickUserLayout;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemFav = itemFav;
    this.itemGift = itemGift;
    this.itemGiftWall = itemGiftWall;
    this.itemHeight = itemHeight;
    this.itemHomepage = itemHomepage;
    this.itemId = itemId;
    this.itemIdCopy = itemIdCopy;
    this.itemJob = itemJob;
    this.itemLevel = itemLevel;
    this.itemLiveLevel = itemLiveLevel;
    this.itemLocation = itemLocation;
    this.itemNickname = itemNickname;
    this.itemNicknameEdit = itemNicknameEdit;
    this.itemNicknameRemark = itemNicknameRemark;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemReport = itemReport;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemSignIn = itemSignIn;
    this.itemSpaceBottom = itemSpaceBottom;
    this.itemStarSign = itemStarSign;
    this.itemWeight = itemWeight;
    this.layoutBg = layoutBg;
    this.line = line;
    this.topLayout = topLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. Repeated calls return the
   * same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to resolve the root's layout attributes
   * against. The root comes back without layout params and not attached to anything.
   */
  @NonNull
  public static DialogAvChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the root during inflation even when attachToParent is false.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogAvChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout root itself. With true,
    // LayoutInflater would return parent instead, and bind would then search and cast the wrong
    // tree.
    View root = inflater.inflate(R.layout.dialog_av_chat_card, parent, false);
    // Attaching happens after inflation and before bind. The binding wraps the same root object
    // that was just added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as rootView is a ConstraintLayout holding all
   * 37 ids. ViewBindings.findChildViewById searches the root's children and their descendants,
   * never rootView itself. A root that is not a ViewGroup makes every lookup return null.
   */
  @NonNull
  public static DialogAvChatCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the failing id. The only other way out is the return at the end.
    missingId: {
      // Lookups run in this fixed order, so with several views absent the error names the earliest
      // one. For example, if item_age exists but item_avatar and item_job are both absent, the
      // message names item_avatar.
      id = R.id.item_age;
      TextView itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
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
      // The generic lookup takes its type from the variable. A view of the wrong class raises
      // ClassCastException at this assignment, not the missing-view error.
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_card_day_live_length_text;
      TextView itemCardDayLiveLengthText = ViewBindings.findChildViewById(rootView, id);
      if (itemCardDayLiveLengthText == null) {
        break missingId;
      }

      id = R.id.item_chat;
      TextView itemChat = ViewBindings.findChildViewById(rootView, id);
      if (itemChat == null) {
        break missingId;
      }

      id = R.id.item_click_user_layout;
      // Matches a nested ConstraintLayout. Because the search starts at the root's children, the
      // root cannot satisfy this id even if it carried it.
      ConstraintLayout itemClickUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClickUserLayout == null) {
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

      id = R.id.item_fav;
      TextView itemFav = ViewBindings.findChildViewById(rootView, id);
      if (itemFav == null) {
        break missingId;
      }

      id = R.id.item_gift;
      TextView itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.item_gift_wall;
      TextView itemGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftWall == null) {
        break missingId;
      }

      id = R.id.item_height;
      TextView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_homepage;
      TextView itemHomepage = ViewBindings.findChildViewById(rootView, id);
      if (itemHomepage == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_id_copy;
      ImageView itemIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemIdCopy == null) {
        break missingId;
      }

      id = R.id.item_job;
      TextView itemJob = ViewBindings.findChildViewById(rootView, id);
      if (itemJob == null) {
        break missingId;
      }

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_live_level;
      StrokeTextView itemLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveLevel == null) {
        break missingId;
      }

      id = R.id.item_location;
      TextView itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_nickname_edit;
      ImageView itemNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameEdit == null) {
        break missingId;
      }

      id = R.id.item_nickname_remark;
      TextView itemNicknameRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameRemark == null) {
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

      id = R.id.item_report;
      TextView itemReport = ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_sign;
      // Same type rule as item_avatar_frame: the view must be an ExpandTextView, or this line
      // throws ClassCastException.
      ExpandTextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_sign_in;
      TextView itemSignIn = ViewBindings.findChildViewById(rootView, id);
      if (itemSignIn == null) {
        break missingId;
      }

      id = R.id.item_space_bottom;
      // An absent Space fails here just like a visible view would. bind treats all 37 ids as
      // required.
      Space itemSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceBottom == null) {
        break missingId;
      }

      id = R.id.item_star_sign;
      TextView itemStarSign = ViewBindings.findChildViewById(rootView, id);
      if (itemStarSign == null) {
        break missingId;
      }

      id = R.id.item_weight;
      TextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ImageView layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.line;
      // The View type accepts anything under this id, so only absence can fail this step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The last check. Getting past it means all 37 lookups found a view.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a ViewGroup of another type. Because it
      // runs after the lookups, a wrong root that also lacks children is reported as a missing
      // view instead.
      return new DialogAvChatCardBinding((ConstraintLayout) rootView, itemAge, itemAvatar,
          itemAvatarBg, itemAvatarFrame, itemCardDayLiveLengthText, itemChat, itemClickUserLayout,
          itemClubBg, itemClubLevel, itemClubName, itemFav, itemGift, itemGiftWall, itemHeight,
          itemHomepage, itemId, itemIdCopy, itemJob, itemLevel, itemLiveLevel, itemLocation,
          itemNickname, itemNicknameEdit, itemNicknameRemark, itemNoble, itemProtect,
          itemProtectText, itemReport, itemSex, itemSign, itemSignIn, itemSpaceBottom, itemStarSign,
          itemWeight, layoutBg, line, topLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:id/entry name, for example ending in id/item_avatar, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced, so code that wants to
    // catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
