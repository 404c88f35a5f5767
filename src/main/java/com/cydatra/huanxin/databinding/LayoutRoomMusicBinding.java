/*
 * Binds the layout_room_music layout, whose root view is a RoomMusicView, and returns it from
 * getRoot. Both inflate paths end in bind, which only null-checks the root and casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomMusicView;
import com.cydatra.huanxin.R;

public final class LayoutRoomMusicBinding implements ViewBinding {

    @NonNull
    private final RoomMusicView rootView;

    private LayoutRoomMusicBinding(
            @NonNull RoomMusicView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomMusicView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomMusicBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomMusicBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only; the root is added to it below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomMusicBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when handed a root that is not a RoomMusicView.
        return new LayoutRoomMusicBinding((RoomMusicView) rootView);
    }
}
