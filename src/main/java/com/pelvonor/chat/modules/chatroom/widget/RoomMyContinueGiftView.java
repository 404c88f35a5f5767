/*
 * Shows the current user's combo gifts in a single child view. A gift from the sender already
 * showing is passed to onceMore, unless it is older than the shown one. If the child is busy with
 * another sender, it is reset and restarted. If it is idle, it starts only for a gift of type 0
 * with combo 1.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.cydatra.huanxin.R;

public class RoomMyContinueGiftView extends CustomBaseViewLinear {

    private RoomContinueGiftView roomContinueGiftView;

    public RoomMyContinueGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the child only while it is visible and isSelf accepts the gift. A from_uid of 0 is
     * treated as having no sender.
     */
    private RoomContinueGiftView getGiftViewBySender(GiftModel giftModel) {
        if (giftModel == null || giftModel.getFrom_uid() == 0L) {
            return null;
        }
        if (roomContinueGiftView.getVisibility() == VISIBLE && roomContinueGiftView.isSelf(giftModel)) {
            return roomContinueGiftView;
        }

        return null;
    }

    private RoomContinueGiftView getNotShowingGiftView() {
        if (roomContinueGiftView.getVisibility() != VISIBLE) {
            return roomContinueGiftView;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_continue_gift_my_container;
    }

    @Override
    protected void initView() {
        roomContinueGiftView = findViewById(R.id.gift_one);
    }

    /**
     * The same sender's gifts are ordered by created_at_ms, with ties broken by id, and older ones
     * are dropped. For example, if the shown gift has ms 1000 and id 7, an incoming gift with ms
     * 1000 and id 5 is dropped, id 7 or id 9 calls onceMore, and ms 999 is dropped.
     */
    public void showGift(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        RoomContinueGiftView roomContinueGiftView = getGiftViewBySender(giftModel);
        if (roomContinueGiftView != null) {
            if (roomContinueGiftView.getGiftModel() != null) {
                if (giftModel.getCreated_at_ms() == roomContinueGiftView.getGiftModel().getCreated_at_ms()) {
                    if (giftModel.getId() < roomContinueGiftView.getGiftModel().getId()) {
                        return;
                    }
                } else if (giftModel.getCreated_at_ms() < roomContinueGiftView.getGiftModel().getCreated_at_ms()) {
                    return;
                }
            }
            roomContinueGiftView.onceMore(giftModel);
            return;
        }

        // A null result means the child is visible but showing another sender. In that case the
        // new gift replaces it immediately.
        roomContinueGiftView = getNotShowingGiftView();
        if (roomContinueGiftView == null) {
            roomContinueGiftView = this.roomContinueGiftView;
            roomContinueGiftView.reset();
            roomContinueGiftView.start(giftModel);
            return;
        }

        // An idle child starts only for a type-0 gift whose combo is 1. Any other gift that
        // arrives while the child is idle is ignored.
        if (giftModel.getType() == 0 && giftModel.getCombo() == 1) {
            roomContinueGiftView.start(giftModel);
        }
    }

    /**
     * The null check covers calls made before initView has set the child.
     */
    public void reset() {
        if (roomContinueGiftView != null) {
            roomContinueGiftView.reset();
        }
    }
}
