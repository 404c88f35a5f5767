/*
 * Shows a room's web game in a WebView, next to a host seat, eight user seats, a music-title
 * switcher, a lock icon and an online count. At construction the view registers on the default
 * EventBus. It then reacts on the main thread to JSONObject and HashMap events, dispatching on
 * their "type" string to methods that update the header, seats, motions and speaking indicators.
 * Speaking indicators are driven by the private MyHandler: polling messages re-post themselves
 * every second to sample sound levels, and delayed cancel messages switch an indicator off two
 * seconds after the last loud sample. Room state is not cached here but read on each call from
 * RoomController's room manager and base room helper. clear(), which also runs on detach, drops
 * pending messages, resets seats 1–8 and blanks the WebView.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.webview.GameJS
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.TalkUserList.MasterSeatDataBean
import com.pelvonor.chat.model.TalkUserList.SeatData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoiceGameBinding
import com.cydatra.huanxin.databinding.RoomVoiceGameItemBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Implements OnLongClickListener so this view itself can be the long-press handler of seats 1–8;
 * the host seat only gets the tap listener.
 */
class RoomWebGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnLongClickListener {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout without any addView call.
     */
    internal val binding: RoomVoiceGameBinding = RoomVoiceGameBinding.inflate(LayoutInflater.from(context), this, true)

    // Taps on the top bar and the seats
    private val doubleClickListener = RoomWebGameViewDoubleClickListener(this)

    /**
     * Created lazily by updateWebGameVideoStatus when a live room hides the in-game video;
     * updateStatus(true) and clear() close it and drop the reference.
     */
    private var roomWebGameAudioFloating: RoomWebGameAudioFloating? = null

    /**
     * Captured in init() from RoomController.isVoice(). onMessageEvent compares it with the
     * current room kind and ignores all events once the room has switched between voice and live.
     */
    private var isVoiceRoom = false

    companion object {
        /**
         * Posted only by nextTitle to schedule the next flip of the title switcher; the handler
         * answers by calling nextTitle again.
         */
        private const val MESSAGE_WHAT_START_SCROLL = 1001
        /**
         * Codes 100, 101, 110 and 111 are polling ticks that the handler re-posts every
         * REFRESH_ANIM_INTERVAL. Codes 201 and 211 are one-shot cancels that turn a seat or host
         * speaking indicator off.
         */
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100
        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110
        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211
        /**
         * Milliseconds before a cancel message clears an indicator. Each loud sample removes the
         * pending cancel and posts a new one, so the indicator stays on as long as loud samples
         * arrive less than 2000 ms apart.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000
        /**
         * Milliseconds between title flips while the room is not live.
         */
        private const val MESSAGE_WHAT_DELAYED: Long = 3000
        /**
         * Period in milliseconds of every self-reposting polling message.
         */
        private const val REFRESH_ANIM_INTERVAL = 1000
        /**
         * Threshold for levels read from the room manager (capture level and per-stream level); a
         * level must be strictly greater to light an indicator.
         */
        private const val SOUND_LEVEL = 3.0f
        /**
         * Threshold for volumes carried by "play_volume_by_uid" events. The Int volume is compared
         * with this Float, so volume 28 leaves the indicator off and 29 turns it on.
         */
        private const val OTHER_SOUND_LEVEL = 28.0f
    }

    /**
     * Assigned in init after EventBus registration. The handler reaches this view only through a
     * WeakReference, so queued messages do not hold the view strongly.
     */
    private val mMyHandler: MyHandler?

    private val playSeatBundles = HashMap<Int, Bundle>()
    /**
     * One reusable Bundle per seat for cancel messages; playSeatBundles does the same for polling
     * messages. Handler.removeMessages(what, object) matches obj by reference, so keeping the same
     * Bundle per seat lets one seat's pending message be removed without touching the others.
     */
    private val cancelSeatBundles = HashMap<Int, Bundle>()

    /**
     * While true, nextTitle does nothing and the flip chain stops; updateMusic sets it from the
     * current music state.
     */
    private var isNeedStopTitleScroll: Boolean = true

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber registers
     * twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mMyHandler = MyHandler(this)
        binding.musicName.setOnClickListener(doubleClickListener)
        binding.menu.setOnClickListener(doubleClickListener)
        binding.roomOnline.setOnClickListener(doubleClickListener)
        binding.seatAnchor.root.setOnClickListener(doubleClickListener)
        val seatView = getSeatView(0)
        val layoutParams = seatView.root.layoutParams
        // The host seat height is set to one ninth of the screen width, for example 1080 px gives
        // 120 px. getSeatSize falls back to the same value.
        layoutParams.height = OtherUtils.getScreenWidth(context) / 9
        seatView.root.layoutParams = layoutParams

