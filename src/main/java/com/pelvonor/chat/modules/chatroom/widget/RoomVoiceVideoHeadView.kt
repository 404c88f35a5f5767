/*
 * Draws the header of a voice room: the anchor seat with its speaking animation, the room title
 * and id, the lock, notice, music name and sign-in controls, an activity icon, and energy-ball,
 * game and music views inflated from stubs on demand. init() fills everything from
 * RoomController's current roomManager.roomStateInfo. Later changes arrive as JSONObject events on
 * the EventBus and are routed by their "type" string in onMessageEvent. The speaking animation is
 * driven by MyHandler: polling messages repeat every REFRESH_ANIM_INTERVAL ms, and each loud
 * sample pushes back a cancel message so the animation ends about 2000 ms after the sound stops.
 * The view registers with EventBus when it is built and when it is attached, and on detach it
 * unregisters and clears all pending handler messages.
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
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomActionFragmentDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomVideoHeadViewBinding
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 语聊房头像视图
 */
class RoomVoiceVideoHeadView : ConstraintLayout {
    /**
     * Inflated from the init block; the isInitialized guards in several public methods turn them
     * into no-ops if the binding was never set.
     */
    private lateinit var binding: VoiceRoomVideoHeadViewBinding
    /**
     * Created in initLayout; every animation timer in this class is posted to and removed from
     * this one handler, so removeMessages on it cancels a running loop.
     */
    private var mMyHandler: MyHandler? = null
    /**
     * Null until getRoomEnergyBallView inflates the stub; updateBall and clearCache only touch it
     * when it already exists, so a zero progress never forces inflation.
     */
    private var energyBall: RoomEnergyBallView? = null
    /**
     * Filled lazily by getRoomMusicView the first time lyrics are shown.
     */
    private var roomMusicView: RoomMusicView? = null
    /**
     * Filled lazily by getRoomGameView; initGame clears it without inflating when a viewer's room
     * has no games.
     */
    private var roomGameView: RoomGameView? = null  // 游戏控件
    /**
     * Holds the last payload of an "update_room_music" event; while it is null, updateMusic simply
     * hides the music name.
     */
    private var chatRoomMemberList: ChatRoomMemberList? = null  // 房间音乐

    // 防重复点击的统一点击监听
    private val doubleClickListener = object : NoDoubleClickListener(500) {
        override fun onNoDoubleClick(v: View) {
            when (v.id) {
                R.id.anchor_avatar -> RoomHelper.clickVoiceAnchorAvatar(context)
                R.id.anchor_video_icon -> clickHostVideoIcon()
                R.id.music_name -> RoomHelper.clickMusicName(context)
                R.id.notice -> RoomHelper.clickRoomNotice(context)
                R.id.room_action -> clickRoomAction()
                R.id.room_lock -> RoomHelper.clickRoomLock(context)
                R.id.room_name -> RoomHelper.clickRoomName(context)
                R.id.room_online -> RoomHelper.clickOnline(context)
                R.id.top_right_menu -> RoomHelper.clickVoiceTopRightMenu(context)
                R.id.user_sign_in -> clickSign()
            }
        }
    }

    /**
     * Runs once per instance as part of the constructor chain, so the layout exists and the
     * EventBus subscription is made before any caller can use the view.
     */
    init {
        initLayout(context)
    }


    /**
     * Delegates with null attributes, which ends in the overloaded constructor below and so in the
     * same init block.
     */
    constructor(context: Context) : this(context, null)

