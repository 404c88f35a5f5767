/*
 * Turns one incoming chat room message into the entity shown in the chat list. It picks the entity
 * class from the message type string and passes it the room id and the raw JSON data. Gift
 * messages get extra handling: the sender's own gifts are either flagged with setOnlyUpdateMoney
 * or dropped. The method returns null when a type has no branch, and also when a parsed model is
 * missing or a firework award is zero. If building an entity throws, a plain CommonChatEntity
 * holding the type and the raw data is returned instead.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity

import android.text.TextUtils
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum

object ChatEntityFactory {
    @JvmStatic
    fun createChatEntity(type: String, room_id: String?, data: String?): CommonChatEntity? {
        return try {
            when {
                // A gift entity whose giftModel failed to parse is discarded. Example: from_uid
                // equals the stored userId, from_sm_id equals MyApplication.getSMID() and mType is
                // "1", so the gift is flagged with setOnlyUpdateMoney. With mType "9" it stays
                // unflagged. In both cases the entity is still returned.
                TextUtils.equals(type, MsgTypeEnum.ROOM_GIFT_MSG) -> {
                    val entity = GiftChatEntity(room_id, data)
                    if (entity.giftModel == null) null
                    else if (entity.giftModel.from_uid == PreferenceManager.getInstance().userId &&
                        TextUtils.equals(entity.giftModel.from_sm_id, MyApplication.getSMID()) &&
                        !TextUtils.equals(entity.giftModel.getmType(), "9")) {
                        entity.giftModel.setOnlyUpdateMoney(true)
                        entity
                    } else entity
                }

                // Same own-gift rule as plain gifts, but with no mType check: any own pack gift
                // from the same uid and SM id is flagged.
                TextUtils.equals(type, MsgTypeEnum.PACK_GIFT_LOG) -> {
                    val entity = PackGiftEntity(room_id, data)
                    // 自己发的包裹礼物
                    if (entity.giftModel == null) null
                    else if (entity.giftModel.from_uid == PreferenceManager.getInstance().userId &&
                        TextUtils.equals(entity.giftModel.from_sm_id, MyApplication.getSMID())) {
                        entity.giftModel.setOnlyUpdateMoney(true)
                        entity
                    } else entity
                }

                // The third constructor argument marks a group gift. Unlike the two branches
                // above, an own group gift is dropped entirely. The check compares only uid and
                // not the SM id.
                TextUtils.equals(type, MsgTypeEnum.ROOM_GROUP_GIFT_MSG) -> {
                    val entity = GiftChatEntity(room_id, data, true)
                    // 自己发的礼物
                    if (entity.giftModel == null) null
                    else if (entity.giftModel.from_uid == PreferenceManager.getInstance().userId) null
                    else entity
                }

                TextUtils.equals(type, MsgTypeEnum.ROOM_SYS_MSG) -> RoomSystemEntity(room_id, data)
                // The same entity class as ROOM_SYS_MSG, built with a false third argument.
                TextUtils.equals(type, MsgTypeEnum.ROOM_SYS_MSG_CUSTOM_PRIZE) -> RoomSystemEntity(room_id, data, false)
                TextUtils.equals(type, MsgTypeEnum.ROOM_FAV) -> FavChatEntity(room_id, data)
                TextUtils.equals(type, MsgTypeEnum.CUSTOM_PRIZE) -> {
                    val entity = AwardChatEntity(room_id, data)
                    if (entity.awardModel == null) null
                    else entity
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_END_LIVE) -> {
                    EndLiveEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_BULLET) -> RoomBulletEntity(room_id, data)
                TextUtils.equals(type, MsgTypeEnum.TEXT_TYPE) -> RoomTextEntity(room_id, data)
                TextUtils.equals(type, MsgTypeEnum.ROOM_IN) -> RoomInEntity(room_id, data)
                TextUtils.equals(type, MsgTypeEnum.ROOM_START_LIVE) -> RoomStartLiveEntity(room_id, data)
                // Both level-up types share one entity, and the type is passed in so the entity
                // can tell them apart.
                TextUtils.equals(type, MsgTypeEnum.ROOM_LIVE_LEVEL_UP) || TextUtils.equals(type, MsgTypeEnum.ROOM_LEVEL_UP) -> RoomLiveUpEntity(type, room_id, data)
                TextUtils.equals(type, MsgTypeEnum.ROOM_FIREWORK_DATA) -> {
                    val firworkEntity = RoomFireworkEntity(room_id, data)
                    // A firework whose award is 0 produces no chat entry.
                    if (firworkEntity.getAward() != 0L) firworkEntity else null
                }
                // All six moderation and share types share RoomOperaEntity, and it receives the
                // type to tell which one it is.
                TextUtils.equals(type, MsgTypeEnum.ROOM_SET_SHUT_UP) || TextUtils.equals(type, MsgTypeEnum.ROOM_UNSET_SHUT_UP)
                        || TextUtils.equals(type, MsgTypeEnum.ROOM_SET_ADMIN) || TextUtils.equals(type, MsgTypeEnum.ROOM_UNSET_ADMIN)
                        || TextUtils.equals(type, MsgTypeEnum.ROOM_KICK) || TextUtils.equals(type, MsgTypeEnum.ROOM_SHARE) -> {
                    RoomOperaEntity(type, room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_ROAD) -> {
                    RoomRoadEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_SPEAKER) -> {
                    RoomHornEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_ALERT) -> {
                    RoomAlertEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_USER_AT) -> {
                    RoomUserAtEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_MOTION) -> {
                    RoomMotionEntity(room_id, data)
                }
                TextUtils.equals(type, MsgTypeEnum.ROOM_MIC_FORCE_OFF) -> {
                    RoomEndTalkEntity(room_id, data) // 结束连麦消息
                }
                // The PK entities are built from data only, so no room id is attached here.
                TextUtils.equals(type, MsgTypeEnum.PK_REFUSE) -> {
                    PKRefuseEntity(data) // 拒绝pk
                }
                TextUtils.equals(type, MsgTypeEnum.PK_INFO) -> {
                    PKInfoEntity(data) // pk信息
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback entry for any exception: the type string is shown as the sender name and
            // the raw data as the content, so a parse failure still shows up in the list.
            CommonChatEntity().apply {
                senderName = type
                avatar = ""
                content = data
            }
        }
    }
}
