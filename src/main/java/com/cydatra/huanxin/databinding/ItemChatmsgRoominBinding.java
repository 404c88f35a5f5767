/*
 * Gives typed, non-null access to the 16 required views of the item_chatmsg_roomin layout. Either
 * inflate overload creates the layout and passes its root to bind. bind finds each child by id in
 * a fixed order, and the private constructor runs only once all have been found. The first id that
 * cannot be found ends the search with an exception naming it. getRoot returns the inflated root.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;
import com.cydatra.huanxin.R;

public final class ItemChatmsgRoominBinding implements ViewBinding {
  /**
   * Stored as a ConstraintLayout because bind casts the view it receives to that class before
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAnchorInviteMic;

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

  /**
   * Bound from item_content_second, a separate TextView from itemContent.
   */
  @NonNull
  public final TextView itemContentSecond;

  @NonNull
  public final FlowLayout itemFlowlayout;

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
  public final ImageView mengXin;

  @NonNull
  public final ImageView richLevel;

  /**
   * Reachable only from bind, which passes non-null views in the field order. The constructor
   * stores them without further checks.
   */
  private ItemChatmsgRoominBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAnchorInviteMic, @NonNull ImageView itemClubBg,
      @NonNull ConstraintLayout itemClubLayout, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull TextView itemContent,
      @NonNull TextView itemContentSecond, @NonNull FlowLayout itemFlowlayout,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemNickname,
      @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ImageView itemSex, @NonNull ImageView mengXin,
      @NonNull ImageView richLevel) {
    this.rootView = rootView;
    this.itemAnchorInviteMic = itemAnchorInviteMic;
    this.itemClubBg = itemClubBg;
    this.itemClubLayout = itemClubLayout;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemContent = itemContent;
    this.itemContentSecond = itemContentSecond;
    this.itemFlowlayout = itemFlowlayout;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.mengXin = mengXin;
    this.richLevel = richLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmsgRoominBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmsgRoominBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than the parent, while still letting the
    // parent shape the root's layout params.
    View root = inflater.inflate(R.layout.item_chatmsg_roomin, parent, false);
    // Attaches manually, so a true attachToParent needs a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatmsgRoominBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.item_anchor_invite_mic;
      // findChildViewById returns null when no view beneath rootView carries the id. A view of a
      // different class under the id fails at this assignment instead.
      TextView itemAnchorInviteMic = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorInviteMic == null) {
        break missingId;
      }

      id = R.id.item_club_bg;
      ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
      if (itemClubBg == null) {
        // Example: with item_anchor_invite_mic present and item_club_bg missing, id equals
        // R.id.item_club_bg at this break, so that name is reported and the remaining 14 lookups
        // are skipped.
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

      id = R.id.item_content_second;
      TextView itemContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemContentSecond == null) {
        break missingId;
      }

      id = R.id.item_flowlayout;
      FlowLayout itemFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFlowlayout == null) {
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

      id = R.id.meng_xin;
      ImageView mengXin = ViewBindings.findChildViewById(rootView, id);
      if (mengXin == null) {
        break missingId;
      }

      id = R.id.rich_level;
      ImageView richLevel = ViewBindings.findChildViewById(rootView, id);
      if (richLevel == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ItemChatmsgRoominBinding((ConstraintLayout) rootView, itemAnchorInviteMic,
          itemClubBg, itemClubLayout, itemClubLevel, itemClubName, itemContent, itemContentSecond,
          itemFlowlayout, itemLevel, itemNickname, itemNoble, itemProtect, itemProtectText, itemSex,
          mengXin, richLevel);
    }
    // Converts the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the absent view as a NullPointerException; no binding object is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
