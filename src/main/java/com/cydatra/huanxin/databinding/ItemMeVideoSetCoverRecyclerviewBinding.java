/*
 * Binds the item_me_video_set_cover_recyclerview layout, a RelativeLayout root with one ImageView
 * at small_img. The root is exposed a second time as vBg, so bind makes only one child lookup.
 * Both inflate overloads finish by calling bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemMeVideoSetCoverRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView smallImg;

    /**
     * Not a child view: bind sets this to the root, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout vBg;

    private ItemMeVideoSetCoverRecyclerviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView smallImg, @NonNull RelativeLayout vBg) {
        this.rootView = rootView;
        this.smallImg = smallImg;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeVideoSetCoverRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeVideoSetCoverRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_me_video_set_cover_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeVideoSetCoverRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.small_img;
            ImageView smallImg = ViewBindings.findChildViewById(rootView, id);
            if (smallImg == null) {
                break missingId;
            }

            // This cast runs only after small_img was found, so a missing image is reported before
            // a wrong root class would be.
            RelativeLayout vBg = (RelativeLayout) rootView;

            return new ItemMeVideoSetCoverRecyclerviewBinding((RelativeLayout) rootView, smallImg,
                    vBg);
        }
        // Reached only when small_img was not found, since that is the one id this method checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
