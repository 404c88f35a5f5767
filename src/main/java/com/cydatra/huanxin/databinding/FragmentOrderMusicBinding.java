/*
 * Turns the inflated fragment_order_music layout into one object that holds a typed reference to
 * each required child view, so callers never repeat findViewById. Both inflate overloads end in
 * bind, and callers that already hold a root view can call bind directly. bind looks up each
 * required child in a fixed order and builds the binding only when every lookup succeeds. The
 * first absent ID stops the search and is reported in a NullPointerException. The included loading
 * view is wrapped in its own LayoutLoadingBinding rather than kept as a bare View.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentOrderMusicBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind fills it by casting the passed root, so a root that is
     * not a ConstraintLayout fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView content;

    public final ImageView deleteAll;

    public final ViewStub errorEmpty;

    public final ImageView itemBack;

    public final TextView itemTitle;

    public final View line;

    /**
     * Holds the nested binding built over the included loading view, not that view itself; the
     * loading layout's own children are reached through it.
     */
    public final LayoutLoadingBinding loading;

    public final RecyclerView recyclerView;

    private FragmentOrderMusicBinding(ConstraintLayout rootView, TextView content,
            ImageView deleteAll, ViewStub errorEmpty, ImageView itemBack, TextView itemTitle,
            View line, LayoutLoadingBinding loading, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.content = content;
        this.deleteAll = deleteAll;
        this.errorEmpty = errorEmpty;
        this.itemBack = itemBack;
        this.itemTitle = itemTitle;
        this.line = line;
        this.loading = loading;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderMusicBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static FragmentOrderMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so here the parent only supplies layout
        // params; attaching happens just below. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_order_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrderMusicBinding bind(View rootView) {
        int id;
        // The labeled block works as a jump. Each failed lookup breaks past the return with id
        // still holding the ID that failed. For example, if delete_all is absent, content passes,
        // id becomes R.id.delete_all, and only that ID is named even if later views are also
        // missing.
        missingId: {
            id = R.id.content;
            // findChildViewById is generic, so the cast to TextView is inserted at this
            // assignment. A view of another type under this ID throws ClassCastException instead
            // of reaching the missing-view path.
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delete_all;
            ImageView deleteAll = ViewBindings.findChildViewById(rootView, id);
            if (deleteAll == null) {
                break missingId;
            }

            id = R.id.error_empty;
            ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpty == null) {
                break missingId;
            }

            id = R.id.item_back;
            ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
            if (itemBack == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.loading;
            // Looked up as a plain View because only its presence is checked here; the typed
            // access comes from the nested binding built next.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentOrderMusicBinding((ConstraintLayout) rootView, content, deleteAll,
                    errorEmpty, itemBack, itemTitle, line, binding_loading, recyclerView);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in something
        // like ":id/delete_all" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
