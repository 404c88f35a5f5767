/*
 * Binds the room_view_roomuserinview layout, whose root element is a RoomUserInView, and returns
 * that view from getRoot as the precise type. The constructor is private, so inflate or bind are
 * the only ways to obtain an instance.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomUserInView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomuserinviewBinding implements ViewBinding {
    @NonNull
    private final RoomUserInView rootView;

    private RoomViewRoomuserinviewBinding(@NonNull RoomUserInView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomUserInView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomuserinviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomuserinviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // done separately in the next step, so this method keeps the inflated root.
        View root = inflater.inflate(R.layout.room_view_roomuserinview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomuserinviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RoomViewRoomuserinviewBinding((RoomUserInView) rootView);
    }
}
