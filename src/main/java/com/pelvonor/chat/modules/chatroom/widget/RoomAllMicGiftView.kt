/*
 * Plays a full-screen gift effect for one gift sent to a group of room users. showGift reads the
 * room state from RoomController and picks one of four send paths: voice with video, game, plain
 * voice or live. Each path first makes the view visible and lets initViewNumber add one
 * text-plus-icon cell per group entry to giftLayout. It then looks up each recipient's seat on the
 * room widget for that mode and passes the seat's screen position to setForAnimation.
 * setForAnimation adds every cell's animators to the shared AnimatorSet `set`, which the path then
 * starts; onAnimationEnd empties giftLayout once the whole set finishes.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomAllmicGiftViewBinding

/**
 * Listens to its own AnimatorSet so that it can empty giftLayout when the effect ends.
 */
class RoomAllMicGiftView : ConstraintLayout, Animator.AnimatorListener {

    private lateinit var binding: RoomAllmicGiftViewBinding
    /**
     * Shared across all cells of one effect: setForAnimation dereferences it with !!, so it must
     * be non-null whenever a send path runs. showGift swaps in a fresh set only when giftLayout
     * still holds cells; otherwise the existing set is kept.
     */
    private var set: AnimatorSet? = AnimatorSet()
    /**
     * Marker that the voice and live paths store in list_position when a uid has no regular seat
     * (lookup returned -1); it routes that cell to the anchor's or user list's position instead.
     */
    private val ANCHOR_SEAT_LOCATION = 100
    /**
     * 0 means "not cached". While it stays 0 (notch screen, black layout, or not yet measured),
     * every path subtracts ScreenUtil's status bar height from seat y; once cached, raw seat y is
     * used.
     */
    private var mStatusHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors delegate here, so every instance inflates its layout exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Attaches to this view (attachToRoot = true), so giftLayout lives inside this
        // ConstraintLayout.
        binding = RoomAllmicGiftViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Entry point for a gift. A null giftModel still clears old cells, but each send path then
     * returns before showing anything.
     */
    fun showGift(giftModel: GiftModel?) {
        //清除上一次的动画缓存
        OtherUtils.stopViewAnimation((binding.giftLayout))

        // Leftover cells mean a previous effect has not finished. Dropping that set's listeners
        // stops its onAnimationEnd from later wiping the new cells, and a new set keeps the old
        // play/after chains out of this run.
        if (binding.giftLayout.childCount != 0) {
            binding.giftLayout.removeAllViews()
            set?.removeAllListeners()
            set = null
            set = AnimatorSet()
        }

        // Requires the view's context to be an Activity, because the cast throws otherwise. The
        // status bar height is cached only once, and only on non-notch, non-black-layout screens.
        if (!OtherUtils.hasNotchScreen(context as Activity) && !OtherUtils.needBlackLayout(context) && mStatusHeight == 0) {
            mStatusHeight = OtherUtils.getStatusBarHeight(context)
        }

        // With no room state, nothing is shown and the view keeps its current visibility.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val isVoice = RoomController.getInstance().isVoice
        // Routing: voice + video → sendVoiceVideoEffect; voice + game url → sendGameEffect; voice
        // otherwise → sendVoiceEffect; live + game url → sendGameEffect; live otherwise →
        // sendLiveEffect.
        if (isVoice) {
            if (roomStateInfo.isOpenVideo) {
                //视频
                sendVoiceVideoEffect(giftModel)
            } else {
                if (!roomStateInfo.game_url.isNullOrEmpty()) {
                    sendGameEffect(giftModel)
                } else {
                    sendVoiceEffect(giftModel)
                }
            }
        } else {
            if (!roomStateInfo.game_url.isNullOrEmpty()) {
                sendGameEffect(giftModel)
            } else {
                //视频
                sendLiveEffect(giftModel)
            }
        }
    }

