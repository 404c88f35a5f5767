/*
 * Binds the room_view_roomvoicecontinuegiftview layout, whose root element is a
 * RoomContinueGiftContainerView rather than a plain layout, so getRoot returns that custom type
 * directly. Both inflate overloads finish in bind, which null-checks before casting.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomvoicecontinuegiftviewBinding implements ViewBinding {
    @NonNull
    private final RoomContinueGiftContainerView rootView;

    private RoomViewRoomvoicecontinuegiftviewBinding(@NonNull RoomContinueGiftContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomContinueGiftContainerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomvoicecontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomvoicecontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root. If attachToParent is true
        // but parent is null, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.room_view_roomvoicecontinuegiftview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomvoicecontinuegiftviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any other root class makes this cast throw ClassCastException.
        return new RoomViewRoomvoicecontinuegiftviewBinding((RoomContinueGiftContainerView) rootView);
    }
}
