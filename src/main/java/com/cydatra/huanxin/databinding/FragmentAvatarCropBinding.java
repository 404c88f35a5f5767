/*
 * Wraps the fragment_avatar_crop layout, or any root holding the same ids, in an object that
 * exposes its container and the SuperImageView as fields. inflate inflates the layout and passes
 * the root to bind. bind looks up both children, returns only when both exist, and otherwise
 * throws naming the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renredex.imagepicker.widget.SuperImageView;
import com.cydatra.huanxin.R;

public final class FragmentAvatarCropBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final SuperImageView ivPic;

    private FragmentAvatarCropBinding(@NonNull FrameLayout rootView,
                                      FrameLayout container, SuperImageView ivPic) {
        this.rootView = rootView;
        this.container = container;
        this.ivPic = ivPic;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since that path calls parent.addView.
     */
    @NonNull
    public static FragmentAvatarCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_avatar_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAvatarCropBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.iv_pic;
                SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
                if (ivPic != null) {
                    // Reached only after both lookups returned non-null; the root must be a
                    // FrameLayout or this cast throws ClassCastException.
                    return new FragmentAvatarCropBinding((FrameLayout) rootView, container,
                            ivPic);
                }
            }
        }
        // id still holds the lookup that failed: container if it was absent, otherwise iv_pic.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
