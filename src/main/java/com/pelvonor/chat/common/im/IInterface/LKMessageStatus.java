package com.pelvonor.chat.common.im.IInterface;

/**
 * Incoming messages and successful sends are set to SendSucc. Failed sends are set to SendFail.
 */
public enum  LKMessageStatus {

    Invalid ,//发送前状态
    Sending,//正在发送
    SendSucc,//已经发送成功
    SendFail,//发送失败
    HasDeleted,//已删除
}
