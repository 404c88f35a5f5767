/*
 * Drives a call room through RoomApiManager from one process-wide object, reading stream settings
 * from PreferenceManager and stream identity from AvChatViewController. init configures audio, the
 * video definition and the listener, mutes local video, sets role 2 and enters the room.
 * startPreview binds the camera to the small view, startPush unmutes video and publishes to CDN,
 * and publishAudioStream switches to role 1 with mic and speaker on. Remote video availability is
 * posted through EventBusUtils, and the UI answers by calling onUserVideoAvailable with a view.
 * logoutRoom clears the preview, stops publishing and local preview, exits, logs out and turns the
 * mic off.
 */
package com.pelvonor.chat.modules.avchat.manager

import android.text.TextUtils
import android.view.View
import com.torvalia.roomlibrary.RoomApiManager
import com.torvalia.roomlibrary.TRTCListener
import com.faceunity.FUHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.common.view.ViewLive

object AvChatViewManager {

    /**
     * Bitrate, resolution, fps and audio mode are read from PreferenceManager on each call, so
     * changes take effect on the next init.
     */
    fun init(hostId: Long) {
        trtcAudioQuality(0)

        trtcSetTRTCListener()
        RoomApiManager.trtcCloudDefinition(
                PreferenceManager.getInstance().getLiveBitrate(),
                PreferenceManager.getInstance().getMinLiveBitrate(),
                PreferenceManager.getInstance().getLiveResolution(),
                PreferenceManager.getInstance().getLiveFps()
        )

        RoomApiManager.trtcSetTRTCCloudParam()

        //自动增益功能
        trtcEnableAGC(PreferenceManager.getInstance().getAudioMode() == 1)
        // Noise suppression and echo cancellation are on whatever the audio mode; only AGC depends
        // on mode 1.
        trtcEnableANS(true);

        trtcEnableAEC(true);

        // The room is entered with video muted; startPush is what unmutes it.
        RoomApiManager.trtcMuteLocalVideo(true);
        // Entry role is 2; publishAudioStream later switches to 1.
        setClientRole(2)

        loginRoom(hostId)
    }

    private fun loginRoom(roomId: Long) {
        // Offsets the room id by 2,000,000,000; Int plus Long gives Long, so roomId 123 yields key
        // 2000000123.
        val channelKey = (2 * Math.pow(10.0, 9.0)).toInt() + roomId
        val uid = PreferenceManager.getInstance().userId
        // The zero-argument overload passes 0, "0", 0 and null to RoomApiManager.loginRoom.
        loginRoom()

        // With no streamId the room is not entered and nothing reports it.
        AvChatViewController.get().streamId?.let {
            enterRoom(channelKey.toString(), uid.toString(), PreferenceManager.getInstance().userTlsSign, 20, it, 0)
        }

    }

