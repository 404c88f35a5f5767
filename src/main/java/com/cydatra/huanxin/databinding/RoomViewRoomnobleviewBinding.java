/*
 * Binds the room_view_roomnobleview layout, whose root element is a RoomNobleView, and exposes it
 * through getRoot. The three-argument inflate does the inflating and optional attaching, then
 * defers to bind for the null check and cast.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomNobleView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomnobleviewBinding implements ViewBinding {
    @NonNull
    private final RoomNobleView rootView;

    private RoomViewRoomnobleviewBinding(@NonNull RoomNobleView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomNobleView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomnobleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomnobleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view as the
        // layout root. Inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.room_view_roomnobleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomnobleviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // This cast fails if the layout root is another class.
        return new RoomViewRoomnobleviewBinding((RoomNobleView) rootView);
    }
}
