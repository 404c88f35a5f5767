package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomGameView;
import com.cydatra.huanxin.R;

/**
 * Binding for layout_room_game_view. The root itself is the RoomGameView, and no child views are
 * bound, so bind does no ID lookups.
 */
public final class LayoutRoomGameViewBinding implements ViewBinding {

    @NonNull
    private final RoomGameView rootView;

    private LayoutRoomGameViewBinding(
            @NonNull RoomGameView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RoomGameView getRoot() {
        return rootView;
    }

    /**
     * Inflate layout room game view binding.
     *
     * @param inflater the layout inflater
     * @return the layout room game view binding
     */
    @NonNull
    public static LayoutRoomGameViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout room game view binding.
     *
     * @param inflater   the layout inflater
     * @param parent     the view group parent
     * @param attachToParent boolean indicating whether the inflated layout
     *     should be attached to the parent view group
     * @return the layout room game view binding
     */
    @NonNull
    public static LayoutRoomGameViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from parent without being
        // attached twice. The addView call below requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_room_game_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind layout room game view binding.
     *
     * @param rootView the root view
     * @return the layout room game view binding
     */
    @NonNull
    public static LayoutRoomGameViewBinding bind(@NonNull View rootView) {
        // A cast of null does not throw, so without this check bind would return a binding whose
        // root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        return new LayoutRoomGameViewBinding((RoomGameView) rootView);
    }
}
