/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each event is fed to
 * one gesture detector; its inner listener finds the child view under the touch point and passes
 * that child's view holder and adapter position to the two abstract methods, which a subclass
 * implements.
 */
package com.tencent.qcloud.timchat.Interface;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetectorCompat;

    /**
     * The RecyclerView passed here is the one searched for the child under each gesture, so the
     * listener should be added to that same list.
     */
    public OnItemTouchListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new MyGestureListener());
    }

    //是否拦截事件
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
        // Returning false lets the list keep handling scrolls and child clicks, while the detector
        // only observes the events.
        return false;
    }

    //事件分发
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition);

    public abstract void onLongItemClick(RecyclerView.ViewHolder vh, int adapterPosition);

    //手势监听类
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps over empty space between or after items find no child and produce no callback.
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(childView);
                // The position can be RecyclerView.NO_POSITION while adapter changes are still
                // waiting for layout.
                onItemClick(vh, mRecyclerView.getChildAdapterPosition(childView));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(childView);
                onLongItemClick(vh, mRecyclerView.getChildAdapterPosition(childView));
            }
        }
    }
}