    /**
     * Game mode: seat positions come from the web game view of whichever presenter matches the
     * room type.
     */
    private fun sendGameEffect(giftModel: GiftModel?) {
        if (giftModel == null) return
        val isVoice = RoomController.getInstance().isVoice
        // Returns without showing anything when the presenter, helper or game view is absent.
        val roomWebGameView = if (isVoice) {
            RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomWebGameView
        } else {
            RoomController.getInstance().baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.roomWebGameView
        } ?: return
        //显示全麦礼物的View
        visibility = View.VISIBLE

        //初始化view中的数字
        initViewNumber(giftModel)

        //获取图片和文字的宽高相同控件的宽高
        val height_width = OtherUtils.dpToPx(35)

        val ScreenWidth = OtherUtils.getScreenWidth(context) //屏幕宽度
        val ScreenHeight = OtherUtils.getScreenHeight(context) //屏幕高度
        // Holds one seat index per group entry, in group order. Unknown uids fall back to seat 0
        // here, not to ANCHOR_SEAT_LOCATION.
        val list_position: MutableList<Int> = ArrayList()
        //开始执行动画
        for (group in giftModel.group) {
            val seat_position = RoomHelper.getUserSeatPosition(group.uid.toLong())
            if (seat_position != -1) {
                list_position.add(seat_position)
            } else {
                list_position.add(0)
            }
        }
        // Loops over cells rather than group entries. list_position[i] matches cell i only because
        // initViewNumber adds cells in group order into a giftLayout emptied by showGift.
        for (i in 0 until binding.giftLayout.childCount) {
            setForAnimation(
                i,
                roomWebGameView.getUserSeatLocation(list_position[i])[0],
                if (mStatusHeight == 0) {
                    roomWebGameView.getUserSeatLocation(list_position[i])[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomWebGameView.getUserSeatLocation(list_position[i])[1]
                },
                ScreenHeight,
                ScreenWidth,
                roomWebGameView.getSeatSize(),
                height_width
            )
        }
        // Starts every cell's timeline together; the listener then empties giftLayout when the
        // last animator ends.
        set?.start()
        set?.addListener(this)
    }

    private fun sendVoiceEffect(giftModel: GiftModel?) {
        if (giftModel == null) return
        // Voice mode needs both widgets; if either is missing, the effect is skipped before the
        // view becomes visible.
        val roomVoiceView = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomVoiceView ?: return
        val roomVoiceMic = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomVoiceMic ?: return
        //显示全麦礼物的View
        visibility = View.VISIBLE

        //初始化view中的数字
        initViewNumber(giftModel)

        //获取图片和文字的宽高相同控件的宽高
        val height_width = OtherUtils.dpToPx(35)

        val ScreenWidth = OtherUtils.getScreenWidth(context) //屏幕宽度
        val ScreenHeight = OtherUtils.getScreenHeight(context) //屏幕 高度
        val list_position: MutableList<Int> = ArrayList()
        //开始执行动画
        for (group in giftModel.group) {
            val seat_position = RoomHelper.getUserSeatPosition(group.uid.toLong())
            if (seat_position != -1) {
                list_position.add(seat_position)
            } else {
                // A recipient without a user seat is treated as the anchor.
                list_position.add(ANCHOR_SEAT_LOCATION)
            }
        }
        for (i in 0 until binding.giftLayout.childCount) {
            val seat_x: Int
            val seat_y: Int
            val seat_width: Int
            // Anchor cells target the anchor seat and use the anchor avatar size as the seat
            // width. Other cells use the regular seat location and seat size.
            if (list_position[i] == ANCHOR_SEAT_LOCATION) {
                seat_x = roomVoiceView.getAnchorSeatLocation()[0]
                seat_y = if (mStatusHeight == 0) {
                    roomVoiceView.getAnchorSeatLocation()[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomVoiceView.getAnchorSeatLocation()[1]
                }
                seat_width = roomVoiceView.getAnchorAvatarSize()
            } else {
                seat_x = roomVoiceView.getUserSeatLocation(list_position[i])[0]
                seat_y = if (mStatusHeight == 0) {
                    roomVoiceView.getUserSeatLocation(list_position[i])[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomVoiceView.getUserSeatLocation(list_position[i])[1]
                }
                seat_width = roomVoiceView.getSeatSize()
            }
            setForAnimation(
                i,
                seat_x,
                seat_y,
                ScreenHeight,
                ScreenWidth,
                seat_width,
                height_width
            )
        }
        set?.start()
        set?.addListener(this)
    }

    /**
     * Voice room with video open: seats come from the video view, and unknown uids fall back to
     * index 0.
     */
    private fun sendVoiceVideoEffect(giftModel: GiftModel?) {
        if (giftModel == null) return
        val roomVoiceVideoView = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomVoiceVideoView ?: return
        //显示全麦礼物的View
        visibility = View.VISIBLE

        //初始化view中的数字
        initViewNumber(giftModel)

        //获取图片和文字的宽高相同控件的宽高
        val height_width = OtherUtils.dpToPx(35)

        val ScreenWidth = OtherUtils.getScreenWidth(context) //屏幕宽度
        val ScreenHeight = OtherUtils.getScreenHeight(context) //屏幕高度
        val list_position: MutableList<Int> = ArrayList()
        //开始执行动画
        for (group in giftModel.group) {
            val seat_position = RoomHelper.getUserSeatPosition(group.uid.toLong())
            if (seat_position != -1) {
                list_position.add(seat_position)
            } else {
                list_position.add(0)
            }
        }
        for (i in 0 until binding.giftLayout.childCount) {
            setForAnimation(
                i,
                roomVoiceVideoView.getLocation(list_position[i])[0],
                if (mStatusHeight == 0) {
                    roomVoiceVideoView.getLocation(list_position[i])[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomVoiceVideoView.getLocation(list_position[i])[1]
                },
                ScreenHeight,
                ScreenWidth,
                roomVoiceVideoView.getSeatViewMeasure(),
                height_width
            )
        }
        set?.start()
        set?.addListener(this)
    }

    /**
     * Live mode resolves seats through roomMicView.getUserSeat instead of RoomHelper.
     */
    private fun sendLiveEffect(giftModel: GiftModel?) {
        if (giftModel == null) return
        val roomMicView = RoomController.getInstance().baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.roomMicView
            ?: return
        val roomUserList = RoomController.getInstance().baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.roomUserList
            ?: return

        // When the mic view disallows all-mic gifts, returns before the view is shown or any cells
        // are created.
        if (!roomMicView.isCanSendAllMic()) {

            return
        }
        //显示全麦礼物的View
        visibility = View.VISIBLE

        //初始化view中的数字
        initViewNumber(giftModel)

        //获取图片和文字的宽高相同控件的宽高
        val height_width = OtherUtils.dpToPx(35)

        val ScreenWidth = OtherUtils.getScreenWidth(context) //屏幕宽度
        val ScreenHeight = OtherUtils.getScreenHeight(context) //屏幕 高度
        val list_position: MutableList<Int> = ArrayList()
        //开始执行动画
        for (group in giftModel.group) {
            val seat_position = roomMicView.getUserSeat(group.uid.toLong())
            if (seat_position != -1) {
                list_position.add(seat_position)
            } else {
                list_position.add(ANCHOR_SEAT_LOCATION)
            }
        }
        for (i in 0 until binding.giftLayout.childCount) {
            val seat_x: Int
            val seat_y: Int
            val seat_width: Int
            // In live rooms the fallback target is the user list's position and size, not an
            // anchor seat.
            if (list_position[i] == ANCHOR_SEAT_LOCATION) {
                seat_x = roomUserList.getlocation()[0]
                seat_y = if (mStatusHeight == 0) {
                    roomUserList.getlocation()[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomUserList.getlocation()[1]
                }
                seat_width = roomUserList.getSeatViewMeasure()
            } else {
                seat_x = roomMicView.getlocation(list_position[i])[0]
                seat_y = if (mStatusHeight == 0) {
                    roomMicView.getlocation(list_position[i])[1] - ScreenUtil.getStatusBarHeight(
                        context
                    )
                } else {
                    roomMicView.getlocation(list_position[i])[1]
                }
                seat_width = roomMicView.getSeatViewMeasure()
            }
            setForAnimation(
                i,
                seat_x,
                seat_y,
                ScreenHeight,
                ScreenWidth,
                seat_width,
                height_width
            )
        }
        set?.start()
        set?.addListener(this)
    }

    /**
     * Builds the cells the animation moves. Each cell is a RelativeLayout whose child 0 is the
     * count text and child 1 is the gift icon; setForAnimation depends on that index order. Both
     * children are centred and 35 dp tall, so the icon covers the text.
     */
    private fun initViewNumber(giftModel: GiftModel?) {

        if (giftModel == null) {

            return
        }
        //获取图片的大小
        val Height_Width = OtherUtils.dpToPx(35)
        //根据人数动态创建布局
        for (i in 0 until giftModel.group.size) {
            val rela_view = RelativeLayout(context) //设置在RelativeLayout中位置居中
            val rela_layout = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            rela_layout.addRule(RelativeLayout.CENTER_HORIZONTAL)
            rela_view.layoutParams = rela_layout
            val number_view = TextView(context) //创建文字控件
            val textview_layout = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                Height_Width
            )
            textview_layout.addRule(RelativeLayout.CENTER_IN_PARENT)
            number_view.layoutParams = textview_layout
            number_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            number_view.gravity = Gravity.CENTER
            // For example, number 5 shows as "X5". Every cell shows the same count.
            number_view.text = "X" + giftModel.number
            number_view.setSingleLine()
            number_view.setPadding(OtherUtils.dpToPx(2), 0, OtherUtils.dpToPx(2), 0)
            number_view.paint.flags = 32
            number_view.setTextColor(context.resources.getColor(R.color.all_mic_gift_number))
            // Draws a 2 px offset shadow in the main colour behind the count text.
            number_view.setShadowLayer(2f, 2f, 2f, context.resources.getColor(R.color.mainColor))
            rela_view.addView(number_view)

            val gift_icon = ImageView(context)
            val gift_icon_layout = RelativeLayout.LayoutParams(Height_Width, Height_Width)
            gift_icon_layout.addRule(RelativeLayout.CENTER_IN_PARENT)
            OtherUtils.glideLoadImage(giftModel.pic, gift_icon, context, false)
            gift_icon.layoutParams = gift_icon_layout
            rela_view.addView(gift_icon)
            // Appended in group order, so cell index i corresponds to giftModel.group[i].
            binding.giftLayout.addView(rela_view)
        }
    }

    /**
     * Adds one cell's timeline to `set`: fall in and grow 3x (0–700 ms), hold at 3x (700–1000,
     * default 300 ms duration), fly to the seat while spinning and shrinking back to 1x
     * (1000–1500), hold (1500–1600), fade the icon out (1600–1900), then fade the count text in
     * (to 2200), hold it (to 2600) and fade it out (to 2800).
     */
    private fun setForAnimation(
        i: Int,
        seat_x: Int,
        seat_y: Int,
        screenHeigh: Int,
        screenWidth: Int,
        viewHeightWith: Int,
        pictureHeightWith: Int
    ) {
        //产生一个透明度的动画
        val objectAnimator_alpha = ObjectAnimator.ofFloat(
            (binding.giftLayout.getChildAt(i) as RelativeLayout).getChildAt(
                0
            ), "alpha", 1.0f, 0.0f
        )

        //图片Y轴开始动画位置
        val objectAnimator_ay = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i),
            "translationY",
            -200f,
            (screenHeigh / 2).toFloat()
        )

        //缩放X轴动画
        val objectAnimator_as1 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleX", 1f, 3f
        )


        //图片缩放X轴，Y轴
        val objectAnimator_as3 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleY", 1f, 3f
        )

        //最后的缩放动画X轴 静止
        val objectAnimator_as4 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleX", 3f, 3f
        )

