/*
 * Gives typed access to the room_view_roomnobleinview layout, whose single root is a
 * RoomUserNobleInView. Callers either inflate through this class or hand an existing view to bind,
 * and both paths end in the same cast.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomUserNobleInView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomnobleinviewBinding implements ViewBinding {
    @NonNull
    private final RoomUserNobleInView rootView;

    private RoomViewRoomnobleinviewBinding(@NonNull RoomUserNobleInView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomUserNobleInView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoomnobleinviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoomnobleinviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_view_roomnobleinview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoomnobleinviewBinding bind(@NonNull View rootView) {
        // @NonNull is only a lint hint, so null is still checked here and reported by parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RoomViewRoomnobleinviewBinding((RoomUserNobleInView) rootView);
    }
}
