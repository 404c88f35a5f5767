/*
 * Wraps the room_view_voice_pk layout, whose root is a RoomVoicePkView, in a binding with no child
 * fields. Instances exist only through inflate or bind, and every path passes the null check and
 * cast in bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomVoicePkView;
import com.cydatra.huanxin.R;

public final class RoomViewVoicePkBinding implements ViewBinding {
    @NonNull
    private final RoomVoicePkView rootView;

    private RoomViewVoicePkBinding(@NonNull RoomVoicePkView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomVoicePkView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewVoicePkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewVoicePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_view_voice_pk, parent, false);
        // When attachToParent is true, parent must be non-null. When false, the caller adds the
        // returned root wherever needed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewVoicePkBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A ClassCastException here means the layout's root is not a RoomVoicePkView.
        return new RoomViewVoicePkBinding((RoomVoicePkView) rootView);
    }
}
