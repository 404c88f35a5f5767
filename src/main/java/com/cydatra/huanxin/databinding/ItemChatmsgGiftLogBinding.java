/*
 * Binds the item_chatmsg_gift_log layout, whose root is a FlowLayout, to eight required children:
 * three ImageViews, four TextViews and one StrokeTextView. inflate builds the view and passes it
 * to bind, which looks the children up in a fixed order and stops at the first missing one. Only
 * bind calls the private constructor, so every field of an instance is non-null. A missing child
 * throws NullPointerException naming its id, and a root of another class throws
 * ClassCastException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;
import com.cydatra.huanxin.R;

public final class ItemChatmsgGiftLogBinding implements ViewBinding {
  /**
   * Typed as FlowLayout, and getRoot returns it with that type, so callers can use FlowLayout
   * methods on the root without a cast.
   */
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemShouhu;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgGiftName;

  /**
   * Assigned from a generic lookup in bind, so a view of another class under msg_level throws
   * ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final StrokeTextView msgLevel;

  @NonNull
  public final TextView msgNickname;

  @NonNull
  public final TextView msgToNickname;

  @NonNull
  public final ImageView richLevel;

  /**
   * Takes the eight children in the order bind finds them and stores them unchecked; bind is the
   * only caller, and it passes only found views.
   */
  private ItemChatmsgGiftLogBinding(@NonNull FlowLayout rootView, @NonNull ImageView itemNoble,
      @NonNull ImageView itemShouhu, @NonNull TextView msgContent, @NonNull TextView msgGiftName,
      @NonNull StrokeTextView msgLevel, @NonNull TextView msgNickname,
      @NonNull TextView msgToNickname, @NonNull ImageView richLevel) {
    this.rootView = rootView;
    this.itemNoble = itemNoble;
    this.itemShouhu = itemShouhu;
    this.msgContent = msgContent;
    this.msgGiftName = msgGiftName;
    this.msgLevel = msgLevel;
    this.msgNickname = msgNickname;
    this.msgToNickname = msgToNickname;
    this.richLevel = richLevel;
  }

  @Override
  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatmsgGiftLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatmsgGiftLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; false defers attaching to the branch below.
    View root = inflater.inflate(R.layout.item_chatmsg_gift_log, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatmsgGiftLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // id is reassigned before each of the eight lookups, so after a break it holds the id of the
      // first missing view, and the later ones go unchecked.
      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_shouhu;
      ImageView itemShouhu = ViewBindings.findChildViewById(rootView, id);
      if (itemShouhu == null) {
        break missingId;
      }

      id = R.id.msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_gift_name;
      TextView msgGiftName = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftName == null) {
        break missingId;
      }

      id = R.id.msg_level;
      StrokeTextView msgLevel = ViewBindings.findChildViewById(rootView, id);
      if (msgLevel == null) {
        break missingId;
      }

      id = R.id.msg_nickname;
      TextView msgNickname = ViewBindings.findChildViewById(rootView, id);
      if (msgNickname == null) {
        break missingId;
      }

      id = R.id.msg_to_nickname;
      TextView msgToNickname = ViewBindings.findChildViewById(rootView, id);
      if (msgToNickname == null) {
        break missingId;
      }

      id = R.id.rich_level;
      ImageView richLevel = ViewBindings.findChildViewById(rootView, id);
      if (richLevel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails if the root is not a
      // FlowLayout.
      return new ItemChatmsgGiftLogBinding((FlowLayout) rootView, itemNoble, itemShouhu, msgContent,
          msgGiftName, msgLevel, msgNickname, msgToNickname, richLevel);
    }
    // Example: if item_noble and item_shouhu are found but msg_content is not, the message reads
    // "Missing required view with ID: <package>:id/msg_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
