/*
 * Builds a live room's header strip: the host's avatar card, online and hidden-user counters, and
 * a horizontal audience list, laid out in either a normal or a "clean" style chosen by a stored
 * preference. Audience data comes two ways: paged HTTP requests in fetchData, which append when
 * the list is scrolled to its end, and pushed member lists given to updateUserList, which are
 * posted through a weakly referencing Handler to refreshUserList. On both paths, a first entry
 * whose uid equals the room id is taken out as the host and drawn by updateHostAvatar. The fields
 * page and isLoading tie the two paths together: a push is dropped while a fetch is in flight, and
 * a push resets paging. Room details are read from, and partly written back to, RoomController's
 * roomStateInfo, while JSON events from EventBus switch the web-game views.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.fastjson.JSON
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ClubNameData
import com.pelvonor.chat.model.JoinClubData
import com.pelvonor.chat.model.LevelData
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubCreateDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.log.Log
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomUserListBinding

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Host-and-audience header view; it registers itself with EventBus and handles its own clicks
 * through onClick.
 */
class RoomUserList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val TAG = "RoomUserList"

    /**
     * Set to true by the scroll listener before a "more" load and cleared in both response
     * callbacks; while it is true, refreshUserList ignores pushed lists so a paged result is not
     * overwritten mid-load.
     */
    private var isLoading = false

    private lateinit var binding: RoomUserListBinding

    private var rankScrollPosition = 0
    private var rankNowPosition = 0

    /**
     * One-based index of the last audience page requested. fetchData raises it on a "more" load,
     * lowers it again when that request fails, and refreshUserList sets it back to 1 after a
     * pushed list is applied.
     */
    private var page = 1

    /**
     * updateUserList compares this against TIME_REFRESH_SCROLL_INTERVAL, so a pushed list does not
     * replace the strip while the user has just been scrolling it.
     */
    private var scrollTime: Long = 0// 用户滚动头像列表最后时间

    /**
     * Holds only payloads that were actually forwarded for display; an identical later payload is
     * ignored completely, counters included.
     */
    private var mChatRoomMember: String? = null//ChatRoomMember Json
    var adapter: AudienceAdapter? = null
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds this view.
     */
    private var handler: MyHandler? = null

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // attachToRoot is true, so the inflated children are added straight into this
        // ConstraintLayout.
        binding = RoomUserListBinding.inflate(LayoutInflater.from(context), this, true)
        // onAttachedToWindow registers again; checking first avoids a second registration, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must exist before setRoomInfo or updateUserList run, because both post messages to it.
        handler = MyHandler(this)
        binding.roomAudience.setRightGradient(true)
        // Counters show zero until the first fetch or push fills them in.
        binding.roomOnline.text = "0"
        binding.roomOnlineHide.text = "隐" + "0"
        binding.roomOnlineClean.text = "0"
        binding.roomOnlineCleanHide.text = "隐" + "0"

        // Most clickable views go to onClick from here; the clean-mode fav shortcut and the host
        // label get their listener only when updateFav shows them as actionable.
        binding.roomOnlineBg.setOnClickListener(this)
        binding.roomOnlineCleanBg.setOnClickListener(this)
        binding.roomClose.setOnClickListener(this)
        binding.roomHostCleanClose.setOnClickListener(this)
        binding.roomHostAvatar.setOnClickListener(this)
        binding.roomHostNameDistance.setOnClickListener(this)
        binding.roomAnchorCleanDistance.setOnClickListener(this)
        binding.roomAnchorTask.setOnClickListener(this)
        binding.roomAnchorCleanTask.setOnClickListener(this)
        binding.roomHostAvatarCleanBg.setOnClickListener(this)
        binding.roomHostClub.setOnClickListener(this)


        // Kept in a local so the scroll listener can ask it for the last visible position.
        val layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.roomAudience.layoutManager = layoutManager
        adapter = AudienceAdapter(this.context)

        val roomAudience = binding.roomAudience
        binding.roomAudience.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Keep the horizontal audience list from handing its drag to the parent
                if (e.action == MotionEvent.ACTION_DOWN) {
                    roomAudience.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false means nothing is intercepted, so the RecyclerView and the next
                // touch listener still get the gesture.
                return false
            }
        })
        binding.roomAudience.adapter = adapter
        binding.roomAudience.addOnItemTouchListener(RoomUserListItemTouchListener(this, binding.roomAudience))


        (binding.roomAudience.itemAnimator as SimpleItemAnimator?)?.let {
            it.supportsChangeAnimations = false
            it.changeDuration = 0// 0 Item改变动画执行时间
        }
        // With no item animator, adapter changes are drawn at once with no animation.
        binding.roomAudience.itemAnimator = null
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // laying out the whole view again on each update.
        binding.roomAudience.setHasFixedSize(true)
        binding.roomAudience.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 记录滚动时间
                scrollTime = System.currentTimeMillis()

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the last item is visible
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // For example, with 20 items and position 19 last visible, 19 + 1 equals 20 and
                // the next page is loaded. On an empty list the last position is -1, so 0 equals 0
                // and fetchData(true) asks for page 1. The check runs on every state change, so
                // isLoading keeps repeated triggers from starting parallel requests.
                val countToScroll = lastVisibleItem + 1
                // The adapter is set before this listener can fire, so the non-null assertion
                // holds here.
                val totalItemCount = binding.roomAudience.adapter!!.itemCount
                if (countToScroll == totalItemCount) {
                    if (!isLoading) {
                        isLoading = true
                        fetchData(true)
                    }
                }
            }
        })


        // Measures the avatar before layout so getSeatViewMeasure can return a real width early.
        measureView()
        setAnchorBlackRoundBg(false)
        setRoomCleanStatus()
        // Hooks the clean-mode and fav LiveData, so later preference or fav changes redraw this
        // view.
        updateRoomCleanStatus()
    }

    /**
     * The order matters: drop cached list data, pending messages and web-game state, fill in the
     * host card, then request page 1 afresh.
     */
    fun initData() {
        clearCache()
        adapter!!.clear()
        setRoomInfo()
        fetchData(false)
    }

    /**
     * The counters change whenever the payload is new and for the current room, but the audience
     * list itself is forwarded only when the scroll cooldown has passed and user_list is present.
     */
    fun updateUserList(count: Int, countHide: Int, room_id: String?, data: String?) {
        // If the payload does not parse into a UserListData, the call does nothing.
        val userListData = JSON.parseObject(data, UserListData::class.java) ?: return
        val roomId = RoomController.getInstance()?.roomManager?.roomId ?: return
        if (TextUtils.equals(room_id, roomId)) {
            if (!TextUtils.equals(mChatRoomMember, data)) {
                binding.roomOnline.text = count.toString()
                binding.roomOnlineClean.text = count.toString()
                binding.roomOnlineHide.text = "隐" + countHide
                binding.roomOnlineCleanHide.text = "隐" + countHide
                // For example, a scroll at 10,000 ms and a push at 13,000 ms differ by 3,000,
                // which is not above 5,000, so only the counters change; mChatRoomMember stays as
                // before, so the same payload is accepted if it arrives again after the cooldown.
                if (System.currentTimeMillis() - scrollTime > TIME_REFRESH_SCROLL_INTERVAL) {
                    if (userListData.user_list != null) {
                        // The list travels in a Bundle as a Serializable and is handled later on
                        // the handler's looper, so refreshUserList runs after this method has
                        // returned.
                        val msg: Message = Message.obtain()
                        msg.what = MESSAGE_WHAT_REFRESH_USER_LIST
                        val bundle = Bundle()
                        bundle.putSerializable("data", userListData)
                        msg.data = bundle
                        handler?.sendMessage(msg)
                        mChatRoomMember = data
                    }
                }
            }
        }
    }

    /**
     * Builds the query suffix from the room id and the page. For example, a "more" load with 20
     * items shown and page 1 raises page to 2 and sends "&id=<room>&page=2"; a fresh load or a
     * "more" load on an empty list sets page to 1 and sends no page parameter.
     */
    private fun fetchData(more: Boolean) {
        val roomId = RoomController.getInstance()?.roomManager?.roomId ?: return
        Log.e(TAG, "fetchData : more : $more")
        var url = "&id=$roomId"
        if (more) {
            if (adapter!!.itemCount > 0) {
                ++page
                url += "&page=" + page
            } else {
                page = 1
            }
        } else {
            page = 1
        }
        // A GET with no request body; the success and error lambdas below both clear isLoading
        // first.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET,
            ApiUtils.getApiRoomUserListData(url),
            null,
            { response ->
                isLoading = false
                try {
                    val jsonObject = MySingleton.decodeJson(context, response)
                    if (jsonObject != null) {
                        val roomUserListData = JSON.parseObject(
                            jsonObject.toString(), UserListData::class.java
                        )
                        isLoading = false
                        if (roomUserListData != null) {
                            // An empty or missing user_list leaves the list and counters as they
                            // were, even on a fresh load.
                            if (roomUserListData.user_list != null && roomUserListData.user_list.size > 0) {
                                // A fresh load replaces the shown list, while a "more" load
                                // appends to it.
                                if (!more) {
                                    adapter!!.clear()
                                }
                                // The host can only be the first entry of page 1. For example, in
                                // room "12345" a first user with uid 12345 is drawn as the host
                                // and removed before the rest reach the adapter.
                                if (page == 1) {
                                    if (TextUtils.equals(
                                            roomUserListData.user_list[0].uid.toString() + "", roomId
                                        )
                                    ) {
                                        val roomUserBean = roomUserListData.user_list[0]
                                        updateHostAvatar(roomUserBean)
                                        roomUserListData.user_list.removeAt(0)
                                    }
                                }
                                adapter?.addAll(roomUserListData.user_list)
                                // Based on this page's remaining entries only, so a "more" page
                                // holding just the host hides the strip.
                                binding.roomAudience.visibility =
                                    if (roomUserListData.user_list.size > 0) VISIBLE else GONE
                                binding.roomOnline.text = roomUserListData.online_count
                                binding.roomOnlineClean.text = roomUserListData.online_count
                                binding.roomOnlineHide.text = "隐" + roomUserListData.stealth_count
                                binding.roomOnlineCleanHide.text =
                                    "隐" + roomUserListData.stealth_count
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { volleyError ->
                isLoading = false
                // Undoes the increment so the failed page is asked for again: a failure on page 3
                // sets it back to 2, and the next "more" load requests 3 again. The page > 1 guard
                // keeps it at 1 or above.
                if (more && page > 1) {
                    --page
                }
                volleyError.printStackTrace()
            })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Called from initData and onDetachedFromWindow. removeCallbacksAndMessages(null) drops any
     * queued list refresh and the delayed fav prompt. With isToVoice set, the room state's
     * web-game flags are cleared too.
     */
    fun clearCache(isToVoice: Boolean = false) {
        adapter?.clear()
        handler?.removeCallbacksAndMessages(null)
        closeWebGameFloating()
        // Dropped after closing so that showWebGameFloating builds a fresh instance next time.
        roomWebGameFloating = null
        clearWebGame()
        if (isToVoice) {
            RoomController.getInstance().roomManager?.roomStateInfo?.apply {
                isShowWebGameFloating = false
                isShowWebGame = false
            }
        }
    }

    /**
     * Passes the room id as the user id, the same host-equals-room-id rule used when picking the
     * host out of the list; both volume-off views are toggled together.
     */
    fun updateHostVolume() {
        val roomId = RoomController.getInstance()?.roomManager?.roomId ?: return
        val isClose = isCloseUserVolume(roomId)
        binding.ivVolumeCloseBg.visibility = if (isClose) VISIBLE else GONE
        binding.ivVolumeClose.visibility = if (isClose) VISIBLE else GONE
    }

    /**
     * Acts only when OtherUtils.needBlackLayout allows it: PK mode hides the round top, other
     * modes show it only while a room manager exists, and in any other case the view is left as it
     * is.
     */
    fun setAnchorBlackRoundBg(isPkMode: Boolean) {
        if (OtherUtils.needBlackLayout(context)) {
            if (isPkMode) {
                binding.anchorStyleTopRound.visibility = GONE
            } else {
                if (RoomController.getInstance().roomManager != null) {
                    binding.anchorStyleTopRound.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Repeated fast taps are filtered first; this filter also applies to the performClick fired by
     * showRecommondFav.
     */
    override fun onClick(view: View) {
        if (OtherUtils.isFastDoubleClick()) return
        when (view.id) {
            R.id.room_anchor_clean_distance, R.id.room_host_avatar_clean_bg, R.id.room_host_name_distance -> {
                val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                // The cast needs the view's context to be the activity itself; with any other
                // context no dialog is shown.
                if (context is AppCompatActivity) {
                    val roomUserCardDialog = RoomUserCardDialog()
                    val bundle = Bundle()
                    // Opens the card of the room's owner (the room id used as uid), and seat -1
                    // means no seat is attached.
                    bundle.putLong("uid", roomStateInfo.id.toLong())
                    bundle.putInt("seat", -1)
                    roomUserCardDialog.arguments = bundle
                    roomUserCardDialog.show(
                        (context as AppCompatActivity).supportFragmentManager, "RoomUserCardDialog"
                    )
                }
            }
            R.id.room_host_avatar -> {
                val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                RoomHelper.showSeatUserPopWindow(context, roomStateInfo.id.toLong(), null, -1)
            }
            // These two ids receive clicks only after updateFav has set their listener.
            R.id.room_host_avatar_clean_fav, R.id.room_host_label -> {
                if (context is BaseRoomActivity) {
                    (context as BaseRoomActivity).doFav()
                }
            }

            R.id.room_online_bg, R.id.room_online_clean_bg -> {
                if (context is BaseActivity) {
                    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                    val roomRankDialog = RoomRankDialog()
                    val bundle = Bundle()
                    bundle.putLong("uid", roomStateInfo.id.toLong())
                    // Opens the rank dialog for this room on the "in_room_user" type, i.e. the
                    // list behind the online counter.
                    bundle.putString("selectType", "in_room_user")
                    roomRankDialog.arguments = bundle
                    roomRankDialog.show(
                        (context as BaseActivity).supportFragmentManager, "RoomRankDialog"
                    )
                }
            }

            R.id.room_close, R.id.room_host_clean_close -> {
                RoomHelper.quiteLiveRoom(context)
            }
            R.id.room_host_club -> {
                clickClub()
            }
            R.id.room_anchor_task, R.id.room_anchor_clean_task -> {
                // Animates whichever of the two task buttons was tapped before opening the task
                // dialog.
                OtherUtils.clickAnimation(
                    if (view.id == R.id.room_anchor_task) binding.roomAnchorTask else binding.roomAnchorCleanTask
                )
                showTaskDialog()
            }
        }
    }

    /**
     * With no club name, only the anchor gets the create-club dialog and a viewer's tap does
     * nothing; with a club, anyone gets the club dialog for this room.
     */
    private fun clickClub() {
        if (context is BaseActivity) {
            val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
            if (TextUtils.isEmpty(roomStateInfo.club_name)) {
                if (RoomController.getInstance().isAnchor) {
                    val dialog = RoomClubCreateDialog()
                    dialog.show(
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

    private fun showTaskDialog() {
        if (context is AppCompatActivity) {
            val dialog = RoomTaskFragmentDialog()
            dialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "RoomTaskFragmentDialog"
            )
        }
    }

    /**
     * Returns the avatar's top-left corner in screen pixels as [x, y].
     */
    fun getlocation(): IntArray {
        val location = IntArray(2)
        binding.roomHostAvatar.getLocationOnScreen(location)
        return location
    }

    /**
     * Falls back in steps: the current measured width, then the width after measuring again, then
     * a fixed 36 dp.
     */
    fun getSeatViewMeasure(): Int {
        return if (binding.roomHostAvatar.measuredWidth != 0) {
            binding.roomHostAvatar.measuredWidth
        } else {
            measureView()
            if (binding.roomHostAvatar.measuredWidth != 0) {
                binding.roomHostAvatar.measuredWidth
            } else OtherUtils.dpToPx(36)
        }
    }

    /**
     * UNSPECIFIED in both directions lets the avatar report its natural size without a layout
     * pass.
     */
    private fun measureView() {
        binding.roomHostAvatar.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    private fun isCloseUserVolume(uid: String): Boolean {
        return RoomController.getInstance().baseRoomHelper?.isCloseUserVolume(uid) ?: false
    }

    /**
     * Loads the host avatar into both the static and the animated view and keeps its URL in the
     * tag, which updateHostAvatar compares against later.
     */
    private fun setRoomInfo() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        OtherUtils.glideLoadCircleImage(
            roomStateInfo.avatar, binding.roomHostAvatar, context
        )
        binding.roomHostAvatar.tag = roomStateInfo.avatar
        OtherUtils.glideLoadCircleImage(
            roomStateInfo.avatar, binding.roomHostAvatarAni, context
        )
        // The name line is the nickname, followed by the formatted distance when there is one.
        val tag = StringBuilder()
        tag.append(roomStateInfo.nickname)
        if (!TextUtils.isEmpty(roomStateInfo.distance_text)) {
            val distance = String.format(
                context.resources.getString(R.string.room_distance1),
                roomStateInfo.distance_text
            )
            tag.append(distance)
            // Set only when a distance exists, so an empty distance leaves the clean-mode view's
            // earlier text in place.
            binding.roomAnchorCleanDistance.text = roomStateInfo.distance_text
        }
        binding.roomHostNameDistance.text = tag.toString()
        binding.roomHostCleanNickname.text = roomStateInfo.nickname
        binding.roomHostCleanId.text = String.format(
            resources.getString(R.string.homepage_id), roomStateInfo.id.toLong()
        )
        // For a viewer who does not follow the host and whose room_show_fav is "1", a fav prompt
        // is queued 60 * 1000 = 60,000 ms later; clearCache cancels it.
        if (!RoomController.getInstance().isAnchor) {
            if (!roomStateInfo.is_fav) {
                val user = roomStateInfo.user
                if (user != null) {
                    val roomShowFav = user.room_show_fav
                    if ("1" == roomShowFav) {
                        handler?.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW_RECOMMOND_FAV, (60 * 1000).toLong())
                    }
                }
            }
        }
        // The game view is set up before the floating game is restored, then the fav label and
        // distance are redrawn from the same room state.
        binding.game.init()
        showWebGameFloating()
        updateFav()
        updateDistanceStatus()
    }

    /**
     * Copies the receiver's live level only when the gift carries a level percent; nothing is
     * redrawn here.
     */
    fun updateRoomLevel(giftModel: GiftModel?) {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (giftModel != null) {
            if (giftModel.to_user_live_level_percent != null) {
                roomStateInfo.live_level = giftModel.to_user_live_level
            }
        }
    }

    fun updateRoomLevel(jsonString: String?) {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (jsonString != null) {
            val levelData = JSON.parseObject(jsonString, LevelData::class.java)
            // Ignores level pushes meant for other rooms by comparing room_id with the current
            // room's id.
            if (levelData != null && roomStateInfo.id == levelData.room_id) {
                roomStateInfo.live_level = levelData.data.live_level
            }
        }
    }

    fun updateRoomClubName(jsonString: String?) {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (jsonString != null) {
            val data = JSON.parseObject(jsonString, ClubNameData::class.java)
            // After storing the new club name, updateFav redraws the club button or label.
            if (data != null && roomStateInfo.id == data.room_id) {
                roomStateInfo.club_name = data.data.club_name
                updateFav()
            }
        }
    }

    fun updateJoinClub(jsonString: String?) {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (jsonString != null) {
            val data = JSON.parseObject(jsonString, JoinClubData::class.java)
            if (data != null && roomStateInfo.id == data.room_id) {
                // Only a join by the logged-in user marks the room state as joined.
                if (data.data.uid == PreferenceManager.getInstance().userId) {
                    roomStateInfo.user.is_join_club = 1
                    updateFav()
                }
            }
        }
    }

    /**
     * Clean mode hides the label and club button and shows the fav shortcut only to a viewer who
     * does not follow the host. In normal mode the anchor gets the club button (its name, or a
     * placeholder string), a following viewer gets the club name or a disabled label, and any
     * other viewer gets an enabled follow label.
     */
    private fun updateFav() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (PreferenceManager.getInstance().roomCleanStutus) {
            binding.roomHostLabel.visibility = GONE
            binding.roomHostClub.visibility = GONE
            if (roomStateInfo.is_fav || RoomController.getInstance().isAnchor) {
                binding.roomHostAvatarCleanFav.visibility = GONE
            } else {
                binding.roomHostAvatarCleanFav.visibility = VISIBLE
                binding.roomHostAvatarCleanFav.setOnClickListener(this)
            }
        } else {
            if (RoomController.getInstance().isAnchor) {
                binding.roomHostLabel.visibility = GONE
                binding.roomHostAvatarCleanFav.visibility = GONE
                binding.roomHostClub.visibility = VISIBLE
                if (!TextUtils.isEmpty(roomStateInfo.club_name)) {
                    binding.roomHostClub.text = roomStateInfo.club_name
                } else {
                    binding.roomHostClub.text = context.resources.getString(R.string.room_club_anchor)
                }
            } else if (roomStateInfo.is_fav) {
                if (!TextUtils.isEmpty(roomStateInfo.club_name)) {
                    binding.roomHostLabel.visibility = GONE
                    binding.roomHostClub.visibility = VISIBLE
                    binding.roomHostClub.text = roomStateInfo.club_name
                } else {
                    binding.roomHostClub.visibility = GONE
                    binding.roomHostLabel.visibility = VISIBLE
                    binding.roomHostLabel.text = context.resources.getText(R.string.room_club_anchor)
                    binding.roomHostLabel.isEnabled = false
                }
            } else {
                binding.roomHostClub.visibility = GONE
                binding.roomHostLabel.visibility = VISIBLE
                binding.roomHostLabel.text = context.resources.getText(R.string.room_add_fav_1)
                binding.roomHostLabel.isEnabled = true
                binding.roomHostLabel.setOnClickListener(this)
            }
            // In normal mode the clean-mode fav shortcut is hidden on every branch.
            binding.roomHostAvatarCleanFav.visibility = GONE
        }
    }

    /**
     * The clean-mode distance shows only when all three hold: clean mode is on, the user is not
     * the anchor, and a distance text exists.
     */
    private fun updateDistanceStatus() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (PreferenceManager.getInstance().roomCleanStutus && !RoomController.getInstance().isAnchor
            && !TextUtils.isEmpty(roomStateInfo.distance_text)
        ) {
            binding.roomAnchorCleanDistance.visibility = VISIBLE
        } else {
            binding.roomAnchorCleanDistance.visibility = GONE
        }
    }

    /**
     * A push is skipped entirely while a fetch is running. Afterwards page is set to 1 even for an
     * empty push, so with items on screen the next scroll-end load asks for page 2.
     */
    private fun refreshUserList(msg: Message) {
        if (!isLoading) {
            if (msg.data != null && msg.data.get("data") != null) {
                val roomId = RoomController.getInstance()?.roomManager?.roomId ?: return
                val roomUserListData = msg.data.getSerializable("data") as UserListData?
                if (roomUserListData != null) {
                    if (roomUserListData.user_list != null && roomUserListData.user_list.size > 0) {
                        if (TextUtils.equals(
                                roomUserListData.user_list[0].uid.toString() + "",
                                roomId
                            )
                        ) {
                            val roomUserBean = roomUserListData.user_list[0]
                            updateHostAvatar(roomUserBean)
                            roomUserListData.user_list.removeAt(0)
                        }
                        // The list has already lost its host entry here, so the adapter gets
                        // audience members only.
                        adapter?.update(roomUserListData.user_list)
                        binding.roomAudience.visibility =
                            if (roomUserListData.user_list.size > 0) VISIBLE else GONE
                    }
                }
            }
            page = 1
        }
    }

    /**
     * Reloads images only when the avatar URL differs from the one in the tag, and writes the new
     * URL back into the room state.
     */
    private fun updateHostAvatar(user: UserListData.UserListBean) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (!TextUtils.equals(binding.roomHostAvatar.tag as CharSequence?, user.avatar)) {
            OtherUtils.glideLoadCircleImage(
                user.avatar, binding.roomHostAvatar, context
            )
            binding.roomHostAvatar.tag = user.avatar
            roomStateInfo.avatar = user.avatar
            OtherUtils.glideLoadCircleImage(
                user.avatar, binding.roomHostAvatarAni, context
            )
        }
        // In clean mode the noble badge, match marker and frame are left alone; setRoomCleanStatus
        // hides those views there.
        if (PreferenceManager.getInstance().roomCleanStutus) {
            return
        }
        if (user.noble_level > 0) {
            // Noble levels start at 1, so level 1 uses imageNoble[0], level 2 uses imageNoble[1],
            // and so on.
            binding.roomHostNobleLevel.setImageResource(ImageRes.imageNoble[user.noble_level - 1])
            binding.roomHostNobleLevel.visibility = VISIBLE
        } else {
            binding.roomHostNobleLevel.visibility = GONE
        }

        if (user.match3 == 1) {
            binding.roomHostMatch.visibility = VISIBLE
        } else {
            binding.roomHostMatch.visibility = GONE
        }

        ImageUtils.setAvatarFrame(
            user.avatar_frame,
            user.avatar_frame_pro,
            binding.roomHostAvatarFrame,
            binding.roomHostAvatarBg,
            true
        )
    }

    private fun updateRoomCleanStatus() {
        // Runs only when the live-room fragment and its view model exist at this point; both
        // observers are tied to that fragment's lifecycle.
        RoomController.getInstance().baseRoomHelper?.liveRoomFragment?.roomViewModel?.apply {
            cleanStatus.observe(
                RoomController.getInstance().baseRoomHelper?.liveRoomFragment!!
            ) { aBoolean -> setRoomCleanStatus() }
            favAnchor.observe(
                RoomController.getInstance().baseRoomHelper?.liveRoomFragment!!
            ) { aBoolean -> updateFav() }
        }
    }

    /**
     * Switches every header view between the two styles from the stored preference, then tells the
     * adapter through setClean.
     */
    private fun setRoomCleanStatus() {
        val isClean = PreferenceManager.getInstance().roomCleanStutus
        if (isClean) {
            binding.roomHostAvatarFrame.visibility = GONE
            binding.roomHostNobleLevel.visibility = GONE
            binding.roomHostLabel.visibility = GONE
            binding.roomHostClub.visibility = GONE
            binding.roomOnlineBg.visibility = GONE
            binding.roomOnlineHide.visibility = GONE
            binding.roomOnlineLine.visibility = GONE
            binding.roomOnline.visibility = GONE
            binding.roomOnlineContent.visibility = GONE
            binding.roomClose.visibility = GONE
            binding.roomAnchorTask.visibility = GONE
            binding.roomHostNameDistance.visibility = GONE
            binding.roomHostAvatarBg.visibility = VISIBLE
            binding.roomHostAvatarCleanBg.visibility = VISIBLE
            binding.roomHostCleanLayout.visibility = VISIBLE
            binding.roomHostCleanClose.visibility = VISIBLE
            // In both styles the anchor sees the hidden count and its divider, while a viewer sees
            // only the total.
            if (RoomController.getInstance().isAnchor) {
                binding.roomOnlineCleanBg.visibility = VISIBLE
                binding.roomOnlineCleanHide.visibility = VISIBLE
                binding.roomOnlineCleanLine.visibility = VISIBLE
                binding.roomOnlineClean.visibility = VISIBLE
                binding.roomAnchorCleanTask.visibility = VISIBLE
            } else {
                binding.roomOnlineCleanHide.visibility = GONE
                binding.roomOnlineCleanLine.visibility = GONE
                binding.roomOnlineCleanBg.visibility = VISIBLE
                binding.roomOnlineClean.visibility = VISIBLE
                binding.roomAnchorCleanTask.visibility = GONE
            }

            // Clean style: a 32 dp avatar with a 14 dp top margin inside a 36 dp ring; the normal
            // branch below uses 40 dp with a 10 dp margin inside 44 dp.
            val bgLp = binding.roomHostAvatarBg.layoutParams
            bgLp.width = OtherUtils.dpToPx(36)
            bgLp.height = OtherUtils.dpToPx(36)
            binding.roomHostAvatarBg.layoutParams = bgLp
            binding.roomHostAvatarBg.setBackgroundResource(R.drawable.live_clean_avatar_bg)
            val avatarLp = binding.roomHostAvatar.layoutParams as LayoutParams
            avatarLp.width = OtherUtils.dpToPx(32)
            avatarLp.height = OtherUtils.dpToPx(32)
            avatarLp.topMargin = OtherUtils.dpToPx(14)
            binding.roomHostAvatar.layoutParams = avatarLp
            updateFav()
            updateDistanceStatus()
        } else {
            binding.roomHostAvatarFrame.visibility = VISIBLE
            binding.roomHostNobleLevel.visibility = VISIBLE
            binding.roomHostLabel.visibility = VISIBLE
            binding.roomHostClub.visibility = VISIBLE
            binding.roomClose.visibility = VISIBLE
            binding.roomAnchorTask.visibility = VISIBLE
            binding.roomHostNameDistance.visibility = VISIBLE
            binding.roomOnlineCleanBg.visibility = GONE
            binding.roomOnlineCleanHide.visibility = GONE
            binding.roomOnlineCleanLine.visibility = GONE
            binding.roomOnlineClean.visibility = GONE
            binding.roomHostAvatarCleanBg.visibility = GONE
            binding.roomHostCleanLayout.visibility = GONE
            binding.roomHostCleanClose.visibility = GONE
            binding.roomAnchorCleanTask.visibility = GONE
            binding.roomAnchorCleanDistance.visibility = GONE

            if (RoomController.getInstance().isAnchor) {
                binding.roomOnlineBg.visibility = VISIBLE
                binding.roomOnlineHide.visibility = VISIBLE
                binding.roomOnlineLine.visibility = VISIBLE
                binding.roomOnline.visibility = VISIBLE
                binding.roomOnlineContent.visibility = VISIBLE
            } else {
                binding.roomOnlineBg.visibility = VISIBLE
                binding.roomOnlineHide.visibility = GONE
                binding.roomOnlineLine.visibility = GONE
                binding.roomOnline.visibility = VISIBLE
                binding.roomOnlineContent.visibility = VISIBLE
            }

            val bgLp = binding.roomHostAvatarBg.layoutParams
            bgLp.width = OtherUtils.dpToPx(44)
            bgLp.height = OtherUtils.dpToPx(44)
            binding.roomHostAvatarBg.layoutParams = bgLp
            binding.roomHostAvatarBg.setBackgroundResource(R.drawable.circle_maincolor60)
            val avatarLp = binding.roomHostAvatar.layoutParams as LayoutParams
            avatarLp.width = OtherUtils.dpToPx(40)
            avatarLp.height = OtherUtils.dpToPx(40)
            avatarLp.topMargin = OtherUtils.dpToPx(10)
            binding.roomHostAvatar.layoutParams = avatarLp
            // Leaving clean mode fetches page 1 again, so the list and counters are reloaded.
            fetchData(false)
            updateFav()
        }
        adapter?.setClean()
    }

    /**
     * Fired by the handler 60 seconds after setRoomInfo; is_fav is checked again here, so someone
     * who followed in the meantime gets no prompt.
     */
    private fun showRecommondFav() {
        val roomStateInfo = RoomController.getInstance()?.roomManager?.roomStateInfo ?: return
        if (!roomStateInfo.is_fav) {
            binding.roomHostAvatar.performClick()
        }
    }

    /**
     * Shows the host animation layer and hides it again when the motion view reports that it has
     * finished.
     */
    fun setMotion(type: String?, room_id: String?, data: String?) {
        binding.hostAniLayout.visibility = VISIBLE
        binding.hostMotion.setMotion(type, room_id, data, VoiceRoomMotionView.OnAnimationFinishListener { binding.hostAniLayout.visibility = GONE })
    }

    private fun updateGame(dateType: String?) {
        // binding is lateinit; the check guards calls that may come before the layout has been
        // inflated.
        if (this::binding.isInitialized) {
            binding.game.updateGame(dateType)
        }
    }

    /**
     * Shows or hides this whole view along with the game view, and opens or closes the floating
     * game window to match.
     */
    private fun updateWebGameVisibleStatus(visible: Boolean) {
        if (visible) {
            visibility = VISIBLE
            restRoomLive()
            if (this::binding.isInitialized) {
                binding.game.updateStatus(visible)
            }
            showWebGameFloating()
        } else {
            visibility = GONE
            if (this::binding.isInitialized) {
                binding.game.updateStatus(visible)
            }
            closeWebGameFloating()
        }
    }

    private fun restRoomLive() {
        RoomController.getInstance().roomManager?.restRoomLiveBackWebGame()
    }

    /**
     * Needs both the room's floating flag and a non-empty game URL; one instance is created lazily
     * and reused after that.
     */
    private fun showWebGameFloating() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (roomStateInfo.isShowWebGameFloating) {
            if (!TextUtils.isEmpty(roomStateInfo.game_url)) {
                if (roomWebGameFloating == null) {
                    roomWebGameFloating = RoomWebGameFloating(context)
                }
                roomWebGameFloating!!.createFloating()
            }
        }
    }

    private fun closeWebGameFloating() {
        if (roomWebGameFloating != null) {
            roomWebGameFloating!!.close()
        }
    }

    private fun clearWebGame() {
        if (this::binding.isInitialized) {
            binding.game.clear()
        }
    }

    /**
     * Subscribed to Any, so every posted event arrives here; only JSONObjects with a "type" are
     * handled, and all are ignored in voice rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) return
        try {
            if (event is JSONObject) {
                if (!event.has("type")) return
                if (RoomController.getInstance().isVoice) return
                when (event.optString("type")) {
                    "update_web_game" -> {
                        updateGame(event.optString("data_type", null))
                    }
                    "update_web_game_view" -> {
                        // is_show true hides this view and closes the floating game; false shows
                        // it again and calls restRoomLive.
                        if (event.optBoolean("is_show", false)) {
                            visibility = GONE
                            closeWebGameFloating()
                        } else {
                            visibility = VISIBLE
                            restRoomLive()
                        }
                    }
                    "show_web_game_floating" -> {
                        updateWebGameVisibleStatus(true)
                    }
                    "click_web_game_floating" -> {
                        // Clears the floating flag before hiding, so a later showWebGameFloating
                        // does not reopen the window.
                        if (context is BaseRoomActivity) {
                            (context as BaseRoomActivity).resetFragment()
                        }
                        RoomController.getInstance().roomManager?.roomStateInfo?.isShowWebGameFloating = false
                        updateWebGameVisibleStatus(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again after a detach and re-attach, since onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears pending handler messages and the floating window before unregistering, so no
        // queued work touches a detached view.
        clearCache()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds the view weakly, so queued messages do not keep a detached view in memory; a message
     * is dropped once the view is gone.
     */
    private class MyHandler(roomUserList: RoomUserList) : Handler() {
        private val mRoomUserList: WeakReference<RoomUserList> = WeakReference(roomUserList)
        override fun handleMessage(msg: Message) {
            val userList = mRoomUserList.get() ?: return
            when (msg.what) {
                MESSAGE_WHAT_REFRESH_USER_LIST -> userList.refreshUserList(msg)
                MESSAGE_WHAT_SHOW_RECOMMOND_FAV -> userList.showRecommondFav()
                else -> {
                }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this null assignment runs after the init
     * block; a value set during construction would be reset here.
     */
    private var roomWebGameFloating: RoomWebGameFloating? = null

    companion object {
        /**
         * Message codes used by MyHandler, and 5,000 ms as the quiet time after scrolling before a
         * pushed list may replace the strip.
         */
        private const val MESSAGE_WHAT_REFRESH_USER_LIST = 1000
        private const val MESSAGE_WHAT_SHOW_RECOMMOND_FAV = 1001
        private const val TIME_REFRESH_SCROLL_INTERVAL = 5000
        private const val MESSAGE_DELAY_ACTION_SCROLL_RANK_TIME = 3000
    }
}
