package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.ClubNameData
import com.pelvonor.chat.model.JoinClubData
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.RoomVoiceGridItemBinding
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding
import java.lang.ref.WeakReference

/**
 * Voice-room seat panel: the anchor seat, eight guest seats (1 to 8) and an audience strip fed
 * from JSON pushes through a main-thread handler.
 */
class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    private var energyBall: RoomEnergyBallView? = null

    lateinit var binding: VoiceRoomSeatViewBinding;

    var audienceAdapter: AudienceAdapter? = null;

    private var mMyHandler: MyHandler? = null

    private var audienceJsonData: String? = null
    private var audiencePage: Int = 1
    private var audienceScrollTime: Long = 0
    private var audienceLoading = false

    override fun onLongClick(v: View?): Boolean {

        // Returning false leaves the long press unconsumed.
        return false
    }


    private fun updateAnchorAvatar(
        avatar: String?,
        match3: Int?,
        avatar_frame: String?,
        avatar_frame_pro: String?
    ) {
        // Without room state, nothing below runs, including the match badge and frames.
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        // The tag holds the last loaded URL, so an unchanged avatar is not reloaded. Both avatar
        // tags are kept equal.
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

    private fun updateAnchorNoble(
        data: TalkUserList.MasterSeatDataBean?
    ) {
        // noble_level 1 maps to index 0 of imageNoble. A level above the array size throws.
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
     * Drops the push if it cannot be parsed, is for another room, repeats the last payload, or
     * arrives within 5000 ms of audienceScrollTime. The payload is remembered only after posting,
     * so an identical later push is ignored.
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
        // Must match the case in MyHandler.handleMessage, or the message is never handled.
        message.what = 1000;
        val bundle = Bundle();
        bundle.putSerializable("data", data);
        message.data = bundle;
        mMyHandler?.sendMessage(message);
        audienceJsonData = jsonData;

    }

    private fun updateUserList(msg: Message) {
        // While audienceLoading is set, a queued update is discarded, not deferred.
        if (audienceLoading) return;
        if (msg.data != null && msg.data.get("data") != null) {
            val roomStateInfo =
                RoomController.getInstance().roomManager?.roomStateInfo ?: return;
            val data = msg.data.getSerializable("data") as UserListData?;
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
                    data.user_list.removeAt(0);
                }

                if (audienceAdapter != null) {
                    audienceAdapter!!.update(data.user_list);
                }
                binding.roomAudienceRecyclerview.visibility =
                    if (data.user_list.size > 0) VISIBLE else GONE;
            }

        };
        // Reset on every delivered message, even one that carried no usable list.
        audiencePage = 1;
    }


    fun updateJoinClub(jsonData: String?) {
        if (jsonData == null) return;
        val roomStateInfo =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return;
        val data = JSON.parseObject(jsonData, JoinClubData::class.java);
        // Only a join by the current user in the current room marks the user as a club member.
        if (data != null &&
            roomStateInfo.id == data.room_id &&
            data.data.uid == PreferenceManager.getInstance().userId
        ) {
            roomStateInfo.user.is_join_club = 1;
            updateFav();
        }
    }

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
        // Integer math. With a screen width of 1080 and dpToPx(18) returning 54, 1080 / 5 = 216,
        // minus 54 gives 162, and 162 * 5 / 3 = 270. Height is kept equal to width.
        layoutParams.width = (OtherUtils.getScreenWidth(context) / 5 - OtherUtils.dpToPx(6 * 3)) * 5 / 3;
        layoutParams.height = layoutParams.width;
        seatView.avatarFrame.layoutParams = layoutParams;
    }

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
        // Same formula with a 20 dp inset: if dpToPx(20) is 60, then (216 - 60) * 5 / 3 = 260.
        layoutParams.width = (OtherUtils.getScreenWidth(context) / 5 - OtherUtils.dpToPx(10 * 2)) * 5 / 3;
        layoutParams.height = layoutParams.width;
        seatView.avatarFrame.layoutParams = layoutParams;
    }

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
     * Any seat outside 1 to 8 falls back to seat1 and does not throw.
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

    private fun getRoomEnergyBallView(): RoomEnergyBallView? {
        try {
            // A ViewStub can be inflated only once, so the result is cached and the stub is never
            // touched again. A failure returns null, and the next call tries again.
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
     * The weak reference keeps queued messages from holding the view after it is detached. A
     * message that arrives after collection is dropped.
     */
    private class MyHandler(looper: Looper, view: RoomVoiceView) : Handler(looper) {
        private val viewRef = WeakReference(view)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1000 -> {
                    viewRef.get()?.updateUserList(msg);
                }
            }

        }
    }


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init(context)
    }

}
