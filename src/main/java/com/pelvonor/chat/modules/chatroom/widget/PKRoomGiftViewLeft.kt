/*
 * Shows one gift banner: who sent which gift to whom, the sender's badges, the gift picture, a
 * combo counter and an optional lucky text. The flow is start, then setData and playSendAnim;
 * onceMore runs playSendAnim again when the same banner gets a newer message. Each play clears
 * pending handler messages and queues a hide after 3500 ms. hide fades the view out over 600 ms,
 * and when the fade starts it queues reset 600 ms later, which clears giftModel and makes the view
 * invisible. The current giftModel, the two cached animations and the handler's queue are the
 * state these steps share.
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
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.animation.interceplator.EasingType
import com.pelvonor.chat.modules.chatroom.animation.interceplator.ElasticInterpolator
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.model.RoomViewModel
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.PkRoomGiftItemBinding

import java.lang.ref.WeakReference

class PKRoomGiftViewLeft @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var scaleAnimation: ScaleAnimation? = null
    private var alphaAnimation: AlphaAnimation? = null

    // 继续送礼的礼物
    var giftModel: GiftModel? = null
        private set
    /**
     * Holds the view only weakly and handles the HIDE, CRIT_HIDE and REST messages. Every new play
     * clears its queue so the timers start over.
     */
    private var handler: MyHandler? = null
    private lateinit var binding: PkRoomGiftItemBinding

    init {
        binding = PkRoomGiftItemBinding.inflate(LayoutInflater.from(context), this, true)
        // Handler() with no argument binds to the Looper of the thread that builds this view.
        handler = MyHandler(this)
        // 设置字体(数字）
        binding.giftCrit.typeface = Typeface.createFromAsset(context.assets, "fonts/hkfontplt.ttf")
        // 初始化礼物item背景色
        updateRoomCleanStatus()
    }

    /**
     * 更新房间整洁模式状态
     */
    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val liveRoomFragment: LiveRoomFragment? = baseRoomHelper.liveRoomFragment
            if (liveRoomFragment != null) {
                val roomViewModel: RoomViewModel? = liveRoomFragment.roomViewModel
                if (roomViewModel != null) {
                    // The fragment is the lifecycle owner, so each cleanStatus change reruns
                    // setRoomCleanStatus. The observer is only registered if the controller,
                    // helper, fragment and view model all exist when the view is built; otherwise
                    // setData is the only place the background gets set.
                    roomViewModel.cleanStatus?.observe(liveRoomFragment) {
                        setRoomCleanStatus()
                    }
                }
            }
        }
    }

    /**
     * 设置房间整洁模式状态
     */
    private fun setRoomCleanStatus() {
        // 是否在直播中
        val isLive = RoomController.getInstance().isLive
        // The clean background is used only while live with the clean preference on. In every
        // other case one of the normal backgrounds is picked at random.
        if (isLive && PreferenceManager.getInstance().getRoomCleanStutus()) {
            binding.giftBg.setBackgroundResource(R.drawable.room_award_clean_bg)
        } else {
            // Math.random() is in [0,1), so the index is 0, 1 or 2; for example 0.72 × 3 = 2.16
            // gives 2. Only the first three entries of giftBg are ever used.
            binding.giftBg.setBackgroundResource(ImageRes.giftBg[(Math.random() * 3).toInt()])
        }
    }

    fun start(giftModel: GiftModel?) {
        // A null model is ignored and the view stays as it was.
        if (giftModel == null) return
        this.visibility = VISIBLE
        // setData stores the model before playSendAnim runs. Because of that, checkGiftModel and
        // replaceRefreshGiftMsg compare the model with itself and change nothing on a fresh start.
        setData(giftModel)
        setGiftIcon(giftModel)
        setContinueNumber(giftModel.combo_number)
        playSendAnim(giftModel)
    }

    /**
     * 设置数据
     */
    private fun setData(giftModel: GiftModel) {
        this.giftModel = giftModel
        binding.giftNumber.text = ""
        binding.giftCrit.visibility = GONE
        binding.nickname.text = giftModel.from_nickname
        // 设置房间整洁模式状态
        setRoomCleanStatus()
        var from_avatar = giftModel.from_avatar
        // When the sender is the logged-in user, the avatar saved locally is shown instead of the
        // one in the message.
        if (giftModel.from_uid == PreferenceManager.getInstance().getUserId()) {
            from_avatar = PreferenceManager.getInstance().getUserAvatar()
        }
        from_avatar.let {
            OtherUtils.glideLoadCircleImage(
                it,
                binding.avatar, context
            )
        }
        binding.toNickname.text = String.format(
            context.resources.getString(R.string.room_gift_send_to_person),
            giftModel.to_nickname
        )
        val level = giftModel.user_wealth_level
        binding.level.setBackgroundResource(ImageRes.getWealthLevel(level))
        binding.level.text = level.toString()
        binding.level.setStroke(ImageRes.getWealthLevelShadow(level))
        // 显示用户的富豪等级
        if (giftModel.rich_level > 0) {
            binding.richLevel.visibility = View.VISIBLE
            // The levels are 1-based: rich_level 3 reads richLevel[2]. The same offset applies to
            // noble_level and ward_level below.
            binding.richLevel.setImageResource(ImageRes.richLevel[giftModel.rich_level - 1])
        } else {
            binding.richLevel.visibility = View.GONE
        }
        if (giftModel.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[giftModel.noble_level - 1])
            binding.itemNoble.visibility = VISIBLE
        } else {
            binding.itemNoble.visibility = GONE
        }
        //显示守护
        val wardLevel = giftModel.ward_level
        // This runs for every ward level, including 0. The badge below is shown only for levels
        // above 0.
        RoomHelper.updateAvatarBg(wardLevel, null, null, binding.itemWard, null)
        if (giftModel.ward_level > 0) {
            binding.itemShouhu.visibility = VISIBLE
            val wardBadgeRes: Int =
                ImageRes.roomWard[giftModel.ward_level - 1]
            OtherUtils.glideLocalImage(wardBadgeRes, binding.itemShouhu, context)
        } else {
            binding.itemShouhu.visibility = GONE
        }
    }

    private fun playSendAnim(giftModel: GiftModel) {
        // The audio step runs first so the sound of the gift still in giftModel is stopped before
        // giftModel can be replaced.
        setGiftAudio(giftModel)
        checkGiftModel(giftModel)
        replaceRefreshGiftMsg(this.giftModel, giftModel)
        // 更新连续送礼的次数
        setContinueNumber(this.giftModel!!.combo_number)
        // One scale animation, 0.8 to 1 around the centre over 1000 ms with an elastic ease-out,
        // is built once. It is shared by the counter and the lucky text.
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                0.8F,
                1F,
                0.8F,
                1F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            scaleAnimation!!.duration = 1000
            scaleAnimation!!.interpolator =
                ElasticInterpolator(EasingType.Type.OUT, 1.0f, 0.2f)
        }
        binding.giftNumber.startAnimation(scaleAnimation)
        // Dropping pending hide, crit-hide and reset messages lets a repeat keep the banner up for
        // a fresh 3500 ms.
        handler?.removeCallbacksAndMessages(null)
        // 跳动
        if (!TextUtils.isEmpty(giftModel.pk_lucky_text)) {
            binding.giftCrit.text = giftModel.pk_lucky_text
            binding.giftCrit.visibility = VISIBLE
            binding.giftCrit.startAnimation(scaleAnimation)
            // The lucky text hides itself after 2000 ms, before the banner's own 3500 ms hide.
            handler?.sendEmptyMessageDelayed(Companion.MESSAGE_WHAT_CRIT_HIDE, 2000)
        } else {
            hideCrit()
        }
        // This cancels a fade-out that is still running from hide(). Its queued reset was already
        // removed above.
        clearAnimation()
        handler?.sendEmptyMessageDelayed(Companion.MESSAGE_WHAT_HIDE, 3500)
    }

    /**
     * Keeps the model with the higher combo when two different messages arrive less than 5 apart
     * in created_at_ms. Example: old at 1000 with combo 10 and new at 1003 with combo 8 differ by
     * 3, so the old one stays and the counter shows ×10. oldMsg must not be null.
     */
    private fun replaceRefreshGiftMsg(oldMsg: GiftModel?, newMsg: GiftModel) {
        var keptMsg = newMsg
        if (oldMsg !== keptMsg) {
            val s = Math.abs(oldMsg!!.created_at_ms - newMsg.created_at_ms)
            if (s < 5 && oldMsg.combo_number > newMsg.combo_number) {
                keptMsg = oldMsg
            }
        }
        giftModel = keptMsg
    }

    /**
     * Only acts when a gift is already shown. oldToUid is read before any replacement so a change
     * of recipient can still be detected.
     */
    private fun checkGiftModel(giftModel: GiftModel) {
        if (this.giftModel != null) {
            val oldToUid = this.giftModel!!.to_uid
            if (giftModel.gift_id != this.giftModel!!.gift_id) {
                // 如果两条礼物信息的礼物id不同，则更新礼物信息
                this.giftModel = giftModel
                setGiftIcon(giftModel)
            } else {
                if (giftModel.giftModelList != null && giftModel.giftModelList!!.isNotEmpty()) {
                    // A different list size counts as a changed gift set.
                    if (this.giftModel == null || this.giftModel?.giftModelList == null || this.giftModel!!.giftModelList!!.size != giftModel.giftModelList!!.size) {
                        this.giftModel = giftModel
                        setGiftIcon(giftModel)
                    } else {
                        for (model in giftModel.giftModelList!!) {
                            // 如果两条礼物信息的礼物列表不同，则更新礼物信息
                            if (this.giftModel?.giftModelList?.contains(model) != true) {
                                this.giftModel = giftModel
                                setGiftIcon(giftModel)
                            }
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
     * Audio URLs are the asset host plus the gift's audio path. The new sound plays only if the
     * short gift audio preference is on.
     */
    private fun setGiftAudio(giftModel: GiftModel?) {
        if (this.giftModel != null) {
            val strAudio: String? = this.giftModel!!.audio
            if (!TextUtils.isEmpty(strAudio)) {
                RoomSoundPool.stopSound(ApiUtils.getAssetHost() + strAudio)
            }
        }
        if (giftModel != null) {
            val audio: String? = giftModel.audio
            if (!TextUtils.isEmpty(audio)) {
                if (PreferenceManager.getInstance().getRoomGiftShortAudio()) {
                    RoomSoundPool.startSound(context, ApiUtils.getAssetHost() + audio, 0, 0, 0.6f)
                }
            }
        }
    }

    /**
     * The fade from full opacity to none is built once, along with its listener.
     */
    private fun hide() {
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation!!.duration = 600
            alphaAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The 600 ms delay matches the fade's duration, so reset runs when the fade
                    // ends.
                    handler?.sendEmptyMessageDelayed(Companion.MESSAGE_WHAT_REST, 600)
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(alphaAnimation)
    }

    private fun setContinueNumber(paramInt: Int) {
        // For example, 5 gives "×5   ".
        binding.giftNumber.text = "×$paramInt   "
    }

    /**
     * There are three display modes. An animated combo_pic goes to the Fresco view. A non-empty
     * giftModelList becomes a row of overlapping images. Otherwise the single pic is shown.
     */
    private fun setGiftIcon(giftModel: GiftModel) {
        if (!TextUtils.isEmpty(giftModel.combo_pic)) {
            binding.giftIconLayout.visibility = GONE
            binding.giftIcon.setImageDrawable(null)
            binding.giftIcon.visibility = GONE
            val comboPicUrl = OtherUtils.getFileDomainUrl(giftModel.combo_pic)
            setGiftWebp(comboPicUrl)
        } else {
            binding.giftWebp.setImageDrawable(null)
            binding.giftWebp.visibility = GONE
            val giftModels: MutableList<GiftModel>? = giftModel.giftModelList
            if (giftModels != null && giftModels.isNotEmpty()) {
                binding.giftIconLayout.removeAllViews()
                binding.giftIconLayout.visibility = VISIBLE
                binding.giftIcon.visibility = GONE
                for (i in 0 until giftModels.size) {
                    val imageView = ImageView(context)
                    val layoutParams = ConstraintLayout.LayoutParams(OtherUtils.dpToPx(70), OtherUtils.dpToPx(70))
                    // Each 70 dp image is shifted 20 dp more than the one before it, so the third
                    // (i = 2) starts at 40 dp and the images overlap.
                    layoutParams.setMargins(i * OtherUtils.dpToPx(20), 0, 0, 0)
                    imageView.layoutParams = layoutParams
                    OtherUtils.glideLoadImage(giftModels[i].pic, imageView, context, false)
                    binding.giftIconLayout.addView(imageView)
                }
            } else {
                binding.giftIconLayout.visibility = GONE
                OtherUtils.glideLoadImage(giftModel.pic, binding.giftIcon, context, false)
                binding.giftIcon.visibility = VISIBLE
            }
        }
    }

    private fun setGiftWebp(uri: String) {
        binding.giftWebp.hierarchy.setBackgroundImage(resources.getDrawable(R.color.transparent))
        binding.giftWebp.hierarchy.reset()
        binding.giftWebp.visibility = View.VISIBLE
        val controller = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setOldController(binding.giftWebp.controller)
            .setImageRequest(
                OtherUtils.getImageRequest(
                    Uri.parse(uri),
                    binding.giftWebp
                )
            )
            .build()
        binding.giftWebp.controller = controller
    }

    /**
     * 继续送礼的动画
     */
    fun onceMore(giftModel: GiftModel) {
        // A message created before the shown one is ignored, so late arrivals can't roll the
        // counter back. giftModel must be non-null here.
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
        // from_uid 0 never matches, even against another 0.
        return giftModel != null && giftModel.from_uid != 0L && this.giftModel != null && giftModel.from_uid == this.giftModel!!.from_uid
    }

    /**
     * 复位
     */
    fun reset() {
        // reset runs from the REST message once the fade ends, and can also be called from
        // outside. INVISIBLE keeps the view's layout space.
        RoomSoundPool.stopUrlLoopMusic()
        giftModel = null
        OtherUtils.stopViewAnimation(this)
        OtherUtils.stopViewAnimation(binding.giftNumber)
        hideCrit()
        visibility = INVISIBLE
        handler?.removeCallbacksAndMessages(null)
    }

    private fun hideCrit() {
        // Does nothing if binding has not been assigned yet.
        if (::binding.isInitialized) {
            OtherUtils.stopViewAnimation(binding.giftCrit)
            binding.giftCrit.visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the queue stops any hide or reset from running after the view is detached.
        handler?.removeCallbacksAndMessages(null)
    }

    private class MyHandler(pKRoomGiftViewLeft: PKRoomGiftViewLeft) : Handler() {
        /**
         * The weak reference keeps queued delayed messages from holding the view in memory. If the
         * view has been collected, the message is dropped.
         */
        private val mPKRoomGiftViewLeft: WeakReference<PKRoomGiftViewLeft?> =
            WeakReference<PKRoomGiftViewLeft?>(pKRoomGiftViewLeft)

        override fun handleMessage(msg: Message) {
            val pKRoomGiftViewLeft = mPKRoomGiftViewLeft.get()
            if (pKRoomGiftViewLeft == null) {
                return
            }
            when (msg.what) {
                MESSAGE_WHAT_HIDE -> pKRoomGiftViewLeft.hide()
                MESSAGE_WHAT_CRIT_HIDE -> pKRoomGiftViewLeft.hideCrit()
                MESSAGE_WHAT_REST -> pKRoomGiftViewLeft.reset()
            }
        }
    }

    companion object {
        private const val MESSAGE_WHAT_HIDE = 1001
        private const val MESSAGE_WHAT_CRIT_HIDE = 1002
        private const val MESSAGE_WHAT_REST = 1003
    }
}
