/*
 * Gives typed access to the layout_room_energy_right_ball layout, whose only bound view is its
 * RoomEnergyBallView root. The single-argument inflate passes a null parent and no attach, and
 * both overloads finish in bind, which null-checks and casts the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomEnergyBallView;
import com.cydatra.huanxin.R;

public final class LayoutRoomEnergyRightBallBinding implements ViewBinding {

    @NonNull
    private final RoomEnergyBallView rootView;

    private LayoutRoomEnergyRightBallBinding(
            @NonNull RoomEnergyBallView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomEnergyBallView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomEnergyRightBallBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomEnergyRightBallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the optional addView below decides it; a true
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.layout_room_energy_right_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomEnergyRightBallBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child ids are resolved, so no missing-view message can arise; a root of the wrong
        // class fails on this cast instead.
        return new LayoutRoomEnergyRightBallBinding((RoomEnergyBallView) rootView);
    }
}