    private fun trtcSetTRTCListener() {
        // Only video availability is handled: available users go out as an event for the UI to
        // supply a view, and unavailable users have their remote view stopped here.
        RoomApiManager.trtcSetTRTCListener(object : TRTCListener() {
            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                if (available) {
                    EventBusUtils.onUserVideoAvailable(userId)
                } else {
                    trtcStopRemoteView(userId)
                }
            }
        })
    }

    fun onUserVideoAvailable(userId: String, viewLive: View) {
        RoomApiManager.trtcStartRemoteView(userId, viewLive)
    }

    private fun trtcAudioQuality(speechFirst: Int) {
        RoomApiManager.trtcAudioQuality(speechFirst)
    }

    fun trtcStopRemoteView(userId: String) {
        RoomApiManager.trtcStopRemoteView(userId)
    }

    private fun trtcEnableAGC(enable: Boolean) {
        RoomApiManager.trtcEnableAGC(enable)
    }

    private fun trtcEnableANS(enable: Boolean) {
        RoomApiManager.trtcEnableANS(enable)
    }

    /**
     * 是否开启回声消除
     */
    private fun trtcEnableAEC(enable: Boolean) {
        RoomApiManager.trtcEnableAEC(enable)
    }

    /**
     * 是否关闭本地视频
     */
    private fun trtcMuteLocalVideo(muted: Boolean) {
        RoomApiManager.trtcMuteLocalVideo(muted)
    }

    /**
     * 设置预览view
     * @param viewLive
     */
    fun setPreviewView(viewLive: ViewLive?) {
        RoomApiManager.setPreviewView(viewLive)
    }

    /**
     * 进入房间
     */
    private fun enterRoom(roomId: String, userId: String, userSig: String, role: Int, streamId: String, appScene: Int) {
        RoomApiManager.trtcEnterRoom(PreferenceManager.getInstance().tlsSdkAppId, roomId, userId, userSig, role,
                streamId, appScene)
    }

    /**
     * 退出房间
     */
    fun logoutRoom() {
        // The preview view is detached before CDN publishing and local preview stop.
        setPreviewView(null)
        RoomApiManager.trtcStopPublishCDNStream()
        trtcStopLocalPreview()
        RoomApiManager.trtcExitRoom()
        apiLogoutRoom()
        // Turning the mic off also sets micEnable false on the controller.
        apiEnableMic(false)
    }

    /**
     * 恢复预览窗口
     *
     * @param viewLive
     */
    fun onResumePreview(viewLive: ViewLive?) {
        setPreviewView(viewLive)
    }

    private fun loginRoom() {
        RoomApiManager.loginRoom(0, "0", 0, null)
    }

    fun startPreview(viewLiveBig: ViewLive?, viewLiveSmall: ViewLive?) {
        // Nothing happens unless streamId is non-empty and both views exist.
        if (!TextUtils.isEmpty(AvChatViewController.get().streamId) && viewLiveBig != null && viewLiveSmall != null) {
            //默认前置摄像头
            setFrontCam(true)
            viewLiveBig.setBigView(true)
            viewLiveSmall.setBigView(false)
            // The small view shows the local camera under the user's own id, and the big view is
            // left for a remote user.
            viewLiveSmall.setUid(PreferenceManager.getInstance().userId.toString())
            viewLiveSmall.setPublishView(true)
            trtcPreview(viewLiveSmall)
            // Custom capture and FUHelper are set up only for this beauty style.
            if (MyApplication.BeautyStyle == "XIANGXIN") {

                RoomApiManager.trtcSetCustomVideoCapture()
                FUHelper.initBuild(MyApplication.applicationContext)
            }
        }
    }

    fun startPush() {
        trtcMuteLocalVideo(false)

        // The push address is prefix, streamId and suffix joined in that order.
        RoomApiManager.trtcStartPublishCDNStream(
                AvChatViewController.get().livePushPrefix + AvChatViewController.get().streamId + AvChatViewController.get().livePushSuffix,
                PreferenceManager.getInstance().tlsAppId,
                PreferenceManager.getInstance().tlsBizId
        )
    }

    private fun trtcPreview(viewLiveSmall: ViewLive) {
        setPreviewView(viewLiveSmall)
        trtcStartLocalPreview(viewLiveSmall)
    }

    fun apiEnableMic(enable: Boolean) {
        // The flag is stored before the SDK calls, so it records the requested state.
        AvChatViewController.get().micEnable = enable
        if (enable) {
            RoomApiManager.trtcStartLocalAudio()
        } else {
            RoomApiManager.trtcStopLocalAudio()
        }
        // Both TRTC local audio and RoomApiManager's mic switch are toggled together.
        RoomApiManager.enableMic(enable)
    }

    /**
     * 开启声音
     */
    fun publishAudioStream() {
        // Video stays muted, so this publishes audio only.
        trtcMuteLocalVideo(true)
        apiEnableMic(true)
        apiEnableSpeaker(true)
        setClientRole(1)
    }

    fun setClientRole(clientRole: Int) {
        RoomApiManager.setClientRole(clientRole)
    }

    private fun apiEnableSpeaker(isEnableSpeaker: Boolean) {
        RoomApiManager.enableSpeaker(isEnableSpeaker)
    }

    private fun setFrontCam(isFront: Boolean) {
        RoomApiManager.setFrontCam(isFront)
    }

    private fun trtcStartLocalPreview(viewLiveSmall: ViewLive) {
        RoomApiManager.trtcStartLocalPreview(true, viewLiveSmall)
    }

    private fun trtcStopLocalPreview() {
        RoomApiManager.trtcStopLocalPreview()
    }

    private fun apiLogoutRoom() {
        RoomApiManager.logoutRoom()
    }
}
