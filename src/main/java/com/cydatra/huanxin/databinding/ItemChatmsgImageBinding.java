/*
 * Gives typed, non-null access to the views of the item_chatmsg_image layout, so callers never
 * look up ids themselves. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up 28 required child views in a fixed order and only hands them to the private constructor
 * once every one has been found. If a lookup fails, the search stops and an exception names the
 * first absent id, so no instance is built with a null view. Every field is final and set once;
 * getRoot returns the layout root.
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
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;
import com.cydatra.huanxin.R;

public final class ItemChatmsgImageBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the view it receives to that class, so getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  /**
   * The declared class must match the one the layout puts under item_avatar_frame. The generic
   * lookup in bind is assigned to this type, so any other view class there fails with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final ConstraintLayout itemClubLayout;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ConstraintLayout itemContentLayout;

  /**
   * Bound from item_content_layout_1 and distinct from itemContentLayout, which is bound from
   * item_content_layout. The field name drops the underscore before the digit.
   */
  @NonNull
  public final LinearLayout itemContentLayout1;

  @NonNull
  public final View itemContentLayoutBg;

  @NonNull
  public final Space itemContentStart;

  /**
   * FlowLayout here and StrokeTextView in itemLevel come from the app's own view package. As with
   * the platform types, the layout must declare these exact classes or subclasses under their ids.
   */
  @NonNull
  public final FlowLayout itemFlowlayout;

  @NonNull
  public final ImageView itemHiden;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final ImageView itemShouhu;

  @NonNull
  public final ImageView itemTeam;

  @NonNull
  public final ImageView itemWard;

  @NonNull
  public final ImageView itemXinai;

  @NonNull
  public final ImageView mengXin;

  @NonNull
  public final ImageView nobleImage;

  @NonNull
  public final Space nobleImageRight;

  @NonNull
  public final ImageView richLevel;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument. The body stores each argument in the field of the same name.
   */
  private ItemChatmsgImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull SimpleDraweeView itemAvatarFrame,
      @NonNull ImageView itemClubBg, @NonNull ConstraintLayout itemClubLayout,
      @NonNull TextView itemClubLevel, @NonNull TextView itemClubName, @NonNull TextView itemContent,
      @NonNull ConstraintLayout itemContentLayout, @NonNull LinearLayout itemContentLayout1,
      @NonNull View itemContentLayoutBg, @NonNull Space itemContentStart,
      @NonNull FlowLayout itemFlowlayout, @NonNull ImageView itemHiden,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemNickname,
      @NonNull ImageView itemNoble, @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
      @NonNull ImageView itemSex, @NonNull ImageView itemShouhu, @NonNull ImageView itemTeam,
      @NonNull ImageView itemWard, @NonNull ImageView itemXinai, @NonNull ImageView mengXin,
      @NonNull ImageView nobleImage, @NonNull Space nobleImageRight,
      @NonNull ImageView richLevel) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemClubBg = itemClubBg;
    this.itemClubLayout = itemClubLayout;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemContent = itemContent;
    this.itemContentLayout = itemContentLayout;
    this.itemContentLayout1 = itemContentLayout1;
    this.itemContentLayoutBg = itemContentLayoutBg;
    this.itemContentStart = itemContentStart;
    this.itemFlowlayout = itemFlowlayout;
    this.itemHiden = itemHiden;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemShouhu = itemShouhu;
    this.itemTeam = itemTeam;
    this.itemWard = itemWard;
    this.itemXinai = itemXinai;
    this.mengXin = mengXin;
    this.nobleImage = nobleImage;
    this.nobleImageRight = nobleImageRight;
    this.richLevel = richLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root keeps none
    // until a host adds it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root itself rather
    // than the parent. The parent argument still lets the root get layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.item_chatmsg_image, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view raises its exception after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one inflated by this class.
   * Lookups run in the same order as the fields and stop at the first absence.
   */
  @NonNull
  public static ItemChatmsgImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.item_avatar;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // none has it. The result is cast to the local's declared type.
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        // Example: if item_avatar is found but item_avatar_bg is not, id still holds
        // R.id.item_avatar_bg when this break runs. That resource's name is the one reported, and
        // none of the later lookups happen.
        break missingId;
      }

      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.item_club_bg;
      ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
      if (itemClubBg == null) {
        break missingId;
      }

      id = R.id.item_club_layout;
      ConstraintLayout itemClubLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClubLayout == null) {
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

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_content_layout;
      ConstraintLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_content_layout_1;
      LinearLayout itemContentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout1 == null) {
        break missingId;
      }

      id = R.id.item_content_layout_bg;
      View itemContentLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayoutBg == null) {
        break missingId;
      }

      id = R.id.item_content_start;
      Space itemContentStart = ViewBindings.findChildViewById(rootView, id);
      if (itemContentStart == null) {
        break missingId;
      }

      id = R.id.item_flowlayout;
      FlowLayout itemFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFlowlayout == null) {
        break missingId;
      }

      id = R.id.item_hiden;
      ImageView itemHiden = ViewBindings.findChildViewById(rootView, id);
      if (itemHiden == null) {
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

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_shouhu;
      ImageView itemShouhu = ViewBindings.findChildViewById(rootView, id);
      if (itemShouhu == null) {
        break missingId;
      }

      id = R.id.item_team;
      ImageView itemTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemTeam == null) {
        break missingId;
      }

      id = R.id.item_ward;
      ImageView itemWard = ViewBindings.findChildViewById(rootView, id);
      if (itemWard == null) {
        break missingId;
      }

      id = R.id.item_xinai;
      ImageView itemXinai = ViewBindings.findChildViewById(rootView, id);
      if (itemXinai == null) {
        break missingId;
      }

      id = R.id.meng_xin;
      ImageView mengXin = ViewBindings.findChildViewById(rootView, id);
      if (mengXin == null) {
        break missingId;
      }

      id = R.id.noble_image;
      ImageView nobleImage = ViewBindings.findChildViewById(rootView, id);
      if (nobleImage == null) {
        break missingId;
      }

      id = R.id.noble_image_right;
      Space nobleImageRight = ViewBindings.findChildViewById(rootView, id);
      if (nobleImageRight == null) {
        break missingId;
      }

      id = R.id.rich_level;
      ImageView richLevel = ViewBindings.findChildViewById(rootView, id);
      if (richLevel == null) {
        break missingId;
      }

      // Reached only when all 28 lookups have returned a view. The cast still needs rootView
      // itself to be a ConstraintLayout; otherwise it throws ClassCastException even though every
      // child was found.
      return new ItemChatmsgImageBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemAvatarFrame, itemClubBg, itemClubLayout, itemClubLevel, itemClubName, itemContent,
          itemContentLayout, itemContentLayout1, itemContentLayoutBg, itemContentStart,
          itemFlowlayout, itemHiden, itemLevel, itemNickname, itemNoble, itemProtect,
          itemProtectText, itemSex, itemShouhu, itemTeam, itemWard, itemXinai, mengXin, nobleImage,
          nobleImageRight, richLevel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so callers that guard against layout
    // mismatches must catch that type. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
