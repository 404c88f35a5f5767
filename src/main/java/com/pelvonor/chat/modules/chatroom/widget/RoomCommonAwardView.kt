/*
 * Shows a one-line award banner for a gift event in a room. showAwardInfo cancels any running
 * animation and pending hide message, binds the sender's avatar, wealth level, texts and gift
 * image, then slides the view in. When the slide-in ends, MSG_HIDE is posted with a delay of the
 * gift's room_time. That message fades the view out over 300 ms, and reset then sets it to GONE.
 * The banner background follows the room clean-screen preference, which is applied at construction
 * and again on each change of the live room fragment's cleanStatus.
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
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomCommonAwardViewBinding
import java.lang.ref.WeakReference

class RoomCommonAwardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The gift currently on screen, set only by showAwardInfo. The avatar click reads its
     * from_uid, and the slide-in end callback reads its room_time; reset leaves it set.
     */
    private var mGiftModel: GiftModel? = null

    private var translateAnimation: Animation? = null
    private var alphaAnimation: AlphaAnimation? = null
    private lateinit var binding: RoomCommonAwardViewBinding

    /**
     * Created in initLayout with the no-argument Handler constructor, so it is bound to the looper
     * of the thread that builds the view. It holds the view only weakly, so a queued MSG_HIDE does
     * not keep the view alive.
     */
    internal var mMyHandler: MyHandler? = null

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        mMyHandler = MyHandler(this)
        binding = RoomCommonAwardViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Opens the sender's user info popup. The safe-call chain does nothing when the room
        // helper, presenter or widgets helper is absent, and any exception is printed instead of
        // propagating out of the click.
        binding.itemAvatar.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                try {
                    if (null != mGiftModel) {
                        val userId = mGiftModel!!.from_uid
                        RoomController.getInstance().baseRoomHelper?.baseRoomPresenter?.widgetsHelper?.showUserInfoPopWindow(
                            userId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Applies the current preference once and then registers the observer that re-applies it.
        // This registration happens only here, so there is one observer per view.
        setRoomCleanStatus()
        updateRoomCleanStatus()
    }

    /**
     * 礼物展示
     */
    fun showAwardInfo(giftModel: GiftModel) {
        // Clearing first means a MSG_HIDE still queued from the previous gift cannot fade out this
        // one early.
        clear()
        this.mGiftModel = giftModel
        OtherUtils.glideLoadCircleImage(giftModel.from_avatar, binding.itemAvatar, context)

        val userWealthLevel =giftModel.user_wealth_level

        binding.itemPrefixText.text = giftModel.prefix_text + "  "
        // The badge background, text and stroke all come from the same level. For example, level 5
        // shows "5" on the getWealthLevel(5) background with the getWealthLevelShadow(5) stroke.
        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(userWealthLevel))
        binding.itemLevel.text = userWealthLevel.toString()
        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(userWealthLevel))
        binding.itemNickname.text = giftModel.from_nickname
        binding.itemActionText.text = giftModel.action_text
        binding.itemPrizeText.text = giftModel.prize_text
        binding.itemGiftImage.setImageURI(OtherUtils.getFileDomainUrl(giftModel.pic))
        this.show(giftModel)
    }

    /**
     * 展示动画
     */
    private fun show(giftModel: GiftModel) {
        visibility = View.VISIBLE
        // The listener is set up on the first show only; later shows restart the same animation
        // object, and the delay is read from the gift being shown.
        if (translateAnimation == null) {
            translateAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_common_award_show)
            translateAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    val currentGift = mGiftModel
                    // Worked example: with room_time 3000, the fade starts 3 s after the slide-in
                    // ends and the view is gone about 300 ms later. If no gift is set, no hide is
                    // queued and the banner stays visible.
                    if (currentGift != null) mMyHandler?.sendEmptyMessageDelayed(
                        RoomCommonAwardView.MSG_HIDE,
                        currentGift.room_time.toLong()
                    )
                }
            })
        }
        this.startAnimation(translateAnimation)
    }

    private fun hide() {
        // The fade is built once and reused. Its end listener must call reset: without fillAfter,
        // the view would snap back to full opacity after fading.
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation!!.setDuration(300L)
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

    /**
     * 更新
     */
    private fun updateRoomCleanStatus() {
        // If any link in this chain is null, no observer is registered and the background keeps
        // whatever setRoomCleanStatus set at construction.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val liveRoomFragment = baseRoomHelper.liveRoomFragment
            if (liveRoomFragment != null) {
                val roomViewModel = liveRoomFragment.roomViewModel
                if (roomViewModel != null) {
                    val cleanStatus = roomViewModel.cleanStatus
                    if (cleanStatus != null) {
                        // The observer is tied to the fragment's lifecycle, so LiveData drops it
                        // when that fragment is destroyed.
                        cleanStatus.observe(liveRoomFragment, {
                            setRoomCleanStatus()
                        })
                    }
                }
            }
        }
    }

    //设置房间清屏状态
    private fun setRoomCleanStatus() {
        // Outside a live room this returns without touching the background, leaving the layout's
        // default image.
        if (!RoomController.getInstance().isLive) return
        val cleanStutus = PreferenceManager.getInstance().roomCleanStutus
        if (cleanStutus) binding.itemBg?.setImageResource(R.drawable.room_award_clean_bg) else binding.itemBg?.setImageResource(
            R.drawable.room_award_bg
        )
    }

    /**
     * This is also reached from the fade's end and from detachment, so it must stay safe to call
     * when nothing is showing.
     */
    fun reset() {
        clear()
        this.visibility = View.GONE
    }

    private fun clear() {
        //清除view的所有动画
        // Stopping the slide-in fires its end callback, which posts MSG_HIDE, so messages are
        // removed after it.
        OtherUtils.stopViewAnimation(this)
        // Passing null removes every pending message and callback on this handler, not just
        // MSG_HIDE.
        mMyHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Detaching cancels the animation and the queued hide, so neither hide() nor reset runs later
     * on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    internal class MyHandler(roomCommonAwardView: RoomCommonAwardView) : Handler() {
        private val mRoomCommonAwardView: WeakReference<RoomCommonAwardView>

        init {
            mRoomCommonAwardView = WeakReference<RoomCommonAwardView>(roomCommonAwardView)
        }

        override fun handleMessage(msg: Message) {
            val binding = mRoomCommonAwardView.get()
            // Despite its name, this holds the view itself. The message is dropped if the view has
            // already been collected.
            if (null == binding) return
            when (msg.what) {
                RoomCommonAwardView.MSG_HIDE -> binding.hide()
            }
        }
    }

    companion object {
        private const val MSG_HIDE = 1
    }
}
