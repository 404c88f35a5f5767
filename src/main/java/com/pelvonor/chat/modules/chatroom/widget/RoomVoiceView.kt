/*
 * Keeps a voice room's seat panel in step with the room state held by RoomController. A mic-list
 * push enters through updateMicList, which redraws the host seat; setTalkList then rewrites the
 * shared seat maps, redraws each seat and calls refreshVoiceAnim to queue per-seat volume polls.
 * MyHandler re-posts those polls every 1000 ms until they are removed by their bundle. A loud
 * sample lights a seat, and a delayed cancel message turns it off again once loud samples stop.
 * The audience strip is filled by paged requests in fetchData and by pushed lists in
 * updateUserList. init() must run once room state exists, because most methods return early
 * without it.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoiceGridItemBinding
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ClubNameData
import com.pelvonor.chat.model.JoinClubData
import com.pelvonor.chat.model.LevelData
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.ToJoinRoomData
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomAnchorNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomNoticeDialogFragment
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomAudioDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCardGameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCloseMsgDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggRecordDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomShareDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomWishDialog
import com.pelvonor.chat.modules.me.noble.fragment.NobleFragmentDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.modules.me.widget.OtherGameDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Voice-room seat panel: the anchor seat, eight guest seats (1 to 8), an audience strip, the room
 * title, lock, notice, music, energy ball, sign-in entry and PK data. It reacts to EventBus messages
 * posted either as a JSONObject with a "type" key or as a HashMap. Image views store the last value
 * they rendered in their tags, so repeat updates only touch the views whose data changed. Handler
 * codes sent: 100 and 101 for queued seat updates, 110 and 111 for host updates, 201 and 211
 * delayed 2000 ms after a seat or the host speaks, 1000 for audience-list pushes.
 */
