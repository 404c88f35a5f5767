package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding

/**
 * Seat view showing who is speaking. Handler codes sent: 100 and 101 for queued seat updates, 110
 * and 111 for host updates, 201 and 211 delayed 2000 ms after a seat or the host speaks.
 */
class RoomVoiceView(context: Context) : ConstraintLayout(context), View.OnLongClickListener {
    lateinit var binding: VoiceRoomSeatViewBinding
    /**
     * Keyed by seat index; lookups by uid or stream id scan every entry.
     */
    private val seatMap: MutableMap<Int, TalkUserList.SeatData> = HashMap()
    private var mMyHandler: MyHandler? = null
    private var audiencePage = 1
    var audienceAdapter: AudienceAdapter? = null

    fun changeMyVideoIcon(seat: Int, show: Boolean) {
        // Without a room manager neither the icon nor the video status event changes.
        RoomController.getInstance().roomManager ?: return

        if (seat == -1) {
            // The host opens or closes the video
            if (show) {
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_guanshipin)
                // Start video
                EventBusUtils.changeMyVoiceVideoStatus(true)
            } else {
                binding.anchorVideoIcon.setImageResource(R.drawable.icon_kaishipin)
                // Turn off video
                EventBusUtils.changeMyVoiceVideoStatus(false)
            }
            // Seat -1 stands for the host here, as the caller passes it.
            changeOtherVideoIcon(-1)
        } else {
            // Guest opens or closes video
            if (show) {
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_guanshipin)
                // Start video
                EventBusUtils.changeMyVoiceVideoStatus(true)
            } else {
                getSeatView(seat).videoIcon.setImageResource(R.drawable.icon_kaishipin)
                // Turn off the video
                EventBusUtils.changeMyVoiceVideoStatus(false)
            }
            changeOtherVideoIcon(seat)
        }
    }

    private fun publishQualityUpdateForSeat(seat: Int, temp: TalkUserList.SeatData) {
        // Any pending 100 is dropped first, whatever seat it was for, so at most one publish
        // update waits in the queue.
        mMyHandler?.removeMessages(100)
        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            publishQualityUpdateAnim(seat, temp)
        } else {
            // Prompt the room speaking animation
            val message = Message.obtain()
            message.what = 100
            val bundle = Bundle()
            bundle.putInt("seat", seat)
            bundle.putSerializable("seatData", temp)
            message.obj = bundle
            mMyHandler?.let {
                it.sendMessage(message)
            }
        }
    }

    private fun playQualityUpdateForSeat(s: String, seat: Int, temp: TalkUserList.SeatData) {
        // Any pending 101 is dropped first, so only the newest stream update for any seat waits in
        // the queue.
        mMyHandler?.removeMessages(101)
        val message = Message.obtain()
        message.what = 101
        val bundle = Bundle()
        bundle.putString("streamID", s)
        bundle.putInt("seat", seat)
        bundle.putSerializable("seatData", temp)
        message.obj = bundle
        mMyHandler?.let {
            it.sendMessage(message)
        }
    }

    private fun publishQualityUpdateAnim(seat: Int, temp: TalkUserList.SeatData) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (temp.getMute() == 1 || temp.getClose() == 1 || !baseRoomHelper.isMicOn) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            val volume = RoomController.getInstance().roomManager.captureSoundLevel
            // Quiet samples have no else branch here, so the seat stays marked speaking until the
            // delayed 201 arrives; the volume-based paths compare with 28 and clear the mark at
            // once.
            if (volume > 3) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    // The 201 message is not keyed by seat, so each loud sample replaces whatever
                    // 201 was pending, for this seat or another, and pushes it 2000 ms past the
                    // latest sample.
                    it.removeMessages(201)
                    val message = Message.obtain()
                    message.what = 201
                    val b = Bundle()
                    b.putInt("seat", seat)
                    message.obj = b
                    it.sendMessageDelayed(message, 2000)
                }
            }
        }
    }

    private fun playQualityUpdateAnim(s: String, seat: Int, temp: TalkUserList.SeatData?) {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        if (temp == null) return

        if (temp.getMute() == 1 || temp.getClose() == 1 || baseRoomHelper.isCloseUserVolume(temp.getUid().toString())) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            val audioLevel = RoomController.getInstance().roomManager.getSoundLevelOfStream(s)
            if (audioLevel> 3) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    it.removeMessages(201)
                    val message = Message.obtain()
                    message.what = 201
                    val b = Bundle()
                    b.putInt("seat", seat)
                    message.obj = b
                    it.sendMessageDelayed(message, 2000)
                }
            }
        }
    }

    private fun playQualityUpdateAnim(seat: Int, temp: TalkUserList.SeatData, volume: Int) {
        if (temp.getMute() == 1 || temp.getClose() == 1) {
            // Turn off the microphone Prohibit speaking
            updateSeatMicStatus(seat, false)
        } else {
            // Volumes at or below 28, including the 0 used for a locally muted user, clear the
            // seat at once instead of waiting for 201.
            if (volume > 28) {
                updateSeatMicStatus(seat, true)
                mMyHandler?.let {
                    it.removeMessages(201)
                    val message = Message.obtain()
                    message.what = 201
                    val b = Bundle()
                    b.putInt("seat", seat)
                    message.obj = b
                    it.sendMessageDelayed(message, 2000)
                }
            } else {
                updateSeatMicStatus(seat, false)
            }
        }
    }

    fun publishQualityUpdate() {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        // The host is recognised by the current user id, as a string, equalling the room id.
        if (PreferenceManager.getInstance().userId.toString() == roomStateInfo.getId()) {
            // Current user is the host
            if (roomStateInfo.isOpenVideo) {
                // The host opens the video
                val roomVoiceVideoView = RoomController.getInstance().baseRoomHelper
                    ?.voiceRoomPresenter?.widgetsHelper?.roomVoiceVideoView ?: return
                roomVoiceVideoView.publishQualityUpdateForHost()
            } else {
                // Host video is off
                publishQualityUpdateForHost()
            }
            return
        }

        // Guest
        if (!baseRoomHelper.isMicOn) return
        var isJoin = false // Whether the current user holds a seat
        // Only the first seat holding the current user is updated; if no seat holds the user, the
        // mic is switched off below.
        for ((key, temp) in seatMap) {
            if (temp.getUid() != PreferenceManager.getInstance().userId) continue
            isJoin = true
            if (roomStateInfo.isOpenVideo) {
                EventBusUtils.publishQualityUpdateForSeat(key, temp)
            } else {
                // No game running
                if (roomStateInfo.getGame_url().isNullOrEmpty()) {
                    publishQualityUpdateForSeat(key, temp)
                } else {
                    // A game is running
                    EventBusUtils.publishQualityUpdateForSeat(key, temp)
                }
            }
            break
        }
        if (!isJoin) {
            // Turn off the microphone
            baseRoomHelper.toggleMic(false)
        }
    }

    private fun publishQualityUpdateForHost() {
        mMyHandler?.removeMessages(110)

        if (!RoomController.getInstance().baseRoomHelper.isMicOn) {
            updateHostMicStatus(false)
        } else {
            // Poll the host's capture level
            mMyHandler?.sendEmptyMessage(110)
        }
    }

    private fun playVolumeByUid(uid: String?, volume: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (TextUtils.equals(uid, PreferenceManager.getInstance().userId.toString())) {
            // Self
            if (TextUtils.equals(PreferenceManager.getInstance().userId.toString(), roomStateInfo.getId())) {
                // Host
                mMyHandler?.removeMessages(110)
                if (!baseRoomHelper.isMicOn) {
                    updateHostMicStatus(false)
                } else {
                    if (volume > 28) {
                        updateHostMicStatus(true)

                        // The 211 message is rescheduled on every loud host sample, so it arrives
                        // 2000 ms after the latest one.
                        mMyHandler?.removeMessages(211)
                        mMyHandler?.sendEmptyMessageDelayed(211, 2000)
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                // Guest
                if (!baseRoomHelper.isMicOn) return
                var isJoin = false // Whether the current user holds a seat
                for ((key, temp) in seatMap) {
                    if (temp.getUid() != PreferenceManager.getInstance().userId) continue
                    isJoin = true
                    if (temp.getMute() == 1 || temp.getClose() == 1 || !baseRoomHelper.isMicOn) {
                        // Turn off the microphone Prohibit speaking
                        updateSeatMicStatus(key, false)
                    } else {
                        if (volume > 28) {
                            updateSeatMicStatus(key, true)
                            mMyHandler?.let {
                                it.removeMessages(201)
                                val message = Message.obtain()
                                message.what = 201
                                val b = Bundle()
                                b.putInt("seat", key)
                                message.obj = b
                                it.sendMessageDelayed(message, 2000)
                            }
                        } else {
                            updateSeatMicStatus(key, false)
                        }
                    }
                    break
                }
                if (!isJoin) {
                    // Turn off the microphone
                    baseRoomHelper.toggleMic(false)
                }
            }
        } else {
            // Other users are streaming
            if (uid == null) {
                return
            }

            // A user muted locally has the remote audio stream muted and is animated as if at
            // volume 0.
            val closeUserVolume = baseRoomHelper.isCloseUserVolume(uid)

            if (TextUtils.equals(uid, roomStateInfo.getId())) {
                // Anchor
                roomManager.muteRemoteAudioStream(uid, closeUserVolume)

                // Without a host uid the host is shown silent whatever the volume.
                if (roomManager.getHostUid().isNullOrEmpty()) {
                    updateHostMicStatus(false)
                } else {
                    // A muted host counts as silent
                    val volume = if (closeUserVolume) {
                        0
                    } else {
                        volume
                    }

                    if (volume > 28) {
                        // Play host animation
                        updateHostMicStatus(true)

                        mMyHandler?.removeMessages(211)
                        mMyHandler?.sendEmptyMessageDelayed(211, 2000)
                    } else {
                        updateHostMicStatus(false)
                    }
                }
            } else {
                // Other users
                var isJoin = false // Whether the user holds a seat
                for ((key, temp) in seatMap) {
                    if (!TextUtils.equals(uid, temp.getUid().toString())) continue
                    isJoin = true
                    roomManager.muteRemoteAudioStream(uid, closeUserVolume)
                    playQualityUpdateAnim(key, temp, if (closeUserVolume) 0 else volume)
                    break
                }
                // A remote user who holds no seat has the audio stream muted.
                if (!isJoin) {
                    roomManager.muteRemoteAudioStream(uid, true)
                }
            }
        }
    }

    private fun playVolumeByStream(streamID: String) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (streamID == roomManager.getHostStreamId()) {
            // Host
            val closeUserVolume = baseRoomHelper.isCloseUserVolume(roomStateInfo.getId())
            // Play audio
            roomManager.setPlayVolume(
                if (closeUserVolume) {
                    0
                } else {
                    100
                }, streamID
            )

            mMyHandler?.removeMessages(111)

            // Message 111 was removed just above and is only queued again when the host is not
            // muted, so a muted host leaves none pending.
            if (!closeUserVolume) {
                mMyHandler?.sendEmptyMessage(111)
            }
        } else {
            var isJoin = false // Whether the stream belongs to a seat
            // Unlike the other seat loops this one has no break, so every seat whose stream id
            // matches gets its volume set and an update queued; each queue call drops the pending
            // 101, so only the last matching seat's update stays.
            for ((key, temp) in seatMap) {
                if (streamID == temp.getStream_id()) {
                    isJoin = true
                    roomManager.setPlayVolume(
                        if (baseRoomHelper.isCloseUserVolume(temp.getUid().toString())) {
                            0
                        } else {
                            100
                        }, streamID
                    )
                    playQualityUpdateForSeat(streamID, key, temp)
                }
            }
            // A stream that matches no seat is played at volume 0.
            if (!isJoin) {
                roomManager.setPlayVolume(0, streamID)
            }
        }
    }

    private fun playQualityUpdateAnimForHost() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val hostStreamId = roomManager.getHostStreamId()

        // An empty or null host stream id shows the host as silent; when an id is present, quiet
        // samples leave the host status unchanged.
        if (hostStreamId.isNullOrEmpty()) {
            updateHostMicStatus(false)
        } else {
            val volume: Float
            volume = roomManager.getSoundLevelOfStream(hostStreamId)

            if (volume > 3) {
                // Show broadcast animation
                updateHostMicStatus(true)

                mMyHandler?.removeMessages(211)
                mMyHandler?.sendEmptyMessageDelayed(211, 2000)
            }
        }
    }

    private fun publishQualityUpdateAnimForHost() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return

        if (!baseRoomHelper.isMicOn) {
            // Turn off the microphone Prohibit speaking
            updateHostMicStatus(false)
        } else {
            val volume = RoomController.getInstance().roomManager.captureSoundLevel

            if (volume > 3) {
                // Show broadcast animation
                updateHostMicStatus(true)

                mMyHandler?.removeMessages(211)
                mMyHandler?.sendEmptyMessageDelayed(211, 2000)
            }
        }
    }

    private fun fetchData(more: Boolean) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return

        audienceAdapter?.let { adapter ->
            var params = "&id=${roomStateInfo.getId()}"
            // A "more" call raises the page before sending and the reply raises it again when it
            // had rows, or lowers it when empty. Starting from 1, the request carries page=2; a
            // non-empty reply leaves 3, an empty one goes back to 1.
            if (more && adapter.itemCount > 0) {
                audiencePage++
                params += "&page=$audiencePage"
            } else {
                // A refresh, or a "more" call on an empty adapter, sends no page parameter and
                // resets the counter to 1.
                audiencePage = 1
            }
            val url = ApiUtils.getApiRoomUserListData(params)
            val request = JsonObjectRequest(
                url,
                null,
                { response ->
                    val userArray = response.optJSONArray("list") ?: return@JsonObjectRequest

                    // apply always yields the object, so every entry is kept even when parseJSON
                    // gives null; onlineCount is only set when it does not.
                    val newList = (0 until userArray.length()).mapNotNull { i ->
                        TalkUserList().apply {
                            parseJSON(userArray.getJSONObject(i).toString())?.let {
                                onlineCount = response.optInt("user_count")
                            }
                        }
                    }

                    if (more) {
                        // The list passed holds only this reply's users followed by the hidden
                        // online list, in both branches.
                        adapter.setList(newList+roomStateInfo.getHide_online_list())
                        if (userArray.length() > 0) {
                            audiencePage++
                        } else {
                            audiencePage--
                        }
                    } else {
                        adapter.setList(newList+roomStateInfo.getHide_online_list())
                    }
                },
                { }
            )
            request.retryPolicy = DefaultRetryPolicy(5000,3,1f)
            MySingleton.requestQueue?.add(request)
        }
    }
}
