package com.pelvonor.chat.common.im.other;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.model.LKChatMessage;
import com.pelvonor.chat.common.im.model.LKMessage;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener;
import com.pelvonor.chat.utils.EventBusUtils;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;

/**
 * Saves a message as the newest of its conversation: builds the conversation row (last message
 * summary and time, the unread count one higher for a message received while that chat is not
 * open), keeps the stored draft, pin and type, and writes it to ChatRepository. When the row is
 * stored the unread badges are told to recount. getLKChatMessage() is the row for the list.
 */
public class LKMessageSave {
    private final LKChatMessage lkChatMessage;

    public LKMessageSave(LKMessage message) {
        this(message, message.getAvatar(), message.getNickname(), message.getMsg_uid());
    }

    /** avatar, nickname and uid name the conversation, as the open chat knows them. */
    public LKMessageSave(LKMessage message, String avatar, String nickname, long uid) {
        long myUid = PreferenceManager.getInstance().getUserId();
        boolean fromMe = message.getFrom_uid() == myUid;
        com.pelvonor.chat.db.models.LKChatMessage stored = ChatRepository.getInstance().queryChatMessage(uid);

        lkChatMessage = new LKChatMessage();
        lkChatMessage.setUid(uid);
        lkChatMessage.setAvatar(avatar != null || stored == null ? avatar : stored.getAvatar());
        lkChatMessage.setNickname(nickname != null || stored == null ? nickname : stored.getNickname());
        LKChatMessage.LastMsgBean lastMsg = new LKChatMessage.LastMsgBean();
        lastMsg.setContent(ChatViewHelper.INSTANCE.getLastMessageSummary(message));
        lastMsg.setDraft(stored == null ? null : stored.getDraft());
        lkChatMessage.setLast_msg(lastMsg);
        long time = message.getTimestamp() != 0 ? message.getTimestamp() : System.currentTimeMillis();
        lkChatMessage.setLast_time(time);
        lkChatMessage.setUpdated_at(time);
        int unreads = stored == null ? 0 : stored.getUnreads();
        if (!fromMe && !isChatOpen(uid)) {
            unreads++;
        }
        lkChatMessage.setUnreads(unreads);
        if (stored != null) {
            lkChatMessage.setSort(stored.getSort());
            lkChatMessage.setCan_sort(stored.isCan_sort());
            lkChatMessage.setChat_type(stored.getChat_type());
        }
        lkChatMessage.setSendScuess(fromMe);

        final boolean hasUnread = unreads > 0;
        ChatRepository.getInstance().insertOrUpdateChatMessage(lkChatMessage, new IOnDbSaveListener() {
            @Override
            public void saveSuccess() {
                LocalBroadcastManager.getInstance(MyApplication.applicationContext)
                        .sendBroadcast(new Intent("com.cydatra.huanxin.action_refresh_unread"));
                if (hasUnread) {
                    EventBusUtils.INSTANCE.updateChatRed(true);
                }
            }

            @Override
            public void savFail() {
            }
        });
    }

    private static boolean isChatOpen(long uid) {
        Activity top = MyApplication.getInstance() == null ? null : MyApplication.getInstance().getTopActivityStance();
        return top instanceof ChatViewActivity && ((ChatViewActivity) top).getUid() == uid;
    }

    public LKChatMessage getLKChatMessage() {
        return lkChatMessage;
    }
}
