/*
 * Draws the voice-room seat panel: one host seat and eight guest seats, each with avatar, ring,
 * nobility badge, mic marks and video icon, plus the room title, notice, lock, music title,
 * sign-in, energy ball and game widgets. Room data is read on demand from the RoomController
 * singleton. Updates arrive as EventBus JSONObject or HashMap events, which onMessageEvent routes
 * to the update methods, while setTalkList pushes whole seat lists. A weak-reference Handler runs
 * repeating one-second sound-level polls and a three-second title scroll, and a delayed cancel
 * message switches off each speaking ring. Call init() once room state exists; clear() and
 * detaching drop every queued message.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoiceVideoViewBinding
import com.cydatra.huanxin.databinding.RoomVoiceVideoViewItemBinding
import com.cydatra.huanxin.ext.dp

import java.io.Serializable
import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements OnLongClickListener itself so that one callback serves seats 1 to 8; the host seat
 * never receives it.
 */
class RoomVoiceVideoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(
        context,
        attr,
        defStyleAttr
    ), View.OnLongClickListener {

    /**
     * Posts to the Looper of the thread that builds it, which is the thread that builds the view.
     * It reaches the view only through a WeakReference, so queued delayed messages do not keep the
     * view reachable. Once the view is collected, handleMessage returns without acting.
     */
    private class MyHandler internal constructor(roomVoiceGameView: RoomVoiceVideoView) : Handler() {
        private val mRoomVoiceGameView: WeakReference<RoomVoiceVideoView>

        init {
            mRoomVoiceGameView = WeakReference(roomVoiceGameView)
        }

        /**
         * Each message kind below does one of two things. Either it takes one sample and re-posts
         * itself with the same payload after REFRESH_ANIM_INTERVAL, forming a loop that only
         * removeMessages or the guards here end, or it performs a one-shot cancel.
         */
        override fun handleMessage(msg: Message) {
            val roomVideoView = mRoomVoiceGameView.get() ?: return
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
            val activity = baseRoomHelper.getActivity()

            // When the activity is gone or the room type is not "voice", every queued message is
            // dropped, and this also halts the title scroll loop. The loops restart only when
            // callers post new messages.
            if (activity == null || !TextUtils.equals(
                    "voice",
                    RoomController.getInstance().roomManager.getRoomType()
                )
            ) {
                removeCallbacksAndMessages(null)
                return

            }

            // An empty game_url or a binding that is not yet assigned clears the queue the same
            // way, so no poll survives in a room without a game URL.
            if (roomStateInfo.game_url == null || roomStateInfo.game_url.isEmpty() || !roomVideoView::binding.isInitialized) {
                removeCallbacksAndMessages(null)
                return
            }

            when (msg.what) {
                MESSAGE_PLAY_QUALITY_UPDATE_SEAT -> {
                    // The bundle comes from playQualityUpdateForSeat and is reused unchanged on
                    // every repetition, so the loop keeps sampling the stream ID and seat captured
                    // when it was first posted.
                    val bundle = msg.obj as Bundle
                    roomVideoView.playQualityUpdateAnim(
                        bundle.getString("streamID"),
                        bundle.getInt("seat"),
                        bundle.getSerializable("seatData") as TalkUserList.SeatData?
                    )

                    // A fresh Message is obtained because the one being handled is recycled by the
                    // Looper after handleMessage returns and cannot be sent again.
                    val dataMsg = Message.obtain()
                    dataMsg.what = MESSAGE_PLAY_QUALITY_UPDATE_SEAT
                    dataMsg.obj = bundle
                    sendMessageDelayed(dataMsg, REFRESH_ANIM_INTERVAL.toLong())
                }
                MESSAGE_PLAY_QUALITY_UPDATE_HOST -> {
                    roomVideoView.playQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(
                        MESSAGE_PLAY_QUALITY_UPDATE_HOST,
                        REFRESH_ANIM_INTERVAL.toLong()
                    )
                }
                // One-shot message that arrives MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED after
                // the last loud sample and turns the seat's speaking ring off.
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT -> {
                    val backBundle = msg.obj as Bundle
                    val seat = backBundle.getInt("seat")
                    roomVideoView.updateSeatMicStatus(seat, false)
                }
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST -> roomVideoView.updateHostMicStatus(false)

                // The loop repeats only while the seat in the bundle is still held by the current
                // user in the shared seat map. Once the user leaves or moves, nothing re-posts it
                // and the loop ends by itself.
                MESSAGE_PUBLISH_QUALITY_UPDATE -> {
                    val dataBundle = msg.obj as Bundle
                    val dataSeat = dataBundle.getInt("seat")
                    if (baseRoomHelper.getSeatMap() != null) {
                        val seatData = baseRoomHelper.getSeatMap()[dataSeat]
                        if (seatData != null && seatData.uid == PreferenceManager.getInstance()
                                .userId
                        ) {
                            (dataBundle.getSerializable("seatData") as TalkUserList.SeatData?)?.let {
                                roomVideoView.publishQualityUpdateAnim(dataSeat, it)
                            }
                            val publishMsg = Message.obtain()
                            publishMsg.what = MESSAGE_PUBLISH_QUALITY_UPDATE
                            publishMsg.obj = dataBundle
                            sendMessageDelayed(
                                publishMsg, REFRESH_ANIM_INTERVAL.toLong()
                            )
                        }
                    }
                }
                MESSAGE_PUBLISH_QUALITY_UPDATE_HOST -> {
                    roomVideoView.publishQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(
                        MESSAGE_PUBLISH_QUALITY_UPDATE_HOST,
                        REFRESH_ANIM_INTERVAL.toLong()
                    )
                }
                // nextTitle re-posts the next scroll step itself, so this branch schedules
                // nothing.
                MESSAGE_WHAT_START_SCROLL -> roomVideoView.nextTitle()
            }
        }
    }

    //顶部栏、麦位和签到的点击
    private val doubleClickListener = RoomVoiceVideoDoubleClickListener(this)
    /**
     * Created in initLayout and kept for the view's lifetime; it is nullable, so every use goes
     * through a safe call.
     */
    private var mMyHandler: MyHandler? = null
    /**
     * Assigned first in initLayout; handleMessage, updateNotice and updateWish still check
     * isInitialized before touching it.
     */
    private lateinit var binding: RoomVoiceVideoViewBinding
    /**
     * The music, game and energy-ball widgets live in ViewStubs and their getters inflate each one
     * at most once. Null means the widget is not inflated yet or its inflation threw.
     */
    private var roomMusicView: RoomMusicView? = null
    private var roomGameView: RoomGameView? = null
    private var energyBall: RoomEnergyBallView? = null
    /**
     * Starts true, so the title does not cycle until updateMusic has something to show. Setting it
     * back to true ends the scroll loop at its next step.
     */
    private var isNeedStopTitleScroll = true
    /**
     * Advances the title switcher and schedules the next step MESSAGE_WHAT_DELAYED later. The
     * hasMessages check keeps a single loop, so an extra call while a step is queued does nothing.
     * When the handler delivers a step, that message has left the queue, so the check passes and
     * the loop continues every 3000 ms until isNeedStopTitleScroll turns true.
     */
    private fun nextTitle() {
        mMyHandler?.let {
            if (!it.hasMessages(MESSAGE_WHAT_START_SCROLL) && !isNeedStopTitleScroll) {
                binding.switcher.showNext()
                it.sendEmptyMessageDelayed(MESSAGE_WHAT_START_SCROLL, MESSAGE_WHAT_DELAYED)
            }
        }
    }

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflation attaches the layout to this view and must come before every later step, since
        // they all read binding.
        binding = RoomVoiceVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Registers once per instance; onDetachedFromWindow undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.switcher.setInAnimation(context, R.anim.anim_enter_from_top)
        binding.switcher.setOutAnimation(context, R.anim.anim_exit_to_bottom)
        // The handler is created only after binding exists, because handleMessage inspects
        // binding.
        mMyHandler = MyHandler(this)
        binding.musicName.setOnClickListener(doubleClickListener)
        binding.menu.setOnClickListener(doubleClickListener)
        binding.roomOnline.setOnClickListener(doubleClickListener)
        binding.notice.setOnClickListener(doubleClickListener)
        // Seat 0 is the host seat. It is one ninth of the screen width tall (120 px on a 1080 px
        // screen) and shows the host badge and a solid avatar background in place of the
        // empty-seat image.
        val view = getSeatView(0)
        val lp = view.root.layoutParams
        lp.height = OtherUtils.getScreenWidth(context) / 9
        view.root.layoutParams = lp
        view.avatarBg.setBackgroundResource(R.drawable.circle_maincolor60)
        view.avatarBg.visibility = View.VISIBLE
        view.seatBg.visibility = View.GONE
        view.hostIcon.visibility = View.VISIBLE
        view.root.setOnClickListener(doubleClickListener)

        // Measuring here gives getSeatSize a width before the first layout pass.
        measureSeat()
        setUserSeat()
    }

    /**
     * Sets click listeners and frame sizes for all nine seats, host included. The ring frame is a
     * square five thirds of the avatar size. On a 1080 px screen at 3x density, width is 120 and 4
     * dp is 12 px, so the side is (120 − 12) * 5 / 3 = 180 px and the ward square is 120 + 12 =
     * 132 px.
     */
    private fun setUserSeat() {
        for (index in 0..8) {
            val view = getSeatView(index)
            view.root.setOnClickListener(doubleClickListener)
            val lp = view.avatarFrame.layoutParams
            val width = OtherUtils.getScreenWidth(context) / 9
            lp.height = (width - 4f.dp.toInt()) * 5 / 3
            lp.width = lp.height
            view.avatarFrame.layoutParams = lp

            val avatarWard = view.seatWard.layoutParams
            avatarWard.height = width + 4f.dp.toInt()
            avatarWard.width = avatarWard.height
            view.seatWard.layoutParams = avatarWard
            // The host seat's video icon goes to clickHostVideoIcon; each guest seat gets the
            // indexed handler and a long-click listener.
            if (index == 0) {
                view.video.setOnClickListener {
                    clickHostVideoIcon()
                }
            } else {
                view.root.setOnLongClickListener(this)
                view.video.setOnClickListener {
                    clickVideoIcon(index)
                }
            }
        }
    }

    /**
     * Maps the view ID back to the seat number for seats 1 to 8. Returning true consumes the press
     * even for an unknown ID, so the ordinary click listener does not also fire after a long
     * press.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.seat1 -> {
                longClickSeatView(1)
            }
            R.id.seat2 -> {
                longClickSeatView(2)
            }
            R.id.seat3 -> {
                longClickSeatView(3)
            }
            R.id.seat4 -> {
                longClickSeatView(4)
            }
            R.id.seat5 -> {
                longClickSeatView(5)
            }
            R.id.seat6 -> {
                longClickSeatView(6)
            }
            R.id.seat7 -> {
                longClickSeatView(7)
            }
            R.id.seat8 -> {
                longClickSeatView(8)
            }
        }
        return true
    }

    /**
     * Fills the panel from the current RoomStateInfo and then runs each sub-initialiser in turn.
     * Visibility is set before the state check, so with no state the panel shows but stays
     * unfilled.
     */
    fun init() {
        visibility = View.VISIBLE
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        updateAnchorAvatar(roomStateInfo.avatar)
        binding.roomId.text =
            String.format(resources.getString(R.string.room_id_label), roomStateInfo.id)
        binding.roomName.text = roomStateInfo.room_title



        // Only when the room ID equals the current user's ID do the lock and name become
        // clickable, with a 12 dp edit icon drawn after the name.
        if (TextUtils.equals(roomStateInfo.id, PreferenceManager.getInstance().userId.toString())) {
            binding.roomLock.setOnClickListener(doubleClickListener)
            binding.roomName.setOnClickListener(doubleClickListener)
            val draw = context.getResources().getDrawable(R.drawable.icon_wd_bianji_bai)
            draw.setBounds(0, 0, OtherUtils.dpToPx(12), OtherUtils.dpToPx(12))
            binding.roomName.setCompoundDrawables(null, null, draw, null)
        }


        // The game background goes to a different presenter's widget depending on room kind; in
        // the live case that widget is also made visible.
        if (RoomController.getInstance().isVoice) {
            RoomController.getInstance().baseRoomHelper?.let {
                it.voiceRoomPresenter?.let { presenter ->
                    val helper = presenter.widgetsHelper
                    helper?.ivVoiceRoomBg?.let { bg ->
                        OtherUtils.glideLoadImage(roomStateInfo.game_data.background, bg, bg.context, false)
                    }
                }
            }

        } else {
            RoomController.getInstance().baseRoomHelper?.let {
                it.liveRoomPresenter?.let { presenter ->
                    val helper = presenter.widgetsHelper
                    helper?.gameBg?.let { bg ->
                        bg.visibility = View.VISIBLE
                        OtherUtils.glideLoadImage(roomStateInfo.game_data.background, bg, bg.context, false)
                    }
                }
            }
        }
        binding.roomGameViewPager.initGame()

        initSignIn()
        updateNotice()
        updateBall()
        initGame()
        updateLockState()
        // Lyrics are set up only while the music status is neither Empty nor Pause. The lyrics URL
        // is passed only when showing lyrics is enabled, and null otherwise.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty && RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Pause) {
            getRoomMusicView()?.initLyricsView(if (RoomMusicManager.showMusicWords) RoomMusicManager.urlWords else null)
        }
    }

    /**
     * 更新音乐名称
     */
    private fun updateMusic(data: String?) {
        // Decodes the event payload with fastjson into ChatRoomMemberList and picks the music line
        // from it. With no current song, an anchor allowed to play music or a listener allowed to
        // request songs gets a fixed prompt, and anyone else gets the line hidden. A song name is
        // shown as a marquee.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val bean = JSON.parseObject(data, ChatRoomMemberList::class.java)
        if (bean != null) {
            if (TextUtils.isEmpty(bean.room_music)) {
                if (RoomController.getInstance().isAnchor && roomStateInfo.user.is_play_music == 1) {
                    binding.musicName.text = "播放音乐"
                    isNeedStopTitleScroll = false
                } else if (!RoomController.getInstance().isAnchor && roomStateInfo.isShow_music_pay) {
                    binding.musicName.text = "点歌"
                    isNeedStopTitleScroll = false
                } else {
                    binding.musicName.visibility = View.GONE
                    binding.musicName.text = ""
                    isNeedStopTitleScroll = true
                }
                // Prompts are static text, so the marquee is turned off; a marquee only runs while
                // the view is selected.
                if (binding.musicName.ellipsize != null) {
                    binding.musicName.ellipsize = null
                    binding.musicName.isSelected = false
                }
            } else {
                isNeedStopTitleScroll = false
                binding.musicName.visibility = View.VISIBLE
                // Writing the same text again would restart the marquee, so the text is set only
                // when the song changes.
                if (!TextUtils.equals(bean.room_music, binding.musicName.text)) {
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = bean.room_music
                }
            }
            // Each branch ends in nextTitle, so a newly allowed scroll starts and a stopped one is
            // not re-posted.
            nextTitle()
        } else {
            isNeedStopTitleScroll = true
            binding.musicName.visibility = View.GONE
            nextTitle()
        }
    }

    /**
     * Updates the host seat's avatar, ring and nobility badge. Tags on the image views cache the
     * last applied value, so unchanged values cause no reload. A changed URL is also written back
     * into roomStateInfo.avatar. An empty URL returns before anything is done, the badge included.
     */
    private fun updateAnchorAvatar(avatarUrl: String?, ward_level: Int = 0, nobleLevel: Int = 0, avatar_frame: String?=null, avatar_frame_pro: String?=null) {
        if (TextUtils.isEmpty(avatarUrl)) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val view = getSeatView(0)
        val avatar = view.avatar
        if (!TextUtils.equals(avatar.getTag() as CharSequence?, avatarUrl)) {
            OtherUtils.glideLoadCircleImage(avatarUrl, avatar, context)
            avatar.tag = avatarUrl
            roomStateInfo.avatar = avatarUrl

            OtherUtils.glideLoadCircleImage(avatarUrl, avatar, context)
        }
        if (!TextUtils.equals(view.seatWard.tag as CharSequence?, ward_level.toString()) || !TextUtils.equals(view.avatarFrame.tag as CharSequence?, avatar_frame) && !TextUtils.equals(view.avatarFrame.tag as CharSequence?, avatar_frame_pro)) {
            // Only the ward level is cached as a tag here; RoomHelper.updateAvatarBg decides what
            // the frame and background show.
            view.seatWard.tag = ward_level.toString()
            RoomHelper.updateAvatarBg(ward_level, avatar_frame, avatar_frame_pro, view.seatWard, view.avatarFrame, view.avatarBg)
        }
        // nobleLevel is 1-based into ImageRes.imageNoble, so level 3 picks index 2; zero or a
        // negative value hides the badge.
        if (nobleLevel > 0) {
            view.noble.visibility = View.VISIBLE
            view.noble.setImageResource(ImageRes.imageNoble[nobleLevel - 1])
        } else {
            view.noble.visibility = View.GONE
        }
    }

    /**
     * Applies the host entry from a seat list: user visuals first when a user is present, then the
     * online state. Online hides the leave text and shows the mic-closed marks only if this client
     * muted the host. Offline shows the leave text and closed mic and hides the video icon.
     */
    private fun updateAnchorSeat(masterSeatDataBean: TalkUserList.MasterSeatDataBean?) {
        val info: RoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return
        val view = getSeatView(0)
        if (masterSeatDataBean != null && masterSeatDataBean.user != null) {
            val user = masterSeatDataBean.user
            updateAnchorAvatar(user.avatar, user.ward_level, user.noble_level, user.avatar_frame, user.avatar_frame_pro)
        }
        if (masterSeatDataBean != null && masterSeatDataBean.online == 1) {
            val isCloseUserVolume = helper.isCloseUserVolume(info.id)
            view.hostLeaveText.visibility = View.GONE
            view.micCloseBg.visibility = if (isCloseUserVolume) View.VISIBLE else View.GONE
            view.volumeClose.visibility = if (isCloseUserVolume) View.VISIBLE else View.GONE
            // For a host with video, the stop icon shows when the host stream is the one being
            // played, or when the user whose ID equals the room ID is publishing video; otherwise
            // the start icon shows.
            if (masterSeatDataBean.video == 1) {
                view.video.visibility = View.VISIBLE
                val isEqualsStreamId =
                    isEqualsStreamId(roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId)
                if (isEqualsStreamId) {
                    view.video.setImageResource(R.drawable.icon_guanshipin)
                } else {
                    if (!isEqualsStreamId && roomManager.isPublishingVideo && TextUtils.equals(
                            info.id,
                            PreferenceManager.getInstance().userId.toString()
                        )
                    ) {
                        view.video.setImageResource(R.drawable.icon_guanshipin)
                    } else {
                        view.video.setImageResource(R.drawable.icon_kaishipin)
                    }
                }
            } else {
                view.video.visibility = View.GONE
                view.video.setImageResource(R.drawable.icon_kaishipin)
            }
        } else {
            view.micCloseBg.visibility = View.VISIBLE
            view.hostLeaveText.visibility = View.VISIBLE
            view.video.visibility = View.GONE
            view.video.setImageResource(R.drawable.icon_kaishipin)
        }
    }

    /**
     * 更新表情动画
     */
    private fun updateMotion(motion_type: String?, room_id: String?, data: String?) {
        // Routes a motion effect to the seat of its creator: the host seat when the creator ID
        // equals the room ID, otherwise every seat-map entry with a matching uid. A creator who
        // holds no seat is ignored.
        val roomStateInfo: RoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val bean = RoomMotionEntity(room_id, data)
        val uid = bean.getCreated_by()
        if (TextUtils.equals(roomStateInfo.id, uid)) {
            getSeatView(0).motion.setMotion(motion_type, room_id, data)
        } else {
            val helper = RoomController.getInstance().baseRoomHelper
            if (helper == null || helper.getSeatMap() == null) {
                return
            }
            for ((key, configBean) in helper.getSeatMap()) {
                if (TextUtils.equals(configBean.uid.toString(), uid)) {
                    // A seat key outside 0 to 8 would land on seat 1 through getSeatView's
                    // fallback.
                    getSeatView(key!!).motion.setMotion(motion_type, room_id, data)
                }
            }
        }
    }

    /**
     * Seat clicks and long clicks are only broadcast through EventBusUtils; this view holds no
     * seat action logic.
     */
    private fun longClickSeatView(seat: Int) {
        EventBusUtils.longClickRoomSeat(seat)
    }

    /**
     * Called from the shared click listener. Passes the anchor flag, the room's check-in tips and
     * the room ID to RoomHelper.clickSign.
     */
    internal fun clickSign() {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        RoomHelper.clickSign(
            context,
            RoomController.getInstance().isAnchor,
            info.check_in_tips,
            info.id
        )
    }

    internal fun clickSeatView(seat: Int) {
        EventBusUtils.clickRoomSeat(seat)
    }


    /**
     * Maps a seat number to its binding: 0 is the host and 1 to 8 are guests. Any other value,
     * negative or above 8, falls back to seat 1, so callers that pass an out-of-range index act on
     * seat 1.
     */
    private fun getSeatView(seat: Int): RoomVoiceVideoViewItemBinding {
        return when(seat){
            0 -> binding.seatAnchor
            1 -> binding.seat1
            2 -> binding.seat2
            3 -> binding.seat3
            4 -> binding.seat4
            5 -> binding.seat5
            6 -> binding.seat6
            7 -> binding.seat7
            8 -> binding.seat8
            else -> binding.seat1
        }
    }

    /**
     * Inflates the ViewStub on first use and caches the result. A ViewStub can inflate only once,
     * and the null check avoids a second attempt. Any exception, such as a failed cast, makes the
     * getter return null.
     */
    fun getRoomMusicView(): RoomMusicView? {
        return try {
            if (roomMusicView == null) {
                roomMusicView = binding.roomMusicStub.inflate() as RoomMusicView
            }
            roomMusicView
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }

    //玩法
    private fun getRoomEnergyBallView(): RoomEnergyBallView? {
        // Same lazy pattern as the music view, but the inflated ball is also forced visible.
        return try {
            if (energyBall == null) {
                energyBall = binding.roomEnergyBallStub.inflate() as RoomEnergyBallView
                energyBall?.visibility = View.VISIBLE
            }
            energyBall
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }

    private fun getRoomGameView(): RoomGameView? {
        // Same lazy pattern again; the inflated game view is made visible once.
        return try {
            if (roomGameView == null) {
                roomGameView = binding.roomGameStub.inflate() as RoomGameView
                roomGameView?.let { it.visibility = View.VISIBLE }
            }
            roomGameView
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }

    /**
     * Reacts only to the host's stream. It plays that stream at 0 or 100 depending on whether this
     * client muted the host, then restarts the host play poll, leaving it stopped while muted.
     * Other stream IDs are ignored.
     */
    private fun playVolumeByStream(streamID: String) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        if (streamID == roomManager.hostStreamId) {
            val isCloseUserVolume = helper.isCloseUserVolume(roomStateInfo.id)
            roomManager.setPlayVolume(if (isCloseUserVolume) 0 else 100, streamID)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            if (!isCloseUserVolume) {
                mMyHandler?.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            }
        }
    }

    /**
     * Shows the check-in image from AssetUrl only when room_show_check_in is "1"; any other value,
     * null included, hides it.
     */
    private fun initSignIn() {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (TextUtils.equals("1", info.room_show_check_in)) {
            val link = AssetUrl.checkIn()
            ImageUtils.setWebpUrl(link, binding.userSignIn)
            binding.userSignIn.setOnClickListener(doubleClickListener)
        } else {
            binding.userSignIn.visibility = View.GONE
        }
    }

    /**
     * The user whose ID equals the room ID always sees the notice line, with a placeholder prompt
     * when it is empty; others see it only when it has text. Text longer than seven characters
     * gets a fixed 100 dp width so the marquee has room to scroll: an 8-character notice is
     * clamped, while a 7-character one wraps its content.
     */
    private fun updateNotice() {
        if (!::binding.isInitialized) return
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val notice = info.room_notice
        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), info.id)) {
            binding.notice.visibility = View.VISIBLE
            //只有自己能看见
            if (notice.isEmpty()) {
                binding.notice.text = "设置话题"
                if (binding.notice.ellipsize != null) {
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
                val lp = binding.notice.layoutParams
                lp.width = LayoutParams.WRAP_CONTENT
            } else {
                val lp = binding.notice.layoutParams
                lp.width = if (notice.length > 7) OtherUtils.dpToPx(100) else LayoutParams.WRAP_CONTENT
                binding.notice.text = notice
                binding.notice.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.notice.isSelected = true
            }
        } else {
            if (notice.isEmpty()) {
                binding.notice.visibility = View.GONE
                if (binding.notice.ellipsize != null) {
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
            } else {
                val lp = binding.notice.layoutParams
                lp.width = if (notice.length > 7) OtherUtils.dpToPx(100) else LayoutParams.WRAP_CONTENT
                binding.notice.visibility = View.VISIBLE
                binding.notice.text = notice
                binding.notice.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.notice.isSelected = true
            }
        }


    }

    /**
     * 游戏
     */
    private fun initGame() {
        // The anchor always gets the game widget. Others get it only when game_name_list has
        // entries; otherwise an already inflated widget is cleared and no new one is inflated.
        val roomStateInfo: RoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val game_name_list: List<String>? = roomStateInfo.game_name_list
        if (RoomController.getInstance().isAnchor) {
            getRoomGameView()?.init()
        } else {
            if (game_name_list != null && game_name_list.isNotEmpty()) {
                getRoomGameView()?.init()
            } else {
                roomGameView?.clear()
            }
        }
    }


    /**
     * 更新能量球
     */
    private fun updateBall() {
        // ball_percent is a numeric string, and a non-numeric value throws NumberFormatException;
        // onMessageEvent catches it, but init does not. A zero percent only updates an existing
        // ball, so the stub stays uninflated until progress is positive.
        val roomStateInfo: RoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (Integer.parseInt(roomStateInfo.ball_percent) == 0) {
            energyBall?.setProgress(Integer.parseInt(roomStateInfo.ball_percent), roomStateInfo.ball_pic)
        } else {
            getRoomEnergyBallView()?.setProgress(Integer.parseInt(roomStateInfo.ball_percent), roomStateInfo.ball_pic)
        }
    }

    private fun updateLockState() {
        val roomStateInfo: RoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // A lock value of "0" picks icon_hw_suo_on; any other value, null included, picks the
        // other icon.
        val room_lock = roomStateInfo.room_lock
        binding.roomLock.setImageResource(if (TextUtils.equals(room_lock, "0")) R.drawable.icon_hw_suo_on else R.drawable.icon_hw_suo_off1)
    }

    /**
     * Only a hidden-to-visible transition re-runs init and hides the presenter's cover.
     * isOpenVideo is set on every call, and this flag is what lets onMessageEvent process the
     * other events.
     */
    private fun openVoiceVideo() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            init()
            RoomController.getInstance().baseRoomHelper?.let {
                it.voiceRoomPresenter?.let { presenter ->
                    val helper = presenter.widgetsHelper
                    helper?.updateCover(View.GONE)
                }
            }
        }
        val roomStateInfo: RoomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        roomStateInfo.isOpenVideo = true
    }

    /**
     * Mirrors openVoiceVideo, then asks the hosting BaseRoomActivity to reset its fragment; the
     * view's context must be that activity for the cast to succeed. Clearing isOpenVideo makes
     * onMessageEvent drop every event except open and close.
     */
    private fun closeVoiceVideo() {
        if (visibility != View.GONE) {
            visibility = View.GONE
            RoomController.getInstance().baseRoomHelper?.let {
                it.voiceRoomPresenter?.let { presenter ->
                    val helper = presenter.widgetsHelper
                    helper?.updateCover(View.VISIBLE)
                }
            }
        }
        (context as BaseRoomActivity).resetFragment()
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        roomStateInfo.isOpenVideo = false
    }

    /**
     * Stops the host's self-publish poll and clears the host speaking ring at once.
     */
    fun closeMic() {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        updateHostMicStatus(false)
    }

    /**
     * Restarts the host publish loop from a clean state. The queued step is removed first so only
     * one loop runs, and a new loop starts only while the mic is on.
     */
    fun publishQualityUpdateForHost() {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        val helper = RoomController.getInstance().baseRoomHelper
        if (!helper.isMicOn) {
            updateHostMicStatus(false)
        } else {
            mMyHandler?.sendEmptyMessage(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        }
    }


    /**
     * Applies a full seat list. updateAnchorSeat runs first. Each item is then drawn against the
     * previous entry in helper.seatMap before that entry is overwritten at the end of the loop, so
     * this order must hold. A null list or a missing helper, manager, state or seat map makes the
     * call do nothing.
     */
    fun setTalkList(items: List<TalkUserList.SeatData>?, masterSeatDataBean: TalkUserList.MasterSeatDataBean?) {
        if (items == null) return
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (roomManager.roomStateInfo == null) return
        if (helper.seatMap == null) return
        val seatMap = helper.seatMap
        val newTalkMap = helper.newTalkMap
        updateAnchorSeat(masterSeatDataBean)
        var isPlaying = false
        for (i in items.indices) {
            val data = items[i]
            val view = getSeatView(data.seat)
            // isPlaying records whether any seat's stream is the video currently played.
            if (setVideoIcon(data)) {
                isPlaying = true
            }
            val isMute = data.mute == 1
            if (data.close == 1){
                closeSeat(data.seat)
            }else{
                // A map holding exactly eight seats supplies the previous data for comparison.
                // Otherwise a seat is redrawn only when it is occupied and the controller map has
                // an entry for it.
                if (seatMap.size == 8) {
                    if (data.uid == 0L){
                        removeSeat(data.seat)
                    }else{
                        updateSeatInfo(data, seatMap[data.seat])
                    }

                } else if (newTalkMap != null && data.uid != 0L && newTalkMap[data.seat] != null) {
                    updateSeatInfo(data, newTalkMap[data.seat])
                }

                // A muted empty seat shows the locked-mic placeholder image.
                if (isMute && data.uid == 0L){
                    view.seatBg.setImageResource(R.drawable.yuyin_wutouxiangjinmai)
                    view.seatBg.visibility = View.VISIBLE
                }
                val isCloseUserVolume = helper.isCloseUserVolume(data.uid.toString())//当前麦位对应的麦是否被静音

                val curIsMute = if ( isMute&& data.uid != 0L) true else false//是否被禁麦

                val isMicClose = if ( curIsMute || isCloseUserVolume) true else false//是否为禁止状态

                view.micClose.visibility = if ( curIsMute) View.VISIBLE else View.GONE//单独静音
                view.micCloseBg.visibility = if ( isMicClose) View.VISIBLE else View.GONE///禁止状态
                view.volumeClose.visibility = if (!curIsMute && isCloseUserVolume) View.VISIBLE else View.GONE//仅用于单独屏蔽别人的麦


            }

            // Normalises the item before storing it. If the controller map has no entry for the
            // seat or no user, or the user has an empty nickname or avatar or uid 0, the item's
            // uid is zeroed and its stream ID blanked. The caller's objects change in place, and
            // refreshVoiceAnim later treats them as empty seats.
            val configBean = newTalkMap?.get(data.seat)
            if (configBean != null && newTalkMap[data.seat] != null) {
                if (configBean.user != null) {
                    if (((newTalkMap[data.seat]?.user?.nickname?.isEmpty() == true)) ||
                        newTalkMap[data.seat]?.user?.avatar?.isEmpty() == true ||
                        (newTalkMap[data.seat]?.user != null && newTalkMap[data.seat]!!.user.uid == 0L)
                    ) {
                        data.uid = 0
                        data.stream_id = ""
                    }
                } else {
                    data.uid = 0
                    data.stream_id = ""
                }
            } else {
                data.uid = 0
                data.stream_id = ""
            }
            seatMap!![data.seat] = data
        }
        // When no seat matched the played stream, the played stream is non-empty and not the
        // host's, and the user is publishing video, the icons are recomputed once more from the
        // normalised items.
        if (!isPlaying && !isEqualsStreamId(
                roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId
            ) && !TextUtils.isEmpty(roomManager.currentPlayingVideoStreamID) && roomManager.isPublishingVideo
        ) {
            for (i in items.indices) {
                setVideoIcon(items[i])
            }
        }
        // Restarts the per-seat speaking polls from the final, normalised list.
        refreshVoiceAnim(items)
    }

    /**
     * Redraws one occupied seat from the user record in helper.newTalkMap. A newly filled seat or
     * a change of occupant first stops any running animations. If helper.oldTalkMap had a user
     * here, only fields whose tags differ are reloaded; otherwise everything is loaded. With no
     * controller entry, only the animation reset happens.
     */
    private fun updateSeatInfo(talkerItem: TalkUserList.SeatData?, oldData: TalkUserList.SeatData?) {
        val data = talkerItem ?: return
        if (oldData == null) return
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        val view = getSeatView(data.seat)
        if (oldData!!.uid == 0L && data.uid != 0L || oldData!!.uid != 0L && data.uid != 0L && oldData!!.uid != data.uid) {
            OtherUtils.stopViewAnimation(view.avatar)
            OtherUtils.stopViewAnimation(view.avatarFrame)
            OtherUtils.stopViewAnimation(view.seatWard)
            view.micAnimBg?.visibility = View.GONE
        }
        val newTalkMap = helper.newTalkMap
        val controlItem = newTalkMap?.get(data.seat)

        val oldTalkMap = helper.oldTalkMap
        val oldControlItem = oldTalkMap?.get(data.seat)
        if (controlItem == null) {
            return
        }

        val user = controlItem.user
        if (oldControlItem != null && oldControlItem.user != null) {
            if (user.avatar.isNotEmpty()) {
                if (!TextUtils.equals(view.avatar.tag as CharSequence?, user.avatar)) {
                    view.root.visibility = View.VISIBLE
                    OtherUtils.glideLoadCircleImage(user.avatar, view.avatar, context)
                    view.avatar.tag = user.avatar
                    view.seatBg.visibility = View.INVISIBLE
                    view.avatar.visibility = View.VISIBLE
                    view.avatarBg.visibility = View.VISIBLE
                }
            }

            // The tag holds the last applied level as a string, for example "2", so the badge is
            // reset only when the level changes.
            if (!TextUtils.equals(view.noble.tag as CharSequence?, user.noble_level.toString())) {
                if (user.noble_level > 0) {
                    view.noble.visibility = View.VISIBLE
                    view.noble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
                } else {
                    view.noble.visibility = View.GONE
                }
                view.noble.tag = Integer.toString(user.noble_level)
            }

            // A difference in ward level or in either frame value reapplies the ring; here
            // updateAvatarBg draws on seatBg rather than avatarBg.
            if (!TextUtils.equals(view
                    .seatWard.tag as CharSequence?, user.ward_level.toString()
                ) || !TextUtils.equals(
                        view.avatarFrame.tag as CharSequence?, user.avatar_frame
                ) || !TextUtils.equals(
                    view.avatarFrame.tag as CharSequence?, user.avatar_frame_pro
                )) {
                view.seatWard.tag = user.ward_level.toString()
                RoomHelper.updateAvatarBg(
                    user.ward_level, user.avatar_frame, user.avatar_frame_pro, view.seatWard, view.avatarFrame, view.seatBg
                )
            }
        } else {
            // First fill of the seat: avatar, tags, badge and ring are all loaded without
            // comparison.
            OtherUtils.glideLoadCircleImage(user.avatar, view.avatar, context)
            view.root.visibility = View.VISIBLE
            view.avatar.tag = user.avatar
            view.seatBg.visibility = View.INVISIBLE
            view.avatar.visibility = View.VISIBLE
            view.avatarBg.visibility = View.VISIBLE
            if (user.noble_level > 0) {
                view.noble.visibility = View.VISIBLE
                view.noble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
            } else {
                view.noble.visibility = View.GONE
            }
            view.noble.tag = Integer.toString(user.noble_level)
            RoomHelper.updateAvatarBg(user.ward_level, user.avatar_frame, user.avatar_frame_pro, view.seatWard, view.avatarFrame, view.seatBg)
        }


    }

    /**
     * When the room ID equals the user's ID and no local preview is shown, this starts publishing
     * video, switches the icon and broadcasts -1 so other seats reset without closing the anchor
     * video. Any other user goes through RoomHelper.clickOpenVideo, passing whether the host
     * stream is already playing; ClickHostVideoIconAction carries the follow-up.
     */
    private fun clickHostVideoIcon() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val view = getSeatView(0)
        if (TextUtils.equals(roomStateInfo.id, PreferenceManager.getInstance().userId.toString())) {
            if (!roomManager.isShowPublishingVideo) {
                roomManager.startVideo()
                view.video.setImageResource(R.drawable.icon_guanshipin)
                EventBusUtils.changeOtherVoiceVideoIcon(-1)
            }
        } else {
            val hostStreamId = roomManager.hostStreamId
            val isEqualsPlayingStreamId =
                isEqualsStreamId(roomManager.currentPlayingVideoStreamID, hostStreamId)
            RoomHelper.clickOpenVideo(
                context,
                roomStateInfo.id.toLong(), isEqualsPlayingStreamId,
                ClickHostVideoIconAction(roomManager, roomStateInfo, hostStreamId, isEqualsPlayingStreamId, this, view)
            )
        }
    }

    /**
     * The click is broadcast before any check, so listeners hear it even when room state is
     * missing. On the user's own seat, icons change only when no preview is shown. On another
     * user's seat, RoomHelper toggles playback, and the callback sets the opposite icon, resetting
     * other seats only when a new stream opens.
     */
    private fun clickVideoIcon(seat: Int) {
        EventBusUtils.clickVoiceVideoIcon(seat)
        val roomManager = RoomController.getInstance().roomManager ?: return
        val helper = RoomController.getInstance().baseRoomHelper
        if (helper == null || helper.seatMap == null) {
            return
        }
        if (helper.seatMap[seat]?.uid == PreferenceManager.getInstance().userId) {
            val view = getSeatView(seat)
            if (!roomManager.isShowPublishingVideo) {
                view.video.setImageResource(R.drawable.icon_guanshipin)
                changeOtherVideoIcon(seat)
            }
        } else {
            val playingStreamId = roomManager.currentPlayingVideoStreamID
            val isEqualsPlayingStreamId =
                isEqualsStreamId(playingStreamId, helper.seatMap[seat]?.stream_id)
            RoomHelper.clickOpenVideo(
                context,
                helper.seatMap[seat]?.uid, isEqualsPlayingStreamId
            ) {
                val view = getSeatView(seat)
                view.video.setImageResource(if (isEqualsPlayingStreamId) R.drawable.icon_kaishipin else R.drawable.icon_guanshipin)
                if (!isEqualsPlayingStreamId) {
                    changeOtherVideoIcon(seat)
                }
            }
        }
    }

    /**
     * Shows a video icon only for an occupied seat whose video flag is 1. The stop icon marks the
     * stream being played, or the user's own seat while publishing. Returns true only in the first
     * case, which setTalkList uses to tell whether any seat is playing.
     */
    private fun setVideoIcon(item: TalkUserList.SeatData): Boolean {
        var isPlaying = false
        val roomManager = RoomController.getInstance().roomManager ?: return isPlaying
        val itemSeat = item.seat
        val streamId = item.stream_id
        val view = getSeatView(itemSeat)
        if (item.uid != 0L && item.video == 1) {
            view.video.visibility = View.VISIBLE
            val isEqualsStreamId =
                isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            isPlaying = isEqualsStreamId
            if (isEqualsStreamId) {
                view.video.setImageResource(R.drawable.icon_guanshipin)
            } else {
                if (!isEqualsStreamId && roomManager.isPublishingVideo && item.uid == PreferenceManager.getInstance().userId) {
                    view.video.setImageResource(R.drawable.icon_guanshipin)
                } else {
                    view.video.setImageResource(R.drawable.icon_kaishipin)
                }
            }
        } else {
            view.video.visibility = View.GONE
            view.video.setImageResource(R.drawable.icon_kaishipin)
        }
        return isPlaying
    }

    /**
     * A closed seat is emptied like any other seat and then shown with the closed-seat image
     * instead of the add image.
     */
    private fun closeSeat(seat: Int) {
        val view = getSeatView(seat)
        removeSeat(seat)
        view.seatBg.setImageResource(R.drawable.icon_yyl_fengjin)
    }

    /**
     * Returns a seat to empty: mic marks, badge, avatar and animations are cleared and the motion
     * view is reset. The tags are set to "" so the next occupant's avatar and level load even when
     * they equal earlier values.
     */
    private fun removeSeat(seat: Int) {
        val view = getSeatView(seat)
        view.micClose.visibility = View.GONE
        view.micCloseBg.visibility = View.GONE
        view.volumeClose.visibility = View.GONE
        view.noble.setImageDrawable(null)
        view.noble.visibility = View.GONE
        view.noble.tag = ""
        view.avatar.setImageDrawable(null)
        view.avatar.tag = ""
        view.avatar.visibility = View.INVISIBLE
        view.seatBg.visibility = View.VISIBLE
        view.seatBg.setImageResource(R.drawable.icon_yyl_add)
        view.avatarBg.visibility = View.GONE
        view.micAnimBg.visibility = View.GONE
        OtherUtils.stopViewAnimation(view.avatar)
        OtherUtils.stopViewAnimation(view.avatarFrame)
        OtherUtils.stopViewAnimation(view.seatWard)
        view.motion.reset(false)
        view.seatWard.tag = ""
        RoomHelper.updateAvatarBg(0, null, null, view.seatWard, view.avatarFrame, null)
    }

    /**
     * Resets the start icon on every seat except currentSeat and any seat whose stream is being
     * played while the own preview is not both shown and published. Any value other than -1 also
     * closes an open anchor video through EventBus; the host-click path sends -1 to skip that
     * step.
     */
    private fun changeOtherVideoIcon(currentSeat: Int) {
        val helper = RoomController.getInstance().baseRoomHelper
        if (helper == null || helper.seatMap == null) {
            return
        }
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
        if (roomStateInfo == null) {
            return
        }
        if (roomStateInfo.isOpenVideo && currentSeat != -1) {
            EventBusUtils.closeVoiceAnchorVideo()
        }
        for ((key, value) in helper.seatMap) {
            if (key == currentSeat) continue
            if (isEqualsStreamId(
                    roomManager.currentPlayingVideoStreamID, value.stream_id
                ) && (!roomManager.isShowPublishingVideo || !roomManager.isPublishingVideo)
            ) continue
            val view = getSeatView(key)
            view.video.setImageResource(R.drawable.icon_kaishipin)
        }
    }

    /**
     * Screen coordinates of the seat's top-left corner, x at index 0 and y at index 1; a position
     * outside 0 to 8 reports seat 1.
     */
    fun getUserSeatLocation(position: Int): IntArray {
        val locationOnScreen = IntArray(2)
        getSeatView(position).root.getLocationOnScreen(locationOnScreen)
        return locationOnScreen
    }

    /**
     * Ignored until binding is assigned.
     */
    fun updateWish(room_id: String?, jsonString: String?) {
        if (this::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    /**
     * Two IDs match only when both are non-empty and equal. ("", "") and (null, null) both give
     * false, so an empty current stream never marks a seat as playing.
     */
    internal fun isEqualsStreamId(streamId1: String?, streamId2: String?): Boolean {
        return (!TextUtils.isEmpty(streamId1) && !TextUtils.isEmpty(streamId2)) && streamId1 == streamId2
    }

    /*获取用户麦位的长度*/
    fun getSeatSize(): Int {
        // Host seat width in pixels. It uses the measured width when there is one, else the width
        // after measuring with MeasureSpec 0, else one ninth of the screen width (120 px on a 1080
        // px screen).
        var size: Int = getSeatView(0).root.measuredWidth
        if (size == 0) {
            measureSeat()
            size = getSeatView(0).root.measuredWidth
            if (size == 0) {
                size = OtherUtils.getScreenWidth(context) / 9
            }
        }
        return size
    }

    private fun measureSeat() {
        // 0 as a MeasureSpec means UNSPECIFIED with size 0, so the seat measures to its content
        // size.
        getSeatView(0).root.measure(0, 0)
    }

    fun getSeatViewMeasure(): Int {
        // Guest seat width in pixels, falling back to a ninth of the screen width minus 4 dp: 1080
        // / 9 − 12 = 108 px at 3x density.
        var seatViewMeasure: Int = getSeatView(1).root.measuredWidth
        if (seatViewMeasure == 0) {
            measureSeat()
            seatViewMeasure = (getSeatView(1).root.measuredWidth)
            if (seatViewMeasure == 0) {
                seatViewMeasure = OtherUtils.getScreenWidth(context) / 9 - 4f.dp.toInt()
            }
        }
        return seatViewMeasure
    }

    /**
     * Empty, muted or closed seats get their ring turned off, and for the user's own seat the
     * self-publish loop also stops. Each remaining occupied seat starts a loop: the current user's
     * seat samples the capture level, and every other seat samples its stream.
     */
    private fun refreshVoiceAnim(items: List<TalkUserList.SeatData>) {
        // Pending seat-play messages are dropped once before the pass, so each occupied seat
        // handled here keeps its own loop.
        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT)
        for (talkUser in items) {
            val seat = talkUser.seat
            if (talkUser.uid == 0L || talkUser.mute == 1 || talkUser.close == 1) {
                updateSeatMicStatus(seat, false)
                if (PreferenceManager.getInstance().userId == talkUser.uid) {
                    mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
                }
            } else {
                if (PreferenceManager.getInstance().userId == talkUser.uid) {
                    publishQualityUpdateForSeat(seat, talkUser)
                } else {
                    playQualityUpdateForSeat(talkUser.stream_id, seat, talkUser)
                }
            }
        }
    }

    fun getLocation(position: Int): IntArray {
        val locationOnScreen = IntArray(2)
        getSeatView(position).root.getLocationOnScreen(locationOnScreen)
        return locationOnScreen
    }

    /**
     * With the mic off this is one immediate check, which turns the ring off through
     * publishQualityUpdateAnim. With the mic on, a repeating MESSAGE_PUBLISH_QUALITY_UPDATE loop
     * starts, replacing any earlier one.
     */
    private fun publishQualityUpdateForSeat(seat: Int, item: TalkUserList.SeatData) {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            publishQualityUpdateAnim(seat, item)
        } else {
            val what = Message.obtain()
            what.what = MESSAGE_PUBLISH_QUALITY_UPDATE
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            // The seat data travels as a Serializable in the bundle so the handler can pass it
            // back on each repeat.
            bundle.putSerializable("seatData", item as Serializable)
            what.obj = bundle
            mMyHandler?.sendMessage(what)
        }
    }

    /**
     * Starts one repeating poll for this seat; refreshVoiceAnim removes all such polls once before
     * calling this for each seat.
     */
    private fun playQualityUpdateForSeat(streamID: String, seat: Int, seatData: TalkUserList.SeatData?) {
        val what = Message.obtain()
        what.what = MESSAGE_PLAY_QUALITY_UPDATE_SEAT
        val bundle = Bundle()
        bundle.putString("streamID", streamID)
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", seatData)
        what.obj = bundle
        mMyHandler?.sendMessage(what)
    }

    /**
     * Turns a volume report for a uid into speaking rings, in four cases: the user whose ID equals
     * the room ID, the current user on a guest seat, the host, and another guest. A volume above
     * OTHER_SOUND_LEVEL lights the ring and reschedules its cancel 2000 ms later. So a report of
     * 30 keeps the ring lit until 2000 ms after the last loud report, while a report of 20 turns
     * it off at once.
     */
    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        if (TextUtils.equals(uid, PreferenceManager.getInstance().userId.toString())) {
            if (TextUtils.equals(
                    PreferenceManager.getInstance().userId.toString(), roomStateInfo.id
                )
            ) {
                // This user's own reports replace the host publish poll, so that loop stops first.
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
                //房主自己说话
                if (!helper.isMicOn) {
                    updateHostMicStatus(false)
                } else {
                    if (volume > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                        )
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                if (helper.seatMap != null) {
                    // Finds the first seat held by the current user.
                    val entry = helper.seatMap.entries.firstOrNull { it.value.uid == PreferenceManager.getInstance().userId }
                    if ( entry!= null) {
                        val seat = entry.key
                        val seatData = entry.value
                        if (seatData.mute == 1 || seatData.close == 1 || !helper.isMicOn) {
                            updateSeatMicStatus(seat, false)
                            return  //静音
                        }
                        //普通用户自己说话
                        if (volume > OTHER_SOUND_LEVEL) {
                            updateSeatMicStatus(seat, true)
                            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                            val msgSeat = Message.obtain()
                            msgSeat.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                            val bundle = Bundle()
                            bundle.putInt("seat", seat)
                            msgSeat.obj = bundle
                            mMyHandler?.sendMessageDelayed(
                                msgSeat, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                            )
                        } else {
                            updateSeatMicStatus(seat, false)
                        }
                    } else {
                        // A report for the current user when that user holds no seat turns the mic
                        // off through the helper.
                        helper.toggleMic(false)
                    }
                }
            }
        } else {
            if (uid != null) {
                val isCloseUserVolume = helper.isCloseUserVolume(uid)
                if (TextUtils.equals(uid, roomStateInfo.id)) {
                    // The host's remote audio is muted or unmuted to match this client's setting
                    // on every report.
                    roomManager.muteRemoteAudioStream(uid, isCloseUserVolume)
                    // With no host uid known, the ring stays off.
                    if (TextUtils.isEmpty(roomManager.hostUid)) {
                        updateHostMicStatus(false)
                        return
                    }
                    //房主说话
                    if ((if (isCloseUserVolume) 0 else volume) > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                        )
                    } else {
                        updateHostMicStatus(false)
                    }
                } else {
                    if (helper.seatMap != null) {
                        // uid arrives as a string and is matched against the string form of each
                        // seat's numeric uid.
                        val entry = helper.seatMap.entries.firstOrNull { it.value.uid.toString() == uid }
                        if (entry != null) {
                            val seat = entry.key
                            val seatData = entry.value
                            if (seatData.mute == 1 || seatData.close == 1 || isCloseUserVolume) {
                                updateSeatMicStatus(seat, false)
                                return  //静音
                            }
                            //别人说话
                            if (volume > OTHER_SOUND_LEVEL) {
                                updateSeatMicStatus(seat, true)
                                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                                val msgSeat = Message.obtain()
                                msgSeat.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                val bundle = Bundle()
                                bundle.putInt("seat", seat)
                                msgSeat.obj = bundle
                                mMyHandler?.sendMessageDelayed(
                                    msgSeat, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                                )
                            } else {
                                updateSeatMicStatus(seat, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One tick of the host play poll. An empty host stream ID turns the ring off, and a level
     * above SOUND_LEVEL lights it and pushes back its cancel. A quiet tick changes nothing, so the
     * ring goes out only through the pending cancel.
     */
    private fun playQualityUpdateAnimForHost() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val hostStreamId = roomManager.hostStreamId
        if (hostStreamId == null || hostStreamId.isEmpty()) {
            updateHostMicStatus(false)
            return
        }
        val soundLevel = roomManager.getSoundLevelOfStream(hostStreamId)
        if (soundLevel > SOUND_LEVEL) {
            updateHostMicStatus(true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            mMyHandler?.sendEmptyMessageDelayed(
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
            )
        }
    }

    /**
     * One tick of the self-publish poll on a guest seat, using the capture level of the local
     * microphone. Mute, a closed seat or the mic being off turns the ring off at once.
     */
    private fun publishQualityUpdateAnim(seat: Int, seatData: TalkUserList.SeatData) {
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        if (seatData.mute == 1 || seatData.close == 1 || !helper.isMicOn) {
            updateSeatMicStatus(seat, false)
            return
        }
        //主要监听麦位您说话动画专用
        val soundLevel = RoomController.getInstance().roomManager.captureSoundLevel
        if (soundLevel > SOUND_LEVEL) {
            updateSeatMicStatus(seat, true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            val msgSeat = Message.obtain()
            msgSeat.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            msgSeat.obj = bundle
            mMyHandler?.sendMessageDelayed(
                msgSeat, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
            )
        }
    }

    /**
     * One tick of another guest's poll. Null seat data ends the tick with no change; a muted,
     * closed or locally muted seat turns off; otherwise the stream's level is compared with
     * SOUND_LEVEL.
     */
    private fun playQualityUpdateAnim(streamID: String?, seat: Int, seatData: TalkUserList.SeatData?) {
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        if (seatData == null) return
        if (seatData.mute == 1 || seatData.close == 1 || helper.isCloseUserVolume(seatData.uid.toString())) {
            updateSeatMicStatus(seat, false)
            return //静音
        }
        //播放音流
        val soundLevel = RoomController.getInstance().roomManager.getSoundLevelOfStream(streamID)
        if (soundLevel > SOUND_LEVEL) {
            updateSeatMicStatus(seat, true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            val msgSeat = Message.obtain()
            msgSeat.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            msgSeat.obj = bundle
            mMyHandler?.sendMessageDelayed(
                msgSeat, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
            )
        }
    }

    /**
     * Host counterpart of publishQualityUpdateAnim, driven by the host publish loop.
     */
    private fun publishQualityUpdateAnimForHost() {
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        if (!helper.isMicOn) {
            updateHostMicStatus(false)
            return
        }
        val soundLevel = RoomController.getInstance().roomManager.captureSoundLevel
        if (soundLevel > SOUND_LEVEL) {
            updateHostMicStatus(true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            mMyHandler?.sendEmptyMessageDelayed(
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
            )
        }
    }

    /******************麦序动画部分*************************/
    private fun updateHostMicStatus(isUsed: Boolean) {
        // Turning the ring off also drops any pending host cancel, since the ring is already off.
        val view = getSeatView(0)
        if (isUsed) {
            view.micAnimBg.visibility = View.VISIBLE
            RoomHelper.startRotateAnimation(view.avatar)
        } else {
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            view.micAnimBg.visibility = View.GONE
            OtherUtils.stopViewAnimation(view.avatar)
        }
    }


    /**
     * Guest version of the ring switch, which also rotates the frame and ward. Turning off removes
     * every pending seat cancel, not only this seat's, because all seats share one what code.
     */
    private fun updateSeatMicStatus(seat: Int, isUsed: Boolean) {
        val view = getSeatView(seat)
        if (isUsed) {
            view.micAnimBg?.visibility = View.VISIBLE
            RoomHelper.startRotateAnimation(view.avatar)
            RoomHelper.startRotateAnimation(view.avatarFrame)
            RoomHelper.startRotateAnimation(view.seatWard)
        } else {
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            view.micAnimBg?.visibility = View.GONE
            OtherUtils.stopViewAnimation(view.avatar)
            OtherUtils.stopViewAnimation(view.avatarFrame)
            OtherUtils.stopViewAnimation(view.seatWard)
        }
    }

    /******************麦序动画部分【结束】*************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        // Receives every EventBus post on the main thread. org.json JSONObject events are switched
        // on their "type" string, while HashMap events carry seat-publish and game-list updates.
        // While isOpenVideo is false, only "open_voice_video" gets through, and JSONObject events
        // also pass "close_voice_video". Any exception is caught and printed, so one bad event
        // does not escape to the bus.
        if (event == null) return

        try {
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

            if (event is JSONObject) {
                if (!event.has("type")) return
                val type = event.optString("type")?:""
                //非语音陪玩中，除了开启、关闭语音视频事件，都不能处理
                if (!roomStateInfo.isOpenVideo && !TextUtils.equals(type, "open_voice_video") && !TextUtils.equals(type, "close_voice_video")) {
                    return
                }
                when (type) {
                    "update_room_music" -> {
                        updateMusic(event.optString("data"))
                    }
                    "update_room_name" -> binding.roomName.text = roomStateInfo.room_title
                    "update_room_lock" -> updateLockState()
                    "open_voice_video" -> openVoiceVideo()
                    "update_room_notice" -> updateNotice()
                    "update_room_online" -> {
                        // A missing count shows as 0.
                        val online = event.optInt("count", 0)
                        binding.roomOnline.text = online.toString()
                    }
                    "update_motion" -> updateMotion(
                        event.optString("motion_type"),
                        event.optString("room_id"), event.optString("data")
                    )
                    "close_voice_video" -> closeVoiceVideo()
                    "change_other_voice_video_icon" -> changeOtherVideoIcon(event.optInt("seat", 1))
                    "play_volume_by_uid" -> {
                        val volume = event.optInt("volume", 0)
                        playVolumeByUid(event.optString("uid"), volume)
                    }
                    "room_sign_in_success" -> binding.userSignIn.visibility = View.GONE
                    "play_volume_by_stream" -> {
                        val streamID = event.optString("stream")
                        playVolumeByStream(streamID)
                    }

                    "update_room_energy_ball" -> {
                        updateBall()
                    }
                }
            }
            // A JSONObject is never a HashMap, so at most one of the two blocks applies to any
            // event.
            if (event is HashMap<*, *>) {
                val hashMap: HashMap<*, *> = event
                val type = hashMap["type"] as String?
                if (!roomStateInfo.isOpenVideo && !TextUtils.equals(type, "open_voice_video")) return
                if (type == "publish_quality_seat") {
                    val seatDataObj = hashMap["seatData"]
                    // seat must be an Int in the map; any other value throws and is caught below.
                    val seatObj = hashMap["seat"] as Int
                    if (seatDataObj is TalkUserList.SeatData) {
                        publishQualityUpdateForSeat(seatObj, seatDataObj)
                    }
                }else if ("update_room_game" == type) {
                    val list = hashMap["list"]
                    if (list is List<*>) {
                        getRoomGameView()?.updateGame(list)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops every loop and pending cancel, hides the panel and empties guest seats 1 to 8; the
     * host seat is left unchanged.
     */
    fun clear() {
        mMyHandler?.removeCallbacksAndMessages(null)
        visibility = View.GONE
        for (i in 1..8) {
            removeSeat(i)
        }
    }

    /**
     * Unregisters before clearing, so no event arriving during teardown can restart a loop.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clear()
    }

    /**
     * Message what codes and timings. Every code differs from the others because removeMessages
     * and hasMessages select by code. SOUND_LEVEL is compared with levels from
     * getSoundLevelOfStream and captureSoundLevel, and OTHER_SOUND_LEVEL with volumes from
     * play_volume_by_uid events.
     */
    companion object {
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110 //检测房主说话body
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100 //检测自己在麦位上说话

        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111 //检测房主说话
        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101 //主要监听麦位用户说话动画专用

        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000 //说话动画取消延时的时间，单位毫秒
        private const val SOUND_LEVEL = 3f

        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201 //取消说话动画
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211 //取消房主说话动画
        private const val OTHER_SOUND_LEVEL = 28f //常说话监听
        /**
         * Period in milliseconds shared by the four repeating poll loops.
         */
        private const val REFRESH_ANIM_INTERVAL = 1000

        private const val MESSAGE_WHAT_START_SCROLL = 1001
        /**
         * Period in milliseconds between steps of the title switcher.
         */
        private const val MESSAGE_WHAT_DELAYED = 3000L

    }
}
