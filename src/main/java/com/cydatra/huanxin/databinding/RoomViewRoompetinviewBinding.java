/*
 * Wraps the room_view_roompetinview layout, whose root is a RoomUserPetInView with no child views
 * bound by ID. inflate produces the view and bind validates and casts it, so a binding is only
 * made once the root's type is confirmed.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomUserPetInView;
import com.cydatra.huanxin.R;

public final class RoomViewRoompetinviewBinding implements ViewBinding {
    @NonNull
    private final RoomUserPetInView rootView;

    private RoomViewRoompetinviewBinding(@NonNull RoomUserPetInView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomUserPetInView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoompetinviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoompetinviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_view_roompetinview, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView raises
        // NullPointerException. With false, the caller must add the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoompetinviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of a different class throws ClassCastException here.
        return new RoomViewRoompetinviewBinding((RoomUserPetInView) rootView);
    }
}
