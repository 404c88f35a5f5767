/*
 * Shows a single draggable floating window with the call peer's avatar, nickname and an animated
 * online image, attached to an activity's window. showFloat starts forEachShow, which runs on the
 * main thread and retries until the activity has a window token. The window is then added through
 * WindowManager and isShow records whether the add succeeded. The touch listener moves the window
 * with the finger, and a tap reopens the call screen. closeFloat removes the window, and clearData
 * also cancels any pending show attempt.
 */
package com.pelvonor.chat.modules.avchat.avchatfloat

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.AvFloatLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The single instance is created the first time get() runs, so the binding and window setup happen
 * only once per process.
 */
class FloatAvChatView private constructor() {
    private object Holder {
        var instance = FloatAvChatView()
    }

    companion object {
        fun get() = Holder.instance
    }

    /**
     * Inflated once from the application context with no parent, and the same view is re-added on
     * every show.
     */
    private var binding: AvFloatLayoutBinding = AvFloatLayoutBinding
        .inflate(LayoutInflater.from(MyApplication.applicationContext), null, false)
    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    private var downX = 0f
    private var downY = 0f
    private var paramX = 0
    private var paramY = 0

    private var mWidth = 0
    private var mHeight = 0

    //判断此Window是否在显示
    private var isShow = false
    /**
     * Shared by all the retry calls that forEachShow makes on itself.
     */
    private var count = 0

    private var showCreatJob: Job? = null

    init {
        mWindowManager = (MyApplication.applicationContext
            .getSystemService(Context.WINDOW_SERVICE)
                as WindowManager)
        // An attached-dialog window needs a parent window token, which forEachShow copies from the
        // activity's decor view before the window is added.
        mLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            PixelFormat.TRANSLUCENT
        )
        mLayoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams!!.gravity = Gravity.START or Gravity.TOP

        mWidth = MyApplication.applicationContext.getResources().getDisplayMetrics().widthPixels
        mHeight = MyApplication.applicationContext.getResources().getDisplayMetrics().heightPixels
        // The starting position is measured from the screen's full width and height, toward the
        // bottom-right corner.
        mLayoutParams!!.x = mWidth - OtherUtils.dpToPx(148)
        mLayoutParams!!.y = mHeight - OtherUtils.dpToPx(100) - OtherUtils.getStatusBarHeight(
            MyApplication.applicationContext
        )

        // The listener returns false, so it never reports an event as consumed.
        binding.root.setOnTouchListener { view: View?, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    mLayoutParams?.let {
                        paramX = it.x
                        paramY = it.y
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // The finger's offset from the press point is added to the window's position
                    // at press time, so the window moves with the finger. Example: pressed at rawX
                    // 500 with x 600, moved to rawX 520, x becomes 620.
                    val newX = event.rawX - downX
                    val newY = event.rawY - downY
                    mLayoutParams?.apply {
                        x = (paramX + newX).toInt()
                        y = (paramY + newY).toInt()
                        if (x < 0) {
                            x = 0
                        }
                        // Keeps the window fully on screen horizontally. Vertically it stays at
                        // least twice its own height above the bottom: if the screen height is
                        // 2000 and the view height is 200, y can be at most 1600.
                        if (x > mWidth - binding.root.width) {
                            x = mWidth - binding.root.width
                        }
                        if (y < 0) {
                            y = 0
                        }
                        if (y > mHeight - binding.root.height * 2) {
                            y = mHeight - binding.root.height * 2
                        }
                        mWindowManager?.updateViewLayout(binding.root, this)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // a tap without movement reopens the call screen
                    if (downX == event.rawX && downY == event.rawY) {
                        val avChatViewController = AvChatViewController.get()
                        avChatViewController.startAudioChatActivityFromFloat(MyApplication.applicationContext)
                        closeFloat()
                        FloatAvChatManager.get().close()
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    //实现Window的显示
    fun showFloat(mActivity: Activity?) {
        if (!isShow && mActivity != null) {
            forEachShow(mActivity)
        }
    }

    fun forEachShow(mActivity: Activity?) {
        if (mActivity == null)
            return
        // Runs on the main thread because adding the window and changing views happen here. If the
        // activity is finishing, it waits 100 ms and retries with the app's current top activity.
        showCreatJob = GlobalScope.launch(Dispatchers.Main) {
            if (mActivity.isFinishing) {
                async(Dispatchers.IO) {
                    delay(100)
                }.await()
                forEachShow(MyApplication.getInstance().getTopActivityStance())
                return@launch
            }
            // The token is non-null only once the activity's decor view is attached to a window.
            mActivity.window?.decorView?.windowToken?.run {
                mLayoutParams?.token = this
                OtherUtils.setLoactionAssetWeb(binding.ivFloatOnline, "online.gif")
                OtherUtils.glideLoadCircleImage(
                    AvChatViewController.get().avatar,
                    binding.avatar,
                    mActivity
                )
                binding.nickname.text = AvChatViewController.get().nickname
                // An addView failure is swallowed, and isShow only records a successful add.
                isShow = runCatching {
                    mWindowManager!!.addView(binding.root, mLayoutParams)
                }.isSuccess
                count = 0
                return@launch
            }
            // no window token yet: retry a limited number of times
            count++
            mLayoutParams?.token = null
            // The counter is reset once a show attempt succeeds or gives up, so each attempt
            // gets at most 10 retries, 500 ms apart.
            if (count < 10 && mLayoutParams != null) {
                // The wait runs on the IO dispatcher and the coroutine resumes on the main thread
                // before the retry.
                async(Dispatchers.IO) {
                    delay(500)
                }.await()
                forEachShow(mActivity)
            } else {
                count = 0
            }
        }
    }

    //浮窗消失的方法
    fun closeFloat() {
        try {
            // isShow is cleared before the removal, so it stays false even if removeViewImmediate
            // throws. Any exception here is ignored.
            if (isShow) {
                isShow = false
                mWindowManager?.removeViewImmediate(binding.root)
            }
        } catch (e: Exception) {
        }
    }

    fun clearData() {
        closeFloat()
        // Cancelling stops a retry that is still waiting from adding the window after this call.
        showCreatJob?.cancel()
        binding.ivFloatOnline.setImageDrawable(null)
    }
}
