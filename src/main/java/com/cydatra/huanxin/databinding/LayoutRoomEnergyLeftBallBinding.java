/*
 * Binds the layout_room_energy_left_ball layout, whose root is a RoomEnergyBallView, and hands
 * that view back from getRoot. Inflation always goes through bind, which checks only for null and
 * casts the root, since no child views are looked up.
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

public final class LayoutRoomEnergyLeftBallBinding implements ViewBinding {

    @NonNull
    private final RoomEnergyBallView rootView;

    private LayoutRoomEnergyLeftBallBinding(
            @NonNull RoomEnergyBallView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomEnergyBallView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomEnergyLeftBallBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomEnergyLeftBallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent given but false passed, the root gets the parent's layout params without
        // being added; addView then attaches it only on request and fails on a null parent.
        View root = inflater.inflate(R.layout.layout_room_energy_left_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomEnergyLeftBallBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is another view type.
        return new LayoutRoomEnergyLeftBallBinding((RoomEnergyBallView) rootView);
    }
}
