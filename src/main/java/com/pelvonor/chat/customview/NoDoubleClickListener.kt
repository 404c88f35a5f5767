/*
 * Throttles clicks, passing one on to onNoDoubleClick only after interval milliseconds since the
 * last click it passed on.
 */
package com.pelvonor.chat.customview

import android.view.View

import java.util.Calendar

/**
 * 点击间隔以外才会被调用
 */
abstract class NoDoubleClickListener (interval: Int): View.OnClickListener {
    private var lastClickTime: Long = 0
    private var delayTime: Int = interval

    override fun onClick(v: View) {
        val curClickTime: Long = Calendar.getInstance().timeInMillis
        // The test is strictly greater-than, so with interval 500 a click exactly 500 ms later is
        // dropped.
        if (curClickTime - lastClickTime > delayTime){
            lastClickTime = curClickTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
