/*
 * Turns app-level happenings (call signalling, chat list and chat screen changes, recording,
 * music, room seats and settings, web games, PK and Match3 rounds) into events on the process-wide
 * default EventBus, so that decoupled screens can react. Each method builds its payload and posts
 * it at once; the only exceptions are two guarded cases that may drop the event. No method keeps
 * state between calls. Payloads take one of two shapes. One is an org.json JSONObject, made by
 * serializing a map or Msg with fastjson and parsing the text back. The other is a HashMap posted
 * as is, holding live object references. In both shapes a "type" string names the event, and
 * subscribers branch on that key; the pass-through methods post whatever object they are given.
 */
package com.pelvonor.chat.utils

import com.alibaba.fastjson.JSON
import com.pelvonor.chat.common.im.model.LKMessage
import com.pelvonor.chat.common.im.model.Message
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MiniSkill
import com.pelvonor.chat.model.PkInfoData
import com.pelvonor.chat.model.PkScoreData
import com.pelvonor.chat.model.TalkUserList
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.model.Msg

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton. EventBus matches subscribers by the posted object's class, so a subscriber
 * declared for JSONObject never receives the HashMap events and a subscriber for a map type never
 * receives the JSONObject events.
 */
object EventBusUtils {

    /**
     * 回话取消
     */
    fun onNewMessageByChatCancel(jsonObject: JSONObject) {
        // The JSONObject is forwarded untouched with no "type" added, so subscribers must
        // recognise it from whatever fields the caller already put in it.
        EventBus.getDefault().post(jsonObject)
    }

    /**
     * 回话拒绝
     */
    fun onNewMessageByChatRefuse(jsonObject: JSONObject) {
        // Same pass-through as the cancel case; the object carries no marker added here, so the
        // method name is the only distinction.
        EventBus.getDefault().post(jsonObject)
    }

    /**
     * 回话开始
     */
    fun onNewMessageByChatStart(jsonObject: JSONObject) {
        // post returns only after subscribers using the default POSTING thread mode have run on
        // the calling thread, so slow handlers delay the caller.
        EventBus.getDefault().post(jsonObject)
    }

    /**
     * 回话结束
     */
    fun onNewMessageByChatEnd(jsonObject: JSONObject) {
        // The end event is posted only while the call controller's nowAvStatus differs from EMPTY;
        // when it is EMPTY the JSONObject is dropped silently and the caller is not told.
        if (AvChatViewController.get()
                .nowAvStatus != AvChatViewController.AvStatus.EMPTY
        ) {
            EventBus.getDefault().post(jsonObject)
        }
    }

    /**
     * 接受到消息
     */
    fun mqttMsg(json: String) {
        // JSONObject(json) throws JSONException when the text is not a JSON object, for example an
        // array such as [1] or malformed input. Nothing here catches it, so the exception reaches
        // the caller and nothing is posted.
        EventBus.getDefault().post(JSONObject(json))
    }

    /**
     * 视频接听
     */
    fun onUserVideoAvailable(uid: String) {
        // Msg is turned into JSON text by fastjson and reparsed by org.json, so the event carries
        // whatever properties fastjson serializes from Msg, among them uid and the type
        // "video_available".
        val msg = Msg()
        msg.uid = uid
        msg.type = "video_available"
        val result = JSON.toJSONString(msg)
        // postSticky also keeps this JSONObject in the EventBus sticky cache, keyed by the
        // JSONObject class, so subscribers that register later with sticky = true still receive
        // it. It stays until another JSONObject is posted sticky or it is removed through the
        // EventBus sticky API; nothing here removes it.
        EventBus.getDefault().postSticky(JSONObject(result))
    }

    /**
     * Builds the same Msg-based shape as onUserVideoAvailable but posts it non-sticky, so only
     * subscribers registered at the moment of the call see it.
     */
    fun finishActivity() {
        val msg = Msg()
        msg.type = "finish_avchat_activity"
        val result = JSON.toJSONString(msg)
        EventBus.getDefault().post(JSONObject(result))
    }

