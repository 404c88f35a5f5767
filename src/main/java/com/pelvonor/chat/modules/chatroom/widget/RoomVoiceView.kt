package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding
import org.greenrobot.eventbus.EventBus

class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    // 房间UI
    lateinit var binding: VoiceRoomSeatViewBinding

    private var chatRoomMemberList: ChatRoomMemberList? = null

    private lateinit var mMyHandler: MyHandler
    private var audienceLoading = false
    private var audiencePage = 1
    private var audienceScrollTime: Long = 0
    private var audienceJsonData: String? = null

    private var roomGameView: RoomGameView? = null
    private var energyBall: RoomEnergyBallView? = null
    private var roomMusicView: RoomMusicView? = null

    private var seatScoreNumber = 0
    private var seatScoreBig = 0f
    private var seatScoreSmall = 0f
    private var seatUserNumber = 0

    /**
     * These maps are read once, when the view is built. If the helper is null then, they stay null
     * for this view's life.
     */
    private val seatMap = RoomController.getInstance().getBaseRoomHelper()?.getSeatMap()
    private val newTalkMap = RoomController.getInstance().getBaseRoomHelper()?.getNewTalkMap()
    private val oldTalkMap = RoomController.getInstance().getBaseRoomHelper()?.getOldTalkMap()

    /**
     * One listener instance serves every clickable view.
     */
    private val doubleClickListener = DoubleClickListener(this)

    lateinit var audienceAdapter: AudienceAdapter

    /**
     * Both shorter constructors chain to the three-argument one, so initLayout runs exactly once.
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


    private fun initLayout(context: Context) {
        // Inflates with attachToRoot true, so the layout becomes this view's child. It must run
        // before anything below touches binding.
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
            AudienceTouchListener(
                context,
                binding.roomAudienceRecyclerview
            )
        )
        binding.roomAudienceRecyclerview.adapter = audienceAdapter
        val itemAnimator = binding.roomAudienceRecyclerview.itemAnimator
        itemAnimator?.let {
            (it as SimpleItemAnimator).let {
                it.supportsChangeAnimations = false
                it.changeDuration = 0

            }
        }
        binding.roomAudienceRecyclerview.itemAnimator = null
        binding.roomAudienceRecyclerview.setHasFixedSize(true)
        binding.roomAudienceRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Time of the most recent scroll movement, in milliseconds.
                audienceScrollTime = System.currentTimeMillis()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the last visible index into a count, so the test holds once the
                // final item is on screen.
                val lastPosition = linearLayoutManager.findLastVisibleItemPosition() + 1
                // audienceLoading stays true after this, so further scroll-state changes at the
                // end start no second fetch until the flag is cleared again.
                if (lastPosition == binding.roomAudienceRecyclerview.adapter!!.itemCount && !audienceLoading) {
                    audienceLoading = true
                    fetchData(true)
                }
            }
        })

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
     * Returns true for every view, so a long press is consumed even when its id is not a seat.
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

    fun init() {
        // Without room state info nothing below runs and the view keeps its empty state.
        val roomInfo = RoomController.getInstance().getRoomManager()?.getRoomStateInfo() ?: return
        (context as BaseRoomActivity).updateFragmentStatus()
        fetchData(false)

        updateAnchorAvatar(roomInfo.getAvatar())

        binding.roomGameViewPager.initGame()
        binding.anchorNickname.text = roomInfo.getNickname()
        binding.roomId.text =
            java.lang.String.format(resources.getString(R.string.room_id_label), roomInfo.getId())
        binding.roomName.text = roomInfo.getRoom_title()
        // Only when the room id equals the current user id, that is the owner's own room, do the
        // name and lock become editable, the password is fetched and the master is marked online.
        if (TextUtils.equals(roomInfo.getId(), PreferenceManager.getInstance().getUserId().toString())) {
            binding.roomLock.setOnClickListener(doubleClickListener)
            binding.roomName.setOnClickListener(doubleClickListener)
            val drawable = context.resources.getDrawable(R.drawable.yyf_bianji)
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic size.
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
        // Lyrics are shown only while music is neither Empty nor Pause. The lyrics URL is passed
        // only when showMusicWords is set, otherwise null.
        if (RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Empty && RoomMusicManager.nowStatus != RoomMusicManager.MusicStatus.Pause) {
            getRoomMusicView().apply {
                this?.initLyricsView(if (RoomMusicManager.showMusicWords) RoomMusicManager.urlWords else null)
            }
        }
    }

    private fun measureSeat() {
        // measure(0, 0) passes UNSPECIFIED specs, giving each view its wanted size before any
        // layout pass has run.
        getSeatView(1).seatLayout.measure(0, 0)
        binding.anchorAvatar.measure(0, 0)
    }

    /**
     * Seat 1's width stands for every seat. If it still measures 0 after a fresh measure, 52dp is
     * used.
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
     * Falls back to 85dp when the avatar still measures 0 after remeasuring.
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
     * Screen coordinates of the avatar's top-left corner as [x, y].
     */
    fun getAnchorSeatLocation(): IntArray {
        val location = IntArray(2)
        binding.anchorAvatar.getLocationOnScreen(location)
        return location
    }

    fun getUserSeatLocation(position: Int): IntArray {
        val location = IntArray(2)
        getSeatView(position).seatLayout.getLocationOnScreen(location)
        return location
    }

    companion object {
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 2000
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211
        private const val MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_SEAT = 201
        private const val MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111
        private const val MESSAGE_PLAY_QUALITY_UPDATE_SEAT = 101
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE = 100
        private const val MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110
        private const val MESSAGE_TIME_REFRESH_USER_LIST = 5000
        private const val MESSAGE_WHAT_REFRESH_USER_LIST = 1000
        private const val OTHER_SOUND_LEVEL = 28.0f
        private const val REFRESH_ANIM_INTERVAL = 1000
        private const val SOUND_LEVEL = 3.0f
    }
}
