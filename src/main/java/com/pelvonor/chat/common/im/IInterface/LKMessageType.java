package com.pelvonor.chat.common.im.IInterface;

/**
 * 消息类型编号
 **/
public interface LKMessageType {
    /**
     * These numbers are stored as msg_type and compared directly, so existing values must keep
     * their numbers. 11 and 12 are not assigned.
     */
    int typing = 0; // 输入中
    int text = 1;//文本：
    int gift = 2;//赠送礼物
    int av_chat = 3;// 音视频通话
    int private_photo = 4;//私聊图片
    int private_video = 5;//私聊视频
    int tip = 6;// 提示
    int user_gift_log = 7;//交易记录信息 接受礼物
    int photo_pay = 8;//相册图片价格设置
    int video_pay = 9;//私聊视频价格设置
    int user_block = 10;//用户封锁
    int notice = 13;//通知
    int private_pay = 14;//私聊价格
    int audio = 15;//音频
    int gif_face = 16;//gif表情
    int custom = 17;//自定义消息
    int picture =18;//普通图片消息
}
