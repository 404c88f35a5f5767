/*
 * A ScrollView holding one vertical LinearLayout of TextView rows, which setItems builds from the
 * caller's list padded with offset blank strings at each end. The padded list and the child rows
 * share indexes, while selection counts only the caller's items, so row selection + offset sits in
 * the middle when scrollY equals selection * itemHeight. Scrolling recolours the row nearest the
 * middle, and lifting the finger starts scrollerTask, which waits out the fling, snaps to a row
 * and reports it. setOffset must come before setItems, since the padding and the view height are
 * computed there.
 */
package com.pelvonor.chat.modules.me.task;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker of text items. offset blank rows pad each end, so offset * 2 + 1 rows
 * show and the middle one is the selection. Positions given to setSeletion and reported to the
 * listener are indexes into the list given to setItems.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Blank rows on each side of the middle; only setItems reads it, so changing it later leaves
     * the built rows as they are.
     */
    private int offset = 1;
    /**
     * Height of one row in px, 0 until setItems measures the first row; the snap and recolour code
     * return early while it is 0.
     */
    private int itemHeight = 0;
    /**
     * Index into the caller's list, not into the padded one.
     */
    private int selection = 0;
    private boolean needCallBackAuto = false;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY = 0;

    /** Runs after the finger lifts until the fling stops, then snaps to the nearest row. */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Re-posts every 50 ms while the scroll position still moves, so the snap waits until
            // the fling has stopped.
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Rounds to the nearest row: with itemHeight 40, scrollY 65 gives (65 + 20) / 40 = 2
            // and scrollY 55 gives 75 / 40 = 1.
            int index = (getScrollY() + itemHeight / 2) / itemHeight;
            // Caps at the last real item: 5 items with offset 1 make 7 padded rows, so the cap is
            // 7 - 2 - 1 = 4.
            selection = Math.min(index, Math.max(0, items.size() - offset * 2 - 1));
            smoothScrollTo(0, selection * itemHeight);
            onSelectedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        if (list != null) items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // measure(0, 0) is an unspecified measure, so the row reports its natural height before
        // layout; every row is built the same way and is taken to share that height.
        views.getChildAt(0).measure(0, 0);
        itemHeight = views.getChildAt(0).getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Sizes the view to exactly offset * 2 + 1 rows; with no layout params yet the height
            // is left alone.
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        // A selection past the new last item falls back to the first one.
        if (selection > items.size() - offset * 2 - 1) {
            selection = 0;
        }
        refreshItemView(selection * itemHeight);
        // Posted because the new rows are not laid out yet, so a direct scroll could fall short.
        post(() -> scrollTo(0, selection * itemHeight));
        if (needCallBackAuto) {
            onSelectedCallBack();
        }
    }

    public void setSeletion(int position) {
        selection = position;
        // The scroll is posted but the callback below runs at once, so the listener hears of the
        // new position before the wheel reaches it.
        post(() -> smoothScrollTo(0, selection * itemHeight));
        if (needCallBackAuto && !items.isEmpty()) {
            onSelectedCallBack();
        }
    }

    /** When true, setItems and setSeletion report their selection to the listener too. */
    public void setNeedCallBackAuto(boolean needCallBackAuto) {
        this.needCallBackAuto = needCallBackAuto;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void onSelectedCallBack() {
        // Turns the selection into a padded-list index; the bounds check keeps blank padding rows
        // from being reported.
        int index = selection + offset;
        if (onWheelViewListener != null && index >= offset && index < items.size() - offset) {
            onWheelViewListener.onSelected(selection, items.get(index));
        }
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // 10 dp of padding on every side, converted to px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same rounding as scrollerTask, shifted by offset to a child index: the row in the middle
        // of the view is highlighted and all the others greyed.
        int position = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#FF3758") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        // A third of the velocity, so a fling passes fewer rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // -1 is not a scroll position the view normally reaches, so the first run of
            // scrollerTask re-posts once before it snaps.
            lastScrollY = -1;
            // Drops any pending run so only one snap chain is active.
            removeCallbacks(scrollerTask);
            post(scrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending snap from running after the view leaves the window.
        removeCallbacks(scrollerTask);
        super.onDetachedFromWindow();
    }
}