    /**
     * 聊天列表数据加载完成
     */
    fun loadChatListFinish() {
        val msg = Msg()
        msg.type = "load_chat_list_finish"
        val result = JSON.toJSONString(msg)
        EventBus.getDefault().post(JSONObject(result))
    }

    /***
     * 聊天列表列表更新
     */
    fun updateChatList(data: Any?) {
        // A null argument is dropped without posting. Any other object is posted as is and reaches
        // subscribers registered for its runtime class or a supertype, not the JSONObject or map
        // handlers unless it is one of those types.
        if (data == null) {
            return
        }
        EventBus.getDefault().post(data)
    }

    /***
     * 聊天列表头像更新
     */
    @Throws(JSONException::class)
    fun updateChatListAvatar(uid: String, avatar: String) {
        // The map is serialized to text and parsed back, so the posted JSONObject is independent
        // of this map and holds only JSON values: strings, numbers, booleans and nested JSON
        // objects or arrays.
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_avatar"
        map["uid"] = uid
        map["avatar"] = avatar;
        val s = JSON.toJSONString(map)
        // JSONObject(String) is declared to throw JSONException, which is why @Throws is present
        // for Java callers; Kotlin callers are not forced to handle it.
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 聊天列表 设置nickname
     */
    @Throws(JSONException::class)
    fun updateChatListNickname(uid: String, nickname: String) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_nickname"
        map["uid"] = uid
        map["nickname"] = nickname;
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 聊天列表 设置草稿
     */
    fun updateChatListDraft(uid: String, draft: String) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_draft"
        map["uid"] = uid
        map["draft"] = draft;
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 聊天列表 移除
     */
    fun updateChatListRemove(uid: String) {
        // The payload holds only type and uid, so subscribers identify the affected entry by uid
        // alone.
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_remove"
        map["uid"] = uid
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 聊天列表 消息全部已读
     */
    fun updateChatListUnread(uid: String) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_unread"
        map["uid"] = uid
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }
    /***
     * 聊天列表 底下小红点
     */
    fun updateChatRed(hasUnread: Boolean) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_red"
        // hasUnread is stored as the string "true" or "false", not as a JSON boolean, so a
        // subscriber finds a string under "unread"; for example, false arrives as "false".
        map["unread"] = hasUnread.toString()
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    fun repeatDatingFind(toUid: Long) {
        val map = HashMap<String, Any?>()
        map["type"] = "repeat_dating_find"
        // The Long id is converted to its decimal string, so 10086 arrives as "10086", matching
        // the string uids that the other chat events carry.
        map["uid"] = toUid.toString()
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    @Throws(JSONException::class)
    fun finishDatingActivity() {
        val map = HashMap<String, Any?>()
        map["type"] = "finish_dating_activity"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * Posted as a raw HashMap with no JSON round trip, so "list" is the caller's own object.
     * Subscribers get the same LKMessage instances, and changes the caller makes to the list after
     * posting are visible to subscribers that run later on another thread. "top" holds
     * isAddFirstIndex as a boxed Boolean and "first_init" defaults to false.
     */
    fun updateChatArray(list: List<LKMessage>, isAddFirstIndex: Boolean, isFirstInit: Boolean = false) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_array"
        map["list"] = list
        map["first_init"] = isFirstInit
        map["top"] = isAddFirstIndex
        EventBus.getDefault().post(map)
    }

    /**
     * The gift list is shared by reference in the same way as in updateChatArray.
     */
    fun updateChatGiftArray(list: List<LKMessage.GiftMessageData>) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_gift_array"
        map["list"] = list
        EventBus.getDefault().post(map)
    }

    /***
     * 礼物全部未读
     */
    fun updateChatGiftUnread() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_gift_unread"
        EventBus.getDefault().post(map)
    }

