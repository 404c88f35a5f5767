/*
 * Wraps the room_view_roommycontinuegiftview layout, whose root element is itself a
 * RoomMyContinueGiftView, so there are no child fields. Both inflate overloads end in bind, which
 * null-checks and casts the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomMyContinueGiftView;
import com.cydatra.huanxin.R;

public final class RoomViewRoommycontinuegiftviewBinding implements ViewBinding {
    @NonNull
    private final RoomMyContinueGiftView rootView;

    private RoomViewRoommycontinuegiftviewBinding(@NonNull RoomMyContinueGiftView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomMyContinueGiftView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewRoommycontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewRoommycontinuegiftviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater still takes layout params from parent but
        // returns the inflated root rather than the parent. Passing attachToParent true with a
        // null parent throws from addView.
        View root = inflater.inflate(R.layout.room_view_roommycontinuegiftview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewRoommycontinuegiftviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails this cast with ClassCastException.
        return new RoomViewRoommycontinuegiftviewBinding((RoomMyContinueGiftView) rootView);
    }
}
