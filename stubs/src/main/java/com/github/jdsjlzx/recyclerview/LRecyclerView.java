// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerView: a RecyclerView with
// pull-to-refresh (drag down at the top past a threshold: the list follows the finger, and release
// calls OnRefreshListener.onRefresh) and load-more (scrolling to the end calls
// OnLoadMoreListener.onLoadMore); refreshComplete() ends either so the next can start.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int SCROLL_THRESHOLD = 20;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float pullBaseY;
    private float downY;
    private boolean draggedTowardEnd;
    private int scrollDistance;
    private boolean scrollingDown;
    private final float density;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public OnRefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** True when the list shows its first row at the top (it cannot scroll further up). */
    public boolean isOnTop() {
        return !canScrollVertically(-1);
    }

    /** Ends a refresh or a load-more. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) draggedTowardEnd = e.getRawY() < downY;
        if (pullRefreshEnabled && mRefreshListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pullBaseY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - pullBaseY;
                    if (!pulling && (!isOnTop() || dy <= 0)) {
                        pullBaseY = e.getRawY();
                    } else {
                        pulling = dy > 0;
                        setTranslationY(Math.max(0, Math.min(dy / 2, 120 * density)));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        boolean release = getTranslationY() >= 60 * density && e.getActionMasked() == MotionEvent.ACTION_UP;
                        animate().translationY(0).setDuration(200).start();
                        if (release) {
                            refreshing = true;
                            mRefreshListener.onRefresh();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) draggedTowardEnd = dy > 0;
        if (mLScrollListener == null) return;
        // dy > 0 moves toward the end of the list ("down"), dy < 0 back toward its top ("up").
        if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
            scrollDistance = 0;
        } else {
            scrollDistance += Math.abs(dy);
            if (scrollDistance > SCROLL_THRESHOLD) {
                scrollingDown = dy > 0;
                scrollDistance = 0;
                if (scrollingDown) mLScrollListener.onScrollDown();
                else mLScrollListener.onScrollUp();
            }
        }
        mLScrollListener.onScrolled(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) mLScrollListener.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && draggedTowardEnd && mLoadMoreListener != null && !refreshing && !loadingMore
                && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
