/*
 * Turns incoming room messages, each given as a type string, a room id and a raw data string, into
 * chat entities and applies them to the current room. refreshTextListView is the entry point. It
 * calls getChatEntity, which builds the entity through ChatEntityFactory and runs its side
 * effects: gift queues, balls and levels, coins, banners, kicks and live-state switches.
 * getChatEntity returns null when the message must not reach the public chat list. pkMsg and
 * otherMsg then filter what is left, and notifyRefreshListView merges it into
 * roomStateInfo.nowRoomMsg and tells the current room's message view which rows changed. All
 * shared state is reached through the RoomController singleton, so each helper returns quietly
 * when the room manager, base room helper, presenter or widgets helper is missing, and many visual
 * effects are skipped while isRoomFloat is true.
 */
package com.pelvonor.chat.modules.room.Helper

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.model.Group
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.model.GiftModel
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.chatroom.model.chatEntity.AwardChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntityFactory
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PackGiftEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomAlertEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomEndTalkEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomLiveUpEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomTextEntity
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPerformanceDialog
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.model.Msg
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter
import com.pelvonor.chat.utils.LocalBroadcastUtil
import com.pelvonor.chat.utils.ToastUtils

/**
 * Merges one entity into the shared message list in place, then reports the change to the message
 * view. When the new entity repeats a recent row, it overwrites that row instead of being
 * appended. notifyDeleteFromPosition ends as the overwritten index and notifyAddFromPosition as
 * the index of a mid-list insertion; both stay -1 for a plain append. topMsg is set to null when
 * nothing was added, so the view receives no new message. A null entity or a missing room state
 * returns before anything changes.
 */
