/*
 * Shows an incoming-call banner as an overlay window attached to the current activity's window,
 * and turns taps and swipes on it into open, accept or refuse actions. setData stores the caller's
 * details and starts the connecting ring. showFloat then resets the retry counter and calls
 * forEachShow, which waits on the main thread until an activity has a window token before adding
 * the view. A tap or the receive button opens the call screen, while an upward swipe or the refuse
 * button refuses the call. Each of these paths ends in clearData, which removes the window, resets
 * the fields, cancels a pending show and stops the ring.
 */
package com.pelvonor.chat.modules.avchat.avchatfloat

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.modules.avchat.AVChatSoundPlayer
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ViewFloatCallingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 来电浮窗
 */
class FloatCallingView private constructor() : View.OnClickListener {
    private var avatar: String? = null
    private var nickname: String? = null
    private var sign: String? = null
    private var gender = 0
     lateinit var binding: ViewFloatCallingBinding

    var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    private var downX = 0f
    private var downY = 0f

    /**
     * Vertical offset the banner returns to when it closes; it is read from the fresh layout
     * params in init, so it is 0, and drag distance is added to it while moving.
     */
    private var restY = 0
    /**
     * Set only once an upward drag passes the touch-slop test; on release it decides whether the
     * gesture refuses the call.
     */
    private var isMove = false


    private var toUid = 0L
    private var hostUid = 0L
    private var createdFrom = AvChatViewController.AvType.EMPTY

    /**
     * Coroutine started by forEachShow, kept so clearData can cancel a show that is still waiting
     * for a token.
     */
    private var showCreatJob: Job? = null

    //重试次数
    private var count = 0

    /**
     * True only between a successful addView and closeFloat; it stops showFloat from adding the
     * view twice and closeFloat from removing a view that is not attached.
     */
    var isShow = false

    /**
     * The nested object is initialised on the first call to get(), so inflation and window setup
     * run once per process, at that point.
     */
    private object Holder {
        val instance = FloatCallingView()
    }

    companion object {
        fun get() = Holder.instance
    }

