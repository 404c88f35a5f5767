package com.pelvonor.chat.modules.chatroom.helper;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;

/**
 * Hands combo (continuous) gifts to the view that shows them. RoomGiftsManager asks it whether a
 * slot is free or already shows the sender's combo, then passes the gift on; without a view every
 * question answers "no".
 */
public class RoomContinueGiftsManager {

    /** What the combo-gift view (RoomContinueGiftContainerView) does for the manager. */
    public interface ContinueGiftListener {
        void showGift(GiftModel giftModel, boolean isMeOrNot);

        boolean hasAnSpace(GiftModel giftModel);

        boolean hasVoidSpace();

        void reset();
    }

    private ContinueGiftListener continueGiftListener;

    public static RoomContinueGiftsManager newInstance() {
        return new RoomContinueGiftsManager();
    }

    public void setContinueGiftListener(ContinueGiftListener continueGiftListener) {
        this.continueGiftListener = continueGiftListener;
    }

    public void showGift(GiftModel giftModel, boolean isMeOrNot) {
        if (continueGiftListener != null) {
            continueGiftListener.showGift(giftModel, isMeOrNot);
        }
    }

    /** True when a slot already shows this sender's combo. */
    public boolean hasAnSpace(GiftModel giftModel) {
        return continueGiftListener != null && continueGiftListener.hasAnSpace(giftModel);
    }

    /** True when a slot is free. */
    public boolean hasVoidSpace() {
        return continueGiftListener != null && continueGiftListener.hasVoidSpace();
    }

    public void reset() {
        if (continueGiftListener != null) {
            continueGiftListener.reset();
        }
    }
}