class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    // 房间UI
    lateinit var binding: VoiceRoomSeatViewBinding

    /**
     * Set only by the "update_room_music" event. While it is null, updateMusic hides both the
     * music label and its spacer, whatever the room state says.
     */
    private var chatRoomMemberList: ChatRoomMemberList? = null

    /**
     * Created in initLayout before anything can post to it. Every poll loop and every delayed
     * cancel goes through this handler, and clearCache empties it, which stops all loops at once.
     */
    private lateinit var mMyHandler: MyHandler
    /**
     * True while a "load more" request is in flight. The scroll listener sets it, and
     * onFetchDataResponse or onFetchDataError clears it. While it is true, updateUserList(Message)
     * drops pushed lists, so a push cannot replace rows while the next page is still on its way.
     */
    private var audienceLoading = false
    /**
     * Page counter for the audience request. fetchData(true) raises it before sending and the
     * error callback lowers it again. A refresh, and every pushed list applied through the
     * handler, puts it back to 1, so the next "more" asks for page 2.
     */
    private var audiencePage = 1
    /**
     * Stamped on every scroll callback. updateUserList(String) drops pushes that arrive within
     * 5000 ms of it, so the strip is not replaced while the user is scrolling it.
     */
    private var audienceScrollTime: Long = 0
    /**
     * The last pushed JSON that was queued for display. A byte-identical push is dropped by plain
     * string comparison, and a push dropped for any other reason is not recorded here.
     */
    private var audienceJsonData: String? = null
    /**
     * Holds, per seat, the exact Bundle carried by that seat's pending 101 message.
     * Handler.removeMessages(what, object) matches the object by identity, so this stored instance
     * is the only way to cancel one seat's stream poll without touching the polls of the other
     * seats.
     */
    private val seatPlayBundles = HashMap<Int, Bundle>()
    /**
     * One Bundle per seat, reused for every 201 cancel message of that seat. Because the instance
     * never changes, removeMessages(201, seatStopBundle(seat)) finds the pending cancel of that
     * seat and no other.
     */
    private val seatStopBundles = HashMap<Int, Bundle>()

    /**
     * Creates the bundle on first use and returns the same object afterwards. For example, the
     * first call for seat 3 stores Bundle{seat=3}, and every later call for seat 3 returns that
     * very instance.
     */
    private fun seatStopBundle(seat: Int): Bundle =
        seatStopBundles.getOrPut(seat) { Bundle().apply { putInt("seat", seat) } }

    /**
     * The three stub-backed views stay null until their getters inflate them. Code that must not
     * force inflation reads the field directly: updateBall at zero percent, initGame's clear and
     * clearCache.
     */
    private var roomGameView: RoomGameView? = null
    private var energyBall: RoomEnergyBallView? = null
    private var roomMusicView: RoomMusicView? = null

    /**
     * Filled in setTalkList's first pass and counted only while room_show_seat_score is 1.
     * updateSeatInfo shows no score badge when it equals 1, so a lone scored user never gets the
     * top or bottom badge.
     */
    private var seatUserNumber = 0//麦上用户数量
    /**
     * Smallest non-zero seat score in the current list. A score of 0 never becomes the smallest.
     */
    private var seatScoreSmall = 0f //小值
    /**
     * Largest seat score in the current list. It starts from 0, so it stays 0 only if every
     * counted score is 0.
     */
    private var seatScoreBig = 0f //大值
    /**
     * Number of seats that share the largest score. The top badge is shown only when this equals
     * 1.
     */
    private var seatScoreNumber = 0//相同值个数

    /**
     * These maps are read once, when the view is built, and are keyed by seat number, the same
     * number carried as "seat" in handler bundles. If the helper is null then, they stay empty
     * maps of this view's own.
     */
    private val seatMap: MutableMap<Int, TalkUserList.SeatData> = RoomController.getInstance().getBaseRoomHelper()?.getSeatMap() ?: HashMap()
    /**
     * Rebuilt from each incoming seat list in setTalkList, keyed by seat. It is shared with the
     * room helper whenever the helper supplied it, so clearing it here clears it there too.
     */
    private val newTalkMap: MutableMap<Int, TalkUserList.SeatData> = RoomController.getInstance().getBaseRoomHelper()?.getNewTalkMap() ?: HashMap()
    /**
     * Copy of the previous newTalkMap, made at the end of setTalkList. updateSeatInfo reads it to
     * choose between a full redraw, when no old entry or user exists, and a redraw of only the
     * fields that changed.
     */
    private val oldTalkMap: MutableMap<Int, TalkUserList.SeatData> = RoomController.getInstance().getBaseRoomHelper()?.getOldTalkMap() ?: HashMap()

    /**
     * One listener instance is given this view and attached to every clickable child that is wired
     * up in initLayout, init, setUserSeat, updateFav and initSignIn.
     */
    private val doubleClickListener = DoubleClickListener(this)

    /**
     * Assigned in initLayout before fetchData can run. fetchData and onFetchDataResponse write
     * into it directly.
     */
    lateinit var audienceAdapter: AudienceAdapter

    /**
     * Both shorter constructors pass their arguments down to the three-argument one, so initLayout
     * runs once whether the view is created in code or inflated from XML.
     */
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }


    /**
     * Order matters here. The binding is inflated and attached to this view first, so every later
     * step can reach the children. The handler is then created before any message can be posted to
     * it, and the bus registration comes after both, since events may arrive at once.
     */
    private fun initLayout(context: Context) {
        binding = VoiceRoomSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        mMyHandler = MyHandler(this)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.roomAudienceRecyclerview.setRightGradient(true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.roomAudienceRecyclerview.layoutManager = linearLayoutManager
        audienceAdapter = AudienceAdapter(context)
        binding.roomAudienceRecyclerview.addOnItemTouchListener(
            RoomVoiceViewItemTouchListener(
                this,
                binding.roomAudienceRecyclerview
            )
        )
        binding.roomAudienceRecyclerview.adapter = audienceAdapter
        // The change animation is switched off on the existing animator. The animator is then
        // removed outright a few steps below.
        val itemAnimator = binding.roomAudienceRecyclerview.itemAnimator
        itemAnimator?.let {
            (it as SimpleItemAnimator).let {
                it.supportsChangeAnimations = false
                it.changeDuration = 0

            }
        }
        // With no item animator, adapter updates redraw the audience rows without any item
        // animation.
        binding.roomAudienceRecyclerview.itemAnimator = null
        // Adapter content changes do not make the RecyclerView remeasure its own size.
        binding.roomAudienceRecyclerview.setHasFixedSize(true)
        binding.roomAudienceRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                audienceScrollTime = System.currentTimeMillis()
            }

            // This runs on every scroll state change, not only when scrolling stops. It loads more
            // whenever the last row is visible and no load is in progress.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // One is added to turn a position into a count. For example, with 20 rows and row
                // 19 visible, 20 equals itemCount and more rows are requested. With an empty
                // adapter, the method returns -1, so 0 equals 0 and fetchData(true) runs;
                // fetchData then treats it as a first-page refresh.
                val lastPosition = linearLayoutManager.findLastVisibleItemPosition() + 1
                if (lastPosition == binding.roomAudienceRecyclerview.adapter!!.itemCount && !audienceLoading) {
                    audienceLoading = true
                    fetchData(true)
                }
            }
        })

        // measureSeat runs while seats still have their layout sizes. setUserSeat then resizes all
        // eight seats from the screen width, and updateRoomCleanStatus starts observing the
        // favourite flag.
        measureSeat()
        setUserSeat()
        updateRoomCleanStatus()

        binding.roomOnline.setOnClickListener(doubleClickListener)
        binding.anchorTask.setOnClickListener(doubleClickListener)
        binding.topRightMenu.setOnClickListener(doubleClickListener)
        binding.anchorClub.setOnClickListener(doubleClickListener)
        binding.notice.setOnClickListener(doubleClickListener)
        binding.musicName.setOnClickListener(doubleClickListener)
        binding.anchorVideoIcon.setOnClickListener(doubleClickListener)
        binding.anchorAvatar.setOnClickListener(doubleClickListener)
        binding.topAnchorAvatar.setOnClickListener(doubleClickListener)
    }

    /**
     * Maps the eight seat roots to seat numbers 1 to 8. Any other view id does nothing, but the
     * method still returns true, which consumes the long press, so no click follows it.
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
     * Needs room state from RoomController and returns before doing anything without it. The
     * context is cast to BaseRoomActivity without a check, so this view must live in such an
     * activity. The first audience page is requested before any of the title and anchor fields are
     * drawn.
     */
    fun init() {
        val roomInfo = RoomController.getInstance().getRoomManager()?.getRoomStateInfo() ?: return
        (context as BaseRoomActivity).updateFragmentStatus()
        fetchData(false)

        updateAnchorAvatar(roomInfo.getAvatar())

        binding.roomGameViewPager.initGame()
        binding.anchorNickname.text = roomInfo.getNickname()
        binding.roomId.text =
            java.lang.String.format(resources.getString(R.string.room_id_label), roomInfo.getId())
        binding.roomName.text = roomInfo.getRoom_title()
        // Throughout this class, a room id equal to the local user id means the local user owns
        // the room. The owner gets a clickable title and lock, the edit icon, a password fetch,
        // and the anchor-away overlay hidden.
        if (TextUtils.equals(roomInfo.getId(), PreferenceManager.getInstance().getUserId().toString())) {
            binding.roomLock.setOnClickListener(doubleClickListener)
            binding.roomName.setOnClickListener(doubleClickListener)
            // setCompoundDrawables draws a drawable only within the bounds it already has, so the
            // bounds are set to its intrinsic size first.
            val drawable = context.resources.getDrawable(R.drawable.yyf_bianji)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.roomName.setCompoundDrawables(null, null, drawable, null)
            getRoomPassword()
            setMasterOnline(true)
        }

        binding.game.init()

        updateLockState()
        RoomController.getInstance().getBaseRoomHelper()?.getMicList(roomInfo.getId())
        initPkData(roomInfo.getPk_data())
        initSignIn()
        updateNotice()
        updateFav()
        updateBall()
        initGame()

        updateMusic()
        // Lyrics are set up only while music is in a state other than Empty or Pause. The lyrics
        // URL is passed only when showMusicWords is on, and null is passed otherwise.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty && RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Pause) {
            getRoomMusicView().apply {
                this?.initLyricsView(if (RoomMusicManager.showMusicWords) RoomMusicManager.urlWords else null)
            }
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so each view reports the size it would like before
     * any parent has laid it out.
     */
    private fun measureSeat() {
        getSeatView(1).seatLayout.measure(0, 0)
        binding.anchorAvatar.measure(0, 0)
    }

    /**
     * Uses seat 1 as the size of every guest seat. If the width is still 0, it measures once more.
     * If that also gives 0, it falls back to 52 dp, for example 156 px at density 3.
     */
    fun getSeatSize(): Int {
        var size = 0
        if (getSeatView(1).seatLayout.measuredWidth != 0) {
            size = getSeatView(1).seatLayout.measuredWidth
        } else {
            measureSeat()
            size = if (getSeatView(1).seatLayout.measuredWidth != 0) {
                getSeatView(1).seatLayout.measuredWidth
            } else {
                OtherUtils.dpToPx(52)
            }
        }
        return size
    }

    /**
     * Same three steps as getSeatSize, applied to the anchor avatar, with a fallback of 85 dp.
     */
    fun getAnchorAvatarSize(): Int {
        var size = 0
        if (binding.anchorAvatar.measuredWidth != 0) {
            size = binding.anchorAvatar.measuredWidth
        } else {
            measureSeat()
            size = if (binding.anchorAvatar.measuredWidth != 0) {
                binding.anchorAvatar.measuredWidth
            } else {
                OtherUtils.dpToPx(85)
            }
        }
        return size
    }

    /**
     * Returns {x, y} of the view's top-left corner in screen pixels, read at the moment of the
     * call.
     */
    fun getAnchorSeatLocation(): IntArray {
        val location = IntArray(2)
        binding.anchorAvatar.getLocationOnScreen(location)
        return location
    }

    /**
     * Positions outside 1 to 8 reach seat 1 through getSeatView's fallback.
     */
    fun getUserSeatLocation(position: Int): IntArray {
        val location = IntArray(2)
        getSeatView(position).seatLayout.getLocationOnScreen(location)
        return location
    }


    // 设置房主是否在线
    private fun setMasterOnline(isMasterOnline: Boolean) {
        // Called with true from init for the owner, and from updateMicList for everyone else,
        // using the online flag of the host seat.
        if (isMasterOnline) {
            binding.anchorLeaveBg.visibility = View.GONE
            binding.anchorLeaveText.visibility = View.GONE
        } else {
            binding.anchorLeaveBg.visibility = View.VISIBLE
            binding.anchorLeaveText.visibility = View.VISIBLE
        }
    }

    // 房间游戏view
    private fun initGame() {
        // game_name_list is read before the role check. The anchor always inflates the game view.
        // Other users inflate it only when the list is non-empty; otherwise a view inflated
        // earlier is cleared, and a view never inflated stays uninflated.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val gameNameList = roomStateInfo.game_name_list

        if (RoomController.getInstance().isAnchor) {
            getRoomGameView()?.init()
        } else {
            if (gameNameList != null && gameNameList.isNotEmpty()) {
                getRoomGameView()?.init()
            } else {
                roomGameView?.clear()
            }
        }
    }

    /** pk数据*/
    private fun initPkData(pkInfoData: PkInfoData?) {
        // Creates the PK helper on first use. Only a pk_type whose first six characters are
        // "season" updates the helper and posts the score. For example, "season_2" passes, while
        // "seas" (too short) and "daily" are ignored.
        val helper = RoomController.getInstance().baseRoomHelper
        if (helper == null) return
        if (helper.pkHelper == null) {
            helper.setPkHelper()
        }
        val pkHelper = helper.pkHelper ?: return
        val pkScoreData = pkHelper.pkScoreData
        pkInfoData?.let {
            it.pk_type?.let {
                if (it.length >= 6 && TextUtils.equals(it.substring(0, 6), "season")) {
                    pkHelper.updatePkInfo(pkInfoData)
                    EventBusUtils.updateRankPkScoreData(pkScoreData)
                }
            }
        }
    }

    // 处理签到入口
    private fun initSignIn() {
        // Flag "1" shows the sign-in entry with an animated asset and makes it clickable. Any
        // other value, null included, hides the entry.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        if (TextUtils.equals("1", roomStateInfo.room_show_check_in)) {
            val checkIn: String = AssetUrl.checkIn()
            ImageUtils.setWebpUrl(checkIn, binding.userSignIn)
            binding.userSignIn.setOnClickListener(doubleClickListener)
        } else {
            binding.userSignIn.visibility = View.GONE
        }
    }

    private fun updateLockState() {
        if (!this::binding.isInitialized) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        val roomLock = roomStateInfo.room_lock

        // A room_lock of "0" shows the icon icon_hw_suo_on. Every other value, null included,
        // shows icon_hw_suo_off1, the same icon that "update_room_password" sets.
        if (TextUtils.equals(roomLock, "0")) {
            binding.roomLock.setImageResource(R.drawable.icon_hw_suo_on)
        } else {
            binding.roomLock.setImageResource(R.drawable.icon_hw_suo_off1)
        }
    }

    /**
     * Stores the seat-score switch on the room state and redraws nothing. The next setTalkList
     * reads the new value. A payload for another room, a missing "data" object, or any parse or
     * conversion error leaves the state as it was.
     */
    fun updateSeatScore(data: String?) {
        try {
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
            val parseObject = JSON.parseObject(data) ?: return
            if (TextUtils.equals(parseObject.getString("room_id"), roomStateInfo.id)) {
                val jsonObject = parseObject.getJSONObject("data")
                if (jsonObject != null) {
                    val score = jsonObject.getInteger("room_show_seat_score")
                    roomStateInfo.room_show_seat_score = score
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    // 房间公告
    private fun updateNotice() {
        // The owner always sees the notice view, with a placeholder text when the notice is empty.
        // Other users see it only when the notice has text. In both cases, a notice longer than 7
        // characters gets a fixed 100 dp width and a scrolling marquee; a shorter one wraps its
        // content.
        if (!this::binding.isInitialized) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        val notice = roomStateInfo.room_notice

        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            binding.notice.visibility = View.VISIBLE
            if (notice.isEmpty()) {
                binding.notice.text = "设置话题"
                if (binding.notice.ellipsize != null){
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
                var layoutParams = binding.notice.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                val layoutParams = binding.notice.layoutParams
                // For example, an 8-character notice gets the 100 dp box, while a 7-character one
                // takes only as much width as its text.
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.notice.text = notice
                // A TextView marquee scrolls only while the view is selected or focused, so
                // isSelected is set to true together with the marquee. The empty branches clear
                // both again.
                binding.notice.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                binding.notice.isSelected = true
            }
        } else {
            if (notice.isEmpty()) {
                binding.notice.visibility = View.GONE
                if (binding.notice.ellipsize != null){
                    binding.notice.ellipsize = null
                }
                binding.notice.isSelected = false
            } else {
                var layoutParams = binding.notice.layoutParams
                if (notice.length > 7) {
                    layoutParams.width = OtherUtils.dpToPx(100)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.notice.visibility = View.VISIBLE
                binding.notice.text = notice
                binding.notice.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                binding.notice.isSelected = true
            }
        }
    }

    /**能量球*/
    private fun updateBall() {
        // ball_percent is truncated to an Int. At 0, only a ball that is already inflated is
        // updated, so a room with no progress never inflates the stub. Any other value inflates
        // the ball on first use.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        if (roomStateInfo.ball_percent.toInt() == 0) {
            energyBall?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        } else {
            getRoomEnergyBallView()?.setProgress(roomStateInfo.ball_percent.toInt(), roomStateInfo.ball_pic)
        }
    }



    /**
     * With no member-list data, the label and spacer are hidden. With an empty room_music, the
     * anchor sees a play prompt when is_play_music is 1, another user sees a request prompt when
     * isShow_music_pay is true, and everyone else sees nothing. A non-empty title is shown as a
     * marquee.
     */
    private fun updateMusic() {
        val roomManager = RoomController.getInstance().roomManager
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        if (chatRoomMemberList != null) {
            if (TextUtils.isEmpty(chatRoomMemberList!!.room_music)) {
                if (RoomController.getInstance().isAnchor && roomStateInfo.user.is_play_music == 1) {
                    binding.musicName.visibility = View.VISIBLE
                    binding.musicName.text = "播放音乐"
                    binding.musicSpace.visibility = View.VISIBLE
                } else if (!RoomController.getInstance().isAnchor && roomStateInfo.isShow_music_pay) {
                    binding.musicName.visibility = View.VISIBLE
                    binding.musicName.text = "点歌"
                    if (roomStateInfo.game_name_list.isEmpty()) {
                        binding.musicSpace.visibility = View.GONE
                    } else {
                        binding.musicSpace.visibility = View.VISIBLE
                    }
                } else {
                    binding.musicName.visibility = View.GONE
                    binding.musicSpace.visibility = View.GONE
                    binding.musicName.text = ""
                }
                // When no track is named, any marquee left from a previous title is stopped.
                if (binding.musicName.ellipsize != null) {
                    binding.musicName.ellipsize = null
                    binding.musicName.isSelected = false
                }
            } else {
                binding.musicName.visibility = View.VISIBLE
                // The text, and with it the marquee, is reassigned only when the title differs, so
                // a repeated push of the same title leaves the running marquee alone.
                if (!TextUtils.equals(chatRoomMemberList!!.room_music, binding.musicName.text)) {
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = chatRoomMemberList!!.room_music
                }
                // The spacer is hidden only for a non-anchor in a room without games. The anchor
                // always keeps it.
                if (roomStateInfo.game_name_list.isEmpty() && !RoomController.getInstance().isAnchor) {
                    binding.musicSpace.visibility = View.GONE
                } else {
                    binding.musicSpace.visibility = View.VISIBLE
                }
            }
        } else {
            binding.musicName.visibility = View.GONE
            binding.musicSpace.visibility = View.GONE
        }
    }

    /**
     * Runs once from initLayout. Each change of the fragment's favAnchor LiveData re-runs
     * updateFav. LiveData stops delivering once the fragment's lifecycle is destroyed. Without a
     * helper or fragment, nothing is observed.
     */
    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val voiceRoomFragment: VoiceRoomFragment = baseRoomHelper.voiceRoomFragment ?: return
            voiceRoomFragment.roomViewModel?.favAnchor?.observe(voiceRoomFragment,
                Observer { updateFav() })
        }
    }

    /**
     * Writes straight into the title view, with no room-id check.
     */
    fun updateRoomTitle(roomTitle: String?) {
        binding.roomName.text = roomTitle
    }

    private fun setUserSeat() {
        // Each seat is one fifth of the screen width. On a 1080 px screen at density 3, width is
        // 216, the avatar frame is (216 - 60) * 5 / 3 = 260 and the root is (216 - 54) * 5 / 3 =
        // 270, with integer division done last.
        val width = OtherUtils.getScreenWidth(context) / 5
        for (i in 1..8) {
            val binding = getSeatView(i)
            var layoutParams = binding.micLayout.layoutParams
            layoutParams.width = width
            layoutParams.height = width
            binding.micLayout.layoutParams = layoutParams
            binding.nickname.maxWidth = width
            layoutParams = binding.avatarFrame.layoutParams
            layoutParams.height = (width - OtherUtils.dpToPx(20)) * 5 / 3
            layoutParams.width = (width - OtherUtils.dpToPx(20)) * 5 / 3
            layoutParams = binding.root.layoutParams
            layoutParams.width = (width - OtherUtils.dpToPx(18)) * 5 / 3
            binding.root.setOnClickListener(doubleClickListener)
            binding.root.setOnLongClickListener(this)
            binding.videoIcon.setOnClickListener { clickVideoIcon(i) }
        }
    }

    /**
     * Returns quietly when any link from helper to mic widget is missing.
     */
    private fun setConnectMicViewState() {
        val voiceRoomMic: RoomVoiceMic = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.getWidgetsHelper()
            ?.getRoomVoiceMic() ?: return
        voiceRoomMic.updateMicVideoOrChangeRoomStatus()
    }

    /**
     * A closed seat is handled like a long press on an empty seat. An occupied seat opens the user
     * pop-up, and an empty open seat goes to the empty-seat handler. A seat number with no map
     * entry does nothing.
     */
    fun clickSeatView(seat: Int) {
        val seatData = seatMap?.get(seat)
        if (seatData != null) {
            if (seatData.close == 1) {
                RoomHelper.onEmptySeatLongClick(
                    context, seat,
                    seatData
                )
            } else if (seatData.uid != 0L) {
                RoomHelper.showSeatUserPopWindow(context, seatData.uid, seatMap, seat)
            } else {
                RoomHelper.onEmptySeatClicked(context, seat, seatData)
            }
        }
    }

    /**
     * Unlike a click, this does not look at close. Any seat without a user, closed or not, goes to
     * the empty-seat long-press handler.
     */
    private fun longClickSeatView(seat: Int) {
        val seatData = seatMap?.get(seat)
        if (seatData != null) {
            if (seatData.uid != 0L) {
                RoomHelper.showSeatUserPopWindow(context, seatData.uid, seatMap, seat)
            } else {
                RoomHelper.onEmptySeatLongClick(
                    context, seat,
                    seatData
                )
            }
        }
    }

    /**
     * The anchor always sees the club view, showing the club name or the default text. Other users
     * see the club name only when they follow the room and a club name exists. Followers without a
     * club see a disabled label. Non-followers see an enabled label wired to the shared click
     * listener.
     */
    private fun updateFav() {
        val roomManager = RoomController.getInstance().roomManager
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        if (RoomController.getInstance().isAnchor) {
            binding.anchorLabel.visibility = View.GONE
            binding.anchorClub.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(roomStateInfo.club_name)) {
                binding.anchorClub.text = roomStateInfo.club_name
            } else {
                binding.anchorClub.text =
                    context.resources.getString(R.string.room_club_anchor)
            }
        } else {
            if (roomStateInfo.is_fav) {
                if (!TextUtils.isEmpty(roomStateInfo.club_name)) {
                    binding.anchorLabel.visibility = View.GONE
                    binding.anchorClub.visibility = View.VISIBLE
                    binding.anchorClub.text = roomStateInfo.club_name
                } else {
                    binding.anchorClub.visibility = View.GONE
                    binding.anchorLabel.visibility = View.VISIBLE
                    binding.anchorLabel.text =
                        context.resources.getText(R.string.room_club_anchor)
                    binding.anchorLabel.isEnabled = false
                }
            } else {
                binding.anchorClub.visibility = View.GONE
                binding.anchorLabel.visibility = View.VISIBLE
                binding.anchorLabel.text =
                    context.resources.getText(R.string.room_add_fav_1)
                binding.anchorLabel.isEnabled = true
                binding.anchorLabel.setOnClickListener(doubleClickListener)
            }
        }
    }


    /**
     * The anchor avatar is reloaded only when the URL differs from the one stored in the
     * anchorAvatar tag, and both avatar views are tagged and the room state updated. The match
     * badge and both frames are applied on every call. init passes only the avatar, so the badge
     * is hidden and the frames receive null until a user list supplies them.
     */
    private fun updateAnchorAvatar(
        avatar: String?,
        match3: Int? = null,
        avatar_frame: String? = null,
        avatar_frame_pro: String? = null
    ) {
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        if (!TextUtils.equals(binding.anchorAvatar.tag as CharSequence?, avatar)) {
            OtherUtils.glideLoadCircleImage(
                avatar,
                binding.anchorAvatar,
                context
            );
            binding.anchorAvatar.tag = avatar;
            binding.topAnchorAvatar.tag = avatar;
            roomStateInfo.avatar = avatar;
            OtherUtils.glideLoadCircleImage(
                avatar,
                binding.anchorAvatar,
                context
            );
            OtherUtils.glideLoadCircleImage(
                avatar,
                binding.topAnchorAvatar,
                context
            )
        }

        if (match3 == 1) {
            binding.topAnchorMatch.visibility = VISIBLE

        } else {
            binding.topAnchorMatch.visibility = GONE
        }

        ImageUtils.setAvatarFrame(
            avatar_frame,
            avatar_frame_pro,
            binding.topAnchorAvatarFrame,
            binding.topAnchorAvatarBg
        )

        ImageUtils.setAvatarFrame(
            avatar_frame,
            avatar_frame_pro,
            binding.anchorAvatarFrame,
            binding.anchorAvatarBg
        )

    }

    /**
     * Noble level L uses imageNoble[L - 1], so level 1 maps to index 0. Levels of 0 or below, or
     * missing data, hide both noble icons.
     */
    private fun updateAnchorNoble(
        data: TalkUserList.MasterSeatDataBean?
    ) {
        if (data != null && data.user != null && data.user.noble_level > 0) {
            binding.anchorNoble.visibility = VISIBLE
            binding.topAnchorNoble.visibility = VISIBLE
            binding.anchorNoble.setImageResource(
                ImageRes.imageNoble[(data.user.noble_level - 1)]
            )
            binding.topAnchorNoble.setImageResource(
                ImageRes.imageNoble[(data.user.noble_level - 1)]
            )
        } else {
            binding.anchorNoble.visibility = GONE
            binding.topAnchorNoble.visibility = GONE

        }
    }

    /**
     * Drops the push when parsing fails, when it belongs to another room, when it repeats the last
     * accepted JSON, or when it arrives within 5000 ms of the last scroll. For example, a push 3 s
     * after a scroll is dropped and not recorded, so the same JSON arriving later is still shown.
     * Accepted data reaches the view as a handler message.
     */
    fun updateUserList(room_id: String?, jsonData: String?) {
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        val data = JSON.parseObject(jsonData, UserListData::class.java);
        if (data == null
            || !TextUtils.equals(room_id,roomStateInfo.id)
            || TextUtils.equals(audienceJsonData, jsonData)
            || (System.currentTimeMillis() - audienceScrollTime) <= 5000
        )
            return;

        if (data.user_list == null) return;
        val message = Message.obtain();
        message.what = MESSAGE_WHAT_REFRESH_USER_LIST;
        val bundle = Bundle();
        bundle.putSerializable("data", data);
        message.data = bundle;
        mMyHandler?.sendMessage(message);
        // Recorded only after the message is queued, so only lists that were actually sent count
        // as repeats.
        audienceJsonData = jsonData;

    }

    private fun updateUserList(msg: Message) {
        // While a "load more" request is pending, the pushed list is thrown away and the page
        // counter is left untouched.
        if (audienceLoading) return;
        if (msg.data != null && msg.data.get("data") != null) {
            val roomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return;
            val data = msg.data.getSerializable("data") as UserListData?;
            // An empty or missing list changes no rows and leaves the strip's visibility as it is,
            // but still resets the page counter below.
            if (data != null &&
                data.user_list != null &&
                data.user_list.size > 0
            ) {
                // The first entry is the anchor when its uid matches the room id
                if (TextUtils.equals(
                        (data.user_list[0] as UserListData.UserListBean).uid.toString(),
                        roomStateInfo.id
                    )
                ) {
                    val host = data.user_list[0] as UserListData.UserListBean;
                    updateAnchorAvatar(host.avatar, host.match3, host.avatar_frame, host.avatar_frame_pro);
                    // The anchor entry is removed after its data has been applied, so it never
                    // appears as an audience row.
                    data.user_list.removeAt(0);
                }

                if (audienceAdapter != null) {
                    audienceAdapter!!.update(data.user_list);
                }
                // The strip hides itself once only the anchor, or nobody, is left in the list.
                binding.roomAudienceRecyclerview.visibility =
                    if (data.user_list.size > 0) VISIBLE else GONE;
            }

        };
        // Puts the counter back to 1 because the pushed list replaces whatever pages were loaded,
        // so the next "more" scroll requests page 2.
        audiencePage = 1;
    }


    /**
     * Acts only when the payload is for this room and the joining user is the local user. It then
     * marks is_join_club as 1 on the room state and redraws the follow label.
     */
    fun updateJoinClub(jsonData: String?) {
        if (jsonData == null) return;
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        val data = JSON.parseObject(jsonData, JoinClubData::class.java);
        if (data != null &&
            roomStateInfo.id == data.room_id &&
            data.data.uid == PreferenceManager.getInstance().userId
        ) {
            roomStateInfo.user.is_join_club = 1;
            updateFav();
        }
    }

    /**
     * Any club-name payload for this room replaces club_name, and updateFav redraws it.
     */
    fun updateRoomClubName(jsonData: String?) {
        if (jsonData == null) return;
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        val data = JSON.parseObject(jsonData, ClubNameData::class.java);
        if (data != null &&
            roomStateInfo.id == data.room_id
        ) {
            roomStateInfo.club_name = data.data.club_name;
            updateFav();
        }
    }

    /**
     * The speaking size uses 6 dp margins and a frame of (screen / 5 - 18 dp) * 5 / 3. At 1080 px
     * and density 3, that is (216 - 54) * 5 / 3 = 270 px, against 260 px for the idle size.
     */
    private fun updateSeatSizeBig(seat: Int) {
        val seatView = getSeatView(seat);
        val lp = seatView.seatLayout.layoutParams as RelativeLayout.LayoutParams;
        lp.setMargins(
            OtherUtils.dpToPx(6),
            OtherUtils.dpToPx(6),
            OtherUtils.dpToPx(6),
            OtherUtils.dpToPx(6)
        );

        seatView.seatLayout.layoutParams = lp;

        val layoutParams = seatView.avatarFrame.layoutParams;
        layoutParams.width = (OtherUtils.getScreenWidth(context) / 5 - OtherUtils.dpToPx(6 * 3)) * 5 / 3;
        layoutParams.height = layoutParams.width;
        seatView.avatarFrame.layoutParams = layoutParams;
    }

    /**
     * The idle size uses 7 dp margins and a frame of (screen / 5 - 20 dp) * 5 / 3. That equals the
     * avatar frame size setUserSeat gives each seat at start.
     */
    private fun updateSeatSizeSmall(seat: Int) {
        val seatView = getSeatView(seat);
        val lp = seatView.seatLayout.layoutParams as RelativeLayout.LayoutParams;
        lp.setMargins(
            OtherUtils.dpToPx(7),
            OtherUtils.dpToPx(7),
            OtherUtils.dpToPx(7),
            OtherUtils.dpToPx(7)
        );
        seatView.seatLayout.layoutParams = lp;
        val layoutParams = seatView.avatarFrame.layoutParams;
        layoutParams.width = (OtherUtils.getScreenWidth(context) / 5 - OtherUtils.dpToPx(10 * 2)) * 5 / 3;
        layoutParams.height = layoutParams.width;
        seatView.avatarFrame.layoutParams = layoutParams;
    }

    /**
     * While the host speaks, the seat is 90 dp and the frame 129 dp (43 * 3). At rest, they are 78
     * dp and 112 dp.
     */
    private fun updateAnchorSeatSizeBig() {
        val seatLayoutParams = binding.anchorSeatLayout.layoutParams;
        seatLayoutParams.width = OtherUtils.dpToPx(90);
        seatLayoutParams.height = OtherUtils.dpToPx(90);
        binding.anchorSeatLayout.layoutParams = seatLayoutParams;

        val avatarLayoutParams = binding.anchorAvatarFrame.layoutParams;
        avatarLayoutParams.width = OtherUtils.dpToPx(43 * 3);
        avatarLayoutParams.height = OtherUtils.dpToPx(43 * 3);
        binding.anchorAvatarFrame.layoutParams = avatarLayoutParams;
    }

    private fun updateAnchorSeatSizeSmall() {

        val seatLayoutParams = binding.anchorSeatLayout.layoutParams;
        seatLayoutParams.width = OtherUtils.dpToPx(78);
        seatLayoutParams.height = OtherUtils.dpToPx(78);
        binding.anchorSeatLayout.layoutParams = seatLayoutParams;

        val avatarLayoutParams = binding.anchorAvatarFrame.layoutParams;
        avatarLayoutParams.width = OtherUtils.dpToPx(112);
        avatarLayoutParams.height = OtherUtils.dpToPx(112);
        binding.anchorAvatarFrame.layoutParams = avatarLayoutParams;

    }

    /**
     * Any number outside 1 to 8, including -1 for the host and 0, returns seat 1, so a caller with
     * a wrong seat number touches seat 1's views.
     */
    private fun getSeatView(seat: Int): RoomVoiceGridItemBinding = when (seat) {
        1 -> binding.seat1;
        2 -> binding.seat2;
        3 -> binding.seat3;
        4 -> binding.seat4;
        5 -> binding.seat5;
        6 -> binding.seat6;
        7 -> binding.seat7;
        8 -> binding.seat8;
        else -> binding.seat1;
    }

    /**
     * ViewStub.inflate works only once, because the stub leaves its parent, so the inflated view
     * is cached in the field. Any exception, including a failed cast, makes the getter return
     * null, and the next call tries to inflate again.
     */
    private fun getRoomEnergyBallView(): RoomEnergyBallView? {
        try {
            if (energyBall == null) {
                energyBall = binding.roomEnergyBallStub.inflate() as RoomEnergyBallView?
                energyBall?.visibility = VISIBLE;
            }
            return energyBall;
        } catch (e: Exception) {
            e.stackTrace
            return null
        }

    }




    /**
     * Same one-time inflation as the energy ball. The game view is also made visible right after
     * inflating.
     */
    private fun getRoomGameView(): RoomGameView? {
        try {
            if (roomGameView == null) {
                roomGameView = binding.roomGameStub.inflate() as RoomGameView?
                roomGameView?.visibility = View.VISIBLE
            }
            return roomGameView
        } catch (e: Exception) {
            e.stackTrace
            return null
        }
    }

    /**
     * Same caching as the other stub getters, but no visibility is set after inflating. The result
     * is public, so init and other callers reach the lyrics view through it.
     */
    fun getRoomMusicView(): RoomMusicView? {
        try {
            if (roomMusicView == null) {
                roomMusicView = binding.roomMusicStub.inflate() as RoomMusicView
            }
            return roomMusicView
        } catch (e: Exception) {
            e.stackTrace
            return null
        }
    }

    /**
     * Works only when the context is an AppCompatActivity. The tag used is the one hideDialog
     * searches for.
     */
    internal fun clickAnchorTask() {
        OtherUtils.clickAnimation(binding.anchorTask)
        (context as? AppCompatActivity)?.run {
            val taskFragment = RoomTaskFragmentDialog()
            taskFragment.show(supportFragmentManager, "RoomTaskFragmentDialog")
        }
    }

    internal fun clickOnline() {
        (context as? BaseActivity)?.run {
            val roomManager = RoomController.getInstance().roomManager ?: return@run
            val stateInfo = roomManager.roomStateInfo ?: return@run
            val roomRankDialog = RoomRankDialog()
            val bundle = Bundle()
            // The room id is parsed with toLong, so a room id that is not numeric throws here.
            bundle.putLong("uid", stateInfo.id.toLong())
            bundle.putString("selectType", "in_room_user")
            roomRankDialog.arguments = bundle
            roomRankDialog.show(supportFragmentManager, "RoomRankDialog")
        }
    }

    /**
     * 点击房主视频
     */
    fun clickHostVideoIcon() {
        // The owner starts publishing voice video only when their own publish view is not already
        // shown, and then resets every seat's icon through -1. Any other user compares the playing
        // stream with the host stream, so the action passed on knows whether video is playing
        // already.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val stateInfo = roomManager.roomStateInfo ?: return
        if (TextUtils.equals(stateInfo.id, PreferenceManager.getInstance().userId.toString())) {
            if (!roomManager.isShowPublishingVideo) {
                roomManager.startVoiceVideo()
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                changeOtherVideoIcon(-1)
            }
        } else {
            val streamId = roomManager.hostStreamId
            val isEqualsStreamId = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            RoomHelper.clickOpenVideo(context, stateInfo.id.toLong(), isEqualsStreamId,
                ClickHostVideoIconAction(roomManager, stateInfo, streamId, isEqualsStreamId, this))
        }
    }

    /**
     * If the seat holds the local user, a tap starts publishing unless their video is already
     * shown. For another user's seat, the tap toggles: the playing state before the tap decides
     * whether the stream is switched off or on.
     */
    fun clickVideoIcon(seat: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val seatData = seatMap?.get(seat)
        if (seatData != null && seatData.uid == PreferenceManager.getInstance().userId) {
            if (!roomManager.isShowPublishingVideo) {
                roomManager.startVideo()
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_guanshipin)
                changeOtherVideoIcon(seat)
            }
            return
        }
        val streamId = seatMap?.get(seat)?.stream_id
        val isEqualsStreamId = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
        RoomHelper.clickOpenVideo(context, seatMap?.get(seat)?.uid, isEqualsStreamId) {
            val userId = seatMap?.get(seat)?.uid
            // The third argument is true when this stream was not playing, so the same tap turns a
            // stopped stream on and a playing one off.
            roomManager.switchVoiceVideo(userId?.toString(), streamId, !isEqualsStreamId)
            val showVideo = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            getSeatView(seat).videoIcon.setImageResource(if (showVideo) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)
            if (showVideo) {
                changeOtherVideoIcon(seat)
            }
            // The video panel closes only when no remote stream is playing and the local user is
            // not publishing.
            if (TextUtils.isEmpty(roomManager.currentPlayingVideoStreamID) && !roomManager.isPublishingVideo) {
                hideVideoView()
            } else {
                showVideoView()
            }
        }
    }

    /**
     * Returns true only when this seat's stream is the one playing. A seat with a user and video
     * on shows the icon: the close icon when its stream plays or when the local user's own publish
     * is showing; otherwise, the open icon and a deactivated stream. A seat without video has its
     * stream switched off if it was playing, or deactivated otherwise.
     */
    private fun setVideoIcon(seatData: TalkUserList.SeatData): Boolean {
        val roomManager = RoomController.getInstance().roomManager ?: return false
        val showVideo: Boolean
        val seat = seatData.seat
        val streamId: String? = seatData.stream_id
        val videoIcon: ImageView = getSeatView(seat).videoIcon
        // Video needs both a user (uid not 0) and video set to 1. Every other seat takes the else
        // path.
        if (seatData.uid != 0L && seatData.video == 1) {
            videoIcon.visibility = View.VISIBLE
            showVideo = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            if (showVideo && !roomManager.isShowPublishingVideo) {
                videoIcon.setImageResource(R.drawable.icon_guanshipin)
            } else if (!showVideo && roomManager.isShowPublishingVideo && roomManager.isPublishingVideo
                    && seatData.uid == PreferenceManager.getInstance().userId) {
                videoIcon.setImageResource(R.drawable.icon_guanshipin)
            } else {
                videoIcon.setImageResource(R.drawable.icon_kaishipin)
                roomManager.activateVideoPlayStream(streamId, false)
            }
        } else {
            videoIcon.visibility = View.GONE
            videoIcon.setImageResource(R.drawable.icon_kaishipin)
            if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)) {
                roomManager.switchVoiceVideo(seatData.uid.toString(), streamId, false)
            } else {
                roomManager.activateVideoPlayStream(streamId, false)
            }
            showVideo = false
        }
        return showVideo
    }

    /**
     * Mirrors setVideoIcon for the host seat. When the host is online, the mute overlay follows
     * whether the local user silenced the host, and the video icon follows the host's video flag.
     * Offline, or with video off, the host stream is switched off if it was playing and
     * deactivated otherwise. Unlike the seat version, it opens the video panel itself.
     */
    private fun setHostIcon(isMasterOnline: Boolean, isMasterVideo: Boolean) {
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (isMasterOnline) {
            val isCloseVolume = baseRoomHelper.isCloseUserVolume(stateInfo.id)
            binding.anchorLeaveBg.visibility = if (isCloseVolume) View.VISIBLE else View.GONE
            binding.anchorCloseVolume.visibility = if (isCloseVolume) View.VISIBLE else View.GONE
            if (isMasterVideo) {
                binding.anchorVideoIcon.visibility = View.VISIBLE
                val showVideo = isEqualsStreamId(roomManager.currentPlayingVideoStreamID,  roomManager.hostStreamId)
                if (showVideo && !roomManager.isShowPublishingVideo) {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                    showVideoView()
                } else if (!showVideo && roomManager.isShowPublishingVideo && roomManager.isPublishingVideo
                        && TextUtils.equals(stateInfo.id, PreferenceManager.getInstance().userId.toString())) {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                    showVideoView()
                } else {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                    roomManager.activateVideoPlayStream(roomManager.hostStreamId, false)
                }
            } else {
                binding.anchorVideoIcon.visibility = View.GONE
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId)) {
                    roomManager.switchVoiceVideo(stateInfo.id, roomManager.hostStreamId, false)
                } else {
                    roomManager.activateVideoPlayStream(roomManager.hostStreamId, false)
                }
            }
        } else {
            binding.anchorCloseVolume.visibility = View.GONE
            binding.anchorVideoIcon.visibility = View.GONE
            binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
            if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId)) {
                roomManager.switchVoiceVideo(stateInfo.id, roomManager.hostStreamId, false)
            } else {
                roomManager.activateVideoPlayStream(roomManager.hostStreamId, false)
            }
        }
    }

    /**
     * The result of the video view lookup is not used. The method hides the room background, hides
     * this whole panel, and then announces the change through EventBusUtils.
     */
    internal fun showVideoView() {
        val _baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        _baseRoomHelper.voiceRoomPresenter?.widgetsHelper
                ?.getRoomVoiceVideoView()
        _baseRoomHelper.hideVoiceRoomBG()
        visibility = View.GONE
        EventBusUtils.openVoiceVideo()
    }

    internal fun hideVideoView() {
        RoomController.getInstance().baseRoomHelper?.showVoiceRoomBG()
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // The panel comes back only when no web game URL is set, so a running web game keeps it
        // hidden.
        visibility = if (stateInfo.game_url.isNullOrEmpty()) View.VISIBLE else View.GONE
        EventBusUtils.closeVoiceVideo()
    }

    internal fun clickAnchorAvatar() {
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                ?: return
        // -1 is passed as the seat position for the host.
        RoomHelper.showSeatUserPopWindow(context, stateInfo.id.toLong(), seatMap, -1)
    }

    /**
     * 点击房间收藏
     */
    internal fun clickAnchorLabel() {
        // The follow action belongs to BaseRoomActivity; other hosts ignore the click.
        if (context is BaseRoomActivity) {
            (context as BaseRoomActivity).doFav()
        }
    }

    /**
     * 点击签到
     */
    internal fun clickSign() {
        // Passes the role, the check-in tips and the room id to RoomHelper.clickSign, which
        // handles the action.
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                ?: return
        RoomHelper.clickSign(context, RoomController.getInstance().isAnchor, stateInfo.check_in_tips, stateInfo.id)
    }

    /**
     * 改变其它视频图标
     */
    internal fun changeOtherVideoIcon(currentSeat: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        // -1 stands for the host seat
        if (currentSeat != -1) {
            binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
        }
        // For each seat other than the current one, the close icon is kept only when that seat's
        // stream is playing and the local user is not both showing and publishing their own video.
        // Every other seat falls back to the open icon. Seat numbers come from the map keys.
        seatMap?.keys?.forEach {
            if (it != currentSeat) {
                if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, seatMap[it]?.stream_id)
                        && (!roomManager.isShowPublishingVideo || !roomManager.isPublishingVideo)) {
                } else {
                    getSeatView(it).videoIcon.setImageResource(R.drawable.icon_kaishipin)
                }
            }
        }
    }

    /**
     * A view that still holds an animation is left as it is, so repeated loud samples do not
     * restart a rotation that is already running.
     */
    private fun startRotateAnimation(view: View?) {
        if (view == null || context == null || view.animation != null) {
            return
        }
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_room_talk_rotate)
        rotateAnimation?.run {
            view.startAnimation(this)
        }
    }

    /**
     * Same guard as the rotation, used for the red pulse behind a speaking avatar.
     */
    private fun startAlphaAnimation(view: View?) {
        if (view == null || context == null || view.animation != null) {
            return
        }
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_red_seat_show)
        alphaAnimation?.run {
            view.startAnimation(this)
        }
    }


    /**
     * Empty or null ids never match, not even each other, so a seat without a stream is never
     * counted as playing.
     */
    internal fun isEqualsStreamId(streamId1: String?, streamId2: String?): Boolean {
        return !TextUtils.isEmpty(streamId1) && !TextUtils.isEmpty(streamId2) && streamId1 == streamId2
    }

    /**
     * The seat position comes from RoomHelper.getUserSeatPosition for this user id.
     */
    fun showUserInfoPopWindow(userid: Long) {
        RoomHelper.showSeatUserPopWindow(
            context,
            userid,
            seatMap,
            RoomHelper.getUserSeatPosition(userid)
        )
    }

    fun clearSeatMap() {
        // Views are reset from the keys before the map is cleared. Clearing first would leave
        // nothing to iterate, and the seats would keep their old avatars. The two talk maps are
        // cleared too, so the next list redraws every seat fully.
        val map: MutableMap<Int, TalkUserList.SeatData>? = seatMap
        if (map != null) {
            // Resets views by the seat numbers held in the map as keys.
            val count = map.size
            for (i in map.keys) {
                removeSeat(i)
            }
            map.clear()
        }
        newTalkMap?.clear()
        oldTalkMap?.clear()
    }

    fun closeMic() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
        if (roomStateInfo == null) return
        // The owner stops the host capture poll and the host animation, and closes the mic on the
        // video view only if that view was initialized. A guest instead looks for the seat holding
        // their uid. Only the first match is handled, and nothing changes if they are not seated.
        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
            updateHostMicStatus(false)
            val roomHelper = RoomController.getInstance().baseRoomHelper
            val helper =
                (if (roomHelper != null) roomHelper.voiceRoomPresenter?.getWidgetsHelper() else null)
                    ?: return
            if (helper.isRoomVoiceVideoViewInit) {
                helper.roomVoiceVideoView?.closeMic()
            }
            return
        }
        val seatMap = this.seatMap ?: return
        for ((key, value) in seatMap) {
            if (value.uid == PreferenceManager.getInstance().userId) {
                // Message 100 is removed without a bundle, which cancels every pending 100. Only
                // the local user's seat uses that code.
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
                updateSeatMicStatus(key, false)
                break
            }
        }
    }

    /**
     * Clears the seat back to its empty look. Tags are set to "" so that the next occupant's
     * avatar, noble and ward are compared against nothing and redrawn. It also stops every
     * animation and returns the seat to its idle size.
     */
    private fun removeSeat(seat: Int) {
        val view = getSeatView(seat)
        view.micClose.visibility = GONE
        view.micCloseBg.visibility = GONE
        view.volumeClose.visibility = GONE
        view.noble.setImageDrawable(null)
        view.noble.visibility = GONE
        view.noble.tag = ""
        view.avatar.visibility = INVISIBLE
        view.avatar.tag = ""
        view.avatarBg.setImageDrawable(null)
        view.avatarBg.visibility = GONE
        view.nickname.text = ""
        view.nickname.setCompoundDrawables(null, null, null, null)
        view.seatBg.visibility = VISIBLE
        view.micAnimBg.visibility = GONE
        updateSeatSizeSmall(seat)
        OtherUtils.stopViewAnimation(view.avatar)
        OtherUtils.stopViewAnimation(view.redAnimBg)
        OtherUtils.stopViewAnimation(view.avatarFrame)
        OtherUtils.stopViewAnimation(view.seatWard)
        view.redAnimBg.visibility = GONE
        view.seatScoreWebp.tag = ""
        view.seatScoreWebp.visibility = GONE
        view.seatScore.visibility = GONE
        view.motion.reset(false)
        view.seatWard.tag = ""
        RoomHelper.updateAvatarBg(0, null, null, view.seatWard, view.avatarFrame, null)

    }

    private fun updateSeatMicStatus(seat: Int, isMicUse: Boolean) {
        if (!::binding.isInitialized) return
        val view = getSeatView(seat)
        // Speaking makes the seat larger, swaps the plain background for the animated ring and
        // pulse, and starts the rotations. The rotations do not restart if they are already
        // running.
        if (isMicUse) {
            updateSeatSizeBig(seat)
            view.avatarBg.visibility = GONE
            view.micAnimBg.visibility = VISIBLE
            view.redAnimBg.visibility = VISIBLE
            startRotateAnimation(view.avatar)
            startRotateAnimation(view.avatarFrame)
            startRotateAnimation(view.seatWard)
            startAlphaAnimation(view.redAnimBg)
        } else {
            // Removes this seat's pending cancel, so a stale 201 cannot fire later. When this call
            // comes from a 201 itself, that message has already left the queue.
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, seatStopBundle(seat))
            updateSeatSizeSmall(seat)
            // The plain background returns only when neither the ward nor the frame is showing.
            // For example, with a visible frame, the background stays hidden.
            val avatarBgVisibility = if (view.seatWard.visibility != VISIBLE && view.avatarFrame.visibility != VISIBLE) VISIBLE else GONE
            view.avatarBg.visibility = avatarBgVisibility
            view.micAnimBg.visibility = GONE
            view.redAnimBg.visibility = GONE
            OtherUtils.stopViewAnimation(view.avatar)
            OtherUtils.stopViewAnimation(view.avatarFrame)
            OtherUtils.stopViewAnimation(view.redAnimBg)
            OtherUtils.stopViewAnimation(view.seatWard)
        }
    }

    private fun updateHostMicStatus(isMicUse: Boolean) {
        if (!::binding.isInitialized) return
        if (isMicUse) {
            updateAnchorSeatSizeBig()
            binding?.anchorAvatarBg?.visibility = GONE
            binding?.anchorAnimBg?.visibility = VISIBLE
            binding?.anchorRedAnimBg?.visibility = VISIBLE
            startRotateAnimation(binding!!.anchorAvatar)
            startRotateAnimation(binding!!.anchorAvatarFrame)
            startAlphaAnimation(binding!!.anchorRedAnimBg)
        } else {
            updateAnchorSeatSizeSmall()
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
            binding?.anchorAnimBg?.visibility = GONE
            binding?.anchorRedAnimBg?.visibility = GONE
            // Same rule as a guest seat, but the host has no ward view, so only the frame decides.
            val anchorAvatarBgVisibility = if (binding?.anchorAvatarFrame?.visibility != VISIBLE) VISIBLE else GONE
            binding?.anchorAvatarBg?.visibility = anchorAvatarBgVisibility
            OtherUtils.stopViewAnimation(binding?.anchorAvatar)
            OtherUtils.stopViewAnimation(binding?.anchorAvatarFrame)
            OtherUtils.stopViewAnimation(binding?.anchorRedAnimBg)
        }
    }

    /**
     * Keeps the local audio in line with the seat's mute flag. A muted seat unchecks the mic and
     * closes it if it is on. An unmuted seat reopens it only when isUserMicToggle is set, so the
     * user's own mute choice is respected.
     */
    fun setMuteMic(seat: Int) {
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        val map = seatMap ?: return
        val sd = map[seat]
        if (sd != null) {
            if (sd.mute == 1) {
                RoomController.getInstance().baseRoomHelper.onMicChecked(false)
                if (helper.isMicOn) {
                    RoomController.getInstance().baseRoomHelper.toggleMic(false)
                }
            } else {
                if (helper.isUserMicToggle) {
                    RoomController.getInstance().baseRoomHelper.onMicChecked(true)
                    if (!helper.isMicOn) {
                        RoomController.getInstance().baseRoomHelper.toggleMic(true)
                    }
                }
            }
        }


    }

    private fun setTalkList(
        talkList: List<TalkUserList.SeatData>?,
        isYuzhuOnline: Boolean,
        is_yuzhu_video: Boolean
    ) {

        // Every guard comes before any state changes, so a missing room state or helper leaves the
        // maps and views untouched.
        if (talkList == null) return
        if (seatMap == null) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return
        // Cleared and refilled below from this list alone. Seats missing from the list keep no
        // entry in it.
        newTalkMap?.clear()

        // Set when any seat's stream, or the host's, is playing. It decides at the end whether the
        // video panel stays.
        var isVideoOrder = false
        seatScoreBig = 0f
        seatScoreSmall = 0f
        seatUserNumber = 0
        seatScoreNumber = 0
        // Worked example: scores 5, 9, 9, 2 in that order. After 5, small is 5, big 5 and count 1.
        // After 9, big is 9 and count 1. After the second 9, the count is 2. After 2, small is 2.
        // So there is no top badge, because two seats share 9, and the seat holding 2 gets the
        // bottom badge.
        for (talkItem in talkList) {
            newTalkMap?.put(talkItem.seat, talkItem)
            if (talkItem.uid != 0L && roomStateInfo.room_show_seat_score == 1) {
                seatUserNumber++
                val parseSeatScoreFloat = talkItem.user.seat_score.toFloat()
                // The first non-zero score seeds the minimum, because small starts at 0, which the
                // later "less than" check could never beat.
                if (seatScoreSmall == 0f && parseSeatScoreFloat != 0f) {
                    seatScoreSmall = parseSeatScoreFloat
                }
                if (parseSeatScoreFloat >= seatScoreBig) {
                    if (seatScoreBig == parseSeatScoreFloat) {
                        seatScoreNumber++
                    } else {
                        seatScoreNumber = 1
                    }
                    seatScoreBig = parseSeatScoreFloat
                } else if (parseSeatScoreFloat != 0f && parseSeatScoreFloat < seatScoreSmall) {
                    seatScoreSmall = parseSeatScoreFloat
                }
            }
        }

        var isSelfTalk = false
        val iterator = talkList.iterator()
        while (iterator.hasNext()) {
            val talkItem = iterator.next()

            // Seat views are looked up by the list's seat numbers, so the list's order does not
            // matter.
            val seatItem = getSeatView(talkItem.seat)

            // Run for every seat, occupied or not. It also switches off streams of seats that lost
            // their user or their video.
            if (setVideoIcon(talkItem)) {
                isVideoOrder = true
            }

            val isMute = talkItem.mute == 1
            // A closed seat is wiped and shows the locked image. It skips the user drawing and the
            // mic icons entirely.
            if (talkItem.close == 1) {
                closeSeat(talkItem.seat)
            } else {
                val seatMapData = seatMap.get(talkItem.seat)
                // A map holding eight entries has every seat stored from an earlier list. Then an
                // empty seat is cleared, and an occupied one is redrawn against its previous
                // entry. With fewer entries, as after clearSeatMap, only occupied seats are drawn,
                // and empty ones keep whatever they showed.
                if (seatMap.size == 8) {
                    if (talkItem.uid == 0L) {
                        removeSeat(talkItem.seat)
                    } else {
                        // update
                        updateSeatInfo(talkItem, seatMapData)
                    }
                } else if (newTalkMap != null && talkItem.uid != 0L) {
                    // This entry is the very item just put into newTalkMap, so old and new carry
                    // the same uid, and only the oldTalkMap lookup inside updateSeatInfo decides
                    // between a full and a partial redraw.
                    val newTalkMapData = newTalkMap.get(talkItem.seat)
                    if (newTalkMapData != null) {
                        updateSeatInfo(talkItem, newTalkMap.get(talkItem.seat))
                    }
                }
                // An empty seat that is muted shows the muted placeholder instead of the seat
                // background.
                val isMicNull = isMute && talkItem.uid == 0L
                if (isMicNull) {
                    seatItem.avatar.setImageResource(R.drawable.yuyin_wutouxiangjinmai)
                    seatItem.avatar.tag = ""
                    seatItem.avatar.visibility = VISIBLE
                    seatItem.seatBg.visibility = INVISIBLE
                }
                // The mic-off badge appears for a muted occupant. The volume-off badge appears
                // only when the local user silenced an occupant who is not muted. The shared
                // background appears for either.
                val isSelfVolumeClose = roomHelper.isCloseUserVolume(talkItem.uid.toString())
                val isShowMicClose = isMute && talkItem.uid != 0L
                val isShowMicCome = isShowMicClose || isSelfVolumeClose
                seatItem.micClose.visibility = if (isShowMicClose) VISIBLE else GONE
                seatItem.micCloseBg.visibility = if (isShowMicCome) VISIBLE else GONE
                seatItem.volumeClose.visibility =
                    if (!isShowMicClose && isSelfVolumeClose) VISIBLE else GONE
            }



            // An entry without a user, nickname, avatar or uid is stored as empty: its uid becomes
            // 0 and its stream id is cleared. The animation refresh and the uid and stream lookups
            // later in this class then treat the seat as free.
            if (newTalkMap[talkItem.seat] == null || newTalkMap[talkItem.seat]?.user == null || newTalkMap[talkItem.seat]?.user?.nickname?.isEmpty() == true || newTalkMap[talkItem.seat]?.user?.avatar?.isEmpty() == true || newTalkMap[talkItem.seat]?.user?.uid == 0L) {
                talkItem.uid = 0
                talkItem.stream_id = ""
            }

            // The list item itself goes into the map, so the changes just made to uid and stream
            // id are what later readers see.
            seatMap[talkItem.seat] = talkItem
            // A list that seats the local user re-applies the seat's mute state to the local mic.
            if (talkItem.uid == PreferenceManager.getInstance().userId) {
                setMuteMic(talkItem.seat)
                isSelfTalk = true
            }
        }

        // Copied only after every seat is drawn, so each updateSeatInfo in this pass compared
        // against the previous list.
        if (oldTalkMap != null) {
            oldTalkMap.clear()
            oldTalkMap.putAll(newTalkMap)
        }
        // A guest whose uid was not found in any seat has their mic closed.
        if (!RoomController.getInstance().isAnchor && !isSelfTalk) {
            roomHelper.toggleMic(false)
        }
        // A playing host stream keeps the video panel, just as a playing seat stream does.
        if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId)) {
            isVideoOrder = true
        }
        // When no stream in the room is playing, whatever stream is still marked as playing is
        // stopped and forgotten. If the local user is publishing, their own small view takes over,
        // and all icons are redrawn because isShowPublishingVideo has changed.
        if (!isVideoOrder) {
            val streamID = roomManager.currentPlayingVideoStreamID
            if (!TextUtils.isEmpty(streamID)) {
                roomManager.stopPlay(streamID)
                roomManager.currentPlayingVideoStreamID = null
                if (roomManager.isPublishingVideo) {
                    roomManager.showSmallViewPublish()
                    roomManager.isShowPublishingVideo = true
                    val iterator = talkList.iterator()
                    while (iterator.hasNext()) {
                        setVideoIcon(iterator.next())
                    }
                    setHostIcon(isYuzhuOnline, is_yuzhu_video)
                }
            }
        }
        // The helper's isVideoPlaying can keep the panel open even when no seat or host stream
        // matches.
        if (isVideoOrder || roomHelper.isVideoPlaying) {
            showVideoView()
        } else {
            hideVideoView()
        }
        // Runs after seatMap is up to date, so the polls it queues read the new seat data.
        refreshVoiceAnim(talkList)
    }


    /**
     * removeSeat runs first, so the locked image replaces a fully cleared seat.
     */
    private fun closeSeat(seat: Int) {
        val item = getSeatView(seat)
        removeSeat(seat)
        item.avatar.setImageResource(R.drawable.icon_yyl_fengjin)
        item.avatar.tag = ""
        item.avatar.visibility = VISIBLE
        item.seatBg.visibility = INVISIBLE
    }

    /**
     * Returns at once if either entry is null. A new occupant, whether on an empty seat or
     * replacing another uid, first has its seat shrunk and its animations stopped, so the previous
     * speaker's ring does not carry over. Drawing then reads the newTalkMap and oldTalkMap entries
     * of the seat rather than the two arguments.
     */
    private fun updateSeatInfo(newSeatData: TalkUserList.SeatData?, oldSeatData: TalkUserList.SeatData?) {
        if (newSeatData == null || oldSeatData == null)
            return

        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val itemRoomVoiceGridBinding = getSeatView(newSeatData.seat)
        if (oldSeatData.uid == 0L && newSeatData.uid != 0L
            || oldSeatData.uid != 0L && newSeatData.uid != 0L && oldSeatData.uid != newSeatData.uid) {
            updateSeatSizeSmall(newSeatData.seat)
            OtherUtils.stopViewAnimation(itemRoomVoiceGridBinding.avatar)
            OtherUtils.stopViewAnimation(itemRoomVoiceGridBinding.redAnimBg)
            OtherUtils.stopViewAnimation(itemRoomVoiceGridBinding.avatarFrame)
            OtherUtils.stopViewAnimation(itemRoomVoiceGridBinding.seatWard)

            itemRoomVoiceGridBinding.micAnimBg.visibility = GONE
            itemRoomVoiceGridBinding.redAnimBg.visibility = GONE
        }
        // Seats without an entry in this list are left as they were.
        val newItem = newTalkMap[newSeatData.seat] ?: return
        val oldItem = oldTalkMap[newSeatData.seat]
        val newUser = newItem.user
        // No previous user means a full draw: name, avatar, seat image, noble, ward and frame, and
        // the score text when scores are on. Tags are set so later updates can compare against
        // them.
        if (oldItem == null || oldItem.user == null) {
            itemRoomVoiceGridBinding.nickname.text = newUser.nickname
            OtherUtils.glideLoadCircleImage(newUser.avatar, itemRoomVoiceGridBinding.avatar, context)
            itemRoomVoiceGridBinding.avatar.tag = newUser.avatar
            itemRoomVoiceGridBinding.avatar.visibility = VISIBLE
            itemRoomVoiceGridBinding.avatarBg.visibility = VISIBLE
            itemRoomVoiceGridBinding.seatBg.visibility = INVISIBLE

            itemRoomVoiceGridBinding.avatarBg.setImageResource(R.drawable.icon_yyl_seat)
            if (newUser.noble_level > 0) {
                itemRoomVoiceGridBinding.noble.visibility = VISIBLE
                itemRoomVoiceGridBinding.noble.setImageResource(ImageRes.imageNoble[newUser.noble_level - 1])
            } else {
                itemRoomVoiceGridBinding.noble.visibility = GONE
            }
            itemRoomVoiceGridBinding.noble.tag = newUser.noble_level.toString()
            RoomHelper.updateAvatarBg(newUser.ward_level, newUser.avatar_frame, newUser.avatar_frame_pro, itemRoomVoiceGridBinding.seatWard,
                itemRoomVoiceGridBinding.avatarFrame, itemRoomVoiceGridBinding.seatBg)

            if (roomStateInfo.room_show_seat_score == 1) {
                if (newUser.seat_score.toFloat() > 0) {
                    itemRoomVoiceGridBinding.seatScore.text = newUser.seat_score
                    itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = OtherUtils.dpToPx(2)
                } else {
                    itemRoomVoiceGridBinding.seatScore.text = ""
                    itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = 0
                }
            }
        } else {
            // An empty nickname never overwrites one already shown.
            if (newUser.nickname.isNotEmpty() && !TextUtils.equals(itemRoomVoiceGridBinding.nickname.text, newUser.nickname)) {
                itemRoomVoiceGridBinding.nickname.text = newUser.nickname
            }
            // The avatar reloads only when the URL differs from the one held in the avatar tag.
            if (newUser.avatar.isNotEmpty() && !TextUtils.equals(itemRoomVoiceGridBinding.avatar.tag as CharSequence?, newUser.avatar)) {
                OtherUtils.glideLoadCircleImage(newUser.avatar, itemRoomVoiceGridBinding.avatar, context)
                itemRoomVoiceGridBinding.avatar.tag = newUser.avatar
                itemRoomVoiceGridBinding.avatar.visibility = VISIBLE
                itemRoomVoiceGridBinding.seatBg.visibility = INVISIBLE
            }
            // The noble level is kept as text in the tag, so "3" against "3" skips both the icon
            // change and the visibility change.
            if (!TextUtils.equals(itemRoomVoiceGridBinding.noble.tag as CharSequence?, newUser.noble_level.toString())) {
                if (newUser.noble_level > 0) {
                    itemRoomVoiceGridBinding.noble.visibility = VISIBLE
                    itemRoomVoiceGridBinding.noble.setImageResource(ImageRes.imageNoble[newUser.noble_level - 1])
                } else {
                    itemRoomVoiceGridBinding.noble.visibility = GONE
                }
                itemRoomVoiceGridBinding.noble.tag = newUser.noble_level.toString()
            }
            // The ward and frame redraw when the ward level differs from the tag, or when the
            // frame view's tag matches neither avatar_frame nor avatar_frame_pro. The && binds
            // before the ||.
            if (!TextUtils.equals(itemRoomVoiceGridBinding.seatWard.tag as CharSequence?, newUser.ward_level.toString())
                || !TextUtils.equals(itemRoomVoiceGridBinding.avatarFrame.tag as CharSequence?, newUser.avatar_frame)
                    && !TextUtils.equals(itemRoomVoiceGridBinding.avatarFrame.tag as CharSequence?, newUser.avatar_frame_pro)) {
                itemRoomVoiceGridBinding.seatWard.tag = newUser.ward_level.toString()
                RoomHelper.updateAvatarBg(newUser.ward_level, newUser.avatar_frame, newUser.avatar_frame_pro, itemRoomVoiceGridBinding.seatWard,
                    itemRoomVoiceGridBinding.avatarFrame, itemRoomVoiceGridBinding.seatBg)
            }

            //体验值
            if (itemRoomVoiceGridBinding.seatScore.text != newUser.seat_score) {
                if (roomStateInfo.room_show_seat_score == 1) {
                    if (newUser.seat_score.toFloat() > 0) {
                        itemRoomVoiceGridBinding.seatScore.text = newUser.seat_score
                        itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = OtherUtils.dpToPx(2)
                    } else {
                        itemRoomVoiceGridBinding.seatScore.text = ""
                        itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = 0
                    }
                }
            }
        }
        // While scores are on, the score text is always visible, even when it is empty.
        if (roomStateInfo.room_show_seat_score == 1) {
            if (itemRoomVoiceGridBinding.seatScore.visibility != VISIBLE) {
                itemRoomVoiceGridBinding.seatScore.visibility = VISIBLE
            }

            // The top badge needs more than one scored user, a non-zero top score held by one seat
            // only, and this user's score equal to it. In the 5, 9, 9, 2 example, both seats at 9
            // fail the single-holder test.
            if (seatUserNumber != 1 && seatScoreBig != 0f && seatScoreNumber == 1 && seatScoreBig == newUser.seat_score.toFloat()) {
                if (!TextUtils.equals(itemRoomVoiceGridBinding.seatScoreWebp.tag as CharSequence?, "big")) {
                    itemRoomVoiceGridBinding.seatScoreWebp.setImageResource(R.drawable.seat_score_huangguan)
                    ImageUtils.setWebpUrl(AssetUrl.seatScoreHuangguan(), itemRoomVoiceGridBinding.seatScoreWebp)
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = "big"
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = VISIBLE
                }
            } else if (seatUserNumber != 1 && seatScoreSmall != 0f && seatScoreSmall == newUser.seat_score.toFloat()) {
                // The bottom badge uses the smallest non-zero score, under the same
                // more-than-one-user rule. Its tag holds "small", so the badge image is not
                // reloaded on every list.
                if (!TextUtils.equals(itemRoomVoiceGridBinding.seatScoreWebp.tag as CharSequence?, "small")) {
                    itemRoomVoiceGridBinding.seatScoreWebp.setImageResource(R.drawable.seat_score_cao)
                    ImageUtils.setWebpUrl(AssetUrl.seatScoreCao(), itemRoomVoiceGridBinding.seatScoreWebp)
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = "small"
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = VISIBLE
                }
            } else {
                if (itemRoomVoiceGridBinding.seatScoreWebp.visibility != GONE) {
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = ""
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = GONE
                }
            }
        } else {
            // With scores off, the badge and the score text are hidden, and the badge tag is
            // cleared so it is redrawn when scores return.
            if (itemRoomVoiceGridBinding.seatScoreWebp.visibility != GONE) {
                itemRoomVoiceGridBinding.seatScoreWebp.tag = ""
                itemRoomVoiceGridBinding.seatScoreWebp.visibility = GONE
            }
            if (itemRoomVoiceGridBinding.seatScore.visibility != GONE) {
                itemRoomVoiceGridBinding.seatScore.visibility = GONE
            }
        }
    }

    /**
     * 互动
     */
    private fun updateMotion(type: String, room_id: String, data: String) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        // Motions are dropped while room video is open or a web game URL is set.
        if (roomStateInfo.isOpenVideo)
            return
        if (!roomStateInfo.game_url.isNullOrEmpty())
            return
        val entity = RoomMotionEntity(room_id, data)
        // RoomMotionEntity builds the entity from the room id and raw data, and created_by names
        // the user the motion belongs to.
        val id = entity.created_by
        if (TextUtils.equals(roomStateInfo.id, id)) {
            binding.anchorMotion.setMotion(type, room_id, data)
        } else {
            // Goes to the first seat whose uid text equals the creator. If no seat matches, the
            // motion is dropped.
            for (map in seatMap) {
                if (TextUtils.equals(map.value.uid.toString(), id)) {
                    getSeatView(map.key).motion.setMotion(type, room_id, data)
                    break
                }
            }
        }
    }

    /**
     * Ignored until the binding exists. The wish widget receives the room id and raw JSON
     * unchanged.
     */
    fun updateWish(room_id: String?, jsonString: String?) {
        if (::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    /**
     * Ignored until the binding exists. The game view receives only the data type.
     */
    private fun updateGame(dateType: String?) {
        if (::binding.isInitialized) {
            binding.game.updateGame(dateType)
        }
    }

    /**
     * Stores the level and percentage on the room state for this room only. Nothing on this panel
     * is redrawn.
     */
    fun updateRoomLevel(jsonString: String?) {
        jsonString ?: return

        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val roomLevelData = JSON.parseObject(jsonString, LevelData::class.java)
        if (roomLevelData != null && roomStateInfo.id == roomLevelData.room_id) {
            roomStateInfo.live_level = roomLevelData.data.live_level
            roomStateInfo.next_live_level_percent = roomLevelData.data.next_live_level_percent
        }
    }

    fun toJoinRoom(joinData: String?) {
        val data = JSON.parseObject(joinData, ToJoinRoomData::class.java)
        // Shown only to the user named in to_user, and only inside a BaseRoomActivity.
        if (data?.user != null && data.to_user != null
            && PreferenceManager.getInstance().userId == data.to_user.uid
            && context is BaseRoomActivity
        ) {
            val dialog = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString("uid", data.user.uid.toString())
            bundle.putString("title", "是否同意Ta加入娱乐房？")
            bundle.putString("cancel", "拒绝")
            bundle.putString("confirm", "同意")
            // The flag "time" is passed to ConfirmDialog under that key, together with the texts
            // and the requesting uid.
            bundle.putBoolean("time", true)
            dialog.arguments = bundle
            dialog.show((context as BaseRoomActivity).supportFragmentManager, "ConfirmDialog")
            // The listeners are set right after show(), on the same dialog instance.
            dialog.setOnClickRefuseListener(RejectJoinRoomListener(data))
            dialog.setOnClickConfirmListener(AcceptJoinRoomListener(data))
        }
    }



    /**
     * Order matters: the host icon is settled before the seat list, because setTalkList may stop
     * the playing stream and then call setHostIcon again. The owner's away overlay is never
     * changed here. After the panel, the same lists go to the video view when video is open, or to
     * the web game view when a game URL exists.
     */
    fun updateMicList(talkUserList: TalkUserList) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val seatList = talkUserList.seat_list
        val masterSeatData = talkUserList.master_seat_data
        val isMasterOnline = masterSeatData?.online == 1
        val isMasterVideo = masterSeatData?.video == 1

        setConnectMicViewState()
        updateAnchorNoble(masterSeatData)
        setHostIcon(isMasterOnline, isMasterVideo)
        setTalkList(seatList, isMasterOnline, isMasterVideo)

        // Only non-owners see the away overlay follow the host's online flag.
        if (!TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            setMasterOnline(isMasterOnline)
        }

        if (roomStateInfo.isOpenVideo) {
            val voiceVideoRoomView = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomVoiceVideoView ?: return
            voiceVideoRoomView.setTalkList(seatList, masterSeatData)
        } else {
            if (roomStateInfo.game_url.isNullOrEmpty()) {
                return
            } else {
                val webGameRoomView = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.widgetsHelper?.roomWebGameView
                        ?: return
                webGameRoomView.setTalkList(seatList, masterSeatData)
            }
        }
    }

    /**
     * Opens the host's video if it is on, otherwise the first occupied seat with video on.
     */
    fun setOpenSeatVideo(talkUserList: TalkUserList) {
        // The host wins whenever its video flag is 1. Otherwise, seat_list is searched in list
        // order, so the first occupied seat with video in that order is opened, which is not
        // always the lowest seat number.
        val seatList = talkUserList.seat_list
        if (talkUserList.master_seat_data != null && talkUserList.master_seat_data.video == 1) {
            clickHostVideoIcon()
            return
        }
        for (seatData in seatList) {
            if (seatData.uid != 0L && seatData.video == 1) {
                clickVideoIcon(seatData.seat)
                return
            }
        }
    }

    private fun refreshVoiceAnim(newDataList: List<TalkUserList.SeatData>) {
        for (curData in newDataList) {
            val seat = curData.seat
            // Empty, muted or closed seats show no mic activity. Message 100 is removed only for
            // the local user's seat, and that seat's own 101 for any such seat.
            if (curData.uid == 0L || curData.mute == 1 || curData.close == 1) {
                updateSeatMicStatus(seat, false)
                if (PreferenceManager.getInstance().userId == curData.uid)
                    mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
                seatPlayBundles.remove(seat)?.let { mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT, it) }
                continue
            }
            // The local user's seat is polled through the capture level (message 100). Every other
            // occupied seat is polled through its stream (message 101).
            if (PreferenceManager.getInstance().userId == curData.uid) {
                publishQualityUpdateForSeat(seat, curData)
            } else {
                playQualityUpdateForSeat(curData.stream_id, seat, curData)
            }
        }
    }



    /**
     * -1 selects the host icon; any other number selects that seat's icon. Either way, the change
     * is announced on the bus, and the other icons are reset through changeOtherVideoIcon.
     */
    fun changeMyVideoIcon(seat: Int, show: Boolean) {
        RoomController.getInstance().roomManager ?: return

        if (seat == -1) {
            // The host opens or closes the video
            if (show) {
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                // Start video
                EventBusUtils.changeMyVoiceVideoStatus(true)
            } else {
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                // Turn off video
                EventBusUtils.changeMyVoiceVideoStatus(false)
            }
            changeOtherVideoIcon(-1)
        } else {
            // Guest opens or closes video
            if (show) {
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_guanshipin)
                // Start video
                EventBusUtils.changeMyVoiceVideoStatus(true)
            } else {
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_kaishipin)
                // Turn off the video
                EventBusUtils.changeMyVoiceVideoStatus(false)
            }
            changeOtherVideoIcon(seat)
        }
    }

    private fun publishQualityUpdateForSeat(seat: Int, temp: TalkUserList.SeatData) {
        // All pending 100 messages are removed without a bundle, because only the local user's
        // seat uses that code.
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE)
        // With the mic off, a single immediate check turns the seat's animation off, and no loop
        // starts. With the mic on, the loop below polls once per second.
        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            publishQualityUpdateAnim(seat, temp)
        } else {
            // Prompt the room speaking animation
            val message = Message.obtain()
            message.what = MESSAGE_PUBLISH_QUALITY_UPDATE
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            bundle.putSerializable("seatData", temp)
            // The bundle carries the seat and the seat data of this moment. The handler keeps
            // re-sending this same bundle, so the loop keeps the data it started with.
            message.obj = bundle
            mMyHandler?.let {
                it.sendMessage(message)
            }
        }
    }

    private fun playQualityUpdateForSeat(s: String, seat: Int, temp: TalkUserList.SeatData) {
        // Any pending 101 for this seat is dropped first, so only the newest stream update for
        // each seat waits in the queue.
        seatPlayBundles[seat]?.let { mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_SEAT, it) }
        // The new bundle is stored before sending, and the handler re-posts it unchanged, so the
        // stored entry keeps matching the pending message.
        val message = Message.obtain()
        message.what = MESSAGE_PLAY_QUALITY_UPDATE_SEAT
        val bundle = Bundle()
        seatPlayBundles[seat] = bundle
        bundle.putString("streamID", s)
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", temp)
        message.obj = bundle
        mMyHandler?.let {
            it.sendMessage(message)
        }
    }

    /**
     * Capture levels of 3 or below change nothing here. The light goes off only when the pending
     * 201 fires. For example, loud samples at 0 and 1000 ms followed by quiet ones turn the seat
     * off at about 3000 ms.
     */
    private fun publishQualityUpdateAnim(seat: Int, temp: TalkUserList.SeatData) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        // Muted, closed, or a mic that is off all turn the animation off at once.
        if (temp.getMute() == 1 || temp.getClose() == 1 || !baseRoomHelper.isMicOn) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            val volume = RoomController.getInstance().roomManager.captureSoundLevel
            if (volume > 3) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    // The 201 message is keyed by seat, so each loud sample replaces the 201
                    // pending for this seat only, and pushes it 2000 ms past the latest sample.
                    it.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, seatStopBundle(seat))
                    val message = Message.obtain()
                    message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                    val b = seatStopBundle(seat)
                    message.obj = b
                    it.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                }
            }
        }
    }

    private fun playQualityUpdateAnim(s: String?, seat: Int, temp: TalkUserList.SeatData?) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (temp == null) return

        // A user the local listener has silenced counts as not speaking, even when their stream
        // carries sound.
        if (temp.getMute() == 1 || temp.getClose() == 1 || baseRoomHelper.isCloseUserVolume(temp.getUid().toString())) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            // The level is read for the stream id kept in the poll bundle, and above 3 the seat
            // lights and gets its 2000 ms cancel.
            val audioLevel = RoomController.getInstance().roomManager.getSoundLevelOfStream(s)
            if (audioLevel> 3) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    it.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, seatStopBundle(seat))
                    val message = Message.obtain()
                    message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                    val b = seatStopBundle(seat)
                    message.obj = b
                    it.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                }
            }
        }
    }

    /**
     * Used for uid-based volume reports. Unlike the polling paths, it takes a level above 28 to
     * light the seat, and any level of 28 or less turns it off at once instead of waiting for the
     * cancel.
     */
    private fun playQualityUpdateAnim(seat: Int, temp: TalkUserList.SeatData, volume: Int) {
        if (temp.getMute() == 1 || temp.getClose() == 1) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            if (volume > 28) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    it.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, seatStopBundle(seat))
                    val message = Message.obtain()
                    message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                    val b = seatStopBundle(seat)
                    message.obj = b
                    it.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                }
            } else {
                updateSeatMicStatus(seat, false)
            }
        }
    }

    fun publishQualityUpdate() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        // The owner's own level goes to the video view while video is open, and otherwise to the
        // host capture poll. Either way, the guest branch never runs for the owner.
        if (PreferenceManager.getInstance().userId.toString() == roomStateInfo.getId()) {
            // Current user is the host
            if (roomStateInfo.isOpenVideo) {
                // The host opens the video
                val roomVoiceVideoView = RoomController.getInstance().baseRoomHelper
                    ?.voiceRoomPresenter?.widgetsHelper?.roomVoiceVideoView ?: return
                roomVoiceVideoView.publishQualityUpdateForHost()
            } else {
                // Host video is off
                publishQualityUpdateForHost()
            }
            return
        }

        // Guest
        if (!baseRoomHelper.isMicOn) return
        // Only the first seat holding the local uid is handled. Video rooms and rooms with a web
        // game pass the update on through the bus instead of animating this panel.
        var isJoin = false // Whether the current user holds a seat
        for ((key, temp) in seatMap) {
            if (temp.getUid() != PreferenceManager.getInstance().userId) continue
            isJoin = true
            if (roomStateInfo.isOpenVideo) {
                EventBusUtils.publishQualityUpdateForSeat(key, temp)
            } else {
                // No game running
                if (roomStateInfo.getGame_url().isNullOrEmpty()) {
                    publishQualityUpdateForSeat(key, temp)
                } else {
                    // A game is running
                    EventBusUtils.publishQualityUpdateForSeat(key, temp)
                }
            }
            break
        }
        // A guest with the mic on but no seat has the mic closed.
        if (!isJoin) {
            // Turn off the microphone
            baseRoomHelper.toggleMic(false)
        }
    }

    /**
     * All pending 110 messages are removed first, so a second start never runs two host loops.
     */
    private fun publishQualityUpdateForHost() {
        mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)

        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            updateHostMicStatus(false)
        } else {
            // Poll the host's capture level
            mMyHandler?.sendEmptyMessage(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
        }
    }

    /**
     * Routes one volume report by uid. The local user is either the owner, who animates the host
     * seat, or a seated guest. A remote user is either the host or a guest, and their audio is
     * muted or unmuted to follow the local listener's choice. Remote users who hold no seat are
     * muted.
     */
    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (TextUtils.equals(uid, PreferenceManager.getInstance().userId.toString())) {
            // Self
            if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.getId())) {
                // Host
                mMyHandler?.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST)
                // For the owner, the host poll is stopped, and the reported level alone decides
                // the light from here on.
                if (!baseRoomHelper.isMicOn) {
                    updateHostMicStatus(false)
                } else {
                    // Above 28, the host lights up and the 211 cancel is pushed 2000 ms ahead. At
                    // 28 or below, it goes dark at once.
                    if (volume > 28) {
                        updateHostMicStatus(true)

                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                // Guest
                if (!baseRoomHelper.isMicOn) return
                var isJoin = false // Whether the current user holds a seat
                // Only the first seat whose uid equals the local user is handled, and loop exit
                // follows right after it.
                for ((key, temp) in seatMap) {
                    if (temp.getUid() != PreferenceManager.getInstance().userId) continue
                    isJoin = true
                    if (temp.getMute() == 1 || temp.getClose() == 1 || !baseRoomHelper.isMicOn) {
                        // Turn off the microphone Prohibit speaking
                        updateSeatMicStatus(key, false)
                    } else {
                        if (volume > 28) {
                            updateSeatMicStatus(key, true)
                            mMyHandler?.let {
                                it.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT, seatStopBundle(key))
                                val message = Message.obtain()
                                message.what = MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT
                                val b = seatStopBundle(key)
                                message.obj = b
                                it.sendMessageDelayed(message, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                            }
                        } else {
                            updateSeatMicStatus(key, false)
                        }
                    }
                    break
                }
                if (!isJoin) {
                    // Turn off the microphone
                    baseRoomHelper.toggleMic(false)
                }
            }
        } else {
            // Other users are streaming
            if (uid == null) {
                return
            }

            // Read once and used both to mute the remote audio and to treat a silenced user as
            // level 0.
            val closeUserVolume = baseRoomHelper.isCloseUserVolume(uid)

            if (TextUtils.equals(uid, roomStateInfo.getId())) {
                // Anchor
                roomManager.muteRemoteAudioStream(uid, closeUserVolume)

                // Without a known host uid, the host seat is simply turned off.
                if (roomManager.getHostUid().isNullOrEmpty()) {
                    updateHostMicStatus(false)
                } else {
                    // A muted host counts as silent
                    val volume = if (closeUserVolume) {
                        0
                    } else {
                        volume
                    }

                    if (volume > 28) {
                        // Play host animation
                        updateHostMicStatus(true)

                        mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                        mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                // Other users
                var isJoin = false // Whether the user holds a seat
                // Seat uids are compared as text with the reported uid, and the search stops at
                // the first match.
                for ((key, temp) in seatMap) {
                    if (!TextUtils.equals(uid, temp.getUid().toString())) continue
                    isJoin = true
                    roomManager.muteRemoteAudioStream(uid, closeUserVolume)
                    playQualityUpdateAnim(key, temp, if (closeUserVolume) 0 else volume)
                    break
                }
                // Audio from someone with no seat is muted.
                if (!isJoin) {
                    roomManager.muteRemoteAudioStream(uid, true)
                }
            }
        }
    }

    private fun playVolumeByStream(streamID: String) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        // The host stream plays at 0 when the local user silenced the host, and at 100 otherwise.
        if (streamID == roomManager.getHostStreamId()) {
            // Host
            val closeUserVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.getId())
            // Play audio
            roomManager.setPlayVolume(
                if (closeUserVolume) {
                    0
                } else {
                    100
                }, streamID
            )

            // The host stream poll is removed and restarted only when the host is audible. A
            // silenced host therefore has no 111 loop and stays dark.
            mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST)

            if (!closeUserVolume) {
                mMyHandler?.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST)
            }
        } else {
            var isJoin = false // Whether the stream belongs to a seat
            // Unlike the other seat loops this one has no break, so every seat whose stream id
            // matches gets its volume set and an update queued; each queue call drops only that
            // seat's pending 101.
            for ((key, temp) in seatMap) {
                if (streamID == temp.getStream_id()) {
                    isJoin = true
                    roomManager.setPlayVolume(
                        if (baseRoomHelper.isCloseUserVolume(temp.getUid().toString())) {
                            0
                        } else {
                            100
                        }, streamID
                    )
                    playQualityUpdateForSeat(streamID, key, temp)
                }
            }
            // A stream that matches neither the host nor any seat is set to volume 0.
            if (!isJoin) {
                roomManager.setPlayVolume(0, streamID)
            }
        }
    }

    private fun playQualityUpdateAnimForHost() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val hostStreamId = roomManager.getHostStreamId()

        // Without a host stream id, the host seat goes dark. With one, a level above 3 lights it
        // and pushes the 211 cancel 2000 ms ahead, and quieter levels leave it to that cancel.
        if (hostStreamId.isNullOrEmpty()) {
            updateHostMicStatus(false)
        } else {
            val volume: Float
            volume = roomManager.getSoundLevelOfStream(hostStreamId)

            if (volume > 3) {
                // Show broadcast animation
                updateHostMicStatus(true)

                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
            }
        }
    }

    /**
     * Run each second by the 110 loop. A closed mic turns the host off at once; otherwise, a
     * capture level above 3 lights it and re-arms the 2000 ms cancel.
     */
    private fun publishQualityUpdateAnimForHost() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (!baseRoomHelper.isMicOn) {
            // Turn off the microphone Prohibit speaking
            updateHostMicStatus(false)
        } else {
            val volume = RoomController.getInstance().roomManager.captureSoundLevel

            if (volume > 3) {
                // Show broadcast animation
                updateHostMicStatus(true)

                mMyHandler?.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST)
                mMyHandler?.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED.toLong())
            }
        }
    }

    private fun fetchData(more: Boolean) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        audienceAdapter?.let { adapter ->
            var params = "&id=${roomStateInfo.getId()}"
            // A "more" call raises the page before sending. A refresh, or a "more" call on an
            // empty adapter, sends no page parameter and resets the counter to 1.
            if (more && adapter.itemCount > 0) {
                audiencePage++
                params += "&page=$audiencePage"
            } else {
                audiencePage = 1
            }
            // The page sent is remembered, so a failure can tell whether the counter still refers
            // to this request.
            val requestedPage = audiencePage
            val url = ApiUtils.getApiRoomUserListData(params)
            // Rollback on failure happens only when a page above 1 failed and no later refresh has
            // moved the counter. For example, a failed page 3 sets the counter back to 2, so the
            // next scroll asks for 3 again, while a counter reset to 1 by a push stays at 1.
            val request = JsonObjectRequest(
                url,
                null,
                { response -> onFetchDataResponse(this, more, adapter, roomStateInfo, response) },
                { error ->
                    if (requestedPage > 1 && audiencePage == requestedPage) audiencePage--
                    onFetchDataError(this, error)
                }
            )
            request.retryPolicy = DefaultRetryPolicy(5000,3,1f)
            MySingleton.requestQueue?.add(request)
        }
    }


    /**
     * Owner only, called from init. A decoded "room_password" is stored on the room state. Decode
     * failures, exceptions and request errors leave it unchanged.
     */
    private fun getRoomPassword() {
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager == null) {
            return
        }

        val roomInfo = roomManager.roomStateInfo ?: return
        val apiUrl = ApiUtils.getApiUserInfo("room_password")
        val request = JsonObjectRequest(apiUrl, null, {
            try {
                val jsonObject = MySingleton.decodeJson(context, it)
                if (jsonObject != null) {
                    roomInfo.roomPassword = jsonObject.getString("room_password")
                }
            } catch (e: Throwable) {

            }
        }) {

        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * With EventBus's default event inheritance, a subscriber of type Any receives every event
     * posted on the default bus. Events are therefore filtered here by class and then by their
     * "type" key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            if (event is JSONObject) {
                if (!event.has("type")) {
                    return
                }

                // JSON events are ignored completely while RoomController reports isLive().
                // HashMap events below do not check it.
                if (RoomController.getInstance().isLive()) {
                    return
                }
                val type = event.optString("type")
                when (type) {
                    "update_room_name" -> {
                        val roomManager = RoomController.getInstance().roomManager ?: return
                        val roomInfo = roomManager.roomStateInfo ?: return
                        binding.roomName.text = roomInfo.room_title
                    }
                    "update_room_lock" -> updateLockState()
                    "update_room_password" -> {
                        // Setting a password shows the same icon as a room_lock other than "0".
                        // Removing it shows the "0" icon.
                        binding.roomLock.setImageResource(R.drawable.icon_hw_suo_off1)
                    }
                    "update_room_notice" -> updateNotice()
                    "update_room_online" -> {
                        // The count is shown as sent, with 0 when the key is missing.
                        val count = event.optInt("count", 0)
                        binding.roomOnline.text = count.toString()
                    }
                    "hide_video_view" -> {
                        hideVideoView()
                    }
                    "show_video_view" -> {
                        showVideoView()
                    }
                    "update_room_energy_ball" -> updateBall()
                    "update_room_music" -> {
                        // A parse failure stores null, which makes updateMusic hide the music
                        // label.
                        chatRoomMemberList = JSON.parseObject(
                            event.optString("data"),
                            ChatRoomMemberList::class.java
                        )
                        updateMusic()
                    }
                    "update_motion" -> {
                        updateMotion(
                            event.optString("motion_type"),
                            event.optString("room_id"),
                            event.optString("data")
                        )
                    }
                    "update_web_game" -> {
                        updateGame(event.optString("data_type", null))
                    }
                    "update_web_game_view" -> {
                        // Hiding the web game shows this panel only when no remote stream is
                        // playing and the local user is not publishing. Showing the game always
                        // hides it.
                        val isShow = event.optBoolean("is_show", false)
                        if (!isShow) {
                            val roomManager = RoomController.getInstance().roomManager ?: return
                            if (TextUtils.isEmpty(roomManager.currentPlayingVideoStreamID) && !roomManager.isPublishingVideo) {
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }
                    "click_room_seat" -> {
                        // Seat events default to seat 1 when "seat" is missing.
                        val index = event.optInt("seat", 1)
                        clickSeatView(index)
                    }
                    "long_click_room_seat" -> {
                        val index = event.optInt("seat", 1)
                        longClickSeatView(index)
                    }
                    "room_sign_in_success"->{
                        binding.userSignIn.visibility = View.GONE
                    }
                    "click_voice_video_icon"->{
                        val seat=event.optInt("seat",1)
                        clickVideoIcon(seat)
                    }
                    "play_volume_by_stream"->{
                        val stream=event.optString("stream")
                        playVolumeByStream(stream)
                    }
                    "play_volume_by_uid"->{
                        val uid=event.optString("uid")
                        val volume=event.optInt("volume",0)
                        playVolumeByUid(uid,volume)
                    }
                    "remove_room_password"->{
                        binding.roomLock.setImageResource(R.drawable.icon_hw_suo_on)
                    }
                }
            }

            // 处理直接传递的 Map 对象
            if (event is HashMap<*, *>) {
                // The game list is applied only when "list" really is a List. updateMusic then
                // runs again, because the spacer depends on the game list.
                val msgType = event["type"]
                if (msgType == "update_room_game") {
                    val list = event["list"]
                    if (list is List<*>) {
                        getRoomGameView()?.updateGame(list)
                        updateMusic()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from a handler is printed and swallowed, so one bad event does not
            // stop later ones.
            e.printStackTrace()
        }
    }



    /**
     * Each dialog is found by its tag and dismissed only if it has the expected class.
     * dismissAllowingStateLoss also works after the activity has saved its state. The context is
     * cast to AppCompatActivity without a check.
     */
    fun hideDialog() {
        val mNoticeDialogFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("VoiceRoomNoticeDialogFragment")
        val mAnchorNoticeDialogFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("VoiceRoomAnchorNoticeDialogFragment")
        val mAudioDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomAudioDialog")
        val mShareDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomShareDialog")
        val mUserCardDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomUserCardDialog")
        val mTaskDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomTaskFragmentDialog")
        val mRankDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomRankDialog")
        val mClubDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomClubDialog")
        val mCloseMsgDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCloseMsgDialog")
        val mNobleDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("NobleFragmentDialog")
        val mEggMachineDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggMachineDialog")
        val mEggRecordDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomEggRecordDialog")
        val mOtherGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("OtherGameDialog")
        val mMyGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("MyGameDialog")
        val mMotionDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMotionDialog")
        val mWishDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomWishDialog")
        val mCardGameDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomCardGameDialog")
        val mMixGiftDialog = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("RoomMixGiftDialog")

        if(mMixGiftDialog is RoomMixGiftDialog) {
            mMixGiftDialog.dismissAllowingStateLoss()
        }
        if(mCardGameDialog is RoomCardGameDialog) {
            mCardGameDialog.dismissAllowingStateLoss()
        }
        if(mWishDialog is RoomWishDialog) {
            mWishDialog.dismissAllowingStateLoss()
        }
        if (mShareDialog is RoomShareDialog) {
            mShareDialog.dismissAllowingStateLoss()
        }
        if (mNoticeDialogFragment is VoiceRoomNoticeDialogFragment) {
            mNoticeDialogFragment.dismissAllowingStateLoss()
        }
        if (mAnchorNoticeDialogFragment is VoiceRoomAnchorNoticeDialogFragment) {
            mAnchorNoticeDialogFragment.dismissAllowingStateLoss()
        }
        if (mAudioDialog is RoomAudioDialog) {
            mAudioDialog.dismissAllowingStateLoss()
        }
        if (mUserCardDialog is RoomUserCardDialog) {
            mUserCardDialog.dismissAllowingStateLoss()
        }
        if (mTaskDialog is RoomTaskFragmentDialog) {
            mTaskDialog.dismissAllowingStateLoss()
        }
        if (mRankDialog is RoomRankDialog) {
            mRankDialog.dismissAllowingStateLoss()
        }
        if (mClubDialog is RoomClubDialog) {
            mClubDialog.dismissAllowingStateLoss()
        }
        if (mCloseMsgDialog is RoomCloseMsgDialog) {
            mCloseMsgDialog.dismissAllowingStateLoss()
        }
        if (mNobleDialog is NobleFragmentDialog) {
            mNobleDialog.dismissAllowingStateLoss()
        }
        if (mEggMachineDialog is RoomEggMachineDialog) {
            mEggMachineDialog.dismissAllowingStateLoss()
        }
        if (mEggRecordDialog is RoomEggRecordDialog) {
            mEggRecordDialog.dismissAllowingStateLoss()
        }
        if (mOtherGameDialog is OtherGameDialog) {
            mOtherGameDialog.dismissAllowingStateLoss()
        }
        if (mMyGameDialog is MyGameDialog) {
            mMyGameDialog.dismissAllowingStateLoss()
        }
        if (mMotionDialog is RoomMotionDialog) {
            mMotionDialog.dismissAllowingStateLoss()
        }
    }


    /**
     * Unregisters before the superclass call, then clears handler messages and cached view state.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clearCache()
    }

    fun clearCache() {
        // Removing every message stops all poll loops and pending cancels at once, including the
        // 101 and 201 messages keyed by bundle.
        mMyHandler?.removeCallbacksAndMessages(null)
        if (this::binding.isInitialized) {
            if (binding.notice.ellipsize != null) {
                binding.notice.ellipsize = null
            }
            binding.notice.isSelected = false
            // Only an already-inflated energy ball is reset; a ball never inflated is left
            // uninflated.
            energyBall?.setProgress(0, null)
            if (binding.musicName.ellipsize != null) {
                binding.musicName.ellipsize = null
            }
            binding.musicName.isSelected = false
            binding.musicName.text = ""
            binding.musicName.visibility = View.GONE
            binding.anchorMotion.reset(false)

            for (i in 1..8) {
                getSeatView(i).motion.reset(false)
            }
            // Clears only the two talk maps. seatMap and its views keep their data.
            oldTalkMap?.clear()
            newTalkMap?.clear()
        }

    }

    companion object {
        /**
         * Delay in milliseconds before a speaking seat or host goes dark when no loud sample
         * re-arms it.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000
        /**
         * Host light-off message, sent with no bundle, so one removeMessages call clears it.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211
        /**
         * Per-seat light-off message. It carries that seat's cached stop bundle so it can be
         * removed seat by seat.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201
        /**
         * Host stream poll, re-posted every 1000 ms by the handler.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111
        /**
         * Per-seat stream poll. It carries a bundle holding the stream id, seat and seat data.
         */
        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101
        /**
         * Local user's seat capture poll. The handler continues it only while that seat still
         * holds the local user.
         */
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100
        /**
         * Host capture poll, re-posted every 1000 ms by the handler.
         */
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110
        private const val MESSAGE_TIME_REFRESH_USER_LIST = 5000
        /**
         * Pushed audience list, handled once with no re-post.
         */
        private const val MESSAGE_WHAT_REFRESH_USER_LIST = 1000
        private const val OTHER_SOUND_LEVEL = 28.0f
        /**
         * Period in milliseconds of every repeating poll.
         */
        private const val REFRESH_ANIM_INTERVAL = 1000
        private const val SOUND_LEVEL = 3.0f


        /**
         * Kept outside the instance and given the view explicitly. It clears the loading flag
         * first whenever decoding fails or the body parses. An empty list leaves the rows, the
         * strip and the online count unchanged, so a refresh that returns nobody keeps the old
         * rows.
         */
        private fun onFetchDataResponse(
            view: RoomVoiceView,
            isLoadMore: Boolean, 
            audienceAdapter: AudienceAdapter, 
            roomStateInfo: RoomStateInfo, 
            response: JSONObject
        ) {
            try {
                val jsonObject = MySingleton.decodeJson(view.context, response) ?: run {
                    view.audienceLoading = false
                    return
                }

                val roomListData = JSON.parseObject(jsonObject.toString(), UserListData::class.java)
                view.audienceLoading = false
                if (roomListData?.user_list != null && roomListData.user_list.size > 0) {
                    // A refresh replaces the rows, while a "more" appends to them.
                    if (!isLoadMore) audienceAdapter.clear()
                    // 加载第一页时，若首个用户是主播，则从观众列表中移除
                    if (view.audiencePage == 1) {
                        val roomUserInfo = roomListData.user_list[0]
                        if (TextUtils.equals(roomUserInfo.uid.toString(), roomStateInfo.getId())) {
                            // 设置主播头像
                            view.updateAnchorAvatar(roomUserInfo.avatar,
                                roomUserInfo.match3,
                                roomUserInfo.avatar_frame,
                                roomUserInfo.avatar_frame_pro)
                            roomListData.user_list.removeAt(0)
                        }
                    }

                    audienceAdapter.addAll(roomListData.user_list)
                    // 观众栏
                    if (roomListData.user_list.size > 0) {
                        view.binding.roomAudienceRecyclerview.visibility = View.VISIBLE
                    } else {
                        view.binding.roomAudienceRecyclerview.visibility = View.GONE
                    }
                    // 在线人数
                    view.binding.roomOnline.text = roomListData.online_count
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Also clears the loading flag, so the next scroll to the end can retry.
         */
        private fun onFetchDataError(view: RoomVoiceView, error: VolleyError) {
            view.audienceLoading = false
            error.printStackTrace()
        }

        // Errors from the room password request are ignored
        private fun onRoomPasswordError(error: VolleyError) {
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds it, which is the UI thread in
     * initLayout, so every message runs there. The view is held weakly, so a queued message does
     * not keep a detached view reachable through the handler.
     */
    private class MyHandler(roomVoiceView: RoomVoiceView) : Handler() {
        private val mRoomVoiceView: WeakReference<RoomVoiceView> = WeakReference(roomVoiceView)

        override fun handleMessage(msg: Message) {
            val roomVoiceView = mRoomVoiceView.get() ?: return
            // Everything queued is dropped when the helper or its activity is missing, since the
            // safe-call chain then gives null, or when the room type is not "voice".
            if (RoomController.getInstance().baseRoomHelper?.activity?.isFinishing == null || !TextUtils.equals("voice", RoomController.getInstance().roomManager?.roomType)) {
                removeCallbacksAndMessages(null)
                return
            }
            when (msg.what) {
                MESSAGE_WHAT_REFRESH_USER_LIST -> roomVoiceView.updateUserList(msg)
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT -> {
                    val bundleMic = msg.obj as Bundle
                    val seatMic = bundleMic.getInt("seat")
                    roomVoiceView.updateSeatMicStatus(seatMic, false)
                }
                MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST -> roomVoiceView.updateHostMicStatus(false)
                // The capture loop continues only while the bundle's seat still holds the local
                // user in seatMap. Once another user takes that seat, or it empties, no new 100 is
                // sent and the loop ends.
                MESSAGE_PUBLISH_QUALITY_UPDATE -> {
                    val bundle = msg.obj as Bundle
                    val seat = bundle.getInt("seat")
                    val seatData = roomVoiceView.seatMap?.get(seat)
                    if (seatData != null && seatData.uid == PreferenceManager.getInstance().userId) {
                        val seatDataNew = bundle.getSerializable("seatData") as TalkUserList.SeatData?
                        if (seatDataNew != null) {
                            roomVoiceView.publishQualityUpdateAnim(seat, seatDataNew)
                        }
                        val poMsg = Message.obtain()
                        poMsg.what = MESSAGE_PUBLISH_QUALITY_UPDATE
                        poMsg.obj = bundle
                        sendMessageDelayed(poMsg, REFRESH_ANIM_INTERVAL.toLong())
                    }
                }
                // The stream poll re-posts its own bundle every second with no condition. It ends
                // only through removeMessages with that bundle, from refreshVoiceAnim or
                // playQualityUpdateForSeat, or through a full clear.
                MESSAGE_PLAY_QUALITY_UPDATE_SEAT -> {
                    val bundle = msg.obj as Bundle
                    val streamID = bundle.getString("streamID")
                    val seat = bundle.getInt("seat")
                    val seatData = bundle.getSerializable("seatData") as TalkUserList.SeatData?
                    roomVoiceView.playQualityUpdateAnim(streamID, seat, seatData)
                    val poMsg = Message.obtain()
                    poMsg.what = msg.what
                    poMsg.obj = bundle
                    sendMessageDelayed(poMsg, REFRESH_ANIM_INTERVAL.toLong())
                }
                // The host capture loop runs until removed, re-checking the level every 1000 ms.
                MESSAGE_PUBLISH_QUALITY_UPDATE_HOST -> {
                    roomVoiceView.publishQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST, REFRESH_ANIM_INTERVAL.toLong())
                }
                // The host stream loop runs until removed. playVolumeByStream starts it again only
                // for an audible host.
                MESSAGE_PLAY_QUALITY_UPDATE_HOST -> {
                    roomVoiceView.playQualityUpdateAnimForHost()
                    sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_HOST, REFRESH_ANIM_INTERVAL.toLong())
                }
            }
        }
    }
}
