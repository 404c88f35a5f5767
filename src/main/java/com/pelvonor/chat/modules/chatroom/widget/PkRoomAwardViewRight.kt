/*
 * A room banner that shows one award at a time. showAwardInfo fills the texts and image, then
 * slides the view in. When the slide ends, a delayed MSG_HIDE starts a 300 ms fade, and the end of
 * the fade hides the view again. clear cancels the running animation and any pending message, both
 * before each new banner and on detach. The background image follows the stored room-clean
 * preference and is redrawn whenever the live room's cleanStatus emits.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomPkAwardViewRightBinding
import java.lang.ref.WeakReference

class PkRoomAwardViewRight : ConstraintLayout {
    companion object {
        /**
         * The only message MyHandler acts on; it is posted by the slide-in end callback and
         * dropped by clear.
         */
        private const val MSG_HIDE = 1
    }

    /**
     * Built on the first hide and reused afterwards, so its listener is attached only once.
     */
    private var alphaAnimation: AlphaAnimation? = null
    /**
     * Loaded on the first show and reused; its listener is created once, so it must read the delay
     * from currentGift rather than from the gift passed to that first call.
     */
    private var translateAnimation: Animation? = null
    /**
     * Holds the latest gift so the shared slide-in listener uses the current banner's all_time.
     */
    private var currentGift: GiftModel? = null
    /**
     * The handler runs on the looper of the thread that builds the view and keeps only a weak
     * reference back to it.
     */
    private var handler: MyHandler? = MyHandler(this)
    private lateinit var binding: RoomPkAwardViewRightBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomPkAwardViewRightBinding.inflate(LayoutInflater.from(context), this, true)
        // Applies the stored status now; later changes arrive only through the observer registered
        // next.
        setRoomCleanStatus()
        // If no live room fragment exists yet, no observer is registered and the background keeps
        // its value from inflation.
        updateRoomCleanStatus()
    }

    fun showAwardInfo(giftModel: GiftModel?) {
        // A null gift leaves any banner that is already showing untouched.
        if (giftModel == null) return
        // Clearing first stops a hide that was queued for the previous banner from cutting this
        // one short.
        clear()
        binding.prefixText.text = giftModel.prefix_text
        binding.nickname.text = giftModel.from_nickname
        binding.actionText.text = giftModel.action_text
        binding.prizeText.text = giftModel.prize_text
        val imageUrl = giftModel.pic
        OtherUtils.glideLoadImage(imageUrl, binding.pic2, context, false)
        show(giftModel)
    }

    private fun show(giftModel: GiftModel) {
        visibility = VISIBLE
        currentGift = giftModel
        if (translateAnimation == null) {
            translateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_common_award_right_show)
            translateAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(paramAnonymousAnimation: Animation) {}

                override fun onAnimationEnd(paramAnonymousAnimation: Animation) {
                    currentGift?.let { gift ->
                        if (handler != null) {
                            // The delay is in milliseconds; with all_time 3000 the fade starts 3 s
                            // after the slide ends and the view is gone about 300 ms later.
                            handler!!.sendEmptyMessageDelayed(MSG_HIDE, gift.all_time.toLong())
                        }
                    }
                }

                override fun onAnimationRepeat(paramAnonymousAnimation: Animation) {}
            })
        }
        startAnimation(translateAnimation)
    }

    private fun updateRoomCleanStatus() {
        val liveRoomFragment = RoomController.getInstance().baseRoomHelper?.liveRoomFragment ?: return
        // The observer ignores the emitted value and rereads the preference, so the preference
        // must be written before cleanStatus is set. It is bound to the fragment's lifecycle.
        liveRoomFragment.roomViewModel?.cleanStatus?.observe(liveRoomFragment) { setRoomCleanStatus() }
    }

    private fun setRoomCleanStatus() {
        val status = PreferenceManager.getInstance().roomCleanStutus
        // true selects the clean background and false selects the other award background.
        if (status) binding.awardBg.setImageResource(R.drawable.room_award_clean_right_bg)
        else binding.awardBg.setImageResource(R.drawable.room_other_award_right_bg)
    }

    private fun hide() {
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 300
            }
            alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // Without fillAfter the view snaps back to full alpha when the fade ends, so
                    // reset hides it.
                    reset()
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })
        }
        startAnimation(alphaAnimation)
    }

    fun reset() {
        clear()
        visibility = GONE
    }

    private fun clear() {
        // Stopping the slide-in fires its end callback, which posts MSG_HIDE, so messages are
        // removed after it.
        OtherUtils.stopViewAnimation(this)
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending MSG_HIDE so that hide is not started on a detached view.
        reset()
    }

    private class MyHandler(layout: PkRoomAwardViewRight) : Handler() {
        private var layoutRef: WeakReference<PkRoomAwardViewRight> = WeakReference(layout)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the view has already been collected, the message is dropped.
            val layout = layoutRef.get() ?: return
            if (msg.what == MSG_HIDE) layout.hide()
        }

    }

}