        // The host seat always shows the avatar ring and host icon, and never the empty-seat
        // background that user seats show.
        seatView.avatarBg.setBackgroundResource(R.drawable.circle_maincolor60)
        seatView.avatarBg.visibility = VISIBLE
        seatView.seatBg.visibility = GONE
        seatView.hostIcon.visibility = VISIBLE
        seatView.root.setOnClickListener(doubleClickListener)
        val webView: WebView = binding.webView
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The WebView starts on a blank transparent page until init() loads the game URL.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
            }

            // On a load error the page is replaced with the same blank document used at
            // construction and in clear().
            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String,
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val isGoogle: Boolean = PreferenceManager.getInstance().IsGoogle()
                if (isGoogle) {
                    val builder = AlertDialog.Builder(view.context)
                    builder.setMessage("SSL认证失败，是否继续访问？")
                    builder.setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> handler.proceed() }
                    builder.setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> handler.cancel() }
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    handler.cancel()
                }
            }
        })
        // JavaScript runs with caching disabled. addJavascriptInterface exposes GameJS's annotated
        // methods to page scripts under the global name "android".
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setAppCacheEnabled(false)
        webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.addJavascriptInterface(GameJS(), "android")
        // Measuring the host seat here lets getSeatSize return a width before the first layout
        // pass.
        measureSeat()
        setUserSeat()
    }

    /**
     * Flips the title switcher between its children. A pending START_SCROLL message acts as a
     * guard, so only one flip chain runs at a time. In a live room the animations are removed,
     * child 1 is pinned and nothing is re-posted, which ends the chain. Otherwise it animates to
     * the next child and posts itself again after 3000 ms; the chain stops once
     * isNeedStopTitleScroll becomes true.
     */
    private fun nextTitle() {
        if (mMyHandler == null) return
        if (!mMyHandler.hasMessages(MESSAGE_WHAT_START_SCROLL) && !isNeedStopTitleScroll) {
            val isLive: Boolean = RoomController.getInstance().isLive()
            if (isLive) {
                if (binding.switcher.inAnimation != null) {
                    binding.switcher.setInAnimation(null)
                    binding.switcher.setOutAnimation(null)
                }
                if (binding.switcher.displayedChild != 1) {
                    binding.switcher.displayedChild = 1
                }
            } else {
                if (binding.switcher.inAnimation == null) {
                    binding.switcher.setInAnimation(context, R.anim.anim_enter_from_top)
                    binding.switcher.setOutAnimation(context, R.anim.anim_exit_to_bottom)
                }
                binding.switcher.showNext()
                mMyHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_SCROLL, MESSAGE_WHAT_DELAYED)
            }
        }
    }

    /**
     * Both views come from ViewStubs. A ViewStub can be inflated only once, so the inflated view
     * is cached in these fields and later calls reuse it.
     */
    private var pkInviteView: RoomPkInviteView? = null
    private var roomPkView: RoomVoicePkView? = null
    /**
     * Inflates the invite view on first use and makes it visible. Returns null if inflation or the
     * cast throws.
     */
    private fun getPkInviteView(): RoomPkInviteView? {
        try {
            if (pkInviteView == null) {
                pkInviteView = binding.roomPkInviteStub.inflate() as RoomPkInviteView
                pkInviteView!!.visibility = VISIBLE
            }
            return pkInviteView
        } catch (e: Exception) {
            e.stackTrace
            return null
        }
    }

    /**
     * Failures are swallowed by runCatching. In that case roomPkView stays null, and clear() skips
     * hiding it.
     */
    private fun initRoomPkView() {
        runCatching {
            if (roomPkView == null) {
                roomPkView = binding.roomPkView.inflate() as RoomVoicePkView
            }
        }
    }

    /**
     * Seats 1–8 get both tap and long-press listeners. Seat 0, the host, gets only the tap
     * listener, set in the init block.
     */
    private fun setUserSeat() {
        for (i in 1..8) {
            val binding = getSeatView(i)
            binding.root.setOnClickListener(doubleClickListener)
            binding.root.setOnLongClickListener(this)
        }
    }

    /**
     * Maps each seat view id to its seat number. A long press on any other id does nothing but
     * still returns true, so the event is consumed.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.seat1 ->
                longClickSeatView(1)

            R.id.seat2 ->
                longClickSeatView(2)

            R.id.seat3 ->
                longClickSeatView(3)

            R.id.seat4 ->
                longClickSeatView(4)

            R.id.seat5 ->
                longClickSeatView(5)

            R.id.seat6 ->
                longClickSeatView(6)

            R.id.seat7 ->
                longClickSeatView(7)

            R.id.seat8 ->
                longClickSeatView(8)
        }
        return true
    }

    /**
     * Public entry that shows the game for the current room. The view becomes visible even when
     * there is no room state, since the early return comes after that. isShowWebGame must be set
     * before updateWebGameVideoStatus runs, because that method only acts while it is true.
     */
    fun init() {
        visibility = VISIBLE
        val roomManager: RoomManager? = RoomController.getInstance().getRoomManager()
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        isVoiceRoom = RoomController.getInstance().isVoice()
        roomStateInfo.isShowWebGame = true
        updateWebGameVideoStatus(true)

        updateAnchorAvatar(roomStateInfo.avatar)
        binding.roomId.text = resources.getString(R.string.room_id_label).format(roomStateInfo.id)
        if (RoomController.getInstance().isVoice()) {
            binding.roomName.visibility = VISIBLE
            binding.roomLock.visibility = VISIBLE
            binding.roomName.text = roomStateInfo.room_title

            // Only when the room id equals the local user id do the lock and name become tappable,
            // with a 12 dp edit icon after the name. setCompoundDrawables draws nothing without
            // bounds, hence the setBounds call first.
            if (TextUtils.equals(roomStateInfo.id, PreferenceManager.getInstance().userId.toString())) {
                binding.roomLock.setOnClickListener(doubleClickListener)
                binding.roomName.setOnClickListener(doubleClickListener)
                val drawable = context.resources.getDrawable(R.drawable.icon_wd_bianji_bai)
                drawable.setBounds(0, 0, OtherUtils.dpToPx(12), OtherUtils.dpToPx(12))
                binding.roomName.setCompoundDrawables(null, null, drawable, null)
            }
            // The game's background image replaces the voice room's background view. clear() puts
            // room_background back.
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.ivVoiceRoomBg?.let {
                val bg_url = roomStateInfo.game_data.background
                OtherUtils.glideLoadImage(bg_url, it, it.context, false)
            }
        } else {
            binding.roomName.visibility = GONE
            binding.roomLock.visibility = GONE
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.gameBg?.let {
                val bg_url = roomStateInfo.game_data.background
                it.visibility = VISIBLE
                OtherUtils.glideLoadImage(bg_url, it, it.context, false)
            }
        }

        // When the live view reports itself hidden, the flag is cleared and the status recomputed,
        // which swaps the inline video for the floating audio window.
        binding.liveView.setOnHideVideoListener {
            roomStateInfo.isOpenWebGameLive = false
            updateWebGameVideoStatus(false)
        }
        updateLockState()
        EventBusUtils.updateRoomSkill()

        // Cache and history are cleared so a previous game's pages are neither reused nor
        // reachable by going back. The user id is appended with "&", so game_url is expected to
        // already carry a query string.
        val game_url = roomStateInfo.game_url
        game_url?.let {
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            binding.webView.loadUrl(it+"&_uid="+PreferenceManager.getInstance().userId)
        }
    }

    /**
     * Chooses between the inline live view and the floating audio window. It does nothing until
     * the TRTC room has been entered. In a live room showing the game, and not floating, it shows
     * a small live view when isOpenWebGameLive is set, or otherwise hides the view and shows the
     * floating window. It then passes isOpen, the room manager and this view to the three-argument
     * updateWebGameVideoStatus inside the live room fragment's lifecycleScope. In every other
     * state it closes the floating window and hides the live view.
     */
    private fun updateWebGameVideoStatus(isOpen: Boolean) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        if (!roomManager.ismTrtcRoomEnter()) return
        val isLive = RoomController.getInstance().isLive()
        if (isLive && !roomStateInfo.isShowWebGameFloating && roomStateInfo.isShowWebGame) {
            if (roomStateInfo.isOpenWebGameLive) {
                roomWebGameAudioFloating?.close()
                binding.liveView.visibility = VISIBLE
                binding.liveView.setBigView(false)
            } else {
                binding.liveView.visibility = GONE
                if (roomWebGameAudioFloating == null) {
                    roomWebGameAudioFloating = RoomWebGameAudioFloating(context)
                }
                roomWebGameAudioFloating?.createFloating()
            }
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
            baseRoomHelper.liveRoomFragment?.lifecycleScope?.launch {
                updateWebGameVideoStatus(isOpen, roomManager, this@RoomWebGameView)
            }
        } else {
            if (roomWebGameAudioFloating != null) {
                roomWebGameAudioFloating?.close()
            }
            binding.liveView.visibility = GONE
        }
    }

    /**
     * Parses the event payload into ChatRoomMemberList. A null result hides the title and stops
     * flipping. An empty room_music shows one of two fixed labels, chosen by whether the user is
     * the anchor and by the room flags, or hides the title. A non-empty name turns on the marquee.
     */
    private fun updateMusic(jsonString: String?) {
        val roomManager = RoomController.getInstance().roomManager ?: return

        val roomStateInfo = roomManager.roomStateInfo ?: return
        val memberList: ChatRoomMemberList? = JSON.parseObject(jsonString, ChatRoomMemberList::class.java)
        if (memberList != null) {
            binding.musicName.visibility = VISIBLE
            if (TextUtils.isEmpty(memberList.room_music)) {
                if (RoomController.getInstance().isAnchor() && roomStateInfo.user.is_play_music == 1) {
                    binding.musicName.text = "播放音乐"
                    isNeedStopTitleScroll = false
                } else {
                    if (!RoomController.getInstance().isAnchor() && roomStateInfo.isShow_music_pay) {
                        binding.musicName.text = "点歌"
                        isNeedStopTitleScroll = false
                    } else {
                        binding.musicName.visibility = GONE
                        binding.musicName.text = ""
                        isNeedStopTitleScroll = true
                    }
                }
                // The marquee is switched off whenever a fixed label is shown.
                if (binding.musicName.getEllipsize() != null) {
                    binding.musicName.setEllipsize(null)
                    binding.musicName.setSelected(false)
                }
            } else {
                isNeedStopTitleScroll = false
                // 如果名称相同则不刷新
                val room_music: String? = memberList.room_music
                if (!TextUtils.equals(room_music, binding.musicName.text)) {
                    // A TextView marquee only scrolls while the view is selected, so both
                    // properties are set together.
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = memberList.room_music
                }
            }
            // Every branch ends in nextTitle, so the switcher starts or stops flipping to match
            // the new isNeedStopTitleScroll.
            nextTitle()
        } else {
            isNeedStopTitleScroll = true
            binding.musicName.visibility = GONE
            nextTitle()
        }
    }

    /**
     * The avatar URL is kept in the ImageView tag, and an image is loaded only when the URL
     * differs from the tag. The new URL is also written to roomStateInfo.avatar. game 1 shows the
     * game badge and any other value hides it; the default 0 from init() hides it. An empty avatar
     * returns before the badge is touched.
     */
    private fun updateAnchorAvatar(avatar: String?, game: Int = 0) {
        if (TextUtils.isEmpty(avatar)) return

        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val viewHolder: RoomVoiceGameItemBinding = getSeatView(0)

        viewHolder.let {
            val avatarImage = it.avatar
            if (!TextUtils.equals(avatarImage.tag as String?, avatar)) {
                OtherUtils.glideLoadCircleImage(avatar, avatarImage, context)
                avatarImage.tag = avatar
                roomStateInfo.avatar = avatar
                OtherUtils.glideLoadCircleImage(avatar, avatarImage, context)
            }
            it.game.visibility = if (game == 1) VISIBLE else GONE
        }
    }

    /**
     * RoomMotionEntity is built from room_id and data and supplies created_by. When that equals
     * the room id, the motion plays on the host seat. Otherwise it plays on every seat whose uid
     * matches, since the loop does not break.
     */
    private fun updateMotion(type: String?, room_id: String?, data: String?) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val entity = RoomMotionEntity(room_id, data)
        val created_by = entity.created_by
        if (TextUtils.equals(roomStateInfo.id, created_by)) {
            val holder = getSeatView(0)
            holder.motion.setMotion(type, room_id, data)
            return
        }
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        baseRoomHelper?.let {
            val seatMap = baseRoomHelper.seatMap
            if (seatMap != null) {
                for ((key, value) in seatMap) {
                    if (TextUtils.equals(value.uid.toString(), created_by)) {
                        getSeatView(key).motion.setMotion(type, room_id, data)
                    }
                }
            }
        }
    }

    /**
     * Seat numbers are 1–8 here; tap events may also carry 0 for the host seat.
     */
    private fun longClickSeatView(seat: Int) {
        EventBusUtils.longClickRoomSeat(seat)
    }

    fun clickSeatView(seat: Int) {
        EventBusUtils.clickRoomSeat(seat)
    }

    /**
     * Seat 0 is the host binding and 1–8 are the user seats; any other number returns seat 1's
     * binding.
     */
    private fun getSeatView(seat: Int): RoomVoiceGameItemBinding {
        when (seat) {
            0 ->
                return binding.seatAnchor
            1 ->
                return binding.seat1
            2 ->
                return binding.seat2
            3 ->
                return binding.seat3
            4 ->
                return binding.seat4
            5 ->
                return binding.seat5
            6 ->
                return binding.seat6
            7 ->
                return binding.seat7
            8 ->
                return binding.seat8
        }
        return binding.seat1
    }

    /**
     * Acts only for the host stream. Playback volume is set to 0 when the user has closed the
     * host's volume, otherwise 100. The host polling tick is then restarted: removed first, and
     * re-sent only when volume is not closed.
     */
    private fun playVolumeByStream(streamID: String?) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (streamID == roomManager.hostStreamId) {
            val isCloseUserVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.id)
            roomManager.setPlayVolume(if (isCloseUserVolume) 0 else 100, streamID)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            if (!isCloseUserVolume) {
                mMyHandler?.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            }
        }
    }

    /**
     * room_lock "0" selects the first icon; any other value, including null, selects the second.
     */
    private fun updateLockState() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val room_lock: String? = roomStateInfo.room_lock
        binding.roomLock.setImageResource(if (TextUtils.equals(room_lock, "0")) R.drawable.icon_hw_suo_on else R.drawable.icon_hw_suo_off1)
    }

    /**
     * Main seat refresh. It updates the host avatar and host volume-closed icon, then redraws each
     * listed seat and stores the entry into baseRoomHelper.seatMap. Before storing, each SeatData
     * is mutated: uid becomes 0 and stream_id is cleared unless newTalkMap holds a user for that
     * seat with a non-empty nickname, a non-empty avatar and a non-zero uid. For example, seat 3
     * with uid 42 but an empty nickname is stored with uid 0, and refreshVoiceAnim then treats it
     * as an empty seat.
     */
    fun setTalkList(
        seatDataList: List<SeatData>?, masterSeat: MasterSeatDataBean?,
    ) {
        if (seatDataList == null) return

        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager: RoomManager? = RoomController.getInstance().getRoomManager()
        val roomStateInfo = roomManager?.roomStateInfo ?: return

        // 目前在座位里面的人
        val seatMap = baseRoomHelper.seatMap ?: return
        val newTalkMap = baseRoomHelper.newTalkMap

        if (masterSeat != null && masterSeat.getUser() != null) {
            updateAnchorAvatar(masterSeat.getUser().avatar, masterSeat.getGame())
        }
        val isCloseUserVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.id)
        val hostHolder = getSeatView(0)
        hostHolder.volumeClose.visibility = if (isCloseUserVolume) VISIBLE else GONE

        for (i in seatDataList.indices) {
            val data = seatDataList[i]
            val binding: RoomVoiceGameItemBinding = getSeatView(data.seat)
            val isMute = data.mute == 1
            if (data.close == 1) {
                closeSeat(data.seat)
            } else {
                // seatMap reaches 8 entries once every seat has been stored by the put below.
                // Until then, seats are drawn only when newTalkMap has data for them.
                if (seatMap.size == 8) {
                    if (data.uid == 0L) {
                        removeSeat(data.seat)
                    } else {
                        updateSeatInfo(data, seatMap[data.seat])
                    }
                } else {
                    if (newTalkMap != null && data.uid != 0L && newTalkMap.get(data.seat) != null) {
                        updateSeatInfo(data, newTalkMap.get(data.seat))
                    }
                }
                // A muted empty seat shows its own background instead of the add icon that
                // removeSeat sets.
                if (isMute && data.uid == 0L) {
                    binding.seatBg.setImageResource(R.drawable.yuyin_wutouxiangjinmai)
                    binding.seatBg.visibility = VISIBLE
                }
                // Three overlays. micClose shows for a muted occupied seat. micCloseBg shows when
                // the seat is muted or locally volume-closed. volumeClose shows only when
                // volume-closed and not muted. For example, mute=0 with closed volume shows
                // micCloseBg and volumeClose but hides micClose.
                val talkTimeClose = baseRoomHelper.isCloseUserVolume(data.uid.toString())
                val isCloseTalk = isMute && data.uid != 0L
                val isClose = isCloseTalk || talkTimeClose
                binding.micClose.visibility = if (isCloseTalk) VISIBLE else GONE
                binding.micCloseBg.visibility = if (isClose) VISIBLE else GONE
                binding.volumeClose.visibility = if (isCloseTalk == false && talkTimeClose) VISIBLE else GONE
            }
            if (newTalkMap?.get(data.seat)?.user == null) {
                data.uid = 0
                data.stream_id = ""
            } else {
                if (newTalkMap.get(data.seat)?.user?.nickname?.isEmpty() == true) {
                    data.uid = 0
                    data.stream_id = ""
                } else {
                    if (newTalkMap.get(data.seat)?.user?.avatar?.isEmpty() == true) {
                        data.uid = 0
                        data.stream_id = ""
                    } else {
                        if (newTalkMap.get(data.seat)?.user?.uid == 0L) {
                            data.uid = 0
                            data.stream_id = ""
                        }
                    }
                }
            }
            seatMap.put(data.seat, data)
        }
        refreshVoiceAnim(seatDataList)
    }

    /**
     * Compares the incoming entry with the previous seatMap entry. When a seat goes from empty to
     * occupied, or changes occupant, any running speaking animation is stopped. Drawing then uses
     * newTalkMap and returns when it has no entry. With no previous user the seat is drawn in
     * full. Otherwise only a changed avatar or noble level is redrawn, each detected through the
     * view's tag.
     */
    private fun updateSeatInfo(seatData: SeatData?, seatMapData: SeatData?) {
        if (seatData == null || seatMapData == null) return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val holder = getSeatView(seatData.seat)
        if (seatMapData.uid == 0L && seatData.uid != 0L || seatMapData.uid != 0L && seatData.uid != 0L && seatMapData.uid != seatData.uid) {
            OtherUtils.stopViewAnimation(holder.avatar)
            holder.micAnimBg.visibility = GONE
        }
        val newTalkMap = baseRoomHelper.newTalkMap
        val newData = newTalkMap?.get(seatData.seat)
        val oldTalkMap = baseRoomHelper.oldTalkMap
        val oldData = oldTalkMap?.get(seatData.seat)

        if (newData == null) return

        val user = newData.user
        if (oldData?.user == null) {
            OtherUtils.glideLoadCircleImage(user.avatar, holder.avatar, context)
            holder.root.visibility = VISIBLE
            holder.avatar.tag = user.avatar
            holder.seatBg.visibility = INVISIBLE
            holder.avatar.visibility = VISIBLE
            holder.avatarBg.visibility = VISIBLE
            holder.game.visibility = if (seatData.game == 1) VISIBLE else GONE
            // Noble level n above 0 uses ImageRes.imageNoble[n - 1], so level 1 uses index 0; n
            // must not exceed the array size.
            if (user.noble_level > 0) {
                holder.noble.visibility = VISIBLE
                holder.noble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
            } else {
                holder.noble.visibility = GONE
            }
            holder.noble.tag = user.noble_level.toString()
        } else {
            holder.game.visibility = if (seatData.game == 1) VISIBLE else GONE

            val holderBinding = holder
            if (user.avatar.length > 0 && !TextUtils.equals(holderBinding.avatar.tag as String?, user.avatar)) {
                holderBinding.root.visibility = VISIBLE
                OtherUtils.glideLoadCircleImage(user.avatar, holderBinding.avatar, context)
                holderBinding.avatar.tag = user.avatar
                holderBinding.seatBg.visibility = INVISIBLE
                holderBinding.avatar.visibility = VISIBLE
                holderBinding.avatarBg.visibility = VISIBLE
            }

            if (!TextUtils.equals(holder.noble.getTag() as String?, user.noble_level.toString())) {
                if (user.noble_level > 0) {
                    holderBinding.noble.visibility = VISIBLE
                    holderBinding.noble.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
                } else {
                    holderBinding.noble.visibility = GONE
                }
                holderBinding.noble.tag = user.noble_level.toString()
            }
        }
    }

    /**
     * removeSeat runs first because it sets the add icon; the closed-seat image must replace it
     * afterwards.
     */
    private fun closeSeat(seat: Int) {
        val holder = getSeatView(seat)
        removeSeat(seat)
        holder.seatBg.setImageResource(R.drawable.icon_yyl_fengjin)
    }

    /**
     * Resets a seat to its empty look. The avatar and noble tags are cleared so that the next tag
     * comparison in updateSeatInfo reloads any non-empty avatar and level. The speaking animation
     * and the motion are stopped as well.
     */
    private fun removeSeat(seat: Int) {
        val holder = getSeatView(seat)
        holder.micClose.visibility = GONE
        holder.micCloseBg.visibility = GONE
        holder.volumeClose.visibility = GONE
        holder.noble.setImageDrawable(null)
        holder.noble.visibility = GONE
        holder.noble.setTag("")
        holder.avatar.setImageDrawable(null)
        holder.avatar.setTag("")
        holder.avatar.visibility = INVISIBLE
        holder.seatBg.visibility = VISIBLE
        holder.seatBg.setImageResource(R.drawable.icon_yyl_add)
        holder.avatarBg.visibility = GONE
        holder.micAnimBg.visibility = GONE // 关闭讲话动画
        holder.game.visibility = GONE // 关闭游戏中
        OtherUtils.stopViewAnimation(holder.avatar)
        holder.motion.reset(false)
    }

    /**
     * Returns the seat root's top-left corner in screen coordinates as [x, y], filled by
     * getLocationOnScreen; position 0 is the host seat.
     */
    fun getUserSeatLocation(position: Int): IntArray {
        val location = IntArray(2)
        val holderBinding = getSeatView(position).getRoot()
        holderBinding.getLocationOnScreen(location)
        return location
    }

    /**
     * Returns the host seat's measured width. When it is still 0, the seat is measured again, and
     * if that still gives 0 the result falls back to screen width / 9, the same value the init
     * block uses for the height.
     */
    fun getSeatSize(): Int {
        val holderBinding = getSeatView(0).getRoot()
        var seatSize = holderBinding.getMeasuredWidth()
        if (seatSize == 0) {
            measureSeat()
            seatSize = if (holderBinding.getMeasuredWidth() != 0)
                holderBinding.getMeasuredWidth()
            else (OtherUtils.getScreenWidth(getContext()) / 9)
        }
        return seatSize
    }

    private fun measureSeat() {
        val holderBinding = getSeatView(0)
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view reports the size it
        // wants.
        holderBinding.getRoot().measure(0, 0)
    }

    /**
     * Runs after setTalkList has normalised uids. Each seat that is empty, muted or closed has its
     * indicator turned off and its polling stopped; for the local user this also stops the publish
     * tick. Any other seat starts polling: the local user's seat through the capture level, other
     * users through their stream's level.
     */
    private fun refreshVoiceAnim(seatDataList: List<SeatData>) {
        for (data in seatDataList) {
            val seat: Int = data.seat
            if (data.uid == 0L || data.mute == 1 || data.close == 1) {
                updateSeatMicStatus(seat, false)
                if (PreferenceManager.getInstance().userId == data.uid) {
                    mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
                }
                removePlaySeatMessage(seat)
                continue
            }
            if (PreferenceManager.getInstance().userId == data.uid) {
                publishQualityUpdateForSeat(seat, data)
            } else {
                playQualityUpdateForSeat(data.stream_id, seat, data)
            }
        }
    }

    /**
     * Cancels the current publish tick first. With the mic off it runs one immediate evaluation,
     * which turns the indicator off, and posts nothing. Otherwise it posts a tick that the handler
     * re-posts every second while the seat still holds the local user.
     */
    private fun publishQualityUpdateForSeat(seat: Int, seatData: SeatData) {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            publishQualityUpdateAnim(seat, seatData)
            return
        }
        val message = Message.obtain()
        message.what = MESSAGE_PUBLISH_QUALITY_UPDATE
        val bundle = Bundle()
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", seatData)
        message.obj = bundle
        mMyHandler?.sendMessage(message)
    }

    /**
     * Removes only this seat's polling message, matched by its reused bundle; other seats keep
     * polling.
     */
    private fun removePlaySeatMessage(seat: Int) {
        playSeatBundles[seat]?.let { mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT, it) }
    }

    private fun playQualityUpdateForSeat(streamID: String, seat: Int, seatData: SeatData) {
        removePlaySeatMessage(seat)
        val message = Message.obtain()
        message.what = MESSAGE_PLAY_QUALITY_UPDATE_SEAT
        // The seat's bundle is overwritten in place instead of replaced, so the reference match in
        // removePlaySeatMessage keeps working; the handler re-posts with this same bundle.
        val bundle = playSeatBundles.getOrPut(seat) { Bundle() }
        bundle.putString("streamID", streamID)
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", seatData)
        message.obj = bundle
        mMyHandler?.sendMessage(message)
    }

    /**
     * Handles one volume sample. If it is the local user and the user owns the room, the sample
     * drives the host indicator. If it is the local user on a seat, it drives that seat, and a
     * local user found on no seat has the mic turned off. If it is the room owner, the remote
     * stream is muted or unmuted and the host indicator updated. If it is another user, the
     * matching seat is updated. A value above 28 lights the indicator and re-arms the 2000 ms
     * cancel; any other value turns it off.
     */
    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo: RoomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (TextUtils.equals(uid, PreferenceManager.getInstance().userId.toString())) {
            if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
                if (!baseRoomHelper.isMicOn) {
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
                val seatMap = baseRoomHelper.seatMap
                if (seatMap != null) {
                    var hasFind = false
                    for ((key, seatData) in seatMap) {
                        if (seatData.uid == PreferenceManager.getInstance().userId) {
                            hasFind = true
                            val seat: Int = key
                            if (seatData.mute == 1 || seatData.close == 1 || !baseRoomHelper.isMicOn) {
                                updateSeatMicStatus(seat, false)
                            } else {
                                if (volume > OTHER_SOUND_LEVEL) {
                                    updateSeatMicStatus(seat, true)
                                    mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                                    val message = Message.obtain()
                                    message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                    val bundle = Bundle()
                                    bundle.putInt("seat", seat)
                                    message.obj = bundle
                                    mMyHandler?.sendMessageDelayed(
                                        message,
                                        MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                                    )
                                } else {
                                    updateSeatMicStatus(seat, false)
                                }
                            }
                            break
                        }
                    }
                    if (!hasFind) {
                        baseRoomHelper.toggleMic(false)
                    }
                }
            }
        } else if (uid != null) {
            val closeUserVolume = baseRoomHelper.isCloseUserVolume(uid)
            if (TextUtils.equals(uid, roomStateInfo.id)) {
                // The local volume-closed setting is applied to the host's remote stream on every
                // sample.
                roomManager.muteRemoteAudioStream(uid, closeUserVolume)
                if (TextUtils.isEmpty(roomManager.hostUid)) {
                    updateHostMicStatus(false)
                    return
                }
                // A closed volume counts as level 0, so the host indicator stays off.
                val soundLevel = if (closeUserVolume) 0 else volume
                if (soundLevel > OTHER_SOUND_LEVEL) {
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
                val seatMap = baseRoomHelper.seatMap
                if (seatMap != null) {
                    var hasFind = false
                    for ((key, seatData) in seatMap) {
                        if (TextUtils.equals(seatData.uid.toString(), uid)) {
                            hasFind = true
                            val seat: Int = key
                            if (seatData.mute == 1 || seatData.close == 1 || closeUserVolume) {
                                updateSeatMicStatus(seat, false)
                            } else {
                                if (volume > OTHER_SOUND_LEVEL) {
                                    updateSeatMicStatus(seat, true)
                                    mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                                    val message = Message.obtain()
                                    message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                    val bundle = Bundle()
                                    bundle.putInt("seat", seat)
                                    message.obj = bundle
                                    mMyHandler?.sendMessageDelayed(
                                        message,
                                        MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
                                    )
                                } else {
                                    updateSeatMicStatus(seat, false)
                                }
                            }
                            break
                        }
                    }
                    // After a remote sample, if the local user is on no seat and is not the
                    // anchor, the local mic is turned off.
                    if (seatMap.values.none { it.uid == PreferenceManager.getInstance().userId } && !RoomController.getInstance().isAnchor()) {
                        baseRoomHelper.toggleMic(false)
                    }

                }
            }
        }
    }

    /**
     * Polled every second. A host stream level above 3.0 lights the indicator and pushes its
     * cancel 2000 ms ahead. A low level leaves it on until that cancel fires, and an empty stream
     * id turns it off at once.
     */
    private fun playQualityUpdateAnimForHost() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val streamID = roomManager.hostStreamId
        if (streamID == null || streamID.isEmpty()) {
            updateHostMicStatus(false)
            return
        }
        if (roomManager.getSoundLevelOfStream(streamID) > SOUND_LEVEL) {
            updateHostMicStatus(true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            mMyHandler?.sendEmptyMessageDelayed(
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST,
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong()
            )
        }

    }

    /**
     * Same pattern for the local user's seat, using the capture level. It turns the indicator off
     * directly only when the seat is muted, closed or the mic is off.
     */
    private fun publishQualityUpdateAnim(seat: Int, seatData: SeatData) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (seatData.mute == 1 || seatData.close == 1 || !baseRoomHelper.isMicOn) {
            updateSeatMicStatus(seat, false)
        } else {
            val audioPublishLevel = RoomController.getInstance().roomManager.getCaptureSoundLevel()
            if (audioPublishLevel > SOUND_LEVEL) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                val message = Message.obtain()
                message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                val bundle = Bundle()
                bundle.putInt("seat", seat)
                message.obj = bundle
                mMyHandler?.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
            }
        }
    }

    /**
     * Uses the seat's own cancel bundle so only this seat's pending cancel is replaced. For
     * example, loud samples at 0 s and 1 s move the cancel to 3 s; if the 2 s sample is quiet, the
     * indicator goes off at 3 s.
     */
    private fun playQualityUpdateAnim(streamID: String?, seat: Int, seatData: SeatData?) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (seatData == null) return
        if (seatData.mute == 1 || seatData.close == 1 || baseRoomHelper.isCloseUserVolume(seatData.uid.toString())) {
            updateSeatMicStatus(seat, false)
        } else {
            val audioSoundLevel = RoomController.getInstance().roomManager.getSoundLevelOfStream(streamID)
            if (audioSoundLevel > SOUND_LEVEL) {
                updateSeatMicStatus(seat, true)
                val bundle = cancelSeatBundles.getOrPut(seat) { Bundle() }
                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, bundle)
                val message = Message.obtain()
                message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                bundle.putInt("seat", seat)
                message.obj = bundle
                mMyHandler?.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
            }
        }
    }

    /**
     * Host counterpart of publishQualityUpdateAnim: the capture level drives the host indicator,
     * and it is turned off at once when the mic is off.
     */
    private fun publishQualityUpdateAnimForHost() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (!baseRoomHelper.isMicOn) {
            updateHostMicStatus(false)
        } else {
            val audioPublishLevel = RoomController.getInstance().roomManager.getCaptureSoundLevel()
            if (audioPublishLevel > SOUND_LEVEL) {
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
     * Turning on shows the ring and rotates the avatar. Turning off also drops the pending host
     * cancel, so a stale cancel cannot fire later.
     */
    private fun updateHostMicStatus(used: Boolean) {
        val holder = getSeatView(0)
        if (used) {
            holder.micAnimBg.visibility = VISIBLE
            RoomHelper.startRotateAnimation(holder.avatar)
        } else {
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            holder.micAnimBg.visibility = GONE
            OtherUtils.stopViewAnimation(holder.avatar)
        }
    }

    /**
     * Seat counterpart of updateHostMicStatus.
     */
    private fun updateSeatMicStatus(seat: Int, used: Boolean) {
        val holder = getSeatView(seat)
        if (used) {
            holder.micAnimBg.visibility = VISIBLE
            RoomHelper.startRotateAnimation(holder.avatar)
        } else {
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            holder.micAnimBg.visibility = GONE
            OtherUtils.stopViewAnimation(holder.avatar)
        }
    }

    /**
     * Receives every posted event on the main thread, so events are filtered first. A room without
     * a game URL is ignored, and so is a room whose voice/live kind no longer matches the one
     * captured at init. JSONObject events are dispatched on "type", and unknown types are ignored.
     * HashMap events carry either a seat publish request or the request to inflate the PK view.
     * Any exception, such as a non-Int "seat" causing a cast failure, is caught and printed so it
     * does not reach the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return
        try {
            val roomManager = RoomController.getInstance().roomManager
            val roomStateInfo = roomManager?.roomStateInfo ?: return

            val game_url = roomStateInfo.game_url
            if (game_url.isNullOrEmpty()) return

            if (isVoiceRoom && RoomController.getInstance().isLive()) {
                return  // 语音转视频，不处理语音房生命周期
            }

            if (!isVoiceRoom && RoomController.getInstance().isVoice()) {
                return  // 视频转语音，不处理视频房生命周期
            }

            if (event is JSONObject) {
                if (!event.has("type")) return
                when (event.optString("type")) {
                    "update_room_lock" -> {
                        updateLockState()
                    }

                    "update_room_name" -> {
                        binding.roomName.setText(roomStateInfo.room_title)
                    }

                    "update_room_online" -> {
                        // optInt returns 0 when "count" is missing.
                        val online = event.optInt("count")
                        binding.roomOnline.text = online.toString()
                    }

                    "update_room_music" -> {
                        updateMusic(event.optString("data"))
                    }

                    "update_invite_pk_info" -> {
                        val data = event.optString("data")
                        getPkInviteView()?.handleInvitePk(data)
                    }

                    "update_invite_pk_time" -> {
                        val inviteUid = event.optLong("time")
                        getPkInviteView()?.updateInvitePkTime(inviteUid)
                    }

                    "play_volume_by_uid" -> {
                        val jsonObject = event
                        val uid = jsonObject.optString("uid")
                        val audioVolume = jsonObject.optInt("volume")
                        playVolumeByUid(uid, audioVolume)
                    }

                    "play_volume_by_stream" -> {
                        val jsonObject = event
                        val streamID = jsonObject.optString("stream")
                        playVolumeByStream(streamID)
                    }

                    "trtc_user_enter_room" -> {
                        updateWebGameVideoStatus(true)
                    }

                    "update_motion" -> {
                        val jsonObject = event
                        updateMotion(
                            jsonObject.optString("motion_type"),
                            jsonObject.optString("room_id"),
                            jsonObject.optString("data")
                        )
                    }

                    "click_web_game_audio_floating" -> {
                        updateWebGameVideoStatus(true)
                    }
                }
            }
            if (event is HashMap<*, *>) {
                val type = event["type"]
                if (type == "publish_quality_seat") {
                    val seatData: Any? = event["seatData"]
                    val seat = event["seat"] as Int
                    if (seatData is SeatData) {
                        publishQualityUpdateForSeat(seat, seatData)
                    }
                } else if (type == "init_web_game_pk_view") {
                    initRoomPkView()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hiding makes the view GONE and discards the floating window. Showing reruns the video-status
     * logic when the game was already set up, or the full init() otherwise. The live room's game
     * background follows the same visibility.
     */
    fun updateStatus(isHide: Boolean) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        visibility = if (isHide) GONE else VISIBLE
        if (isHide) {
            roomWebGameAudioFloating?.close()
            roomWebGameAudioFloating = null
        } else {
            if (roomStateInfo.isShowWebGame) {
                updateWebGameVideoStatus(true)
            } else {
                init()
            }
        }
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.gameBg?.let {
            it.visibility = if (isHide) GONE else VISIBLE
        }
    }

    /**
     * The handler is emptied first so no pending tick redraws a seat after the reset. Only seats
     * 1–8 are reset; the host seat keeps its avatar. The return inside the voice branch leaves
     * clear() itself when there is no room state.
     */
    fun clear() {
        mMyHandler?.removeCallbacksAndMessages(null)
        if (roomWebGameAudioFloating != null) {
            roomWebGameAudioFloating?.close()
            roomWebGameAudioFloating = null
        }
        visibility = GONE
        for (i in 1..8) {
            removeSeat(i)
        }
        if (roomPkView != null) {
            roomPkView!!.visibility = GONE
        }

        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        if (RoomController.getInstance().isVoice()) {
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.ivVoiceRoomBg?.let {
                val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                OtherUtils.glideLoadImage(info.room_background, it, it.context, false)
            }
        } else {
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper
            baseRoomHelper?.liveRoomPresenter?.widgetsHelper?.gameBg?.let {
                it.visibility = GONE
            }
        }
    }

    /**
     * Unregisters from EventBus before teardown, so no event reaches the view while clear() resets
     * it.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clear()
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, the UI
     * thread for a view. Holding the view weakly lets a detached view be collected even while
     * messages are queued.
     */
    private class MyHandler(roomWebGameView: RoomWebGameView) : Handler() {
        private val mRoomWebGameView: WeakReference<RoomWebGameView>

        init {
            mRoomWebGameView = WeakReference<RoomWebGameView>(roomWebGameView)
        }

        /**
         * A missing view, helper or room state drops the message without re-posting, which ends
         * that chain. A missing activity, a room type other than "voice" or an empty game URL
         * removes all pending messages, stopping every polling chain at once.
         */
        override fun handleMessage(msg: Message) {
            val roomWebGameView = mRoomWebGameView.get() ?: return
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
            val roomManager = RoomController.getInstance().roomManager
            val roomStateInfo = roomManager?.roomStateInfo ?: return

            val activity = baseRoomHelper.activity
            if (activity == null || !TextUtils.equals("voice", RoomController.getInstance().roomManager.roomType) || roomStateInfo.game_url.isNullOrEmpty() || roomWebGameView.binding == null) {
                removeCallbacksAndMessages(null)
                return
            }

            when (msg.what) {
                // The publish tick keeps going only while seatMap still has the local user on that
                // seat. It re-posts with the same bundle, so the chain ends by itself when the
                // user leaves the seat.
                MESSAGE_PUBLISH_QUALITY_UPDATE -> {
                    val bundle: Bundle = msg.obj as Bundle
                    val seat = bundle.getInt("seat")
                    val seatMap = baseRoomHelper.seatMap
                    if (seatMap != null) {
                        val userData = seatMap[seat]
                        // 说话人和当前状态
                        if (userData != null && userData.uid == PreferenceManager.getInstance().userId) {
                            val seatData: SeatData? = bundle.getSerializable("seatData") as SeatData?
                            if (seatData != null) {
                                roomWebGameView.publishQualityUpdateAnim(seat, seatData)
                            }
                            val message = Message.obtain()
                            message.what = MESSAGE_PUBLISH_QUALITY_UPDATE
                            message.obj = bundle
                            sendMessageDelayed(message, REFRESH_ANIM_INTERVAL.toLong())
                        }
                    }
                }

                // This tick re-posts unconditionally. It ends only through removePlaySeatMessage,
                // clear() or the check at the top of handleMessage.
                MESSAGE_PLAY_QUALITY_UPDATE_SEAT -> {
                    val data = msg.obj as Bundle
                    roomWebGameView.playQualityUpdateAnim(
                        data.getString("streamID"), data.getInt("seat"), data.getSerializable(
                            "seatData"
                        ) as SeatData?
                    )

                    val messageTemp = Message.obtain()
                    messageTemp.what = msg.what
                    messageTemp.obj = data
                    // 每秒更新一次
                    sendMessageDelayed(messageTemp, REFRESH_ANIM_INTERVAL.toLong())
                }

                // One-shot: nothing is re-posted, so the indicator stays off until a new loud
                // sample arrives.
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT -> {
                    val bundle: Bundle = msg.obj as Bundle
                    roomWebGameView.updateSeatMicStatus(bundle.getInt("seat"), false)
                }

                // The host ticks re-post unconditionally and stop only when removed by a caller,
                // by clear() or by the top-level check.
                MESSAGE_PUBLISH_QUALITY_UPDATE_HOST -> {
                    roomWebGameView.publishQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(
                        MESSAGE_PUBLISH_QUALITY_UPDATE_HOST,
                        REFRESH_ANIM_INTERVAL.toLong()
                    )
                }

                MESSAGE_PLAY_QUALITY_UPDATE_HOST -> {
                    roomWebGameView.playQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(
                        MESSAGE_PLAY_QUALITY_UPDATE_HOST,
                        REFRESH_ANIM_INTERVAL.toLong()
                    )
                }

                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST -> {
                    roomWebGameView.updateHostMicStatus(false)
                }
                // 点歌 和 当前播放的音乐文件名 替换显示
                MESSAGE_WHAT_START_SCROLL ->
                    roomWebGameView.nextTitle()
            }
        }
    }
}
