/*
 * Provides the chat screen's helper operations: converting stored messages into display objects,
 * requesting message history and conversation lists from the server, sending text, gift and voice
 * messages, and running the per-contact menu actions. Server responses go through
 * MySingleton.decodeJson, are parsed into LKServerMessage or LKConversation, saved through
 * ChatRepository, and announced through EventBusUtils so that screens can refresh. Paged fetches
 * call themselves again while the server marks a page with over == "1", so one call can lead to a
 * chain of requests. The conversation list sync also keeps a per-user error flag in
 * PreferenceManager that decides whether the next sync starts from zero or from the stored last
 * time.
 */
package com.pelvonor.chat.common.im.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.im.IInterface.IMessage
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus
import com.pelvonor.chat.common.im.model.LKConversation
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
import com.pelvonor.chat.common.im.model.LKMessage
import com.pelvonor.chat.common.im.model.LKServerMessage
import com.pelvonor.chat.common.im.model.LKVoiceMessage
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener
import com.pelvonor.chat.db.models.Message
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AliVoice
import com.pelvonor.chat.model.ChatData
import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.model.Video
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.me.ContactUsActivity
import com.pelvonor.chat.task.UploadManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.LocalBroadcastUtil
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.model.NoticeText
import com.tencent.qcloud.timchat.ui.ChatViewActivity
import com.cydatra.huanxin.R

import java.util.ArrayList
import java.util.Collections

import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton: every request goes on the shared queue from MySingleton.getRequestQueue()
 * with the same retry policy, and when that queue is null the request is silently dropped.
 */
object ChatViewHelper {

