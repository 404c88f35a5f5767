/*
 * Shows a second award banner that follows the same show, delay, fade and GONE cycle, driven by a
 * weak-reference handler. Here the slide-in comes from anim_common_award_left_show, and the hide
 * delay is the gift's all_time. The gift image is loaded with glideLoadImage into pic2, and no
 * avatar or level is bound. The clean-screen background is re-applied on each showAwardInfo, and
 * the cleanStatus observer is re-registered then as well, after removing the previous
 * registration. A null gift is ignored.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomOtherAwardViewBinding
import java.lang.ref.WeakReference

class RoomCommonOtherAwardView : ConstraintLayout {

    private var translateAnimation: Animation? = null
    private var alphaAnimation: AlphaAnimation? = null
    private var currentGift: GiftModel? = null
    /**
     * One observer instance is kept so that removeObserver can find and drop the exact object
     * registered by an earlier show. A fresh lambda on each show would pile up observers.
     */
    private val cleanStatusObserver = Observer<Any?> { setRoomCleanStatus() }
    /**
     * Initialised as a property, before the constructor body runs. It is bound to the constructing
     * thread's looper and refers back to this view only weakly.
     */
    internal var handler = MyHandler(this)
    private lateinit var binding: RoomOtherAwardViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    /**
     * The one-argument form delegates to the two-argument one, so initLayout runs exactly once on
     * every constructor path.
     */
    constructor(context: Context) : this(context, null)

    private fun initLayout(context: Context) {
        binding = RoomOtherAwardViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    fun showAwardInfo(giftModel: GiftModel?) {
        if (giftModel == null) return
        // Cancelling first stops a hide queued for the previous gift from cutting this one short.
        clear()

        binding.prefixText.text = giftModel.prefix_text
        binding.nickname.text = giftModel.from_nickname
        binding.actionText.text = giftModel.action_text
        binding.prizeText.text = giftModel.prize_text
        val pic = giftModel.pic
        OtherUtils.glideLoadImage(pic, binding.pic2, context, false)
        this.show(giftModel)
        // These run after show, so the background and observer are refreshed for every gift, not
        // only at construction.
        setRoomCleanStatus()
        updateRoomCleanStatus()
    }

    private fun show(giftModel: GiftModel) {
        visibility = View.VISIBLE
        // The gift is stored before the animation starts, so the end callback reads this gift's
        // all_time even when the shared listener was created for an earlier one.
        currentGift = giftModel
        if (translateAnimation == null) {
            translateAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_common_award_left_show)
            translateAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    val gift = currentGift
                    if (gift != null) {
                        // Worked example: with all_time 5000, the fade starts 5 s after the
                        // slide-in ends and the view turns GONE about 300 ms later.
                        handler.sendEmptyMessageDelayed(MSG_HIDE, gift.all_time)
                    }
                }
            })
        }
        this.startAnimation(translateAnimation)
    }

    private fun hide() {
        // The fade is built once and reused. Its end listener sets the view to GONE through reset,
        // which also stops the view from reappearing at full opacity after the fade.
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation!!.setDuration(300)
            if (alphaAnimation != null) {
                alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        reset()
                    }
                })
            }
        }
        this.startAnimation(alphaAnimation)
    }


    fun reset() {
        clear()
        visibility = View.GONE
    }


    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val liveRoomFragment = baseRoomHelper.liveRoomFragment
            if (liveRoomFragment != null) {
                val roomViewModel = liveRoomFragment.roomViewModel
                if (roomViewModel != null) {
                    val cleanStatus = roomViewModel.cleanStatus
                    if (cleanStatus != null) {
                        // Removing first lets the observer be attached to a different fragment.
                        // LiveData rejects the same observer under a second lifecycle owner, and
                        // observe also delivers the current value at once when the owner is
                        // active.
                        cleanStatus.removeObserver(cleanStatusObserver)
                        cleanStatus.observe(liveRoomFragment, cleanStatusObserver)
                    }
                }
            }
        }
    }

    //设置房间清屏状态
    private fun setRoomCleanStatus() {
        // Outside a live room the background keeps its layout default.
        if (!RoomController.getInstance().isLive) return
        val cleanStutus = PreferenceManager.getInstance().roomCleanStutus
        if (cleanStutus) binding.awardBg.setImageResource(R.drawable.room_award_clean_bg) else binding.awardBg.setImageResource(
            R.drawable.room_other_award_bg
        )
    }

    private fun clear() {
        // Stopping the slide-in fires its end callback, which posts MSG_HIDE, so messages are
        // removed after it.
        OtherUtils.stopViewAnimation(this)
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * If the view has been collected, the message is ignored.
     */
    internal class MyHandler(layout: RoomCommonOtherAwardView) : Handler() {
        private val layoutRef: WeakReference<RoomCommonOtherAwardView?> = WeakReference(layout)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val layout = layoutRef.get() ?: return
            when (msg.what) {
                MSG_HIDE -> layout.hide()
            }
        }
    }

    companion object {
        private const val MSG_HIDE = 1
    }
}
