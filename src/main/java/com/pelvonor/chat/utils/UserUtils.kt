/*
 * Logs the user out. It first leaves or closes any active room, then resets stored session and key
 * data, closes the MQTT channel and uninitialises the room library. Finally it can restart at
 * LoginActivity. Room teardown comes first, while RoomController still holds the manager and
 * helper it needs.
 */
package com.pelvonor.chat.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.torvalia.roomlibrary.RoomApiManager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.modules.login.LoginActivity
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver
import com.pelvonor.common.http.HttpDns

object UserUtils {
    fun logout(activity: Context?, needGoToLoginActivity: Boolean = true) {
        // A floating room window takes the first branch. Otherwise, an open room that exists and
        // is not already closed is torn down directly. With neither case, only the cleanup below
        // runs.
        if (RoomController.getInstance().isNeedFloat) {
            RoomController.getInstance().logoutBeforeRoom()
            RoomController.getInstance().isClose = true
            val instance = MyApplication.applicationContext
            FloatManager.get().close(instance)
        } else if (RoomController.getInstance().isRoomIn && RoomController.getInstance().isExistZegoRoom && !RoomController.getInstance().isClose) {
            if (RoomController.getInstance().roomManager != null) {
                val roomId = RoomController.getInstance().roomManager.roomId
                // Remembers the room id as a number before the helper is closed. An empty id
                // leaves the earlier value.
                if (!TextUtils.isEmpty(roomId)) RoomController.getInstance().userEnterBeforeRoom = roomId.toLong()
            }
            RoomController.getInstance().baseRoomHelper?.onClose()
            if (RoomController.getInstance().baseRoomHelper != null && RoomController.getInstance().baseRoomHelper.activity != null)
                RoomController.getInstance().baseRoomHelper.activity.finish()
            // Drops the helper's activity reference after finishing it.
            RoomController.getInstance().baseRoomHelper?.activity = null
        }

        ChatRepository.getInstance().setLoadingData(false)
        MyApplication.getInstance().removeHeartBeat()
        // Resets the user signature, id and gender, and clears the encryption key, server public
        // key and domain, both in preferences and in memory.
        PreferenceManager.getInstance().setUserTlsSign("")
        PreferenceManager.getInstance().setUserId(0)
        PreferenceManager.getInstance().setUserGender(0)
        ApiUtils.setEncryptionPublicKey(null)
        PreferenceManager.getInstance().setServerPublicKey("")
        PreferenceManager.getInstance().setNobleDomain("")
        HttpDns.NOBLE_DOMAIN = null

        //关闭MQTT通道
        MqttReceiver.getInstance().close()
        //房间资源回收
        RoomApiManager.unInit()

        // When this is false, no activity is started or finished.
        if (needGoToLoginActivity) {
            val intent = Intent(MyApplication.applicationContext, LoginActivity::class.java)
            // This flag is needed because the start uses the application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.applicationContext.startActivity(intent)
            // Only a real Activity is finished. A plain Context passed in is left alone.
            if (activity != null && activity is Activity) activity.finish()

            // Returns early if no activity is registered under "MainActivity". One that is already
            // finishing is left as it is.
            val mainActivity = MyApplication.getInstance().getActivity("MainActivity") ?: return
            if (!mainActivity.isFinishing) mainActivity.finish()
        }
    }
}
