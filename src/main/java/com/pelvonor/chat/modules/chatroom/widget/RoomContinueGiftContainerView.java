/*
 * Runs the stacked combo-gift banners of a chat room using up to three RoomContinueGiftView slots,
 * and registers itself as the listener of its own RoomContinueGiftsManager. When a gift arrives,
 * showGift first looks for a visible slot that already accepts it (isSelf) and adds to that slot.
 * If there is none, it starts a banner in a free slot. If every slot is busy, it takes over a slot
 * for the user's own gift. hasAnSpace and hasVoidSpace answer the manager's capacity questions
 * from the same visibility rules, and the room-type attribute read in init decides which layout is
 * inflated.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.modules.chatroom.helper.RoomContinueGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.cydatra.huanxin.R;

public class RoomContinueGiftContainerView extends CustomBaseViewLinear implements RoomContinueGiftsManager.ContinueGiftListener {
    private RoomContinueGiftView roomContinueGiftView;
    private RoomContinueGiftView roomContinueGiftView1;
    private RoomContinueGiftView roomContinueGiftView2;
    /**
     * Created with the view. The listener is attached in the constructor, so the manager can call
     * back into showGift and the space checks from then on.
     */
    private RoomContinueGiftsManager roomContinueGiftsManager = RoomContinueGiftsManager.newInstance();
    /**
     * Read from the roomType attribute and defaulting to 0. getLayoutId depends on it, so it has
     * to be set before the layout is chosen.
     */
    private int mRoomType;

    public RoomContinueGiftContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roomContinueGiftsManager.setContinueGiftListener(this);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoomContinueGiftContainerView);
        mRoomType = typedArray.getInt(R.styleable.RoomContinueGiftContainerView_roomType, 0);
        typedArray.recycle();
    }

    /**
     * Returns the slot that is already showing this gift's stream, or null. Only visible slots are
     * searched, and a sender id of 0 never matches, so such gifts always go through the free-slot
     * path.
     */
    private RoomContinueGiftView getGiftViewBySender(GiftModel giftModel) {
        if (giftModel == null || giftModel.getFrom_uid() == 0) {
            return null;
        }
        if (roomContinueGiftView.getVisibility() == View.VISIBLE && roomContinueGiftView.isSelf(giftModel)) {
            return roomContinueGiftView;
        }
        if (roomContinueGiftView1.getVisibility() == View.VISIBLE && roomContinueGiftView1.isSelf(giftModel)) {
            return roomContinueGiftView1;
        }
        // The third slot is null-checked everywhere because findViewById returns null when the
        // inflated layout has no gift_three.
        if (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() == View.VISIBLE && roomContinueGiftView2.isSelf(giftModel)) {
            return roomContinueGiftView2;
        }
        return null;
    }

    /**
     * Returns the first hidden slot in the fixed order one, two, three, or null when all are
     * visible.
     */
    private RoomContinueGiftView getNotShowingGiftView() {
        if (roomContinueGiftView.getVisibility() != View.VISIBLE) {
            return roomContinueGiftView;
        }
        if (roomContinueGiftView1.getVisibility() != View.VISIBLE) {
            return roomContinueGiftView1;
        }
        if (roomContinueGiftView2 != null && roomContinueGiftView2.getVisibility() != View.VISIBLE) {
            return roomContinueGiftView2;
        }
        return null;
    }

    @Override
    protected void initView() {
        roomContinueGiftView = findViewById(R.id.gift_one);
        roomContinueGiftView1 = findViewById(R.id.gift_two);
        roomContinueGiftView2 = findViewById(R.id.gift_three);
    }

    @Override
    public void showGift(GiftModel giftModel, boolean isMeOrNot) {
        if (giftModel == null) {
            return;
        }
        RoomContinueGiftView roomContinueGiftView = getGiftViewBySender(giftModel);
        //如果可能相等，可以用ID对比下
        if (roomContinueGiftView != null) {
            if (roomContinueGiftView.getGiftModel() != null) {
                if (giftModel.getCreated_at_ms() == roomContinueGiftView.getGiftModel().getCreated_at_ms()
                        && giftModel.getId() < roomContinueGiftView.getGiftModel().getId()) {
                    return;
                }
                if (giftModel.getCreated_at_ms() < roomContinueGiftView.getGiftModel().getCreated_at_ms()) {
                    return;
                }
            }
            roomContinueGiftView.onceMore(giftModel);
            return;
        }
        RoomContinueGiftView roomContinueGiftViewNew = getNotShowingGiftView();
        // With no free slot, a gift from someone else is dropped. The user's own gift (isMeOrNot)
        // evicts a slot: reset clears it, then start shows the new gift.
        if (roomContinueGiftViewNew == null) {
            if (isMeOrNot) {
                RoomContinueGiftView mineRoomView = getMyGiftSpace();
                mineRoomView.reset();
                mineRoomView.start(giftModel);
            }
            return;
        }
        // A free slot is only opened for a type-0 gift at combo 1. Other gifts that match no
        // running banner are not shown.
        if (giftModel.getType() == 0 && giftModel.getCombo() == 1) {
            roomContinueGiftViewNew.start(giftModel);
        }

    }

    /**
     * Picks the slot to take over for the user's own gift. It returns the first slot, in order
     * one, two, three, whose model is null or has a type other than 0. When all of them hold
     * type-0 gifts, it falls back to slot one.
     */
    private RoomContinueGiftView getMyGiftSpace() {
        if (roomContinueGiftView.getGiftModel() != null && roomContinueGiftView.getGiftModel().getType() == 0) {
            if (roomContinueGiftView1.getGiftModel() != null && roomContinueGiftView1.getGiftModel().getType() == 0) {
                if (roomContinueGiftView2 != null && (roomContinueGiftView2.getGiftModel() == null ||
                        roomContinueGiftView2.getGiftModel().getType() != 0)) {
                    return roomContinueGiftView2;
                }
                return roomContinueGiftView;
            } else {
                return roomContinueGiftView1;
            }
        }
        return roomContinueGiftView;
    }

    @Override
    public boolean hasAnSpace(GiftModel giftModel) {
        if (giftModel == null) {
            return false;
        }
        return getGiftViewBySender(giftModel) != null;
    }

    @Override
    public boolean hasVoidSpace() {
        return !(roomContinueGiftView.getVisibility() == View.VISIBLE && roomContinueGiftView1.getVisibility() == View.VISIBLE &&
                (roomContinueGiftView2 == null || roomContinueGiftView2.getVisibility() == View.VISIBLE));
    }

    @Override
    public void reset() {
        stopAll();
    }

    /**
     * Null checks let this run before initView has looked up the slots.
     */
    public void stopAll() {
        if (roomContinueGiftView != null)
            roomContinueGiftView.reset();
        if (roomContinueGiftView1 != null)
            roomContinueGiftView1.reset();
        if (roomContinueGiftView2 != null) {
            roomContinueGiftView2.reset();
        }
    }

    @Override
    protected int getLayoutId() {
        // Types 0 and 2 share the room layout, and every other value uses the voice-room layout.
        if (mRoomType == 0 || mRoomType == 2) {
            return R.layout.room_continue_gift_container;
        } else {
            return R.layout.voice_room_continue_gift_container;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public RoomContinueGiftsManager getRoomGiftsManager() {
        return roomContinueGiftsManager;
    }
}