    /**
     * JvmOverloads also generates the two-argument form for XML inflation, with defStyleAttr
     * defaulting to 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        // Compared with a strict greater-than against the volume from "play_volume_by_uid" events:
        // a volume of 28 is treated as silent and 29 as speaking.
        private const val OTHER_SOUND_LEVEL = 28f // 自己接收到其他人的音波时的阈值
        // Compared with a strict greater-than against the host stream level and the local capture
        // level in the polling methods.
        private const val SOUND_LEVEL = 3f // 自己接收到自己的音波时的阈值
        // Delay, in ms, before each polling message in MyHandler posts itself again.
        private const val REFRESH_ANIM_INTERVAL = 1000// 刷新动画的时间间隔

        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100 // 正在推流    主播麦序逻辑
        // Polls the local capture level while this user is publishing; it is started by
        // publishQualityUpdateForHost and stopped by closeMic.
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110 // 正在推流  video version
        // Polls the sound level of the host stream being played; it is restarted by
        // playVolumeByStream unless the host is muted locally.
        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111 // 拉流回调 video 和 audio 的 version
        // Delay before the cancel message fires, in ms; each loud sample moves it forward, so the
        // animation stops about 2 s after the last loud sample.
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000 // 多久取消动画

        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101 // 拉流回调
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201 // 取消麦位动画
        // When this message is delivered, updateHostMicStatus(false) runs;
        // updateHostMicStatus(false) also removes it, so a manual stop never leaves a stale cancel
        // pending.
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211 // 取消主播麦位动画

        private const val MESSAGE_WHAT_REFRESH_USER_LIST = 1000
        private const val MESSAGE_TIME_REFRESH_USER_LIST = 5000 // 麦位刷新

    }


    // 初始化布局
    private fun initLayout(context: Context) {
        // The true flag attaches the inflated children directly to this ConstraintLayout.
        binding = VoiceRoomVideoHeadViewBinding.inflate(LayoutInflater.from(context), this, true)
        mMyHandler = MyHandler(this)

        // onAttachedToWindow registers too, and EventBus rejects a second register of the same
        // subscriber, so every registration is guarded.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }

        binding.notice.setOnClickListener(doubleClickListener)
        binding.musicName.setOnClickListener(doubleClickListener)
        binding.topRightMenu.setOnClickListener(doubleClickListener)
        binding.roomOnline.setOnClickListener(doubleClickListener)
        binding.anchorVideoIcon.setOnClickListener(doubleClickListener)
        binding.anchorAvatar.setOnClickListener(doubleClickListener)
        binding.roomAction.setOnClickListener(doubleClickListener)
        // Sign-in gets the listener here as well as in initSignIn; setting the same listener twice
        // has no further effect.
        binding.userSignIn.setOnClickListener(doubleClickListener)

        // Measuring early gives getAnchorAvatarViewMeasure a width to return before the first
        // layout pass.
        measureSeat() // 初始化自己的位置

    }

    /**
     * Reads the current room state once and repaints every section from it; it returns at once if
     * there is no room manager or state. openVoiceVideo calls it when the view becomes visible,
     * and outside callers may call it to refresh.
     */
    fun init() {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // 更新主播信息
        updateAnchorAvatar(roomInfo.avatar, "", "")
        // 更新房间信息
        binding.roomId.text = String.format(resources.getString(R.string.room_id_label), roomInfo.id)
        binding.roomName.text = roomInfo.room_title
        // A room's id equals its owner's user id, so this test (used again in several methods)
        // picks out the owner, who gets the lock and name click handlers and a 14dp edit icon
        // beside the title.
        if (TextUtils.equals(roomInfo.id, PreferenceManager.getInstance().userId.toString())) {
            binding.roomLock.setOnClickListener(doubleClickListener)
            binding.roomName.setOnClickListener(doubleClickListener)
            val drawable =
                context.resources.getDrawable(R.drawable.icon_wd_bianji_bai)
            // setCompoundDrawables draws the drawable using its bounds, so without this call the
            // icon would have no size.
            drawable.setBounds(0, 0, OtherUtils.dpToPx(14), OtherUtils.dpToPx(14))
            binding.roomName.setCompoundDrawables(null, null, drawable, null)
        }
        // The activity icon is only made visible and clickable when there is match data with an
        // icon; otherwise roomAction keeps whatever visibility the layout gave it.
        if (roomInfo.rank_match_data != null && !TextUtils.isEmpty(roomInfo.rank_match_data.icon)) {
            binding.roomAction.visibility = View.VISIBLE
            binding.roomAction.setOnClickListener(doubleClickListener)

            // Any URL that contains "webp" anywhere goes through the webp loader; every other URL
            // goes through Glide.
            if (roomInfo.rank_match_data.icon.contains("webp")) {
                ImageUtils.setWebpUrl(roomInfo.rank_match_data.icon, binding.roomAction)
            } else {
                OtherUtils.glideLoadImage(
                    roomInfo.rank_match_data.icon,
                    binding.roomAction as ImageView?,
                    context,
                    false
                )
            }
        }
        // 更新锁定状态
        updateLockState()

        // 初始化签到信息
        initSignIn()

        // 更新公告状态
        updateNotice()

        // 更新能量球状态
        updateBall()

        // 初始化游戏信息
        initGame()

        // 更新音乐信息
        // 以socket update_room_music 为准
        updateMusic()
        // The empty branch leaves the lyrics untouched while music is idle or paused; only other
        // statuses inflate the music view.
        if (RoomMusicManager.nowStatus === RoomMusicManager.MusicStatus.Empty || RoomMusicManager.nowStatus === RoomMusicManager.MusicStatus.Pause) {
            //空闲状态 或 暂停状态 不展示歌词页面
        } else {
            // The lyrics URL is passed only when showMusicWords is set; otherwise null is passed.
            getRoomMusicView()?.initLyricsView(if (RoomMusicManager.showMusicWords) RoomMusicManager.urlWords else null)
        }
    }

