package com.pelvonor.chat.modules.chatroom.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.LevelData
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.model.ToJoinRoomData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

/**
 * Seat grid for the voice room. Image views store the last value they rendered in their tags, so
 * repeat updates only touch the views whose data changed.
 */
class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    lateinit var binding: VoiceRoomSeatViewBinding
    private var seatUserNumber = 0//麦上用户数量
    private var seatScoreSmall = 0f //小值
    private var seatScoreBig = 0f //大值
    /**
     * These four fields pick the seat-score marks. For example, with three users scoring 5, 3 and
     * 3, seatScoreBig is 5 and is held once, so only that seat gets the "big" mark.
     */
    private var seatScoreNumber = 0//相同值个数

    private fun closeSeat(seat: Int) {
        val item = getSeatView(seat)
        removeSeat(seat)
        item.avatar.setImageResource(R.drawable.icon_yyl_fengjin)
        // Clearing the tag makes the next occupant's avatar always differ from it and load again.
        item.avatar.tag = ""
        item.avatar.visibility = VISIBLE
        item.seatBg.visibility = INVISIBLE
    }

    /**
     * Does nothing unless both snapshots exist and newTalkMap holds an entry for the seat.
     */
    private fun updateSeatInfo(newSeatData: TalkUserList.SeatData?, oldSeatData: TalkUserList.SeatData?) {
        if (newSeatData == null || oldSeatData == null)
            return

        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val itemRoomVoiceGridBinding = getSeatView(newSeatData.seat)
        // The seat went from empty (uid 0) to taken, or changed hands. Size and running animations
        // are reset so the previous occupant's effects do not carry over.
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
        val newItem = newTalkMap[newSeatData.seat] ?: return
        val oldItem = oldTalkMap[newSeatData.seat]
        val newUser = newItem.user
        // With no previous user on this seat, everything is drawn. Otherwise each field is
        // compared with its tag and redrawn only when it differs.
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
                // noble_level is 1-based, so level 1 maps to index 0. Valid levels are 1 to
                // imageNoble.size.
                itemRoomVoiceGridBinding.noble.setImageResource(ImageRes.imageNoble[newUser.noble_level - 1])
            } else {
                itemRoomVoiceGridBinding.noble.visibility = GONE
            }
            itemRoomVoiceGridBinding.noble.tag = newUser.noble_level.toString()
            RoomHelper.updateAvatarBg(newUser.ward_level, newUser.avatar_frame, newUser.avatar_frame_pro, itemRoomVoiceGridBinding.seatWard,
                itemRoomVoiceGridBinding.avatarFrame, itemRoomVoiceGridBinding.seatBg)

            if (roomStateInfo.room_show_seat_score == 1) {
                // seat_score is a string, and toFloat throws on text that is not a number.
                if (newUser.seat_score.toFloat() > 0) {
                    itemRoomVoiceGridBinding.seatScore.text = newUser.seat_score
                    itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = OtherUtils.dpToPx(2)
                } else {
                    itemRoomVoiceGridBinding.seatScore.text = ""
                    itemRoomVoiceGridBinding.seatScore.compoundDrawablePadding = 0
                }
            }
        } else {
            if (newUser.nickname.isNotEmpty() && !TextUtils.equals(itemRoomVoiceGridBinding.nickname.text, newUser.nickname)) {
                itemRoomVoiceGridBinding.nickname.text = newUser.nickname
            }
            if (newUser.avatar.isNotEmpty() && !TextUtils.equals(itemRoomVoiceGridBinding.avatar.tag as CharSequence?, newUser.avatar)) {
                OtherUtils.glideLoadCircleImage(newUser.avatar, itemRoomVoiceGridBinding.avatar, context)
                itemRoomVoiceGridBinding.avatar.tag = newUser.avatar
                itemRoomVoiceGridBinding.avatar.visibility = VISIBLE
                itemRoomVoiceGridBinding.seatBg.visibility = INVISIBLE
            }
            if (!TextUtils.equals(itemRoomVoiceGridBinding.noble.tag as CharSequence?, newUser.noble_level.toString())) {
                if (newUser.noble_level > 0) {
                    itemRoomVoiceGridBinding.noble.visibility = VISIBLE
                    itemRoomVoiceGridBinding.noble.setImageResource(ImageRes.imageNoble[newUser.noble_level - 1])
                } else {
                    itemRoomVoiceGridBinding.noble.visibility = GONE
                }
                itemRoomVoiceGridBinding.noble.tag = newUser.noble_level.toString()
            }
            // `&&` binds tighter than `||`. The frame is redrawn if the ward level changed, or if
            // the frame tag matches neither avatar_frame nor avatar_frame_pro.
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
        if (roomStateInfo.room_show_seat_score == 1) {
            if (itemRoomVoiceGridBinding.seatScore.visibility != VISIBLE) {
                itemRoomVoiceGridBinding.seatScore.visibility = VISIBLE
            }

            // The "big" mark needs more than one user on the mic, a nonzero maximum held by
            // exactly one seat, and this user at that maximum. The "small" mark has no uniqueness
            // check, so tied minimums all get it.
            if (seatUserNumber != 1 && seatScoreBig != 0f && seatScoreNumber == 1 && seatScoreBig == newUser.seat_score.toFloat()) {
                // The tag stops the webp from loading again on every update while the mark stays
                // the same.
                if (!TextUtils.equals(itemRoomVoiceGridBinding.seatScoreWebp.tag as CharSequence?, "big")) {
                    // The local drawable is set first, then the remote webp is applied over it.
                    itemRoomVoiceGridBinding.seatScoreWebp.setImageResource(R.drawable.seat_score_huangguan)
                    ImageUtils.setWebpUrl(AssetUrl.seatScoreHuangguan(), itemRoomVoiceGridBinding.seatScoreWebp)
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = "big"
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = VISIBLE
                }
            } else if (seatUserNumber != 1 && seatScoreSmall != 0f && seatScoreSmall == newUser.seat_score.toFloat()) {
                if (!TextUtils.equals(itemRoomVoiceGridBinding.seatScoreWebp.tag as CharSequence?, "small")) {
                    itemRoomVoiceGridBinding.seatScoreWebp.setImageResource(R.drawable.seat_score_cao)
                    ImageUtils.setWebpUrl(AssetUrl.seatScoreCao(), itemRoomVoiceGridBinding.seatScoreWebp)
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = "small"
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = VISIBLE
                }
            } else {
                if (itemRoomVoiceGridBinding.seatScoreWebp.visibility != GONE) {
                    // Resetting the tag lets a later qualifying update load the mark again.
                    itemRoomVoiceGridBinding.seatScoreWebp.tag = ""
                    itemRoomVoiceGridBinding.seatScoreWebp.visibility = GONE
                }
            }
        } else {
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

        // Motions are not shown while the room is in video or web-game mode.
        if (roomStateInfo.isOpenVideo)
            return
        if (!roomStateInfo.game_url.isNullOrEmpty())
            return
        val entity = RoomMotionEntity(room_id, data)
        val id = entity.created_by
        // The room id doubles as the host's user id, matching the check in updateMicList. Other
        // creators are matched to a seat by uid, and the first match wins.
        if (TextUtils.equals(roomStateInfo.id, id)) {
            binding.anchorMotion.setMotion(type, room_id, data)
        } else {
            for (map in seatMap) {
                if (TextUtils.equals(map.value.uid.toString(), id)) {
                    getSeatView(map.key).motion.setMotion(type, room_id, data)
                    break
                }
            }
        }
    }

    fun updateWish(room_id: String?, jsonString: String?) {
        // binding is lateinit, so updates that arrive before it is set are dropped.
        if (::binding.isInitialized) {
            binding.roomWish.updateWish(room_id, jsonString)
        }
    }

    private fun updateGame(dateType: String) {
        if (::binding.isInitialized) {
            binding.game.updateGame(dateType)
        }
    }

    fun updateRoomLevel(jsonString: String?) {
        jsonString ?: return

        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val roomLevelData = JSON.parseObject(jsonString, LevelData::class.java)
        // Level data for a different room is ignored.
        if (roomLevelData != null && roomStateInfo.id == roomLevelData.room_id) {
            roomStateInfo.live_level = roomLevelData.data.live_level
            roomStateInfo.next_live_level_percent = roomLevelData.data.next_live_level_percent
        }
    }

    fun toJoinRoom(joinData: String?) {
        val data = JSON.parseObject(joinData, ToJoinRoomData::class.java)
        // Only the invited user sees the prompt. The context must be a BaseRoomActivity to get a
        // fragment manager.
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
            bundle.putBoolean("time", true)
            dialog.arguments = bundle
            dialog.show((context as BaseRoomActivity).supportFragmentManager, "ConfirmDialog")
            dialog.setOnClickRefuseListener(object : ConfirmDialog.OnClickConfirmListener {
                override fun onClickConfirm() {
                }
            })
            dialog.setOnClickConfirmListener(object : ConfirmDialog.OnClickConfirmListener {
                override fun onClickConfirm() {
                }
            })
        }
    }

    /**
     * All three maps are keyed by seat number.
     */
    private val oldTalkMap: MutableMap<Int, TalkUserList.SeatData> = mutableMapOf()
    private val newTalkMap: MutableMap<Int, TalkUserList.SeatData> = mutableMapOf()
    private val seatMap: MutableMap<Int, TalkUserList.SeatData> = mutableMapOf()

    fun updateMicList(talkUserList: TalkUserList) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        val seatList = talkUserList.seat_list
        val masterSeatData = talkUserList.master_seat_data
        val isMasterOnline = masterSeatData?.online == 1
        val isMasterVideo = masterSeatData?.video == 1

        // Host state is applied before the seat list.
        setConnectMicViewState()
        updateAnchorNoble(masterSeatData)
        setHostIcon(isMasterOnline, isMasterVideo)
        setTalkList(seatList, isMasterOnline, isMasterVideo)

        // The host does not see their own online state.
        if (!TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            setMasterOnline(isMasterOnline)
        }

        // In plain voice mode the grid alone is updated. Video and web-game modes also forward the
        // list to their own views, and stop quietly if that view is absent.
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
        val seatList = talkUserList.seat_list
        // The host's video takes priority over any seat.
        if (talkUserList.master_seat_data != null && talkUserList.master_seat_data.video == 1) {
            clickHostVideoIcon()
            return
        }
        for (seatData in seatList) {
            // uid 0 marks an empty seat. Only the first occupied seat with video on is opened.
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
            // the local user's seat, and 101 for any such seat.
            if (curData.uid == 0L || curData.mute == 1 || curData.close == 1) {
                updateSeatMicStatus(seat, false)
                if (PreferenceManager.getInstance().userId == curData.uid)
                    mMyHandler?.removeMessages(100)
                mMyHandler?.removeMessages(101)
                continue
            }
            // The local user's seat follows publish quality. Other seats follow play quality of
            // their stream_id.
            if (PreferenceManager.getInstance().userId == curData.uid) {
                publishQualityUpdateForSeat(seat, curData)
            } else {
                playQualityUpdateForSeat(curData.stream_id, seat, curData)
            }
        }
    }

    private var mMyHandler: MyHandler? = null
}
