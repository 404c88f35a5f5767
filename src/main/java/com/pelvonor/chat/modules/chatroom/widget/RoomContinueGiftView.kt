/*
 * Shows one combo-gift banner in a chat room: sender avatar, name and level badges, the receiver,
 * the gift picture and a "×N" combo count, with an optional sound and a pop-in scale animation.
 * start fills a fresh banner, and onceMore refreshes the same banner when another gift in the
 * combo arrives. Each refresh cancels pending timers and schedules a crit-text hide at 2000 ms and
 * a fade-out at 3500 ms. The fade lasts 600 ms, and when it starts it schedules reset, which
 * clears giftModel and makes the view invisible. A weakly referenced Handler drives these timers,
 * and the room's clean-status LiveData swaps the background.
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
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomContinueGiftItemBinding
import java.lang.ref.WeakReference
import kotlin.math.abs

class RoomContinueGiftView : ConstraintLayout, View.OnClickListener {
    private lateinit var binding: RoomContinueGiftItemBinding
    /**
     * Created on first send and then reused, so the combo number and the crit text share one
     * animation instance.
     */
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Created lazily by hide; its start listener is what schedules reset.
     */
    private var alphaAnimation: AlphaAnimation? = null
    private var handler: MyHandler? = null

    /**
     * Gift currently on screen. It is null before start and after reset, which makes isSelf return
     * false; onceMore dereferences it without a null check.
     */
    var giftModel: GiftModel? = null
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = RoomContinueGiftItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The Handler is created before any timer can be posted; it holds only a weak reference
        // back to this view.
        handler = MyHandler(this)
        binding.itemGiftCrit.typeface = Typeface.createFromAsset(context.assets, "fonts/hkfontplt.ttf")

        binding.itemAvatar.setOnClickListener(this)

        // Subscribes once, at construction; if no room fragment exists yet, there is no
        // subscription.
        updateRoomCleanStatus()
    }

    private fun showUserInfoPopWindow(userid: Long) {
        // runCatching swallows any exception from the controller chain, so a tap on the avatar
        // cannot crash the banner.
        runCatching {
            RoomController.getInstance().baseRoomHelper
                ?.baseRoomPresenter
                ?.widgetsHelper
                ?.showUserInfoPopWindow(userid)
        }
    }

    private fun updateRoomCleanStatus() {
        RoomController.getInstance().baseRoomHelper?.liveRoomFragment?.run fragment@{
            roomViewModel?.run {
                // The fragment is the lifecycle owner, so updates stop when it is destroyed; every
                // emission re-picks the background.
                cleanStatus?.observe(this@fragment) {
                    setRoomCleanStatus()
                }
            }
        }
    }

    private fun setRoomCleanStatus() {
        val isDisturbRoom: Boolean = RoomController.getInstance().isLive
                && PreferenceManager.getInstance().roomCleanStutus
        // The clean background is used only when the room is live and the stored preference is on.
        if (isDisturbRoom) {
            binding.itemBg.setBackgroundResource(R.drawable.room_award_clean_bg)
        } else {
            // Math.random() is in [0, 1), so the index is 0, 1 or 2; each call may pick a
            // different background.
            binding.itemBg.setBackgroundResource(ImageRes.giftBg[(Math.random() * 3).toInt()])
        }
    }

    fun start(giftModel: GiftModel?) {
        if (giftModel == null) return

        visibility = VISIBLE
        setData(giftModel)
        setGiftIcon(giftModel)
        setContinueNumber(giftModel.combo_number)
        playSendAnim(giftModel)
    }

    private fun setData(giftModel: GiftModel) {
        // Stored before playSendAnim runs, which relies on this.giftModel being non-null.
        this.giftModel = giftModel
        // The count and crit text are cleared so nothing from a previous combo flashes before the
        // new values are set.
        binding.itemGiftNumber.text = ""
        binding.itemGiftCrit.visibility = GONE
        binding.itemNickname.text = giftModel.from_nickname

        setRoomCleanStatus()

        var fromAvatar = giftModel.from_avatar
        val userId = PreferenceManager.getInstance().userId
        // For the local user's own gifts, the avatar stored in preferences replaces the one
        // carried in the model.
        if (giftModel.from_uid == userId) {
            fromAvatar = PreferenceManager.getInstance().userAvatar
        }
        OtherUtils.glideLoadCircleImage(fromAvatar, binding.itemAvatar, context)
        val format = context.resources.getString(R.string.room_gift_send_to_person)
        binding.itemToNickname.text = String.format(format, giftModel.to_nickname)

        val level = giftModel.user_wealth_level
        // 财富等级
        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(level))
        binding.itemLevel.text = level.toString()
        // 财富等级阴影色
        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(level))
        // 富豪等级
        if (giftModel.rich_level > 0) {
            binding.richLevel.visibility = VISIBLE
            // Levels are 1-based while the arrays are 0-based: rich_level 1 uses index 0.
            binding.richLevel.setImageResource(ImageRes.richLevel[giftModel.rich_level - 1])
        } else {
            binding.richLevel.visibility = GONE
        }
        // 贵族
        if (giftModel.noble_level > 0) {
            binding.itemNoble.setImageResource(ImageRes.imageNoble[giftModel.noble_level - 1])
            binding.itemNoble.visibility = VISIBLE
        } else {
            binding.itemNoble.visibility = GONE
        }
        RoomHelper.updateAvatarBg(giftModel.ward_level, null, null, binding.itemWard, null) // 头像框
        // 守护
        if (giftModel.ward_level > 0) {
            binding.itemShouhu.visibility = VISIBLE
            OtherUtils.glideLocalImage(ImageRes.roomWard[giftModel.ward_level - 1], binding.itemShouhu, context)
        } else {
            binding.itemShouhu.visibility = GONE
        }

    }

    private fun playSendAnim(giftModel: GiftModel) {

        setGiftAudio(giftModel)

        // Must run before replaceRefreshGiftMsg, because it may swap this.giftModel and its icon
        // when the gift or gift list changed.
        checkGiftModel(giftModel)

        val wealthLevel = giftModel.user_wealth_level
        binding.itemLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.itemLevel.text = wealthLevel.toString()
        // 财富等级阴影色
        binding.itemLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        // After this call, this.giftModel is the gift whose combo number is shown, which may be
        // the older one.
        this.replaceRefreshGiftMsg(this.giftModel, giftModel)
        // 连送数
        setContinueNumber(this.giftModel!!.combo_number)
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation!!.duration = 1000
            scaleAnimation!!.interpolator = ElasticInterpolator(EasingType.Type.OUT, 1f, 0.2f)
        }

        binding.itemGiftNumber.startAnimation(scaleAnimation)

        // Drops every pending hide, crit-hide and reset message, so a gift arriving mid-countdown
        // restarts the full 3500 ms display.
        handler?.removeCallbacksAndMessages(null)
        if (!TextUtils.isEmpty(giftModel.pk_lucky_text)) { // 暴击
            binding.itemGiftCrit.text = giftModel.pk_lucky_text
            binding.itemGiftCrit.visibility = VISIBLE
            binding.itemGiftCrit.startAnimation(scaleAnimation)
            // The crit label hides after 2000 ms, well before the whole banner starts fading at
            // 3500 ms.
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_CRIT_HIDE, 2000)
        } else {
            hideCrit()
        }

        // Cancels a fade-out that may already be running on this view, so a late combo gift keeps
        // the banner opaque.
        clearAnimation()
        handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, 3500)
    }

    private fun replaceRefreshGiftMsg(oldMsg: GiftModel?, newMsg: GiftModel) {

        // Old and new gifts created less than 5 ms apart are treated as duplicates, and the larger
        // combo wins. Example: old 1000 ms ×8, new 1003 ms ×5 keeps ×8. On a tie the new gift is
        // kept; gaps of 5 ms or more always take the new gift.
        val giftModel = if (oldMsg === newMsg) {
            newMsg
        } else if (abs((oldMsg!!.created_at_ms - newMsg.created_at_ms)) < 5L) {
            if (oldMsg.combo_number > newMsg.combo_number) {
                oldMsg
            } else {
                newMsg
            }
        } else {
            newMsg
        }

        this.giftModel = giftModel

    }

    private fun checkGiftModel(giftModel: GiftModel) {
        // 校验并更新最近一条连送礼物数据
        if (this.giftModel != null) {
            // The receiver id is captured before this.giftModel may be replaced below, so the
            // receiver comparison uses the previously shown gift.
            val oldToUid = this.giftModel!!.to_uid
            if (giftModel.gift_id != this.giftModel!!.gift_id) { // 礼物不同
                this.giftModel = giftModel
                setGiftIcon(giftModel)
            } else {
                // The same gift_id can still mean a different bundle, so the lists are compared by
                // size and then element by element.
                if (giftModel.giftModelList != null && giftModel.giftModelList.size != 0) { // 礼物相同，比较礼物列表
                    if (this.giftModel!!.giftModelList == null || this.giftModel!!.giftModelList.size != giftModel.giftModelList.size) {
                        this.giftModel = giftModel
                        setGiftIcon(giftModel)
                    } else {
                        for (gift in giftModel.giftModelList) {
                            if (this.giftModel!!.giftModelList == null || this.giftModel!!.giftModelList.contains(gift).not()) {
                                this.giftModel = giftModel
                                setGiftIcon(giftModel)
                            }
                        }
                    }
                }
            }
            // 收礼人不同
            if (giftModel.to_uid != oldToUid) {
                // The receiver label changes only when the uid differs and the new nickname is
                // non-null.
                if (giftModel.to_nickname != null) {
                    binding.itemToNickname.text =
                        String.format(context.resources.getString(R.string.room_gift_send_to_person), giftModel.to_nickname)
                }
            }
        }
    }

    private fun hide() {
        if (alphaAnimation == null) {
            alphaAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 600
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Reset is posted 600 ms after the fade starts, matching the fade
                        // duration, so the view is cleared once it is fully transparent.
                        handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_REST, 600)
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }

        }
        startAnimation(alphaAnimation)
    }

    private fun setContinueNumber(number: Int) {
        // The trailing spaces are part of the displayed text.
        binding.itemGiftNumber.text = "×$number   "
    }


    private fun setGiftIcon(giftModel: GiftModel) {
        // There are three display modes. A combo_pic plays an animated image via Fresco. Otherwise
        // a non-empty gift list draws overlapping icons. Otherwise the single pic is shown. Each
        // branch hides the views used by the other modes.
        if (!TextUtils.isEmpty(giftModel.combo_pic)) {
            binding.itemGiftIconLayout.visibility = GONE
            binding.itemGiftIcon.setImageDrawable(null)
            binding.itemGiftIcon.visibility = GONE
            setGiftWebp(OtherUtils.getFileDomainUrl(giftModel.combo_pic))
        } else {
            binding.itemGiftWebp.setImageDrawable(null)
            binding.itemGiftWebp.visibility = GONE
            if (giftModel.giftModelList != null && giftModel.giftModelList.size != 0) {
                binding.itemGiftIconLayout.removeAllViews()
                binding.itemGiftIconLayout.visibility = VISIBLE
                binding.itemGiftIcon.visibility = GONE

                for (i in 0 until giftModel.giftModelList.size) {
                    val imageView = ImageView(context)
                    val params = ConstraintLayout.LayoutParams(OtherUtils.dpToPx(70), OtherUtils.dpToPx(70))
                    // Each 70 dp icon is shifted 20 dp further right, so they overlap: the third
                    // icon (i = 2) starts at 40 dp.
                    params.setMargins(OtherUtils.dpToPx(20) * i, 0, 0, 0)
                    imageView.layoutParams = params

                    val imageUrl = giftModel.giftModelList[i].pic
                    OtherUtils.glideLoadImage(imageUrl, imageView, context, false)

                    binding.itemGiftIconLayout.addView(imageView)
                }
            } else {
                binding.itemGiftIconLayout.visibility = GONE

                val imageUrl = giftModel.pic
                OtherUtils.glideLoadImage(imageUrl, binding.itemGiftIcon, context, false)
                binding.itemGiftIcon.visibility = VISIBLE
            }
        }
    }

    private fun setGiftAudio(giftModel: GiftModel?) {
        // The stored gift's sound is stopped before the incoming one starts.
        if (this.giftModel != null && !TextUtils.isEmpty(this.giftModel!!.audio)) {
            RoomSoundPool.stopSound(ApiUtils.getAssetHost() + this.giftModel?.audio)
        }
        if (giftModel != null && !TextUtils.isEmpty(giftModel.audio)
            && PreferenceManager.getInstance().roomGiftShortAudio) {
            RoomSoundPool.startSound(context, ApiUtils.getAssetHost() + giftModel.audio, 0, 0, 0.6f, null)
        }
    }

    private fun setGiftWebp(uri: String) {
        binding.itemGiftWebp.hierarchy.setBackgroundImage(context.resources.getDrawable(R.color.transparent))
        binding.itemGiftWebp.hierarchy.reset()
        binding.itemGiftWebp.visibility = VISIBLE
        // Passing the old controller lets Fresco reuse it, and auto-play starts the animation as
        // soon as it loads.
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setOldController(binding.itemGiftWebp.controller)
            .setImageRequest(OtherUtils.getImageRequest(Uri.parse(uri), binding.itemGiftWebp))
            .build()
        binding.itemGiftWebp.controller = draweeController
    }

    /**
     * 再来一弹
     */
    fun onceMore(giftModel: GiftModel) {
        // Gifts created earlier than the one shown are ignored; equal timestamps still refresh.
        if (this.giftModel!!.created_at_ms > giftModel.created_at_ms) {
            return
        }

        handler?.removeCallbacksAndMessages(null)
        playSendAnim(giftModel)
    }


    fun isSelf(giftModel: GiftModel?): Boolean {
        // Matching uses only the sender uid; a zero uid or an empty banner never matches.
        return if (giftModel != null && giftModel.from_uid != 0L && this.giftModel != null) {
            (giftModel.from_uid == this.giftModel!!.from_uid)
        } else false
    }

    fun reset() {
        RoomSoundPool.stopUrlLoopMusic()
        giftModel = null
        OtherUtils.stopViewAnimation(this)
        OtherUtils.stopViewAnimation(binding.itemGiftNumber)

        hideCrit()

        // INVISIBLE, not GONE, so the view keeps its layout space.
        visibility = INVISIBLE
        // Clearing messages here also drops any timers posted while reset was running.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.item_avatar) {
            giftModel?.run { showUserInfoPopWindow(from_uid) }
        }
    }

    private fun hideCrit() {
        // Guards calls made before the binding has been inflated.
        if (::binding.isInitialized) {
            binding.let {
                OtherUtils.stopViewAnimation(it.itemGiftCrit)
                it.itemGiftCrit.visibility = GONE
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the creating thread, so messages run on that
     * thread.
     */
    private class MyHandler(roomContinueGiftView: RoomContinueGiftView) : Handler() {
        /**
         * The weak reference keeps delayed messages from holding the view in memory; a collected
         * view makes handleMessage return early.
         */
        private val mRoomContinueGiftView: WeakReference<RoomContinueGiftView> = WeakReference(roomContinueGiftView)
        override fun handleMessage(msg: Message) {
            val roomContinueGiftView: RoomContinueGiftView = mRoomContinueGiftView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_HIDE -> roomContinueGiftView.hide()
                MESSAGE_WHAT_CRIT_HIDE -> roomContinueGiftView.hideCrit()
                MESSAGE_WHAT_REST -> roomContinueGiftView.reset()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending hide and reset messages are dropped so they do not run on a detached view.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The three codes are distinct, so handleMessage can route each timer.
         */
        private const val MESSAGE_WHAT_HIDE = 1001
        private const val MESSAGE_WHAT_CRIT_HIDE = 1002
        private const val MESSAGE_WHAT_REST = 1003
    }


}
