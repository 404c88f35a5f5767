package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

/**
 * Seat strip of the voice room. The context must be non-null, since it is force-unwrapped for the
 * superclass. seatMap is keyed by seat number and may be null, in which case every per-seat lookup
 * yields nothing.
 */
class RoomVoiceView @JvmOverloads constructor(context: Context?, private val seatMap: MutableMap<Int, TalkUserList.SeatData>? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context!!, attrs, defStyleAttr), View.OnLongClickListener {
    lateinit var binding: VoiceRoomSeatViewBinding
    private var roomGameView: RoomGameView? = null
    private var roomMusicView: RoomMusicView? = null

    /**
     * Inflates the game stub once and caches the view. A ViewStub can only be inflated once, so a
     * second inflate would throw; any exception returns null instead.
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
     * Same once-only inflation as the game view, but the music view's visibility is left as the
     * layout sets it.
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
            // Captured before the toggle, so the switch turns video on when this stream was not
            // already playing and off when it was.
            val isEqualsStreamId = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            RoomHelper.clickOpenVideo(context, stateInfo.id.toLong(), isEqualsStreamId) {
                roomManager.switchVoiceVideo(stateInfo.id, streamId, !isEqualsStreamId)
                // Re-read after switching, because the icon must reflect the stream that is
                // actually playing now.
                if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)) {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                    changeOtherVideoIcon(-1)
                    showVideoView()
                } else {
                    binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                    hideVideoView()
                }
            }
        }
    }

    fun clickVideoIcon(seat: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val seatData = seatMap?.get(seat)
        // Tapping your own seat starts publishing instead of playing a remote stream. Nothing
        // happens if the published video is already shown.
        if (seatData != null && seatData.uid == PreferenceManager.getInstance().userId) {
            if (!roomManager.isShowPublishingVideo) {
                roomManager.startVideo()
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_guanshipin)
                changeOtherVideoIcon(seat)
            }
            return
        }
        // Null when the seat is empty or seatMap is null.
        val streamId = seatMap?.get(seat)?.stream_id
        val isEqualsStreamId = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
        RoomHelper.clickOpenVideo(context, seatMap?.get(seat)?.uid, isEqualsStreamId) {
            val userId = seatMap?.get(seat)?.uid
            roomManager.switchVoiceVideo(userId?.toString(), streamId, !isEqualsStreamId)
            val showVideo = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            getSeatView(seat).videoIcon.setImageResource(if (showVideo) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)
            if (showVideo) {
                changeOtherVideoIcon(seat)
            }
            // The video area is hidden only when nothing is playing and nothing is being
            // published.
            if (TextUtils.isEmpty(roomManager.currentPlayingVideoStreamID) && !roomManager.isPublishingVideo) {
                hideVideoView()
            } else {
                showVideoView()
            }
        }
    }

    private fun setVideoIcon(seatData: TalkUserList.SeatData): Boolean {
        val roomManager = RoomController.getInstance().roomManager ?: return false
        val showVideo: Boolean
        val seat = seatData.seat
        val streamId: String? = seatData.stream_id
        val videoIcon: ImageView = getSeatView(seat).videoIcon
        // A seat offers video only when it is occupied (uid not 0) and its video flag is 1.
        // Otherwise its playback is torn down.
        if (seatData.uid != 0L && seatData.video == 1) {
            videoIcon.visibility = View.VISIBLE
            showVideo = isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)
            // Shows the "close video" icon when this stream is the one being played and the local
            // preview is not shown, or when this is the user's own seat and their published video
            // is shown.
            if (showVideo && !roomManager.isShowPublishingVideo) {
                videoIcon.setImageResource(R.drawable.icon_guanshipin)
            } else if (!showVideo && roomManager.isShowPublishingVideo && roomManager.isPublishingVideo
                    && seatData.uid == PreferenceManager.getInstance().userId) {
                videoIcon.setImageResource(R.drawable.icon_guanshipin)
            } else {
                videoIcon.setImageResource(R.drawable.icon_kaishipin)
                // Seats not being watched get their play stream deactivated.
                roomManager.activateVideoPlayStream(streamId, false)
            }
        } else {
            videoIcon.visibility = View.GONE
            videoIcon.setImageResource(R.drawable.icon_kaishipin)
            // If the vacated or non-video seat was the one on screen, switch it off through the
            // manager so the current stream is cleared. Otherwise just deactivate its stream.
            if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, streamId)) {
                roomManager.switchVoiceVideo(seatData.uid.toString(), streamId, false)
            } else {
                roomManager.activateVideoPlayStream(streamId, false)
            }
            showVideo = false
        }
        // True only when this seat's stream is the one currently playing.
        return showVideo
    }

    /**
     * Host counterpart of setVideoIcon, keyed on hostStreamId and the room id instead of a seat.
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

    internal fun showVideoView() {
        val _baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        _baseRoomHelper.voiceRoomPresenter?.widgetsHelper
                ?.getRoomVoiceVideoView()
        _baseRoomHelper.hideVoiceRoomBG()
        // The seat strip is hidden while video is up.
        visibility = View.GONE
        EventBusUtils.openVoiceVideo()
    }

    internal fun hideVideoView() {
        RoomController.getInstance().baseRoomHelper?.showVoiceRoomBG()
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // After video closes, the seat strip stays hidden while the room has a game URL.
        visibility = if (stateInfo.game_url.isNullOrEmpty()) View.VISIBLE else View.GONE
        EventBusUtils.closeVoiceVideo()
    }

    internal fun clickAnchorAvatar() {
        val stateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                ?: return
        RoomHelper.showSeatUserPopWindow(context, stateInfo.id.toLong(), seatMap, -1)
    }

    /**
     * 点击房间收藏
     */
    internal fun clickAnchorLabel() {
        if (context is BaseRoomActivity) {
            (context as BaseRoomActivity).doFav()
        }
    }

    /**
     * 点击签到
     */
    internal fun clickSign() {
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
            // A regular seat took over the video, so the host icon goes back to "open video".
            binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
        }
        seatMap?.keys?.forEach {
            if (it != currentSeat) {
                // Other seats are reset to "open video", except the one whose stream is still
                // playing while the local published preview is not both shown and active.
                if (isEqualsStreamId(roomManager.currentPlayingVideoStreamID, seatMap[it]?.stream_id)
                        && (!roomManager.isShowPublishingVideo || !roomManager.isPublishingVideo)) {
                } else {
                    getSeatView(it).videoIcon.setImageResource(R.drawable.icon_kaishipin)
                }
            }
        }
    }

    private fun startRotateAnimation(view: View?) {
        // Skips views that already run an animation, so repeated calls don't restart it.
        if (view == null || context == null || view.animation != null) {
            return
        }
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_room_talk_rotate)
        rotateAnimation?.run {
            view.startAnimation(this)
        }
    }

    private fun startAlphaAnimation(view: View?) {
        if (view == null || context == null || view.animation != null) {
            return
        }
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_red_seat_show)
        alphaAnimation?.run {
            view.startAnimation(this)
        }
    }
}
