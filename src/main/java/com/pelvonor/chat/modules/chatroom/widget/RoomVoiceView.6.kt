package com.pelvonor.chat.modules.chatroom.widget

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {
    internal lateinit var binding: VoiceRoomSeatViewBinding
    private var mMyHandler: MyHandler? = null
    // Seat scoring
    private var seatScoreBig = 0f
    private var seatScoreSmall = 0f
    private var seatScoreNumber = 0
    private var seatUserNumber = 0

    private val seatMap: MutableMap<Int, TalkUserList.SeatData> = HashMap()

    // New data talkMap
    private val newTalkMap: MutableMap<Int, TalkUserList.SeatData> = HashMap()

    // Old data talkMap
    private val oldTalkMap: MutableMap<Int, TalkUserList.SeatData> = HashMap()

    internal fun isEqualsStreamId(streamId1: String?, streamId2: String?): Boolean {
        // Null or empty ids never compare equal, even to each other.
        return !TextUtils.isEmpty(streamId1) && !TextUtils.isEmpty(streamId2) && streamId1 == streamId2
    }

    fun showUserInfoPopWindow(userid: Long) {
        RoomHelper.showSeatUserPopWindow(
            context,
            userid,
            seatMap,
            RoomHelper.getUserSeatPosition(userid)
        )
    }

    fun clearSeatMap() {
        val map: MutableMap<Int, TalkUserList.SeatData>? = seatMap
        if (map != null) {
            // Resets views by index 0 to size-1, not by the keys held in the map.
            val count = map.size
            for (i in 0 until count) {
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
        // The host's mic is handled through the anchor views and returns before the seat loop.
        if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.id)) {
            mMyHandler?.removeMessages(110)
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
            // Only the first seat holding the current user is updated.
            if (value.uid == PreferenceManager.getInstance().userId) {
                mMyHandler?.removeMessages(100)
                updateSeatMicStatus(key, false)
                break
            }
        }
    }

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
        // Mic updates can arrive before binding is set, and reading it then would throw.
        if (!::binding.isInitialized) return
        val view = getSeatView(seat)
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
            mMyHandler?.removeMessages(201)
            updateSeatSizeSmall(seat)
            // The plain avatar background shows only when neither the ward nor the frame is
            // visible.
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
            mMyHandler?.removeMessages(211)
            binding?.anchorAnimBg?.visibility = GONE
            binding?.anchorRedAnimBg?.visibility = GONE
            val anchorAvatarBgVisibility = if (binding?.anchorAvatarFrame?.visibility != VISIBLE) VISIBLE else GONE
            binding?.anchorAvatarBg?.visibility = anchorAvatarBgVisibility
            OtherUtils.stopViewAnimation(binding?.anchorAvatar)
            OtherUtils.stopViewAnimation(binding?.anchorAvatarFrame)
            OtherUtils.stopViewAnimation(binding?.anchorRedAnimBg)
        }
    }

    fun setMuteMic(seat: Int) {
        val helper = RoomController.getInstance().baseRoomHelper ?: return
        val map = seatMap ?: return
        val sd = map[seat]
        if (sd != null) {
            // A seat muted from the room forces the mic off. Otherwise the mic is turned back on
            // only if the user had switched it on.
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

        if (talkList == null) return
        if (seatMap == null) return
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val roomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val roomManager = RoomController.getInstance().roomManager ?: return
        newTalkMap?.clear()

        var isVideoOrder = false
        // Reset on every call so the summary reflects only this talkList.
        seatScoreBig = 0f
        seatScoreSmall = 0f
        seatUserNumber = 0
        seatScoreNumber = 0
        // Seat score summary, counting only occupied seats: seatScoreBig is the highest score,
        // seatScoreNumber is how many seats share it, and seatScoreSmall is the lowest non-zero
        // score. For scores 3, 5, 5, 0, 2 this gives big 5, number 2, small 2 and seatUserNumber
        // 5. If every score is 0, then big is 0 and number equals seatUserNumber.
        for (talkItem in talkList) {
            newTalkMap?.put(talkItem.seat, talkItem)
            if (talkItem.uid != 0L && roomStateInfo.room_show_seat_score == 1) {
                seatUserNumber++
                val parseSeatScoreFloat = talkItem.user.seat_score.toFloat()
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

            val seatItem = getSeatView(talkItem.seat)

            if (setVideoIcon(talkItem)) {
                isVideoOrder = true
            }

            val isMute = talkItem.mute == 1
            // A closed seat skips the mic and volume indicators below.
            if (talkItem.close == 1) {
                closeSeat(talkItem.seat)
            } else {
                val seatMapData = seatMap.get(talkItem.seat)
                // Updates by existing seat data only once seatMap holds 8 entries. Before that,
                // seats are filled from newTalkMap, and empty seats are not cleared by this
                // branch.
                if (seatMap.size == 8) {
                    if (talkItem.uid == 0L) {
                        removeSeat(talkItem.seat)
                    } else {
                        // update
                        updateSeatInfo(talkItem, seatMapData)
                    }
                } else if (newTalkMap != null && talkItem.uid != 0L) {
                    val newTalkMapData = newTalkMap.get(talkItem.seat)
                    if (newTalkMapData != null) {
                        updateSeatInfo(talkItem, newTalkMap.get(talkItem.seat))
                    }
                }
                // A muted seat with nobody on it shows a placeholder avatar in place of the seat
                // background.
                val isMicNull = isMute && talkItem.uid == 0L
                if (isMicNull) {
                    seatItem.avatar.setImageResource(R.drawable.yuyin_wutouxiangjinmai)
                    seatItem.avatar.tag = ""
                    seatItem.avatar.visibility = VISIBLE
                    seatItem.seatBg.visibility = INVISIBLE
                }
                val isSelfVolumeClose = roomHelper.isCloseUserVolume(talkItem.uid.toString())
                val isShowMicClose = isMute && talkItem.uid != 0L
                // micCloseBg shows when the seat is muted or when this user has turned that seat's
                // volume off. volumeClose shows only for the second case without the first, so the
                // two icons never show together.
                val isShowMicCome = isShowMicClose || isSelfVolumeClose
                seatItem.micClose.visibility = if (isShowMicClose) VISIBLE else GONE
                seatItem.micCloseBg.visibility = if (isShowMicCome) VISIBLE else GONE
                seatItem.volumeClose.visibility =
                    if (!isShowMicClose && isSelfVolumeClose) VISIBLE else GONE
            }



            // The entry checked here is this same talkItem, because it was put into newTalkMap
            // above and, for a repeated seat, the last item wins. A seat with no user, nickname,
            // avatar or uid is therefore stored as empty (uid 0, stream_id ""), and that change is
            // also visible through newTalkMap and oldTalkMap.
            if (newTalkMap[talkItem.seat] == null || newTalkMap[talkItem.seat]?.user == null || newTalkMap[talkItem.seat]?.user?.nickname?.isEmpty() == true || newTalkMap[talkItem.seat]?.user?.avatar?.isEmpty() == true || newTalkMap[talkItem.seat]?.user?.uid == 0L) {
                talkItem.uid = 0
                talkItem.stream_id = ""
            }

            // Stored after the possible reset above, so seatMap never keeps a user for a seat that
            // failed that check.
            seatMap[talkItem.seat] = talkItem
            if (talkItem.uid == PreferenceManager.getInstance().userId) {
                setMuteMic(talkItem.seat)
                isSelfTalk = true
            }
        }

        // Snapshot of this round's seats, taken after the resets made in the loop.
        if (oldTalkMap != null) {
            oldTalkMap.clear()
            oldTalkMap.putAll(newTalkMap)
        }
        // A non-anchor user who is in no seat after this update always has the mic turned off.
        if (!RoomController.getInstance().isAnchor && !isSelfTalk) {
            roomHelper.toggleMic(false)
        }
        // Playing the host stream counts as video, so the video view is not torn down below.
        if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, roomManager.hostStreamId)) {
            isVideoOrder = true
        }
        // When no seat is in video, the playing stream is stopped and its id cleared. If this user
        // is publishing, their small view is shown again and the icons are refreshed.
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
        if (isVideoOrder || roomHelper.isVideoPlaying) {
            showVideoView()
        } else {
            hideVideoView()
        }
        refreshVoiceAnim(talkList)
    }
}