    /***
     * 聊天界面礼物动画显示
     */
    fun updateChatGiftEffect(list: List<LKMessage.GiftMessageData>) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_gift_effect"
        map["list"] = list
        EventBus.getDefault().post(map)
    }

    /***
     * 聊天界面更新
     */
    fun updateChatStart(message: Message?) {
        // A null message stays in the raw map as a null value under "chat", so subscribers must
        // null-check it. Unlike in the JSON-based events, the key is present rather than dropped.
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat"
        map["chat"] = message
        EventBus.getDefault().post(map)
    }

    /***
     * 聊天界面下线
     */
    fun updateChatEnd(message: Message?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_end"
        map["chat"] = message
        EventBus.getDefault().post(map)
    }

    /***
     *  删除所有聊天消息
     */
    fun deleteAllChat() {
        val map = HashMap<String, Any?>()
        map["type"] = "delete_all_chat"
        EventBus.getDefault().post(map)
    }

    /***
     *  开始录音
     */
    fun startRecord() {
        // Start, cancel and end recording are separate types, and nothing here enforces that
        // cancel or end follows start.
        val map = HashMap<String, Any?>()
        map["type"] = "start_record"
        EventBus.getDefault().post(map)
    }

    /***
     *  取消录音
     */
    fun cancelRecord() {
        val map = HashMap<String, Any?>()
        map["type"] = "cancel_record"
        EventBus.getDefault().post(map)
    }

    /***
     *  结束录音
     */
    fun endRecord() {
        val map = HashMap<String, Any?>()
        map["type"] = "end_record"
        EventBus.getDefault().post(map)
    }

    /***
     *  滚动到最底部
     */
    fun chatMustScrollToBottom() {
        // This type and "chat_scroll_to_bottom" below share the same description, so subscribers
        // tell them apart only by the type string.
        val map = HashMap<String, Any?>()
        map["type"] = "chat_must_scroll_to_bottom"
        EventBus.getDefault().post(map)
    }

    /***
     *  滚动到最底部
     */
    fun chatScrollToBottom() {
        val map = HashMap<String, Any?>()
        map["type"] = "chat_scroll_to_bottom"
        EventBus.getDefault().post(map)
    }

    /***
     * 上传成功
     */
    fun uploadSuccess(filename: String, currentSize: Long, totalSize: Long) {
        // currentSize and totalSize survive the round trip as numbers, but org.json parses each
        // into the smallest fitting type: 1024 comes back as an Integer and 5000000000 as a Long.
        // Subscribers should therefore read them with getLong or optLong rather than cast them.
        val map = HashMap<String, Any?>()
        map["type"] = "upload_success"
        map["filename"] = filename
        map["currentSize"] = currentSize
        map["totalSize"] = totalSize
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 美颜-系统贴纸下载
     */
    fun beautyStickerDownload(jsonString: String = "") {
        val map = HashMap<String, Any?>()
        map["type"] = "beauty_sticker_download"
        map["json"] = jsonString
        // The file domain is fetched on every call, so a change in ApiUtils shows up in the next
        // event. It is placed beside jsonString, which is carried as a plain string value and is
        // not parsed here.
        val host: String = ApiUtils.getFileDomain()
        map["host"] = host
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 美颜-滤镜下载
     */
    fun beautyFilterDownload(jsonString: String = "") {
        val map = HashMap<String, Any?>()
        map["type"] = "beauty_filter_download"
        map["json"] = jsonString
        val host: String = ApiUtils.getFileDomain()
        map["host"] = host
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 美颜-系统美妆下载
     */
    fun beautySystemMakeUpDownload(jsonString: String = "") {
        val map = HashMap<String, Any?>()
        map["type"] = "beauty_system_makeup_download"
        map["json"] = jsonString
        val host: String = ApiUtils.getFileDomain()
        map["host"] = host
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-开启或关闭
     */
    fun updateMusicStatus() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_music_status"
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-更新某一首音乐
     */
    fun updateMusic(data: KTVMusicInfoSet?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_music"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-更新收藏音乐
     */
    fun updateMusicCollect(data: KTVMusicInfoSet?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_music_collect"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-更新音乐进度
     */
    fun updateMusicProgress(musicId: String?, progress: Float, errorCode: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_music_progress"
        map["musicId"] = musicId
        // No serialization happens here, so progress stays a Float and errorCode an Int in the
        // map, while musicId may be a null value.
        map["progress"] = progress
        map["errorCode"] = errorCode
        EventBus.getDefault().post(map)
    }

    /***
     * 房间-修改房主字体颜色
     */
    fun changeAnchorFont() {
        val map = HashMap<String, Any?>()
        map["type"] = "change_room_anchor_font"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-显示音乐歌词
     */
    fun showMusicLrc() {
        val map = HashMap<String, Any?>()
        map["type"] = "show_music_lrc"
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-清空本地歌曲
     */
    fun clearAllMusic() {
        val map = HashMap<String, Any?>()
        map["type"] = "clear_all_music"
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-顶部随机音乐名称刷新 设置为null 清空列表
     */
    fun updateRandomMusicName(data: KTVMusicInfoSet? = null) {
        // Called with no argument, the map holds null under "data". The raw map keeps that null
        // key, whereas the JSON-based events would drop it; a non-null value shares the caller's
        // KTVMusicInfoSet instance.
        val map = HashMap<String, Any?>()
        map["type"] = "update_random_music_name"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-移除音乐
     */
    fun removeMusic(data: KTVMusicInfoSet?) {
        val map = HashMap<String, Any?>()
        map["type"] = "remove_music"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-更新已点音乐
     */
    fun updateOrderedMusic(data: KTVMusicInfoSet?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_ordered_music"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-全部刷新
     */
    fun updateAllMusic() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_all_music"
        EventBus.getDefault().post(map)
    }

    /***
     * 音乐-打开音乐控制视图
     */
    fun openMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "open_music_view"
        // The seven music view events differ only in their type. Nothing here tracks which one was
        // posted last, so subscribers must cope with any order, such as pause arriving before
        // start.
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-销毁音乐控制视图
     */
    fun destroyMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "destroy_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-音乐控制视图消失
     */
    fun closeMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "close_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-音乐控制视图开始播放
     */
    fun startMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "start_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-音乐控制视图停止播放
     */
    fun stopMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "stop_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-音乐控制视图暂停播放
     */
    fun pauseMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "pause_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-音乐控制视图继续播放
     */
    fun resumeMusicView() {
        val map = HashMap<String, Any?>()
        map["type"] = "resume_music_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 音乐-更新音乐歌词
     */
    fun changeMusicWords(path: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = "change_music_words"
        // A null path is replaced before serializing so the "path" key is always present in the
        // JSONObject; by default fastjson leaves out map entries whose value is null.
        map["path"] = path ?: "";
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    fun updateSelectGift(number: Int, gift_id: String?, url: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_chat_select_gift"
        // number is boxed as an Int, while gift_id and url may be null and stay in the raw map as
        // null values.
        map["number"] = number
        map["gift_id"] = gift_id // 礼物选中更新
        map["url"] = url
        EventBus.getDefault().post(map)
    }

    /***
     * 登录账号-实名验证完成
     */
    @Throws(JSONException::class)
    fun authNameSuccess() {
        val map = HashMap<String, Any?>()
        map["type"] = "auth_name_success"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 愿望单-数据刷新
     */
    @Throws(JSONException::class)
    fun updateRefreshWish(result: Long, wish_id: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_refresh_wish"
        // Because fastjson omits null-valued entries by default, a null wish_id leaves no
        // "wish_id" key in the JSONObject, so subscribers need has or opt. result is a Long and
        // follows the same Integer-or-Long parsing as the upload sizes.
        map["wish_id"] = wish_id
        map["result"] = result
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击愿望单礼物
     */
    fun clickWishGift() {
        val map = HashMap<String, Any?>()
        map["type"] = "click_wish_gift"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击直播间背包礼物
     */
    fun clickBagGift() {
        val map = HashMap<String, Any?>()
        map["type"] = "click_bag_gift"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击直播间分享
     */
    fun shareRoom() {
        val map = HashMap<String, Any?>()
        map["type"] = "share_room"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 愿望记录更新
     */
    @Throws(JSONException::class)
    fun updateWishRecord() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_wish_record"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 长按房间u位
     */
    fun longClickRoomSeat(seat: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "long_click_room_seat"
        // seat is converted to a string, so seat 3 arrives as "3". changeOtherVoiceVideoIcon below
        // stores seat as a number instead, so subscribers read the two differently.
        map["seat"] = seat.toString()
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击房间u位
     */
    fun clickRoomSeat(seat: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "click_room_seat"
        map["seat"] = seat.toString()
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     *
     *  房间u位音视频
     */
    fun clickVoiceVideoIcon(seat: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "click_voice_video_icon"
        map["seat"] = seat.toString()
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     *
     *  改变自己的视频状态
     */
    fun changeMyVoiceVideoStatus(isOpen: Boolean) {
        val map = HashMap<String, Any?>()
        map["type"] = "change_my_voice_video_status"
        // isOpen is stored as a JSON boolean, unlike the string form in updateChatRed, so
        // getBoolean reads it directly.
        map["isOpen"] = isOpen
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     *
     *  改变别人的视频状态
     */
    fun changeOtherVoiceVideoIcon(seat: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "change_other_voice_video_icon"
        // Here seat stays an Int, so seat 3 arrives as the number 3, which org.json returns as an
        // Integer.
        map["seat"] = seat
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    fun showVideoView() {
        val map = HashMap<String, Any?>()
        map["type"] = "show_video_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    fun hideVideoView() {
        val map = HashMap<String, Any?>()
        map["type"] = "hide_video_view"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 签到成功
     */
    @Throws(JSONException::class)
    fun roomSignInSuccess() {
        val map = HashMap<String, Any?>()
        map["type"] = "room_sign_in_success"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间公告更新
     */
    fun updateRoomNotice() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_notice"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间密码更新
     */
    @Throws(JSONException::class)
    fun updateRoomPassword() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_password"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间密码移除
     */
    @Throws(JSONException::class)
    fun removeRoomPassword() {
        val map = HashMap<String, Any?>()
        map["type"] = "remove_room_password"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间名称更新
     */
    @Throws(JSONException::class)
    fun updateRoomName() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_name"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间锁定更新
     */
    @Throws(JSONException::class)
    fun updateRoomLock() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_lock"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间好运球更新
     */
    fun updateRoomEnergyBall() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_energy_ball"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间开启随机音乐
     */
    fun updateRoomMusic(data: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_music"
        map["data"] = data
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 房间游戏状态更新
     */
    fun updateRoomGame(list: MutableList<String>) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_game"
        // The list is the caller's MutableList, shared by reference, so later changes by the
        // caller are visible to subscribers that run afterwards.
        map["list"] = list
        EventBus.getDefault().post(map)
    }

    /***
     * 房间在线人数更新
     */
    fun updateRoomOnline(count: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_online"
        map["count"] = count
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 根据streaming播放声音
     */
    fun playVolumeByStream(streamId: String) {
        val map = HashMap<String, Any?>()
        map["type"] = "play_volume_by_stream"
        map["stream"] = streamId
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 语音视频开启
     */
    fun openVoiceVideo() {
        val map = HashMap<String, Any?>()
        map["type"] = "open_voice_video"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 语音视频关闭
     */
    fun closeVoiceVideo() {
        val map = HashMap<String, Any?>()
        map["type"] = "close_voice_video"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 根据uid设置声音
     */
    fun playVolumeByUid(uid: String?, volume: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = "play_volume_by_uid"
        // When uid is null it is missing from the JSONObject, while volume is always present as a
        // number.
        map["uid"] = uid
        map["volume"] = volume
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 关闭单人视频画面
     */
    fun closeVoiceAnchorVideo() {
        val map = HashMap<String, Any?>()
        // The type string uses mixed case, so subscribers comparing it must match
        // "close_Voice_Anchor_Video" exactly.
        map["type"] = "close_Voice_Anchor_Video"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 更新房间礼物动效
     */
    fun updateMotion(motion_type:String?,room_id:String?,data:String?){
        // Any of motion_type, room_id and data that is null is left out of the JSON text, so the
        // JSONObject may hold only "type". data is carried as a string and is not parsed.
        val map = HashMap<String, Any?>()
        map["type"] = "update_motion"
        map["motion_type"] = motion_type
        map["room_id"] = room_id
        map["data"] = data
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 是否显示WebGame
     */
    fun updateWebGameView(isShow:Boolean){
        val map = HashMap<String, Any?>()
        map["type"] = "update_web_game_view"
        map["is_show"] = isShow
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 刷新web游戏列表
     */
    @Throws(JSONException::class)
    fun updateWebGame(data_type:String?=null){
        val map = HashMap<String, Any?>()
        map["type"] = "update_web_game"
        // Called with no argument, data_type is null and fastjson drops it, so the posted
        // JSONObject is just {"type":"update_web_game"}.
        map["data_type"] = data_type
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 显示web游戏浮标
     */
    fun showWebGameFloating(){
        val map = HashMap<String, Any?>()
        map["type"] = "show_web_game_floating"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击web游戏浮标
     */
    fun clickWebGameFloating(){
        val map = HashMap<String, Any?>()
        map["type"] = "click_web_game_floating"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 点击web游戏音频浮标
     */
    fun clickWebGameAudioFloating(){
        val map = HashMap<String, Any?>()
        map["type"] = "click_web_game_audio_floating"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 更新喇叭
     */
    fun updateLaBa(){
        val map = HashMap<String, Any?>()
        map["type"] = "update_la_ba"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 更新PK按钮
     */
    fun updateRankPkImage(status:Int){
        val map = HashMap<String, Any?>()
        map["type"] = "update_rank_pk_image"
        map["status"] = status
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 更新贡献榜PK数据
     */
    fun updateRankPkScoreData(data: PkScoreData?){
        val map = HashMap<String, Any?>()
        map["type"] = "update_rank_pk_score"
        map["data"] = data
        // PkScoreData is posted by reference inside a raw map, unlike the neighbouring PK image
        // and end events, which go through JSON.
        EventBus.getDefault().post(map)
    }

    /***
     * 更新贡献榜PK信息
     */
    fun updateRankPkInfo(data: PkInfoData?){
        val map = HashMap<String, Any?>()
        map["type"] = "update_rank_pk_info"
        map["data"] = data
        EventBus.getDefault().post(map)
    }

    /***
     * 贡献榜PK结束
     */
    @Throws(JSONException::class)
    fun updateRankPkEnd(isDestroy:Boolean){
        val map = HashMap<String, Any?>()
        map["type"] = "update_rank_pk_end"
        // isDestroy becomes a JSON boolean under "is_destroy".
        map["is_destroy"] = isDestroy
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * isHide defaults to true, so a call with no argument posts "is_hide": true.
     */
    fun updateRankPkLocation(isHide:Boolean=true){
        val map = HashMap<String, Any?>()
        map["type"] = "update_rank_pk_location"
        map["is_hide"] = isHide
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }



    /**
     * Posted as a raw map, so seatData stays the caller's live SeatData instance rather than a
     * copy, and seat is a boxed Int.
     */
    fun publishQualityUpdateForSeat(seat: Int,seatData: TalkUserList.SeatData) {
        val map = HashMap<String, Any?>()
        map["type"] = "publish_quality_seat"
        map["seat"] = seat
        map["seatData"] = seatData
        EventBus.getDefault().post(map)
    }

    /***
     * 更新主页特效
     */
    @Throws(JSONException::class)
    fun updateHomepageEffect(){
        val map = HashMap<String, Any?>()
        map["type"] = "update_homepage_effect"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /***
     * 更新亲密度
     */
    @Throws(JSONException::class)
    fun updateIntimate(){
        val map = HashMap<String, Any?>()
        map["type"] = "update_intimate"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 用户进入房间
     */
    fun trtcUserEnterRoom() {
        val map = HashMap<String, Any?>()
        map["type"] = "trtc_user_enter_room"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新邀请PK时间
     */
    fun updateInvitePkTime(time:Long) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_invite_pk_time"
        // time is a Long. After the round trip, values that fit in an int come back as an Integer,
        // so subscribers should read it with getLong.
        map["time"] = time
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新邀请PK信息
     */
    @Throws(JSONException::class)
    fun updateInvitePkInfo(data:String) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_invite_pk_info"
        // data is a string, so the JSONObject holds text under "data" rather than a nested object,
        // and any structure inside it must be parsed by the subscriber.
        map["data"] = data
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新房间技能
     */
    fun updateRoomSkill() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_room_skill"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 初始化WebGame PK视图
     */
    fun initWebGamePkView() {
        val map = HashMap<String, Any?>()
        map["type"] = "init_web_game_pk_view"
        // Unlike the neighbouring Match3 status and play events, which go through JSON, this one
        // is a raw map, so only map subscribers receive it.
        EventBus.getDefault().post(map)
    }

    /**
     * 更新Match3 PK状态
     */
    @Throws(JSONException::class)
    fun updateMatch3PkStatus() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_match3_pk_status"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 开始Match3游戏
     */
    @Throws(JSONException::class)
    fun playMatch3() {
        val map = HashMap<String, Any?>()
        map["type"] = "play_match3"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 结束Match3游戏
     */
    @Throws(JSONException::class)
    fun closeMatch3() {
        val map = HashMap<String, Any?>()
        map["type"] = "close_match3"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 刷新Match3游戏
     */
    @Throws(JSONException::class)
    fun refreshMatch3() {
        val map = HashMap<String, Any?>()
        map["type"] = "refresh_match3"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 结束房间Match3游戏
     */
    @Throws(JSONException::class)
    fun endRoomMatch3(time:Long) {
        val map = HashMap<String, Any?>()
        map["type"] = "end_room_match3"
        // time is carried the same way as in updateMatch3PkEnd, as a number that may come back as
        // an Integer or a Long.
        map["time"] = time
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新Match3gameUrl
     */
    fun updateMatch3WebUrl() {
        val map = HashMap<String, Any?>()
        map["type"] = "update_match3_web_url"
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新Match3PK结束状态
     */
    @Throws(JSONException::class)
    fun updateMatch3PkEnd(time:Long) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_match3_pk_end"
        map["time"] = time
        val s = JSON.toJSONString(map)
        EventBus.getDefault().post(JSONObject(s))
    }

    /**
     * 更新技能金币
     */
    fun updateMatch3SkillCoin(coin:String) {
        val map = HashMap<String, Any?>()
        // The type string is "update_skill_coin", without the Match3 part of the method name, so
        // subscribers filter on that. coin stays the caller's String.
        map["type"] = "update_skill_coin"
        map["coin"] = coin
        EventBus.getDefault().post(map)
    }

    /**
     * 更新技能
     */
    fun updateMatch3SkillData(data: MiniSkill,left:Boolean) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_skill_data"
        map["data"] = data
        // left is a boxed Boolean and data is the caller's MiniSkill instance, shared by
        // reference.
        map["left"] = left
        EventBus.getDefault().post(map)
    }

    /**
     * 更新技能数量
     */
    fun updateMatch3SkillNumber(data: MiniSkill) {
        val map = HashMap<String, Any?>()
        map["type"] = "update_skill_number"
        // This event has no "left" key, unlike updateMatch3SkillData, so a subscriber reading
        // "left" from this map gets null.
        map["data"] = data
        EventBus.getDefault().post(map)
    }

}
