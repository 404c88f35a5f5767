/*
 * Binds the room_view_roomvoicevideohead layout. Its root is itself a RoomVoiceVideoHeadView, so
 * the binding holds only that root and no child references. Both inflate overloads end in bind,
 * which checks and casts the view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceVideoHeadView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomvoicevideoheadBinding implements ViewBinding {
    @NonNull
    private final RoomVoiceVideoHeadView rootView;

    private RoomViewRoomvoicevideoheadBinding(@NonNull RoomVoiceVideoHeadView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomVoiceVideoHeadView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomViewRoomvoicevideoheadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomvoicevideoheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root rather than the parent.
        // addView then attaches it on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.room_view_roomvoicevideohead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomvoicevideoheadBinding bind(@NonNull View rootView) {
        // No ids are looked up here. The view is only rejected when null, with the parameter named
        // in the exception, and then cast; any other root type throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoomViewRoomvoicevideoheadBinding((RoomVoiceVideoHeadView) rootView);
    }
}
