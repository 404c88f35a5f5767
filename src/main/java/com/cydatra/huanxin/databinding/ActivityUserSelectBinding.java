/*
 * Binds the activity_user_select layout to typed fields: a FrameLayout container, an intro text, a
 * back image, a title and one more text view. inflate builds the tree and passes it to bind, which
 * checks each child in turn and throws naming the first one not found. A built binding always has
 * all five children and the ConstraintLayout root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityUserSelectBinding implements ViewBinding {
    /**
     * Found by ID fragment_container and exposed only as a FrameLayout; this class puts nothing
     * into it.
     */
    public final FrameLayout fragmentContainer;
    public final TextView intro;
    public final ImageView itemBack;
    public final TextView itemTitle;
    public final TextView itemUserAdmin;
    private final ConstraintLayout rootView;

    private ActivityUserSelectBinding(ConstraintLayout rootView, FrameLayout fragmentContainer, TextView intro, ImageView itemBack, TextView itemTitle, TextView itemUserAdmin) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.intro = intro;
        this.itemBack = itemBack;
        this.itemTitle = itemTitle;
        this.itemUserAdmin = itemUserAdmin;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityUserSelectBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityUserSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is added to it
        // explicitly below.
        View root = inflater.inflate(R.layout.activity_user_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserSelectBinding bind(View rootView) {
        // id tracks the lookup in progress so that the final exception reports the first absent
        // view in the order fragment_container, intro, item_back, item_title, item_user_admin.
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer != null) {
            id = R.id.intro;
            TextView intro = (TextView) ViewBindings.findChildViewById(rootView, R.id.intro);
            if (intro != null) {
                id = R.id.item_back;
                ImageView itemBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_back);
                if (itemBack != null) {
                    id = R.id.item_title;
                    TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_title);
                    if (itemTitle != null) {
                        id = R.id.item_user_admin;
                        TextView itemUserAdmin = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_user_admin);
                        if (itemUserAdmin != null) {
                            // rootView is cast to ConstraintLayout here, so a different root type
                            // throws ClassCastException even when all children exist.
                            return new ActivityUserSelectBinding((ConstraintLayout) rootView, fragmentContainer, intro, itemBack, itemTitle, itemUserAdmin);
                        }
                    }
                }
            }
        }
        // For example, with item_title present but item_user_admin missing, id is
        // R.id.item_user_admin and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
