/*
 * Turns a held view into a repeat-fire button that reports its state to an ActionListener as
 * integer codes. A press starts a 1500 ms timer on the inner handler and schedules a check 300 ms
 * later. If the finger is still down at that check, the view sends code 1 every 100 ms until
 * release, and the release sends code 2; a release before the check sends code 4 instead. When the
 * handler's timer message arrives, the view sends code 3. The boolean flags set by the touch
 * methods decide which path each posted runnable takes when it runs.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydatra.huanxin.databinding.ViewContinueSendBinding
import java.lang.ref.WeakReference

/**
 * 按钮类，支持长按连发
 */
class MonsterContinueButton : ConstraintLayout {
    private var binding: ViewContinueSendBinding? = null
    /**
     * Posted 300 ms after a press; it begins repeating only if the finger is still down by then.
     */
    private var actionDownRunnable: Runnable? = null
    private var continuousRunnable: Runnable? = null // 用于循环的runnable
    /**
     * Delivers the delayed message that ends the progress timer, holding this view only weakly.
     */
    private var handler: MyHandler? = null
    private var listener: ActionListener? = null

    /**
     * True from a press or rest() until the timer ends or repeating begins; a release or move-out
     * restarts the timer only while it is true.
     */
    private var startAni = false

    // is Action Down Runnable running
    private var isActionDownRunning = false
    /**
     * Set once repeating starts; a release reads it to choose between code 2 and code 4.
     */
    private var isContinuousRunning = false
    /**
     * Created on the first move check and reused afterwards, so no Rect is allocated per event.
     */
    private var mRect: Rect? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = ViewContinueSendBinding.inflate(LayoutInflater.from(context), this, true)
        handler = MyHandler(this)
        actionDownRunnable = Runnable { startContinuous() }
        continuousRunnable = Runnable { runContinuous() }
    }

    /**
     * Returns true for every non-null event so that the view keeps receiving MOVE and UP after a
     * DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDown()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                actionUp()
                // Example: held for 550 ms, the listener gets code 1 at 300, 400 and 500 ms, then
                // code 2 on release; released at 200 ms, it gets only code 4.
                if (isContinuousRunning) {
                    stopContinuous()
                } else {
                    // 未进入连发时松开
                    listener?.onAction(4)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isTouchOnView(event.x.toInt(), event.y.toInt())) {
                    // move to outside
                    actionOutSide()
                }
            }
        }
        return true
    }

    private fun isTouchOnView(x: Int, y: Int): Boolean {
        val rect = mRect ?: Rect().also { mRect = it }
        // getDrawingRect gives the bounds in the view's own coordinates, the same frame as the
        // event's x and y.
        this.getDrawingRect(rect)
        return rect.contains(x, y)
    }

    fun startProgressAnimation() {
        handler?.run {
            startAni = true
            // Removing any pending message first makes a new press restart the 1500 ms count
            // instead of queuing a second end message.
            if (hasMessages(MESSAGE_WHAT)) {
                removeMessages(MESSAGE_WHAT)
            }
            sendEmptyMessageDelayed(MESSAGE_WHAT, DURATION)
        }
    }

    private fun actionDown() {
        isActionDownRunning = true
        startProgressAnimation()
        // 延时0.3秒actionDownRunnable run
        postDelayed(actionDownRunnable, ACTION_DOWN_DELAY_MILLIS.toLong())
    }

    private fun actionUp() {
        isActionDownRunning = false
        removeCallbacks(actionDownRunnable)
        startProgressOnceAnimation()
    }

    private fun actionOutSide() {
        // Cancels both callbacks but leaves isContinuousRunning set, so a later release still goes
        // through stopContinuous and sends code 2.
        removeCallbacks(actionDownRunnable)
        removeCallbacks(continuousRunnable)
        startProgressOnceAnimation()
    }

    private fun startContinuous() {
        // 只有在按下期间才能执行此方法，此时用户手指还没松开
        if (isActionDownRunning) {
            isContinuousRunning = true
            // Clearing startAni keeps a later release or move-out from restarting the timer.
            stopProgressAnimation()
            runContinuous()
        }
    }

    /**
     * 停止连发
     */
    fun stopContinuous() {
        isContinuousRunning = false
        removeCallbacks(continuousRunnable)
        // 连发结束
        listener?.onAction(2)
    }

    /**
     * 连发 启动runnable
     */
    private fun runContinuous() {
        if (isContinuousRunning) {
            // 连发中
            listener?.onAction(1)
            // Reposts itself, so code 1 repeats every 100 ms until the callback is removed or the
            // flag is cleared.
            postDelayed(continuousRunnable, CONTINUOUS_RUNNABLE_DELAY_MILLIS.toLong())
        }
    }

    /**
     * 停止后再启动动画
     */
    private fun startProgressOnceAnimation() {
        // Restarts the 1500 ms count only while the timer is still armed.
        if (startAni) {
            handler?.run {
                if (hasMessages(MESSAGE_WHAT)) {
                    removeMessages(MESSAGE_WHAT)
                }
                sendEmptyMessageDelayed(MESSAGE_WHAT, DURATION)
            }
        }
    }

    /**
     * 停止动画的调用
     */
    private fun stopProgressAnimation() {
        startAni = false
    }

    /**
     * Cancels pending press and repeat callbacks and re-arms the 1500 ms timer; the touch flags
     * keep their values.
     */
    fun rest() {
        removeCallbacks(actionDownRunnable)
        removeCallbacks(continuousRunnable)
        startProgressAnimation()
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * 动画完成的调用
     */
    private fun onEnd() {
        stopProgressAnimation()
        // 动画结束
        listener?.onAction(3)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending timer message so that code 3 is not sent after the view leaves the
        // window.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Binds to the Looper of the thread that builds the view; the weak reference lets the view be
     * collected while a message is pending, and such a message is then ignored.
     */
    private class MyHandler(monsterContinueButton: MonsterContinueButton) : Handler() {
        private val mMonsterContinueButton: WeakReference<MonsterContinueButton> = WeakReference(monsterContinueButton)

        override fun handleMessage(msg: Message) {
            val monsterContinueButton = mMonsterContinueButton.get()
            if (monsterContinueButton == null) {
                return
            }
            when (msg.what) {
                MESSAGE_WHAT -> monsterContinueButton.onEnd()
                else -> {}
            }
        }
    }

    /**
     * Codes: 1 on each repeat, 2 when repeating ends on release, 3 when the timer ends, 4 on
     * release before repeating began.
     */
    interface ActionListener {
        fun onAction(action: Int)
    }

    companion object {
        /**
         * 动画的进度条总时间
         */
        private const val DURATION = 1500L

        /**
         * 按下后延迟时间
         */
        private const val ACTION_DOWN_DELAY_MILLIS = 300

        /**
         * 连发 Runnable 延迟时间
         */
        private const val CONTINUOUS_RUNNABLE_DELAY_MILLIS = 100

        /**
         * 结束动画的消息
         */
        private const val MESSAGE_WHAT = 1
    }
}
