/*
 * Routes one incoming JSON event string to the app by its "type" field, doing its work only
 * through side effects and returning nothing. Match3 PK events update the current room's user
 * state when they concern the local user, then post EventBus updates. Call-control events hand the
 * raw JSON to AvChatViewController or EventBusUtils. Chat content types are wrapped in message
 * model objects and posted. For "text", the nested data.data_type picks the model class, and the
 * message then feeds the chat list, the chat view and a notification, in that order.
 */
package com.pelvonor.chat.im

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.model.LKCustomAVChatMessage
import com.pelvonor.chat.common.im.model.LKCustomGifFaceMessage
import com.pelvonor.chat.common.im.model.LKCustomGiftMessage
import com.pelvonor.chat.common.im.model.LKCustomMessage
import com.pelvonor.chat.common.im.model.LKCustomNoticeMessage
import com.pelvonor.chat.common.im.model.LKCustomPrivatePhotoMessage
import com.pelvonor.chat.common.im.model.LKCustomPrivateVideoMessage
import com.pelvonor.chat.common.im.model.LKCustomStaffPhotoMessage
import com.pelvonor.chat.common.im.model.LKCustomSystemMessage
import com.pelvonor.chat.common.im.model.LKCustomTextMessage
import com.pelvonor.chat.common.im.model.LKCustomTipMessage
import com.pelvonor.chat.common.im.model.LKVoiceMessage
import com.pelvonor.chat.common.im.model.Message
import com.pelvonor.chat.common.im.other.LKMessageSave
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.EventBusUtils
import com.tencent.qcloud.timchat.utils.PushUtils
import org.json.JSONObject

/**
 * Holds no mutable state of its own and only reads shared state from RoomController and
 * PreferenceManager.
 */
object NIMManger {
    private const val TYPE_TYPING = "typing"

    fun parseObject(jsonString: String?) {
        // A null string is ignored without error.
        if (jsonString == null) {
            return
        }
        // The JSONObject constructor throws on malformed text, and the catch at the end swallows
        // it along with any handler failure, so bad input simply does nothing.
        try {
            val json = JSONObject(jsonString)
            // Events without a "type" key are dropped, and a type matching no case below falls
            // through with no effect.
            if (json.has("type")) {
                val type = json.getString("type")
                var message: Message? = null
                if (type != null) {
                    when(type) {
                        "match3_pk_create" -> {
                            try {
                                // With no room manager or room state this returns from parseObject
                                // itself, not just from the case.
                                val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                                    ?: return
                                // Acts only when the event's uid equals the local user's id; a
                                // missing uid throws, and the inner catch ends the case quietly.
                                if (json.getLong("uid") == PreferenceManager.getInstance().userId) {
                                    roomStateInfo.user.match3_web_url =
                                        json.getJSONObject("data").getString("match3_web_url")
                                    // Resets the join flag before the status and URL updates are
                                    // posted, so listeners see the new URL as not yet joined.
                                    roomStateInfo.user.isJoin_match3 = false
                                    EventBusUtils.updateMatch3PkStatus()
                                    EventBusUtils.updateMatch3WebUrl()
                                }
                            } catch (_: Throwable) {
                            }
                            return
                        }

                        "match3_pk_end" -> {
                            try {
                                if (json.getLong("uid") == PreferenceManager.getInstance().userId) {
                                    // Both values fall back to 0 when absent, so data without
                                    // is_close takes the plain-end branch.
                                    val is_close = json.getJSONObject("data").optInt("is_close", 0)
                                    val close_time = json.getJSONObject("data").optLong("close_time", 0L)
                                    // Here the room lookup comes after the uid check, so events
                                    // for other users never touch the room state.
                                    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                                        ?: return
                                    // With is_close 1 and close_time 30, the URL is cleared, the
                                    // status is posted and then updateMatch3PkEnd(30) is called;
                                    // any other is_close clears the URL and posts only the status.
                                    if (is_close == 1) {
                                        roomStateInfo.user.match3_web_url = null
                                        EventBusUtils.updateMatch3PkStatus()
                                        EventBusUtils.updateMatch3PkEnd(close_time)
                                    } else {
                                        roomStateInfo.user.match3_web_url = null
                                        EventBusUtils.updateMatch3PkStatus()
                                    }
                                }
                            } catch (_: Throwable) {
                            }
                            return
                        }

                        "chat_start" -> {
                            // Call start and call-to events pass the raw JSON to the
                            // AvChatViewController singleton.
                            AvChatViewController.get().onNewMessageByChatStart(json)
                            return
                        }

                        "chat_to" -> {
                            AvChatViewController.get().onNewMessageByChatTo(json)
                            return
                        }

                        "chat_end" -> {
                            // End, cancel and refuse events are only posted through EventBusUtils
                            // with the raw JSON.
                            EventBusUtils.onNewMessageByChatEnd(json)
                            return
                        }

                        "chat_cancel" -> {
                            EventBusUtils.onNewMessageByChatCancel(json)
                            return
                        }

                        "chat_refuse" -> {
                            EventBusUtils.onNewMessageByChatRefuse(json)
                            return
                        }

                        TYPE_TYPING -> {
                            // Typing indicators use the same updateChatStart post as real
                            // messages, but are not saved to the chat list and raise no
                            // notification.
                            val customMessage = LKCustomMessage(json)
                            EventBusUtils.updateChatStart(customMessage)
                            return
                        }

                        "text" -> {
                            // A missing "data" object or "data_type" key throws here, and the
                            // outer catch drops the whole message.
                            val dataType = json.getJSONObject("data").getString("data_type")
                            // room_cover is optional; when it is absent, null is passed to the
                            // notification.
                            var roomCover: String? = null
                            if (json.getJSONObject("data").has("room_cover")) {
                                roomCover = json.getJSONObject("data").getString("room_cover")
                            }
                            if (dataType != null) {
                                // An unrecognised data_type leaves message null, so the block
                                // below posts nothing.
                                when (dataType) {
                                    "text" -> {
                                        message = LKCustomTextMessage(json)
                                        // Text and gift_msg messages also post a gift-unread
                                        // update before the message itself is posted.
                                        EventBusUtils.updateChatGiftUnread()
                                    }

                                    "picture" -> message = LKCustomStaffPhotoMessage(json)
                                    "audio" -> message = LKVoiceMessage(json)
                                    "custom" -> message = LKCustomSystemMessage(json)
                                    "gif_face" -> message = LKCustomGifFaceMessage(json)
                                    "video_chat" -> message = LKCustomAVChatMessage(json)
                                    "gift_msg" -> {
                                        message = LKCustomGiftMessage(json)
                                        EventBusUtils.updateChatGiftUnread()
                                    }

                                    "private_photo" -> message = LKCustomPrivatePhotoMessage(json)
                                    "private_video" -> message = LKCustomPrivateVideoMessage(json)
                                }
                            }
                            if (message != null) {
                                // If any step here throws, the later steps are skipped.
                                val save = LKMessageSave(message.message)
                                EventBusUtils.updateChatList(save.getLKChatMessage())
                                EventBusUtils.updateChatStart(message)
                                PushUtils.showNotification(message, roomCover)
                            }
                            return
                        }

                        "tip" -> {
                            // Tip and pay notices go only to updateChatStart, with no chat list
                            // entry and no notification.
                            message = LKCustomTipMessage(json)
                            EventBusUtils.updateChatStart(message)
                            return
                        }

                        "photo_pay", "video_pay" -> {
                            message = LKCustomNoticeMessage(json)
                            EventBusUtils.updateChatStart(message)
                            return
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }
}
