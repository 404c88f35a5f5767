/*
 * Shows a small draggable floating window over an activity, showing the room's avatar and a
 * looping asset animation. createFloating attaches the window to the activity's window token, adds
 * the inflated view and then calls initTouch. Dragging moves the window by the change in raw touch
 * position, kept inside the screen bounds. A quick tap without a drag sets isOpenWebGameLive on
 * the room state, posts an event through EventBusUtils and removes the window through close. Only
 * an AppCompatActivity context gets a window, and runCatching swallows errors during setup.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.RoomWebGameVideoFloatBinding
import java.math.BigDecimal

class RoomWebGameAudioFloating(private val context: Context) {

    /**
     * Inflated lazily, so createFloating, initTouch and close all use the same root view.
     */
    private val binding: RoomWebGameVideoFloatBinding by lazy {
        RoomWebGameVideoFloatBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Set once a drag step goes past the touch slop; this stops the tap action when the finger
     * lifts.
     */
    private var isMove = false
    /**
     * Last raw touch position, updated on every move so each offset is a step from the previous
     * event.
     */
    private var mPrevX: Float = 0F
    private var mPrevY: Float = 0F
    /**
     * Screen size in pixels, used as the bounds that keep the window on screen while dragging.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Time of ACTION_DOWN in milliseconds, used to measure how long a tap lasted.
     */
    private var mStartClickTime: BigDecimal? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null
    private var mWindowManager: WindowManager? = null

    fun createFloating() {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWidth = context.resources.displayMetrics.widthPixels
        mHeight = context.resources.displayMetrics.heightPixels

        runCatching {

            // An attached-dialog window needs the activity's window token; without an activity, no
            // window is created.
            if (context is AppCompatActivity) {
                val token = context.window.decorView.windowToken

                mLayoutParams = WindowManager.LayoutParams().apply {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                    format = PixelFormat.TRANSLUCENT
                    flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                            // FLAG_NOT_FOCUSABLE keeps key input going to the activity underneath.
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    width = WindowManager.LayoutParams.WRAP_CONTENT //窗口的宽和高
                    height = WindowManager.LayoutParams.WRAP_CONTENT

                    gravity = Gravity.START or Gravity.TOP  // 调整悬浮窗口至左上角
                }

                val outMetrics = DisplayMetrics()
                mWindowManager?.defaultDisplay?.getMetrics(outMetrics)
                val width = outMetrics.widthPixels
                val height = outMetrics.heightPixels

                // The window starts dpToPx(46) in from the right edge of the display and
                // dpToPx(100) down from the top.
                mLayoutParams?.x = width - OtherUtils.dpToPx(46)
                mLayoutParams?.y = OtherUtils.dpToPx(100)
                mLayoutParams?.token = token
                mWindowManager?.addView(binding.root, mLayoutParams)

                RoomController.getInstance().roomManager?.roomStateInfo?.let {
                    OtherUtils.glideLoadCircleImage(it.avatar, binding.avatar, context)
                }

                OtherUtils.setLoactionAssetWeb(
                    binding.avatarAni,
                    "living_white_ani.webp"
                )

                initTouch()
            }
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        binding.root.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {

                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    mPrevX = motionEvent.rawX
                    mPrevY = motionEvent.rawY
                    mStartClickTime = BigDecimal.valueOf(System.currentTimeMillis())
                }

                MotionEvent.ACTION_MOVE -> {
                    // Without a created window, the move is not handled.
                    if (mLayoutParams == null) return@setOnTouchListener false
                    with(motionEvent) {
                        val offsetX = rawX - mPrevX
                        val offsetY = rawY - mPrevY
                        mLayoutParams?.x = mLayoutParams!!.x + offsetX.toInt()
                        mLayoutParams?.y = mLayoutParams!!.y + offsetY.toInt()
                        mPrevX = rawX
                        mPrevY = rawY
                        // Keeps x between 0 and mWidth minus the view width. For example, with
                        // mWidth 1080 and a view 138 wide, x stays in 0..942.
                        if (mLayoutParams!!.x < 0) {
                            mLayoutParams?.x = 0
                        }
                        if (mLayoutParams!!.x > mWidth - binding.root.width) {
                            mLayoutParams?.x = mWidth - binding.root.width
                        }

                        if (mLayoutParams!!.y < 0) {
                            mLayoutParams?.y = 0
                        }
                        // The lower limit takes off twice the view height. For example, with
                        // mHeight 2000 and a view 150 tall, y is capped at 1700.
                        if (mLayoutParams!!.y > mHeight - binding.root.height * 2) {
                            mLayoutParams?.y = mHeight - binding.root.height * 2
                        }
                        // Errors from updating the layout, such as after close removed the view,
                        // are ignored.
                        runCatching {
                            mWindowManager?.updateViewLayout(binding.root, mLayoutParams)
                        }

                        // A single move step larger than the system touch slop marks a drag. The
                        // window still follows smaller steps, but those alone keep the gesture a
                        // tap.
                        if (Math.abs(offsetY) > ViewConfiguration.get(context).scaledTouchSlop || Math.abs(offsetX) > ViewConfiguration.get(context).scaledTouchSlop) {
                            isMove = true
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    val currentTime = BigDecimal.valueOf(System.currentTimeMillis())
                    val time = Math.abs(currentTime.subtract(mStartClickTime).toFloat());
                    // Only a release within 200 ms and without a drag counts as a tap.
                    // ACTION_CANCEL is handled the same as ACTION_UP.
                    if (!isMove && time < 200.0f) {
                        RoomController.getInstance().roomManager?.roomStateInfo?.isOpenWebGameLive = true
                        EventBusUtils.clickWebGameAudioFloating()
                        close()
                    }
                }

                else -> {}
            }
            return@setOnTouchListener false
        }
    }


    /**
     * Clears the animated image, then removes the view right away. Errors, such as the view not
     * being attached, are swallowed, so calling close more than once does not throw.
     */
    fun close() {
        runCatching {
            binding.avatarAni.setImageDrawable(null)
            mWindowManager?.removeViewImmediate(binding.root)
        }
    }
}
