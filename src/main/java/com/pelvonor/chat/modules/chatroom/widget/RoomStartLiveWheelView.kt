/*
 * Shows a ScrollView holding one vertical LinearLayout of TextView rows. setItems pads the list,
 * measures the first row to get itemHeight, and sizes the viewport to five rows. Each scroll step
 * recolours the row nearest the middle. When the finger lifts, scrollerTask polls scrollY every 50
 * ms until the motion stops, then snaps to the nearest row and reports the pick. setSeletion
 * scrolls from code and reports only when needCallBackAuto is set. Snapping and recolouring do
 * nothing until setItems has set itemHeight.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A vertical wheel of text items that snaps to one item in its middle row. Two blank rows pad each
 * end, so the listener's selectedIndex is the item's index plus 2; setSeletion takes the plain
 * index.
 */
class RoomStartLiveWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    interface OnWheelViewListener {
        fun onSelected(selectedIndex: Int, item: String)
    }

    /**
     * Number of blank rows at each end. It is also the shift between a plain item index and its
     * index in items.
     */
    private val offset = 2
    /**
     * Five rows fit in the viewport: the middle row, with offset rows above it and offset rows
     * below it.
     */
    private val displayItemCount = offset * 2 + 1
    private val views = LinearLayout(context)
    private val items = ArrayList<String>()
    private var itemHeight = 0
    /**
     * Index into the padded items list. The start value, offset, is the first real item.
     */
    private var selectedIndex = offset
    private var needCallBackAuto = false
    private var onWheelViewListener: OnWheelViewListener? = null
    /**
     * The scrollY seen on the last poll. A lift sets it to -1, so the first poll always counts as
     * a change and waits another 50 ms.
     */
    private var lastScrollY = 0

    /** Runs while the wheel is still moving after the finger lifts; snaps once it stops. */
    private val scrollerTask = object : Runnable {
        override fun run() {
            // If scrollY moved since the last poll, the fling is still running, so check again
            // later.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY
                postDelayed(this, 50)
                return
            }
            if (itemHeight == 0) return
            // Rounds to the nearest row. For example, scrollY 130 with itemHeight 60 gives
            // (130+30)/60 = 2, so the wheel snaps to 120. The top row is then row 2 and the middle
            // row is row 4, which is real item 2.
            val index = (scrollY + itemHeight / 2) / itemHeight
            smoothScrollTo(0, index * itemHeight)
            selectedIndex = index + offset
            onSelectedCallBack()
        }
    }

    init {
        isVerticalScrollBarEnabled = false
        views.orientation = LinearLayout.VERTICAL
        addView(views)
    }

    fun setItems(list: List<String>) {
        items.clear()
        // Blank rows let the first and last real items reach the middle row.
        repeat(offset) { items.add("") }
        items.addAll(list)
        repeat(offset) { items.add("") }
        views.removeAllViews()
        for (item in items) views.addView(createView(item))
        val first = views.getChildAt(0)
        // measure(0, 0) measures with no size limit, so measuredHeight is the row's natural height
        // including its padding. Every row is taken to have this height.
        first.measure(0, 0)
        itemHeight = first.measuredHeight
        // Forces the viewport height only if the view already has layout params.
        layoutParams?.let {
            it.height = itemHeight * displayItemCount
            layoutParams = it
        }
        // The content height is every row, blank ones included, so the wheel can scroll to the
        // last item.
        views.layoutParams = views.layoutParams.also { it.height = itemHeight * items.size }
        // Colours the rows for scroll position 0, which highlights the first real item.
        refreshItemView(0)
        // Posted so the scroll happens after layout. It keeps the earlier selection's position in
        // the new list.
        post { scrollTo(0, (selectedIndex - offset) * itemHeight) }
    }

    /** Selects the item at position (plain index). */
    fun setSeletion(position: Int) {
        selectedIndex = position + offset
        post {
            // The target is position times itemHeight. Example: position 3 with rows of 60 gives
            // 180, and row 3+offset sits in the middle.
            smoothScrollTo(0, position * itemHeight)
            if (needCallBackAuto) onSelectedCallBack()
        }
    }

    /** When true, a selection made by setSeletion is reported to the listener too. */
    fun setNeedCallBackAuto(needCallBackAuto: Boolean) {
        this.needCallBackAuto = needCallBackAuto
    }

    fun setOnWheelViewListener(onWheelViewListener: OnWheelViewListener?) {
        this.onWheelViewListener = onWheelViewListener
    }

    private fun onSelectedCallBack() {
        // The index is into the padded list, so items[selectedIndex] is the real item. An index
        // outside the list reports nothing.
        if (selectedIndex in items.indices) {
            onWheelViewListener?.onSelected(selectedIndex, items[selectedIndex])
        }
    }

    private fun createView(item: String): TextView {
        val tv = TextView(context)
        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tv.setSingleLine(true)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        tv.text = item
        tv.gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        tv.setPadding(padding, padding, padding, padding)
        return tv
    }

    private fun refreshItemView(y: Int) {
        if (itemHeight == 0) return
        // Same rounding as scrollerTask, plus offset, which gives the index of the middle row.
        val position = (y + itemHeight / 2) / itemHeight + offset
        for (i in 0 until views.childCount) {
            val itemView = views.getChildAt(i) as? TextView ?: continue
            itemView.setTextColor(if (i == position) Color.parseColor("#FF3758") else Color.parseColor("#BBBBBB"))
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs for touch, fling and smoothScrollTo alike, so the highlight follows every move.
        refreshItemView(t)
    }

    override fun fling(velocityY: Int) {
        // A third of the fling speed makes the wheel travel fewer rows per swipe.
        super.fling(velocityY / 3)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            lastScrollY = -1
            // Drops any pending poll so only one polling loop runs at a time.
            removeCallbacks(scrollerTask)
            post(scrollerTask)
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Stops polling once the view leaves the window.
        removeCallbacks(scrollerTask)
        super.onDetachedFromWindow()
    }
}
