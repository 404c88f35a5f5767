/*
 * Lets subclasses receive onNoDoubleClick only when more than the given interval in milliseconds
 * has passed since the last accepted click.
 */
package com.faceunity.nama.impl

import android.view.View

import java.util.Calendar

/**
 * 防止重复点击，两次点击的间隔需大于 interval 毫秒
 *
 * @param interval Int
 */
abstract class NoDoubleClickListener(interval: Int) : View.OnClickListener {

    private var lastClickTime: Long = 0

    private var delayTime: Int = interval

    override fun onClick(v: View) {
        val currentTime: Long = Calendar.getInstance().timeInMillis
        // The first click always passes because lastClickTime starts at 0; with interval 500, a
        // click exactly 500 ms later is dropped.
        if (currentTime - lastClickTime > delayTime) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
