/*
 * A ConstraintLayout strip for a voice room that shows and handles the mic up/down, video toggle,
 * favourite/club, change-room, PK-matching and performance buttons. Construction inflates the
 * binding, registers the view on EventBus, sends every button to one debounced listener and sets
 * the mic/video buttons. The public init() then fills the favourite, PK, skill and match views
 * from the room state. All state is read from, and partly written back to, the RoomController
 * singleton (isAnchor, isMatchingPk, roomStateInfo). Later changes arrive through onMessageEvent
 * on the main thread or through the public update methods. Detaching from the window unregisters
 * from the bus and clears the handler queue.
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
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.model.ClubNameData
import com.pelvonor.chat.model.JoinClubData
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubCreateDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomClubDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomConnectMicViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 语音房连麦/PK/换房/收藏 View
 */
class RoomVoiceMic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created in initLayout and emptied by clearCache.
     */
    private var mMyHandler: MyHandler? = null
    /**
     * Assigned in initLayout during construction; the public methods that can run early check
     * isInitialized before touching it.
     */
    private lateinit var binding: VoiceRoomConnectMicViewBinding

    /**
     * One listener is shared by every button and dispatches on the view id; the debounce interval
     * is given as 500.
     */
    private val doubleClickListener = object : NoDoubleClickListener(500) {
        override fun onNoDoubleClick(v: View) {
            when (v.id) {
                R.id.up_down_mic_bg -> clickUpDownMic()
                R.id.start_video -> clickStartVideo()
                R.id.room_fav -> clickFav()
                R.id.room_club -> clickClub()
                R.id.change_room -> clickChangeRoom()
                // PK ranking and performance are handled entirely by RoomHelper, which gets only
                // the context.
                R.id.pk_image -> RoomHelper.clickRankPk(context)
                R.id.room_perfermance -> RoomHelper.clickPerformance(context)
            }
        }
    }

    /**
     * Runs after the property initializers above, so doubleClickListener already exists when
     * initLayout attaches it.
     */
    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // attachToParent is true, so the inflated views become children of this layout.
        binding = VoiceRoomConnectMicViewBinding.inflate(LayoutInflater.from(context), this, true)
        // EventBus rejects registering the same subscriber twice, so the check avoids an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mMyHandler = MyHandler(this)
        binding.roomFav.setOnClickListener(doubleClickListener)
        binding.roomClub.setOnClickListener(doubleClickListener)
        binding.changeRoom.setOnClickListener(doubleClickListener)
        binding.startVideo.setOnClickListener(doubleClickListener)
        binding.upDownMicBg.setOnClickListener(doubleClickListener)
        binding.pkImage.setOnClickListener(doubleClickListener)
        binding.roomPerfermance.setOnClickListener(doubleClickListener)
        // Returns early without changing any view if no baseRoomHelper exists yet.
        updateMicVideoOrChangeRoomStatus()
        // Uses the fragment as the LiveData lifecycle owner.
        updateRoomCleanStatus()
    }

    /**
     * Returns without changing anything until roomStateInfo exists. updateMatch3PkImage runs last,
     * so when match3 applies its image replaces the one initPkInfo set.
     */
    fun init() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        updateFav()
        initPkInfo(roomStateInfo.getPk_data())
        updateRoomSkill()
        initMatch()
        updateMatch3PkImage()
    }

    /**
     * 更新 PK 匹配状态图标（1：匹配中，2：未匹配）
     */
    private fun updatePkImage(status: Int) {
        // Non-anchors and statuses other than 1 and 2 change nothing. isMatchingPk is written here
        // and read later by initPkInfo and updateMatch3PkImage.
        if (RoomController.getInstance().isAnchor) {
            when (status) {
                1 -> {
                    RoomController.getInstance().isMatchingPk = true
                    OtherUtils.glideLocalImage(R.drawable.pk_pipeizhong3, binding.pkImage, context)
                }

                2 -> {
                    RoomController.getInstance().isMatchingPk = false
                    OtherUtils.glideLocalImage(R.drawable.pk_pipei4, binding.pkImage, context)
                }
            }
        }
    }

    private fun updatePkInfo(pkInfoData: PkInfoData?) {
        // PK stages 1 and 2 hide the PK image; any other stage leaves it as it is.
        if (pkInfoData == null) return
        when (pkInfoData.pk_stage) {
            1 -> {
                if (binding.pkImage.visibility == VISIBLE) binding.pkImage.visibility = GONE
            }

            2 -> {
                if (binding.pkImage.visibility == VISIBLE) binding.pkImage.visibility = GONE
            }
        }
    }

    /**
     * 开播默认展示匹配状态
     */
    private fun updateMatch3PkImage() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (roomStateInfo.isShow_match3) {
            // Skipped while a match is running, so the image set by updatePkImage(1) stays.
            if (!RoomController.getInstance().isMatchingPk) {
                if (RoomController.getInstance().isAnchor) {
                    var imageId: Int
                    // Priority order is a non-empty web URL first, then isJoin_match3, then idle.
                    // For example, an empty URL with isJoin_match3 true gives pk_pipeizhong3.
                    val matchWebUrl = roomStateInfo.user.match3_web_url
                    if (!matchWebUrl.isNullOrEmpty()) {
                        imageId = R.drawable.pk_youxizhong
                    } else {
                        if (roomStateInfo.user.isJoin_match3) {
                            imageId = R.drawable.pk_pipeizhong3
                        } else {
                            imageId = R.drawable.pk_pipei4
                        }
                    }
                    OtherUtils.glideLocalImage(imageId, binding.pkImage, context)
                }
            }
        }
    }

    /**
     * Anchor only. The image is shown with its matching status when there is no PK data, when the
     * type is skill or friend, or when the stage is 0. Other types at a non-zero stage leave
     * visibility unchanged.
     */
    private fun initPkInfo(pkInfoData: PkInfoData?) {
        if (RoomController.getInstance().isAnchor) {
            if (pkInfoData == null) {
                binding.pkImage.visibility = VISIBLE
                updatePkImage(if (RoomController.getInstance().isMatchingPk) 1 else 2)
                return
            } else {
                val pype = pkInfoData.pk_type
                if (pype == "skill" || pype == "friend") {
                    binding.pkImage.visibility = VISIBLE
                    updatePkImage(if (RoomController.getInstance().isMatchingPk) 1 else 2)
                    return
                }
            }
            // Reached only with non-null data whose type is neither skill nor friend.
            if (pkInfoData.pk_stage == 0) {
                binding.pkImage.visibility = VISIBLE
                updatePkImage(if (RoomController.getInstance().isMatchingPk) 1 else 2)
            }
        }
    }

    private fun updateRoomCleanStatus() {
        val roomHelper = RoomController.getInstance().baseRoomHelper
        if (roomHelper != null) {
            // The observer ignores the emitted value; updateFav re-reads roomStateInfo instead.
            roomHelper.voiceRoomFragment?.let { voiceRoomFragment ->
                voiceRoomFragment.roomViewModel?.favAnchor?.observe(voiceRoomFragment) { isFollow ->
                    updateFav()
                }
            }
        }
    }

    private fun initMatch() {
        binding.roomMatch3Game.init()
    }

    /**
     * 是否显示连麦视频
     */
    fun updateMicVideoOrChangeRoomStatus() {
        if (!this::binding.isInitialized) {
            return
        }
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        // Anchor: the mic control and change-room button are hidden and video is shown. A viewer
        // on the mic (ROOM_TALK) sees the mic-down label and video. Any other viewer sees the
        // mic-up label and change-room, with video hidden.
        if (RoomController.getInstance().isAnchor) {
            binding.upDownMicLayout.visibility = GONE
            binding.startVideo.visibility = VISIBLE
            // The icon follows the current playback. When nothing is playing it shows the
            // open-video icon, otherwise the close icon.
            binding.startVideo.setImageResource(if (!baseRoomHelper.isVideoPlaying()) R.drawable.icon_room_kaiqishipin else R.drawable.icon_room_guanbishipin)
            binding.changeRoom.visibility = GONE
        } else {
            binding.upDownMicLayout.visibility = VISIBLE
            if (RoomController.getInstance().roomManager.roomStateType == RoomStateType.ROOM_TALK) {
                binding.upDownMicText.text = context.getString(R.string.room_mic_down)
                binding.startVideo.setImageResource(if (!baseRoomHelper.isVideoPlaying()) R.drawable.icon_room_kaiqishipin else R.drawable.icon_room_guanbishipin)
                binding.startVideo.visibility = VISIBLE
                binding.changeRoom.visibility = GONE
            } else {
                binding.startVideo.visibility = GONE
                binding.upDownMicText.text = context.getString(R.string.room_mic_up)
                binding.changeRoom.visibility = VISIBLE
            }
        }
    }

    /**
     * Anchor: the club label is shown with a fixed text. A favouriting viewer in a room with no
     * club name sees the whole group hidden. With a club name, the label gets a leading "+" unless
     * is_join_club is 1. A non-favouriting viewer sees only the favourite button.
     */
    private fun updateFav() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (RoomController.getInstance().isAnchor) {
            binding.roomFav.visibility = GONE
            binding.roomClub.visibility = VISIBLE
            binding.roomFavClubLayout.visibility = VISIBLE
            OtherUtils.glideLoadCircleImage(roomStateInfo.getAvatar(), binding.roomFavClubAvatar, context)
            binding.roomClub.text = "心爱"
        } else {
            if (roomStateInfo.is_fav()) {
                if (TextUtils.isEmpty(roomStateInfo.club_name)) {
                    binding.roomClub.visibility = GONE
                    binding.roomFav.visibility = GONE
                    binding.roomFavClubLayout.visibility = GONE
                } else {
                    binding.roomFav.visibility = GONE
                    binding.roomClub.visibility = VISIBLE
                    binding.roomFavClubLayout.visibility = VISIBLE
                    OtherUtils.glideLoadCircleImage(roomStateInfo.getAvatar(), binding.roomFavClubAvatar, context)
                    if (roomStateInfo.user.is_join_club == 1) {
                        binding.roomClub.text = "心爱"
                    } else {
                        binding.roomClub.text = "+心爱"
                    }
                }
            } else {
                binding.roomClub.visibility = GONE
                binding.roomFav.visibility = VISIBLE
                binding.roomFavClubLayout.visibility = VISIBLE
                OtherUtils.glideLoadCircleImage(roomStateInfo.getAvatar(), binding.roomFavClubAvatar, context)
            }
        }
    }

    /**
     * Applies the new club name only when the message's room_id matches the current room, then
     * redraws the favourite views.
     */
    fun updateRoomClubName(jsonString: String?) {
        if (jsonString == null) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // There is no try here, so a fastjson parse error reaches the caller.
        val clubNameData: ClubNameData? = JSON.parseObject(jsonString, ClubNameData::class.java)
        if (clubNameData != null && roomStateInfo.getId() == clubNameData.room_id) {
            roomStateInfo.club_name = clubNameData.data.club_name
            updateFav()
        }
    }

    /**
     * The anchor always sees the performance button; a viewer sees it only when skill_list is
     * non-null and non-empty.
     */
    fun updateRoomSkill() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (RoomController.getInstance().isAnchor) {
            binding.roomPerfermance.visibility = VISIBLE
        } else {
            val skillList = roomStateInfo.skill_list
            if (skillList == null || skillList.size == 0) {
                binding.roomPerfermance.visibility = GONE
            } else {
                binding.roomPerfermance.visibility = VISIBLE
            }
        }
    }

    /**
     * The message must match the current room and the logged-in user. If so, the user is marked as
     * joined locally, so updateFav drops the leading "+".
     */
    fun updateJoinClub(jsonString: String?) {
        if (jsonString == null) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val joinClubData: JoinClubData? = JSON.parseObject(jsonString, JoinClubData::class.java)
        if (joinClubData != null && roomStateInfo.id == joinClubData.room_id && joinClubData.getData().uid == PreferenceManager.getInstance().userId) {
            roomStateInfo.user.is_join_club = 1
            updateFav()
        }
    }

    /**
     * The visibility constant is applied as given; calls made before the binding exists do
     * nothing.
     */
    fun updateFavFormNext(visible: Int) {
        if (this::binding.isInitialized) {
            binding.roomFavClubLayout.visibility = visible
        }
    }

    /**
     * ROOM_TALK means the user is on the mic, so a tap closes it; any other state requests going
     * up.
     */
    private fun clickUpDownMic() {
        var helper = RoomController.getInstance().baseRoomHelper
        if (helper == null) return
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager == null) return
        if (roomManager.roomStateType == RoomStateType.ROOM_TALK) {
            helper.closeUserMic(PreferenceManager.getInstance().getUserId())
        } else {
            helper.doUpMic(PreferenceManager.getInstance().getUserId())
        }
    }

    /**
     * Toggles video for the seat the helper currently holds.
     */
    private fun clickStartVideo() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val seat = baseRoomHelper.seat
        RoomHelper.switchVideo(seat)
    }

    /**
     * 点亮心爱
     */
    private fun clickFav() {
        // Plays the tap animation before asking the room activity to favourite.
        if (context is BaseActivity) {
            OtherUtils.clickAnimation(binding.roomFav)
            (context as BaseRoomActivity).doFav()
        }
    }

    /**
     * 点击进入家族页
     */
    private fun clickClub() {
        if (context is BaseActivity) {
            val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
            // 创建家族：如果roomStateInfo.getClub_name()为空，说明未加入家族；然后再看是否是主播，显示创建家族弹窗
            if (TextUtils.isEmpty(roomStateInfo.club_name)) {
                if (RoomController.getInstance().isAnchor) {
                    RoomClubCreateDialog().show((context as BaseActivity).supportFragmentManager, "RoomClubCreateDialog")
                }
            } else {
                // 加入家族
                val roomClubDialog = RoomClubDialog()
                val bundle = Bundle()
                // The room id goes into the bundle under the key "uid" as a long.
                bundle.putLong("uid", roomStateInfo.id.toLong())
                roomClubDialog.setArguments(bundle)
                roomClubDialog.show((context as BaseActivity).supportFragmentManager, "RoomClubDialog")
            }
        }
    }

    /**
     * 点击换房
     */
    private fun clickChangeRoom() {
        if (context is BaseActivity) {
            OtherUtils.clickAnimation(binding.changeRoom)
            (context as BaseRoomActivity).initNextRoom()
        }
    }

    /**
     * Holds the view through a WeakReference, so queued messages do not keep it alive.
     */
    private class MyHandler internal constructor(roomVoiceMic: RoomVoiceMic) : Handler() {
        private val mRoomVoiceMic: WeakReference<RoomVoiceMic>

        init {
            mRoomVoiceMic = WeakReference<RoomVoiceMic>(roomVoiceMic)
        }

        override fun handleMessage(msg: Message) {
            mRoomVoiceMic.get() ?: return
            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
            // Returns without clearing the queue when the helper has an activity and the room type
            // is "voice". Otherwise every queued message and callback is removed.
            if (baseRoomHelper.activity != null && TextUtils.equals("voice", RoomController.getInstance().roomManager?.roomType)) {
                return
            }
            removeCallbacksAndMessages(null)
        }
    }

    /**
     * Delivered on the main thread, so views are changed directly. The parameter type is Any, so
     * every posted event arrives here and is filtered by its shape and "type".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obj: Any?) {
        if (obj == null) return
        try {
            if (obj is JSONObject) {
                val jsonMsg = obj
                // While isLive is true, all JSONObject events are ignored.
                if (!jsonMsg.has("type") || RoomController.getInstance().isLive) {
                    return
                }
                when (jsonMsg.optString("type")) {
                    "update_rank_pk_image" -> {
                        updatePkImage(jsonMsg.optInt("status"))
                    }

                    "update_rank_pk_end" -> {
                        // When is_destroy is true the matching flag and image are left alone; only
                        // visibility is reset.
                        if (!jsonMsg.optBoolean("is_destroy")) {
                            updatePkImage(2)
                        }
                        binding.pkImage.visibility = if (RoomController.getInstance().isAnchor) VISIBLE else GONE
                    }

                    // 匹配上了+游戏中，也支持显示匹配状态，
                    "update_match3_pk_status" -> {
                        updateMatch3PkImage()
                    }

                    "change_my_voice_video_status" -> {
                        val isOpen = jsonMsg.optBoolean("isOpen", false)
                        // isOpen true shows the close-video icon, the reverse of the open state.
                        binding.startVideo.setImageResource(if (isOpen) R.drawable.icon_room_guanbishipin else R.drawable.icon_room_kaiqishipin)
                    }

                    "update_web_game_view" -> {
                        // Showing a web game ends any video playing on the helper's seat.
                        if (jsonMsg.optBoolean("is_show", false)) {
                            val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
                            if (baseRoomHelper.isVideoPlaying) {
                                baseRoomHelper.endVideo(baseRoomHelper.seat)
                            }
                        }
                    }
                }
            }
            // Map events with type update_rank_pk_info carry a PkInfoData under "data"; any other
            // value is ignored.
            if (obj is HashMap<*, *>) {
                val type = obj["type"]
                if ("update_rank_pk_info" == type) {
                    val pkInfo = obj["data"]
                    if (pkInfo is PkInfoData) {
                        updatePkInfo(pkInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from handling one event is printed and swallowed, so it does not reach
            // EventBus.
            e.printStackTrace()
        }
    }

    /**
     * Unregisters first so no event touches the view after it leaves the window, then empties the
     * handler queue.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
        clearCache()
    }

    /**
     * Public so the owner can drop queued handler work without detaching the view.
     */
    fun clearCache() {
        mMyHandler?.removeCallbacksAndMessages(null)
    }
}
