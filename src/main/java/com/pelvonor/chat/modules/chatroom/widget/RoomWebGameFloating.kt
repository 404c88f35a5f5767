/*
 * Shows a small floating view over the current activity as an attached-dialog window, lets the
 * user drag it up and down, and turns a short tap into closing it plus a web-game click event.
 * createFloating must run first: it gets the window manager and screen size, builds the layout
 * params, adds the view and only then installs the touch handler. initTouch and close then work on
 * the same mLayoutParams, mWindowManager and lazily inflated binding.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.RoomWebGameFloatBinding
import java.math.BigDecimal
import kotlin.math.abs

class RoomWebGameFloating(private val context: Context) {

    /**
     * Inflated with no parent; this same root is added in createFloating and removed in close.
     */
    private val binding by lazy {
        RoomWebGameFloatBinding.inflate(LayoutInflater.from(context), null, false)
    }
    private var mWindowManager: WindowManager? = null
    /** 用于获取手机可视区域 宽 高  */
    private var mWidth = 0
    /**
     * Used only by the drag clamp, from the resources' display metrics; the starting position uses
     * the default display's metrics instead.
     */
    private var mHeight = 0
    /** 上次滑动的y值  */
    private var mPrevY = 0f
    /**
     * Set when a single move step passes the touch slop, so the later ACTION_UP is not taken as a
     * tap.
     */
    private var isMove = false
    private var mStartClickTime: BigDecimal? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    fun createFloating() {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWidth = context.resources.displayMetrics.widthPixels
        mHeight = context.resources.displayMetrics.heightPixels
        // Any exception while building or adding the window is swallowed, so the view is simply
        // not shown.
        runCatching {
            // Only an AppCompatActivity context shows anything; for any other context nothing is
            // added.
            when (context) {
                is AppCompatActivity -> {
                    // The attached-dialog window type needs the activity's window token, so the
                    // float lives and dies with that activity window.
                    val windowToken: IBinder = context.window.decorView.windowToken
                    //设置LayoutParams(全局变量）相关参数
                    mLayoutParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                    ).apply {
                        // With START|TOP gravity, x and y are pixel offsets from the top-left
                        // corner.
                        this.gravity = Gravity.START or Gravity.TOP
                    }
                    val metrics = DisplayMetrics()
                    mWindowManager?.defaultDisplay?.getMetrics(metrics)
                    val width = metrics.widthPixels
                    val height = metrics.heightPixels
                    // If dpToPx(30) returns 90 on a 1080px-wide display, x is 990, so the view
                    // starts near the right edge.
                    mLayoutParams?.x = (width - OtherUtils.dpToPx(30))
                    mLayoutParams?.y = (height - OtherUtils.dpToPx(300) - OtherUtils.getStatusBarHeight(context))
                    mLayoutParams?.token = windowToken
                    // The view must be attached before initTouch, since drags update this same
                    // layout params object.
                    mWindowManager?.addView(binding.root, mLayoutParams)
                    initTouch()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        binding.root.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    // Raw screen coordinates are used because the view itself moves; view-relative
                    // coordinates would shift under the finger.
                    mPrevY = event.rawY
                    mStartClickTime = BigDecimal.valueOf(System.currentTimeMillis())
                }
                MotionEvent.ACTION_MOVE -> {
                    mLayoutParams?.apply {
                        // dy is taken from the previous move event, not from the down point, so
                        // only the vertical position ever changes.
                        val dy: Float = event.rawY - mPrevY
                        y += dy.toInt()
                        mPrevY = event.rawY
                        if (y < 0) {
                            y = 0
                        }
                        // Upper bound is the screen height minus twice the view height; for 2340px
                        // height and a 150px view, y stays at most 2040.
                        if (y > mHeight - binding.root.height * 2) {
                            y = mHeight - binding.root.height * 2
                        }
                        // A failed layout update, for example after close removed the view, is
                        // ignored.
                        runCatching { mWindowManager?.updateViewLayout(binding.root, this) }
                        // Only a step in a single event, up or down, larger than the touch slop
                        // marks a drag. That event is then left unconsumed.
                        if (abs(dy) > ViewConfiguration.get(context).scaledTouchSlop) {
                            isMove = true
                            return@setOnTouchListener false
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val endClickTime = BigDecimal.valueOf(System.currentTimeMillis())
                    /*判断是否为点击事件*/
                    if (!isMove && abs(endClickTime.subtract(mStartClickTime).toFloat()) < 200) {
                        // The float is removed before the click event is posted.
                        close()
                        EventBusUtils.clickWebGameFloating()
                    }
                }
            }
            false
        }
    }

    fun close() {
        // Removal happens synchronously; any exception, such as the view not being attached, is
        // ignored, so close can be called more than once.
        runCatching { mWindowManager?.removeViewImmediate(binding.root) }
    }
}
