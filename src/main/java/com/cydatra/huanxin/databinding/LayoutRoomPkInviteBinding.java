/*
 * Typed wrapper for the layout_room_pk_invite layout, exposing its RoomPkInviteView root through
 * getRoot. inflate creates the view tree and passes it to bind, which checks the root for null and
 * casts it, as there are no children to find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomPkInviteView;
import com.cydatra.huanxin.R;

public final class LayoutRoomPkInviteBinding implements ViewBinding {

    @NonNull
    private final RoomPkInviteView rootView;

    private LayoutRoomPkInviteBinding(
            @NonNull RoomPkInviteView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomPkInviteView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomPkInviteBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomPkInviteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; addView below does that only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_pk_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomPkInviteBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A mismatched root class fails here with ClassCastException.
        return new LayoutRoomPkInviteBinding((RoomPkInviteView) rootView);
    }
}
