/*
 * Binds the activity_video layout, whose RelativeLayout root holds one required SurfaceView under
 * the ID video. inflate creates the tree and passes it to bind, which throws when that view is
 * absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityVideoBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final SurfaceView video;

    private ActivityVideoBinding(RelativeLayout rootView, SurfaceView video) {
        this.rootView = rootView;
        this.video = video;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the view is added below, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoBinding bind(View rootView) {
        // With only one required child, the ID is used directly in the error instead of being
        // tracked in a variable.
        SurfaceView video = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.video);
        if (video == null) {
            // The message names R.id.video by its full resource name, the only view this binding
            // needs.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video)));
        }
        // The root must be a RelativeLayout or this cast throws ClassCastException.
        return new ActivityVideoBinding((RelativeLayout) rootView, video);
    }
}
