/*
 * Shows a room-entry banner for a user with a ward level, a noble level or both, sizing it from
 * seven-step tables by a tier taken from those levels. startEnterAnim lays the banner out at once
 * or, when the entry has a pet video, downloads it first while a delayed handler message acts as a
 * timeout; whichever of download result or timeout comes first consumes that message, so setData
 * runs at most once per entry. setData's show animation ends by posting a hide message after
 * enterTime. The hide animation ends in rest(), which clears animations, messages and video, then
 * asks the room's entry container for the next entry.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomUserNobleInBinding
import java.lang.ref.WeakReference

class RoomUserNobleInView : ConstraintLayout {
    lateinit var binding: RoomUserNobleInBinding
    /**
     * Display time for the current entry, in milliseconds. Each setData call rebuilds it, and it
     * is read when the show animation ends to delay the hide message.
     */
    private var enterTime: Long = 0
    /**
     * The show and hide animations are loaded on first use and then reused, so each listener is
     * attached only once.
     */
    private var mAnimationShow: Animation? = null
    private var mAnimationHide: Animation? = null
    /**
     * True from startEnterAnim until rest(). The show animation's end checks it so that no hide is
     * posted after a reset.
     */
    var isAnimation: Boolean = false
    /**
     * Created in initLayout. rest() removes all of its pending messages, both the hide message and
     * the pet-video timeout.
     */
    private var handler: MyHandler? = null

    companion object {
        /**
         * 出现时间，单位毫秒
         */
        private const val USER_ENTER_TIME: Long = 2000
        /**
         * Minimum display time for noble levels below 5.
         */
        private const val USER_ENTER_NOBLE_TIME: Long = 3000
        /**
         * Minimum display time whenever the entry has a pet video.
         */
        private const val USER_ENTER_PET_TIME: Long = 4000
        // Handler 消息定义
        private const val MESSAGE_WHAT_START_HIDE = 1001
        /**
         * Timeout for the pet-video download. If it fires before the download reports back, the
         * banner is shown without waiting any longer.
         */
        private const val MESSAGE_WHAT_PET_MAX_REQUEST = 1002
    }

    /**
     * Each dimension table below has seven entries indexed by the tier s = size - 1 from setData,
     * so s runs from 0 to 6. dpToPx runs once per view instance, at construction.
     */
    private val nobleTopImageSize = intArrayOf(
        OtherUtils.dpToPx(70),
        OtherUtils.dpToPx(80),
        OtherUtils.dpToPx(90),
        OtherUtils.dpToPx(110),
        OtherUtils.dpToPx(120),
        OtherUtils.dpToPx(150),
        OtherUtils.dpToPx(180)
    )

    /**
     * Bottom margin of the top image for each tier. setData picks this table, _2 or _3 by
     * ward_level 1, 2 or 3.
     */
    private val topImageMarginBottom_1 = intArrayOf(
        OtherUtils.dpToPx(18),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(20),
        OtherUtils.dpToPx(20),
        OtherUtils.dpToPx(26),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(28)
    )

    private val topImageMarginBottom_2 = intArrayOf(
        OtherUtils.dpToPx(20),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(22),
        OtherUtils.dpToPx(32),
        OtherUtils.dpToPx(27),
        OtherUtils.dpToPx(32)
    )

    private val topImageMarginBottom_3 = intArrayOf(
        OtherUtils.dpToPx(20),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(22),
        OtherUtils.dpToPx(32),
        OtherUtils.dpToPx(27),
        OtherUtils.dpToPx(32)
    )

    private val avatarBgSize = arrayOf(
        intArrayOf(OtherUtils.dpToPx(70), OtherUtils.dpToPx(58)),
        intArrayOf(OtherUtils.dpToPx(80), OtherUtils.dpToPx(66)),
        intArrayOf(OtherUtils.dpToPx(100), OtherUtils.dpToPx(81)),
        intArrayOf(OtherUtils.dpToPx(110), OtherUtils.dpToPx(88)),
        intArrayOf(OtherUtils.dpToPx(120), OtherUtils.dpToPx(99)),
        intArrayOf(OtherUtils.dpToPx(130), OtherUtils.dpToPx(105)),
        intArrayOf(OtherUtils.dpToPx(150), OtherUtils.dpToPx(121))
    )

    private val avatarSize = intArrayOf(
        OtherUtils.dpToPx(24),
        OtherUtils.dpToPx(26),
        OtherUtils.dpToPx(30),
        OtherUtils.dpToPx(36),
        OtherUtils.dpToPx(44),
        OtherUtils.dpToPx(50),
        OtherUtils.dpToPx(64)
    )

    private val levelSize = intArrayOf(
        OtherUtils.dpToPx(14),
        OtherUtils.dpToPx(16),
        OtherUtils.dpToPx(18),
        OtherUtils.dpToPx(22),
        OtherUtils.dpToPx(26),
        OtherUtils.dpToPx(30),
        OtherUtils.dpToPx(34)
    )

    /**
     * These are plain dp values, applied through COMPLEX_UNIT_DIP rather than converted to pixels
     * here.
     */
    private val levelTextSize = intArrayOf(6, 7, 8, 10, 12, 14, 16)

    private val levelMarginTop = intArrayOf(
        OtherUtils.dpToPx(14),
        OtherUtils.dpToPx(16),
        OtherUtils.dpToPx(19),
        OtherUtils.dpToPx(22),
        OtherUtils.dpToPx(28),
        OtherUtils.dpToPx(30),
        OtherUtils.dpToPx(43)
    )

    private val bgMarginLeft = intArrayOf(
        OtherUtils.dpToPx(12),
        OtherUtils.dpToPx(19),
        OtherUtils.dpToPx(21),
        OtherUtils.dpToPx(35),
        OtherUtils.dpToPx(35),
        OtherUtils.dpToPx(36),
        OtherUtils.dpToPx(50)
    )

    /**
     * This table and wardAvatarBg have three entries each and are indexed by ward_level - 1, so
     * ward_level must be 1..3.
     */
    private val bgImage = intArrayOf(
        R.drawable.bysh_jinchang_bg,
        R.drawable.hjsh_jinchang_bg,
        R.drawable.zzsh_jinchang_bg
    )

    private val bgSize = arrayOf(
        intArrayOf(OtherUtils.dpToPx(184), OtherUtils.dpToPx(32)),
        intArrayOf(OtherUtils.dpToPx(184), OtherUtils.dpToPx(32)),
        intArrayOf(OtherUtils.dpToPx(184), OtherUtils.dpToPx(32)),
        intArrayOf(OtherUtils.dpToPx(184), OtherUtils.dpToPx(32)),
        intArrayOf(OtherUtils.dpToPx(196), OtherUtils.dpToPx(38)),
        intArrayOf(OtherUtils.dpToPx(218), OtherUtils.dpToPx(44)),
        intArrayOf(OtherUtils.dpToPx(240), OtherUtils.dpToPx(48))
    )

    private val spaceSize = intArrayOf(
        OtherUtils.dpToPx(13),
        OtherUtils.dpToPx(16),
        OtherUtils.dpToPx(20),
        OtherUtils.dpToPx(12),
        OtherUtils.dpToPx(24),
        OtherUtils.dpToPx(40),
        OtherUtils.dpToPx(41)
    )

    /**
     * The nickname uses these dp sizes as they stand, and the description uses two less; for
     * example, tier 6 gives 16 and 14.
     */
    private val contentTextSize = intArrayOf(12, 12, 12, 12, 13, 14, 16)

    private val wardAvatarBg = intArrayOf(
        R.drawable.shouhu_jinchang_chibang1,
        R.drawable.shouhu_jinchang_chibang2,
        R.drawable.shouhu_jinchang_chibang3
    )

    /**
     * This table and imageNoble are indexed by noble_level - 1.
     */
    private val nobleBg = intArrayOf(
        R.drawable.qishi_jinchang_bg,
        R.drawable.nanjue_jinchang_bg,
        R.drawable.zijue_jinchang_bg,
        R.drawable.bojue_jinchang_bg,
        R.drawable.houjue_jinchang_bg,
        R.drawable.gongjue_jinchang_bg,
        R.drawable.guowang_jinchang_bg
    )

    private val imageNoble = intArrayOf(
        R.drawable.guizu_qi,
        R.drawable.guizu_nan,
        R.drawable.guizu_zi,
        R.drawable.guizu_bo,
        R.drawable.guizu_hou,
        R.drawable.guizu_gong,
        R.drawable.guizu_wang
    )

    /**
     * Delegates to the two-argument constructor, so initLayout runs exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        handler = MyHandler(this)
        // Attaches the inflated layout to this view. setData and rest check binding first because
        // it is lateinit.
        binding =
            RoomUserNobleInBinding.inflate(LayoutInflater.from(context), this, true)
        val screenWidth = OtherUtils.getScreenWidth(context)
        // Keeps the pet video at a 544:336 width-to-height ratio of the screen width. For example,
        // a screen 1080 px wide gives 1080 / 544 * 336 = 667.05, which is truncated to 667 px.
        val playerHeight = (screenWidth / 544f * 336f).toInt()
        val layoutParams = binding.petVideo.layoutParams
        layoutParams.height = playerHeight
        binding.petVideo.layoutParams = layoutParams
    }

    /**
     * Starts showing one entry. A null entity is ignored and leaves isAnimation unchanged.
     */
    fun startEnterAnim(chatEntity: RoomInEntity?) {
        if (chatEntity == null) return
        isAnimation = true

        // With a pet video, the banner waits for the download, but for at most USER_ENTER_TIME;
        // after that the handler message calls setData itself.
        if (!TextUtils.isEmpty(chatEntity.pet_video)) {
            val path: String = OtherUtils.getFileDomainUrl(chatEntity.pet_video)
            val message = Message.obtain()
            message.what = MESSAGE_WHAT_PET_MAX_REQUEST
            message.obj = chatEntity
            handler?.sendMessageDelayed(message, USER_ENTER_TIME)
            WebpHelper.getInstance().downLoadWebp(path, object : WebpHelper.OnDownLoadWebpListener {
                override fun downloadSuccess(path: String) {
                    // Both callbacks act only while the view's context is an Activity that is not
                    // finishing.
                    if (context is Activity) {
                        if ((context as Activity).isFinishing) {
                            return
                        }
                        binding.petVideo.visibility = VISIBLE
                        // The video stays transparent until the player reports PLAYING, and then
                        // it becomes opaque.
                        binding.petVideo.alpha = 0f
                        binding.petVideo.playVideoEffect(path, true) { state ->
                            when (state) {
                                VideoEffectView.PlayState.PLAYING -> {
                                    binding.petVideo.alpha = 1f
                                }
                                else -> {}
                            }
                        }
                        // If the timeout is still pending, this callback takes it over and shows
                        // the banner. If the timeout already fired, the banner is already up and
                        // only the video starts.
                        if (handler!!.hasMessages(MESSAGE_WHAT_PET_MAX_REQUEST)) {
                            handler!!.removeMessages(MESSAGE_WHAT_PET_MAX_REQUEST)
                            setData(chatEntity)
                        }
                    }
                }

                override fun fail() {
                    // On failure the banner is shown without video, again only if the timeout has
                    // not fired yet.
                    if (context is Activity && !(context as Activity).isFinishing
                        && handler!!.hasMessages(MESSAGE_WHAT_PET_MAX_REQUEST)) {
                        handler!!.removeMessages(MESSAGE_WHAT_PET_MAX_REQUEST)
                        setData(chatEntity)
                    }
                }
            })
        } else {
            setData(chatEntity)
        }
    }

    /**
     * Lays out the banner and starts it. The tier size is ward_level + 3 (giving 4..6), raised to
     * noble_level if that is larger. For example, ward 2 with noble 7 gives size 7 and s = 6,
     * while ward 0 with noble 3 gives size 3 and s = 2.
     */
    private fun setData(chatEntity: RoomInEntity?) {
        if (chatEntity == null) return
        if (!this::binding.isInitialized) return
        visibility = VISIBLE
        // Display time is 2000 ms plus 1000 per ward level, then raised to each minimum that
        // applies. For example, ward 1, noble 2 and a pet video give 3000, which the noble rule
        // keeps at 3000 and the pet rule raises to 4000.
        enterTime = USER_ENTER_TIME

        var size = 0
        if (chatEntity.ward_level > 0) {
            binding.topImage.visibility = VISIBLE
            binding.itemWard.visibility = VISIBLE
            size = chatEntity.ward_level + 3
            binding.avatarBg.setBackgroundResource(wardAvatarBg[chatEntity.ward_level - 1])
            binding.roomBg.setBackgroundResource(bgImage[chatEntity.ward_level - 1])
            enterTime += chatEntity.ward_level * 1000L
        } else {
            binding.itemWard.visibility = GONE
            binding.topImage.visibility = GONE
            // With no ward level, a positive noble_level indexes these seven-entry tables
            // directly, so it must be 1..7 here.
            if (chatEntity.noble_level > 0) {
                binding.avatarBg.setBackgroundResource(imageNoble[chatEntity.noble_level - 1])
                binding.roomBg.setBackgroundResource(nobleBg[chatEntity.noble_level - 1])
            }
        }

        if (chatEntity.noble_level > 0) {
            binding.noble.visibility = VISIBLE
            binding.noble.setImageResource(imageNoble[chatEntity.noble_level - 1])
            if (size < chatEntity.noble_level) {
                size = chatEntity.noble_level
            }
            if (chatEntity.noble_level < 5) {
                if (enterTime < USER_ENTER_NOBLE_TIME) {
                    enterTime = USER_ENTER_NOBLE_TIME
                }
            } else {
                // From noble 5 up, the minimum is (noble_level - 1) seconds; for example, noble 7
                // needs at least 6000 ms.
                if (enterTime < (chatEntity.noble_level * 1000L - 1000)) {
                    enterTime = chatEntity.noble_level * 1000L - 1000
                }
            }
        } else {
            binding.noble.visibility = GONE
        }

        if (!TextUtils.isEmpty(chatEntity.pet_video)) {
            if (enterTime < USER_ENTER_PET_TIME) {
                enterTime = USER_ENTER_PET_TIME
            }
        }

        // With no ward and no noble level there is nothing to size, so the view goes straight to
        // the hide animation and from there to the next entry.
        if (size == 0) {
            startExitAnim()
            return
        }

        val s = size - 1
        var layoutParams = binding.space.layoutParams
        layoutParams.width = spaceSize[s]
        binding.space.layoutParams = layoutParams

        // The top image and the ward badge are sized only when the ward branch above made them
        // visible.
        if (chatEntity.ward_level > 0) {
            val constraintLayoutParams =
                binding.topImage.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.width = nobleTopImageSize[s]
            constraintLayoutParams.height = nobleTopImageSize[s]
            if (chatEntity.ward_level == 1) {
                constraintLayoutParams.bottomMargin = topImageMarginBottom_1[s]
            } else if (chatEntity.ward_level == 2) {
                constraintLayoutParams.bottomMargin = topImageMarginBottom_2[s]
            } else if (chatEntity.ward_level == 3) {
                constraintLayoutParams.bottomMargin = topImageMarginBottom_3[s]
            }
            binding.topImage.layoutParams = constraintLayoutParams

            layoutParams = binding.itemWard.layoutParams
            // The ward badge is 1.45 times the avatar size, truncated to whole pixels.
            layoutParams.width = (avatarSize[s] * 1.45f).toInt()
            layoutParams.height = (avatarSize[s] * 1.45f).toInt()
            binding.itemWard.layoutParams = layoutParams

            val url =
                ImageRes.wardLevel[chatEntity.ward_level - 1]
            OtherUtils.glideLoadImage(url, binding.itemWard, context)
            val topUrl =
                ImageRes.imageWard[chatEntity.ward_level - 1]
            OtherUtils.glideLocalImage(topUrl, binding.topImage, context)
        }

        layoutParams = binding.avatarBg.layoutParams
        layoutParams.width = avatarBgSize[s][0]
        layoutParams.height = avatarBgSize[s][1]
        binding.avatarBg.layoutParams = layoutParams

        layoutParams = binding.avatar.layoutParams
        layoutParams.width = avatarSize[s]
        layoutParams.height = avatarSize[s]
        binding.avatar.layoutParams = layoutParams

        layoutParams = binding.avatarBgColor.layoutParams
        // The colored backdrop is 4 dp wider and 4 dp taller than the avatar.
        layoutParams.width = avatarSize[s] + OtherUtils.dpToPx(4)
        layoutParams.height = avatarSize[s] + OtherUtils.dpToPx(4)
        binding.avatarBgColor.layoutParams = layoutParams

        val params = binding.level.layoutParams as ConstraintLayout.LayoutParams
        params.width = levelSize[s]
        params.height = levelSize[s]
        params.topMargin = levelMarginTop[s]
        binding.level.setStrokeTextSize(TypedValue.COMPLEX_UNIT_DIP, levelTextSize[s].toFloat())
        binding.level.setStroke(ImageRes.getWealthLevelShadow(chatEntity.wealth_level))
        binding.level.layoutParams = params

        // The margin and the size of roomBg are set in two passes on the same params object.
        val constraintLayoutParams =
            binding.roomBg.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.leftMargin = bgMarginLeft[s]
        binding.roomBg.layoutParams = constraintLayoutParams

        layoutParams = binding.roomBg.layoutParams
        layoutParams.width = bgSize[s][0]
        layoutParams.height = bgSize[s][1]
        binding.roomBg.layoutParams = layoutParams

        binding.descirble.text = chatEntity.content
        binding.descirble.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (contentTextSize[s] - 2).toFloat())

        val avatar = chatEntity.avatar
        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, context)
        binding.level.setBackgroundResource(ImageRes.getWealthLevel(chatEntity.wealth_level))
        binding.level.text = chatEntity.wealth_level.toString()
        binding.nickname.text = chatEntity.senderName
        binding.nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize[s].toFloat())

        // The listener reads enterTime only when the animation ends, so it uses the value set by
        // the latest setData call.
        if (mAnimationShow == null) {
            mAnimationShow = AnimationUtils.loadAnimation(context, R.anim.anim_user_in_show)
            mAnimationShow!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // A cancel in rest() delivers this end later, after isAnimation was cleared;
                    // no hide is posted then.
                    if (!isAnimation) return
                    handler!!.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, enterTime)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(mAnimationShow)
    }

    /**
     * Plays the hide animation. When it ends, this view resets and hands over to the room's entry
     * container.
     */
    private fun startExitAnim() {
        if (mAnimationHide == null) {
            mAnimationHide =
                AnimationUtils.loadAnimation(context, R.anim.anim_user_in_hide)
            mAnimationHide!!.interpolator = DecelerateInterpolator()
            mAnimationHide!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The reset comes before the handoff, so this view is already hidden and idle
                    // when startNextRoomIn runs.
                    rest()
                    try {
                        // Voice rooms and live rooms reach the container through different
                        // presenters. Any exception along the way is printed and swallowed, and no
                        // next entry is started in that case.
                        if (RoomController.getInstance().isVoice) {
                            RoomController.getInstance()
                                .baseRoomHelper.voiceRoomPresenter
                                .widgetsHelper
                                .roomUserInContainerView
                                .startNextRoomIn()
                        } else {
                            RoomController.getInstance()
                                .baseRoomHelper.liveRoomPresenter
                                .widgetsHelper
                                .roomUserInContainerView
                                .startNextRoomIn()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(mAnimationHide)
    }

    /**
     * Detaching resets the view, which drops pending handler messages and stops the video.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rest()
    }

    /**
     * Returns the view to idle: cancels any running animation, removes every pending handler
     * message, stops and hides the pet video, clears isAnimation and hides the view. It can run
     * before binding is initialized, in which case the video part is skipped.
     */
    fun rest() {
        if (animation != null) {
            animation.cancel()
            clearAnimation()
            setAnimation(null)
        }
        handler?.removeCallbacksAndMessages(null)
        if (this::binding.isInitialized) {
            binding.petVideo.stop()
            binding.petVideo.alpha = 0f
            binding.petVideo.visibility = INVISIBLE
        }
        isAnimation = false
        visibility = GONE
    }

    /**
     * Holds the view weakly so that delayed messages do not keep it alive; a message that arrives
     * after the view has been collected is dropped. The no-argument Handler uses the looper of the
     * thread that built the view.
     */
    private class MyHandler(roomUserInView: RoomUserNobleInView) : Handler() {
        private val mRoomUserInView: WeakReference<RoomUserNobleInView> = WeakReference(roomUserInView)

        override fun handleMessage(msg: Message) {
            val roomUserInView = mRoomUserInView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_START_HIDE -> {
                    roomUserInView.startExitAnim()
                }
                MESSAGE_WHAT_PET_MAX_REQUEST -> {
                    val chatEntity = msg.obj
                    // This is the timeout path: it shows the banner without waiting any longer for
                    // the pet video.
                    if (chatEntity is RoomInEntity) {
                        roomUserInView.setData(chatEntity)
                    }
                }
            }
        }
    }
}
