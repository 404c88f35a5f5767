/*
 * Binds the fragment_rank_item_head layout, rooted in a RelativeLayout, and exposes only that root
 * because no child views are referenced. Both inflate overloads route into bind, which checks for
 * null and wraps the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class FragmentRankItemHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentRankItemHeadBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankItemHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rank_item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankItemHeadBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check a null root would yield a binding whose
        // getRoot returns null; there are no child lookups here that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new FragmentRankItemHeadBinding((RelativeLayout) rootView);
    }
}