    /**
     * 更新房间心愿
     */
    fun updateWish(room_id: String?, jsonString: String?) {
        // May be called from outside before the binding exists, in which case the wish is dropped.
        if (::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    /**
     * 初始化签到信息
     */
    private fun initSignIn() {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        lateinit var formatUrl: String
        // Only the exact string "1" shows the sign-in button; any other value, including null,
        // hides it.
        if (TextUtils.equals("1", roomInfo.room_show_check_in)) {
            formatUrl = AssetUrl.checkIn()
            ImageUtils.setWebpUrl(formatUrl, binding.userSignIn)
            binding.userSignIn.setOnClickListener(doubleClickListener)
        } else {
            binding.userSignIn.visibility = View.GONE
        }
    }

    // 初始化自己的位置
    private fun measureSeat() {
        // measure(0, 0) passes UNSPECIFIED specs with size 0, so the avatar measures to the size
        // it asks for without needing a parent layout.
        binding.anchorAvatar.measure(0, 0)
    }

    /**
     * Returns the avatar's [x, y] on screen, read at call time.
     */
    fun getAnchorLocation(): IntArray {
        val location = IntArray(2)
        binding.anchorAvatar.getLocationOnScreen(location)
        return location
    }

    /**
     * Tries the cached measured width, then measures again, then falls back to a fixed dpToPx(85)
     * when both give 0.
     */
    fun getAnchorAvatarViewMeasure(): Int {
        val leftSeatWidth: Int
        leftSeatWidth = if (binding.anchorAvatar.measuredWidth != 0) {
            binding.anchorAvatar.measuredWidth
        } else {
            measureSeat()
            if (binding.anchorAvatar.measuredWidth != 0) {
                binding.anchorAvatar.measuredWidth
            } else {
                OtherUtils.dpToPx(85)
            }
        }
        return leftSeatWidth
    }

    /**
     * 点击签到
     */
    private fun clickSign() {
        // Passes whether this user is the anchor, the room's check-in tips and the room id to the
        // shared click handler.
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        RoomHelper.clickSign(
            context,
            RoomController.getInstance().isAnchor,
            roomInfo.check_in_tips,
            roomInfo.id
        )
    }

    /**
     * 点击房间活动
     */
    private fun clickRoomAction() {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // The dialog is shown only when the context is a BaseActivity, which is needed for its
        // fragment manager, and match data exists; the match id goes in the "id" argument.
        OtherUtils.clickAnimation(binding.roomAction)
        if (context is BaseActivity && roomInfo.rank_match_data != null) {
            val roomActionFragmentDialog = RoomActionFragmentDialog()
            val bundle = Bundle()
            bundle.putString("id", roomInfo.rank_match_data.id)
            roomActionFragmentDialog.arguments = bundle
            roomActionFragmentDialog.show(
                (context as BaseActivity).supportFragmentManager, "RoomActionFragmentDialog"
            )
        }
    }

    /**
     * 点击主播视频图标
     */
    fun clickHostVideoIcon() {
        // Handles two cases. For the owner, it acts only when its own publish video is not being
        // shown: it starts video, shows icon_guanshipin and posts changeOtherVoiceVideoIcon(-1).
        // For a viewer, it switches playback toward the host stream. It then reads the playing
        // stream again to choose the icon, and hides the video area only when nothing is playing
        // and nothing is being published.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        if (TextUtils.equals(roomInfo.id, PreferenceManager.getInstance().userId.toString())) {
//主播
            if (!roomManager.isShowPublishingVideo) {
                // 当前无主播视频流  直接显示主播推流
                roomManager.startVideo()
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                EventBusUtils.changeOtherVoiceVideoIcon(-1)
            }
        } else {
            // 其余观众视图
            val voiceStreamID = roomManager.hostStreamId
            // Decides the third switchVideoPlay argument: if the host stream is already playing,
            // the current isShowPublishingVideo is passed on; otherwise true is passed.
            val isPlayAnchor = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), voiceStreamID)
            if (isPlayAnchor) {
                val currentPlayerIsPublishVideo = roomManager.isShowPublishingVideo // 主播正在播放推流 or 拉流
                roomManager.switchVideoPlay(roomInfo.id, voiceStreamID, currentPlayerIsPublishVideo)
            } else {
                // 进行推流拉流切换
                roomManager.switchVideoPlay(roomInfo.id, voiceStreamID, true)
            }
            // Read after the switch, because switchVideoPlay may change which stream is playing.
            // For example, if a viewer was playing nothing and the host stream is now playing, the
            // icon becomes icon_guanshipin and other seats are told to reset.
            val playStreamID = roomManager.getCurrentPlayingVideoStreamID()
            val isPlayAnchorAfterSwitch = isEqualsStreamId(playStreamID, voiceStreamID)
            binding.anchorVideoIcon.setImageResource(if (isPlayAnchorAfterSwitch) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)
            if (isPlayAnchorAfterSwitch) {
                EventBusUtils.changeOtherVoiceVideoIcon(-1)
            }
            if (TextUtils.isEmpty(playStreamID) && !roomManager.isPublishingVideo) {
                EventBusUtils.hideVideoView()
            } else {
                EventBusUtils.showVideoView()
            }
        }
    }

    /**
     * Unlike TextUtils.equals, two empty or null ids count as different, so ("", "") and (null,
     * null) both give false; only two equal non-empty ids give true.
     */
    private fun isEqualsStreamId(streamID1: String?, streamID2: String?): Boolean {
        return if (TextUtils.isEmpty(streamID1)) {
            false
        } else {
            if (TextUtils.isEmpty(streamID2)) {
                false
            } else {
                TextUtils.equals(streamID1, streamID2)
            }
        }
    }

    /**
     * An empty avatar returns before the frame is touched. The view's tag caches the last URL so
     * the same avatar is not loaded again, and a new URL is also written back into the shared room
     * state. The frame is updated on every call; init() passes empty frame values.
     */
    private fun updateAnchorAvatar(avatar: String?, avatar_frame: String?, avatar_frame_pro: String?) {
        if (TextUtils.isEmpty(avatar)) {
            return
        }
        val roomInfo: RoomStateInfo? = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (!TextUtils.equals(binding.anchorAvatar.tag as CharSequence?, avatar)) {
            OtherUtils.glideLoadCircleImage(avatar, binding.anchorAvatar, context)
            binding.anchorAvatar.tag = avatar
            roomInfo!!.avatar = avatar
            OtherUtils.glideLoadCircleImage(avatar, binding.anchorAvatar, context)
        }
        ImageUtils.setAvatarFrame(
            avatar_frame,
            avatar_frame_pro,
            binding.anchorAvatarFrame,
            binding.anchorAvatarBg
        )
    }

    /**
     * 设置房间信息提示
     */
    private fun updateNotice() {
        // Covers three cases. The owner always sees the notice, with a "设置话题" prompt when it is
        // empty. Other users see nothing when it is empty. A non-empty notice is shown scrolling,
        // with width capped at dpToPx(100) once it has more than 7 characters, so a 6-character
        // notice wraps its content and an 8-character one is capped.
        if (!::binding.isInitialized) {
            return
        }
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val noticeText = roomInfo.room_notice

        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomInfo.id)) {
            binding.notice.visibility = View.VISIBLE
            if (noticeText.isNotEmpty()) {
                val params = binding.notice.layoutParams
                if (noticeText.length > 7) {
                    params.width = OtherUtils.dpToPx(100)
                } else {
                    params.width = LayoutParams.WRAP_CONTENT
                }
                binding.notice.text = noticeText
                binding.notice.ellipsize = TextUtils.TruncateAt.MARQUEE
                // A TextView with MARQUEE ellipsizing only scrolls while it is selected or
                // focused, so selection is what starts the scroll.
                binding.notice.isSelected = true
            } else {
                binding.notice.text = "设置话题"
                if (binding.notice.ellipsize != null) {
                    binding.notice.ellipsize = null
                }
                // Clearing selection and ellipsize stops any scroll left over from an earlier
                // non-empty notice.
                binding.notice.isSelected = false
                val params = binding.notice.layoutParams
                params.width = LayoutParams.WRAP_CONTENT
            }
        } else if (noticeText.isEmpty()) {
            binding.notice.visibility = View.GONE
            if (binding.notice.ellipsize != null) {
                binding.notice.ellipsize = null
            }
            // Hidden notices are also deselected, so a scroll does not keep running off screen.
            binding.notice.isSelected = false
        } else {
            val params = binding.notice.layoutParams
            if (noticeText.length > 7) {
                params.width = OtherUtils.dpToPx(100)
            } else {
                params.width = LayoutParams.WRAP_CONTENT
            }
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = noticeText
            binding.notice.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.notice.isSelected = true
        }
    }

    /**
     * 设置能量球状态
     */
    private fun updateBall() {
        // ball_percent is a numeric string. At 0 an existing ball is updated (reset) but no new
        // ball is inflated; any other value inflates the stub if needed and sets the progress and
        // picture.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        if (Integer.parseInt(roomInfo.ball_percent) == 0) {
//没有出现能量球/没有开始
            if (energyBall != null) {
                energyBall!!.setProgress(Integer.parseInt(roomInfo.ball_percent), roomInfo.ball_pic)
            }
        } else {
            getRoomEnergyBallView()?.setProgress(Integer.parseInt(roomInfo.ball_percent), roomInfo.ball_pic)
        }
    }

    /**
     * 设置音乐状态
     */
    private fun updateMusic() {
        // Shows the music name from the last music event. With no song, only an anchor whose user
        // has getIs_play_music() == 1 sees a "播放音乐" prompt, and its spacer is hidden when
        // roomCleanStutus is set. Everyone else has the text hidden and cleared. With a song, the
        // name scrolls, and the spacer is hidden only for a viewer whose room has no games.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        if (chatRoomMemberList != null) {

            if (TextUtils.isEmpty(chatRoomMemberList!!.getRoom_music())) {
                // 当前无歌曲播放
                if (RoomController.getInstance().isAnchor && roomInfo.getUser().getIs_play_music() == 1) {
                    // 主播设置有歌单 音乐须知
                    binding.musicName.visibility = View.VISIBLE
                    binding.musicName.text = "播放音乐"
                    if (PreferenceManager.getInstance().roomCleanStutus) {
                        binding.musicSpace.visibility = View.GONE
                    } else {
                        binding.musicSpace.visibility = View.VISIBLE
                    }
                } else {
                    binding.musicName.visibility = View.GONE
                    binding.musicSpace.visibility = View.GONE
                    binding.musicName.text = ""
                }
                // Stops any scroll left from a previous song once no song is playing.
                if (binding.musicName.ellipsize != null) {
                    binding.musicName.ellipsize = null
                    binding.musicName.isSelected = false
                }
            } else {
                // 当前有歌曲播放
                binding.musicName.visibility = View.VISIBLE
                // The text is replaced only when it changes, so repeated events for the same song
                // do not restart the marquee from its beginning.
                if (!TextUtils.equals(chatRoomMemberList!!.getRoom_music(), binding.musicName.text)) {
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = chatRoomMemberList!!.getRoom_music()
                }
                if (roomInfo.game_name_list.isNullOrEmpty() && !RoomController.getInstance().isAnchor) {
                    binding.musicSpace.visibility = View.GONE
                } else {
                    binding.musicSpace.visibility = View.VISIBLE
                }
            }

        } else {
            // 当前无歌曲播放
            binding.musicName.visibility = View.GONE
        }
    }

    // 初始化游戏
    private fun initGame() {
        // The anchor always inflates and initialises the game view. A viewer gets it only when the
        // room lists games; otherwise an existing game view is cleared and a new one is not
        // inflated.
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        val gameNameList = roomInfo.game_name_list
        if (RoomController.getInstance().isAnchor) {
            getRoomGameView()?.init()
        } else {
            if (gameNameList == null || gameNameList.isEmpty()) {
                if (roomGameView != null) {
                    roomGameView!!.clear()
                }
            } else {
                getRoomGameView()?.init()
            }
        }
    }

    // 修改房间加锁信息
    private fun updateLockState() {
        if (!::binding.isInitialized) {
            return
        }
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val roomLock = roomInfo.room_lock
        // Only "0" shows the open lock; any other value, including null, shows the closed lock.
        binding.roomLock.setImageResource(if (TextUtils.equals(roomLock, "0")) R.drawable.icon_yyl_suo_open else R.drawable.icon_yyl_suo_close)
    }

    /**
     * 语聊房视图更新主播麦位信息
     */
    fun setHostIcon(isMasterOnline: Boolean, isMasterVideo: Boolean, masterSeat: TalkUserList.MasterSeatDataBean?) {
        // Refreshes the anchor seat from seat data and returns quietly if the room state, helper
        // or manager is missing. When the anchor is online, it updates the avatar, shows the
        // close-volume overlay if this user muted the anchor, and, for video, picks the video
        // icon. When the anchor is offline, it hides the volume and video icons and resets the
        // icon.
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return

        if (isMasterOnline) {
            if (masterSeat != null && masterSeat.getUser() != null) {
                updateAnchorAvatar(
                    masterSeat.getUser().avatar, masterSeat.getUser().getAvatar_frame(),
                    masterSeat.getUser().getAvatar_frame_pro()
                )
            }
            val isCloseVolume = roomHelper.isCloseUserVolume(roomInfo.id)
            binding.anchorLeaveBg.visibility = if (isCloseVolume) View.VISIBLE else View.GONE
            binding.anchorCloseVolume.visibility = if (isCloseVolume) View.VISIBLE else View.GONE
            if (isMasterVideo) {
                binding.anchorVideoIcon.visibility = View.VISIBLE
                val hostStreamId = roomManager.hostStreamId
                val playStreamId = roomManager.getCurrentPlayingVideoStreamID()
                val isAnchorPlayPublishVideo = isEqualsStreamId(playStreamId, hostStreamId)
                // Picks the icon. It is icon_guanshipin when the host stream plays but the publish
                // view is not shown, or when the publish view is shown and this user is the
                // publishing owner. It is icon_kaishipin in every other case.
                if (isAnchorPlayPublishVideo && !roomManager.isShowPublishingVideo) {
                    // 播放的主播推流，并且 显示的不是主播推流
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                } else if (!isAnchorPlayPublishVideo && roomManager.isShowPublishingVideo) {
                    if (roomManager.isPublishingVideo
                        && TextUtils.equals(
                            roomInfo.id,
                            PreferenceManager.getInstance().userId.toString()
                        )
                    ) {
                        //主播正在推流  主播显示自己推流视图
                        binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                    } else {
                        //  观众播放非主播的其他推流     主播播放的是观众推流
                        binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                    }
                } else {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                }
            } else {
                binding.anchorVideoIcon.visibility = View.GONE
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
            }
        } else {
            //主播下线
            binding.anchorCloseVolume.visibility = View.GONE
            binding.anchorVideoIcon.visibility = View.GONE
            binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
        }
    }

    /**
     * 开启语聊视频房
     */
    private fun openVoiceVideo() {
        // init() runs only on the hidden-to-visible change, so repeated open events do not rebuild
        // the header.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            init()
        }
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Setting this flag opens the gate in onMessageEvent; it is set after init(), which does
        // not read it.
        roomInfo.isOpenVideo = true
    }

    /**
     * 关闭语聊视频房
     */
    private fun closeVoiceVideo() {
        visibility = View.GONE
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // Once this flag is false, onMessageEvent drops every event except "open_voice_video".
        roomInfo.isOpenVideo = false
    }

    /**
     * Caching the inflated view keeps the stub's inflate() to a single call. Any exception gives
     * null, which callers absorb with safe calls.
     */
    private fun getRoomEnergyBallView(): RoomEnergyBallView? {
        return try {
            if (energyBall == null) {
                energyBall = binding.roomEnergyBallStub.inflate() as RoomEnergyBallView
                energyBall!!.visibility = View.VISIBLE
            }
            energyBall
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }

    private fun getRoomGameView(): RoomGameView? {
        return try {
            if (roomGameView == null) {
                roomGameView = binding.roomGameStub.inflate() as RoomGameView
                roomGameView!!.visibility = View.VISIBLE
            }
            roomGameView
        } catch (e: Exception) {
            e.stackTrace
            null
        }
    }

    /**
     * Unlike the ball and game views, this does not force the inflated view visible; it is public
     * so lyrics can be set from outside.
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

    /**
     * 停止主播推流音浪动画提示
     */
    fun closeMic() {
        // Stops the capture-level polling loop and returns the anchor seat to its idle look.
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        updateHostMicStatus(false)
    }

    // 按流设置播放音量
    private fun playVolumeByStream(streamID: String) {
        // Only the host stream is handled. Its play volume is 0 if this user muted the host,
        // otherwise 100. The play-level polling loop is removed first, so at most one loop runs,
        // and it is restarted only when the host is not muted.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (streamID == roomManager.hostStreamId) {
            // 当前流是主播流
            val isCloseUserVolume = roomHelper.isCloseUserVolume(roomInfo.id)
            roomManager.setPlayVolume(if (isCloseUserVolume) 0 else 100, streamID)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            if (!isCloseUserVolume) {
                mMyHandler?.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            }
        }
    }

    /**
     * When the volume report is for this user and this user is the owner, the speaking state
     * follows the mic and the threshold. A non-owner's own report is ignored. A report for someone
     * else counts only when it is the owner: their remote audio is muted to match the local
     * setting, and a muted owner is treated as volume 0. For example, volume 40 unmuted animates,
     * and the same volume while muted stops.
     */
    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomInfo = roomManager.roomStateInfo ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (TextUtils.equals(uid, PreferenceManager.getInstance().userId.toString())) {
            if (TextUtils.equals(
                    PreferenceManager.getInstance().userId.toString(),
                    roomInfo.id
                )
            ) {
                // 主播
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
                if (!roomHelper.isMicOn()) {
                    updateHostMicStatus(false)
                } else {
                    if (volume > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        // Each loud report pushes the cancel 2000 ms forward, so steady speech
                        // keeps the animation running without gaps.
                        mMyHandler?.sendEmptyMessageDelayed(
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                        )
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            }
        } else if (uid != null) {
            val isCloseVolume = roomHelper.isCloseUserVolume(uid)
            if (TextUtils.equals(uid, roomInfo.id)) {
                // 主播
                roomManager.muteRemoteAudioStream(uid, isCloseVolume)
                // With no host uid known, the seat is forced idle whatever the volume.
                if (TextUtils.isEmpty(roomManager.hostUid)) {
                    //没有主播
                    updateHostMicStatus(false)
                } else {
                    val volumeResult = if (isCloseVolume) 0 else volume
                    if (volumeResult > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                            MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                        )
                    } else {
                        // 取消动画
                        updateHostMicStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Public entry point that starts the capture polling loop. Any pending loop is removed first
     * so repeated calls never stack, and with the mic off the seat is set idle and no loop starts.
     */
    fun publishQualityUpdateForHost() {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            // 麦克风关闭
            updateHostMicStatus(false)
            return
        }
        mMyHandler?.sendEmptyMessage(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
    }

    /**
     * Called by the play polling loop. With no host stream the seat goes idle. A level above 3
     * animates and moves the cancel forward; a quieter sample changes nothing, so the pending
     * cancel ends the animation within 2000 ms.
     */
    private fun playQualityUpdateAnimForHost() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val hostVideoStreamID = roomManager.hostStreamId
        if (hostVideoStreamID == null || hostVideoStreamID.isEmpty()) {
            updateHostMicStatus(false)
        } else {
            if (roomManager.getSoundLevelOfStream(hostVideoStreamID) > SOUND_LEVEL) {
                updateHostMicStatus(true)
                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                mMyHandler?.sendEmptyMessageDelayed(
                    MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                    MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                )
            }
        }
    }

    /**
     * Called by the capture polling loop with the same rule: mic off makes the seat idle at once,
     * a capture level above 3 animates and moves the cancel forward, and quieter samples leave the
     * cancel to fire.
     */
    private fun publishQualityUpdateAnimForHost() {
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (!roomHelper.isMicOn()) {
            // 麦克风关闭
            updateHostMicStatus(false)
        } else {
            if (RoomController.getInstance().roomManager.captureSoundLevel > SOUND_LEVEL) {
                updateHostMicStatus(true)
                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                mMyHandler?.sendEmptyMessageDelayed(
                    MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                    MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                )
            }
        }
    }

    /**
     * Switches the anchor seat between speaking and idle. Speaking grows the seat from 54 to 65dp
     * and the frame from 90 to 108dp, swaps in the animation backgrounds and starts the rotation
     * and alpha animations. Idle reverses this, removes any pending cancel, and shows the plain
     * avatar background only when no frame is visible.
     */
    private fun updateHostMicStatus(used: Boolean) {
        if (!::binding.isInitialized) return
        if (used) {
            updateAnchorSeatSizeBig()
            binding.anchorAvatarBg.visibility = View.GONE
            binding.anchorAnimBg.visibility = View.VISIBLE
            binding.anchorRedAnimBg.visibility = View.VISIBLE
            RoomHelper.startRotateAnimation(binding.anchorAvatar)
            RoomHelper.startRotateAnimation(binding.anchorAvatarFrame)
            RoomHelper.startAlphaAnimation(binding.anchorRedAnimBg)
        } else {
            updateAnchorSeatSizeSmall()
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            binding.anchorAnimBg.visibility = View.GONE
            binding.anchorRedAnimBg.visibility = View.GONE
            binding.anchorAvatarBg.visibility = if (binding.anchorAvatarFrame.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            OtherUtils.stopViewAnimation(binding.anchorAvatar)
            OtherUtils.stopViewAnimation(binding.anchorAvatarFrame)
            OtherUtils.stopViewAnimation(binding.anchorRedAnimBg)
        }
    }

    /**
     * Applies a motion only while video is open and only when the motion was created by the room
     * owner.
     */
    private fun updateMotion(type: String, room_id: String, data: String) {
        val roomInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (roomInfo.isOpenVideo) {
            val motionEntity = RoomMotionEntity(room_id, data)
            val userId = motionEntity.getCreated_by()
            if (TextUtils.equals(roomInfo.id, userId)) {
                binding.anchorMotion.setMotion(type, room_id, data)
            }
        }
    }

    private fun updateAnchorSeatSizeBig() {
        var params = binding.anchorSeatLayout.layoutParams
        params.width = OtherUtils.dpToPx(65)
        params.height = OtherUtils.dpToPx(65)
        binding.anchorSeatLayout.layoutParams = params
        params = binding.anchorAvatarFrame.layoutParams
        params.width = OtherUtils.dpToPx(108)
        params.height = OtherUtils.dpToPx(108)
        binding.anchorAvatarFrame.layoutParams = params
    }

    private fun updateAnchorSeatSizeSmall() {
        var params = binding.anchorSeatLayout.layoutParams
        params.width = OtherUtils.dpToPx(54)
        params.height = OtherUtils.dpToPx(54)
        binding.anchorSeatLayout.layoutParams = params
        params = binding.anchorAvatarFrame.layoutParams
        params.width = OtherUtils.dpToPx(90)
        params.height = OtherUtils.dpToPx(90)
        binding.anchorAvatarFrame.layoutParams = params
    }

    /**
     * 处理房间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(o: Any?) {
        // Runs on the main thread and receives every object posted to the default bus. Only
        // JSONObjects with a "type" key are handled, and any exception from parsing or from a
        // handler is caught and printed.
        if (o == null) return
        try {

            if (o is JSONObject) {
                if (!o.has("type")) {
                    return
                }
                val roomInfo: RoomStateInfo? = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                val type = o.optString("type")

                // While video is closed, every type except "open_voice_video" is dropped, so
                // state-change events sent during that time are not applied until init() runs
                // again.
                if (!roomInfo!!.isOpenVideo) {
                    //当前未开启语音视频房
                    if (!TextUtils.equals(type, "open_voice_video")) {
                        //并且不是开启视频房，直接返回
                        return
                    }
                }
                when (type) {
                    "open_voice_video" -> openVoiceVideo()
                    "close_voice_video" -> closeVoiceVideo()
                    "update_room_name" -> binding.roomName.text = roomInfo.room_title
                    "update_room_notice" -> updateNotice()
                    "update_room_online" -> {
                        // A missing count shows 0; for example count 12 gives " | 人气:12".
                        val online = o.optInt("count", 0)
                        binding.roomOnline.text = " | 人气:$online"

                    }
                    "update_room_lock" -> {
                        updateLockState()
                    }
                    "update_room_password" -> {
                        // Password events set the lock icon directly without reading room_lock, so
                        // a later "update_room_lock" can override them.
                        binding.roomLock.setImageResource(R.drawable.icon_yyl_suo_close)
                    }
                    "remove_room_password" -> {
                        binding.roomLock.setImageResource(R.drawable.icon_yyl_suo_open)
                    }
                    "play_volume_by_stream" -> {
                        val stream = o.optString("stream")
                        playVolumeByStream(stream)
                    }
                    "play_volume_by_uid" -> {
                        val uid = o.optString("uid")
                        val vol = o.optInt("volume", 0)
                        playVolumeByUid(uid, vol)
                    }
                    "room_sign_in_success" -> {
                        binding.userSignIn.visibility = View.GONE
                    }

                    "close_Voice_Anchor_Video" -> {
                        binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                    }
                    // 更新歌曲歌名
                    "update_room_music" -> {
                        // Replaces the cached music info with the event's "data" JSON, then
                        // repaints the music name from it.
                        chatRoomMemberList = JSON.parseObject(
                            o.optString("data"),
                            ChatRoomMemberList::class.java
                        )
                        updateMusic()
                    }
                    "update_room_game" -> {
                        // JSONObject.get throws if "list" is missing, which the outer catch
                        // handles; a value that is not a List is ignored.
                        val list: Any? = o.get("list")
                        if (list is List<*>) {
                            getRoomGameView()?.updateGame(list)
                            updateMusic()
                        }
                    }

                    "update_motion" -> {
                        updateMotion(
                            o.optString("motion_type"),
                            o.optString("room_id"),
                            o.optString("data")
                        )

                    }

                    "update_room_energy_ball" -> updateBall()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering before teardown stops events from arriving while clearCache resets the views;
     * a later re-attach registers again.
     */
    override fun onDetachedFromWindow() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clearCache()
    }

    /**
     * Re-registers after a detach so a view that is attached again still receives room events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    /**
     * 清理缓存
     */
    fun clearCache() {
        // Removes every pending message first, which ends both polling loops even if the binding
        // was never set.
        mMyHandler?.removeCallbacksAndMessages(null)
        if (!::binding.isInitialized) {
            return
        }
        if (binding.notice.ellipsize != null) {
            binding.notice.ellipsize = null
        }
        binding.notice.isSelected = false
        if (energyBall != null) {
            // Resets an existing ball to 0 progress without inflating one.
            energyBall!!.setProgress(0, null)
        }
        if (binding.musicName.ellipsize != null) {
            binding.musicName.ellipsize = null
        }
        binding.musicName.isSelected = false
        binding.musicName.text = ""
        binding.musicName.visibility = View.GONE
        binding.anchorMotion.reset(false)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view. The weak
     * reference lets delayed messages outlive the view without keeping it in memory.
     */
    private class MyHandler(roomVoiceVideoHeadView: RoomVoiceVideoHeadView) :
        Handler() {
        private val mRoomVoiceVideoHeadView: WeakReference<RoomVoiceVideoHeadView>

        init {
            mRoomVoiceVideoHeadView = WeakReference(roomVoiceVideoHeadView)
        }

        override fun handleMessage(message: Message) {
            // Once the view has been garbage-collected, messages are dropped and no loop is posted
            // again.
            val roomFullView = mRoomVoiceVideoHeadView.get() ?: return
            // Work happens only while the room activity is not finishing and the room type is
            // "voice". A null activity also fails this test, and in every failing case all
            // messages are removed, which ends the loops.
            if (RoomController.getInstance().baseRoomHelper?.activity?.isFinishing == false &&
                TextUtils.equals(
                    "voice", RoomController.getInstance().roomManager?.roomType
                )
            ) {
                // The two polling messages post themselves again every 1000 ms. For example, a
                // loud sample at 0 ms schedules the cancel for 2000 ms, a loud poll at 1000 ms
                // moves it to 3000 ms, and a quiet poll at 2000 ms leaves it, so the seat goes
                // idle at 3000 ms.
                when (message.what) {
                    MESSAGE_PUBLISH_QUALITY_UPDATE_HOST -> {
                        roomFullView.publishQualityUpdateAnimForHost()
                        sendEmptyMessageDelayed(
                            MESSAGE_PUBLISH_QUALITY_UPDATE_HOST,
                            REFRESH_ANIM_INTERVAL.toLong()
                        )
                    }
                    MESSAGE_PLAY_QUALITY_UPDATE_HOST -> {
                        roomFullView.playQualityUpdateAnimForHost()
                        sendEmptyMessageDelayed(
                            MESSAGE_PLAY_QUALITY_UPDATE_HOST,
                            REFRESH_ANIM_INTERVAL.toLong()
                        )
                    }
                    MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST -> roomFullView.updateHostMicStatus(false)
                }
            } else {
                removeCallbacksAndMessages(null)
            }
        }
    }


}