    init {
        binding = ViewFloatCallingBinding.inflate(
            LayoutInflater.from(MyApplication.applicationContext),
            null,
            false
        )
        mWindowManager =
            MyApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Full-width, content-high panel; the attached-dialog type needs a parent window token,
        // which forEachShow fills in, and not being focusable leaves key input with the activity.
        mLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
        //允许动画
        mLayoutParams?.windowAnimations = R.style.topDialogAnim
        restY = mLayoutParams?.y ?: 0

        binding.refuse.setOnClickListener(this)
        binding.receive.setOnClickListener(this)

        binding.root.setOnTouchListener { v, event ->
            val action = event.actionMasked
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isMove = false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isMove) {
                        AvChatViewController.get().refuseCalling("video", hostUid, "default")
                        AVChatSoundPlayer.instance().stop()
                        clearData()
                    } else {
                        // A release counts as a tap only if the raw position equals the press
                        // position exactly; a small drag that fails the swipe test does nothing.
                        if (downX == event.rawX && downY == event.rawY) {
                            AvChatViewController.get().startAudioChatActivity(
                                MyApplication.applicationContext,
                                hostUid,
                                toUid,
                                createdFrom
                            )
                            clearData()
                        }
                    }

                    isMove = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX - downX
                    val y = event.rawY - downY

                    // Example: restY 0, finger 40px up and 10px sideways, slop 24, so y is -40,
                    // the test passes, the window moves to -40 and isMove is set; a downward drag
                    // changes params.y but is not applied.
                    mLayoutParams?.y = restY + y.toInt()
                    val touchSlop: Int =
                        ViewConfiguration.get(MyApplication.applicationContext)
                            .scaledTouchSlop
                    if (Math.abs(y) > touchSlop && y < 0 && Math.abs(y) > Math.abs(x)) {
                        mWindowManager?.updateViewLayout(binding.root, mLayoutParams)
                        isMove = true
                    }
                }
            }
            false
        }

    }


    fun setData(
        avatar: String?,
        nickname: String?,
        sign: String?,
        gender: Int,
        hostUid: Long,
        toUid: Long,
        createdFrom: AvChatViewController.AvType
    ): FloatCallingView {
        this.avatar = avatar
        this.nickname = nickname
        this.gender = gender
        this.toUid = toUid
        this.hostUid = hostUid
        this.createdFrom = createdFrom
        this.sign = sign

        // Plays the connecting ring on the music stream as soon as caller data is set, before the
        // banner is shown.
        AVChatSoundPlayer.instance().setStreamType(AudioManager.STREAM_MUSIC)
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
        // Returns the shared instance, the same object as this, so the call can be chained into
        // showFloat.
        return get()
    }

    fun showFloat(activity: Activity?) {
        if (!isShow && activity != null) {
            // Each new show gets a full budget of token retries.
            count = 0
            forEachShow(activity)
        }
    }

    fun closeFloat() {
        try {
            if (isShow) {
                isShow = false
                mWindowManager?.removeViewImmediate(binding.root)
                // Restores the starting offset so the next show is not placed where a swipe left
                // it.
                mLayoutParams?.y = restY
            }
        } catch (ignore: Exception) {

        }
    }

    fun clearData() {
        closeFloat()
        avatar = null
        nickname = null
        toUid = 0
        hostUid = 0
        gender = 0
        createdFrom = AvChatViewController.AvType.EMPTY
        // Cancelling here keeps a delayed show from adding the banner after the call has been
        // handled.
        showCreatJob?.cancel()

        AVChatSoundPlayer.instance().stop()
    }

    private fun forEachShow(activity: Activity?) {
        if (activity == null) return
        showCreatJob = GlobalScope.launch(Dispatchers.Main) {
            // For a finishing activity it waits 100 ms and retries with the app's current top
            // activity; this path does not increase count.
            if (activity.isFinishing) {
                async(Dispatchers.IO) {
                    delay(100)
                }.await()
                forEachShow(MyApplication.getInstance().topActivityStance)
                return@launch
            }
            // The window token is null until the activity's window is attached, and the
            // attached-dialog type cannot be added without it.
            val token = activity.window?.decorView?.windowToken
            if (token != null) {
                mLayoutParams?.token = token
                binding.nickname.text = nickname
                binding.intro.text = sign
                binding.userGender.visibility = if (gender == 2) View.VISIBLE else View.GONE

                activity.let {
                    //加载头像
                    OtherUtils.glideLoadCircleImage(
                        avatar,
                        binding.avatar,
                        it
                    )
                }

                try {
                    mWindowManager!!.addView(binding.root, mLayoutParams)
                    isShow = true
                } catch (ignore: Throwable) {

                }
            } else {
                count++
                mLayoutParams?.token = null
                // Retries every 500 ms for up to 10 attempts, about 5 seconds, then stops without
                // showing anything, and isShow stays false.
                if (count < 10 && mLayoutParams != null) {
                    async(Dispatchers.IO) { delay(500) }.await()
                    forEachShow(activity)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.receive -> {
                // If the permission check fails, nothing happens: the banner stays and the ring
                // continues.
                if (AvChatViewController.get().checkPermissionsByReceive()) {
                    // Accepting marks the source as FLOAT and sets the status to ACCEPT before
                    // starting the call screen; a tap on the banner instead passes the stored
                    // createdFrom.
                    createdFrom = AvChatViewController.AvType.FLOAT
                    AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.ACCEPT
                    AvChatViewController.get().startAudioChatActivity(
                        MyApplication.applicationContext,
                        hostUid,
                        toUid,
                        createdFrom
                    )
                    clearData()
                }
            }
            R.id.refuse -> {
                // Unlike the swipe path, the refuse button also calls refuseEnd.
                AvChatViewController.get().refuseCalling("video", hostUid, "default")
                AvChatViewController.get().refuseEnd("refuse")
                clearData()
            }
        }
    }
}
