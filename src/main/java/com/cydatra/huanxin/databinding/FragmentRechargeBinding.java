/*
 * Binds the fragment_recharge layout, rooted in a ConstraintLayout, to its single FrameLayout
 * child with ID fragment_container. Inflation goes through bind, which throws a
 * NullPointerException naming that ID when the child is absent, so a returned binding always holds
 * both views.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching below the root, so it need not be a direct child of the ConstraintLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private FragmentRechargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets a non-null parent supply layout params without attaching;
        // attachToParent true then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // With one lookup, id is set only in the failure branch, before the break to the throw
            // below.
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer == null) {
                id = R.id.fragment_container;
                break missingId;
            }

            return new FragmentRechargeBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
