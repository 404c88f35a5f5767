/*
 * Wraps the dialog_fragment_my_room_select_music layout, whose root is a LinearLayout, and exposes
 * its frame container and title text as fields. The inflate overloads produce the root and pass it
 * to bind. bind checks for both children in a fixed order before building the binding. A failed
 * lookup ends in a NullPointerException naming the missing ID, so callers never receive a partly
 * filled binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogFragmentMyRoomSelectMusicBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot returns that type and bind must cast to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView title;

    private DialogFragmentMyRoomSelectMusicBinding(@NonNull LinearLayout rootView,
                                                   @NonNull FrameLayout fragmentContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentMyRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentMyRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; any attaching happens only in the explicit addView
        // step below. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_fragment_my_room_select_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentMyRoomSelectMusicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The fragment_container and title IDs are looked up only beneath this root, so views
            // with the same IDs in other layouts do not interfere.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If the inflated root is not a LinearLayout, the cast fails with ClassCastException
            // after both lookups have succeeded.
            return new DialogFragmentMyRoomSelectMusicBinding((LinearLayout) rootView, fragmentContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, with id holding the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
