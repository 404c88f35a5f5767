/*
 * Gives typed access to the root, the frame container and the title text of the
 * dialog_fragment_gift_wall layout. inflate creates the tree and delegates to bind. bind looks up
 * the two children by ID and throws a NullPointerException naming the first one not found, so a
 * returned binding always has all three views set. Nothing in the class changes after
 * construction.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogFragmentGiftWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView title;

    private DialogFragmentGiftWallBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout fragmentContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the parent supply layout params
        // without adding the view. The addView below then attaches it only on request, and that
        // step needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_gift_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGiftWallBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out with id still set to the ID just
        // searched, skipping the return.
        missingId: {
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

            // Throws ClassCastException instead if the layout's root is not a ConstraintLayout.
            return new DialogFragmentGiftWallBinding((ConstraintLayout) rootView, fragmentContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the first missing view in lookup order;
        // fragment_container is checked before title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