fun notifyRefreshListView(chatEntity: CommonChatEntity?) {
    if (chatEntity == null) return
    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
    // The cast relies on nowRoomMsg being mutable at runtime; the list object itself is edited, so
    // the room state sees every change without reassignment.
    val roomMessage = roomStateInfo.nowRoomMsg as MutableList<CommonChatEntity>
    var notifyAddFromPosition = -1
    var notifyDeleteFromPosition = -1
    var topMsg: CommonChatEntity? = chatEntity
    if (roomMessage.isNotEmpty()) {
        val lastMsg = roomMessage[roomMessage.size - 1]
        // Gift merging looks back at most four rows. With a list of size 2, lastThreeMsg and
        // lastFourMsg are null, and the isSame checks return false for null.
        val lastSecondMsg = if (roomMessage.size >= 2) roomMessage[roomMessage.size - 2] else null
        val lastThreeMsg = if (roomMessage.size >= 3) roomMessage[roomMessage.size - 3] else null
        val lastFourMsg = if (roomMessage.size >= 4) roomMessage[roomMessage.size - 4] else null
        // An entry message overwrites the last row only when that row is also a room_in entry with
        // room_show_in 0, so a run of plain entries keeps one rolling row. For example, 10 rows
        // ending in such an entry overwrite index 9 and report notifyDeleteFromPosition 9.
        if (TextUtils.equals(chatEntity.type, "room_in")) {
            if (TextUtils.equals(lastMsg.type, "room_in") && (lastMsg as RoomInEntity).room_show_in == 0) {
                //表示新获得的消息需放在前一个入场消息的位置
                notifyDeleteFromPosition = roomMessage.size - 1
                roomMessage[notifyDeleteFromPosition] = chatEntity
            } else {
                //其他消息类型，直接加入到队尾
                roomMessage.add(chatEntity)
            }
            // Each branch forwards the like_Count carried by the message to the thumb-up widget; a
            // null count becomes 0.
            if (chatEntity is RoomInEntity) refreshThumbUp(chatEntity.like_Count?.toInt() ?: 0)
        } else if (TextUtils.equals(chatEntity.type, "gift_log")) {
            if (chatEntity is GiftChatEntity) {
                // The search runs from the newest row backwards, so a match at size-1 wins over
                // older ones. For example, size 6 with a match only at index 3 (size minus 3)
                // reports notifyDeleteFromPosition 3 and overwrites that row.
                if (isSameUserGiftMsg(lastMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 1
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserGiftMsg(lastSecondMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 2
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserGiftMsg(lastThreeMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 3
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserGiftMsg(lastFourMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 4
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else {
                    roomMessage.add(chatEntity)
                }
                refreshThumbUp(chatEntity.giftModel.like_Count?.toInt() ?: 0)
            } else topMsg = null
        } else if (TextUtils.equals(chatEntity.type, "pack_gift_log")) {
            if (chatEntity is PackGiftEntity) {
                // This is the same backward search as for gift_log, but here a match means the
                // same sender, recipient and package contents.
                if (isSameUserPackGiftMsg(lastMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 1
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserPackGiftMsg(lastSecondMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 2
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserPackGiftMsg(lastThreeMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 3
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else if (isSameUserPackGiftMsg(lastFourMsg, chatEntity)) {
                    notifyDeleteFromPosition = roomMessage.size - 4
                    roomMessage[notifyDeleteFromPosition] = chatEntity
                } else {
                    roomMessage.add(chatEntity)
                }

                refreshThumbUp(chatEntity.giftModel.like_Count?.toInt() ?: 0)
            } else topMsg = null
        } else if (TextUtils.equals(chatEntity.type, "group_gift_log")) {
            // Group gifts use the group comparison, and the thumb-up count below is read only when
            // the entity is a GiftChatEntity.
            if (isSameAllUserGiftMsg(lastMsg, chatEntity)) {
                notifyDeleteFromPosition = roomMessage.size - 1
                roomMessage[notifyDeleteFromPosition] = chatEntity
            } else if (isSameAllUserGiftMsg(lastSecondMsg, chatEntity)) {
                notifyDeleteFromPosition = roomMessage.size - 2
                roomMessage[notifyDeleteFromPosition] = chatEntity
            } else if (isSameAllUserGiftMsg(lastThreeMsg, chatEntity)) {
                notifyDeleteFromPosition = roomMessage.size - 3
                roomMessage[notifyDeleteFromPosition] = chatEntity
            } else if (isSameAllUserGiftMsg(lastFourMsg, chatEntity)) {
                notifyDeleteFromPosition = roomMessage.size - 4
                roomMessage[notifyDeleteFromPosition] = chatEntity
            } else {
                roomMessage.add(chatEntity)
            }

            if (chatEntity is GiftChatEntity) refreshThumbUp(chatEntity.giftModel.like_Count?.toInt() ?: 0)

        } else if (TextUtils.equals(chatEntity.type, "custom_prize") && chatEntity is AwardChatEntity) {
            // A prize is considered only when the award's roomid, as a string, equals the current
            // room's id; a prize for another room leaves the list unchanged.
            if (TextUtils.equals(chatEntity.awardModel.roomid.toString(), roomStateInfo.id)) {
                if ("1" == chatEntity.awardModel.show_text) { //非一般抽奖
                    roomMessage.add(chatEntity)
                } else {
                    // Ordinary draws are not listed, and clearing topMsg keeps the view from
                    // treating the entity as a new row.
                    topMsg = null
                }
                refreshThumbUp(chatEntity.awardModel.like_Count?.toInt() ?: 0)
            } else topMsg = null
        } else {
            // Every other type goes just before a trailing entry row, which keeps entry notices at
            // the bottom. For example, size 5 ending in room_in inserts at index 4 and reports
            // notifyAddFromPosition 4.
            if (TextUtils.equals(lastMsg.type, "room_in")) {
                //插在最后一条入场消息之前
                notifyAddFromPosition = roomMessage.size - 1
                roomMessage.add(notifyAddFromPosition, chatEntity)
            } else {
                roomMessage.add(chatEntity)
            }

            // In this branch only room_text messages refresh the thumb-up count.
            if (TextUtils.equals(chatEntity.type, "room_text") && chatEntity is RoomTextEntity) {
                refreshThumbUp(chatEntity.like_Count?.toInt() ?: 0)
            }
        }
    } else {
        // On an empty list the entity is appended with no type checks, merging or thumb-up
        // refresh.
        roomMessage.add(chatEntity)
    }

    // The view is refreshed only for a live or voice presenter whose fragment reports
    // onActivityCreated. Otherwise the list has still changed, but no view notice is sent from
    // here.
    val aRoomPresenter = getARoomPresenter()
    if (aRoomPresenter != null) {
        if (aRoomPresenter is LiveRoomPresenter) {
            if (getLiveRoomFragment() != null) {
                if (getLiveRoomFragment()!!.onActivityCreated) {
                    aRoomPresenter.widgetsHelper.roomMessageView.refreshListMaxCount(
                        notifyDeleteFromPosition,
                        notifyAddFromPosition, topMsg
                    )
                }
            }
        } else if (aRoomPresenter is VoiceRoomPresenter) {
            if (getVoiceRoomFragment() != null) {
                if (getVoiceRoomFragment()!!.onActivityCreated) {
                    aRoomPresenter.widgetsHelper.roomMessageView.refreshListMaxCount(
                        notifyDeleteFromPosition,
                        notifyAddFromPosition, topMsg
                    )
                }
            }
        }
    }
}

/**
 * 更新消息列表
 */
fun refreshTextListView(type: String?, room_id: String?, data: String?) {
    if (type == null) return
    if (data == null) return
    // getChatEntity returns null for failures and also for messages fully consumed by their side
    // effects, such as level-ups, road, alerts, @ callbacks, money-only gifts and empty motions;
    // none of these reach the list.
    val chatEntity = getChatEntity(type, room_id, data) ?: return
    // Both filters run after getChatEntity, so a message dropped here has already had its side
    // effects; pkMsg is checked first.
    if (pkMsg(chatEntity) || otherMsg(chatEntity)) return


    // notifyRefreshListView sends the row-level change; the same view is then asked for a full
    // text list refresh, under the same presenter and fragment checks.
    notifyRefreshListView(chatEntity)

    val aRoomPresenter = getARoomPresenter()
    if (aRoomPresenter != null) {
        if (aRoomPresenter is LiveRoomPresenter) {
            if (getLiveRoomFragment() != null) {
                if (getLiveRoomFragment()!!.onActivityCreated) {
                    aRoomPresenter.widgetsHelper.roomMessageView.refreshTextListView()
                }
            }
        } else if (aRoomPresenter is VoiceRoomPresenter) {
            if (getVoiceRoomFragment() != null) {
                if (getVoiceRoomFragment()!!.onActivityCreated) {
                    aRoomPresenter.widgetsHelper.roomMessageView.refreshTextListView()
                }
            }
        }
    }

}


/**
 * These getters read RoomController on every call, so they reflect whichever room helper is
 * current, and any of them may return null.
 */
private fun getARoomPresenter(): ARoomPresenter? {
    return RoomController.getInstance().baseRoomHelper?.aRoomPresenter
}

private fun getLiveRoomFragment(): LiveRoomFragment? {
    return RoomController.getInstance().baseRoomHelper?.liveRoomFragment
}

private fun getVoiceRoomFragment(): VoiceRoomFragment? {
    return RoomController.getInstance().baseRoomHelper?.voiceRoomFragment
}


/**
 * Builds the entity and runs type-specific side effects. The type blocks are separate ifs, not
 * else-ifs, so a later block also runs unless an earlier one returns. The method needs a room
 * manager with a roomId. Any exception in the outer body is printed and yields null, which also
 * drops the message from the list.
 */
private fun getChatEntity(type: String, room_id: String?, data: String): CommonChatEntity? {
    try {
        val roomManager = RoomController.getInstance().roomManager ?: return null
        val roomId = roomManager.roomId ?: return null

        val chatEntity = ChatEntityFactory.createChatEntity(type, room_id, data) ?: return null

        //处理礼物 1.更新金币,2.更新礼物金额
        if (TextUtils.equals(type, "gift_log") || TextUtils.equals(type, "pack_gift_log")) {
            // The else branch casts to PackGiftEntity; a failed cast lands in the outer catch and
            // the method returns null.
            val giftModel = if (chatEntity is GiftChatEntity) {
                chatEntity.giftModel
            } else {
                (chatEntity as PackGiftEntity).giftModel
            }

            if (giftModel != null) {
                val baseRoomHelper = RoomController.getInstance().baseRoomHelper
                // PK state counts as off when there is no base room helper or no pkRoomHelper.
                var isRoomPk = false
                var pkRoomFragment: PKRoomFragment? = null
                if (baseRoomHelper != null) {
                    val pkRoomHelper = baseRoomHelper.pkRoomHelper
                    if (pkRoomHelper != null) {
                        isRoomPk = pkRoomHelper.isPKMode
                        pkRoomFragment = pkRoomHelper.pkRoomFragment
                    }
                }

                if (giftModel.isOnlyUpdateMoney) {//确保该数据只更新数据，不更新显示
                    // A money-only update still refreshes the recipient's level when the gift
                    // targets the room id (read as a Long) and carries a level percent, but it
                    // never reaches the list.
                    if (giftModel.to_user_live_level_percent != null && giftModel.to_uid == roomId.toLong()) {
                        updateRoomLevel(giftModel)
                    }
                    return null
                }

                // When not floating, a gift for which isRoomPkSend is true drops the whole
                // message. That happens before the gift queue, skill dialog, sticker, ball and
                // level updates.
                if (!isRoomFloat) {
                    //如果是PK本场的礼物 ，当前如果是排名页面 礼物展示不做处理。
                    if (RoomGiftsManager.getInstance().isRoomPkSend(giftModel)) return null
                    //礼物展示走Dialog
                    RoomGiftsManager.getInstance().addGiftInfo(giftModel)
                    showSkillDialog(giftModel)
                }

                //礼物在公屏上展示
                RoomStickerGiftView.addSticker(giftModel)

                // In PK mode a gift to this room's id moves the left ball and the room ball, and a
                // gift to pkHostUid moves only the right ball. Outside PK, or before the PK
                // fragment reports onActivityCreated, only gifts to this room update the room
                // ball.
                if (isRoomPk && pkRoomFragment != null && pkRoomFragment.getOnActivityCreated()) {
                    // 更新pk礼物球 ...
                    if (giftModel.to_uid == roomId.toLong()) {
                        pkRoomFragment.updateLeftBall(giftModel.ball_percent, giftModel.ball_pic)
                        updateRoomBall(giftModel.ball_percent, giftModel.ball_pic)
                    } else if (TextUtils.equals(
                            giftModel.to_uid?.toString(),
                            RoomController.getInstance().roomManager.pkHostUid
                        )
                    ) {
                        pkRoomFragment.updateRightBall(giftModel.ball_percent, giftModel.ball_pic)
                    }
                } else {
                    // 不处于PK状态
                    if (giftModel.to_uid == roomId.toLong()) {
                        updateRoomBall(giftModel.ball_percent, giftModel.ball_pic)
                    }

                }

                // The level update comes after the ball updates and uses the same recipient check
                // as the money-only path.
                if (giftModel.to_user_live_level_percent != null && giftModel.to_uid == roomId.toLong()) {
                    updateRoomLevel(giftModel)
                }
            }
        }

        //全麦礼物
        if (TextUtils.equals(type, "group_gift_log")) {
            // The cast assumes group_gift_log always yields a GiftChatEntity; the all-mic
            // animation is skipped while floating.
            val giftModel = (chatEntity as GiftChatEntity).giftModel
            if (!isRoomFloat) RoomGiftsManager.getInstance().startAllMicGift(giftModel)

            //麦位上礼物球更新
            if (giftModel.to_uid == roomId.toLong()) {
                updateRoomBall(giftModel.ball_percent, giftModel.ball_pic)
            }
        }

        //奖品
        if (TextUtils.equals(type, "custom_prize")) {
            if (!isRoomFloat) RoomGiftsManager.getInstance().addAwardInfo((chatEntity as AwardChatEntity).awardModel)
            //判断是否是自己送的奖品，是则更新钱
            if (chatEntity.uid == PreferenceManager.getInstance().userId) {
                val monay = (chatEntity as AwardChatEntity).awardModel.user_coins
                val updatedAt = chatEntity.awardModel.created_at_ms
                LocalBroadcastUtil.sendRefreshCoinsMsgReceive(
                    PreferenceManager.getInstance().userId,
                    monay
                )
                updateMyCoins(monay, updatedAt)
            }
        }

        //主播下播
        if (TextUtils.equals(type, "room_end_live")) {
            // An end-of-live notice is kept only when its uid equals the room id; a notice with
            // any other uid becomes null. Viewers whose role is not "anchor" then switch to voice
            // audience, with the raw data reparsed as Msg.MsgBean.
            if (chatEntity.uid == roomId.toLong()) {
                if ("anchor" != RoomController.getInstance().roomManager.roomRole) {
                    val msg = Msg()
                    msg.msg = JSON.parseObject(data, Msg.MsgBean::class.java)
                    RoomController.getInstance().baseRoomHelper.changeToVoiceAudience(msg)
                }
            } else return null
        }

        //弹幕消息
        if (TextUtils.equals(type, "bullet")) {
            if (chatEntity is RoomBulletEntity) {
                if (!isRoomFloat) showFlyScreen(chatEntity)
            }
        }

        //系统横幅
        if (TextUtils.equals(type, "room_speaker")) {
            if (chatEntity is RoomHornEntity) {
                if (!isRoomFloat) {
                    // end_in is set to 60 on every horn shown here, replacing the value that came
                    // with the message.
                    chatEntity.end_in = 60
                    showHorn(chatEntity)
                }
            }
        }

        //进房消息
        if (TextUtils.equals(type, "room_in")) {
            if (chatEntity is RoomInEntity) {
                if (!isRoomFloat) {
                    //公屏欢迎语effect作为全局横幅进行显示
                    //座驾被关闭不显示全局 坐骑全局
                    if ((chatEntity.room_show_in == 1 || chatEntity.noble_level > 0 || !TextUtils.isEmpty(
                            chatEntity.pet_video
                        )) && PreferenceManager.getInstance().userId != chatEntity.uid && TextUtils.equals(
                            roomId,
                            chatEntity.room_id
                        )
                    ) showUserIn(chatEntity)
                }
            }
        }

        //恢复直播
        if (TextUtils.equals(type, "start_live")) {
            // start_live is handled twice: here non-self senders trigger a stream re-pull, and
            // further down non-anchors switch to live audience; both can run for one message.
            if (chatEntity.uid != PreferenceManager.getInstance().userId) {
                rePullStream()
            }
        }

        //主播等级更新
        if (TextUtils.equals(type, "live_level_up") && TextUtils.equals(
                roomId,
                chatEntity.room_id
            ) && chatEntity is RoomLiveUpEntity
        ) {
            showLevelUp(chatEntity)
            return null
        }

        //房间成员等级更新
        if (TextUtils.equals(type, "wealth_level_up") && TextUtils.equals(
                roomId,
                chatEntity.room_id
            ) && chatEntity is RoomLiveUpEntity
            && (RoomController.getInstance().isAnchor || chatEntity.uid == PreferenceManager.getInstance().userId)
        ) {
            showLevelUp(chatEntity, false)
            return null
        }

        if (TextUtils.equals(type, "room_road")) {
            if (!isRoomFloat) {
                showRoad(chatEntity as RoomRoadEntity)
            }
            // Road messages never reach the list, whether or not they were shown.
            return null
        }

        if (TextUtils.equals(type, "alert")) {
            // Here room_id is compared with the current user id, so an alert is shown only when
            // the two match. A non-numeric room_id fails toLong and the whole message becomes null.
            if (room_id != null && room_id.toLong() == PreferenceManager.getInstance().userId) {
                val msgContent = (chatEntity as RoomAlertEntity).msgContent
                showAlert(msgContent)
            }
            // Alerts never reach the list, whether or not they were shown.
            return null
        }

        //被@用户的 回调
        if (TextUtils.equals(type, "room_user_at")) {
            // Messages that @ a user are consumed here and never listed.
            return null
        }

        if (TextUtils.equals(type, "end_talk")) {
            val entity = chatEntity as RoomEndTalkEntity
            // Only the user named by to_id is taken off the mic, and only when to_user_msg is
            // non-empty; the entity still reaches the list.
            if (entity.to_id == PreferenceManager.getInstance().userId) {
                val to_user_msg = entity.to_user_msg
                val title = entity.title
                if (!TextUtils.isEmpty(to_user_msg)) {
                    RoomController.getInstance().baseRoomHelper.beOffMic(to_user_msg, title)
                }
            }
        }

        //踢出房间
        try {
            // This inner try means a failure while kicking is printed and the entity is still
            // returned. The kicked user sees the message content as a toast.
            if (TextUtils.equals(type, "room_kick") && chatEntity.uid == PreferenceManager.getInstance().userId) {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, chatEntity.content)
                // The user's mic is closed first, and only in the ROOM_TALK state, before the
                // presenter handles the kick.
                if (RoomController.getInstance().roomManager.roomStateType == RoomStateType.ROOM_TALK) {
                    RoomController.getInstance().baseRoomHelper.closeUserMic(PreferenceManager.getInstance().userId)
                }
                onKick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // This second start_live step can run after the stream re-pull above, and it reparses the
        // raw data the same way as the end-of-live switch.
        if (TextUtils.equals(type, "start_live") && "anchor" != RoomController.getInstance().roomManager.roomRole) {
            val msg = Msg()
            msg.msg = JSON.parseObject(data, Msg.MsgBean::class.java)
            RoomController.getInstance().baseRoomHelper.changeToLiveAudience(msg)
        }

        if (TextUtils.equals(type, "motion")) {
            val text = (chatEntity as RoomMotionEntity).text
            // Motion messages with empty text are dropped from the list.
            if (text.length == 0) return null
        }

        return chatEntity
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }

}

/**
 * 是否是其它过滤的消息，如果是，不进行列表展示
 */
private fun otherMsg(entity: CommonChatEntity): Boolean {
    // Returns true for messages to hide from the list. Those are broadcast gift_skill texts while
    // performance messages are closed, gifts whose msg_show is "hide" or "0", and prizes or horns
    // whose in_room differs from the current room id. Without a room state nothing is filtered.
    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return false
    when (entity.type) {
        //房间文本消息
        "text" ->
            //房间表演(spa,按摩...)以上技能消息不显示
            if (TextUtils.equals(entity.room_id, "broadcast") && TextUtils.equals(entity.data_type, "gift_skill")) {
                if (roomStateInfo.isClose_other_performance_msg) return true
            }
        "pack_gift_log" -> {
            // The bare cast statement lets the following lines use entity as a PackGiftEntity.
            entity as PackGiftEntity
            if (TextUtils.equals(entity.giftModel.msg_show, "hide") || TextUtils.equals(
                    entity.giftModel.msg_show,
                    "0"
                )
            )
                return true
        }
        "gift_log" -> {
            entity as GiftChatEntity
            if (TextUtils.equals(entity.giftModel.msg_show, "hide") || TextUtils.equals(
                    entity.giftModel.msg_show,
                    "0"
                )
            )
                return true
        }
        "custom_prize" -> {
            // in_room is compared with the string form of the room id, so a null in_room is always
            // filtered.
            if (!TextUtils.equals(entity.in_room, roomStateInfo.id.toString())) return true
        }
        "room_speaker" -> {
            if (!TextUtils.equals(entity.in_room, roomStateInfo.id.toString())) return true
        }
    }
    return false
}

private fun pkMsg(entity: CommonChatEntity): Boolean {
    // Returns true to drop messages from other rooms during PK. The pkRoomHelper check comes
    // first. In that mode, only non-broadcast text, room_in and user_fav messages from other rooms
    // are dropped, and every other type passes.
    val roomManager = RoomController.getInstance().roomManager ?: return false
    val baseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return false
    val pkRoomHelper = baseRoomHelper.pkRoomHelper
    val pkHelper = baseRoomHelper.pkHelper
    if (pkRoomHelper != null && pkRoomHelper.isPKMode) {
        when (entity.type) {
            "text" -> {
                //房间文本消息
                if (TextUtils.equals(entity.room_id, "broadcast")) {
                    //broadcast   所有房间广播
                } else {
                    if (!TextUtils.equals(entity.room_id, roomManager.roomId)) return true
                }
            }
            "room_in", "user_fav" -> {
                if (!TextUtils.equals(entity.room_id, roomManager.roomId)) return true
            }
        }

    } else if (pkHelper != null && pkHelper.isPkMode) {
        //房间文本消息
        if ("text" == entity.type && TextUtils.equals(entity.room_id, "broadcast")) {
            return false
        }

        if (TextUtils.equals(entity.room_id, roomManager.roomId)) {
            //当前房间消息
            return false
        } else {
            //其他房间消息
            return pkHelper.pkInfoData != null && pkHelper.pkInfoData!!.getPk_stage() != 0
        }
    }
    return false

}

/**
 * Both messages must be gift_log from the same uid. The new one must have combo_new "0" and combo
 * 1, and the recipient and gift_id must match. For example, two single sends of the same gift to
 * the same host merge into one row.
 */
private fun isSameUserGiftMsg(msg1: CommonChatEntity?, msg2: CommonChatEntity?): Boolean {
    //更新消息：如果msg1和msg2的to_uid相同，且gift_id相同，则更新数据。否则添加msg2到队尾
    if (msg1 != null && msg2 != null) {
        val uid1 = msg1.uid
        val uid2 = msg2.uid
        if (uid1 == uid2 && TextUtils.equals(msg1.type, "gift_log") && TextUtils.equals(
                msg2.type, "gift_log"
            )
        ) {
            val entity2 = msg2 as GiftChatEntity
            // The combo conditions are read only from msg2, the incoming message; the older row's
            // combo values are not checked.
            if ("0" == entity2.giftModel.combo_new && entity2.giftModel.combo == 1) {
                val entity1 = msg1 as GiftChatEntity
                val to_uid2 = entity2.giftModel.to_uid
                val to_uid1 = entity1.giftModel.to_uid
                if (to_uid2 == to_uid1 && entity2.giftModel.gift_id == entity1.giftModel.gift_id) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * A match needs the same sender and recipient, equal package sizes, and every entry of the new
 * package contained in the old one, using the elements' equals. For example, [A,A,B] and [A,B,B]
 * have size 3 and contain each other's entries, so they match.
 */
private fun isSameUserPackGiftMsg(msg1: CommonChatEntity?, msg2: CommonChatEntity?): Boolean {
    if (msg1 != null && msg2 != null) {
        val uid1 = msg1.uid
        val uid2 = msg2.uid
        if (uid1 == uid2 && TextUtils.equals(msg1.type, "pack_gift_log") && TextUtils.equals(
                msg2.type, "pack_gift_log"
            )
        ) {
            val entity2 = msg2 as PackGiftEntity
            val entity1 = msg1 as PackGiftEntity


            val to_uid_1 = entity1.giftModel.to_uid
            val to_uid_2 = entity2.giftModel.to_uid
            // 判断是否含有同样的礼物
            // 同样数量的礼物
            if (to_uid_1 == to_uid_2 && entity1.giftModel.giftModelList.size == entity2.giftModel.giftModelList.size) {
                val giftModelList1 = entity1.giftModel.giftModelList
                val giftModelList2 = entity2.giftModel.giftModelList

                //判断礼物包是否相同
                val flag = giftModelList1.containsAll(giftModelList2)
                if (!flag) {
                    return false
                } else {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * A match needs the same sender, both rows of type group_gift_log, combo_new "0" and combo 1 on
 * the new row, the same group members and the same gift_id.
 */
private fun isSameAllUserGiftMsg(msg1: CommonChatEntity?, msg2: CommonChatEntity?): Boolean {
    //更新消息：如果msg1和msg2的to_uid相同，且gift_id相同，则更新数据。否则添加msg2到队尾
    if (msg1 != null && msg2 != null) {
        val uid1 = msg1.uid
        val uid2 = msg2.uid
        if (uid1 == uid2 && TextUtils.equals(msg1.type, "group_gift_log") && TextUtils.equals(
                msg2.type, "group_gift_log"
            )
        ) {
            val entity2 = msg2 as GiftChatEntity
            if ("0" == entity2.giftModel.combo_new && entity2.giftModel.combo == 1) {
                val entity1 = msg1 as GiftChatEntity
                val groupList1 = entity2.giftModel.group
                val groupList2 = entity1.giftModel.group
                // Here the new row's group is passed first, so the check below asks whether every
                // member of the old row's group appears in the new one.
                if (isGroupSame(groupList1, groupList2)) {
                    val gift_id2 = entity1.giftModel.gift_id
                    if (entity2.giftModel.gift_id == gift_id2) {
                        return true
                    }
                } else {
                    return false
                }
            }
        }
    }
    return false
}

/**
 * Order is ignored: sizes must be equal and every element of the second list must appear in the
 * first. For example, [a,b] against [b,a] is true, [a,b] against [a,a] is true, and [a,a] against
 * [a,b] is false.
 */
private fun isGroupSame(groupList1: List<Group>, groupList2: List<Group>): Boolean {
    if (groupList1.size == groupList2.size) {
        for (group in groupList2) {
            if (!groupList1.contains(group)) return false
        }
        return true
    }
    return false
}

private fun refreshThumbUp(count: Int) {
    // The thumb-up count is skipped in float mode, and it is applied only when the widgets helper
    // is a WidgetsHelper.
    if (isRoomFloat) return
    val aRoomPresenter = RoomController.getInstance().baseRoomHelper?.aRoomPresenter ?: return

    val widgetsHelper = aRoomPresenter.widgetsHelper ?: return

    if (widgetsHelper is WidgetsHelper) widgetsHelper.refreshThumbUp(count)
}

/**
 * Room levels update even while floating. WidgetsHelper refreshes its user and action lists,
 * VoiceWidgetsHelper delegates to RoomHelper, and any other helper type is left alone.
 */
private fun updateRoomLevel(giftModel: GiftModel) {
    val aRoomPresenter = RoomController.getInstance().baseRoomHelper?.aRoomPresenter ?: return
    val widgetsHelper = aRoomPresenter.widgetsHelper ?: return

    if (widgetsHelper is WidgetsHelper) {
        widgetsHelper.roomUserList?.updateRoomLevel(giftModel)
        widgetsHelper.roomActionList?.updateRoomLevel(giftModel)
    } else if (widgetsHelper is VoiceWidgetsHelper) {
        RoomHelper.updateRoomLevel(giftModel)
    }
}

private fun updateRoomBall(ballPercent: String, ballPic: String) {
    // The room ball is updated through RoomHelper with the percent and picture strings as
    // received.
    RoomHelper.updateBall(ballPercent, ballPic)
}

/**
 * 直播间升级特效
 *
 * @param isLive true 直播升级 ,false 成员升级
 */
private fun showLevelUp(entity: RoomLiveUpEntity, isLive: Boolean = true) {

    // A live level-up first records the new level in roomStateInfo and then animates; a member
    // level-up only animates. With no room state, a live level-up stops before either step.
    if (isLive) {
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        roomStateInfo.live_level = entity.liveLevel
    }

    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.roomLevelUpview?.showLevelUp(entity)

}

/**
 * 收到技能礼物时弹出表演弹框
 */
private fun showSkillDialog(giftModel: GiftModel?) {
    // The performance dialog opens only for a gift addressed to the current user that has no video
    // but has skill content. It needs a top activity, and a new dialog is built for each
    // qualifying gift.
    if (giftModel != null && giftModel.to_uid == PreferenceManager.getInstance().userId
        && TextUtils.isEmpty(giftModel.video)
        && !TextUtils.isEmpty(giftModel.skill_content)
    ) {
        val actvity = MyApplication.getInstance().topActivityStance ?: return
        val spaDialog = RoomPerformanceDialog(actvity)
        spaDialog.setContent(
            giftModel.from_avatar,
            giftModel.user_wealth_level,
            giftModel.from_nickname,
            giftModel.skill_content
        )
        // upDate receives the same skill_content already passed to setContent before the dialog is
        // shown.
        spaDialog.upDate(giftModel.skill_content)
        spaDialog.show()
    }
}

/**
 * 更新礼物列表的金币数
 */
private fun updateMyCoins(coins: Long, updated_at: Long) {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper?:
        return
    val giftPickerDialogFragment = widgetsHelper.giftPickerDialogFragment?:return
    // The gift picker receives the coin update only while its fragment is added; otherwise the
    // update is not passed on from here.
    if (giftPickerDialogFragment.isAdded) {
        giftPickerDialogFragment.updateMycoins(coins, updated_at)
    }
}

private fun showFlyScreen(roomBulletEntity: RoomBulletEntity) {
    // This and the helpers below forward one entity or string to the current widgets helper,
    // returning silently when any link of the chain is null.
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.showFlyScrren(roomBulletEntity)
}

private fun showHorn(roomHornEntity: RoomHornEntity) {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.showHorn(roomHornEntity)
}

private fun showUserIn(entity: RoomInEntity) {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.showUserIn(entity)

}

private fun rePullStream() {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    // Only the WidgetsHelper type can re-pull the stream; other helpers ignore the request.
    if (widgetsHelper is WidgetsHelper) {

        widgetsHelper.rePullStream()
    }

}

private fun showRoad(roomRoadEntity: RoomRoadEntity) {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.showRoad(roomRoadEntity)
}

private fun showAlert(content: String) {
    val widgetsHelper = RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper ?: return

    widgetsHelper.showAlert(content)
}

private fun onKick() {
    // The kick is handled by the presenter itself, after the toast and the mic closing done in
    // getChatEntity.
    val aRoomPresenter = RoomController.getInstance().baseRoomHelper?.aRoomPresenter ?: return
    aRoomPresenter.onKick()

}


/**
 * This is read fresh on every access and is true only while the controller exists and reports
 * isNeedFloat.
 */
private val isRoomFloat: Boolean
    get() = RoomController.getInstance() != null && RoomController.getInstance().isNeedFloat
