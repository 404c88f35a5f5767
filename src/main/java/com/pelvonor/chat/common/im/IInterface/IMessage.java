/*
 * Contract for chat message types: a summary text, local saving, and drawing into a chat row.
 */
package com.pelvonor.chat.common.im.IInterface;

import android.content.Context;

import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;

public interface IMessage {
     String getSummary();//消息摘要
     void save();//保存消息
     void showMessage(ChatViewAdapter.ViewHolder holder, Context context);//显示消息模块
}
