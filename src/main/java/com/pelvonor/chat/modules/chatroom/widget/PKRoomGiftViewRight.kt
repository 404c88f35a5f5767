/*
 * Shows one gift broadcast row on the right side of a PK room: sender avatar, nickname and level
 * badges, recipient, gift picture or animated combo picture, combo count and an optional lucky
 * text. start() fills every view from a GiftModel and plays the pop-in animation. onceMore() then
 * feeds later gifts into the same row. The current gift is held in giftModel, which start() sets,
 * the merge helpers may replace, reset() clears, and isSelf() and onceMore() read, so onceMore()
 * needs a prior start() without a reset() in between. A weak-referencing Handler runs the timed
 * steps: lucky text hides after 2 s, the fade-out starts after 3.5 s, and reset() follows 600 ms
 * after the fade begins.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.MirrorAnimation
import com.pelvonor.chat.modules.chatroom.animation.interceplator.EasingType
import com.pelvonor.chat.modules.chatroom.animation.interceplator.ElasticInterpolator
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.PkRoomEnemyGiftItemBinding

import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 礼物广播 view
 */
class PKRoomGiftViewRight : ConstraintLayout {
    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * view.
     */
    private lateinit var binding: PkRoomEnemyGiftItemBinding
    private var alphaAnimation: AlphaAnimation? = null  // 透明度动画
    private var scaleAnimation: ScaleAnimation? = null  // 缩放动画
    /**
     * Every timed hide and reset goes through this handler, so removeCallbacksAndMessages(null)
     * cancels all pending steps at once.
     */
    private var handler: MyHandler? = null              // 消息队列处理类
    var giftModel: GiftModel? = null                        // 当前展示的礼物信息
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initLayout(context)
    }
    /**
     * Runs once from the constructor chain; the binding must exist before the mirror animations
     * and the background observer touch its views.
     */
    private fun initLayout(context: Context) {
        binding = PkRoomEnemyGiftItemBinding.inflate(LayoutInflater.from(context), this, true)
        handler = MyHandler(this)
        binding.giftCrit.typeface =
            Typeface.createFromAsset(getContext().assets, "fonts/hkfontplt.ttf")
        setGiftMirror()

        updateRoomCleanStatus()
    }

    /**
     * Each MirrorAnimation is posted, so it starts on a later pass of the main loop rather than
     * inside the constructor; sizes are converted from dp to pixels, 50x24 for the animated
     * picture and 12x12 for the icon.
     */
    private fun setGiftMirror() {
        binding.giftWebp.post {
            val mirrorAnimation: Animation =
                MirrorAnimation(OtherUtils.dpToPx(50).toFloat(), OtherUtils.dpToPx(24).toFloat())
            mirrorAnimation.fillAfter =
                true // 设置为true，动画转化结束后被应用，就是说控件显示为动画结束后的样子
            binding.giftWebp.startAnimation(mirrorAnimation)
        }
        binding.giftIcon.post {
            val mirrorAnimation: Animation =
                MirrorAnimation(OtherUtils.dpToPx(12).toFloat(), OtherUtils.dpToPx(12).toFloat())
            mirrorAnimation.fillAfter =
                true // 设置为true，动画转化结束后被应用，就是说控件显示为动画结束后的样子
            binding.giftIcon.startAnimation(mirrorAnimation)
        }
    }

    /**
     * The cleanStatus observer uses the room fragment as its lifecycle owner, so updates stop when
     * that fragment is destroyed; if no room helper or fragment exists yet, nothing is observed.
     */
    private fun updateRoomCleanStatus() {
        val liveRoomFragment = RoomController.getInstance().baseRoomHelper?.liveRoomFragment ?: return
        liveRoomFragment.roomViewModel?.cleanStatus?.observe(
            liveRoomFragment
        ) { // 将数据更新到 UI
            setRoomCleanStatus()
        }
    }

    /**
     * Uses the clean background only while live with the preference on; otherwise picks one of
     * three backgrounds at random, since Math.random() * 3 lies in [0, 3) and truncates to 0, 1 or
     * 2 (for example 0.72 * 3 = 2.16 gives index 2).
     */
    private fun setRoomCleanStatus() {
        val isLiving: Boolean = RoomController.getInstance().isLive
        if (isLiving && PreferenceManager.getInstance()
                .roomCleanStutus
        ) {
            binding.giftBg.setBackgroundResource(R.drawable.room_award_clean_right_bg)
        } else {
            binding.giftBg.setBackgroundResource(ImageRes.giftBg_right[(Math.random() * 3).toInt()])
        }
    }

    /**
     * 开始赠送礼物回调,显示view
     */
    fun start(giftModel: GiftModel?) {
        if (giftModel == null) {
            return
        }
        visibility = VISIBLE
        setData(giftModel)
        setGiftIcon(giftModel)
        setContinueNumber(giftModel.combo_number)
        playSendAnim(giftModel)
    }

    /**
     * Stores the gift as current and clears the count and lucky text left over from the previous
     * gift before filling in the sender.
     */
    private fun setData(giftModel: GiftModel) {
        this.giftModel = giftModel
        binding.giftNumber.text = ""
        binding.giftCrit.visibility = GONE
        binding.nickname.text = giftModel.from_nickname
        setRoomCleanStatus()

        var avatar = giftModel.from_avatar
        // For the logged-in user's own gifts, the locally stored avatar replaces the one carried
        // in the message.
        if (giftModel.from_uid == PreferenceManager.getInstance().userId) {
            avatar = PreferenceManager.getInstance().userAvatar
        }
        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, context)

        binding.toNickname.text = String.format(
            context.resources.getString(R.string.room_gift_send_to_person),
            giftModel.to_nickname
        )

        val wealthLevel = giftModel.user_wealth_level
        binding.level.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.level.text = wealthLevel.toString()
        binding.level.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // Level arrays are indexed from level 1, so level 1 reads index 0; a level of 0 or below
        // hides the badge.
        if (giftModel.rich_level > 0) {
            binding.richLevel.visibility = VISIBLE
            binding.richLevel.setImageResource(ImageRes.richLevel[giftModel.rich_level - 1])
        } else {
            binding.richLevel.visibility = GONE
        }
        if (giftModel.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[giftModel.noble_level - 1])
            binding.itemNoble.visibility = VISIBLE
        } else {
            binding.itemNoble.visibility = GONE
        }
        // The ward level is always passed to RoomHelper, even when it is 0; only the guard image
        // below is hidden for 0.
        val wardBg: Int = giftModel.ward_level
        RoomHelper.updateAvatarBg(wardBg, null, null, binding.itemWard, null)

        // 设置守护
        if (giftModel.ward_level > 0) {
            binding.itemShouhu.visibility = VISIBLE
            OtherUtils.glideLocalImage(
                ImageRes.roomWard[giftModel.ward_level - 1],
                binding.itemShouhu,
                context
            )
        } else {
            binding.itemShouhu.visibility = GONE
        }
    }

    /**
     * 开始播放赠送礼物动画
     */
    private fun playSendAnim(giftModel: GiftModel) {
        checkGiftModel(giftModel)
        replaceRefreshGiftMsg(this.giftModel, giftModel)
        setContinueNumber((this.giftModel ?: giftModel).combo_number)

        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                0.8f, 1.0f, 0.8f,
                1.0f,  //初始缩放比例
                Animation.RELATIVE_TO_SELF, 0.5f,  //缩放中心点
                Animation.RELATIVE_TO_SELF, 0.5f
            ).also { it.duration = 1000 }
            scaleAnimation?.interpolator = ElasticInterpolator(EasingType.Type.OUT, 1.0f, 0.2f)
        }
        binding.giftNumber.startAnimation(scaleAnimation)

        // Drops the timers from the previous gift so each new gift restarts the full display
        // window.
        handler?.removeCallbacksAndMessages(null)

        if (!TextUtils.isEmpty(giftModel.pk_lucky_text)) {
            binding.giftCrit.text = giftModel.pk_lucky_text
            binding.giftCrit.visibility = VISIBLE
            binding.giftCrit.startAnimation(scaleAnimation)
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_CRIT_HIDE, 2000)
        } else {
            hideCrit()
        }

        // Cancels a fade-out already running on this row, so a gift that arrives during the fade
        // is shown at full opacity. The reset queued by that fade was already removed above.
        clearAnimation()
        handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, 3500)
    }

    /**
     * 替换礼物信息
     *
     * @param oldMsg 老礼物信息
     * @param newMsg 新礼物信息
     */
    private fun replaceRefreshGiftMsg(oldMsg: GiftModel?, newMsg: GiftModel) {
        var oldMsg: GiftModel? = oldMsg
        if (oldMsg !== newMsg) {
            if (abs(oldMsg!!.created_at_ms - newMsg.created_at_ms) < 5L) {
                // 两条消息产生时间相差不到5毫秒时，按连击数判定，旧消息连击数更大时保留旧消息
                if (oldMsg.combo_number <= newMsg.combo_number) {
                    oldMsg = newMsg
                }
            } else {
                oldMsg = newMsg
            }
        } else {
            oldMsg = newMsg
        }
        giftModel = oldMsg
    }

    /**
     * Adopts the new gift and redraws its icon when the gift id differs. With the same id, it does
     * so when the new gift's list is non-empty and the stored list is missing, differs in size or
     * lacks any element. The recipient text is refreshed separately by comparing against the uid
     * captured before any replacement.
     */
    private fun checkGiftModel(giftModel: GiftModel) {
        if (this.giftModel != null) {
            val oldToUid = this.giftModel!!.to_uid
            if (giftModel.gift_id != this.giftModel!!.gift_id) {
                this.giftModel = giftModel
                setGiftIcon(giftModel)
            } else if (giftModel.giftModelList != null && giftModel.giftModelList.size != 0) {
                if (this.giftModel?.giftModelList == null || this.giftModel!!.giftModelList.size != giftModel.giftModelList.size) {
                    this.giftModel = giftModel
                    setGiftIcon(giftModel)
                } else {
                    for (model in giftModel.giftModelList) {
                        if (this.giftModel?.giftModelList?.contains(model) != true) {
                            this.giftModel = giftModel
                            setGiftIcon(giftModel)
                        }
                    }
                }
            }
            if (giftModel.to_uid != oldToUid && giftModel.to_nickname != null) {
                binding.toNickname.text = String.format(
                    context.resources.getString(R.string.room_gift_send_to_person),
                    giftModel.to_nickname
                )
            }
        }
    }

    /**
     * 隐藏视图
     */
    private fun hide() {
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1.0f, 0.0f).also { it.duration = 600 }
            alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_REST, 600)
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        startAnimation(alphaAnimation)
    }

    /**
     * 重置视图
     */
    fun reset() {
        giftModel = null
        OtherUtils.stopViewAnimation(this)
        OtherUtils.stopViewAnimation(binding.giftNumber)
        hideCrit()
        visibility = INVISIBLE
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 设置连击次数
     */
    private fun setContinueNumber(paramInt: Int) {
        binding.giftNumber.text = "   $paramInt×"
    }

    /**
     * 设置送礼时的礼物图标
     */
    private fun setGiftIcon(giftModel: GiftModel) {
        val gonePic = TextUtils.isEmpty(giftModel.combo_pic)
        if (!gonePic) {
            binding.giftIconLayout.visibility = GONE
            binding.giftIcon.setImageDrawable(null)
            binding.giftIcon.visibility = GONE
            setGiftWebp(OtherUtils.getFileDomainUrl(giftModel.combo_pic))
        } else {
            binding.giftWebp.setImageDrawable(null)
            binding.giftWebp.visibility = GONE
            if (giftModel.giftModelList != null && giftModel.giftModelList.size != 0) {
                binding.giftIconLayout.removeAllViews()
                binding.giftIconLayout.visibility = VISIBLE
                binding.giftIcon.visibility = GONE
                for (i in giftModel.getGiftModelList().indices) {
                    val imageView = ImageView(context)
                    val layoutParams = ConstraintLayout.LayoutParams(OtherUtils.dpToPx(70), OtherUtils.dpToPx(70))
                    layoutParams.setMargins(OtherUtils.dpToPx(20) * i, 0, 0, 0)
                    imageView.layoutParams = layoutParams
                    OtherUtils.glideLoadImage(giftModel.getGiftModelList().get(i).pic, imageView, context, false)
                    binding.giftIconLayout.addView(imageView)
                }
            } else {
                binding.giftIconLayout.visibility = GONE
                OtherUtils.glideLoadImage(giftModel.pic, binding.giftIcon, context, false)
                binding.giftIcon.visibility = VISIBLE
            }
        }
    }

    /**
     * Passing the existing controller as the old controller lets Fresco reuse it; auto-play starts
     * the animation as soon as it loads.
     */
    private fun setGiftWebp(paramString: String) {
        binding.giftWebp.hierarchy
            .setBackgroundImage(context.resources.getDrawable(R.color.transparent))
        binding.giftWebp.hierarchy.reset()
        binding.giftWebp.visibility = VISIBLE
        val localDraweeController: DraweeController = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setOldController(binding.giftWebp.controller)
            .setImageRequest(OtherUtils.getImageRequest(Uri.parse(paramString), binding.giftWebp))
            .build()
        binding.giftWebp.controller = localDraweeController
    }

    /**
     * 追加礼物信息
     */
    fun onceMore(giftModel: GiftModel) {
        if (this.giftModel!!.created_at_ms > giftModel.created_at_ms) {
            return
        }
        handler?.removeCallbacksAndMessages(null)
        playSendAnim(giftModel)
    }

    /**
     * 是否与当前礼物为同一发送者
     */
    fun isSelf(giftModel: GiftModel?): Boolean {
        return if (giftModel == null || giftModel.from_uid == 0L || this.giftModel == null) {
            false
        } else giftModel.from_uid == this.giftModel!!.from_uid
    }

    /**
     * Clears queued hide and reset steps so they do not run after the row leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Only acts once the binding exists.
     */
    private fun hideCrit() {
        if (::binding.isInitialized) {
            OtherUtils.stopViewAnimation(binding.giftCrit)
            binding.giftCrit.visibility = GONE
        }
    }

    /**
     * 消息流转处理类
     */
    private class MyHandler(pKRoomGiftViewRight: PKRoomGiftViewRight) : Handler() {
        private val mPKRoomGiftViewRight: WeakReference<PKRoomGiftViewRight>?
        override fun handleMessage(msg: Message) {
            if (mPKRoomGiftViewRight == null || mPKRoomGiftViewRight.get() == null) {
                return
            }
            when (msg.what) {
                MESSAGE_WHAT_HIDE -> mPKRoomGiftViewRight.get()?.hide()
                MESSAGE_WHAT_REST -> mPKRoomGiftViewRight.get()?.reset()
                MESSAGE_WHAT_CRIT_HIDE -> mPKRoomGiftViewRight.get()?.hideCrit()
            }
        }

        init {
            mPKRoomGiftViewRight = WeakReference(pKRoomGiftViewRight)
        }
    }

    /**
     * Message codes for the handler: HIDE starts the fade, CRIT_HIDE hides the lucky text and REST
     * resets the row.
     */
    companion object {
        /**
         * 消息触发条件
         */
        private const val MESSAGE_WHAT_HIDE = 1001
        private const val MESSAGE_WHAT_CRIT_HIDE = 1002
        private const val MESSAGE_WHAT_REST = 1003
    }
}
