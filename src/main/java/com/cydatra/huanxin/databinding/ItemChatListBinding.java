/*
 * Binds the item_chat_list row layout to typed fields: inflate creates the row and hands it to
 * bind, which looks up six required children by id and builds the object only if all are found.
 * The constructor is private and only bind calls it, so every public view field on an instance is
 * non-null. The root must be a ConstraintLayout, and it is held twice: as rootView for getRoot and
 * as the public root field.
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

import com.cydatra.huanxin.R;

public final class ItemChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final TextView itemLastMessage;

  @NonNull
  public final TextView itemMessageTime;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemUnreadNum;

  /**
   * Same object as rootView; bind casts the passed view a second time instead of searching for it,
   * so no child lookup is done for this field.
   */
  @NonNull
  public final ConstraintLayout root;

  private ItemChatListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull TextView itemLastMessage,
      @NonNull TextView itemMessageTime, @NonNull TextView itemNickname,
      @NonNull TextView itemUnreadNum, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemLastMessage = itemLastMessage;
    this.itemMessageTime = itemMessageTime;
    this.itemNickname = itemNickname;
    this.itemUnreadNum = itemUnreadNum;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps it detached;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_chat_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument inflate passes null
      // only together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is reassigned before each one, so it names the
      // failing view when the block is left.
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

      id = R.id.item_last_message;
      TextView itemLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemLastMessage == null) {
        break missingId;
      }

      id = R.id.item_message_time;
      TextView itemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTime == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_unread_num;
      TextView itemUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (itemUnreadNum == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemChatListBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemLastMessage, itemMessageTime, itemNickname, itemUnreadNum, root);
    }
    // getResourceName gives the full name, so a layout lacking item_avatar_bg throws "Missing
    // required view with ID: <package>:id/item_avatar_bg" even though item_avatar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
