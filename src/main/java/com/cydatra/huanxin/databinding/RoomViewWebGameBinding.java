/*
 * Binds the room_view_web_game layout, whose root element is a RoomWebGameView, and exposes it
 * through getRoot. inflate creates the view and optionally attaches it before bind checks and
 * casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomWebGameView;
import com.cydatra.huanxin.R;

public final class RoomViewWebGameBinding implements ViewBinding {
    @NonNull
    private final RoomWebGameView rootView;

    private RoomViewWebGameBinding(@NonNull RoomWebGameView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomWebGameView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomViewWebGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflated root is returned rather than the parent, with
        // layout params still taken from parent when one is given.
        View root = inflater.inflate(R.layout.room_view_web_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewWebGameBinding bind(@NonNull View rootView) {
        // The non-null case builds the binding first. A null view falls through to the exception
        // naming the parameter.
        if (rootView != null) {
            return new RoomViewWebGameBinding((RoomWebGameView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
