/*
 * Builds the room announcement entry from the announcement text stored in PreferenceManager, under
 * a fixed system-announcement sender label.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.pelvonor.chat.PreferenceManager;
import com.cydatra.huanxin.R;

/**
 * 房间展示的公告
 */
public class RoomAnnEntity extends CommonChatEntity {

    public RoomAnnEntity(){
        setType("room_ann");
        setSenderName("系统公告");
        // The text is read once at construction, so an existing entry does not see later changes
        // to the stored announcement.
        setContent(PreferenceManager.getInstance().getRoomAnn());
    }
    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Produces plain "sender: content" text; no spans are added.
        String noticeString = getSenderName() + ": " + getContent();
        SpannableString spannableString = new SpannableString(noticeString);
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }
}
