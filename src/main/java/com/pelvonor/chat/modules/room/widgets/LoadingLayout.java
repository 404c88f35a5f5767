/*
 * Inflates the loading layout into a given container and exposes its row, image, text and the
 * image's frame animation as public fields for callers to drive.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.huanxin.R;

public class LoadingLayout {

    public AnimationDrawable animationDrawable_loading;
    public ImageView imageView_loading;
    public LinearLayout linearLayout_loading;
    public TextView textView_loading;

    private View mRootView;

    public LoadingLayout(Context context, View container) {
        // With a non-null root, inflate attaches the layout and returns that root, so mRootView is
        // the container itself and setVisibility shows or hides the whole container.
        mRootView = LayoutInflater.from(context).inflate(R.layout.loading_layout, (ViewGroup) container);
        initViews();
    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    private View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    private void initViews() {
        linearLayout_loading = (LinearLayout) findViewById(R.id.linearlayout_loading);
        imageView_loading = (ImageView) findViewById(R.id.imageView_loading);
        textView_loading = (TextView) findViewById(R.id.textView_loading);

        // Requires the image's drawable to be an AnimationDrawable; the animation is only fetched
        // here, not started.
        animationDrawable_loading = (AnimationDrawable) imageView_loading.getDrawable();
    }
}
