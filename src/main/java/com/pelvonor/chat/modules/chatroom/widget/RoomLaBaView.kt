/*
 * Shows a chat-room horn message as a scrolling marquee banner that slides in, hides itself after
 * a timeout and opens the sender's homepage or offers to join the sender's room when tapped.
 * showHorn fills the views from a RoomHornEntity, starts the show animation and posts a delayed
 * hide message to MyHandler. When that message arrives, destroy(true) clears the marquee and runs
 * the hide animation, whose listener sets the view to GONE. For the anchor, the background follows
 * the room clean-status preference and is refreshed by a LiveData observer on the room view model.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.emoji.MoonUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ChatRoomLabaBinding
import java.lang.ref.WeakReference

/**
 * @Description 喇叭跑马灯
 */
class RoomLaBaView : ConstraintLayout, View.OnClickListener {
    /**
     * Inflated with this view as parent and attached, so the layout's children become children of
     * this ConstraintLayout.
     */
    private lateinit var binding: ChatRoomLabaBinding
    /**
     * Both animations are loaded lazily on first use and reused afterwards.
     */
    private var animIn: Animation ?= null
    private var animHide: Animation ?= null
    /**
     * The horn currently shown; the click handlers read its uid and in_room.
     */
    private var roomHornEntity: RoomHornEntity?= null
    /**
     * Holds the view only weakly, so a pending delayed message does not keep a detached view
     * alive.
     */
    private var handler: MyHandler? = null

    companion object {
        private const val MESSAGE_WHAT_HIDE = 1001
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here, so initLayout runs exactly once for every
     * construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = ChatRoomLabaBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.viewBg.layoutParams
        // Integer arithmetic, so a 1080 px wide screen gives 1080 * 6 / 7 = 925 px.
        layoutParams.width = OtherUtils.getScreenWidth(context) * 6 / 7
        binding.viewBg.layoutParams = layoutParams
        handler = MyHandler(this)
        binding.avatar.setOnClickListener(this)
        binding.userLayout.setOnClickListener(this)

        // Only the anchor gets the clean-status background and the live observer; other users keep
        // the layout's default background.
        if (RoomController.getInstance().isAnchor()) {
            setRoomCleanStatus()
            updateRoomCleanStatus()
        }
    }

