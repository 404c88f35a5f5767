package com.pelvonor.chat.modules.session.gift;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;

/**
 * Called with the gift the server confirmed as sent (null where a send has no gift model).
 */
public interface onGifSendSuccessListener {
    void onSendGift(GiftModel model);
}