    /**
     * Opens ChatViewActivity for the contact with extras "uid", "nickname" and "avatar"; does
     * nothing when context is null, so callers with no attached context can call it without a
     * check.
     */
    fun startActivity(context: Context?, uid: Long, nickname: String?, avatar: String?) {
        if (context == null) {
            return
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in must be able to start an
        // activity directly, such as an Activity.
        val intent = Intent(context, ChatViewActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("nickname", nickname)
        intent.putExtra("avatar", avatar)
        context.startActivity(intent)
    }

    /**
     * Same as startActivity, but also puts the boolean extra "text" = true, which lets
     * ChatViewActivity tell this entry point apart from the plain one.
     */
    fun startGiftActivity(context: Context?, uid: Long, nickname: String?, avatar: String?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, ChatViewActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("nickname", nickname)
        intent.putExtra("avatar", avatar)
        intent.putExtra("text", true)
        context.startActivity(intent)
    }

    /**
     * Builds the one-line preview for a conversation from msg_type, using the same type codes as
     * getMessage; text (1) and unknown types return the raw content, which may be null, while the
     * media and gift types return fixed bracketed tags.
     */
    fun getLastMessageSummary(message: LKMessage): String? {
        when (message.getMsg_type()) {
            1 -> return message.getMsg_content()
            16 -> return "[表情]"
            15 -> return "[语音]"
            // Type 17 stores JSON in custom_content, and NoticeText turns it into display text; a
            // null result becomes the empty string, so this branch never returns null.
            17 -> return NoticeText(message.getCustom_content()).fromateString ?: ""
            2 -> return "[礼物]"
            3 -> {
                // av_chat_type 0 means a voice call and any other value means a video call,
                // matching how addOfflineMessage sets it; the message content, for example a
                // duration text, is appended after the tag.
                if (message.getAv_chat_type() == 0) {
                    return "[语音通话]" + message.getMsg_content()
                } else {
                    return "[视频通话]" + message.getMsg_content()
                }
            }
            4 -> return "[私照]"
            5 -> return "[私密视频]"
            18 -> return "[图片]"
            else -> return message.getMsg_content()
        }
    }

    /**
     * Adds the draft tag in front of the draft text; a null or empty draft gives the tag alone, so
     * the result is never null.
     */
    fun getDraft(draft: String?): String {
        return if (!TextUtils.isEmpty(draft)) "[草稿]" + draft else "[草稿]"
    }

    /**
     * Wraps a raw LKMessage in the IMessage subclass that renders its msg_type; 0 and every
     * unlisted code fall back to the generic LKCustomMessage, so the result is never null.
     */
    fun getMessage(message: LKMessage): IMessage {
        when (message.getMsg_type()) {
            0 -> return LKCustomMessage(message)
            1 -> return LKCustomTextMessage(message)
            2 -> return LKCustomGiftMessage(message)
            3 -> return LKCustomAVChatMessage(message)
            4 -> return LKCustomPrivatePhotoMessage(message)
            5 -> return LKCustomPrivateVideoMessage(message)
            6 -> return LKCustomTipMessage(message)
            // notice-style message types
            7, 8, 9, 10, 12, 13 -> return LKCustomNoticeMessage(message)
            15 -> return LKVoiceMessage(message)
            16 -> return LKCustomGifFaceMessage(message)
            17 -> return LKCustomSystemMessage(message)
            18 -> return LKCustomStaffPhotoMessage(message)
            else -> return LKCustomMessage(message)
        }
    }

    /**
     * Converts a database Message row into an LKMessage, first copying the fields every type
     * shares and then only the fields that belong to its msg_type.
     */
    fun addLKMessage(message: Message): LKMessage {
        val lkMessage = LKMessage()
        try {
            lkMessage.setServer_msg_id(message.getServer_msg_id())
            lkMessage.setChat_text_id(message.getChat_text_id())
            lkMessage.setNickname(message.getNickname())
            lkMessage.setAvatar(message.getAvatar())
            lkMessage.setMsg_type(message.getMsg_type())
            // The database stores the state as an int, and the Int overload of getMessageState
            // maps it back to the enum; unknown codes come back as SendSucc.
            lkMessage.setState(getMessageState(message.getState()))
            lkMessage.setTimestamp(message.getTimestamp())
            lkMessage.setFrom_uid(message.getFrom_uid())
            lkMessage.setTo_uid(message.getTo_uid())
            lkMessage.setMsg_uid(message.getMsg_uid())
            // Types 6 to 13 and 17 copy no content here (17 copies only custom_content), so their
            // msg_content stays at the LKMessage default.
            when (message.getMsg_type()) {
                1 -> {
                    lkMessage.setMsg_content(message.getMsg_content())
                    // A Coin_log is attached only when coin or money is non-zero, so null coin_log
                    // means "no charge" for types 1, 2, 4, 15, 16 and 18; for example, coin = 0
                    // and money = 5 still attaches a log with coins 0.
                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
                2 -> {
                    lkMessage.setMsg_content(message.getMsg_content())
                    val messageData = LKMessage.GiftMessageData()
                    messageData.setPic(message.getGift_file_name())
                    messageData.setName(message.getGift_name())
                    messageData.setNumber(message.getGift_number())
                    lkMessage.setGift_log(messageData)
                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
                3 -> {
                    lkMessage.setAv_chat_type(message.getAv_chat_type())
                    lkMessage.setMsg_content(message.getMsg_content())
                }
                4 -> {
                    val privatePhoto = Photo()
                    privatePhoto.setFilename(message.getPhoto_file_name())
                    privatePhoto.setCover(message.getPhoto_cover())
                    privatePhoto.setId(message.getPhoto_id())
                    lkMessage.setPhoto(privatePhoto)

                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
                // Private video (5) is the one type that always gets a Coin_log, even when both
                // values are zero.
                5 -> {
                    val video = Video()
                    video.setId(message.getVideo_id())
                    video.setLength(message.getVideo_length())
                    video.setCover_filename(message.getVideo_cover_filename())
                    video.setCover(message.getVideo_cover())
                    video.setFilename(message.getVideo_filename())
                    lkMessage.setVideo(video)
                    // No zero check here, unlike the other branches.
                    val coin_log = Coin_log()
                    coin_log.setCoins(message.getCoin())
                    coin_log.setMoney(message.getMoney())
                    lkMessage.setCoin_log(coin_log)
                }
                15 -> {
                    lkMessage.setVoice_path(message.getVoice_path())
                    lkMessage.setVoice_duration(message.getVoice_Duration())
                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
                16 -> {
                    lkMessage.setGif_file_name(message.getGif_file_name())
                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
                // System/notice messages (17) carry only their raw JSON custom_content, which
                // getLastMessageSummary later formats with NoticeText.
                17 -> lkMessage.setCustom_content(message.getCustom_content())
                // The photo that ends up attached for type 18 is the second one, which carries
                // filename, cover and id.
                18 -> {
                    val photo = Photo()
                    photo.setFilename(message.getPhoto_file_name())
                    lkMessage.setPhoto(photo)
                    val photo1 = Photo()
                    photo1.setFilename(message.getPhoto_file_name())
                    photo1.setCover(message.getPhoto_cover())
                    photo1.setId(message.getPhoto_id())
                    lkMessage.setPhoto(photo1)
                    if (message.getCoin() != 0L || message.getMoney() != 0L) {
                        val coin_log = Coin_log()
                        coin_log.setCoins(message.getCoin())
                        coin_log.setMoney(message.getMoney())
                        lkMessage.setCoin_log(coin_log)
                    }
                }
            }
        } catch (e: Exception) {
            // Any getter or setter exception is only logged, so the caller still gets an LKMessage
            // with whatever fields were set before the failure.
            e.printStackTrace()
        }
        return lkMessage
    }

    /**
     * Maps the database int to the status enum: 0 Sending, 1 SendSucc, 2 SendFail; any other
     * value, for example 5, is treated as SendSucc, so a round trip through both overloads gives 5
     * -> SendSucc -> 1.
     */
    fun getMessageState(state: Int): LKMessageStatus {
        when (state) {
            0 -> return LKMessageStatus.Sending
            1 -> return LKMessageStatus.SendSucc
            2 -> return LKMessageStatus.SendFail
            else -> return LKMessageStatus.SendSucc
        }
    }

    /**
     * Reverse of the Int overload, giving the code stored in the database; -1 is returned only for
     * enum values other than the three handled.
     */
    fun getMessageState(state: LKMessageStatus): Int {
        when (state) {
            LKMessageStatus.SendSucc -> return 1
            LKMessageStatus.SendFail -> return 2
            LKMessageStatus.Sending -> return 0
            else -> return -1
        }
    }

    /**
     * Converts one page of server chat rows into LKMessages, reading typed fields from the
     * fastjson beans in data and extra nested JSON (coin_log, gift, custom data) from the raw
     * response at the same index, then saves the batch and returns it.
     */
    private fun addOfflineMessage(data: List<LKServerMessage.MsgListBean.PrivateChatBean>, response: JSONObject, listener: IOnDbSaveListener?): List<LKMessage> {
        val messages = ArrayList<LKMessage>()
        // Any exception, for example a non-numeric uid or a missing nested object, ends the whole
        // loop, skips insertMessageList, and returns only the messages collected so far.
        try {
            var i = 0
            val l = data.size
            while (i < l) {
                // A new LKMessage starts with msg_type 0, which the filter at the end of the loop
                // reads as "unrecognised".
                val message = LKMessage()

                var isFromMe: Boolean
                // 是否来自自己
                val fromMe = Integer.parseInt(data[i].uid).toLong() == PreferenceManager.getInstance().userId
                if (fromMe) {
                    isFromMe = true
                } else {
                    isFromMe = false
                }
                // The server's chat_text_id serves as both the server message id and the chat text
                // id; later calls use it as the paging cursor for msg_list.
                message.server_msg_id = data[i].chat_text_id
                message.chat_text_id = data[i].chat_text_id
                message.nickname = data[i].nickname
                message.avatar = data[i].avatar
                message.state = LKMessageStatus.SendSucc
                message.timestamp = data[i].created_at_ms
                message.from_uid = java.lang.Long.parseLong(data[i].uid)
                message.to_uid = java.lang.Long.parseLong(data[i]
                        .to_uid)
                // msg_uid is always the other party: the recipient for sent messages and the
                // sender for received ones, so messages group under the conversation partner.
                message.msg_uid = if (isFromMe) message.to_uid else message.from_uid
                // The raw response is read again by index i, so this relies on msg_list.list in
                // the raw JSON having the same order and length as the parsed beans in data.
                val msg = response.getJSONObject("msg_list")
                val data2Array = msg.getJSONArray("list")
                val data2 = data2Array.get(i) as JSONObject

                // coin_log in the raw data is an object keyed by uid; only the entry for the
                // current side is read.
                if (data2.getJSONObject("data").has("coin_log")) {
                    val coinLog = Coin_log()
                    // The key is from_uid when the current user sent the message and to_uid
                    // otherwise; when that key is missing, an empty Coin_log is still attached.
                    if (data2.getJSONObject("data").getJSONObject("coin_log").has(if (isFromMe) message.from_uid.toString() else message.to_uid.toString())) {
                        val giftCoinLog = data2.getJSONObject("data").getJSONObject("coin_log").getJSONObject(if (isFromMe) message.from_uid.toString() else message.to_uid.toString())
                        if (giftCoinLog.has("money")) {
                            coinLog.setMoney(java.lang.Long.parseLong(giftCoinLog.getString("money")))
                        } else {
                            coinLog.setMoney(0)
                        }
                        // money and coins arrive as strings and are parsed to Long; a missing
                        // field becomes 0, for example {"coins":"20"} gives coins 20 and money 0.
                        coinLog.setCoins(if (giftCoinLog.has("coins")) java.lang.Long.parseLong(giftCoinLog.getString("coins")) else 0)
                    }
                    // coin_log is set whenever the data object has a coin_log key, even if no
                    // entry matched.
                    message.coin_log = coinLog
                }
                // The server data_type string selects the local msg_type code that getMessage and
                // getLastMessageSummary switch on.
                val itemType = data[i].data.data_type
                when (itemType) {
                    "text" -> {
                        message.msg_type = 1
                        message.msg_content = data[i].data.content
                    }
                    "gift_msg" -> {
                        message.msg_type = 2
                        message.msg_content = data[i].data.content
                        val messageData = LKMessage.GiftMessageData()
                        messageData.setPic(data2.getJSONObject("data").getJSONObject("gift").getString("pic"))
                        messageData.setName(data2.getJSONObject("data").getJSONObject("gift").getString("name"))
                        messageData.setNumber(data2.getJSONObject("data").getJSONObject("gift").getInt("number"))
                        message.gift_log = messageData
                    }
                    "chat" -> {
                        // Call records (type 3): chat_type "voice" gives av_chat_type 0, and every
                        // other value gives 1.
                        message.msg_type = 3
                        // 0 = voice call, 1 = video call
                        message.av_chat_type = if (data[i].data.chat_type == "voice") 0 else 1
                        message.msg_content = data[i].data.content
                        // For answered calls the server's uid/to_uid pair is swapped, so from_uid
                        // becomes the to_uid party and msg_uid is set to that party.
                        if (!data[i].data.isAnswer()) {
                            message.from_uid = java.lang.Long.parseLong(data[i].uid)
                            message.to_uid = java.lang.Long.parseLong(data[i]
                                    .to_uid)
                            message.msg_uid = if (isFromMe) message.to_uid else message.from_uid
                        } else {
                            message.from_uid = java.lang.Long.parseLong(data[i].to_uid)
                            message.to_uid = java.lang.Long.parseLong(data[i]
                                    .uid)
                            message.msg_uid = message.from_uid
                        }
                    }
                    "custom" -> {
                        // A custom row without a data object keeps msg_type 0 and is dropped by
                        // the filter below.
                        if (data2.has("data")) {
                            message.msg_type = 17
                            message.custom_content = data2.getJSONObject("data").toString()
                        }
                    }
                    "private_photo" -> {
                        message.msg_type = 4
                        val photo = Photo()
                        photo.setFilename(data[i].data.filename)
                        photo.setCover(data[i].data.cover)
                        // Ids and lengths come as strings; a non-numeric value throws and ends the
                        // loop as described at the try.
                        photo.setId(Integer.parseInt(data[i].data.id))
                        message.photo = photo
                    }
                    "private_video" -> {
                        message.msg_type = 5
                        val video = Video()
                        video.setId(Integer.parseInt(data[i].data.id))
                        video.setLength(Integer.parseInt(data[i].data.length))
                        video.setCover_filename(data[i].data.cover_filename)
                        video.setCover(data[i].data.cover)
                        video.setFilename(data[i].data.filename)
                        message.video = video
                    }
                    "audio" -> {
                        message.msg_type = 15
                        message.voice_path = data[i].data.url
                        message.voice_duration = data[i].data.duration
                    }
                    "gif_face" -> {
                        message.msg_type = 16
                        message.gif_file_name = data[i].data.file_name
                    }
                    "picture" -> {
                        message.msg_type = 18
                        val staffPhoto = Photo()
                        staffPhoto.setFilename(data[i].data.filename)
                        message.photo = staffPhoto
                    }
                }
                // unrecognised data types keep msg_type 0 and are skipped
                if (message.msg_type != 0) {
                    // Only rows mapped to a known type are kept; for example, a page of three rows
                    // with one unknown data_type saves and returns two messages.
                    messages.add(message)
                }
                i++
            }
            // The batch is saved asynchronously; the listener is called when the save ends, and
            // getNewMessage's listener uses that point to decide whether to page further.
            ChatRepository.getInstance().insertMessageList(messages, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned at once, before the database save completes, so callers can post the list to
        // the UI right away.
        return messages
    }

    /**
     * Fetches new messages for a conversation, starting after chatText when it is given;
     * isDbHasData tells whether local history already exists, which decides what an empty result
     * means.
     */
    fun getNewMessage(uid: Long, chatText: String?, isDbHasData: Boolean) {
        // all=0 asks for new messages only; getOldMessage and getOldMoreMessage use all=1.
        var api = "msg_list&all=0&uid=$uid"
        if (chatText != null) {
            api += "&chat_text_id=$chatText"
        }
        // The query string is appended to the user-info endpoint built by ApiUtils.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo(api),
                null,
                Response.Listener { response ->
                    try {
                        val msgList: ArrayList<LKMessage>
                        // decodeJson returns null for a response it rejects, and then nothing
                        // happens at all, including no read receipt.
                        val data: JSONObject? = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            msgList = ArrayList<LKMessage>()
                            // The local name LKMessage hides the class name inside this lambda; it
                            // holds the parsed server page.
                            val LKMessage = JSON.parseObject(data.toString(), LKServerMessage::class.java)
                            // Three outcomes: a non-empty page is saved and posted; an empty page
                            // with no local history falls back to full history; an empty page with
                            // local history only marks the conversation as read.
                            if (LKMessage.msg_list.list != null && LKMessage.msg_list.list.size != 0) {
                                // The save listener starts the next step, so paging only continues
                                // after the current page is in the database.
                                msgList.addAll(addOfflineMessage(LKMessage.msg_list.list, data, object : IOnDbSaveListener {
                                    override fun saveSuccess() {
                                        // over == "1" means more pages remain: the next request
                                        // starts from the chat_text_id of the newest stored
                                        // message; otherwise paging is done and the conversation
                                        // is marked as read on the server.
                                        if ("1" == LKMessage.msg_list.over && null != ChatRepository.getInstance().getLastMesage(uid)) {
                                            getNewMessage(uid, ChatRepository.getInstance().getLastMesage(uid).getChat_text_id(), true)
                                        } else {
                                            readMessageByUid(uid)
                                        }
                                    }

                                    override fun savFail() {

                                    }
                                }))
                                // The page is posted before the database save finishes; savFail
                                // does nothing, so on a failed save paging stops without marking
                                // the conversation as read.
                                EventBusUtils.updateChatArray(msgList, false, true)
                            } else if (LKMessage.msg_list.list != null && LKMessage.msg_list.list.size == 0 && !isDbHasData) {
                                // Nothing new and nothing stored locally: fetch all history
                                // instead, and send a read receipt only if the local conversation
                                // still counts unread messages.
                                getOldMessage(uid)
                                val hasUnread = ChatRepository.getInstance().queryChatMessageHasUnread(uid)
                                if (hasUnread) {
                                    readMessageByUid(uid)
                                }
                            } else if (LKMessage.msg_list.list != null && LKMessage.msg_list.list.size == 0) {
                                // Nothing new, but history is already stored, so only the read
                                // receipt is sent.
                                readMessageByUid(uid)
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        // Every request in this helper uses this same retry policy object.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Loads the full history (all=1) when a conversation has nothing stored locally; it is called
     * from getNewMessage and, unlike that method, does not page further or send a read receipt.
     */
    private fun getOldMessage(uid: Long) {
        val api = "msg_list&all=1&uid=$uid"
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo(api),
                null,
                Response.Listener { response ->
                    try {
                        val msgList: ArrayList<LKMessage>?
                        val data: JSONObject? = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            msgList = ArrayList<LKMessage>()
                            val LKMessage = JSON.parseObject(data.toString(), LKServerMessage::class.java)
                            // An empty or null list produces no event, so listeners hear nothing
                            // for an empty history.
                            if (LKMessage.msg_list.list != null && LKMessage.msg_list.list.size != 0) {
                                msgList.addAll(addOfflineMessage(LKMessage.msg_list.list, data, object : IOnDbSaveListener {
                                    override fun saveSuccess() {

                                    }

                                    override fun savFail() {

                                    }
                                }))
                                EventBusUtils.updateChatArray(msgList, false, true)
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Tells the server that the conversation with uid has been read, then clears the local unread
     * count, and only after that local save succeeds posts updateChatListUnread with the uid as a
     * string.
     */
    fun readMessageByUid(uid: Long) {
        val request = JsonObjectRequest(ApiUtils.getApiChatRead("&to_uid=$uid"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            // The local unread count is cleared only after the server call decodes
                            // successfully; a network error leaves it unchanged.
                            ChatRepository.getInstance().updateChatMessageUnreadsById(uid, object : IOnDbSaveListener {
                                override fun saveSuccess() {
                                    EventBusUtils.updateChatListUnread(uid.toString())
                                }

                                override fun savFail() {

                                }
                            })
                        }
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Loads older messages when the user scrolls up: first 10 from the database before the oldest
     * shown message, otherwise from the server; list must not be empty, because list[0] is treated
     * as the oldest message on screen.
     */
    fun getMoreMessage(uid: Long, list: List<com.pelvonor.chat.common.im.model.Message>) {
        val msgList = ArrayList<LKMessage>()
        // Asks for up to 10 rows older than list[0]'s timestamp; each row goes through
        // addLKMessage.
        val messages = ChatRepository.getInstance().getMesageList(uid, list[0].getMessage().getTimestamp(), 10)
        if (messages.size != 0) {
            val iterator = messages.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                var lkMessage: LKMessage? = ChatViewHelper.addLKMessage(message)
                msgList.add(lkMessage!!)
            }
            // The repository's order is reversed before posting; the true flag marks the event as
            // an older-history load.
            Collections.reverse(msgList)
            EventBusUtils.updateChatArray(msgList, true)

        } else {
            // A message that is not SendSucc (sending or failed) may not carry a server
            // chat_text_id, so it cannot be used as the paging cursor.
            if (list[0].getMessage().getState() !== LKMessageStatus.SendSucc) {
                var msg: com.pelvonor.chat.common.im.model.Message?
                val iterator = list.iterator()
                var isSuccess = false
                // Walks forward from the oldest shown message to the first one that was sent
                // successfully and uses its chat_text_id as the cursor.
                while (iterator.hasNext()) {
                    msg = iterator.next()
                    if (msg!!.getMessage().getState() === LKMessageStatus.SendSucc) {
                        isSuccess = true
                        getOldMoreMessage(uid, msg!!.getMessage().getChat_text_id())
                        break
                    }
                }
                // No shown message has been sent successfully, so the server request carries no
                // cursor.
                if (!isSuccess) {
                    getOldMoreMessage(uid, null)
                }
            } else {
                // The oldest shown message was delivered, so its chat_text_id is the cursor.
                getOldMoreMessage(uid, list[0].getMessage().getChat_text_id())
            }
        }
    }

    /**
     * Server side of getMoreMessage: requests full history (all=1) from the chatText cursor, saves
     * it, and always posts exactly one updateChatArray(..., true) event, empty on every failure
     * path.
     */
    private fun getOldMoreMessage(uid: Long, chatText: String?) {
        var api = "msg_list&all=1&uid=$uid"
        if (chatText != null) {
            api += "&chat_text_id=$chatText"
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo(api),
                null,
                Response.Listener { response ->
                    runCatching {
                        // runCatching plus the error listener make sure a result event is posted
                        // even when parsing or the network fails, so the UI waiting for older
                        // messages always gets an answer.
                        val msgList: ArrayList<LKMessage>
                        val data: JSONObject? = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            msgList = ArrayList<LKMessage>()
                            val LKMessage = JSON.parseObject(data.toString(), LKServerMessage::class.java)
                            if (LKMessage.msg_list.list != null && LKMessage.msg_list.list.size != 0) {
                                msgList.addAll(addOfflineMessage(LKMessage.msg_list.list, data, object : IOnDbSaveListener {
                                    override fun saveSuccess() {

                                    }

                                    override fun savFail() {

                                    }
                                }))
                            }
                            // Also posted when the server page is empty, with an empty list, which
                            // tells listeners there are no more older messages.
                            EventBusUtils.updateChatArray(msgList, true)
                        } else {
                            // decodeJson rejected the response: an empty result is posted, the
                            // same as for a network error.
                            val list = ArrayList<LKMessage>()
                            EventBusUtils.updateChatArray(list, true)
                        }
                    }.onFailure {
                        // Any exception while parsing or saving also gives an empty result.
                        val list = ArrayList<LKMessage>()
                        EventBusUtils.updateChatArray(list, true)
                    }
                },
                Response.ErrorListener { error ->
                    val list = ArrayList<LKMessage>()
                    // A network failure gives the same empty result as an empty page, so listeners
                    // cannot tell the two apart.
                    EventBusUtils.updateChatArray(list, true)
                    error.printStackTrace()
                })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Asks the server to delete all chat text with uid and, only when the response decodes, posts
     * deleteAllChat; this method touches no local data directly.
     */
    fun deleteMessage(uid: Long) {
        val request = JsonObjectRequest(ApiUtils.getApiChatDelAllText("&to_uid=$uid"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            EventBusUtils.deleteAllChat()
                        }
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Fetches the follow and blacklist flags for uid and only then shows the popup menu, so each
     * label reflects the current server state; if either flag is missing, no menu is shown.
     */
    fun initMenu(uid: Long, context: Context) {
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("is_fav|is_black&uid=$uid"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        // Both keys must be present; a response with only one of them shows
                        // nothing.
                        if (data != null && data.has("is_fav") && data.has("is_black")) {
                            val isFav = data.getInt("is_fav")
                            val isBlack = data.getInt("is_black")

                            // PopMenuView is a shared instance, and show(context) needs the
                            // caller's context, while the menu actions use the application
                            // context.
                            PopMenuView.getInstance()
                                    .addMenu("查看资料") {
                                        val intent = Intent(MyApplication.applicationContext, HomepageActivity::class.java)
                                        intent.putExtra("uid", uid)
                                        // Starting an activity from the application context
                                        // requires FLAG_ACTIVITY_NEW_TASK; without it Android
                                        // throws when starting the activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        MyApplication.applicationContext.startActivity(intent)
                                    }
                                    .addMenu(if (isFav == 0) "添加关注" else "取消关注") {
                                        // The flag captured when the menu was built is passed on,
                                        // so clickFav follows it: 0 follows and 1 unfollows.
                                        clickFav(uid, isFav)
                                    }
                                    .addMenu(if (isBlack == 0) "添加黑名单" else "取消黑名单") {
                                        // Same toggle pattern as follow: is_black 0 adds to the
                                        // blacklist and any other value removes.
                                        addBlackList(uid, isBlack)
                                    }
                                    .addMenu("清除聊天记录") {
                                        deleteMessage(uid)
                                    }
                                    .addMenu("举报") {
                                        ContactUsActivity.startIntent(MyApplication.applicationContext, "msg", uid, true)
                                    }
                                    .addCancelMenu().show(context)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Follows or unfollows to_uid according to is_fav, with a loading popup shown while the
     * request runs; is_fav 0 calls the create endpoint and every other value calls the delete
     * endpoint.
     */
    private fun clickFav(to_uid: Long, is_fav: Int) {
        PopLoading.getInstance().setText("处理中").show(MyApplication.applicationContext)
        // The follow endpoints take the target as to_uid, while the blacklist endpoints below take
        // it as uid.
        val request = JsonObjectRequest(if (is_fav == 0) ApiUtils.getApiUserFavCreate("&to_uid=$to_uid") else ApiUtils.getApiUserFavDelete("&to_uid=$to_uid"),
                null,
                Response.Listener { response ->
                    try {
                        // The loading popup is hidden before decoding, so it closes even if
                        // decoding throws; the error listener hides it as well.
                        PopLoading.getInstance().hide(MyApplication.applicationContext)
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            // is_like is the new state after success: true after a follow (is_fav
                            // was 0), false after an unfollow; it drives both the toast and the
                            // LiveData update.
                            val is_like = is_fav == 0
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, if (is_like) "关注成功" else "取消关注成功")

                            LiveDataUtil.updateFavAnchorStatus(is_like, to_uid)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error -> PopLoading.getInstance().hide(MyApplication.applicationContext) })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Adds to_uid to the blacklist when is_black is 0 and removes it otherwise, showing the same
     * loading popup and success toast pattern as clickFav, but with no LiveData update.
     */
    private fun addBlackList(to_uid: Long, is_black: Int) {
        PopLoading.getInstance().setText("处理中").show(MyApplication.applicationContext)
        // The blacklist endpoints take the target as uid, not to_uid.
        val request = JsonObjectRequest(if (is_black == 0) ApiUtils.getApiUserBlacklistCreate("&uid=$to_uid") else ApiUtils.getApiUserBlacklistDelete("&uid=$to_uid"),
                null,
                Response.Listener { response ->
                    try {
                        PopLoading.getInstance().hide(MyApplication.applicationContext)
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, if (is_black == 0) "添加黑名单成功" else "取消黑名单成功")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error -> PopLoading.getInstance().hide(MyApplication.applicationContext) })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Reports that one message (text_id) in the conversation with to_uid has been read; the
     * response is only decoded, and its result is ignored.
     */
    fun setMessageRead(to_uid: Long, chat_text_id: String) {
        val request = JsonObjectRequest(ApiUtils.getApiChatText("&to_uid=$to_uid&text_id=$chat_text_id"),
                null,
                Response.Listener { response ->
                    try {
                        // Decoded only for any handling decodeJson does itself; no local state
                        // changes here.
                        MySingleton.decodeJson(MyApplication.applicationContext, response)
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    @JvmOverloads
    fun sendCustomTextMessage(context: Context?, text: String, data: ChatData, giftId: String?, giftCount: Int, is_like: Boolean = false) {
        // A uid of 0 stops the send and shows the no-network tip; no message is created, so
        // nothing appears in the chat.
        if (data.getUid() == 0L) {
            ToastUtils.getInstance().showToast(context, context?.getString(R.string.no_network_tips))
            return
        }
        // The text is URI-encoded because it goes into the query string; for example, "a&b"
        // becomes "a%26b" and cannot add extra parameters.
        var api = "&to_uid=${data.getUid()}&content=${Uri.encode(text)}"
        // A non-empty giftId turns the request into a gift send with number and is_like (1 or 0)
        // added; a null or empty giftId sends plain text.
        api = if (!TextUtils.isEmpty(giftId)) {
            "$api&gift_id=$giftId&number=$giftCount&is_like=${if (is_like) 1 else 0}"
        } else api
        val message: com.pelvonor.chat.common.im.model.Message
        // The same giftId test chooses the message type, so the shown message and the request
        // always agree on gift or text.
        if (!TextUtils.isEmpty(giftId)) {
            message = LKCustomGiftMessage(text, data.getUid(), data.getNickname(), data.getAvatar())
        } else {
            message = LKCustomTextMessage(text, data.getUid(), data.getNickname(), data.getAvatar())
        }
        val msg = message.getMessage()
        // The message is shown at once in the Sending state; the response listener later switches
        // it to success or failure.
        msg.setState(LKMessageStatus.Sending)
        // updateChatStart is posted before the request, and one updateChatEnd is posted for the
        // same message object whatever the outcome.
        EventBusUtils.updateChatStart(message)
        val request = JsonObjectRequest(ApiUtils.getApiMsgText(api),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext,
                                response)
                        // Success path: the message takes its server data, and the chat, the
                        // conversation list and the gift unread state are refreshed.
                        if (data != null) {
                            message.sendMessageSuccess(data)
                            EventBusUtils.updateChatEnd(message)
                            // LKMessageSave builds the conversation-list entry from the message
                            // after its state has been updated.
                            val chatMessage = LKMessageSave(msg)
                            EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                            EventBusUtils.updateChatGiftUnread()
                            // The early return skips the failure steps below, which run only when
                            // decodeJson returns null or something throws.
                            return@Listener
                        }
                    } catch (ignored: Throwable) {
                    }
                    // A rejected response ends the same way as a network error: the message is
                    // marked failed and the conversation list is still updated.
                    message.sendMessageFail()
                    EventBusUtils.updateChatEnd(message)
                    val chatMessage = LKMessageSave(msg)
                    EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                },
                Response.ErrorListener { error ->
                    error.printStackTrace()
                    message.sendMessageFail()
                    EventBusUtils.updateChatEnd(message)
                    val chatMessage = LKMessageSave(msg)
                    EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Uploads the recorded audio at path and, when the upload returns at least one item, sends the
     * first item's path to the contact through sendSound; an empty or null result hides the
     * loading popup and shows an upload-failed toast.
     */
    fun sendChatSound(data: ChatData, duration: Long, path: String) {
        // The callback runs once the upload finishes; sendSound is reached only from this
        // callback, so no message appears until the upload is done.
        UploadManager.startUploadToAliOss("msg_audio", path, "mp3") { item ->
            if (item != null && item.isNotEmpty()) {
                val aliVoice = AliVoice()
                aliVoice.setToNickname(data.getNickname())
                aliVoice.setToAvatar(data.getAvatar())
                aliVoice.setDuration(duration)
                // Only the first uploaded item is used; its path may be null, and then a null path
                // is passed on.
                val img = item.get(0)
                aliVoice.setPath(img?.path)
                aliVoice.setUid(data.getUid())
                sendSound(aliVoice, data)
            } else {
                // Hides a loading popup that the caller is expected to have shown; on success,
                // this method itself never hides it.
                PopLoading.getInstance().hide(MyApplication.applicationContext)
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "上传文件失败")
            }
        }
    }

    /**
     * Shows a voice message in the Sending state, sends the uploaded url and duration to data's
     * uid, then marks it as succeeded or failed; it uses the same start, end and list-update event
     * order as sendCustomTextMessage.
     */
    fun sendSound(aliv: AliVoice, data: ChatData) {
        // The display message is built from aliv, while the request's to_uid comes from data, so
        // both should refer to the same contact.
        val message = LKVoiceMessage(aliv.getToNickname(), aliv.getToAvatar(), aliv.getDuration(), aliv.getUid())
        val msg = message.getMessage()
        msg.setState(LKMessageStatus.Sending)
        EventBusUtils.updateChatStart(message)

        // length is the duration value given to sendChatSound, unchanged.
        val request = JsonObjectRequest(ApiUtils.getApiUserSendAudio("&to_uid=${data.getUid()}&url=${aliv.getPath()}&length=${aliv.getDuration()}"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext,
                                response)
                        if (data != null) {
                            // Success stores the server data on the voice message; unlike text
                            // sends, no gift unread update is posted.
                            message.setLKVoiceMessageSuccess(data)
                            EventBusUtils.updateChatEnd(message)
                            val chatMessage = LKMessageSave(msg)
                            EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                            return@Listener
                        }
                    } catch (ignored: Throwable) {
                    }
                    // Reached when decodeJson returns null or parsing throws; it ends the same way
                    // as a network error.
                    message.setLKVoiceMessageFail()
                    EventBusUtils.updateChatEnd(message)
                    val chatMessage = LKMessageSave(msg)
                    EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                },
                Response.ErrorListener { error ->
                    error.printStackTrace()
                    message.setLKVoiceMessageFail()
                    EventBusUtils.updateChatEnd(message)
                    val chatMessage = LKMessageSave(msg)
                    EventBusUtils.updateChatList(chatMessage.getLKChatMessage())
                })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Sends a typing notice (type=typing, empty content) to the conversation partner in
     * msg.msg_uid; the response is only decoded and otherwise ignored.
     */
    fun sendingMessage(msg: LKMessage) {
        // content is left empty on purpose, because the type alone carries the notice.
        val api = "&to_uid=${msg.getMsg_uid()}&type=typing&content="
        val request = JsonObjectRequest(ApiUtils.getApiUserSend(api),
                null,
                Response.Listener { response ->
                    try {
                        MySingleton.decodeJson(MyApplication.applicationContext, response)
                    } catch (ignored: Throwable) {
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Syncs the conversation list from the server into ChatRepository, page by page, and finally
     * calls sendBroadCast with an error flag that decides the next sync's start point; it does
     * nothing when no user is logged in (userId 0).
     */
    fun updateChatMessage(context: Context?) {
        // User id 0 means logged out, and then no request and no broadcast happen.
        if (0L == PreferenceManager.getInstance().getUserId()) {
            return
        }
        // last_time is "0" (full reload) when the last sync for this user ended with an error, and
        // otherwise the stored time of the last sync, so only changed conversations are fetched.
        val request = JsonObjectRequest(
                ApiUtils.getApiUserInfo("chat_list&last_time=${if (PreferenceManager.getInstance().getChatListMessageError(PreferenceManager.getInstance().getUserId())) "0" else ChatRepository.getInstance().getChatMessageLastTime()}"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext,
                                response)
                        if (data != null) {
                            val chat_list = JSON.parseObject(data.toString(), LKConversation::class.java)
                            // A last_time of 0 from the server is ignored, so the stored cursor
                            // only moves forward to real values.
                            if (chat_list != null && chat_list!!.getChat_list() != null && chat_list!!.getChat_list().getLast_time() != 0.toLong()) {
                                // The cursor is stored before the list is saved, so the recursive
                                // call below starts from the new value.
                                ChatRepository.getInstance().updateChatMessageLastTime(chat_list!!.getChat_list().getLast_time().toString())
                            }
                            val chatMessages = chat_list.getChat_list().list
                            // An empty or null list skips saving and goes straight to the final
                            // broadcast below.
                            if (chatMessages != null && !chat_list!!.getChat_list().list.isEmpty()) {
                                for (i in 0 until chatMessages!!.size) {
                                    try {
                                        val msg = data.getJSONObject("chat_list")
                                        val data2Array = msg.getJSONArray("list")
                                        // The raw JSON is read by the same index i, which relies
                                        // on its list order matching the parsed chatMessages.
                                        val data2 = data2Array.get(i) as JSONObject

                                        // A last_msg holding a "custom" key is notice-style, so
                                        // its preview text is replaced with NoticeText's formatted
                                        // string; a JSON error only skips that one item.
                                        if (data2.has("last_msg")) {
                                            if (data2.getJSONObject("last_msg").has("custom")) {
                                                val noticeText = NoticeText(data2.getJSONObject("last_msg").toString())
                                                // Only the in-memory bean changes, and it is then
                                                // saved by the call below.
                                                chatMessages[i].getLast_msg().setContent(noticeText.getFromateString())
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                }
                                // Completion is reported from the save listener, so the broadcast
                                // comes after the rows are in the database.
                                ChatRepository.getInstance().insertOrUpdateChatMessageList(chatMessages, object : IOnDbSaveListener {
                                    override fun saveSuccess() {
                                        // over == "1" means more pages remain: the error flag is
                                        // cleared so that the recursive call uses the stored
                                        // cursor instead of "0".
                                        if (chat_list!!.getChat_list().getOver() != null && "1" == chat_list!!.getChat_list().getOver()) {
                                            // Without this reset, the next call could start from
                                            // "0" again after an earlier error and keep reloading
                                            // from the start.
                                            PreferenceManager.getInstance().setChatListMessageError(PreferenceManager.getInstance().getUserId(), false)
                                            updateChatMessage(context)
                                        } else {
                                            // The last page was saved: the final broadcast records
                                            // success.
                                            sendBroadCast(context, false)
                                        }
                                    }

                                    override fun savFail() {
                                        // A failed save sets the error flag, so the next sync
                                        // starts again from last_time 0.
                                        sendBroadCast(context, true)
                                    }
                                })
                                // Skips the empty-list handling below, because the listener will
                                // send the broadcast.
                                return@Listener
                            }
                            // An empty list means the sync finished with nothing new (no error); a
                            // null list is treated as an error.
                            if (chat_list!!.getChat_list().getList() != null && chat_list.getChat_list().getList().size == 0) {
                                sendBroadCast(context, false)
                            } else {
                                sendBroadCast(context, true)
                            }
                        } else {
                            // A rejected response, an exception or a network error all set the
                            // error flag, so the next call starts a full reload.
                            sendBroadCast(context, true)
                        }
                    } catch (ignored: Throwable) {
                        sendBroadCast(context, true)
                    }
                },
                Response.ErrorListener { error ->
                    sendBroadCast(context, true)
                    error.printStackTrace()
                })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Requests gift details for the given messages in one call and posts the parsed list through
     * updateChatGiftArray; an error response is ignored.
     */
    fun updateGift(messages: List<LKMessage>) {
        // The ids are joined with a comma after each one, so ids "a" and "b" give "a,b," and an
        // empty list gives an empty parameter.
        val sb = StringBuilder()
        for (msg in messages) {
            sb.append(msg.getChat_text_id())
            sb.append(",")
        }
        // The ids are not URI-encoded before being added to the query string.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("msg_gift_data&chat_text_ids=$sb"),
                null,
                Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            // msg_gift_data must be a JSON array; a missing key throws and is only
                            // logged, so no event is posted.
                            val giftMessageDatas = JSON.parseArray(data.getJSONArray("msg_gift_data").toString(), LKMessage.GiftMessageData::class.java)
                            EventBusUtils.updateChatGiftArray(giftMessageDatas)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Ends a conversation-list sync: it saves the error flag for the current user, which the next
     * updateChatMessage reads to pick its start time, and only when context is MainActivity marks
     * loading done and sends the local load-finished broadcast.
     */
    private fun sendBroadCast(context: Context?, isHasError: Boolean) {
        // The flag is saved whatever the context is, so a sync started from elsewhere still
        // affects the next sync's last_time.
        PreferenceManager.getInstance().setChatListMessageError(PreferenceManager.getInstance().getUserId(), isHasError)
        // For any other context, or null, no broadcast is sent, so only MainActivity learns that
        // the sync has finished.
        if (context is MainActivity) {
            ChatRepository.getInstance().setLoadingData(true)
            LocalBroadcastUtil.sendMessageLoadFinishReceive()
        }
    }

    /**
     * Despite the name, returns the total unread count over all conversations the repository
     * reports as unread, not a boolean; a null list gives 0.
     */
    fun hasUnreadMessage(): Int {
        var unreads = 0
        val chatMessages = ChatRepository.getInstance().getChatMesageListByUnread()
        if (chatMessages != null) {
            for (message in chatMessages) {
                // Sums each conversation's unread count; for example, counts 2, 0 and 5 give 7.
                unreads += message.getUnreads()
            }
        }
        // Callers check for a value greater than 0 to find out whether anything is unread.
        return unreads
    }
}