    /** 显示跑马灯 */
    fun showHorn(chatEntity: CommonChatEntity, duration: Long) {
        val entity = chatEntity as RoomHornEntity
        // A horn filtered out by the room settings hides the banner and leaves the previous entity
        // and any pending hide message untouched.
        if (isCloseMode(entity)) {
            visibility = GONE
            return
        }

        roomHornEntity = entity
        binding.userLayout.visibility = VISIBLE
        OtherUtils.glideLoadCircleImage(roomHornEntity!!.avatar, binding.avatar, context)
        binding.nickname.text = roomHornEntity!!.senderName + ": "

        val spanStr = SpannableStringBuilder()
        spanStr.append(MoonUtil.identifyFaceExpression(context, roomHornEntity!!.content, 1, 0.39f))

        startAnimation()

        // 显示财富等级标签
        val wealthLevel = roomHornEntity!!.wealth_level
        binding.level.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        binding.level.text = wealthLevel.toString()
        binding.level.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        binding.content.text = spanStr
        binding.content.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.content.isSelected = true
        // Removing earlier messages means a new horn restarts the timeout instead of being hidden
        // by the previous horn's timer.
        handler?.removeCallbacksAndMessages(null)
        // A duration of 0 or less falls back to 60 * 1000 = 60000 ms; a duration of 5000 hides
        // after 5 seconds.
        handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, if (duration>0) duration else 60 * 1000L)
    }

    /**
     * 主播实时更新屏蔽状态
     */
    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().getBaseRoomHelper()
        // Either link missing means no observer is registered and the background keeps whatever
        // setRoomCleanStatus set at init.
        val liveRoomFragment = baseRoomHelper?.liveRoomFragment ?: return
        val roomViewModel = liveRoomFragment.roomViewModel ?: return

        // Observing with the fragment as lifecycle owner stops updates once that fragment is
        // destroyed.
        roomViewModel.cleanStatus.observe(liveRoomFragment)  {
            setRoomCleanStatus()
        }
    }

    /**
     * 主播设置屏蔽背景颜色
     */
    private fun setRoomCleanStatus() {
        val boolean = PreferenceManager.getInstance().getRoomCleanStutus()
        if (boolean) {
            binding.viewBg.setBackgroundResource(R.drawable.bg_gradient_black40_0)
        } else {
            binding.viewBg.setBackgroundResource(R.drawable.zbj_laba_bg)
        }
    }

    private fun startAnimation() {
        if (animIn == null) {
            animIn = AnimationUtils.loadAnimation(context, R.anim.anim_laba_show)
        }
        startAnimation(animIn)
    }

    private fun hideAnimation() {
        if (animHide == null) {
            animHide = AnimationUtils.loadAnimation(context, R.anim.anim_laba_hide)
            animHide?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // If showHorn started the show animation before the hide animation ended, the
                    // view's current animation is animIn, so the banner stays visible.
                    if (this@RoomLaBaView.animation !== animIn) {
                        visibility = GONE
                    }
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(animHide)
    }

    private class MyHandler(roomLaBaView: RoomLaBaView) : Handler() {
        private val mRoomLaBaView = WeakReference<RoomLaBaView>(roomLaBaView)

        override fun handleMessage(msg: Message) {
            val roomLaBaView = mRoomLaBaView.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_HIDE -> {
                    // destroy(true) cancels all pending messages and starts the hide animation,
                    // which normally finishes by setting GONE.
                    roomLaBaView.destroy(true)
                    // Covers the case where no animation is attached to the view, so it is hidden
                    // without waiting for the listener.
                    if (roomLaBaView.animation == null) roomLaBaView.visibility = GONE
                }
            }
        }
    }

    private fun doJump(activity: Activity) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return

        // Tapping a horn from the room the user is already in only shows a toast.
        if (roomHornEntity!!.in_room.equals(roomStateInfo.id, ignoreCase = true)) {
            ToastUtils.getInstance().showToast(context, context.resources.getString(R.string.room_in_room), Toast.LENGTH_SHORT).show()
        } else if (RoomStateType.ROOM_TALK == roomManager.roomStateType) {
            ToastUtils.getInstance().showToast(context, "当前正在连麦中！", Toast.LENGTH_SHORT).show()
        } else {
            // Joining another room needs confirmation; the entity is read again when Yes is
            // pressed, so it is the horn shown at that moment.
            PopConfirmView.getInstance().setTitle("提示").setText("确定需要进入该房间？").setYesClickListener {
                RoomController.getInstance().startVoiceRoom(
                    activity,
                    roomHornEntity!!.in_room,
                    "speaker",
                    roomHornEntity!!.uid
                )
            }.show(activity)
        }
    }

    /**
     * 销毁和停止动画
     * @param isAnim true:播放退出动画 false:停止动画
     */
    fun destroy(isAnim: Boolean) {
        // Turning off the marquee and selection stops the scrolling before the text is cleared.
        if (binding.content.ellipsize != null) {
            binding.content.ellipsize = null
        }
        binding.content.text = ""
        binding.content.isSelected = false
        handler?.removeCallbacksAndMessages(null)

        if (isAnim) {
            hideAnimation()
        } else {
            visibility = GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatar -> {
                if (roomHornEntity ==null) {
                    return
                }
                val intent = Intent(context, HomepageActivity::class.java)
                // The sender's uid is passed to HomepageActivity as an Int under the key uid.
                intent.putExtra("uid", roomHornEntity!!.uid.toInt())
                context.startActivity(intent)
            }
            // Room joining only runs when the view's context is a BaseActivity; other hosts ignore
            // the tap.
            R.id.user_layout -> if (context is BaseActivity) {
                doJump(context as Activity)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending hide so no message reaches this view after it leaves the window.
        handler?.removeCallbacksAndMessages(null)
    }

    private fun isAnchorCleanState(): Boolean {
        // True only when the clean-status preference is on and the current user is the anchor.
        return PreferenceManager.getInstance().getRoomCleanStutus() && RoomController.getInstance().isAnchor()
    }

    /**
     * 关闭喇叭模式是否显示跑马灯
     */
    private fun isCloseMode(chatEntity: RoomHornEntity): Boolean {
        // Any exception while reading the room state falls through to false, so the horn is shown.
        try {
            val baseRoomHelper = RoomController.getInstance().getRoomManager()
            val roomStateInfo = baseRoomHelper.getRoomStateInfo()
            // With closing other rooms' horns enabled, a horn whose room_room_id differs from the
            // current room id is hidden; otherwise it is hidden only when show_speaker is off.
            if (roomStateInfo.isClose_other_room_laba && !TextUtils.equals(roomStateInfo.id, chatEntity.room_room_id)) {
                return true
            } else if (!roomStateInfo.isShow_speaker) {
                return true
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return false
    }
}
