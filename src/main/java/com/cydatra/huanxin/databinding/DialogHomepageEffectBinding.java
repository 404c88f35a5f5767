/*
 * Exposes the dialog_homepage_effect layout's frame container and the two text views under the
 * intro and title IDs, along with its ConstraintLayout root. inflate builds the tree and passes
 * the root to bind. bind checks the three IDs in order and throws on the first missing one, so any
 * returned binding has every field set. The fields are final and fixed at construction.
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

public final class DialogHomepageEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView title;

    /**
     * Reached only from bind, and the parameter order must match the call there. intro and title
     * share the TextView type, so swapping them would compile without error.
     */
    private DialogHomepageEffectBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull FrameLayout fragmentContainer, @NonNull TextView intro,
                                        @NonNull TextView title) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.intro = intro;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomepageEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomepageEffectBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this point. The view is added to it below
        // only when attachToParent is true, and that path fails if parent is null.
        View root = inflater.inflate(R.layout.dialog_homepage_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomepageEffectBinding bind(@NonNull View rootView) {
        int id;
        // Searches run in the order fragment_container, intro, title, and each overwrites id
        // before the lookup. If intro and title are both missing, the message names intro.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new DialogHomepageEffectBinding((ConstraintLayout) rootView, fragmentContainer, intro,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Runs only after a break, using the id from the failed search.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
