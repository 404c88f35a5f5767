/*
 * Holds the string values of the message "type" field in a chat room. ChatEntityFactory compares
 * each incoming type against these constants with TextUtils.equals to choose an entity class.
 * Matching is exact string equality, so each value must equal the incoming type exactly. Several
 * names differ from their values, for example ROOM_SYS_MSG is "text" and ROOM_MIC_FORCE_OFF is
 * "end_talk". Types with no branch in createChatEntity make it return null.
 */
package com.pelvonor.chat.modules.chatroom.module

// 消息类型
class MsgTypeEnum {

    /**
     * Because they are const vals in a companion object, these can be used as MsgTypeEnum.NAME and
     * as compile-time constants.
     */
    companion object {

        // 房间理解后解析的消息
        const val ROOM_ANN = "room_ann"              // 房间公告
        const val ROOM_MIC_AGREE = "room_mic_agree"                 // 已同意邀请嘉宾的列表
        const val ROOM_ROAD = "room_road"                 // 跑道信息
        const val ROOM_SPEAKER = "room_speaker"              // 大喇叭消息
        /**
         * Built as RoomSystemEntity with a false third argument, unlike ROOM_SYS_MSG.
         */
        const val ROOM_SYS_MSG_CUSTOM_PRIZE = "room_sys_msg_custom_prize"    // 礼物礼物大奖 系统消息
        /**
         * The factory drops this message when its award is 0.
         */
        const val ROOM_FIREWORK_DATA = "firework_data"            // 放烟花的头部动画
        /**
         * Both level-up values map to RoomLiveUpEntity, which keeps the type.
         */
        const val ROOM_LIVE_LEVEL_UP = "live_level_up"            // 直播间升级
        const val ROOM_LEVEL_UP = "wealth_level_up"               // 财富值（等级）升级的聊天消息
        const val ROOM_WARD = "ward"                              // 关注的本房间主播开播了的对应消息
        const val ROOM_MUSIC_PAY = "music_pay"                       // 房间内音频（歌曲）付费消息
        const val ROOM_USER_AT = "room_user_at"                      // 房间内@消息
        /**
         * The value is "room_shared", not "room_share". It is handled by RoomOperaEntity together
         * with the kick, admin and shut-up types.
         */
        const val ROOM_SHARE = "room_shared"                         // 房间内分享 -> 礼物
        const val ROOM_NOTICE = "room_notice"                        // 通知音频消息
        const val ROOM_TITLE = "room_title"                         // 房间信息变更
        const val ROOM_BULLET = "bullet"                        // 房间弹幕
        const val ROOM_NOBLE = "noble"                        // 房间内贵族消息
        const val ROOM_ALERT = "alert"                         // 房间内全服消息
        const val ROOM_MOTION = "motion"                        // 房间入场礼物动画
        const val ROOM_DATING = "dating"                        // 房间内约会消息
        const val ROOM_KICK = "room_kick"                         // 踢出房间消息
        const val ROOM_INVITE_MIC = "room_invite_mic"                  // 邀请上麦消息
        const val MONSTER_DATA = "monster_data"                      //怪兽进场动画
        const val GAME_UPDATE = "game_update"                          //游戏

        // 原业务逻辑消息（保留）
        const val ROOM_OFF_VOLUME = "room_off_volume"                       // 马上下麦
        /**
         * The value "end_talk" is mapped to RoomEndTalkEntity by the factory.
         */
        const val ROOM_MIC_FORCE_OFF = "end_talk"                       // 麦位禁言
        const val ROOM_SET_SHUT_UP = "room_set_shut_up"                        // 房间禁言
        const val ROOM_UNSET_SHUT_UP = "room_unset_shut_up"                    // 取消禁言
        const val ROOM_SET_ADMIN = "room_set_admin"                         // 设为管理员
        const val ROOM_UNSET_ADMIN = "room_unset_admin"                       // 取消管理员
        /**
         * Own gifts of this type are flagged to only update money, unless their model's mType is
         * "9".
         */
        const val ROOM_GIFT_MSG = "gift_log"                              // 礼物消息
        /**
         * Own gifts of this type are dropped by the factory rather than flagged.
         */
        const val ROOM_GROUP_GIFT_MSG = "group_gift_log"                        // 礼物消息
        /**
         * Own pack gifts are flagged to only update money, with no mType exception.
         */
        const val PACK_GIFT_LOG = "pack_gift_log"                              // 背包礼物消息
        /**
         * "text" is a separate type from TEXT_TYPE "room_text". The first becomes RoomSystemEntity
         * and the second RoomTextEntity.
         */
        const val ROOM_SYS_MSG = "text"                              // 系统消息 [黄字 系统管理员	： "text"]
        const val TEXT_TYPE = "room_text"         // 房间MC发的消息  聊天消息
        const val ROOM_BACKGROUND = "room_background"                 // 更换房间背景
        const val LIVE_RESOLUTION = "live_resolution"                   // 修改分辨率
        const val MIN_LIVE_BITRATE = "min_live_bitrate"                 // 最小码率
        const val LIVE_FPS = "live_fps"                          // 帧率
        const val LIVE_LEVEL = "live_level"
        const val ROOM_FAV = "user_fav"               // 房间关注
        const val ROOM_IN = "room_in"                                // 进入房间
        const val ROOM_START_LIVE = "start_live"                          // 开播
        /**
         * The factory returns null when the parsed awardModel is null.
         */
        const val CUSTOM_PRIZE = "custom_prize"                         // 开奖
        const val LIVE_BITRATE = "live_bitrate"                      // 修改直播码率
        const val TO_JOIN_ROOM = "to_join_room"
        const val END_DATING = "end_dating"                             // 相亲结束消息
        const val ROOM_LOCK = "room_lock"                                   // 房间上锁消息
        const val INVITE_GAME = "invite_game"                              // 房间游戏消息
        const val SKILL_PK_APPLY = "skill_pk_apply"                              // 才艺PK请求
        const val SKILL_LIST = "skill_list"                              // 下注才艺列表
        const val ROOM_SHOW_SEAT_SCORE = "room_show_seat_score"                              // 座位分数
        const val ROOM_END_LIVE = "room_end_live"                              // 结束直播
        const val CLUB_NAME = "club_name"                              // 公会名称
        const val JOIN_CLUB = "join_club"                              // 广播加入公会
        const val GAME_NAME_LIST = "game_name_list"                              // 游戏列表
        const val ROOM_MATCH_PK_CREATE = "match3_pk_create"               //pk相关动画
        const val ROOM_MATCH_WEB_URL = "match3_web_url"               //pk加载的web
        const val ROOM_MATCH_PK_END = "match3_pk_end"               //pk结束动画相关
        const val PK_APPLY = "pk_apply"               //pk相关动画
        /**
         * This and PK_INFO are built from data alone, without a room id.
         */
        const val PK_REFUSE = "pk_refuse"               //拒绝pk
        const val WISH_DATA = "wish_data"
        const val END_WANT_TALK = "end_want_talk"
        const val FREE_TALK = "free_talk"                              // 开始自由讲话
        const val SEAT_LIST_DATA = "seat_list_data"
        const val ROOM_USERLIST = "user_list_data"
        const val PK_INFO = "pk_info"            //发送pk信息
        const val PK_DATA = "pk_data"               //pk动画
        const val MAKE_DOWNLINE_TASK = "make_downline_task"        //播主完成限时任务

        // 第一次收礼物推送+++++++
        const val TYPE_FIR_WORK = "9" // 9: 第一次得到的礼物
    }
}
