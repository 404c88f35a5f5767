/*
 * Wraps the room_view_roomvoiceawardview layout, whose root is a RoomVoiceAwardView, holding it in
 * a single final field. inflate creates the view tree and optionally attaches it, and bind checks
 * and casts it into a binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceAwardView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomvoiceawardviewBinding implements ViewBinding {
    @NonNull
    private final RoomVoiceAwardView rootView;

    private RoomViewRoomvoiceawardviewBinding(@NonNull RoomVoiceAwardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomVoiceAwardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomvoiceawardviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached with no parent, leaving the caller to add the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomvoiceawardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_view_roomvoiceawardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomvoiceawardviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // The annotation gives no runtime guarantee, so a null view is rejected here with the
            // parameter name as the message.
            throw new NullPointerException("rootView");
        }
        return new RoomViewRoomvoiceawardviewBinding((RoomVoiceAwardView) rootView);
    }
}
