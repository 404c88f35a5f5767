/*
 * Draws a voice-room game screen with a host seat (index 0), eight guest seats (1–8), header
 * widgets and a WebView that loads the room's game page. Seat data comes in through setTalkList.
 * JSON events arrive through EventBus on the main thread and update the notice, name, lock, music,
 * online count, motions and per-user volume. A private Handler polls sound levels every 1000 ms
 * and posts cancel messages 2000 ms ahead, so a seat's speaking ring stays lit only while loud
 * readings keep arriving. State is shared through RoomController's roomManager and baseRoomHelper
 * (seatMap, newTalkMap, oldTalkMap) and through playSeatBundles; clear, also run on detach, stops
 * every loop and empties the guest seats.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Bitmap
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
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.webview.GameJS
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.TalkUserList.SeatData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoiceGameBinding
import com.cydatra.huanxin.databinding.RoomVoiceGameItemBinding
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements OnLongClickListener itself, so one callback serves all eight guest seats and maps
 * each view id to its seat number.
 */
class RoomVoiceGameView : ConstraintLayout, View.OnLongClickListener {

    /**
     * Assigned once in initLayout. MyHandler checks isInitialized before touching it, so a message
     * handled without a layout drains the queue instead of throwing.
     */
    private lateinit var binding: RoomVoiceGameBinding

    /**
     * Created in initLayout after binding exists. It is nullable, so every post and removal goes
     * through a safe call and does nothing when it is null.
     */
    private var mMyHandler: MyHandler? = null

    // 使用弱引用持有RoomVoiceGameView，避免内存泄漏
    private class MyHandler(mRoomVoiceGameView: RoomVoiceGameView) : Handler() {
        private val mRoomVoiceGameView = WeakReference(mRoomVoiceGameView)

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that runs
         * initLayout. Before any work, each message checks that the view, the room singletons, the
         * activity and a game_url all exist and that the room type is "voice". If any check fails,
         * every queued message is removed, which ends all self-repeating loops.
         */
        override fun handleMessage(msg: Message) {
            val roomVoiceGameView = mRoomVoiceGameView.get() ?: return
            val baseRoomHelper = baseRoomHelper ?: return
            val roomStateInfo = roomManager?.roomStateInfo ?: return
            val activity = baseRoomHelper.activity
            if (activity == null || TextUtils.isEmpty(roomStateInfo.game_url) ||
                    !TextUtils.equals("voice", roomManager!!.roomType)) {
                removeCallbacksAndMessages(null)
                return
            }

            // 布局尚未初始化时停止刷新
            if (!roomVoiceGameView::binding.isInitialized) {
                removeCallbacksAndMessages(null)
                return
            }

            // The four update cases re-post themselves after 1000 ms and run until something
            // removes them. The two cancel cases run once and only turn a ring off.
            when (msg.what) {
                // 更新房主上麦状态
                MESSAGE_PUBLISH_QUALITY_UPDATE_HOST -> {
                    roomVoiceGameView.publishQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST, 1000L)
                }

                // 刷新房主播放音量动画
                MESSAGE_PLAY_QUALITY_UPDATE_HOST -> {
                    roomVoiceGameView.playQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_HOST, 1000L)
                }

                // 更新座位上麦状态
                MESSAGE_PUBLISH_QUALITY_UPDATE -> {
                    // The Bundle holds "seat" and "seatData". The same Bundle instance is put on
                    // the next message, so each tick polls with the SeatData captured when the
                    // loop started.
                    val bundle = msg.obj as Bundle
                    val seat = bundle.getInt("seat")
                    val seatMapData = baseRoomHelper?.seatMap?.get(seat)
                    // This return leaves handleMessage without re-posting. It is the stop
                    // condition for the own-seat loop: once seatMap shows another uid, or none, at
                    // this seat, the loop ends. Example: after the user leaves seat 3,
                    // seatMap[3].uid is 0, so the loop stops.
                    if (seatMapData == null || seatMapData.uid != preferenceManager.userId) return

                    val seatData = bundle.getSerializable("seatData") as SeatData?
                    if (seatData != null) {
                        roomVoiceGameView.publishQualityUpdateAnim(seat, seatData)
                    }

                    // A fresh Message is needed because the Looper recycles msg after
                    // handleMessage returns, so msg itself cannot be posted again.
                    val delayMsg = Message.obtain()
                    delayMsg.what = MESSAGE_PUBLISH_QUALITY_UPDATE
                    delayMsg.obj = bundle
                    sendMessageDelayed(delayMsg, 1000L)
                }

                // 刷新座位播放音量动画
                MESSAGE_PLAY_QUALITY_UPDATE_SEAT -> {
                    // This loop has no seatMap check. It runs until refreshVoiceAnim or
                    // playQualityUpdateForSeat removes it, using its Bundle as the token.
                    val bundle = msg.obj as Bundle
                    roomVoiceGameView.playQualityUpdateAnim(
                            bundle.getString("streamID"),
                            bundle.getInt("seat"),
                            bundle.getSerializable("seatData") as SeatData?
                    )

                    val delayMsg = Message.obtain()
                    // Reusing the same Bundle as obj matters here. removeMessages(what, obj)
                    // compares obj by identity, so the copy held in playSeatBundles can still find
                    // the re-posted message.
                    delayMsg.what = msg.what
                    delayMsg.obj = bundle
                    sendMessageDelayed(delayMsg, 1000L)
                }

