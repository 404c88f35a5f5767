/*
 * Renders the room's eight mic seats together with the mic-request button, the favourite/club
 * entry, the change-room button and the performance button, using seat lists and room state read
 * from RoomController. Each incoming seat list goes through updateMicList. It renders every seat
 * by comparing it with that seat's previous entry in seatMap, applies mute flags to remote audio
 * streams or to the local mic, and stops the playing video stream once no seat carries it. Volume
 * callbacks start a seat's speaking animation. updateAudioVolumeIndication also posts a delayed
 * message coded as 100 plus the seat number, which MyHandler turns back into closeAnimation for
 * that seat. Clicks come in through onClick, and seat and skill events also come through an
 * EventBus subscription that initLayout registers and onDetachedFromWindow removes.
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
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.ClubNameData
import com.pelvonor.chat.model.JoinClubData
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubCreateDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.LiveRoomConnectMicItemBinding
import com.cydatra.huanxin.databinding.RoomMicConnectViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The view is its own click listener, so one onClick dispatches every control by view id. Kotlin
 * runs property initializers and init blocks in declaration order, and the init block that calls
 * initLayout sits after every property, so the three seat maps are already read when the layout is
 * built.
 */
class RoomMicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Assigned only in initLayout, which the init block calls during construction, so every later
     * method can use it.
     */
    private lateinit var binding: RoomMicConnectViewBinding
    /**
     * Created in initLayout and cleared of pending messages by clearAnimation and
     * onDetachedFromWindow.
     */
    private var mHandler: MyHandler? = null
    /**
     * Read once from the room helper when the view is constructed. If the helper is absent at that
     * moment, the field stays null for the view's lifetime and every method that needs it returns
     * early. Keys are seat numbers. updateMicList writes each entry only after hasDataSeat has
     * compared it, so this map holds the previous list's seat data during rendering.
     */
    private val seatMap: MutableMap<Int, TalkUserList.SeatData>? =
        RoomController.getInstance().baseRoomHelper?.seatMap
    /**
     * Emptied at the start of each updateMicList and refilled with every seat of the incoming
     * list, keyed by seat number.
     */
    private val newTalkMap: MutableMap<Int, TalkUserList.SeatData>? =
        RoomController.getInstance().baseRoomHelper?.newTalkMap
    /**
     * Refilled with a copy of newTalkMap at the end of updateMicList, so between updates it holds
     * the seats of the most recent list.
     */
    private val oldTalkMap: MutableMap<Int, TalkUserList.SeatData>? =
        RoomController.getInstance().baseRoomHelper?.oldTalkMap

    /**
     * Holds the view through a WeakReference so that delayed close messages, posted up to 2000 ms
     * ahead, do not keep a detached view reachable.
     */
    private class MyHandler(roomMicView: RoomMicView) : Handler() {
        private val mRoomMicView: WeakReference<RoomMicView>

        init {
            mRoomMicView = WeakReference(roomMicView)
        }

        override fun handleMessage(msg: Message) {
            // A message that arrives after the view has been collected is dropped.
            val roomMicView = mRoomMicView.get() ?: return
            when (msg.what) {
                // Message codes are 100 plus a seat number, so subtracting 100 gives back the
                // seat: code 105 closes seat 5's speaking animation. Any other code is ignored.
                WHAT_CLOSE_ANIMATION_1,
                WHAT_CLOSE_ANIMATION_2,
                WHAT_CLOSE_ANIMATION_3,
                WHAT_CLOSE_ANIMATION_4,
                WHAT_CLOSE_ANIMATION_5,
                WHAT_CLOSE_ANIMATION_6,
                WHAT_CLOSE_ANIMATION_7,
                WHAT_CLOSE_ANIMATION_8
                    -> roomMicView.closeAnimation(msg.what - 100)
            }
        }
    }

    /**
     * Wires every control, creates the handler, subscribes to EventBus and applies the initial
     * mic-button, clean-screen and measured-size state. It runs once, from the init block.
     */
    private fun initLayout(context: Context?) {
        binding =
            RoomMicConnectViewBinding.inflate(LayoutInflater.from(context), this, true)
        mHandler = MyHandler(this)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }



        // The eight seat roots all route through onClick, which maps each view id to clickSeatView
        // with its seat number.
        binding.startVideo.setOnClickListener(this)
        binding.changeRoom.setOnClickListener(this)
        binding.seat1.root.setOnClickListener(this)
        binding.seat2.root.setOnClickListener(this)
        binding.seat3.root.setOnClickListener(this)
        binding.seat4.root.setOnClickListener(this)
        binding.seat5.root.setOnClickListener(this)
        binding.seat6.root.setOnClickListener(this)
        binding.seat7.root.setOnClickListener(this)
        binding.seat8.root.setOnClickListener(this)

        // Each seat's video icon calls clickVideoIcon with its loop index. Index 0 resolves to
        // seat 1's binding in getSeatView, and that listener is then replaced by index 1's
        // listener, because a view keeps only its latest click listener.
        for (i in 0 until 9) {
            getSeatView(i).seatVideo.setOnClickListener { clickVideoIcon(i) }
        }


        binding.seatFold.setOnClickListener(this)
        binding.seatOpen.setOnClickListener(this)
        binding.connectMicLayout.setOnClickListener(this)
        binding.applyConnectMicLayout.setOnClickListener(this)
        binding.fav.setOnClickListener(this)
        binding.club.setOnClickListener(this)
        binding.roomPerfermance.setOnClickListener(this)
        // Order matters: set the mic button state first, then measure seat 1 so getSeatViewMeasure
        // has a size, then apply the current clean-screen images, and finally observe later
        // changes.
        setConnectMicViewState()
        measureView()
        setRoomCleanStatus()
        updateRoomCleanStatus()
    }

    /**
     * Public reset for a fresh room. Mic and favourite state are refreshed only when room state is
     * already loaded, but seats, maps and animations are cleared in every case.
     */
    fun init() {
        //刷新心爱状态
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager != null && roomManager.roomStateInfo != null) {
            setConnectMicViewState()
            updateFav()
        }

        clearTalkUserList()
        clearAnimation()
    }

    //设置房间模式，清屏和非清屏
    private fun updateRoomCleanStatus() {
        // The observers are bound to the fragment's lifecycle. If the helper or its fragment is
        // missing when the view is built, nothing is observed and later clean-screen or favourite
        // changes are not reflected here. LiveData also delivers its current value immediately on
        // observe if one is set.
        val room = RoomController.getInstance().baseRoomHelper ?: return
        val fragment = room.liveRoomFragment ?: return
        val roomViewModel = fragment.roomViewModel
        roomViewModel?.cleanStatus?.observe(fragment) { setRoomCleanStatus() }
        roomViewModel?.favAnchor?.observe(fragment) { updateFav() }
    }

    //清屏设置主播头像上麦状态
    private fun setRoomCleanStatus() {
        // The observer's payload is ignored; the preference is re-read on every change and decides
        // both images.
        val roomCleanStutus = PreferenceManager.getInstance().roomCleanStutus

        if (roomCleanStutus) {
            binding.connectMicBg.setImageResource(R.drawable.icon_jj_youxia_bg)
            binding.changeRoom.setImageResource(R.drawable.icon_jj_youxia_hgzb_clean)
        } else {
            binding.connectMicBg.setImageResource(R.drawable.room_circle_bg)
            binding.changeRoom.setImageResource(R.drawable.zbj_huangezhubo1)
        }
    }

    /**
     * Seats 1 to 8 map to their bindings. Any other number, including 0 and -1, falls back to seat
     * 1, so a wrong seat number updates seat 1 instead of failing.
     */
    private fun getSeatView(seat: Int): LiveRoomConnectMicItemBinding {
        return when (seat) {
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

    override fun onClick(v: View) {
        // Clicks that OtherUtils reports as a fast double click are dropped before any dispatch.
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.seat_1 -> clickSeatView(1)
            R.id.seat_2 -> clickSeatView(2)
            R.id.seat_3 -> clickSeatView(3)
            R.id.seat_4 -> clickSeatView(4)
            R.id.seat_5 -> clickSeatView(5)
            R.id.seat_6 -> clickSeatView(6)
            R.id.seat_7 -> clickSeatView(7)
            R.id.seat_8 -> clickSeatView(8)
            R.id.start_video -> {
                // Video toggling goes through RoomHelper using the helper's own seat, not a seat
                // from this view, and does nothing when no helper exists.
                val room = RoomController.getInstance().baseRoomHelper ?: return
                RoomHelper.switchVideo(room.seat)
            }
            R.id.seat_fold -> fold()
            // Both mic layouts, the request queue and the plain button, lead to the same presenter
            // call; the presenter decides what a tap means.
            R.id.apply_connect_mic_layout, R.id.connect_mic_layout -> {
                val room = RoomController.getInstance().baseRoomHelper ?: return
                val presenter = room.liveRoomPresenter ?: return
                presenter.onClickMic()
            }
            // The favourite, club and change-room buttons act only when the context is a
            // BaseRoomActivity; in any other host they do nothing.
            R.id.fav -> if (context is BaseRoomActivity) {
                OtherUtils.clickAnimation(binding.fav)
                (context as BaseRoomActivity).doFav()
            }
            R.id.club -> if (context is BaseRoomActivity) {
                OtherUtils.clickAnimation(binding.club)
                clickClub()
            }
            R.id.change_room -> if (context is BaseRoomActivity) {
                OtherUtils.clickAnimation(binding.changeRoom)
                (context as BaseRoomActivity).initNextRoom()
            }
            // The reverse of fold: it shows the seat grid and swaps the open button for the fold
            // button.
            R.id.seat_open -> {
                binding.seatOpen.visibility = GONE
                binding.seatFold.visibility = VISIBLE
                binding.allSeatLayout.visibility = VISIBLE
            }
            R.id.room_perfermance -> RoomHelper.clickPerformance(context)
            else -> {}
        }
    }

    /**
     * Each seat is closed and hidden before seatMap is emptied. With an empty map, the next
     * hasDataSeat call finds fewer than eight entries and fully binds every occupied seat, instead
     * of diffing against stale data.
     */
    private fun clearTalkUserList() {
        if (seatMap != null) {
            //清除麦上用户视图
            for (seat in 1..8) {
                noDataSeat(seat)
            }
            seatMap.clear()
        }
        if (oldTalkMap != null) {
            oldTalkMap.clear()
        }
        if (newTalkMap != null) {
            newTalkMap.clear()
        }
        // Hidden because there are no seated users left; updateMicList shows one of these again
        // once someone is on mic.
        binding.seatFold.visibility = GONE
        binding.seatOpen.visibility = GONE
    }

    //折叠座位
    private fun fold() {
        // Folding applies only while the grid is expanded, which is shown by the fold button being
        // visible.
        if (binding.seatFold.visibility == VISIBLE) {
            binding.seatFold.visibility = GONE
            binding.seatOpen.visibility = VISIBLE
            binding.allSeatLayout.visibility = GONE
        }
    }

    //清除按钮、麦上用户动画
    override fun clearAnimation() {
        // Overrides View.clearAnimation for the seat grid. It first drops every pending delayed
        // close message, then resets each of the eight seats: speaking seats shrink back, the
        // avatar background returns, and the speaking, red and frame animations stop. The frame's
        // tag is reset and the frame is hidden.
        mHandler?.removeCallbacksAndMessages(null)
        for (seat in 1..8) {
            // Only seats whose speaking background is visible were enlarged by showBigView, so
            // only those are shrunk back.
            if (getSeatView(seat).seatSpeakingBg.visibility == VISIBLE) {
                getSeatView(seat).seatSpeakingBg.visibility = GONE
                showSmallView(seat)
            }
            getSeatView(seat).seatAvatarBg.visibility = VISIBLE
            getSeatView(seat).seatSpeakingRed.visibility = GONE
            OtherUtils.stopViewAnimation(getSeatView(seat).seatSpeakingRed)
            OtherUtils.stopViewAnimation(getSeatView(seat).seatSpeakingLayout)
            getSeatView(seat).seatAvatarFrame.also {
                OtherUtils.stopViewAnimation(it)
                it.tag = ""
                it.visibility = GONE
            }
        }
    }

    //没有用户数据时，麦上用户视图设置
    private fun noDataSeat(seat: Int) {
        // Closing the animation first also removes this seat's pending close message, so an empty
        // seat is not touched later by MyHandler.
        closeAnimation(seat)
        getSeatView(seat).root.visibility = GONE
    }

    //刷新聊天列表
    private fun updateMicList(data: TalkUserList) {
        // Nothing is rendered and no mute flag is applied unless the room manager, its loaded
        // state and seatMap all exist.
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (roomManager.roomStateInfo == null) {
            return
        }

        if (seatMap == null) {
            return
        }

        //刷新上麦麦位集合
        newTalkMap?.clear()
        //刷新连麦状态
        setConnectMicViewState()

        //是否存在当前播放视频流，若没有其他用户销毁流
        var currentStreamID: String? = currentPlayingVideoStreamID
        // currentStreamID is a snapshot taken before any seat is processed. hasCurrentStreamID
        // records whether some seat in the new list still carries that stream.
        var hasCurrentStreamID = false
        var hasUserTalk = false


        for (tmp in data.seat_list) {
            newTalkMap?.put(tmp.seat, tmp)

            val seatID = tmp.seat
            val uid = tmp.uid
            // A seat counts as empty when its uid is 0 or it has no user object; it is closed and
            // hidden.
            if (uid == 0L || tmp.user == null) {
                noDataSeat(seatID)
            } else {
                hasDataSeat(seatID, tmp)
                // The combined flag is set when the server mute is on or when this user's volume
                // is locally closed. Example: mute 0 with the volume closed gives mic false and
                // mute true, so the remote stream is muted and the icon is close_volume rather
                // than the banned-mic image.
                val userVolume = isCloseUserVolume(uid)
                val mic = tmp.mute == 1
                val mute = mic or userVolume
                // For the current user only the server mute flag reaches setMuteMic; a locally
                // closed volume applies only to other users' streams.
                if (uid != PreferenceManager.getInstance().userId.toLong()) {
                    muteRemoteAudioStream(uid.toString(), mute)
                } else {
                    setMuteMic(mic)
                }
                if (mute) {
                    getSeatView(seatID).seatVolumeClose.setImageResource(if (mic) R.drawable.yuyinfang_jinmai else R.drawable.close_volume)
                    getSeatView(seatID).seatVolumeClose.visibility = VISIBLE
                } else {
                    getSeatView(seatID).seatVolumeClose.visibility = GONE
                }
                getSeatView(seatID).seatVolumeCloseBg.visibility = if (mute) VISIBLE else GONE
                hasUserTalk = true
            }
            // Any seat in the list whose stream matches the snapshot keeps the current video
            // playing.
            if (isEqualsStreamId(currentStreamID, tmp.stream_id)) {
                hasCurrentStreamID = true
            }
            // Written only after hasDataSeat, so that hasDataSeat compared against the previous
            // entry for this seat.
            seatMap[tmp.seat] = tmp
        }
        // A stream was playing and no seat carries it any more. Playback is stopped, the manager's
        // current id is cleared, and if this user is publishing video, the small view switches
        // back to the published video and every seat's video icon is recomputed.
        if (!TextUtils.isEmpty(currentStreamID) && !hasCurrentStreamID) {
            roomManager.stopPlay(currentStreamID)
            currentStreamID = null
            roomManager.setCurrentPlayingVideoStreamID(currentStreamID)
            if (roomManager.isPublishingVideo) {
                roomManager.showSmallViewPublish()
                roomManager.setShowPublishingVideo(true)
                for (datum in data.seat_list) {
                    setVideoIcon(datum)
                }
            }
        }
        //刷新上条上麦麦位集合
        oldTalkMap?.clear()
        // oldTalkMap ends up as a copy of this list's seats.
        newTalkMap?.let { oldTalkMap?.putAll(it) }
        //折叠有人上麦时才显示
        if (!RoomHelper.isInWebGameView()) {
            if (hasUserTalk) {
                if (binding.allSeatLayout.visibility == VISIBLE) binding.seatFold.visibility =
                    VISIBLE else binding.seatOpen.visibility = VISIBLE
            } else {
                binding.seatFold.visibility = GONE
                binding.seatOpen.visibility = GONE
            }
        }
        // Reads the stream id through the property again instead of the local copy. With no
        // playing stream and no own video publishing, the manager shows its big view.
        if (TextUtils.isEmpty(currentPlayingVideoStreamID) && !roomManager.isPublishingVideo) {
            roomManager.showBigView()
        }
    }

    //更新房间技能
    private fun updateRoomSkill() {
        // Returns without changing visibility when room state is not loaded.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return

        // The performance button appears only in the web game view. The anchor always sees it
        // there; other users see it only when skill_list is non-null and non-empty, and the spacer
        // takes its place otherwise.
        if (RoomHelper.isInWebGameView()) {
            if (RoomController.getInstance().isAnchor) {
                binding.roomPerfermance.visibility = VISIBLE
                binding.space.visibility = GONE
            } else {
                if (roomStateInfo.skill_list == null){
                    binding.roomPerfermance.visibility = GONE
                    binding.space.visibility = VISIBLE
                    return
                }
                if (roomStateInfo.skill_list.size != 0) {
                    binding.roomPerfermance.visibility = VISIBLE
                    binding.space.visibility = GONE
                } else {
                    binding.roomPerfermance.visibility = GONE
                    binding.space.visibility = VISIBLE
                }
            }
        } else {
            binding.roomPerfermance.visibility = GONE
            binding.space.visibility = VISIBLE
        }
    }

    /**
     * The seat grid is updated as usual even in the web game view, where it is then hidden and the
     * same list plus the master seat are handed to the web game view.
     */
    fun updateWebGameTalkList(talkUserList: TalkUserList) {
        updateMicList(talkUserList)
        if (RoomHelper.isInWebGameView()) {
            binding.seatOpen.visibility = GONE
            binding.seatFold.visibility = GONE
            binding.allSeatLayout.visibility = GONE
            RoomController.getInstance().baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.roomWebGameView?.setTalkList(
                talkUserList.seat_list, talkUserList.master_seat_data
            )
        }
    }

    //关闭动画
    private fun closeAnimation(seat: Int) {
        // Removing message 100 plus the seat cancels a close still pending from
        // updateAudioVolumeIndication, so it cannot fire after this explicit close.
        mHandler?.removeMessages(100 + seat)
        val seat_view = getSeatView(seat)
        seat_view.seatSpeakingBg.visibility = GONE
        showSmallView(seat)
        // The plain avatar background is shown only when neither an avatar frame nor a ward
        // decoration is visible, so that they never overlap.
        seat_view.seatAvatarBg.visibility =
            if (seat_view.seatAvatarFrame.visibility == VISIBLE || seat_view.seatWard.visibility == VISIBLE) GONE else VISIBLE

        seat_view.seatSpeakingRed.visibility = GONE
        OtherUtils.stopViewAnimation(seat_view.seatSpeakingLayout)
        OtherUtils.stopViewAnimation(seat_view.seatSpeakingRed)
        OtherUtils.stopViewAnimation(seat_view.seatAvatarFrame)
    }

    /**
     * Speaking size: the 56 dp seat with a 61 dp frame, compared with 52 and 56 dp in
     * showSmallView.
     */
    private fun showBigView(seat: Int) {
        getSeatView(seat).seatLayout.layoutParams.apply {
            height = OtherUtils.dpToPx(56)
            width = OtherUtils.dpToPx(56)
        }
        getSeatView(seat).seatAvatarFrame.layoutParams.apply {
            height = OtherUtils.dpToPx(61)
            width = OtherUtils.dpToPx(61)
        }
    }

    private fun showSmallView(seat: Int) {
        getSeatView(seat).seatLayout.layoutParams.apply {
            height = OtherUtils.dpToPx(52)
            width = OtherUtils.dpToPx(52)
        }
        getSeatView(seat).seatAvatarFrame.layoutParams.apply {
            height = OtherUtils.dpToPx(56)
            width = OtherUtils.dpToPx(56)
        }
    }

    //刷新上麦状态
    fun handleRoomMic() {
        // Returns when room state is not loaded. The mic text is refreshed only when free_talk has
        // a value.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        if (!TextUtils.isEmpty(roomStateInfo.free_talk)) updateMicStatus()
        //主播端且可自由上麦时，收起排麦动画
        if (RoomController.getInstance().isAnchor && TextUtils.equals(
                roomStateInfo.free_talk,
                "1"
            )
        ) {
            setConnectMicAnimation(0)
        }
    }

    /**
     * Messages for other rooms are ignored by comparing this room's id, as a string, with room_id.
     * A matching message stores the new club name and refreshes the favourite button.
     */
    fun updateRoomClubName(jsonString: String?) {
        if (jsonString == null) return
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val cd = JSON.parseObject(jsonString, ClubNameData::class.java)
        if (cd != null && TextUtils.equals(roomManager.roomId.toString(), cd.room_id)) {
            roomStateInfo.club_name = cd.data.club_name
            updateFav()
        }
    }

    /**
     * Applies only to the current user's own join in this room. It marks is_join_club as 1 so that
     * updateFav shows the joined club label.
     */
    fun updateJoinClub(jsonString: String?) {
        if (jsonString == null) return
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val jd = JSON.parseObject(jsonString, JoinClubData::class.java)
        if (jd != null && TextUtils.equals(
                roomManager.roomId.toString(),
                jd.room_id
            ) && jd.data.uid == PreferenceManager.getInstance().userId.toLong()
        ) {
            roomStateInfo.user.is_join_club = 1
            updateFav()
        }
    }

    //有人麦位显示
    private fun hasDataSeat(seatID: Int, tmp: TalkUserList.SeatData) {
        // Diffs against the old seat data only when seatMap holds exactly eight entries. It scans
        // for the entry with this seat number: the same uid updates only the fields that changed,
        // and a different uid triggers a full rebind. With fewer than eight entries, the seat is
        // bound from scratch in the block after the scan.
        var hasUser = false

        seatMap?.let { sMap ->
            if (sMap.size == 8) {
                for ((_, oldTmp) in sMap) {
                    if (seatID == oldTmp.seat) {
                        val seatView = getSeatView(seatID)
                        // The same user is still seated, so image loads and level, noble or frame
                        // updates run only for values that differ from the previous entry.
                        if (tmp.uid == (oldTmp.uid)) {
                            //更新麦上用户
                            setVideoIcon(tmp)
                            if (!TextUtils.equals(
                                    tmp.user.avatar,
                                    oldTmp.user.avatar
                                )
                            ) {
                                OtherUtils.glideLoadCircleImage(
                                    tmp.user.avatar,
                                    seatView.seatAvatar,
                                    context
                                )
                            }
                            // Example: a wealth level going from 12 to 13 redraws the level badge;
                            // an unchanged level leaves it as it is.
                            if (tmp.user.wealth_level != oldTmp.user.wealth_level) {
                                setLevel(seatID, tmp.user.wealth_level)
                            }
                            if (tmp.user.noble_level != oldTmp.user.noble_level) {
                                setNobleIcon(seatID, tmp.user.noble_level)
                            }
                            // The avatar decoration is recomputed when any one of ward level,
                            // avatar_frame or avatar_frame_pro has changed.
                            if (tmp.user.ward_level != oldTmp.user.ward_level || !TextUtils.equals(
                                    tmp.user.avatar_frame,
                                    oldTmp.user.avatar_frame
                                ) || !TextUtils.equals(
                                    tmp.user.avatar_frame_pro,
                                    oldTmp.user.avatar_frame_pro
                                )
                            ) {
                                RoomHelper.updateAvatarBg(
                                    tmp.user.ward_level, tmp.user.avatar_frame,
                                    tmp.user.avatar_frame_pro, seatView.seatWard,
                                    seatView.seatAvatarFrame, seatView.seatAvatarBg
                                )
                            }
                            if (seatView.seatAvatar.visibility != VISIBLE) seatView.seatAvatar.visibility =
                                VISIBLE
                            if (seatView.root.visibility != VISIBLE) seatView.root.visibility =
                                VISIBLE
                        } else {
                            //更换用户
                            RoomHelper.updateAvatarBg(
                                tmp.user.ward_level, tmp.user.avatar_frame,
                                tmp.user.avatar_frame_pro, seatView.seatWard,
                                seatView.seatAvatarFrame, seatView.seatAvatarBg
                            )
                            // Runs after updateAvatarBg because closeAnimation chooses the avatar
                            // background from the frame and ward visibility that updateAvatarBg
                            // leaves. It also stops the previous occupant's speaking animation.
                            closeAnimation(seatID)
                            OtherUtils.glideLoadCircleImage(
                                tmp.user.avatar,
                                seatView.seatAvatar,
                                context
                            )
                            seatView.seatAvatar.visibility = VISIBLE
                            setLevel(seatID, tmp.user.wealth_level)
                            setNobleIcon(seatID, tmp.user.noble_level)
                            setVideoIcon(tmp)
                            seatView.root.visibility = VISIBLE
                        }
                        break
                    }
                }
                hasUser = true
            }
        }
        //没有旧数据
        if (!hasUser) {
            // Fresh bind of every field, used when there is no eight-entry map to diff against.
            val seatView = getSeatView(seatID)
            OtherUtils.glideLoadCircleImage(tmp.user.avatar, seatView.seatAvatar, context)
            RoomHelper.updateAvatarBg(
                tmp.user.ward_level, tmp.user.avatar_frame,
                tmp.user.avatar_frame_pro, seatView.seatWard,
                seatView.seatAvatarFrame, seatView.seatAvatarBg
            )
            seatView.seatAvatar.visibility = VISIBLE
            setLevel(seatID, tmp.user.wealth_level)
            setNobleIcon(seatID, tmp.user.noble_level)
            setVideoIcon(tmp)
            seatView.root.visibility = VISIBLE
        }
    }

    //设置视频图标
    private fun setVideoIcon(data: TalkUserList.SeatData): Boolean {
        // Returns true only when this seat's stream is the one currently playing; callers in this
        // view ignore the result. A seat without a stream id is left untouched and returns false.
        val roomManager = RoomController.getInstance().roomManager ?: return false
        var isEqualsCurrentStreamID = false
        if (TextUtils.isEmpty(data.stream_id)) return false

        val seat = data.seat
        val streamID = data.stream_id
        val uid = data.uid
        val seat_view = getSeatView(seat)
        val seat_video = seat_view.seatVideo
        // Video on. The icon shows the close image when this stream is playing and the published
        // video is not shown, or when it is this user's own seat while their published video is
        // shown. Otherwise the icon shows the open image and the stream is activated with false.
        if (data.uid != 0L && data.video == 1) {
            seat_video.visibility = VISIBLE
            isEqualsCurrentStreamID =
                isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamID)
            if (isEqualsCurrentStreamID && !roomManager.isShowPublishingVideo) {
                seat_video.setImageResource(R.drawable.icon_guanshipin)
            } else if (!isEqualsCurrentStreamID && roomManager.isShowPublishingVideo && roomManager.isPublishingVideo && data.uid == PreferenceManager.getInstance().userId.toLong()) {
                seat_video.setImageResource(R.drawable.icon_guanshipin)
            } else {
                seat_video.setImageResource(R.drawable.icon_kaishipin)
                roomManager.activateVideoPlayStream(streamID, false)
            }
        } else {
            // Video off. The icon is hidden and reset. If this stream was the one playing,
            // playback is switched with false; otherwise the stream is activated with false.
            seat_video.visibility = GONE
            seat_video.setImageResource(R.drawable.icon_kaishipin)
            if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamID)) {
                roomManager.switchVideoPlay(uid.toString(), streamID, false)
            } else {
                roomManager.activateVideoPlayStream(streamID, false)
            }
        }
        return isEqualsCurrentStreamID
    }

    //更新心爱按钮
    private fun updateFav() {
        // The anchor always sees the club entry with its fixed label. A viewer who has not
        // favourited sees the favourite button. A viewer who has favourited sees the club entry
        // only if the room has a club name, with the label chosen by is_join_club; with no club
        // name, all three are hidden.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val isAnchor = RoomController.getInstance().isAnchor
        if (isAnchor) {
            //主播端
            binding.fav.visibility = GONE
            binding.club.visibility = VISIBLE
            updateFavAvatar(VISIBLE)
            binding.club.text = "心爱"
        } else {
            if (roomStateInfo.is_fav()) {
                if (!TextUtils.isEmpty(roomStateInfo.club_name)) {
                    binding.fav.visibility = GONE
                    binding.club.visibility = VISIBLE
                    updateFavAvatar(VISIBLE)
                    if (roomStateInfo.user.is_join_club == 1) //是否加入俱乐部
                        binding.club.text = "心爱"
                    else binding.club.text = "+心爱"
                } else {
                    binding.fav.visibility = GONE
                    binding.club.visibility = GONE
                    updateFavAvatar(GONE)
                }
            } else {
                binding.fav.visibility = VISIBLE
                binding.club.visibility = GONE
                updateFavAvatar(VISIBLE)
            }
        }
    }

    private fun updateFavAvatar(visible: Int) {
        // The room avatar is loaded only when the layout is being shown; hiding it leaves the
        // previous image in place.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        if (visible == VISIBLE) {
            OtherUtils.glideLoadCircleImage(
                roomStateInfo.avatar,
                binding.roomFavClubAvatar,
                context
            )
        }
        binding.roomFavClubLayout.visibility = visible
    }

    fun setConnectMicViewState() {
        // The anchor never sees change-room and always gets updateMicStatus. A viewer already on
        // mic (ROOM_TALK) sees a static button with the leave-mic string and no change-room. Any
        // other viewer gets updateMicStatus plus change-room.
        if (RoomController.getInstance().isAnchor) {
            binding.changeRoom.visibility = GONE
            updateMicStatus()
        } else {
            val roomManager = RoomController.getInstance().roomManager
            if (roomManager?.roomStateType == RoomStateType.ROOM_TALK) {
                if (binding.connectMicAni.visibility != GONE) binding.connectMicAni.visibility =
                    GONE
                if (binding.connectMicBg.visibility != VISIBLE) binding.connectMicBg.visibility =
                    VISIBLE
                binding.connectMicText.text = resources.getString(R.string.room_mic_down)
                if (binding.changeRoom.visibility != GONE) binding.changeRoom.visibility = GONE
            } else {
                updateMicStatus()
                if (binding.changeRoom.visibility != VISIBLE) binding.changeRoom.visibility =
                    VISIBLE
            }
        }
    }

    //发送上麦请求时候
    fun setConnectMicAnimation(wantTalkCount: Int) {
        // Returns when room state is not loaded.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        // Example: wantTalkCount 3 with free_talk "0" shows the queue layout with "3人". A count of
        // 0, or free talk allowed, shows the plain mic layout instead and clears the queue
        // animation image.
        if (wantTalkCount != 0 && TextUtils.equals(roomStateInfo.free_talk, "0")) { //不能自由上麦 且 有排麦人
            binding.applyConnectMicLayout.visibility = VISIBLE
            binding.connectMicLayout.visibility = GONE
            OtherUtils.setLoactionAssetWeb(binding.applyConnectAni, "room_mic_ani.webp")
            binding.applyConnectCount.text = "${wantTalkCount}人"
        } else {
            // With the queue layout hidden, its animated image is no longer needed.
            binding.applyConnectMicLayout.visibility = GONE
            binding.connectMicLayout.visibility = VISIBLE
            // The delayed seat close-animation messages (101 to 108) are left pending, so each
            // speaking animation still closes on time.
            binding.applyConnectAni.setImageDrawable(null)
        }
    }

    /**
     * Reuses clickVideoIcon for the first seat whose stream id matches, so it has that click's
     * effect on that seat's video. An empty stream id is ignored.
     */
    fun closeVideoByStreamID(streamID: String?) {
        if (TextUtils.isEmpty(streamID)) return
        if (seatMap != null) {
            for ((_, value) in seatMap) {
                if (TextUtils.equals(streamID, value.stream_id)) {
                    clickVideoIcon(value.seat)
                    break
                }
            }
        }
    }

    //点击视频流图标
    fun clickVideoIcon(seat: Int) {
        // Does nothing until the room manager, the helper and room state all exist, or when the
        // seat has no entry in seatMap.
        val roomManager = RoomController.getInstance().roomManager ?: return
        RoomController.getInstance().baseRoomHelper ?: return
        roomManager.roomStateInfo ?: return
        if (seatMap != null) {
            val data = seatMap[seat]
            if (data == null) {
                return
            }
            // On the user's own seat a click only starts publishing, and only when the published
            // video is not already shown; a click while it is shown does nothing here.
            if (data.uid == PreferenceManager.getInstance().userId.toLong()) {
                if (!roomManager.isShowPublishingVideo) {
                    roomManager.startVideo()
                    getSeatView(seat).seatVideo.setImageResource(R.drawable.icon_guanshipin)
                    changeOtherVideoIcon(seat)
                }
            } else {
                val streamID = data.stream_id
                val uid = data.uid
                // If this stream is already the playing one, the switch passes the current
                // isShowPublishingVideo flag; otherwise it passes true.
                if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamID)) {
                    val isShowPublishingVideo = roomManager.isShowPublishingVideo
                    roomManager.switchVideoPlay(uid.toString(), streamID, isShowPublishingVideo)
                } else {
                    roomManager.switchVideoPlay(uid.toString(), streamID, true)
                }
                // The icon reflects the playing stream as read after the switch, not before it.
                val isEqualsCurrentStreamID =
                    isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamID)
                getSeatView(seat).seatVideo.setImageResource(if (isEqualsCurrentStreamID) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)
                changeOtherVideoIcon(seat)
            }
        }
    }

    /**
     * The anchor sees one of two labels depending on whether free_talk is "0". A viewer sees one
     * of three states: requesting (animated, while ROOM_WANT_TALK), apply, or free to join.
     */
    fun updateMicStatus() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return

        if (RoomController.getInstance().isAnchor) {
            binding.connectMicText.text = if (TextUtils.equals(
                    roomStateInfo.free_talk,
                    "0"
                )
            ) "连麦" else "自由上麦"
        } else {
            //是否许上麦
            if (TextUtils.equals(roomStateInfo.free_talk, "0")) {
                //不能上麦
                if (RoomController.getInstance().roomManager.roomStateType == RoomStateType.ROOM_WANT_TALK) {
                    binding.connectMicAni.visibility = VISIBLE
                    binding.connectMicBg.visibility = GONE
                    binding.connectMicText.text = "正在申请"
                    OtherUtils.setLoactionAssetWeb(binding.connectMicAni, "room_mic_ani.webp")
                } else {
                    binding.connectMicAni.visibility = GONE
                    binding.connectMicBg.visibility = VISIBLE
                    binding.connectMicText.text = "申请上麦"
                }
            } else {
                //能上麦
                binding.connectMicAni.visibility = GONE
                binding.connectMicBg.visibility = VISIBLE
                binding.connectMicText.text = "点击上麦"
            }
        }
    }

    /**
     * Resets every other seat's icon to the open image when its stream is not the playing one, or
     * when this user's own video is both published and shown. A seat with an empty stream id never
     * counts as playing.
     */
    private fun changeOtherVideoIcon(exceptSeat: Int) {
        if (seatMap == null) return
        for ((_, value) in seatMap) {
            val seat = value.seat
            if (seat == exceptSeat) continue
            val roomManager = RoomController.getInstance().roomManager ?: continue
            if (!isEqualsStreamId(
                    roomManager.currentPlayingVideoStreamID,
                    value.stream_id
                ) || roomManager.isShowPublishingVideo && roomManager.isPublishingVideo
            ) {
                getSeatView(seat).seatVideo.setImageResource(R.drawable.icon_kaishipin)
            }
        }
    }

    /**
     * Same rule as the one-seat version, skipping two seats.
     */
    private fun changeOtherVideoIcon(exceptSeat1: Int, exceptSeat2: Int) {
        if (seatMap == null) return
        for ((_, value) in seatMap) {
            val seat = value.seat
            if (seat == exceptSeat1 || seat == exceptSeat2) continue
            val roomManager = RoomController.getInstance().roomManager ?: continue
            if (!isEqualsStreamId(
                    roomManager.currentPlayingVideoStreamID,
                    value.stream_id
                ) || roomManager.isShowPublishingVideo && roomManager.isPublishingVideo
            ) {
                getSeatView(seat).seatVideo.setImageResource(R.drawable.icon_kaishipin)
            }
        }
    }

    /**
     * show true switches the manager to the live back view and sets the close images on both the
     * seat and the start button. Either way, every other seat is then reconciled.
     */
    fun changeMyVideoIcon(seat: Int, show: Boolean) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (show) {
            roomManager.showBackViewLive()
            getSeatView(seat).seatVideo.setImageResource(R.drawable.icon_guanshipin)
            binding.startVideo.setImageResource(R.drawable.icon_room_guanbishipin)
        } else {
            getSeatView(seat).seatVideo.setImageResource(R.drawable.icon_kaishipin)
            binding.startVideo.setImageResource(R.drawable.icon_room_kaiqishipin)
        }
        changeOtherVideoIcon(seat)
    }

    //在发起用户的麦位上显示动作
    fun setMotion(created_by: String?, type: String?, room_id: String?, data: String?) {
        // Skipped in the web game view. The motion goes to the first seat whose uid, as a string,
        // equals created_by; if none matches, nothing is shown.
        if (RoomHelper.isInWebGameView()) return
        if (seatMap == null) return
        for ((_, value1) in seatMap) {
            if (TextUtils.equals(value1.uid.toString(), created_by)) {
                getSeatView(value1.seat).seatMotion.setMotion(type, room_id, data)
                break
            }
        }
    }

    /**
     * Finds the first seat entry with the same stream id, then animates seatData.seat. For the
     * current user the capture level is used, forced to 0 when muted or with the mic off. For
     * others the stream level is used unless they are muted or locally silenced. Example: a level
     * of 3.0 closes the animation and 3.1 starts it. No delayed close is scheduled, so the
     * animation stays until a quieter call arrives.
     */
    fun updateAnimation(seatData: TalkUserList.SeatData, isSelf: Boolean) {
        val streamID = seatData.stream_id
        val seat = seatData.seat

        if (seatMap == null) return

        for ((_, value) in seatMap) {
            if (!TextUtils.equals(streamID, value.stream_id)) continue

            var volume = 0.0f
            if (isSelf) {
                volume = RoomController.getInstance().roomManager.captureSoundLevel
                if (seatData.mute == 1 || !RoomController.getInstance().baseRoomHelper.isMicOn) {
                    volume = 0.0f
                }
            } else {
                // A muted or locally silenced user keeps volume 0 and therefore always has the
                // animation closed.
                if (seatData.mute != 1 && !isCloseUserVolume(seatData.uid)) {
                    volume =
                        RoomController.getInstance().roomManager.getSoundLevelOfStream(streamID)
                }
            }
            if (volume > SOUND_LEVEL) { //响度小于等于此值，不加载动画
                getSeatView(seat).seatSpeakingBg.visibility = VISIBLE
                showBigView(seat)
                getSeatView(seat).seatAvatarBg.visibility = GONE
                startViewRoateAnimation(getSeatView(seat).seatSpeakingLayout)
                startViewRoateAnimation(getSeatView(seat).seatAvatarFrame)
                getSeatView(seat).seatSpeakingRed.visibility = VISIBLE
                startViewAlphaAnimation(getSeatView(seat).seatSpeakingRed)
            } else {
                closeAnimation(seat)
            }
            break
        }
    }

    //变化动画
    fun updateAudioVolumeIndication(seatData: TalkUserList.SeatData, volume: Int, isSelf: Boolean) {
        // Matches the seat by uid and compares the integer volume with 28. Example for seat 4:
        // volume 28 closes at once. Volume 29 starts the animations and replaces any pending
        // message 104 with a new one 2000 ms out, so the animation ends two seconds after the last
        // loud report.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val uid = seatData.uid
        var seat = seatData.seat

        if (seatMap == null) return

        for ((_, value) in seatMap) {
            if (uid != value.uid) continue
            var soundLevel = volume.toFloat()
            if (seatData.mute == 1) {
                soundLevel = 0.0f
            }
            if (isSelf) {
                if (!baseRoomHelper.isMicOn) soundLevel = 0.0f
            }
            if (soundLevel > OTHER_SOUND_LEVEL) { //28:响度小于等于此值，不加载动画
                getSeatView(seat).seatSpeakingBg.visibility = VISIBLE
                showBigView(seat)
                getSeatView(seat).seatAvatarBg.visibility = GONE

                startViewRoateAnimation(getSeatView(seat).seatSpeakingLayout)
                startViewRoateAnimation(getSeatView(seat).seatAvatarFrame)

                getSeatView(seat).seatSpeakingRed.visibility = VISIBLE
                startViewAlphaAnimation(getSeatView(seat).seatSpeakingRed)

                // From here seat holds the message code (100 plus the seat), which is the form
                // MyHandler expects.
                seat += 100
                mHandler?.removeMessages(seat)
                mHandler?.sendEmptyMessageDelayed(seat, MSG_CLOSE_ANIMATION_DELAYED)
            } else {
                closeAnimation(seat)
            }
            break
        }
    }

    //更新禁麦状态
    private fun setMuteMic(mute: Boolean) {
        // Returns when no helper exists.
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val isOpenMic = baseRoomHelper.isMicOn
        // A server mute unchecks the mic and switches it off only if it was on.
        if (mute) {
            baseRoomHelper.onMicChecked(false)
            if (isOpenMic) {
                baseRoomHelper.toggleMic(false)
            }
        } else {
            // An unmute restores the mic only when isUserMicToggle is set, so a user whose mic is
            // off by their own choice keeps it off.
            if (baseRoomHelper.isUserMicToggle) {
                baseRoomHelper.onMicChecked(true)
                if (!isOpenMic) {
                    baseRoomHelper.toggleMic(true)
                }
            }
        }
    }

    /**
     * Only works when hosted in a BaseActivity, whose fragment manager shows the dialogs.
     */
    private fun clickClub() {
        if (context is BaseActivity) {
            val room = RoomController.getInstance().roomManager ?: return
            val roomStateInfo = room.roomStateInfo ?: return
            // Without a club name only the anchor gets the create dialog; a viewer's click does
            // nothing. With a club, the club dialog receives the room state's id under "uid".
            if (TextUtils.isEmpty(roomStateInfo.club_name)) {
                if (RoomController.getInstance().isAnchor) { //主播
                    RoomClubCreateDialog().show(
                        (context as BaseActivity).supportFragmentManager,
                        "RoomClubCreateDialog"
                    )
                }
            } else {
                val dialog = RoomClubDialog()
                val bundle = Bundle()
                bundle.putLong("uid", roomStateInfo.id.toLong())
                dialog.arguments = bundle
                dialog.show((context as BaseActivity).supportFragmentManager, "RoomClubDialog")
            }
        }
    }

    /**
     * Returns -1 when seatMap is null or no seat has this uid.
     */
    fun getUserSeat(uid: Long): Int {
        if (seatMap != null) {
            for ((_, value) in seatMap) {
                if (value.uid.toLong() == uid) return value.seat
            }
        }

        return -1
    }

    /**
     * Screen coordinates of the seat root's top-left corner, written into a two-element array as x
     * then y.
     */
    fun getlocation(seat: Int): IntArray {
        val location = IntArray(2)
        getSeatView(seat).root.getLocationOnScreen(location)
        return location
    }

    //获取麦位原始大小
    fun getSeatViewMeasure(): Int {
        // Uses seat 1's measured width and re-measures once if it is 0. If still 0, it falls back
        // to 52 dp, the same as the small seat size.
        return if (binding.seat1.root.measuredWidth != 0) binding.seat1.root.measuredWidth else {
            measureView()
            if (binding.seat1.root.measuredWidth != 0) binding.seat1.root.measuredWidth else OtherUtils.dpToPx(
                52
            )
        }
    }

    /**
     * Noble levels start at 1, so level n uses imageNoble[n - 1]: level 3 reads index 2. Levels of
     * 0 or below hide the icon.
     */
    private fun setNobleIcon(seat: Int, noble: Int) {
        if (noble > 0) {
            getSeatView(seat).seatNoble.visibility = VISIBLE
            getSeatView(seat).seatNoble.setImageResource(ImageRes.imageNoble[noble - 1])
        } else {
            getSeatView(seat).seatNoble.visibility = GONE
        }
    }

    /**
     * Sets only the layout's visibility; unlike updateFavAvatar, it does not load the avatar.
     */
    fun updateFavFormNext(visible: Int) {
        binding.roomFavClubLayout.visibility = visible
    }

    //    屏蔽用户音频流
    private fun muteRemoteAudioStream(uid: String, mute: Boolean) {
        // Does nothing when no room manager exists.
        val room = RoomController.getInstance().roomManager ?: return
        room.muteRemoteAudioStream(uid, mute)
    }

    //开启动画
    private fun startViewRoateAnimation(view: View?) {
        // Starts only when the view has no animation attached, so repeated loud volume reports
        // keep one rotation running instead of restarting it.
        if (view == null || context == null) return
        if (view.animation == null) {
            val rotate = AnimationUtils.loadAnimation(context, R.anim.anim_room_talk_rotate) ?: return
            view.startAnimation(rotate)
        }
    }

    //开启浅色动画
    private fun startViewAlphaAnimation(view: View?) {
        // Same guard as the rotation: an existing animation is left running.
        if (view == null || context == null) return
        if (view.animation == null) {
            val alpha =
                AnimationUtils.loadAnimation(context, R.anim.anim_red_seat_show) ?: return
            view.startAnimation(alpha)
        }
    }

    //麦位点击事件
    private fun clickSeatView(seat: Int) {
        // A closed seat (close 1) goes to the empty-seat long-click handler. An occupied seat
        // opens the user popup with a one-entry map of just this seat. An open empty seat goes to
        // onEmptySeatClicked. A seat with no entry does nothing.
        val data = seatMap?.get(seat)
        if (data != null) {
            if (data.close == 1) {
                RoomHelper.onEmptySeatLongClick(context, seat, data)
            } else {
                if (data.uid != 0L) {
                    val seatMap = hashMapOf<Int, TalkUserList.SeatData>()
                    seatMap[seat] = data
                    RoomHelper.showSeatUserPopWindow(context, data.uid, seatMap, seat)
                } else {
                    RoomHelper.onEmptySeatClicked(context, seat, data)
                }
            }
        }
    }

    //麦位长按事件
    private fun longClickSeatView(seat: Int) {
        // Reached only through the long_click_room_seat event. Unlike clickSeatView, it does not
        // check the close flag, so any empty seat goes to the long-click handler.
        val data = seatMap?.get(seat)
        if (data != null) {
            if (data.uid != 0L) {
                val seatMap = hashMapOf<Int, TalkUserList.SeatData>()
                seatMap[seat] = data
                RoomHelper.showSeatUserPopWindow(context, data.uid, seatMap, seat)
            } else {
                RoomHelper.onEmptySeatLongClick(context, seat, data)
            }
        }
    }

    //重算座位大小
    private fun measureView() {
        // Measured with UNSPECIFIED specs, so the width comes from seat 1's own content rather
        // than from a parent constraint.
        binding.seat1.root
            .measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    }

    //判断是不是全麦模式
    fun isCanSendAllMic(): Boolean {
        // True only while the fold button is visible, which updateMicList allows only outside the
        // web game view, with someone on mic and the grid expanded.
        return binding.seatFold.visibility == VISIBLE
    }

    /**
     * The level number, its background and its text stroke all come from the same level value.
     */
    private fun setLevel(seat: Int, level: Int) {
        getSeatView(seat).seatLevel
                .setBackgroundResource(ImageRes.getWealthLevel(level))
        getSeatView(seat).seatLevel.text = level.toString()
        getSeatView(seat).seatLevel
                .setStroke(ImageRes.getWealthLevelShadow(level))
    }

    //是否关闭该用户的声音
    fun isCloseUserVolume(uid: Long): Boolean {
        // False when no helper exists, so nobody is treated as silenced.
        return RoomController.getInstance().baseRoomHelper?.isCloseUserVolume(uid.toString()) == true
    }

    private fun isEqualsStreamId(streamID1: String?, streamID2: String?): Boolean {
        // Empty or null ids never match, so two seats without streams are never treated as sharing
        // one.
        return if (TextUtils.isEmpty(streamID1) || TextUtils.isEmpty(streamID2)) false else streamID1 == streamID2
    }

    /**
     * Read fresh from the helper on every access; it is "" when no helper exists, which the
     * callers treat as no stream playing.
     */
    private val currentPlayingVideoStreamID: String
        get() = RoomController.getInstance().baseRoomHelper?.currentPlayingVideoStreamID ?: ""

    //处理房间技能与麦位点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        // Subscribes to Any, so it is called on the main thread for every posted event. Only
        // JSONObject events with a type field are handled, and all of them are ignored while the
        // room is voice-only. A missing seat defaults to 1, and any exception is printed and
        // swallowed.
        if (event == null) return
        try {
            if (event is JSONObject) {
                val jsonObject = event
                if (!jsonObject.has("type")) return

                if (RoomController.getInstance().isVoice) return

                when (jsonObject.optString("type")) {
                    "click_web_game_floating" -> updateRoomSkill()
                    "update_room_skill" -> updateRoomSkill()
                    "show_web_game_floating" -> updateRoomSkill()
                    "update_web_game_view" -> updateRoomSkill()
                    "click_room_seat" -> clickSeatView(jsonObject.optInt("seat", 1))
                    "long_click_room_seat" -> longClickSeatView(jsonObject.optInt("seat", 1))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unsubscribes and removes pending close messages, so neither event nor handler callbacks
     * reach the view after detach; registration happens only in initLayout.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        mHandler?.removeCallbacksAndMessages(null)
    }

    init {
        // Runs after every property initializer above it.
        initLayout(context)
    }

    companion object {
        /**
         * Threshold for updateAudioVolumeIndication's integer volume; a volume must be strictly
         * greater to animate.
         */
        private const val OTHER_SOUND_LEVEL = 28.0f
        /**
         * Threshold for the sound levels read in updateAnimation; a level must be strictly greater
         * to animate.
         */
        private const val SOUND_LEVEL = 3.0f
        /**
         * Codes 101 to 108 are 100 plus the seat number, matching the messages sent by
         * updateAudioVolumeIndication and removed by closeAnimation.
         */
        private const val WHAT_CLOSE_ANIMATION_1 = 101
        private const val WHAT_CLOSE_ANIMATION_2 = 102
        private const val WHAT_CLOSE_ANIMATION_3 = 103
        private const val WHAT_CLOSE_ANIMATION_4 = 104
        private const val WHAT_CLOSE_ANIMATION_5 = 105
        private const val WHAT_CLOSE_ANIMATION_6 = 106
        private const val WHAT_CLOSE_ANIMATION_7 = 107
        private const val WHAT_CLOSE_ANIMATION_8 = 108
        /**
         * Time in milliseconds that a speaking animation stays after the last loud volume report.
         */
        private const val MSG_CLOSE_ANIMATION_DELAYED = 2000L
    }
}
