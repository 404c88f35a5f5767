/*
 * Binds the room_view_startlive layout, whose root element is a StartLiveLayout, so callers reach
 * that view through getRoot without casting. inflate builds and optionally attaches it, then bind
 * validates it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;
import com.cydatra.huanxin.R;

public final class RoomViewStartliveBinding implements ViewBinding {
    @NonNull
    private final StartLiveLayout rootView;

    private RoomViewStartliveBinding(@NonNull StartLiveLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public StartLiveLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewStartliveBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewStartliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_view_startlive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewStartliveBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at runtime. A root that is not a
        // StartLiveLayout still fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RoomViewStartliveBinding((StartLiveLayout) rootView);
    }
}
