/*
 * Shows a "user entered the room" banner with the entrant's avatar, nickname, wealth level and
 * message, and runs it through a fixed cycle. startEnterAnim fills the views and plays the show
 * animation. When that animation ends, a message is posted 2000 ms later to the handler, which
 * starts the hide animation. When the hide animation ends, rest() clears the state and the room's
 * user-in container view is asked for the next entry. rest() also runs on detach, so a detached
 * view keeps no pending hide and no running animation.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomUserInBinding

import java.lang.ref.WeakReference

class RoomUserInView : ConstraintLayout {

    /**
     * Inflated in initLayout; setData checks isInitialized before touching it.
     */
    private lateinit var binding: RoomUserInBinding
    private var mAnimationHide: Animation? = null
    private var mAnimationShow: Animation? = null
    private var handler: MyHandler? = null
    /**
     * Set true by startEnterAnim for a non-null entity and cleared only in rest(), so it stays
     * true through the show, the 2000 ms hold and the hide.
     */
    var isAnimation = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initLayout(context)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Created before inflation so the animation listeners and rest() always find a handler.
        handler = MyHandler(this)
        binding = RoomUserInBinding.inflate(LayoutInflater.from(context), this,true)
        val params = binding.roomBg.layoutParams as LayoutParams
        // Lifts the banner a third of the screen plus 30 dp from the bottom; e.g. a 1920 px screen
        // where dpToPx(30) gives 90 yields 640 + 90 = 730 px.
        params.bottomMargin =
            OtherUtils.getScreenHeight(context) / 3 + OtherUtils.dpToPx(30)
        binding.roomBg.layoutParams = params
    }

    /**
     * A null entity is ignored and leaves isAnimation unchanged.
     */
    fun startEnterAnim(entity: RoomInEntity?) {
        if (entity == null) {
            return
        }
        isAnimation = true
        setData(entity)
    }

    private fun setData(entity: RoomInEntity?) {
        if (entity == null) return
        if (this::binding.isInitialized){
            this.visibility = View.VISIBLE
            binding.descirble.text = entity.content
            OtherUtils.glideLoadCircleImage(entity.avatar, binding.avatar, context)
            binding.level.setBackgroundResource(ImageRes.getWealthLevel(entity.wealth_level))
            binding.level.text = entity.wealth_level.toString()
            binding.level.setStroke(ImageRes.getWealthLevelShadow(entity.wealth_level))
            binding.nickname.text = entity.senderName
            binding.nickname.setTextColor(context.resources.getColor(R.color.white))

            // Loaded once and reused, so the listener is attached a single time for every later
            // entry.
            if (mAnimationShow == null) {
                mAnimationShow = AnimationUtils.loadAnimation(context, R.anim.anim_user_in_show)
                mAnimationShow!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Holds the banner for 2000 ms after it has fully slid in, then MyHandler
                        // starts the exit animation.
                        handler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, 2000)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
            startAnimation(mAnimationShow)
        }
    }

    private fun startExitAnim() {
        if (mAnimationHide == null) {
            mAnimationHide = AnimationUtils.loadAnimation(context, R.anim.anim_user_in_hide)
            // Replaces whatever interpolator the animation resource defines.
            mAnimationHide!!.setInterpolator(DecelerateInterpolator())
            mAnimationHide!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Resets the flag and hides this view before the container is asked to show
                    // the next queued entry.
                    rest()
                    try {
                        // Picks the voice or live presenter's container by room type; any
                        // exception from this lookup chain is caught inside the listener.
                        if (RoomController.getInstance().isVoice) {
                            RoomController.getInstance()
                                .baseRoomHelper.voiceRoomPresenter.getWidgetsHelper().getRoomUserInContainerView()
                                .startNextRoomIn()
                        } else {
                            RoomController.getInstance()
                                .baseRoomHelper.liveRoomPresenter.getWidgetsHelper()
                                .getRoomUserInContainerView().startNextRoomIn()
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        startAnimation(mAnimationHide)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending hide message and stops any running animation so nothing fires on a
        // detached view.
        rest()
    }

    fun rest() {
        // A null token removes every pending message, both the delayed hide and any queued entity.
        handler?.removeCallbacksAndMessages(null)
        val running = animation
        if (running != null) {
            // Detached before the cancel: cancel() calls the exit listener, which calls rest() again.
            animation = null
            running.cancel()
        }
        isAnimation = false
        this.visibility = GONE
    }

    /**
     * Holds the view only weakly, so delayed messages do not keep a removed view alive.
     */
    private class MyHandler(roomUserInView: RoomUserInView) : Handler() {
        private val mRoomUserInView: WeakReference<RoomUserInView>
        override fun handleMessage(msg: Message) {
            // If the view has already been collected, the message is dropped.
            val mRoomUserInView: RoomUserInView = mRoomUserInView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> {
                    mRoomUserInView.startExitAnim()
                }
                MESSAGE_WHAT_PET_MAX_REQUEST -> {
                    // Messages whose obj is not a RoomInEntity are ignored.
                    if (msg.obj is RoomInEntity){
                        val data = msg.obj as RoomInEntity
                        mRoomUserInView.setData(data)
                    }
                }
            }
        }

        init {
            mRoomUserInView = WeakReference(roomUserInView)
        }
    }

    companion object {
        // 消息处理类型
        private const val MESSAGE_WHAT_START_HIDE = 1001
        private const val MESSAGE_WHAT_PET_MAX_REQUEST = 1002
    }
}
