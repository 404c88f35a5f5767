/*
 * Routes incoming room messages, each given as a type, a room id and a JSON payload string, to the
 * widgets and shared state of whichever room screen is open. MsgHelper keeps no state of its own.
 * Every call looks up the current presenter and fragments again through the RoomController
 * singleton. Most handlers then branch on whether that presenter is the live or the voice variant,
 * and act only once the matching fragment reports onActivityCreated. Many handlers first write
 * parsed values into the shared RoomStateInfo of the room manager, then notify views directly or
 * through EventBusUtils. Payloads are parsed with fastjson, and with Gson in two handlers; a parse
 * failure inside a try or runCatching block ends the call before any view is touched.
 */
package com.pelvonor.chat.modules.room.Helper

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torvalia.roomlibrary.RoomApiManager
import com.google.gson.Gson
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.EndWantTalk
import com.pelvonor.chat.model.FreeTalkData
import com.pelvonor.chat.model.MakeDownlineTaskData
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.model.PkApplyData
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.PkScoreData
import com.pelvonor.chat.model.RoomGameData
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.model.SkillListData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.widget.RoomNobleView
import com.pelvonor.chat.modules.chatroom.widget.RoomProtectView
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMonsterDialog
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils

/**
 * Holds no fields with backing state, so any number of instances behave the same; all context
 * comes from RoomController at call time.
 */
class MsgHelper {
    /**
     * Read from the RoomController singleton on every access, so it is null whenever no room
     * helper or presenter exists. Methods copy it into a local val so that one read is both
     * null-checked and smart-cast to LiveRoomPresenter or VoiceRoomPresenter.
     */
    private val aRoomPresenter: ARoomPresenter?
        get() {
            return RoomController.getInstance().baseRoomHelper?.aRoomPresenter
        }

    /**
     * Also fetched fresh on each access. Handlers check both its presence and its
     * onActivityCreated flag before touching live-room widgets.
     */
    private val liveRoomFragment: LiveRoomFragment?
        get() {
            return RoomController.getInstance().baseRoomHelper?.liveRoomFragment
        }

    /**
     * Voice-room counterpart of liveRoomFragment, resolved through the same base room helper on
     * every read.
     */
    private val voiceRoomFragment: VoiceRoomFragment?
        get() {
            return RoomController.getInstance().baseRoomHelper?.voiceRoomFragment
        }

