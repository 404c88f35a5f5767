/*
 * Builds a no-argument callable that flips the host's video playback in a room and then syncs the
 * host's video icon and the video area with the state the manager reports afterwards. One public
 * constructor targets the video room (view plus seat binding) and the other targets the voice
 * room. The private primary constructor leaves the unused targets null. invoke picks its path by
 * which target is set. Both paths ask the manager for the opposite of isPlayingLast and then read
 * back the currently playing stream id instead of assuming the switch worked.
 */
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
 * Built either for the video room (view + seatView) or for the plain voice room (roomVoiceView).
 *
 * @property roomManager RoomManager
 * @property roomStateInfo RoomStateInfo
 * @property hostStreamId String
 * @property isPlayingLast Boolean
 * @property view RoomVoiceVideoView
 * @property seatView RoomVoiceVideoViewItemBinding
 * @property roomVoiceView RoomVoiceView
 */
internal class ClickHostVideoIconAction private constructor(
    private val roomManager: RoomManager,
    private val roomStateInfo: RoomStateInfo,
    private val hostStreamId: String?,
    private val isPlayingLast: Boolean,
    private val view: RoomVoiceVideoView?,
    private val seatView: RoomVoiceVideoViewItemBinding?,
    private val roomVoiceView: RoomVoiceView?
) : () -> Unit {

    /**
     * Video-room form: roomVoiceView stays null, so invoke takes the seat-binding path.
     */
    constructor(
        roomManager: RoomManager,
        roomStateInfo: RoomStateInfo,
        hostStreamId: String?,
        isPlayingLast: Boolean,
        view: RoomVoiceVideoView,
        seatView: RoomVoiceVideoViewItemBinding
    ) : this(roomManager, roomStateInfo, hostStreamId, isPlayingLast, view, seatView, null)

    /**
     * Voice-room form: view and seatView stay null, so invoke goes to invokeForVoiceView.
     */
    constructor(
        roomManager: RoomManager,
        roomStateInfo: RoomStateInfo,
        hostStreamId: String?,
        isPlayingLast: Boolean,
        roomVoiceView: RoomVoiceView,
    ) : this(roomManager, roomStateInfo, hostStreamId, isPlayingLast, null, null, roomVoiceView)

    /**
     * The voice-room target is checked first. If it is absent and either video-room target is
     * null, the call does nothing.
     */
    override operator fun invoke() {
        if (roomVoiceView != null) {
            invokeForVoiceView(roomVoiceView)
            return
        }
        val view = view ?: return
        val seatView = seatView ?: return

        // isPlayingLast is fixed when the action is built, so invoking the same instance twice
        // requests the same state both times.
        roomManager.switchVoiceVideo(roomStateInfo.id, hostStreamId, !isPlayingLast)

        val currentPlayStreamId = roomManager.currentPlayingVideoStreamID
        // The icon is chosen from the stream id read back from the manager, so it shows the real
        // outcome even if the switch did not take effect.
        val isPlayingCurrentStreamId = view.isEqualsStreamId(currentPlayStreamId, hostStreamId)

        seatView.video.setImageResource(if (isPlayingCurrentStreamId) R.drawable.icon_guanshipin else R.drawable.icon_kaishipin)

        if (isPlayingCurrentStreamId) {
            // The other seats' icons are updated with -1 only when the host's stream is now the
            // one playing.
            EventBusUtils.changeOtherVoiceVideoIcon(-1)
        }
        // The video area is hidden only when no stream is playing and the local user is not
        // publishing. For example, an empty stream id while publishing still shows it.
        if (TextUtils.isEmpty(currentPlayStreamId) && !roomManager.isPublishingVideo) {
            EventBusUtils.hideVideoView()
        } else {
            EventBusUtils.showVideoView()
        }
    }

    private fun invokeForVoiceView(roomVoiceView: RoomVoiceView) {
        roomManager.switchVoiceVideo(roomStateInfo.id, hostStreamId, !isPlayingLast)

        val streamId = roomManager.currentPlayingVideoStreamID
        val isEquals =roomVoiceView.isEqualsStreamId(streamId,hostStreamId)
        roomVoiceView.binding.anchorVideoIcon.setImageResource(
            if (isEquals)R.drawable.icon_guanshipin
            else R.drawable.icon_kaishipin
        )
        if (isEquals) {
            roomVoiceView.changeOtherVideoIcon(-1)
        }
        // This is the same show/hide rule written as its negation, applied directly on the voice
        // view.
        if (!TextUtils.isEmpty(streamId) || roomManager.isPublishingVideo()) {
            roomVoiceView.showVideoView()
        } else {
            roomVoiceView.hideVideoView()
        }
    }
}
