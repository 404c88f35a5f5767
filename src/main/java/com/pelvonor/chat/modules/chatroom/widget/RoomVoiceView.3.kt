package com.pelvonor.chat.modules.chatroom.widget

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

/**
 * A voice room view showing the seats, the room title, the background music
 * and the favourite/anchor label.
 */
class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    lateinit var binding: VoiceRoomSeatViewBinding

    private var chatRoomMemberList: ChatRoomMemberList? = null
    private val seatMap: MutableMap<Int, TalkUserList.SeatData>? = HashMap()
    private val doubleClickListener = DoubleClickListener { v ->
        when (v.id) {
            R.id.anchor_label -> {
                RoomHelper.onAnchorLabelClicked(context)
            }
        }
    }

    private fun updateMusic() {
        val roomManager = RoomController.getInstance().roomManager
        // Without a room manager or room state, the music views keep whatever state they last had.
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
                    // For listeners, the spacer is only shown when there is a game list next to
                    // the request label.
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
                // Marquee scrolling needs the view selected, so both are cleared when there is no
                // track. The next track name then starts its marquee again.
                if (binding.musicName.ellipsize != null) {
                    binding.musicName.ellipsize = null
                    binding.musicName.isSelected = false
                }
            } else {
                binding.musicName.visibility = View.VISIBLE
                // The text and marquee are only reset when the track changes, so repeated updates
                // with the same name do not restart the scroll.
                if (!TextUtils.equals(chatRoomMemberList!!.room_music, binding.musicName.text)) {
                    binding.musicName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.musicName.isSelected = true
                    binding.musicName.text = chatRoomMemberList!!.room_music
                }
                // While a track plays, the anchor always keeps the spacer. A listener keeps it
                // only when there is a game list.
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

    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        if (baseRoomHelper != null) {
            val voiceRoomFragment: VoiceRoomFragment = baseRoomHelper.voiceRoomFragment ?: return
            // The observer is tied to the fragment's lifecycle, so updateFav only runs while that
            // fragment is active.
            voiceRoomFragment.getRoomViewModel()?.favAnchor?.observe(voiceRoomFragment,
                Observer { updateFav() })
        }
    }

    fun updateRoomTitle(roomTitle: String?) {
        binding.roomName.text = roomTitle
    }

    private fun setUserSeat() {
        // Each seat cell is one fifth of the screen width and square.
        val width = OtherUtils.getScreenWidth(context) / 5
        // Seats are numbered 1 to 8. The same numbers are used as keys in seatMap.
        for (i in 1..8) {
            val binding = getSeatView(i)
            var layoutParams = binding.micLayout.layoutParams
            layoutParams.width = width
            layoutParams.height = width
            binding.micLayout.layoutParams = layoutParams
            binding.nickname.maxWidth = width
            layoutParams = binding.avatarFrame.layoutParams
            // Integer arithmetic. For a 1080 px screen, the seat is 216 px. If 20 dp is 60 px, the
            // frame is (216 - 60) * 5 / 3 = 260 px.
            layoutParams.height = (width - OtherUtils.dpToPx(20)) * 5 / 3
            layoutParams.width = (width - OtherUtils.dpToPx(20)) * 5 / 3
            layoutParams = binding.root.layoutParams
            layoutParams.width = (width - OtherUtils.dpToPx(18)) * 5 / 3
            binding.root.setOnClickListener(doubleClickListener)
            binding.root.setOnLongClickListener(this)
            binding.videoIcon.setOnClickListener { clickVideoIcon(i) }
        }
    }

    private fun setConnectMicViewState() {
        val voiceRoomMic: RoomVoiceMic = RoomController.getInstance().baseRoomHelper?.voiceRoomPresenter?.getWidgetsHelper()
            ?.getRoomVoiceMic() ?: return
        voiceRoomMic.updateMicVideoOrChangeRoomStatus()
    }

    fun clickSeatView(seat: Int) {
        val seatData = seatMap?.get(seat)
        if (seatData != null) {
            // A closed seat is checked before its occupant, so a click on it goes to the
            // empty-seat long-click handler even when uid is set.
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

    private fun longClickSeatView(seat: Int) {
        val seatData = seatMap?.get(seat)
        if (seatData != null) {
            // Unlike a click, a long click ignores the close flag. It only separates occupied
            // seats from empty ones.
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

    private fun updateFav() {
        val roomManager = RoomController.getInstance().roomManager
        val roomStateInfo = roomManager?.roomStateInfo ?: return
        // The anchor always sees the club label, falling back to the default club text when
        // club_name is empty.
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
                    // After following the room, the label is disabled. Only the not-yet-followed
                    // branch enables it and sets its click listener.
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
}
