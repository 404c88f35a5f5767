/*
 * Binds room_view_voice_game the same way. Its root is a RoomVoiceGameView, the binding keeps only
 * that root, and both inflate overloads end in bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomVoiceGameView;
import com.cydatra.huanxin.R;

public final class RoomViewVoiceGameBinding implements ViewBinding {
    @NonNull
    private final RoomVoiceGameView rootView;

    private RoomViewVoiceGameBinding(@NonNull RoomVoiceGameView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoomVoiceGameView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomViewVoiceGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomViewVoiceGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root. The parent, if
        // given, still supplies layout params, and attaching through addView needs it to be
        // non-null.
        View root = inflater.inflate(R.layout.room_view_voice_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomViewVoiceGameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type makes this cast throw ClassCastException instead of the null
        // check's NullPointerException.
        return new RoomViewVoiceGameBinding((RoomVoiceGameView) rootView);
    }
}
