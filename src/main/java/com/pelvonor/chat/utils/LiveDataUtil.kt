/*
 * Pushes room state changes from elsewhere in the app into the current video or voice room's view
 * models. Each private getter reads fresh from the RoomController singleton on every access. When
 * no room helper, fragment or view model exists, the getter yields null and the matching update
 * does nothing.
 */
package com.pelvonor.chat.utils

import android.text.TextUtils
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter

object LiveDataUtil {

    /**
     * 语音房、视频房 interface
     */
    private val aRoomPresenter: ARoomPresenter?
        get() = RoomController.getInstance().baseRoomHelper?.aRoomPresenter

    /**
     * 视频房
     */
    private val liveRoomFragment: LiveRoomFragment?
        get() = RoomController.getInstance().baseRoomHelper?.liveRoomFragment

    /**
     * 语音房
     */
    private val voiceRoomFragment: VoiceRoomFragment?
        get() = RoomController.getInstance().baseRoomHelper?.voiceRoomFragment

    /**
     * 更新房间沉浸模式数据
     */
    fun updateRoomCleanStatus() {
        // Flips the stored immersive flag, then mirrors the new value into the video room's view
        // model only.
        PreferenceManager.getInstance().roomCleanStutus =
            !PreferenceManager.getInstance().roomCleanStutus
        liveRoomFragment?.roomViewModel?.cleanStatus?.value = PreferenceManager.getInstance().roomCleanStutus
    }

    /**
     * 更新房间关注数据 - is_fav
     */
    fun updateFavAnchorStatus(is_fav: Boolean, uid: Long) {
        val manager = RoomController.getInstance().roomManager ?: return
        val roomState = manager.roomStateInfo ?: return
        // Only the room whose state id equals uid as a string is updated. For example, uid 123
        // matches id "123", and any other room returns here unchanged.
        if (!TextUtils.equals(roomState.id, uid.toString())) return
        // The stored room state is updated even when no presenter exists below.
        roomState.setIs_fav(is_fav)

        val roomSingleHelper = aRoomPresenter ?: return

        // The presenter's type decides which fragment's view model receives the value.
        if (roomSingleHelper is LiveRoomPresenter) {
            liveRoomFragment?.roomViewModel?.favAnchor?.value = is_fav
        } else if (roomSingleHelper is VoiceRoomPresenter) {
            voiceRoomFragment?.roomViewModel?.favAnchor?.value = is_fav
        }
    }

}
