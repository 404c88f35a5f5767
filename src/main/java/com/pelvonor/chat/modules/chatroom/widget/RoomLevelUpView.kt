/*
 * Displays chat room level-up banners one at a time. showLevelUp starts a display, or queues the
 * entity when one is already running. setData fills the bound layout for an anchor or a user and
 * plays the show animation. When that animation ends, the handler waits 3000 ms and then runs
 * hideAnimation, whose end calls rest and then showNext to take the next queued entity. The
 * isAnimation flag is the gate all of these share; rest clears it but leaves the queue as it is.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomLiveUpEntity
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomLevelUpBinding

import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 房间等级提升
 */
class RoomLevelUpView : ConstraintLayout {
    /**
     * Created in initLayout; the no-argument Handler constructor binds it to the looper of the
     * thread that builds the view.
     */
    private var handler: MyHandler? = null
    /**
     * Loaded once on first use and reused with the same listener for every later entity.
     */
    private  var mAnimationShow: Animation? = null
    /**
     * Loaded on first hide and set to null in rest, so each hide cycle loads a new instance and
     * listener.
     */
    private  var mAnimationHide: Animation? = null
    /**
     * First-in, first-out queue of entities that arrive while a banner is showing: add appends at
     * the tail and poll takes the head.
     */
    private val list = LinkedList<RoomLiveUpEntity>()
    private lateinit var binding: RoomLevelUpBinding

    /**
     * Set when an entity starts displaying and cleared only in rest; showLevelUp and showNext both
     * check it.
     */
    var isAnimation = false
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so every construction path inflates the layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        handler = MyHandler(this)
        // Passing this with attachToRoot true adds the inflated views directly to this layout.
        binding = RoomLevelUpBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Example: three entities arriving together: the first displays at once, and the second and
     * third queue and then show in order after each hide.
     */
    fun showLevelUp(entity: RoomLiveUpEntity) {
        if (isAnimation) {
            list.add(entity)
            return
        }
        isAnimation = true
        setData(entity)
    }

    private fun showNext() {
        // Returns when the queue is empty or a banner is still running.
        if (list.isEmpty() || isAnimation) {
            return
        }
        val entity = list.poll() ?: return
        isAnimation = true
        setData(entity)
    }

