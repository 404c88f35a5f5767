package com.pelvonor.chat.modules.chatroom.widget

import android.text.TextUtils
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.cydatra.huanxin.R

internal class ClickHostVideoIconAction(
    val roomManager: RoomManager,
    val roomStateInfo: RoomStateInfo,
    val hostStreamId: String,
    val isPlayingLast: Boolean,
    val roomVoiceView: RoomVoiceView,
) : () -> Unit {
    override fun invoke() {
        // Toggles against the playing state captured when this action was built, then re-reads the
        // manager's current stream to decide the icon.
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
        // The video area stays visible while any stream plays or this client publishes video, and
        // hides only when both are off.
        if (!TextUtils.isEmpty(streamId) || roomManager.isPublishingVideo()) {
            roomVoiceView.showVideoView()
        } else {
            roomVoiceView.hideVideoView()
        }
    }
}