    /**
     * Diverts messages whose room_id is the literal "monster" to an open RoomMonsterDialog, found
     * by tag in the presenter's activity. Any other message goes to the text list, as does a
     * monster message when there is no presenter or the activity is not an AppCompatActivity.
     */
    fun refreshMessage(type: String?, room_id: String?, data: String?, jsonData: String?) {
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (TextUtils.equals(room_id, "monster")) {
                if (aRoomPresenter.getActivity() is AppCompatActivity) {
                    val fragment: Fragment? = (aRoomPresenter.getActivity() as AppCompatActivity)
                        .supportFragmentManager.findFragmentByTag("RoomMonsterDialog")
                    if (fragment is RoomMonsterDialog) {
                        // jsonData is dereferenced with !! here, so a monster message must carry
                        // non-null jsonData; nothing in this method catches the exception.
                        fragment.addMonsterMsg(jsonData!!)
                    }
                    // This return runs even when no dialog with that tag is showing. A monster
                    // message therefore never reaches the text list once an AppCompatActivity
                    // hosts the room.
                    return
                }
            }
        }
        refreshMessage(type, room_id, data)
    }

    /**
     * Single entry into refreshTextListView for plain text messages. It is used by the
     * four-argument overload and by handleInvitePk.
     */
    fun refreshMessage(type: String?, room_id: String?, data: String?) {
        refreshTextListView(type, room_id, data)
    }

    /**
     * Handles a prize payload with an effect object, plus optional room and user objects. It
     * decides whether the prize text joins the text list, based on the room's message-suppression
     * switches, the coin amount, whether the winner is the current user and the room's show_luck
     * setting. A payload without effect fails at the non-null assignment below, and the catch ends
     * the call.
     */
    fun refreshCustomPrize(room_id: String?, data: String?) {
        try {
            val jsonObject: JSONObject = JSONObject.parseObject(data)
            val roomStateInfo: RoomStateInfo? =
                RoomController.getInstance().roomManager?.roomStateInfo
            if (roomStateInfo != null) {
                // Stay false unless a coin amount is present and the matching suppression switch
                // is on. Either flag being true blocks the text message further down.
                var isCloseRoomMsg: Boolean = false
                var isCloseOtherRoomMsg: Boolean = false
                val effect: JSONObject = jsonObject.getJSONObject("effect")
                val user: JSONObject? = if (jsonObject.containsKey("user")) {
                    jsonObject.getJSONObject("user")
                } else null
                // Suppression is considered only when the payload names a room and the effect
                // carries a coin value; otherwise both flags stay false.
                if (jsonObject.containsKey("room") && effect.containsKey("coin")) {
                    val room: JSONObject = jsonObject.getJSONObject("room")
                    if (TextUtils.equals(
                            roomStateInfo.id,
                            room.getString("room_id")
                        )
                    ) { // 当前房间
                        if (roomStateInfo.isClose_room_msg) {
                            // Worked example: with isClose_room_msg on, coin 500000 gives true and
                            // the prize text is hidden, while coin 2000000 gives false and the
                            // text can still appear.
                            val coin: Long = effect.getLong("coin")
                            isCloseRoomMsg = coin < 1000000
                        }
                    } else {   // 其他房间
                        if (roomStateInfo.isClose_other_room_msg) {
                            val coin: Long = effect.getLong("coin")
                            isCloseOtherRoomMsg = coin < 1000000
                        }
                    }
                }
                // The bag tip is set for the current user's own prize before any suppression
                // check, so it is recorded even when the prize text is hidden or the payload has
                // no msg.
                if (user != null) {
                    if (user.containsKey("uid")) {
                        val uid: Long? = user.getLong("uid")
                        val currentUid: Long = PreferenceManager.getInstance().userId
                        if (uid != null && uid == currentUid) {
                            if (effect.containsKey("bag_notice")) {
                                // Only the exact string "1" sets the tip; any other value, or a
                                // missing key, leaves the preference untouched.
                                if (TextUtils.equals(
                                        effect.getString("bag_notice"),
                                        "1"
                                    )
                                ) {
                                    PreferenceManager.getInstance().setBagNewTip("new_bag")
                                }
                            }
                        }
                    }
                }
                if (effect.containsKey("msg")) {
                    val msg: JSONObject = effect.getJSONObject("msg")
                    if (msg.containsKey("content") && !TextUtils.isEmpty(msg.getString("content"))) {
                        // Both the current-room and the other-room flags must be false, so one
                        // suppressed case is enough to drop the message.
                        if (!isCloseRoomMsg && !isCloseOtherRoomMsg) {
                            if (user != null) {
                                if (user.containsKey("uid")) {
                                    val uid: Long? = user.getLong("uid")
                                    val currentUid: Long = PreferenceManager.getInstance().userId
                                    // The current user's own prize is always shown once it passes
                                    // suppression, whatever show_luck is.
                                    if (uid != null && uid == currentUid) {
                                        refreshTextListView(
                                            "room_sys_msg_custom_prize",
                                            room_id,
                                            msg.toJSONString()
                                        )
                                        // Returning here keeps the same prize from being added a
                                        // second time by the show_luck branch below.
                                        return
                                    }
                                }
                            }
                            // Other users' prizes appear only when the room has show_luck equal to
                            // 1; any other value drops them without a trace.
                            if (roomStateInfo.getShow_luck() == 1) {
                                refreshTextListView(
                                    "room_sys_msg_custom_prize",
                                    room_id,
                                    msg.toJSONString()
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or null failure above is printed and the prize is skipped.
            e.printStackTrace()
        }
    }

    /**
     * Adds a text-list entry only when a live or voice presenter exists and its fragment is
     * created. Unlike refreshMessage, it has no monster diversion and does nothing when there is
     * no presenter.
     */
    fun refreshVoiceMessage(type: String?, room_id: String?, data: String?) {
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        refreshTextListView(type, room_id, data)
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            refreshTextListView(type, room_id, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies an online-count update to the room screen, but only when room_id equals the current
     * room id. The live layout refreshes the global online count, music state, user list and
     * action-list music. The voice layout refreshes the online count, the voice view's user list
     * and music.
     */
    fun refreshUserList(count: Int, countHide: Int, room_id: String?, data: String?) {
        val roomStateInfo: RoomController? = RoomController.getInstance()
        // Returns early when there is no room manager or its roomId is null, so no comparison is
        // made against a missing id.
        val currentRoomId = roomStateInfo?.getRoomManager()?.roomId ?: return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        // Messages carrying another room's id are ignored. With a null room_id, only a null
        // current id would match, and that case already returned above.
        if (TextUtils.equals(room_id, currentRoomId)) {
            if (aRoomPresenter != null) {
                if (aRoomPresenter is LiveRoomPresenter) {
                    val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                    if (liveRoomFragment != null) {
                        if (liveRoomFragment.onActivityCreated) {
                            // widgetsHelper and roomUserList are assumed set once the live
                            // fragment is created; the !! calls throw otherwise, and this method
                            // has no catch.
                            val widgetsHelper: WidgetsHelper = aRoomPresenter.widgetsHelper!!
                            RoomHelper.updateRoomOnline(count)
                            RoomHelper.updateMusic(data, room_id)
                            widgetsHelper.roomUserList!!.updateUserList(
                                count,
                                countHide,
                                room_id,
                                data
                            )
                            widgetsHelper.roomActionList!!.updateMusic(data, room_id)
                        }
                    }
                } else {
                    if (aRoomPresenter is VoiceRoomPresenter) {
                        val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                        if (voiceRoomFragment != null) {
                            if (voiceRoomFragment.onActivityCreated) {
                                // The voice layout uses VoiceWidgetsHelper, whose roomVoiceView
                                // takes the room id and data but not the counts.
                                val widgetsHelper: VoiceWidgetsHelper =
                                    aRoomPresenter.widgetsHelper!!
                                RoomHelper.updateRoomOnline(count)
                                widgetsHelper.roomVoiceView.updateUserList(room_id, data)
                                RoomHelper.updateMusic(data, room_id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches call the same baseRoomHelper.refreshMicList. The type check only selects which
     * fragment must be created before the mic list is refreshed.
     */
    fun refreshMicList(data: String?) {
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        RoomController.getInstance().baseRoomHelper?.refreshMicList(data)
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            RoomController.getInstance().baseRoomHelper?.refreshMicList(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same gating as refreshMicList. The seat number passes unchanged to the base room helper once
     * the active layout's fragment is created.
     */
    fun beInvitedMic(seat: Int) {
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        RoomController.getInstance().baseRoomHelper?.beInvitedMic(seat)
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            RoomController.getInstance().baseRoomHelper?.beInvitedMic(seat)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same gating again, forwarding the seat to baseRoomHelper.upUserMic.
     */
    fun upUserMic(seat: Int) {
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        RoomController.getInstance().baseRoomHelper?.upUserMic(seat)
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            RoomController.getInstance().baseRoomHelper?.upUserMic(seat)
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the room into ROOM_END_WANT_TALK only when the payload's to_user is the current user.
     * The comparison is textual: userId 42 becomes "42" and must equal to_user.uid exactly.
     */
    fun endWantTalk(data: String?) {
        val roomManager: RoomManager = RoomController.getInstance().roomManager ?: return
        // This parse is not wrapped in a try, so a malformed payload throws out of endWantTalk to
        // its caller.
        val endWantTalk: EndWantTalk? = JSON.parseObject(data, EndWantTalk::class.java)

        if (endWantTalk != null && endWantTalk.to_user != null && PreferenceManager.getInstance().userId
                .toString() == endWantTalk.to_user.uid
        ) {
            // Nothing changes when there is no room manager, the payload is empty or another user
            // is addressed.
            roomManager.setRoomStateType(RoomStateType.ROOM_END_WANT_TALK)
        }
    }

    /**
     * Stores the new room_notice in the shared state first, so the value is kept even when no
     * presenter exists. It then posts a notice event only for the voice layout.
     */
    fun handleRoomNotice(data: String?) {
        try {
            val jsonObject: JSONObject = JSON.parseObject(data)
            // Throws when the room manager or its state info is absent; the catch at the end then
            // ends the call before any event.
            RoomController.getInstance().roomManager!!.roomStateInfo!!.room_notice =
                jsonObject.getString("room_notice")
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                // Only a widgetsHelper that is a VoiceWidgetsHelper leads to the event; a live
                // layout's WidgetsHelper gets the state change only.
                if (!(aRoomPresenter.widgetsHelper is WidgetsHelper)) {
                    if (aRoomPresenter.widgetsHelper is VoiceWidgetsHelper) {
                        EventBusUtils.updateRoomNotice()
                    }
                }
            }
        } catch (e: Exception) {
            // Reached on any parse or null failure above; the notice change is then lost for this
            // message.
            e.stackTrace
        }
    }

    /**
     * Replaces the room's skill list when the message's room_id matches the current room. The live
     * layout is then notified through an event bus, and the voice layout through its mic widget
     * directly.
     */
    fun handleRoomSkill(data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                val roomStateInfo: RoomStateInfo =
                    RoomController.getInstance().roomManager?.roomStateInfo
                        ?: return
                val jsonObject: JSONObject? = JSON.parseObject(data)
                if (jsonObject != null) {
                    // Skill updates for other rooms are ignored; the room_id inside the payload is
                    // compared, not a separate argument.
                    if (TextUtils.equals(jsonObject.getString("room_id"), roomStateInfo.id)) {
                        val dataObject: JSONObject? = jsonObject.getJSONObject("data")
                        if (dataObject != null) {
                            val mSkillList: List<SkillListData> = JSON.parseArray(
                                dataObject.getString("skill_list"),
                                SkillListData::class.java
                            )
                            // Stored as a new ArrayList built from the parsed list, so later
                            // changes to skill_list do not touch the list fastjson returned.
                            roomStateInfo.skill_list = ArrayList(mSkillList)
                            if (aRoomPresenter is LiveRoomPresenter) {
                                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                                if (liveRoomFragment != null) {
                                    if (liveRoomFragment.onActivityCreated) {
                                        EventBusUtils.updateRoomSkill()
                                    }
                                }
                            } else {
                                if (aRoomPresenter is VoiceRoomPresenter) {
                                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                                    if (voiceRoomFragment != null) {
                                        if (voiceRoomFragment.onActivityCreated) {
                                            // The voice mic widget is reached through two !!
                                            // calls; a null helper or mic throws and is caught
                                            // below.
                                            aRoomPresenter.widgetsHelper!!.roomVoiceMic!!.updateRoomSkill()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Seat scores apply to the voice layout only; live presenters fall through and the raw data is
     * passed to the voice view without parsing.
     */
    fun handleRoomShowSeatScore(data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            aRoomPresenter.widgetsHelper!!.roomVoiceView.updateSeatScore(data)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Same flow as handleRoomNotice, for room_title: the shared state is written first, then a
     * name event is posted for the voice layout only.
     */
    fun handleRoomTitle(data: String?) {
        try {
            val jsonObject: JSONObject = JSON.parseObject(data)
            RoomController.getInstance().roomManager!!.roomStateInfo!!.room_title =
                jsonObject.getString("room_title")
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                if (!(aRoomPresenter.widgetsHelper is WidgetsHelper)) {
                    if (aRoomPresenter.widgetsHelper is VoiceWidgetsHelper) {
                        EventBusUtils.updateRoomName()
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Writes room_lock into the shared state and posts the lock event for either layout, without
     * checking any fragment. The runCatching result is not read, so a failure ends the call
     * without a trace.
     */
    fun handleRoomLock(data: String?) {
        kotlin.runCatching {
            val jsonObject: JSONObject = JSON.parseObject(data)
            RoomController.getInstance().roomManager!!.roomStateInfo!!.room_lock =
                jsonObject.getString("room_lock")
            EventBusUtils.updateRoomLock()
        }
    }

    /**
     * Saves the new background URL into the shared state and, for a created voice room, loads it
     * into the background ImageView with Glide through OtherUtils.
     */
    fun handleRoomBackground(data: String?) {
        try {
            val jsonObject: JSONObject = JSON.parseObject(data)
            val room_background: String? = jsonObject.getString("room_background")
            RoomController.getInstance().roomManager!!.roomStateInfo!!.room_background =
                room_background
            // Returns when there is no base room helper. The background value has already been
            // stored above, so a later screen can still read it.
            val baseRoomHelper: BaseRoomHelper? =
                RoomController.getInstance().baseRoomHelper ?: return
            // Only voice rooms show this background; with no voice presenter, only the state is
            // updated.
            if (baseRoomHelper!!.voiceRoomPresenter != null) {
                val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                if (voiceRoomFragment != null) {
                    if (voiceRoomFragment.onActivityCreated) {
                        val widgetsHelper: VoiceWidgetsHelper? =
                            baseRoomHelper.voiceRoomPresenter!!.widgetsHelper
                        if (widgetsHelper != null) {
                            val ivVoiceRoomBg: ImageView? = widgetsHelper.ivVoiceRoomBg
                            // The image is loaded only when both the view and the helper's
                            // activity exist, because the loader needs a host activity.
                            if (ivVoiceRoomBg != null && baseRoomHelper.activity != null) {
                                OtherUtils.glideLoadImage(
                                    room_background,
                                    ivVoiceRoomBg,
                                    baseRoomHelper.activity, false
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Pushes a club name to both widgets of the active layout: the user list and mic view in a
     * live room, the voice view and voice mic in a voice room.
     */
    fun handleClubName(data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                if (aRoomPresenter is LiveRoomPresenter) {
                    val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                    if (liveRoomFragment != null) {
                        if (liveRoomFragment.onActivityCreated) {
                            aRoomPresenter.widgetsHelper!!.roomUserList!!.updateRoomClubName(data)
                            aRoomPresenter.widgetsHelper!!.roomMicView!!.updateRoomClubName(data)
                        }
                    }
                } else {
                    if (aRoomPresenter is VoiceRoomPresenter) {
                        val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                        if (voiceRoomFragment != null) {
                            if (voiceRoomFragment.onActivityCreated) {
                                aRoomPresenter.widgetsHelper!!.roomVoiceView
                                    .updateRoomClubName(data)
                                aRoomPresenter.widgetsHelper!!.roomVoiceMic!!
                                    .updateRoomClubName(data)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Same routing as handleClubName, calling updateJoinClub on the matching pair of widgets with
     * the raw payload.
     */
    fun handleJoinClub(data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                if (aRoomPresenter is LiveRoomPresenter) {
                    val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                    if (liveRoomFragment != null) {
                        if (liveRoomFragment.onActivityCreated) {
                            aRoomPresenter.widgetsHelper!!.roomUserList!!.updateJoinClub(data)
                            aRoomPresenter.widgetsHelper!!.roomMicView!!.updateJoinClub(data)
                        }
                    }
                } else {
                    if (aRoomPresenter is VoiceRoomPresenter) {
                        val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                        if (voiceRoomFragment != null) {
                            if (voiceRoomFragment.onActivityCreated) {
                                aRoomPresenter.widgetsHelper!!.roomVoiceView!!.updateJoinClub(data)
                                aRoomPresenter.widgetsHelper!!.roomVoiceMic!!.updateJoinClub(data)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Updates wish displays. A live room always updates the action list, and also the PK view
     * while PK mode is on. A voice room updates either the video view or the voice view, depending
     * on isOpenVideo. room_id is passed on as is and not compared with the current room.
     */
    fun handleWish(room_id: String?, data: String?) {
        if (data == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        aRoomPresenter.widgetsHelper!!.roomActionList!!.updateWish(room_id, data)
                        val pkRoomHelper: PkRoomHelper =
                            RoomController.getInstance().baseRoomHelper?.pkRoomHelper ?: return
                        if (pkRoomHelper.isPKMode) {
                            pkRoomHelper.updateWish(room_id, data)
                        }
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            val roomStateInfo: RoomStateInfo =
                                RoomController.getInstance().roomManager?.roomStateInfo
                                    ?: return
                            // Only one voice widget gets the wish: the video view when video is
                            // open, otherwise the plain voice view.
                            if (roomStateInfo.isOpenVideo) {
                                aRoomPresenter.widgetsHelper!!.roomVoiceVideoView.updateWish(
                                    room_id,
                                    data
                                )
                            } else {
                                aRoomPresenter.widgetsHelper!!.roomVoiceView!!
                                    .updateWish(room_id, data)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the current room's web-game state in step with server updates and then posts
     * updateWebGame with the message's data_type. It runs for either presenter type without
     * checking that a fragment is created.
     */
    fun handleGameUpdate(room_id: String?, json: String?) {
        if (json == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is VoiceRoomPresenter || aRoomPresenter is LiveRoomPresenter) {
                // runCatching is inline, so the return below leaves handleGameUpdate itself; parse
                // failures are discarded.
                kotlin.runCatching {
                    val roomStateInfo: RoomStateInfo =
                        RoomController.getInstance().roomManager?.roomStateInfo ?: return
                    if (TextUtils.equals(room_id, roomStateInfo.id)) {
                        val jsonObject: JSONObject = JSON.parseObject(json)
                        if (jsonObject.containsKey("game_data")) {
                            val roomGameData: RoomGameData? = JSON.parseObject(
                                jsonObject.getString("game_data"),
                                RoomGameData::class.java
                            )
                            val oldData: RoomGameData? = roomStateInfo.game_data
                            // Replaces the stored game only when the id changes. With old id 5, a
                            // new id 5 keeps the existing object, while id 7 swaps in the new one.
                            // A null on either side compares as a different id unless both are
                            // null.
                            if (oldData?.id != roomGameData?.id) {
                                roomStateInfo.game_data = roomGameData
                            }
                        } else if (jsonObject.containsKey("game_url")) {
                            roomStateInfo.game_url = jsonObject.getString("game_url")
                        }
                        val type: String? = if (jsonObject.containsKey("data_type")) {
                            jsonObject.getString("data_type")
                        } else null
                        // On game_close the URL is cleared. The existing game object is blanked in
                        // place (id 0, empty strings) instead of being set to null, so any code
                        // holding that same object sees the reset.
                        if (type == "game_close") {
                            roomStateInfo.game_url = null
                            val oldData: RoomGameData? = roomStateInfo.game_data
                            if (oldData != null) {
                                oldData.id = 0
                                oldData.name = ""
                                oldData.icon = ""
                                oldData.background = ""
                                oldData.game_name = ""
                            }
                        }
                        // Posted for every update that matches the current room; the type is null
                        // when data_type is absent.
                        EventBusUtils.updateWebGame(type)
                    }
                }
            }
        }
    }

    /**
     * Voice rooms only: a live presenter returns at once. For a created voice fragment, the
     * web-game event is posted without a type when room_id matches the current room.
     */
    fun handleGameInvite(room_id: String?, json: String?) {
        if (json == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                return
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            kotlin.runCatching {
                                val roomStateInfo: RoomStateInfo? =
                                    RoomController.getInstance().roomManager?.roomStateInfo
                                        ?: return
                                if (TextUtils.equals(room_id, roomStateInfo!!.id)) {
                                    EventBusUtils.updateWebGame()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a protect entry to the active layout's protect view when room_id matches the current
     * room. The helper lookup and the add sit in runCatching, so a null widgetsHelper or a bad
     * payload is dropped without a trace.
     */
    fun handleProtect(room_id: String?, json: String?) {
        if (json == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        val roomStateInfo: RoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        if (TextUtils.equals(room_id, roomStateInfo.id) && aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        kotlin.runCatching {
                            val roomProtectView: RoomProtectView? =
                                aRoomPresenter.widgetsHelper!!.roomProtectView
                            roomProtectView?.addProtect(json)
                        }
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? =
                        voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            kotlin.runCatching {
                                val roomProtectView: RoomProtectView? =
                                    aRoomPresenter.widgetsHelper!!.roomProtectView
                                roomProtectView?.addProtect(json)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of handleProtect for noble entries: same room check, same fragment gating, with
     * addNoble on the roomNobleView.
     */
    fun handleNoble(room_id: String?, json: String?) {
        if (json == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        val roomStateInfo: RoomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
            ?: return
        if (TextUtils.equals(room_id, roomStateInfo.id) && aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        kotlin.runCatching {
                            val roomNobleView: RoomNobleView? =
                                aRoomPresenter.widgetsHelper!!.roomNobleView
                            roomNobleView?.addNoble(json)
                        }
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? =
                        voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            kotlin.runCatching {
                                val roomNobleView: RoomNobleView? =
                                    aRoomPresenter.widgetsHelper!!.roomNobleView
                                roomNobleView?.addNoble(json)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the anchor of the current room queues paid music requests. The payload is parsed with
     * Gson into MusicOrderGiftData and handed to RoomMusicManager; parse failures are dropped by
     * runCatching.
     */
    fun handleMusicPay(room_id: String?, json: String?) {
        if (json == null) return
        // The ?: return exits the whole method when there is no room manager or state info, which
        // is why the !! below cannot see null.
        val roomStateInfo: RoomStateInfo? =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (TextUtils.equals(roomStateInfo!!.id, room_id) && RoomController.getInstance().isAnchor) {
            kotlin.runCatching {
                val musicOrderGiftData: MusicOrderGiftData =
                    Gson().fromJson(json, MusicOrderGiftData::class.java)
                RoomMusicManager.addPayMusic(musicOrderGiftData)
            }
        }
    }

    /**
     * Sets or clears match3_web_url for the current room and notifies listeners. A non-empty URL
     * is stored; an empty or missing URL clears it; and when is_close is also 1, the match end is
     * signalled with close_time.
     */
    fun handleMatchUrl(room_id: String?, json: String?) {
        if (json == null) return
        val roomStateInfo: RoomStateInfo? =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        if (TextUtils.equals(roomStateInfo!!.id, room_id)) {
            kotlin.runCatching {
                val jsonObject: JSONObject = JSON.parseObject(json)
                val match3WebUrl: String? = jsonObject.getString("match3_web_url")
                // Worked example: {"match3_web_url":"","is_close":1,"close_time":T} clears the
                // URL, posts the status update and then calls endRoomMatch3(T). With is_close 0 or
                // absent, only the first two steps happen.
                if (match3WebUrl == null || match3WebUrl.isEmpty()) {
                    val isClose: Int? = jsonObject.getInteger("is_close")
                    if (isClose != null && isClose == 1) {
                        val closeTime: Long? = jsonObject.getLong("close_time")
                        roomStateInfo!!.match3_web_url = null
                        EventBusUtils.updateMatch3PkStatus()
                        // If close_time is missing, the !! throws after the URL is cleared and the
                        // status event is posted; runCatching then discards the exception, so no
                        // end event is sent.
                        EventBusUtils.endRoomMatch3(closeTime!!)
                    } else {
                        roomStateInfo!!.match3_web_url = null
                        EventBusUtils.updateMatch3PkStatus()
                    }
                } else {
                    roomStateInfo!!.match3_web_url = match3WebUrl
                    EventBusUtils.updateMatch3PkStatus()
                }
            }
        }
    }

    /**
     * Sends a room level payload to the user list and action list in a live room, or to the voice
     * view in a voice room, once the fragment is created.
     */
    fun handleLiveLevel(data: String?) {
        if (data == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        aRoomPresenter.widgetsHelper!!.roomUserList!!.updateRoomLevel(data)
                        aRoomPresenter.widgetsHelper!!.roomActionList!!.updateRoomLevel(data)
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            aRoomPresenter.widgetsHelper!!.roomVoiceView.updateRoomLevel(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a free-talk change for the current room and refreshes the live mic view. The room id
     * is compared in string form, so the payload's room_id must equal roomStateInfo.id.toString()
     * exactly.
     */
    fun handleRoomMic(dataJson: String?) {
        if (dataJson == null) return
        val roomStateInfo: RoomStateInfo? =
            RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val freeTalkData: FreeTalkData? = JSON.parseObject(dataJson, FreeTalkData::class.java)
        if (freeTalkData != null && TextUtils.equals(
                roomStateInfo!!.id.toString(),
                freeTalkData.room_id
            )
        ) {
            // An empty free_talk value leaves the stored setting as it was, so only non-empty
            // values overwrite it.
            if (!TextUtils.isEmpty(freeTalkData.data.free_talk)) {
                roomStateInfo!!.free_talk = freeTalkData.data.free_talk
            }
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null) {
                if (aRoomPresenter is LiveRoomPresenter) {
                    val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                    if (liveRoomFragment != null) {
                        if (liveRoomFragment.onActivityCreated) {
                            aRoomPresenter.widgetsHelper!!.roomMicView!!.handleRoomMic()
                        }
                    }
                } else {
                    if (aRoomPresenter is VoiceRoomPresenter) {
                    }
                }
            }
        }
    }

    /**
     * Forwards monster data to a RoomMonsterDialog that is already showing in the hosting
     * activity, found by its fragment tag. If no such dialog is open, nothing happens.
     */
    fun handleRoomMonster(data: String?) {
        if (data == null) return
        val aRoomPresenter: ARoomPresenter? = aRoomPresenter
        if (aRoomPresenter != null) {
            if (aRoomPresenter is LiveRoomPresenter) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        // Checking getActivity first keeps requireActivity from throwing when the
                        // fragment is detached.
                        if (liveRoomFragment.getActivity() != null) {
                            val supportFragmentManager: FragmentManager =
                                liveRoomFragment.requireActivity().getSupportFragmentManager()
                            val fragment: Fragment? =
                                supportFragmentManager.findFragmentByTag("RoomMonsterDialog")
                            if (fragment is RoomMonsterDialog) {
                                fragment.updateData(data)
                            }
                        }
                    }
                }
            } else {
                if (aRoomPresenter is VoiceRoomPresenter) {
                    val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
                    if (voiceRoomFragment != null) {
                        if (voiceRoomFragment.onActivityCreated) {
                            if (voiceRoomFragment.getActivity() != null) {
                                val supportFragmentManager: FragmentManager =
                                    voiceRoomFragment.requireActivity().getSupportFragmentManager()
                                val fragment: Fragment? =
                                    supportFragmentManager.findFragmentByTag("RoomMonsterDialog")
                                if (fragment is RoomMonsterDialog) {
                                    fragment.updateData(data)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Anchor-only live setting update. The new live_bitrate is stored only when room_id equals the
     * current user id as a string, meaning the anchor's own room. The encoder is then re-applied
     * with all four stored values (bitrate, minimum bitrate, resolution, fps) in every anchor
     * case, even when the key is missing or the room does not match.
     */
    fun handleLiveBitrate(room_id: String?, data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null && aRoomPresenter is LiveRoomPresenter && liveRoomFragment != null) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        if (RoomController.getInstance().isAnchor) {
                            val jsonObject: JSONObject = JSON.parseObject(data)
                            if (jsonObject.containsKey("live_bitrate")) {
                                // Example: with userId 1001, room_id "1001" stores the value,
                                // while room_id "1002" skips storing but still re-applies the
                                // existing preferences below.
                                if (TextUtils.equals(
                                        room_id,
                                        PreferenceManager.getInstance().userId.toString()
                                    )
                                ) {
                                    val live_bitrate: Int = jsonObject.getInteger("live_bitrate")
                                    PreferenceManager.getInstance().setLiveBitrate(live_bitrate)
                                }

                            }
                            // The values are read back from PreferenceManager, so the call always
                            // uses the latest stored set rather than just the field that changed.
                            RoomApiManager.trtcCloudDefinition(
                                PreferenceManager.getInstance().liveBitrate,
                                PreferenceManager.getInstance().minLiveBitrate,
                                PreferenceManager.getInstance().liveResolution,
                                PreferenceManager.getInstance().liveFps
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Same flow as handleLiveBitrate, for min_live_bitrate; the other three stored values are
     * re-applied unchanged.
     */
    fun handleMinLiveBitrate(room_id: String?, data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null && aRoomPresenter is LiveRoomPresenter && liveRoomFragment != null) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        if (RoomController.getInstance().isAnchor) {
                            val jsonObject: JSONObject = JSON.parseObject(data)
                            if (jsonObject.containsKey("min_live_bitrate")) {
                                if (TextUtils.equals(
                                        room_id,
                                        PreferenceManager.getInstance().userId.toString()
                                    )
                                ) {
                                    val min_live_bitrate: Int =
                                        jsonObject.getInteger("min_live_bitrate")
                                    PreferenceManager.getInstance()
                                        .setMinLiveBitrate(min_live_bitrate)
                                }

                            }
                            RoomApiManager.trtcCloudDefinition(
                                PreferenceManager.getInstance().liveBitrate,
                                PreferenceManager.getInstance().minLiveBitrate,
                                PreferenceManager.getInstance().liveResolution,
                                PreferenceManager.getInstance().liveFps
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Same flow as handleLiveBitrate, for live_resolution.
     */
    fun handleResolution(room_id: String?, data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null && aRoomPresenter is LiveRoomPresenter && liveRoomFragment != null) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        if (RoomController.getInstance().isAnchor) {
                            val jsonObject: JSONObject = JSON.parseObject(data)
                            if (jsonObject.containsKey("live_resolution")) {
                                if (TextUtils.equals(
                                        room_id,
                                        PreferenceManager.getInstance().userId.toString()
                                    )
                                ) {
                                    val live_resolution: Int =
                                        jsonObject.getInteger("live_resolution")
                                    PreferenceManager.getInstance().setLiveResolution(
                                        live_resolution
                                    )
                                }

                            }
                            RoomApiManager.trtcCloudDefinition(
                                PreferenceManager.getInstance().liveBitrate,
                                PreferenceManager.getInstance().minLiveBitrate,
                                PreferenceManager.getInstance().liveResolution,
                                PreferenceManager.getInstance().liveFps
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Same flow as handleLiveBitrate, for live_fps. A non-integer value makes getInteger throw,
     * and the catch skips both storing and re-applying.
     */
    fun handleFps(room_id: String?, data: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if (aRoomPresenter != null && aRoomPresenter is LiveRoomPresenter && liveRoomFragment != null) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        if (RoomController.getInstance().isAnchor) {
                            val jsonObject: JSONObject = JSON.parseObject(data)
                            if (jsonObject.containsKey("live_fps")) {
                                if (TextUtils.equals(
                                        room_id,
                                        PreferenceManager.getInstance().userId.toString()
                                    )
                                ) {
                                    val live_fps: Int = jsonObject.getInteger("live_fps")
                                    PreferenceManager.getInstance().setLiveFps(live_fps)
                                }

                            }
                            RoomApiManager.trtcCloudDefinition(
                                PreferenceManager.getInstance().liveBitrate,
                                PreferenceManager.getInstance().minLiveBitrate,
                                PreferenceManager.getInstance().liveResolution,
                                PreferenceManager.getInstance().liveFps
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }


    /**
     * Shows a motion effect. The branch is chosen by RoomController.isVoice rather than the
     * presenter type. In a live room the target depends on who created the motion; in a voice room
     * only the event bus is notified.
     */
    fun refreshMotion(type: String?, room_id: String?, data: String?) {
        if (!RoomController.getInstance().isVoice) {
            val entity: RoomMotionEntity = RoomMotionEntity(room_id, data)
            val created_by: String? = entity.created_by
            val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
            if (liveRoomFragment != null) {
                if (liveRoomFragment.onActivityCreated) {
                    // Kotlin's nullable equals with ignoreCase compares case-insensitively; a null
                    // created_by matches only a null room id.
                    if (created_by.equals(
                            RoomController.getInstance().roomManager!!.roomId,
                            ignoreCase = true
                        )
                    ) {
                        // A motion created by the room's own id goes to the user list. Any other
                        // creator goes to the mic view together with created_by, so the view can
                        // find that creator's seat.
                        RoomController.getInstance().baseRoomHelper.liveRoomPresenter!!
                            .widgetsHelper!!.roomUserList!!.setMotion(type, room_id, data)
                    } else {
                        RoomController.getInstance().baseRoomHelper.liveRoomPresenter!!
                            .widgetsHelper!!.roomMicView!!
                            .setMotion(created_by, type, room_id, data)
                    }
                    // Posted after the widget update in live rooms, so event listeners run once
                    // the direct view change has been applied.
                    EventBusUtils.updateMotion(type, room_id, data)
                }
            }
        } else {
            val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
            if (voiceRoomFragment != null) {
                if (voiceRoomFragment.onActivityCreated) {
                    EventBusUtils.updateMotion(type, room_id, data)
                }
            }
        }
    }

    /**
     * Handles two PK message types. pk_apply parses PkApplyData and shows the answer dialog, and
     * pk_refuse tells the PK helper the request was refused. Other types are ignored, and a
     * missing PK helper skips the call.
     */
    fun handlePKMsg(type: String, data: String?) {
        try {
            if (TextUtils.equals(type, "pk_apply")) {
                val baseRoomHelper: BaseRoomHelper? =
                    RoomController.getInstance().baseRoomHelper ?: return
                val pkRoomHelper: PkRoomHelper? = baseRoomHelper?.pkRoomHelper
                if (baseRoomHelper != null && pkRoomHelper != null) {
                    val pkApplyData: PkApplyData = JSON.parseObject(data, PkApplyData::class.java)
                    pkRoomHelper.showAnswerPKDialog(pkApplyData)
                }
            } else if (TextUtils.equals(type, "pk_refuse")) {
                val baseRoomHelper: BaseRoomHelper? =
                    RoomController.getInstance().baseRoomHelper ?: return
                val pkRoomHelper: PkRoomHelper? = baseRoomHelper?.pkRoomHelper
                if (baseRoomHelper != null && pkRoomHelper != null) {
                    pkRoomHelper.pkRefuse()
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Sets the room's off-volume flag from the payload and re-applies the microphone state through
     * the room manager. Every lookup returns early when missing, and any failure is discarded by
     * runCatching.
     */
    fun handleRoomOffVolume(data: String?) {
        kotlin.runCatching {
            val roomStateInfo: RoomManager = RoomController.getInstance().roomManager ?: return
            val stateInfo: RoomStateInfo = roomStateInfo!!.roomStateInfo ?: return
            val baseRoomHelper: BaseRoomHelper? =
                RoomController.getInstance().baseRoomHelper ?: return
            // getIntValue yields 0 for a missing key, so only an explicit room_off_volume of 1
            // turns the flag on.
            stateInfo.setRoom_off_volume(
                JSON.parseObject(data).getIntValue("room_off_volume") == 1
            )
            // Called after the flag is written, so mqttEnableMic runs with the new off-volume
            // value in place, along with the helper's current mic state.
            roomStateInfo!!.mqttEnableMic(baseRoomHelper!!.isMicOn())
        }
    }

    /**
     * Live-room PK invitations. The anchor receives the raw payload through an event. If the
     * payload carries msg.content that is non-empty, that msg object is also added to the text
     * list as a "text" message.
     */
    fun handleInvitePk(data: String?, room_id: String?) {
        if (data == null) return
        try {
            val aRoomPresenter: ARoomPresenter? = aRoomPresenter
            if ((aRoomPresenter != null && aRoomPresenter is LiveRoomPresenter) && liveRoomFragment != null) {
                val liveRoomFragment: LiveRoomFragment? = liveRoomFragment
                if (liveRoomFragment != null) {
                    if (liveRoomFragment.onActivityCreated) {
                        val widgetsHelper: WidgetsHelper? = aRoomPresenter.widgetsHelper
                        // The whole flow, including the anchor event, is skipped while the action
                        // list is null.
                        if (widgetsHelper!!.roomActionList != null) {
                            val jsonObject: JSONObject? = JSON.parseObject(data)
                            if (RoomController.getInstance().isAnchor) {
                                EventBusUtils.updateInvitePkInfo(data)
                            }
                            // Example: {"msg":{"content":"hi"}} passes all three checks and is
                            // forwarded; a missing msg, a missing content or content "" forwards
                            // nothing.
                            if (((jsonObject?.getJSONObject("msg") != null) && ((jsonObject.getJSONObject(
                                    "msg"
                                ).get("content") != null)) && !TextUtils.isEmpty(
                                    jsonObject.getJSONObject("msg").getString("content")
                                ))
                            ) {
                                refreshMessage(
                                    "text",
                                    room_id,
                                    jsonObject.getJSONObject("msg").toString()
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Dispatches PK info by pk_type. "friend" and "skill" go to the room PK helper and are ignored
     * in voice rooms. Any type starting with "season" goes to the season PK helper. Any other type
     * is acted on only at pk_stage 0, where both helpers may be updated.
     */
    fun handleRoomPk(data: String?) {
        try {
            val baseRoomHelper: BaseRoomHelper = RoomController.getInstance().baseRoomHelper
            val pkInfoData: PkInfoData? = JSON.parseObject(data, PkInfoData::class.java)
            // A null pkInfoData makes the !! throw, and the catch ends the call.
            if (TextUtils.equals(pkInfoData!!.pk_type, "friend") || TextUtils.equals(
                    pkInfoData!!.pk_type,
                    "skill"
                )
            ) {
                if (RoomController.getInstance().isVoice) {
                    return
                }
                val pkRoomHelper: PkRoomHelper? = baseRoomHelper.pkRoomHelper
                pkRoomHelper?.updatePkInfo(pkInfoData)
            } else if ((pkInfoData!!.pk_type != null) && pkInfoData!!.pk_type.length >= 6 && TextUtils.equals(
                    pkInfoData!!.pk_type.substring(0, 6),
                    "season"
                )
            ) {
                val pkHelper: PkHelper? = baseRoomHelper.pkHelper
                pkHelper?.updatePkInfo(pkInfoData)
            } else if (pkInfoData!!.pk_stage == 0) {
                // In live rooms the room PK helper receives stage-0 info whether or not it is in
                // PK mode.
                if (RoomController.getInstance().isLive) {
                    val pkRoomHelper: PkRoomHelper? = baseRoomHelper.pkRoomHelper
                    if (pkRoomHelper != null) {
                        if (pkRoomHelper!!.isPKMode) {
                            pkRoomHelper!!.updatePkInfo(pkInfoData)
                        } else {
                            pkRoomHelper!!.updatePkInfo(pkInfoData)
                        }
                    }
                }
                val pkHelper: PkHelper? = baseRoomHelper.pkHelper
                // The season helper receives stage-0 info only while it is in PK mode; this part
                // runs for both live and voice rooms.
                if (pkHelper != null && pkHelper.isPkMode) {
                    pkHelper.updatePkInfo(pkInfoData)
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Voice rooms only: forwards a join-room request to the voice view, and only while a
     * BaseRoomActivity is the top activity, so it does not act while another screen is in front.
     */
    fun handleToJoinRoom(data: String?) {
        if (voiceRoomFragment != null) {
            val voiceRoomFragment: VoiceRoomFragment? = voiceRoomFragment
            if (voiceRoomFragment != null) {
                if (voiceRoomFragment.onActivityCreated) {
                    if (MyApplication.getInstance().getTopActivityStance() is BaseRoomActivity) {
                        RoomController.getInstance().baseRoomHelper.voiceRoomPresenter!!
                            .widgetsHelper!!.roomVoiceView.toJoinRoom(data)
                    }
                }
            }
        }
    }

    /**
     * Shows a confirm dialog over the room activity when a downline invitation addresses the
     * current user. Agreeing calls agreeDownlineTask with the inviter's uid.
     */
    fun handleToMakeDownlineTask(data: String?) {
        try {
            val activity: Activity? = MyApplication.getInstance().getTopActivityStance()
            if (activity is BaseRoomActivity) {
                // Gson fills MakeDownlineTaskData. The destructuring takes its first three
                // components in declaration order as tips, toUser and user.
                val (tips, toUser, user) = Gson().fromJson(
                    data,
                    MakeDownlineTaskData::class.java
                )
                // Invitations aimed at other users are ignored; only the addressed user sees the
                // dialog.
                if (toUser.uid == PreferenceManager.getInstance().userId) {
                    val confirmDialog: ConfirmDialog = ConfirmDialog()
                    // The bundle supplies the dialog's arguments: inviter uid, title, tips, rule
                    // key, button labels and a time switch. It is set before show, so the dialog
                    // reads it when it is created.
                    val bundle: Bundle = Bundle()
                    bundle.putString("uid", user.uid)
                    bundle.putString("title", "Ta向你发出收徒邀请")
                    bundle.putString("tips", tips)
                    bundle.putString("rule", "downline_make_intro")
                    bundle.putString("cancel", "拒绝")
                    bundle.putString("confirm", "同意")
                    bundle.putBoolean("time", true)
                    confirmDialog.setArguments(bundle)
                    confirmDialog.show((activity as BaseRoomActivity).supportFragmentManager, "ConfirmDialog")
                    // Only the confirm path is wired here. The helper is looked up inside the
                    // click handler, so the agree call goes to whatever room helper exists at
                    // click time.
                    confirmDialog.setOnClickConfirmListener(object :
                        ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            val baseRoomHelper: BaseRoomHelper? =
                                RoomController.getInstance().baseRoomHelper
                            baseRoomHelper?.agreeDownlineTask(user.uid)
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Forwards PK score data, read from the payload's pk_score_data object, to whichever PK
     * helpers are in PK mode. Returns when there is no base helper or the score object is missing.
     */
    fun handleRoomPkScore(data: String?) {
        val baseRoomHelper: BaseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return
        val jsonObject: JSONObject? = JSON.parseObject(data)
        if (jsonObject != null) {
            val pkScoreJsonObject: JSONObject = jsonObject.getJSONObject("pk_score_data") ?: return
            val pkScoreData: PkScoreData? =
                JSON.parseObject(pkScoreJsonObject.toString(), PkScoreData::class.java)
            val liveRoomFragment: LiveRoomFragment? = baseRoomHelper.liveRoomFragment
            // A live fragment, even one not yet created, takes this branch. The voice check below
            // is reached only when no live fragment exists.
            if (liveRoomFragment != null) {
                if (liveRoomFragment.onActivityCreated) {
                    val pkHelper: PkHelper? = baseRoomHelper.pkHelper
                    if (pkHelper != null) {
                        // Each helper is updated only while its own PK mode is on, so a live room
                        // may update one helper, both or neither.
                        if (pkHelper!!.isPkMode()) {
                            pkHelper!!.updatePkScoreData(pkScoreData)
                        }
                    }
                    val pkRoomHelper: PkRoomHelper? = baseRoomHelper.pkRoomHelper
                    if (pkRoomHelper != null) {
                        if (pkRoomHelper!!.isPKMode) {
                            pkRoomHelper!!.updatePkScoreData(pkScoreData)
                        }
                    }
                }
            } else {
                // Voice rooms update only the season PK helper; the room PK helper is not
                // consulted here.
                val voiceRoomFragment: VoiceRoomFragment? =
                    baseRoomHelper.voiceRoomFragment
                if (voiceRoomFragment != null) {
                    if (voiceRoomFragment.onActivityCreated) {
                        val pkHelper: PkHelper? = baseRoomHelper.pkHelper
                        if (pkHelper != null) {
                            if (pkHelper!!.isPkMode()) {
                                pkHelper!!.updatePkScoreData(pkScoreData)
                            }
                        }
                    }
                }
            }
        }
    }
}