                // 取消房主上麦状态
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST -> roomVoiceGameView.updateHostMicStatus(false)

                // 取消座位上麦状态
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT -> {
                    // One-shot cancel for a guest seat, posted 2000 ms after its last loud
                    // reading.
                    val bundle = msg.obj as Bundle
                    roomVoiceGameView.updateSeatMicStatus(bundle.getInt("seat"), false)
                }
            }
        }
    }

    /**
     * The host and seat variants of each message code are kept separate so host loops and seat
     * loops can be removed on their own. The accessors below call RoomController.getInstance() on
     * every read, so they always reflect the current room and may return null at any time.
     */
    companion object {
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110
        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101
        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201
        /**
         * Delay in ms before a cancel message turns a ring off. Each new loud reading removes the
         * pending cancel and posts a new one, so the ring stays on while readings stay above the
         * threshold.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000
        /**
         * Threshold for captureSoundLevel and getSoundLevelOfStream readings. The comparison is
         * strict, so a reading of exactly 3 does not light the ring.
         */
        private const val SOUND_LEVEL = 3f
        /**
         * Threshold for the "volume" value of play_volume_by_uid events. For example, 28 leaves
         * the ring off and 29 turns it on.
         */
        private const val OTHER_SOUND_LEVEL = 28f
        private const val REFRESH_ANIM_INTERVAL = 1000

        private val roomManager: RoomManager?
            get() = RoomController.getInstance().roomManager

        private val baseRoomHelper: BaseRoomHelper?
            get() = RoomController.getInstance().baseRoomHelper

        private val preferenceManager: PreferenceManager
            get() = PreferenceManager.getInstance()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only this constructor runs initLayout; the other two delegate here with null attrs and style
     * 0. Kotlin runs the property initializers (doubleClickListener, playSeatBundles) before this
     * body, so they are ready when initLayout uses them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflating with attachToParent true adds the layout's views straight into this
        // ConstraintLayout. Every later step reads binding, so this must come first.
        binding = RoomVoiceGameBinding.inflate(LayoutInflater.from(context), this, true)

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mMyHandler = MyHandler(this)

        // 点击事件
        binding.notice.setOnClickListener(doubleClickListener)
        binding.musicName.setOnClickListener(doubleClickListener)
        binding.menu.setOnClickListener(doubleClickListener)
        binding.roomOnline.setOnClickListener(doubleClickListener)
        binding.seatAnchor.root.setOnClickListener(doubleClickListener)

        // 主持座
        val anchorSeatBinding = getSeatView(0)
        // The host seat height is screen width / 9; for example, a 1080 px wide screen gives 120
        // px. getSeatSize uses the same value as its fallback.
        val anchorLayoutParams = anchorSeatBinding.root.layoutParams
        anchorLayoutParams.height = OtherUtils.getScreenWidth(context) / 9
        anchorSeatBinding.root.layoutParams = anchorLayoutParams

        // The host seat is never shown empty, so its avatar background, host icon and game icon
        // are shown and the empty-seat background is hidden.
        anchorSeatBinding.avatarBg.setBackgroundResource(R.drawable.circle_maincolor60)
        anchorSeatBinding.avatarBg.visibility = View.VISIBLE
        anchorSeatBinding.seatBg.visibility = View.GONE
        anchorSeatBinding.hostIcon.visibility = View.VISIBLE
        anchorSeatBinding.game.visibility = View.VISIBLE

        anchorSeatBinding.root.setOnClickListener(doubleClickListener)

        // WebView
        val webView = binding.webView
        // A color of 0 is fully transparent, so the room background shows through. A blank page is
        // loaded until init supplies the game URL.
        webView.setBackgroundColor(0)
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.webViewClient = object : WebViewClient() {
            // Every navigation is loaded inside this same WebView; returning true tells the
            // WebView the app has handled it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // On a load error the page is replaced with the same blank document used at startup.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val isGoogle = preferenceManager.IsGoogle()
                if (isGoogle) {
                    val builder = AlertDialog.Builder(view.context)
                    builder.setMessage("SSL认证失败，是否继续访问？")
                    builder.setPositiveButton("确定") { _, _ -> handler.proceed() }
                    builder.setNegativeButton("取消") { _, _ -> handler.cancel() }
                    builder.create().show()
                } else {
                    handler.cancel()
                }
            }
        }

        // JavaScript must be on for the page to reach the GameJS object, which is exposed to
        // scripts under the name "android".
        webView.settings.javaScriptEnabled = true
        webView.settings.setAppCacheEnabled(false)
        // With caching off, each load fetches the page again; init and clear also wipe the cache
        // explicitly.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.addJavascriptInterface(GameJS(), "android")
        // Measuring the host seat now lets getSeatSize return a real width before the first layout
        // pass.
        measureSeat()

        setUserSeat()
    }

    private fun setUserSeat() {
        // Guest seats get both click and long-click listeners. The host seat gets only the click
        // listener set in initLayout.
        for (i in 1..8) {
            val binding = getSeatView(i)
            binding.root.setOnClickListener(doubleClickListener)
            binding.root.setOnLongClickListener(this)
        }
    }

    /**
     * Returning true for every view consumes the long press, so Android does not also deliver a
     * click for it. Ids other than seat1–seat8 fall through unhandled.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.seat1 -> longClickSeatView(1)
            R.id.seat2 -> longClickSeatView(2)
            R.id.seat3 -> longClickSeatView(3)
            R.id.seat4 -> longClickSeatView(4)
            R.id.seat5 -> longClickSeatView(5)
            R.id.seat6 -> longClickSeatView(6)
            R.id.seat7 -> longClickSeatView(7)
            R.id.seat8 -> longClickSeatView(8)
        }
        return true
    }

    /**
     * The view is made visible before the null check, so it shows even without room state. With
     * state present, init fills the header, adds owner-only editing, loads the background, notice
     * and lock, and finally loads the game page.
     */
    fun init() {
        visibility = View.VISIBLE
        val roomStateInfo = roomManager?.roomStateInfo
        if (roomStateInfo == null) return

        updateAnchorAvatar(roomStateInfo.avatar)
        val roomIdFormat = resources.getString(R.string.room_id_label)
        // room_id_label is a format string that receives roomStateInfo.id.
        val formattedRoomId = String.format(roomIdFormat, roomStateInfo.id)
        binding.roomId.text = formattedRoomId
        binding.roomName.text = roomStateInfo.room_title

        // Ownership means the room id equals the current user id as a string. For example, user
        // 5021 in room "5021" gets clickable lock and name widgets and a pencil icon after the
        // name.
        if (TextUtils.equals(roomStateInfo.id, preferenceManager.userId.toString())) {
            binding.roomLock.setOnClickListener(doubleClickListener)
            binding.roomName.setOnClickListener(doubleClickListener)

            // setCompoundDrawables uses the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant, so a 14dp square is set first.
            val editDrawable = context.resources.getDrawable(
                    R.drawable.icon_wd_bianji_bai)
            editDrawable.setBounds(0, 0,
                    OtherUtils.dpToPx(14), OtherUtils.dpToPx(14))
            binding.roomName.setCompoundDrawables(null, null, editDrawable, null)
        }

        // 设置房间背景
        val roomBgView = baseRoomHelper
                ?.voiceRoomPresenter
                ?.widgetsHelper
                ?.ivVoiceRoomBg

        // The game background comes from game_data; clear swaps it back to room_background.
        roomBgView?.let {
            OtherUtils.glideLoadImage(roomStateInfo.game_data.background, it, it.context, false)
        }

        updateNotice()
        updateLockState()

        val gameUrl = roomStateInfo.game_url
        if (gameUrl != null) {
            // The cache and history are wiped first so the new game page does not reuse pages from
            // the previous room.
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            // The uid is appended with "&", which assumes game_url already has a query string. For
            // example, "…?id=7" becomes "…?id=7&_uid=" followed by the user id.
            binding.webView.loadUrl("$gameUrl&_uid=${preferenceManager.userId}")
        }
    }

    /**
     * Parses the event JSON as ChatRoomMemberList and reads only room_music. There are three
     * outcomes. With no music, the anchor who may play music sees the "播放音乐" prompt. With no
     * music, everyone else sees the label hidden. When music is playing, its name scrolls as a
     * marquee. If parsing yields null, the label is hidden.
     */
    private fun updateMusic(jsonString: String) {
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        val roomInfo = JSON.parseObject(jsonString, ChatRoomMemberList::class.java)

        if (roomInfo != null) {
            if (TextUtils.isEmpty(roomInfo.room_music)) {
                if (RoomController.getInstance().isAnchor && roomStateInfo.user.is_play_music == 1) {
                    binding.musicName.visibility = View.VISIBLE
                    binding.musicName.text = "播放音乐"
                } else {
                    binding.musicName.visibility = View.GONE
                    binding.musicName.text = ""
                }
                // A marquee scrolls only while the TextView is selected, so ellipsize and
                // isSelected are reset together.
                if (binding.musicName.ellipsize != null) {
                    binding.musicName.ellipsize = null
                    binding.musicName.isSelected = false
                }
            } else {
                binding.musicName.visibility = View.VISIBLE
                // The text is replaced only when it differs, so repeated events with the same
                // title leave the running marquee alone.
                if (!TextUtils.equals(roomInfo.room_music, binding.musicName.text)) {
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = roomInfo.room_music
                }
            }
        } else {
            binding.musicName.visibility = View.GONE
        }
    }

    /**
     * The avatar view's tag caches the last URL loaded. A reload happens only when the URL
     * differs, and the new URL is written back into roomStateInfo.avatar. A null or empty avatar
     * changes nothing.
     */
    private fun updateAnchorAvatar(avatar: String?) {
        if (TextUtils.isEmpty(avatar)) return

        val roomStateInfo = roomManager?.roomStateInfo ?: return
        val master_seat = getSeatView(0).avatar

        if (!TextUtils.equals(master_seat.tag as CharSequence?, avatar)) {
            OtherUtils.glideLoadCircleImage(avatar, master_seat, context)
            master_seat.tag = avatar
            roomStateInfo.avatar = avatar
            OtherUtils.glideLoadCircleImage(avatar, master_seat, context)
        }
    }

    /**
     * The owner always sees the notice view, with the "设置话题" placeholder when the notice is empty.
     * Others see it only when it has text. Text longer than 7 characters gets a fixed 100dp width
     * and a marquee; for example, 8 characters scroll at 100dp, while 7 characters wrap to their
     * content.
     */
    private fun updateNotice() {
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        val notice = roomStateInfo.room_notice

        if (TextUtils.equals(preferenceManager.userId.toString(), roomStateInfo.id)) {
            binding.notice.visibility = View.VISIBLE
            if (notice.isEmpty()) {
                binding.notice.text = "设置话题"
                if (binding.notice.ellipsize != null) {
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
                val layoutParams = binding.notice.layoutParams
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            } else {
                val layoutParams = binding.notice.layoutParams
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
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
                val layoutParams = binding.notice.layoutParams
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                binding.notice.visibility = View.VISIBLE
                binding.notice.text = notice
                binding.notice.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.notice.isSelected = true
            }
        }
    }

    /**
     * The creator comes from RoomMotionEntity built from room_id and data. If the creator is the
     * room owner, the motion plays on the host seat. Otherwise the whole seatMap is walked without
     * stopping, so every seat whose uid matches plays it.
     */
    private fun updateMotion(type: String?, room_id: String?, data: String?) {
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        val created_by = RoomMotionEntity(room_id, data).created_by
        if (TextUtils.equals(roomStateInfo.id, created_by)) {
            getSeatView(0).motion.setMotion(type, room_id, data)
        } else {
            val seatMap = baseRoomHelper?.seatMap
            seatMap?.forEach { entry ->
                val seat = entry.key
                if (TextUtils.equals(entry.value.uid.toString(), created_by)) {
                    getSeatView(seat).motion.setMotion(type, room_id, data)
                }
            }
        }
    }

    private fun longClickSeatView(seat: Int) {
        // Forwards the seat number, 1–8, produced by onLongClick.
        EventBusUtils.longClickVoiceSeat(seat)
    }

    /**
     * One listener serves the header widgets and all nine seats, and dispatches on view id. 500 is
     * the argument passed to NoDoubleClickListener's constructor.
     */
    private val doubleClickListener = object : NoDoubleClickListener(500) {
        override fun onNoDoubleClick(v: View) {
            when (v.id) {
                R.id.notice -> RoomHelper.clickRoomNotice(context)
                R.id.music_name -> RoomHelper.clickMusicName()
                R.id.menu -> RoomHelper.clickVoiceTopRightMenu(context)
                R.id.room_online -> RoomHelper.clickOnline(context)
                R.id.seat_anchor -> RoomHelper.clickVoiceAnchorAvatar(context)
                R.id.room_lock -> RoomHelper.clickRoomLock(context)
                R.id.room_name -> RoomHelper.clickRoomName(context)

                R.id.seat1 -> clickSeatView(1)
                R.id.seat2 -> clickSeatView(2)
                R.id.seat3 -> clickSeatView(3)
                R.id.seat4 -> clickSeatView(4)
                R.id.seat5 -> clickSeatView(5)
                R.id.seat6 -> clickSeatView(6)
                R.id.seat7 -> clickSeatView(7)
                R.id.seat8 -> clickSeatView(8)
            }
        }
    }

    private fun clickSeatView(seat: Int) {
        EventBusUtils.clickVoiceSeat(seat)
    }

    /**
     * Index 0 is the host seat and 1–8 are guest seats. Any other value falls back to seat1, so an
     * out-of-range seat number in incoming data draws on seat 1.
     */
    private fun getSeatView(seat: Int): RoomVoiceGameItemBinding {
        return when (seat) {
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
     * Acts only when the stream is the host's; any other stream id is ignored. Play volume is set
     * to 0 if the user has silenced the owner and to 100 otherwise. The host play loop restarts
     * only when the owner is audible.
     */
    private fun playVolumeByStream(streamID: String) {
        val roomManager = roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = baseRoomHelper ?: return

        if (streamID == roomManager.hostStreamId) {
            val isCloseVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.id)
            roomManager.setPlayVolume(if (isCloseVolume) 0 else 100, streamID)

            // Removing before sending keeps at most one host play loop queued.
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            if (!isCloseVolume) {
                mMyHandler?.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            }
        }
    }

    /**
     * Only the value "0" shows the open lock. Any other value, including null, shows the closed
     * lock.
     */
    private fun updateLockState() {
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        val isLock = roomStateInfo.room_lock
        binding.roomLock.setImageResource(
                if (TextUtils.equals(isLock, "0"))
                    R.drawable.icon_yyl_suo_open
                else
                    R.drawable.icon_yyl_suo_close
        )
    }

    /**
     * Main seat sync. For each entry it draws the seat, comparing the incoming data with the
     * previous seatMap entry or the newTalkMap entry. It then stores the incoming object into
     * seatMap. Animations are refreshed only after the whole list is handled. A null list, or a
     * missing room singleton or seatMap, changes nothing.
     */
    fun setTalkList(seatDataList: List<TalkUserList.SeatData>?, masterSeatDataBean: TalkUserList.MasterSeatDataBean?) {
        if (seatDataList == null) return

        val baseRoomHelper = baseRoomHelper ?: return
        val roomManager = roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val seatMap = baseRoomHelper.seatMap ?: return
        val newTalkMap = baseRoomHelper.newTalkMap

        masterSeatDataBean?.user?.let { updateAnchorAvatar(it.avatar) }

        val isCloseVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.id)
        // The host seat's volume-off badge reflects whether the user has silenced the room owner
        // locally.
        getSeatView(0).volumeClose.visibility = if (isCloseVolume) View.VISIBLE else View.GONE

        seatDataList.forEach { data ->
            val seat = data.seat
            val seatBinding = getSeatView(seat)
            val isMute = data.mute == 1

            // A closed seat always shows the closed icon, whatever its uid.
            if (data.close == 1) {
                closeSeat(data.seat)
            } else {
                // When seatMap already holds 8 entries, uid 0 empties the seat and any other uid
                // is drawn against the stored entry. With fewer entries, as on a first list, only
                // occupied seats that also have a newTalkMap entry are drawn, and that entry is
                // used for the comparison.
                if (seatMap.size == 8) {
                    if (data.uid == 0L) {
                        removeSeat(data.seat)
                    } else {
                        updateSeatInfo(data, seatMap[data.seat])
                    }
                } else if (newTalkMap != null && data.uid != 0L && newTalkMap[data.seat] != null) {
                    updateSeatInfo(data, newTalkMap[data.seat])
                }

                // An empty muted seat replaces the add icon with the muted-seat image.
                if (isMute && data.uid == 0L) {
                    seatBinding.seatBg.setImageResource(R.drawable.yuyin_wutouxiangjinmai)
                    seatBinding.seatBg.visibility = View.VISIBLE
                }

                val isCloseUserVolume = baseRoomHelper.isCloseUserVolume(data.uid.toString())
                // Example: uid 42, not muted but silenced locally. micClose is gone, while
                // micCloseBg and volumeClose are visible. For a muted uid 42, micClose and
                // micCloseBg show and volumeClose is hidden.
                val showMicClose = isMute && data.uid != 0L
                val showMicCloseBg = showMicClose || isCloseUserVolume

                seatBinding.micClose.visibility = if (showMicClose) View.VISIBLE else View.GONE
                seatBinding.micCloseBg.visibility = if (showMicCloseBg) View.VISIBLE else View.GONE
                seatBinding.volumeClose.visibility = if (!showMicClose && isCloseUserVolume) View.VISIBLE else View.GONE
            }

            // 新麦位数据缺少有效用户时清空该座位的用户和流
            if (newTalkMap == null || newTalkMap[data.seat] == null ||
                    newTalkMap[data.seat]?.user == null ||
                    newTalkMap[data.seat]?.user?.nickname?.isEmpty() == true ||
                    newTalkMap[data.seat]?.user?.avatar?.isEmpty() == true ||
                    newTalkMap[data.seat]?.user?.uid == 0L) {
                // This changes the same object held in seatDataList, so refreshVoiceAnim below
                // sees uid 0 for this seat and turns its ring off.
                data.uid = 0L
                data.stream_id = ""
            }

            // Runs for closed and open seats alike, so seatMap ends up holding this list's objects
            // for every seat it carried.
            seatMap[data.seat] = data
        }

        // This runs after the loop, so the publish loop's seatMap check sees the updated entries.
        refreshVoiceAnim(seatDataList)
    }

    /**
     * seatMap here is the previous SeatData for the seat, not the map. A ring is stopped when a
     * user sits on an empty seat or replaces a different user. Drawing then uses newTalkMap. If
     * oldTalkMap has no user there, the seat is drawn in full. Otherwise only a changed avatar or
     * noble level is applied, using the view tags as cache.
     */
    private fun updateSeatInfo(seatData: SeatData?, seatMap: SeatData?) {
        if (seatData == null || seatMap == null) return

        val baseRoomHelper = baseRoomHelper ?: return
        val seatBinding = getSeatView(seatData.seat)

        if ((seatMap.uid == 0L && seatData.uid != 0L) ||
                (seatMap.uid != 0L && seatData.uid != 0L && seatMap.uid != seatData.uid)) {
            OtherUtils.stopViewAnimation(seatBinding.avatar)
            seatBinding.micAnimBg.visibility = View.GONE
        }

        val newData = baseRoomHelper.newTalkMap?.get(seatData.seat)
        val oldData = baseRoomHelper.oldTalkMap?.get(seatData.seat)

        if (newData != null) {
            val info = newData.user
            if (oldData == null || oldData.user == null) {
                OtherUtils.glideLoadCircleImage(info.avatar, seatBinding.avatar, context)
                seatBinding.root.visibility = View.VISIBLE
                seatBinding.avatar.tag = info.avatar
                seatBinding.seatBg.visibility = View.INVISIBLE
                seatBinding.avatar.visibility = View.VISIBLE
                seatBinding.avatarBg.visibility = View.VISIBLE

                seatBinding.game.visibility = if (seatData.game == 1) View.VISIBLE else View.GONE

                if (info.noble_level > 0) {
                    seatBinding.noble.visibility = View.VISIBLE
                    // imageNoble is indexed by level minus 1, so level 1 reads index 0, and the
                    // level must stay within the array size.
                    seatBinding.noble.setImageResource(ImageRes.imageNoble[info.noble_level - 1])
                } else {
                    seatBinding.noble.visibility = View.GONE
                }
                // The tag holds the level as a string, for example "3", and the next update
                // compares against it.
                seatBinding.noble.tag = info.noble_level.toString()
            } else {
                seatBinding.game.visibility = if (seatData.game == 1) View.VISIBLE else View.GONE

                // An empty avatar URL leaves the current image in place.
                if (info.avatar.isNotEmpty() && !TextUtils.equals(seatBinding.avatar.tag as CharSequence?, info.avatar)) {
                    seatBinding.root.visibility = View.VISIBLE
                    OtherUtils.glideLoadCircleImage(info.avatar, seatBinding.avatar, context)
                    seatBinding.avatar.tag = info.avatar
                    seatBinding.seatBg.visibility = View.INVISIBLE
                    seatBinding.avatar.visibility = View.VISIBLE
                    seatBinding.avatarBg.visibility = View.VISIBLE
                }

                if (!TextUtils.equals(seatBinding.noble.tag as CharSequence?, info.noble_level.toString())) {
                    if (info.noble_level > 0) {
                        seatBinding.noble.visibility = View.VISIBLE
                        seatBinding.noble.setImageResource(ImageRes.imageNoble[info.noble_level - 1])
                    } else {
                        seatBinding.noble.visibility = View.GONE
                    }
                    seatBinding.noble.tag = info.noble_level.toString()
                }
            }
        }
    }

    private fun closeSeat(seat: Int) {
        val seatBinding = getSeatView(seat)
        // removeSeat sets the add icon, so the closed icon must be applied after it.
        removeSeat(seat)
        seatBinding.seatBg.setImageResource(R.drawable.icon_yyl_fengjin)
    }

    /**
     * Resets a seat to empty. Clearing the tags to "" makes the next avatar or noble comparison
     * reload. It also stops the rotation and resets the motion view.
     */
    private fun removeSeat(seat: Int) {
        val seatBinding = getSeatView(seat)
        seatBinding.micClose.visibility = View.GONE
        seatBinding.micCloseBg.visibility = View.GONE
        seatBinding.volumeClose.visibility = View.GONE
        seatBinding.noble.setImageDrawable(null)
        seatBinding.noble.visibility = View.GONE
        seatBinding.noble.tag = ""
        seatBinding.avatar.setImageDrawable(null)
        seatBinding.avatar.tag = ""
        seatBinding.avatar.visibility = View.INVISIBLE
        seatBinding.seatBg.visibility = View.VISIBLE
        seatBinding.seatBg.setImageResource(R.drawable.icon_yyl_add)
        seatBinding.avatarBg.visibility = View.GONE
        seatBinding.micAnimBg.visibility = View.GONE
        seatBinding.game.visibility = View.GONE
        OtherUtils.stopViewAnimation(seatBinding.avatar)
        seatBinding.motion.reset(false)
    }

    /**
     * Returns the seat root's on-screen x and y. Position 0 is the host seat, and values outside
     * 0–8 resolve to seat 1.
     */
    fun getUserSeatLocation(position: Int): IntArray {
        val root = getSeatView(position).root
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        return location
    }

    /**
     * Uses the host seat's measured width. If it is still 0, the seat is measured once more, and
     * if that also gives 0 the result is screen width / 9.
     */
    fun getSeatSize(): Int {
        val root = getSeatView(0).root
        var width = if (root.measuredWidth != 0) {
            root.measuredWidth
        } else {
            measureSeat()
            if (root.measuredWidth != 0) root.measuredWidth else OtherUtils.getScreenWidth(context) / 9
        }
        return width
    }

    private fun measureSeat() {
        val root = getSeatView(0).root
        // Passing UNSPECIFIED for both dimensions measures the seat at its natural size, with no
        // limit from the parent.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /**
     * Picks one path per seat. An empty, muted or closed seat has its ring turned off and its
     * loops stopped. The user's own seat starts the capture loop. Any other occupied seat starts a
     * play loop on its stream_id.
     */
    private fun refreshVoiceAnim(seatDataList: List<SeatData>) {
        seatDataList.forEach { data ->
            val seat = data.seat
            if (data.uid == 0L || data.mute == 1 || data.close == 1) {
                updateSeatMicStatus(seat, false)
                if (preferenceManager.userId == data.uid) {
                    mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
                }
                // Removal by token needs the exact Bundle instance stored in playSeatBundles,
                // because all seat play loops share one message code.
                playSeatBundles[seat]?.let { mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT, it) }
            } else if (preferenceManager.userId == data.uid) {
                publishQualityUpdateForSeat(seat, data)
            } else {
                playQualityUpdateForSeat(data.stream_id, seat, data)
            }
        }
    }

    /**
     * Keeps at most one own-seat loop, because every queued MESSAGE_PUBLISH_QUALITY_UPDATE is
     * removed first. With the mic off, publishQualityUpdateAnim runs once and turns the ring off,
     * and no loop starts.
     */
    fun publishQualityUpdateForSeat(seat: Int, seatData: SeatData) {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
        if (!RoomController.getInstance().baseRoomHelper.isMicOn()) {
            publishQualityUpdateAnim(seat, seatData)
            return
        }

        val msg = Message.obtain()
        msg.what = MESSAGE_PUBLISH_QUALITY_UPDATE
        val bundle = Bundle()
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", seatData)
        msg.obj = bundle
        mMyHandler?.sendMessage(msg)
    }

    /**
     * Maps a seat number to the Bundle of its current play loop. That Bundle is the token used to
     * cancel only that seat's loop.
     */
    private val playSeatBundles = HashMap<Int, Bundle>()

    private fun playQualityUpdateForSeat(streamID: String?, seat: Int, seatData: SeatData?) {
        // The seat's previous loop is cancelled before its token is replaced, so each seat runs at
        // most one play loop.
        playSeatBundles[seat]?.let { mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT, it) }
        val msg = Message.obtain()
        msg.what = MESSAGE_PLAY_QUALITY_UPDATE_SEAT
        val bundle = Bundle()
        playSeatBundles[seat] = bundle
        bundle.putString("streamID", streamID)
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", seatData)
        msg.obj = bundle
        mMyHandler?.sendMessage(msg)
    }

    /**
     * There are three branches. An event about the current user as room owner drives the host
     * ring. An event about the current user as a guest drives that user's seat ring, and the mic
     * is switched off if no seat holds the user. An event about anyone else drives the host ring
     * when the uid is the owner's, or that user's seat ring.
     */
    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = baseRoomHelper ?: return

        if (TextUtils.equals(uid, preferenceManager.userId.toString())) {
            if (TextUtils.equals(preferenceManager.userId.toString(), roomStateInfo.id)) {
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
                if (!baseRoomHelper.isMicOn()) {
                    updateHostMicStatus(false)
                } else {
                    // Example: volume 35 is above 28, so the ring turns on and its cancel is set
                    // again for 2000 ms; volume 20 turns it off at once.
                    if (volume > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                val seatMap = baseRoomHelper.seatMap ?: return
                var isOfMySeat = false
                // The loop stops at the first seat holding the user's uid.
                for (entry in seatMap) {
                    val seat = entry.key
                    val seatEntity = entry.value
                    if (seatEntity.uid == preferenceManager.userId) {
                        isOfMySeat = true
                        if (seatEntity.mute != 1 && seatEntity.close != 1 && baseRoomHelper.isMicOn()) {
                            if (volume > OTHER_SOUND_LEVEL) {
                                updateSeatMicStatus(seat, true)
                                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                                val msg = Message.obtain()
                                msg.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                val bundle = Bundle()
                                bundle.putInt("seat", seat)
                                msg.obj = bundle
                                mMyHandler?.sendMessageDelayed(msg, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                            } else {
                                updateSeatMicStatus(seat, false)
                            }
                        } else {
                            updateSeatMicStatus(seat, false)
                        }
                        break
                    }
                }

                // If the user holds no seat, the mic is switched off.
                if (!isOfMySeat) {
                    baseRoomHelper.toggleMic(false)
                }
            }
        } else if (uid != null) {
            val isCloseVolume = baseRoomHelper.isCloseUserVolume(uid)
            if (TextUtils.equals(uid, roomStateInfo.id)) {
                // Applies the local silence setting for the owner to the owner's remote stream on
                // every event.
                roomManager.muteRemoteAudioStream(uid, isCloseVolume)
                if (TextUtils.isEmpty(roomManager.hostUid)) {
                    updateHostMicStatus(false)
                } else {
                    // A locally silenced owner counts as volume 0, so the ring stays off.
                    val panelVolume = if (isCloseVolume) 0 else volume
                    if (panelVolume > OTHER_SOUND_LEVEL) {
                        updateHostMicStatus(true)
                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                val seatMap = baseRoomHelper.seatMap ?: return
                var isOfMySeat = false
                for (entry in seatMap) {
                    val seat = entry.key
                    val seatEntity = entry.value
                    if (TextUtils.equals(seatEntity.uid.toString(), uid)) {
                        isOfMySeat = true
                        if (seatEntity.mute != 1 && seatEntity.close != 1 && !isCloseVolume) {
                            if (volume > OTHER_SOUND_LEVEL) {
                                updateSeatMicStatus(seat, true)
                                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
                                val msg = Message.obtain()
                                msg.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                val bundle = Bundle()
                                bundle.putInt("seat", seat)
                                msg.obj = bundle
                                mMyHandler?.sendMessageDelayed(msg, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                            } else {
                                updateSeatMicStatus(seat, false)
                            }
                        } else {
                            updateSeatMicStatus(seat, false)
                        }
                        break
                    }
                }

                // After any event about another guest, the mic is switched off if the current user
                // holds no seat and is not the anchor.
                if (seatMap.values.none { it.uid == preferenceManager.userId } && !RoomController.getInstance().isAnchor) {
                    baseRoomHelper.toggleMic(false)
                }
            }
        }
    }

    /**
     * Host play poll. With no host stream the ring goes off, but the handler still posts the next
     * tick. A loud reading only turns the ring on; turning it off is left to the cancel. Example:
     * a reading of 5 at 0 ms turns it on with a cancel due at 2000 ms, a reading of 2 at 1000 ms
     * changes nothing, and the ring goes off at 2000 ms.
     */
    private fun playQualityUpdateAnimForHost() {
        val roomManager = roomManager ?: return
        val hostStreamID = roomManager.hostStreamId
        if (hostStreamID == null || hostStreamID.isEmpty()) {
            updateHostMicStatus(false)
            return
        }

        val volume = roomManager.getSoundLevelOfStream(hostStreamID)
        if (volume > SOUND_LEVEL) {
            updateHostMicStatus(true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
        }
    }

    /**
     * Own-seat poll based on the local capture level. Muted, closed or mic-off turns the ring off
     * at once.
     */
    private fun publishQualityUpdateAnim(seat: Int, seatData: SeatData) {
        val baseRoomHelper = baseRoomHelper ?: return
        if (seatData.mute == 1 || seatData.close == 1 || !baseRoomHelper.isMicOn()) {
            updateSeatMicStatus(seat, false)
            return
        }

        val volume = RoomController.getInstance().roomManager.captureSoundLevel
        if (volume > SOUND_LEVEL) {
            updateSeatMicStatus(seat, true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            val msg = Message.obtain()
            msg.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            msg.obj = bundle
            mMyHandler?.sendMessageDelayed(msg, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
        }
    }

    /**
     * Remote-seat poll based on the stream's level. Muted, closed or locally silenced seats turn
     * the ring off at once. A null seatData does nothing.
     */
    private fun playQualityUpdateAnim(streamID: String?, seat: Int, seatData: SeatData?) {
        val baseRoomHelper = baseRoomHelper ?: return
        if (seatData == null) return

        if (seatData.mute == 1 || seatData.close == 1 || baseRoomHelper.isCloseUserVolume(seatData.uid.toString())) {
            updateSeatMicStatus(seat, false)
            return
        }

        val volume = RoomController.getInstance().roomManager.getSoundLevelOfStream(streamID)
        if (volume > SOUND_LEVEL) {
            updateSeatMicStatus(seat, true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            val msg = Message.obtain()
            msg.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            msg.obj = bundle
            mMyHandler?.sendMessageDelayed(msg, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
        }
    }

    /**
     * Owner poll based on the local capture level. With the mic off, the ring turns off at once.
     */
    private fun publishQualityUpdateAnimForHost() {
        val baseRoomHelper = baseRoomHelper ?: return
        if (!baseRoomHelper.isMicOn()) {
            updateHostMicStatus(false)
            return
        }

        val volume = RoomController.getInstance().roomManager.captureSoundLevel
        if (volume > SOUND_LEVEL) {
            updateHostMicStatus(true)
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
        }
    }

    private fun updateHostMicStatus(isTalking: Boolean) {
        val seatBinding = getSeatView(0)
        if (isTalking) {
            seatBinding.micAnimBg.visibility = View.VISIBLE
            RoomHelper.startRotateAnimation(seatBinding.avatar)
        } else {
            // Removes the pending cancel as well, so a later cancel cannot act on a ring that is
            // already off.
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            seatBinding.micAnimBg.visibility = View.GONE
            OtherUtils.stopViewAnimation(seatBinding.avatar)
        }
    }

    private fun updateSeatMicStatus(seat: Int, isTalking: Boolean) {
        val seatBinding = getSeatView(seat)
        if (isTalking) {
            seatBinding.micAnimBg.visibility = View.VISIBLE
            RoomHelper.startRotateAnimation(seatBinding.avatar)
        } else {
            // Removal matches on the message code alone, so it drops pending cancel messages for
            // every seat, not only this one.
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT)
            seatBinding.micAnimBg.visibility = View.GONE
            OtherUtils.stopViewAnimation(seatBinding.avatar)
        }
    }

    /**
     * EventBus delivers events on the main thread, and the Any? parameter accepts every event type
     * posted. Only a JSONObject with a "type" key in a room whose game_url is non-empty is
     * handled. Any exception from a handler is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return

        try {
            if (event is JSONObject) {
                if (!event.has("type")) return
                val roomStateInfo = roomManager?.roomStateInfo ?: return
                val type = event.optString("type")
                val game_url = roomStateInfo.game_url

                if (game_url == null || game_url.isEmpty()) return

                if (type != null) {
                    when (type) {
                        "update_room_notice" -> updateNotice()
                        "update_room_name" -> binding.roomName.text = roomStateInfo.room_title
                        "update_room_lock" -> updateLockState()
                        "play_volume_by_stream" -> playVolumeByStream(event.optString("stream"))
                        "play_volume_by_uid" -> playVolumeByUid(event.optString("uid"), event.optInt("volume", 0))
                        "update_room_online" -> {
                            // A missing "count" shows as 0.
                            val online = event.optInt("count", 0)
                            binding.roomOnline.text = " | 人气:$online"
                        }
                        "update_room_music" -> updateMusic(event.optString("data"))
                        "update_motion" -> updateMotion(event.optString("motion_type"), event.optString("room_id"), event.optString("data"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clear() {
        // Removing every callback and message stops all polling loops and pending cancels before
        // the seats are reset.
        mMyHandler?.removeCallbacksAndMessages(null)
        visibility = View.GONE
        // Only guest seats 1–8 are emptied; the host seat keeps its avatar and tag.
        for (i in 1..8) {
            removeSeat(i)
        }
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        val roomBgView = baseRoomHelper
                ?.voiceRoomPresenter
                ?.widgetsHelper
                ?.ivVoiceRoomBg

        roomBgView?.let {
            // This return exits clear itself when there is no room state, leaving the background
            // unchanged.
            val roomStateInfo = roomManager?.roomStateInfo ?: return
            OtherUtils.glideLoadImage(roomStateInfo.room_background, it, it.context, false)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering first means no event arrives while clear tears the view down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clear()
    }
}
