/*
 * Holds typed references to the views of the layout_recyclerview_footer_loading layout, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind finds the progress
 * switcher and the text label below the root and takes the root itself as loadingView. When a
 * required view is absent, it throws with the resource name of the first one it could not find.
 * The root must be a LinearLayout, since bind casts it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.view.SimpleViewSwitcher;
import com.cydatra.huanxin.R;

public final class LayoutRecyclerviewFooterLoadingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleViewSwitcher loadingProgressbar;

    @NonNull
    public final TextView loadingText;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout loadingView;

    private LayoutRecyclerviewFooterLoadingBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleViewSwitcher loadingProgressbar,
            @NonNull TextView loadingText,
            @NonNull LinearLayout loadingView) {
        this.rootView = rootView;
        this.loadingProgressbar = loadingProgressbar;
        this.loadingText = loadingText;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecyclerviewFooterLoadingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerviewFooterLoadingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // leaves attaching to the next step; attachToParent true needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.layout_recyclerview_footer_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerviewFooterLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id holding the view that was not found;
        // with both children missing, loading_progressbar is the one reported.
        missingId: {
            id = R.id.loading_progressbar;
            SimpleViewSwitcher loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressbar == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            LinearLayout loadingView = (LinearLayout) rootView;

            return new LayoutRecyclerviewFooterLoadingBinding(
                    (LinearLayout) rootView, loadingProgressbar, loadingText, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