        //最后的缩放动画Y轴 静止
        val objectAnimator_as5 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleY", 3f, 3f
        )

        // Only the entry fall and the first scale-up decelerate; the other animators keep the
        // default interpolator.
        objectAnimator_ay.interpolator = DecelerateInterpolator()
        objectAnimator_as1.interpolator = DecelerateInterpolator()
        objectAnimator_as3.interpolator = DecelerateInterpolator()

        //产生一个X轴和Y轴的移动位置改变
        val objectAnimator_translationX =
            ObjectAnimator.ofFloat(
                binding.giftLayout.getChildAt(i),
                "translationX",
                (seat_x + viewHeightWith / 2 - screenWidth / 2).toFloat()
            )
        // Single-value animators start from the property's current value, so this begins where the
        // 700 ms fall ended. Example: seat_y 440, seat 80, picture 105 gives 440 + 40 − 52 = 428.
        // The translationX above works the same way from the screen centre, e.g. 100 + 40 − 540 =
        // −400 on a 1080 px screen.
        val objectAnimator_translationY = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i),
            "translationY",
            (seat_y + viewHeightWith / 2 - pictureHeightWith / 2).toFloat()
        )

        //产生一个旋转动画
        val objectAnimator_rotation =
            ObjectAnimator.ofFloat(binding.giftLayout.getChildAt(i), "rotation", 0f, 360f)

        //缩放X轴动画
        val objectAnimator_as2 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleX", 3f, 1f
        )

        //缩放Y轴动画
        val objectAnimator_as6 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleY", 3f, 1f
        )

        //图片第二次缩放X轴，Y轴
        val objectAnimator_as7 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleX", 1f, 1f
        )
        val objectAnimator_as8 = ObjectAnimator.ofFloat(
            binding.giftLayout.getChildAt(i), "scaleY", 1f, 1f
        )

        //产生一个透明度的动画
        val objectAnimator_alpha_number_out = ObjectAnimator.ofFloat(
            (binding.giftLayout.getChildAt(i) as RelativeLayout).getChildAt(
                1
            ), "alpha", 1.0f, 0.0f
        )
        // Zero duration hides the count text as soon as the cell starts, so only the icon is
        // visible in flight.
        objectAnimator_alpha.setDuration(0)
        objectAnimator_ay.setDuration(700)
        objectAnimator_as1.setDuration(700)
        objectAnimator_as3.setDuration(700)
        objectAnimator_as7.setDuration((500))
        objectAnimator_as8.setDuration((500))
        objectAnimator_translationX.setDuration(500)
        objectAnimator_translationY.setDuration(500)
        objectAnimator_rotation.setDuration(500)
        objectAnimator_as2.setDuration(500)
        objectAnimator_as6.setDuration(500)

        // Overrides the 500 ms set above; the pause after the fly-in is 100 ms.
        objectAnimator_as7.setDuration(100)
        objectAnimator_as8.setDuration(100)

        // Both play() calls anchor on the same fall animator, so the alpha reset and both
        // scale-ups start together with it at t = 0.
        set!!.play(objectAnimator_ay).with(objectAnimator_as1)
        set!!.play(objectAnimator_ay).with(objectAnimator_as3).with(objectAnimator_alpha)
        // Starts after the 700 ms scale-up; the 3x→3x values simply hold the enlarged size until
        // the fly-to-seat stage.
        set!!.play(objectAnimator_as4)
            .with(objectAnimator_as5)
            .after(objectAnimator_as3)

        //最后的回缩动画
        set!!.play(objectAnimator_translationX)
            .with(objectAnimator_translationY)
            .with(objectAnimator_as2)
            .with(objectAnimator_rotation)
            .with(objectAnimator_as6)
            .after(objectAnimator_as4)
        // Keyed to as6's end; as6 ends together with the rest of the 500 ms fly-in group.
        set!!.play(
            objectAnimator_as7
        ).with(objectAnimator_as8).after(objectAnimator_as6)

        //礼物图标透明度动画
        set!!.play(objectAnimator_alpha_number_out).after(
            objectAnimator_as8
        )

        // The three animators below act on child 0 (the count text); the fade-out above acts on
        // child 1 (the icon).
        val objectAnimator_alpha_number_in = ObjectAnimator.ofFloat(
            (binding.giftLayout.getChildAt(i) as RelativeLayout).getChildAt(
                0
            ), "alpha", 0.0f, 1.0f
        )
        val objectAnimator_alpha_number_stable = ObjectAnimator.ofFloat(
            (binding.giftLayout.getChildAt(i) as RelativeLayout).getChildAt(
                0
            ), "alpha", 1.0f, 1.0f
        )
        val objectAnimator_alpha_number_down = ObjectAnimator.ofFloat(
            (binding.giftLayout.getChildAt(i) as RelativeLayout).getChildAt(
                0
            ), "alpha", 1.0f, 0.0f
        )
        objectAnimator_alpha_number_in.setDuration(300)
        objectAnimator_alpha_number_stable.setDuration(400)
        objectAnimator_alpha_number_down.setDuration(200)
        // Chained one after another so the text appears only after the icon has faded out.
        set!!.play(objectAnimator_alpha_number_in).after(
            objectAnimator_alpha_number_out
        )
        set!!.play(objectAnimator_alpha_number_stable).after(
            objectAnimator_alpha_number_in
        )
        set!!.play(objectAnimator_alpha_number_down).after(
            objectAnimator_alpha_number_stable
        )
    }

    /**
     * Clears the cells and hides the view, but leaves `set` and its listener unchanged.
     */
    fun reset() {
        if (binding.giftLayout.childCount != 0) {
            binding.giftLayout.removeAllViews()
        }
        visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Empties giftLayout but leaves visibility unchanged; showGift sets it visible again on the
     * next gift.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.giftLayout.removeAllViews()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
