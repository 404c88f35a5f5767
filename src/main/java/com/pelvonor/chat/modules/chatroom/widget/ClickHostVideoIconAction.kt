package com.pelvonor.chat.modules.chatroom.widget

import android.text.TextUtils
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.EventBusUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomVoiceVideoViewItemBinding

/**
 * 切换房主视频的播放状态，并同步视频图标和视频区域的显示
 *
 * @property roomManager RoomManager
 * @property roomStateInfo RoomStateInfo
 * @property hostStreamId String
 * @property isPlayingLast Boolean
 * @property view RoomVoiceVideoView
 * @property seatView RoomVoiceVideoViewItemBinding
 */
internal class ClickHostVideoIconAction(
    private val roomManager: RoomManager,
    private val roomStateInfo: RoomStateInfo,
    private val hostStreamId: String,
    private val isPlayingLast: Boolean,
    private val view: RoomVoiceVideoView,
    private val seatView: RoomVoiceVideoViewItemBinding
) : () -> Unit {
    /**
     * Requests the opposite of isPlayingLast, then reads the stream that is actually playing back
     * from the manager instead of assuming the switch succeeded.
     */
    override operator fun invoke() {

        roomManager.switchVoiceVideo(roomStateInfo.id, hostStreamId, !isPlayingLast)

        val currentPlayStreamId = roomManager.currentPlayingVideoStreamID
        val isPlayingCurrentStreamId = view.isEqualsStreamId(currentPlayStreamId, hostStreamId)

        seatView.video.setImageResource(if (isPlayingCurrentStreamId) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)

        if (isPlayingCurrentStreamId) {
            EventBusUtils.changeOtherVoiceVideoIcon(-1)
        }
        // The video area is hidden only when no stream is playing and no local video is being
        // published. Otherwise it is shown.
        if (TextUtils.isEmpty(currentPlayStreamId) && !roomManager.isPublishingVideo) {
            EventBusUtils.hideVideoView()
        } else {
            EventBusUtils.showVideoView()
        }
    }
}
