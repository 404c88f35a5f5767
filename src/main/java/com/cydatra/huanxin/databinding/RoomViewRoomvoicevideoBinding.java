/*
 * Wraps the room_view_roomvoicevideo layout, whose root is a RoomVoiceVideoView, and exposes it
 * only through getRoot. inflate handles inflating and optional attaching, and bind rejects null
 * and casts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceVideoView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomvoicevideoBinding implements ViewBinding {
    @NonNull
    private final RoomVoiceVideoView rootView;

    private RoomViewRoomvoicevideoBinding(@NonNull RoomVoiceVideoView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomVoiceVideoView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomvoicevideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomvoicevideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent lets it create that parent's layout params for the root,
        // even though attaching waits for the check below.
        View root = inflater.inflate(R.layout.room_view_roomvoicevideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomvoicevideoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a RoomVoiceVideoView.
        return new RoomViewRoomvoicevideoBinding((RoomVoiceVideoView) rootView);
    }
}
