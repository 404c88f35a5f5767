/*
 * Shows a left-side award banner for one GiftModel: it fills texts and an image, slides the view
 * in, waits the gift's all_time, fades out over 300 ms and then hides. When the slide-in ends, its
 * callback posts a delayed hide message to the inner handler. The handler calls hide, and the end
 * of the fade calls reset, which cancels pending messages and sets the view GONE. Each new
 * showAwardInfo call first clears the running animation and any pending hide, so only the latest
 * gift's timing applies. The banner background follows the room clean-screen preference and is
 * rechecked whenever the room's cleanStatus LiveData changes.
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
import com.cydatra.huanxin.databinding.RoomPkAwardViewLeftBinding
import java.lang.ref.WeakReference

class PkRoomAwardViewLeft : ConstraintLayout {
    private lateinit var binding: RoomPkAwardViewLeftBinding
    /**
     * Loaded once and reused; its listener is attached only on that first load.
     */
    private var translateAnimation: Animation? = null
    private var alphaAnimation: AlphaAnimation? = null
    /**
     * Read when the slide-in ends, so the hide delay always comes from the gift shown most
     * recently.
     */
    private var currentGift: GiftModel? = null
    /**
     * Exposed as a plain Java field; each constructor that calls super assigns it before
     * initLayout.
     */
    @JvmField
    var handler: MyHandler?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        handler = MyHandler(this)
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        handler = MyHandler(this)
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomPkAwardViewLeftBinding.inflate(LayoutInflater.from(context), this, true)
        // Applies the stored clean-screen state at once; the observer registered next handles
        // later changes.
        setRoomCleanStatus()
        updateRoomCleanStatus() //状态更新
    }

    fun showAwardInfo(giftModel: GiftModel?) {
        if (giftModel == null) {
            return
        }

        // Stops any banner already showing, along with its pending hide, before the new content is
        // set.
        clear()
        binding.prefixText.setText(giftModel.prefix_text)
        binding.nickname.setText(giftModel.from_nickname)
        binding.actionText.setText(giftModel.action_text)
        binding.prizeText.setText(giftModel.prize_text)
        val pic: String? = giftModel.getPic()
        OtherUtils.glideLoadImage(pic, binding.pic2, getContext(), false)

        show(giftModel)
    }

    private fun show(giftModel: GiftModel?) {
        visibility = VISIBLE
        currentGift = giftModel

        if (translateAnimation == null) {
            translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_common_award_left_show)
            translateAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(paramAnonymousAnimation: Animation) {
                }

                override fun onAnimationEnd(paramAnonymousAnimation: Animation) {
                    // all_time is used as the delay in milliseconds; if currentGift is null, no
                    // hide is scheduled and the banner stays visible.
                    currentGift?.let { gift ->
                        handler?.sendEmptyMessageDelayed(MSG_HIDE, gift.all_time)
                    }
                }

                override fun onAnimationRepeat(paramAnonymousAnimation: Animation) {
                }
            })
        }
        startAnimation(translateAnimation)
    }


    /**
     * 房间清屏状态更新
     */
    private fun updateRoomCleanStatus() {
        // A null at any step from the controller down to the LiveData skips observing, which
        // leaves only the initial background.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val fragment = baseRoomHelper.liveRoomFragment
            if (fragment != null) {
                val vewModel = fragment.roomViewModel
                if (vewModel != null) {
                    val liveData = vewModel.cleanStatus
                    if (liveData != null) {
                        // Uses the fragment as lifecycle owner, so the observer is removed when
                        // that fragment is destroyed; the emitted value is ignored and the
                        // preference is read again.
                        liveData.observe(fragment) { b -> setRoomCleanStatus() }
                    }
                }
            }
        }
    }

    private fun setRoomCleanStatus() {
        val isclean: Boolean = PreferenceManager.getInstance().getRoomCleanStutus()
        if (isclean) {
            binding.awardBg.setImageResource(R.drawable.room_award_clean_bg)
        } else {
            binding.awardBg.setImageResource(R.drawable.room_other_award_bg)
        }
    }


    /**
     * 淡出隐藏Ui
     */
    private fun hide() {
        if (alphaAnimation == null) {
            // Fades from fully opaque to transparent; when the fade ends, reset sets the view
            // GONE.
            alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation?.setDuration(300)
            alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    reset()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        startAnimation(alphaAnimation)
    }

    fun reset() {
        clear()
        // GONE both hides the banner and removes it from layout until the next show sets it
        // VISIBLE.
        visibility = GONE
    }

    private fun clear() {
        // Stopping the slide-in fires its end callback, which posts MSG_HIDE, so messages are
        // removed after it.
        OtherUtils.stopViewAnimation(this)
        handler?.run {
            removeCallbacksAndMessages(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending hide so that the handler does not act on a detached view, and hides
        // the banner.
        reset()
    }


    /**
     * Holds the view weakly so a pending hide does not keep it alive; messages for a view that has
     * been collected are dropped.
     */
    class MyHandler(layout: PkRoomAwardViewLeft) : Handler() {
        private var layoutRef: WeakReference<PkRoomAwardViewLeft>

        init {
            layoutRef = WeakReference<PkRoomAwardViewLeft>(layout)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val left = layoutRef.get()
            if (left == null) {
                return
            }

            when (msg.what) {
                MSG_HIDE -> {
                    left.hide()
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val MSG_HIDE = 1
    }
}
