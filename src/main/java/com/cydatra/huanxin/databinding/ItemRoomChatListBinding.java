/*
 * Builds a chat-list row view and exposes its five child views as fields, so callers do not repeat
 * id lookups. Both inflate methods create the row and pass it to bind. bind finds each child by
 * id, stops at the first one that is absent and throws an error naming it, and otherwise wraps the
 * root and children in a new binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomChatListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView itemAvatar;
    public final TextView itemLastMessage;
    public final TextView itemMessageTime;
    public final TextView itemNickname;
    public final TextView itemUnreadNum;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked as non-null.
     */
    private ItemRoomChatListBinding(ConstraintLayout rootView, ImageView itemAvatar, TextView itemLastMessage, TextView itemMessageTime, TextView itemNickname, TextView itemUnreadNum) {
        this.rootView = rootView;
        this.itemAvatar = itemAvatar;
        this.itemLastMessage = itemLastMessage;
        this.itemMessageTime = itemMessageTime;
        this.itemNickname = itemNickname;
        this.itemUnreadNum = itemUnreadNum;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means the layout params declared on the XML root are not resolved against any
     * container.
     */
    public static ItemRoomChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRoomChatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps the row itself as the value
        // handed to bind, because inflate with true would return the parent instead. If
        // attachToParent is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_room_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRoomChatListBinding bind(View rootView) {
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.item_avatar;
        // Lookups run in a fixed order and stop at the first null, so if both item_avatar and
        // item_nickname are absent, only item_avatar is reported.
        ImageView itemAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_avatar);
        if (itemAvatar != null) {
            id = R.id.item_last_message;
            TextView itemLastMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_last_message);
            if (itemLastMessage != null) {
                id = R.id.item_message_time;
                TextView itemMessageTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_message_time);
                if (itemMessageTime != null) {
                    id = R.id.item_nickname;
                    TextView itemNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_nickname);
                    if (itemNickname != null) {
                        id = R.id.item_unread_num;
                        TextView itemUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_unread_num);
                        if (itemUnreadNum != null) {
                            // If the layout root is not a ConstraintLayout, this cast throws
                            // ClassCastException rather than the missing-view error. The same
                            // happens for any child whose class differs from its cast above.
                            return new ItemRoomChatListBinding((ConstraintLayout) rootView, itemAvatar, itemLastMessage, itemMessageTime, itemNickname, itemUnreadNum);
                        }
                    }
                }
            }
        }
        // getResourceName gives the qualified name, for example
        // "com.cydatra.huanxin:id/item_unread_num" when only the last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
