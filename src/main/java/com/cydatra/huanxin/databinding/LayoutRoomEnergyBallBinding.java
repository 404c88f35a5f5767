/*
 * Wraps a layout whose root is a RoomEnergyBallView and exposes that view as the binding's root.
 * Both inflate overloads end in bind, which has no children to look up and only checks the view
 * for null and casts it.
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

public final class LayoutRoomEnergyBallBinding implements ViewBinding {

    @NonNull
    private final RoomEnergyBallView rootView;

    private LayoutRoomEnergyBallBinding(
            @NonNull RoomEnergyBallView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomEnergyBallView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomEnergyBallBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomEnergyBallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_room_energy_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomEnergyBallBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new LayoutRoomEnergyBallBinding((RoomEnergyBallView) rootView);
    }
}
