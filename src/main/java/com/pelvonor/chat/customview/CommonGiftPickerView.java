/*
 * A LinearLayout exposing entry points for sending several kinds of gift, choosing a chat gift and
 * opening a wish, most of them taking a target or item id and an onGifSendSuccessListener. As
 * shown, every method body is empty: calls change no state and never invoke the callback, and the
 * only value returned, from isAllMicSelected, is false. The three constructors just pass their
 * arguments on to LinearLayout.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.modules.session.gift.onGifSendSuccessListener;

public class CommonGiftPickerView extends LinearLayout {

    public CommonGiftPickerView(Context context) {
        super(context);

    }

    public CommonGiftPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CommonGiftPickerView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideGiftPickerView(){

    }

    public void sendBagGift(int toUserId, boolean isPrivate, String dynamic_id, BagItemList.BagItem bagItem, onGifSendSuccessListener callback){

    }

    public void sendBoxGift(int giftId, String dynamic_id, onGifSendSuccessListener callback){

    }

    public void sendEggGift(int toUserId, String dynamic_id, onGifSendSuccessListener callback){

    }

    public void sendAllMicGift(int toUserId, String roomId, BagItemList.BagItem bagItem, onGifSendSuccessListener callback){

    }

    public void selectChatGift(int giftId, String points, String dynamic_id){

    }

    public void sendStoreGift(int giftId, String type, onGifSendSuccessListener callback){

    }

    public void openWish(String dynamic_id, int hasSend, onGifSendSuccessListener callback){

    }

    public void sendAvatarGift(String headUrl, String dynamic_id, boolean isRealPerson, onGifSendSuccessListener callback){

    }

    /**
     * Returns a constant, so callers branching on an all-mic selection always take the
     * not-selected path.
     */
    public boolean isAllMicSelected(){
        return false;
    }

    public void sendFireGift(int giftId, String dynamic_id, onGifSendSuccessListener callback){

    }

    public void sendAirdropGift(int giftId, String dynamic_id, onGifSendSuccessListener callback){

    }

}