    /**
     * Returns before touching any view if the binding has not been inflated yet.
     */
    private fun setData(entity: RoomLiveUpEntity) {
        if (!this::binding.isInitialized){
            return
        }
        visibility = View.VISIBLE
        binding.nickname.text = entity.senderName
        // Only the exact type "live_level_up" selects the anchor branch; any other value,
        // including null, falls through to the user branch.
        if (TextUtils.equals(entity.type, "live_level_up")) { //主播
            binding.itemBg.setImageResource(R.drawable.anchor_live_up)
            ImageUtils.setWebpUrl(AssetUrl.anchorLiveUp(), binding.itemBg)
            binding.itemLineBg.setImageResource(R.drawable.anchor_live_up_line)
            ImageUtils.setWebpUrl(AssetUrl.anchorLiveUpLine(), binding.itemLineBg)
            OtherUtils.glideLoadCircleImage(entity.avatar, binding.avatar, context)
            binding.avatarBg.setImageResource(R.drawable.shengji_toushi_nv)
            // The badge shows the new live level, and ImageRes picks its stroke and background
            // from that level.
            val liveLevel = entity.liveLevel
            binding.level.text = liveLevel.toString()
            binding.level.setStroke(ImageRes.getLiveLevelShadow(liveLevel))
            binding.level.setBackgroundResource(ImageRes.getLiveLevel(liveLevel))
            binding.levelText.setStroke(Color.parseColor("#E9415D"))
            binding.nickname.setStroke(Color.parseColor("#E9415D"))
            binding.icon1.setImageResource(R.drawable.shengji_star_red)
            binding.icon2.setImageResource(R.drawable.shengji_star_red)
            binding.text1.text = "魅力等级"
            binding.text2.text = "收礼分成"
            // Example: prevLiveLevel 4 and liveLevel 5 show "Lv 4" and "Lv 5".
            binding.levelFrom.text = "Lv " + entity.prevLiveLevel
            binding.levelTo.text = "Lv " + entity.liveLevel
            binding.percentFrom.text = entity.prevLiveLevelRate + "%"
            binding.percentTo.text = entity.liveLevelRate + "%"
            binding.levelToImage.setImageResource(R.drawable.shengji_jiantou_red)
            binding.percentToImage.setImageResource(R.drawable.shengji_jiantou_red)
            // The comparison is textual, so "30" and "30.0" count as different; a changed rate
            // such as "30" to "35" shows the up arrow and the highlight colours.
            if (TextUtils.equals(entity.prevLiveLevelRate, entity.liveLevelRate)) {
                binding.percentUpImage.visibility = View.GONE
                binding.percentTo.setTextColor(context.resources.getColor(R.color.white))
                binding.percentTo.setShadowLayer(1f, 0f, 1f, resources.getColor(R.color.black30))
            } else {
                binding.percentUpImage.visibility = View.VISIBLE
                binding.percentTo.setTextColor(context.resources.getColor(R.color.continue_gift_number))
                binding.percentTo.setShadowLayer(1f, 0f, 1f, resources.getColor(R.color.mainColor))
            }
        } else { //用户
            // Mirrors the anchor branch, but uses the wealth-level fields, the blue assets and the
            // blue stroke colour.
            binding.itemBg.setImageResource(R.drawable.me_live_up)
            ImageUtils.setWebpUrl(AssetUrl.meLiveUp(), binding.itemBg)
            binding.itemLineBg.setImageResource(R.drawable.me_live_up_line)
            ImageUtils.setWebpUrl(AssetUrl.meLiveUpLine(), binding.itemLineBg)
            OtherUtils.glideLoadCircleImage(entity.avatar, binding.avatar, context)
            binding.avatarBg.setImageResource(R.drawable.shengji_toushi_nan)
            val liveLevel = entity.wealth_level
            binding.level.text = liveLevel.toString()
            binding.level.setStroke(ImageRes.getWealthLevelShadow(liveLevel))
            binding.level.setBackgroundResource(ImageRes.getWealthLevel(liveLevel))
            binding.levelText.setStroke(Color.parseColor("#31789C"))
            binding.nickname.setStroke(Color.parseColor("#31789C"))
            binding.icon1.setImageResource(R.drawable.shengji_star_blue)
            binding.icon2.setImageResource(R.drawable.shengji_star_blue)
            binding.text1.text = "财富等级"
            binding.text2.text = "充值赠送"
            binding.levelFrom.text = "Lv " + entity.prevWealthLevel
            binding.levelTo.text = "Lv " + entity.wealth_level
            binding.percentFrom.text = entity.prevWealthLevelRate + "%"
            binding.percentTo.text = entity.wealthLevelRate + "%"
            binding.levelToImage.setImageResource(R.drawable.shengji_jiantou_blue)
            binding.percentToImage.setImageResource(R.drawable.shengji_jiantou_blue)
            // Same textual rule as the anchor branch, applied to the wealth rates.
            if (TextUtils.equals(entity.prevWealthLevelRate, entity.wealthLevelRate)) {
                binding.percentUpImage.visibility = View.GONE
                binding.percentTo.setTextColor(context.resources.getColor(R.color.white))
                binding.percentTo.setShadowLayer(1f, 0f, 1f, resources.getColor(R.color.black30))
            } else {
                binding.percentUpImage.visibility = View.VISIBLE
                binding.percentTo.setTextColor(context.resources.getColor(R.color.continue_gift_number))
                binding.percentTo.setShadowLayer(1f, 0f, 1f, resources.getColor(R.color.mainColor))
            }
        }
        if (mAnimationShow == null) {
            mAnimationShow = AnimationUtils.loadAnimation(context, R.anim.anim_level_up_show).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Holds the banner for 3000 ms after it finishes appearing, then posts the
                        // hide message.
                        handler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, 3000)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        }
        startAnimation(mAnimationShow)
    }

    /**
     * Reached only through the handler's delayed hide message.
     */
    private fun hideAnimation() {
        if (mAnimationHide == null) {
            mAnimationHide = AnimationUtils.loadAnimation(context, R.anim.anim_level_up_hide).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // rest must run before showNext: it clears isAnimation, and without that
                        // showNext would return at once and leave the queue stalled.
                        rest()
                        showNext()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        }
        startAnimation(mAnimationHide)
    }

    /**
     * Removes pending handler messages so that a delayed hide cannot fire later, discards the hide
     * animation, stops view animations, clears the flag and hides the view. Queued entities are
     * kept.
     */
    fun rest() {
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
        if (mAnimationHide != null) {
            // The listener is detached before the reference is dropped; the next hide loads a new
            // animation.
            mAnimationHide?.setAnimationListener(null)
            mAnimationHide = null
        }
        OtherUtils.stopViewAnimation(this)
        handler?.removeCallbacksAndMessages(null)
        isAnimation = false
        visibility = View.GONE
    }

    /**
     * Detaching cancels any pending hide and hides the view, while entities already queued stay in
     * the list.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rest()
    }

    /**
     * Holds only a weak reference, so a pending delayed message does not keep the view reachable;
     * if the view has been collected, the message is dropped.
     */
    private class MyHandler(roomLevelUpView: RoomLevelUpView) : Handler() {
        private val mRoomLevelUpView: WeakReference<RoomLevelUpView>

        init {
            mRoomLevelUpView = WeakReference(roomLevelUpView)
        }

        override fun handleMessage(msg: Message) {
            val levelUpView = mRoomLevelUpView.get()
            if (levelUpView == null) {
                return
            }
            // Only the hide message triggers any action; every other what value is ignored.
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> levelUpView.hideAnimation()
                else -> {
                }
            }
        }
    }

    companion object {
        private const val MESSAGE_WHAT_START_HIDE = 1001
    }
}
