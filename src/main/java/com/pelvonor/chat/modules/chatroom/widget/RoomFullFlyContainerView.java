/*
 * Queues full-width bullet entries and plays each in one of two RoomFullFlyView slots, inflated
 * from ViewStubs on first use. addFullFly enqueues an entry and tries to show it. A slot counts as
 * free when it is not VISIBLE, and the first slot is preferred. When a slot finishes its exit, it
 * calls showNextFullFly again, which drains the queue one entry per free slot.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.cydatra.huanxin.R;

import java.util.LinkedList;

public class RoomFullFlyContainerView extends CustomBaseViewRelative {
    private ViewStub mRoomFullFlyFirstStub, mRoomFullFlySecondStub;
    private RoomFullFlyView mRoomFullFlyFirst, mRoomFullFlySecond;
    /**
     * FIFO queue: entries are added at the tail and polled from the head.
     */
    private LinkedList<RoomBulletEntity> entityList = new LinkedList<>();

    public RoomFullFlyContainerView(Context context) {
        super(context);
    }

    public RoomFullFlyContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_full_fly_container;
    }

    @Override
    protected void initView() {
        mRoomFullFlyFirstStub = (ViewStub) findViewById(R.id.room_full_fly_1);
        mRoomFullFlySecondStub = (ViewStub) findViewById(R.id.room_full_fly_2);
    }

    public void addFullFly(RoomBulletEntity entity){
        entityList.add(entity);
        showNextFullFly();
    }

    public void showNextFullFly() {
        // 0 means no slot is free, 1 the first, 2 the second.
        int position = hasVoidSpace();
        if(position == 0){
            return;
        }
        // poll returns null on an empty queue; startEnterAnim ignores null, so the slot simply
        // stays hidden.
        RoomBulletEntity entity = entityList.poll();
        if(position == 1){
            // The slot was inflated by the getter calls inside hasVoidSpace.
            if(mRoomFullFlyFirst != null)
                mRoomFullFlyFirst.startEnterAnim(entity);
        } else {
            if(mRoomFullFlySecond != null)
                mRoomFullFlySecond.startEnterAnim(entity);
        }
    }

    private int hasVoidSpace(){
        // Calling the getter inflates the stub the first time, so checking a slot also creates it.
        if(getRoomFullFlyFirst() != null && getRoomFullFlyFirst().getVisibility() != VISIBLE){
            return 1;
        }
        if(getRoomFullFlySecond() != null && getRoomFullFlySecond().getVisibility() != VISIBLE){
            return 2;
        }
        return 0;
    }

    public RoomFullFlyView getRoomFullFlyFirst() {
        try {
            if (mRoomFullFlyFirst == null) {
                // A ViewStub can inflate only once; afterwards the cached field is returned.
                mRoomFullFlyFirst = (RoomFullFlyView) mRoomFullFlyFirstStub.inflate();
            }
        } catch (Exception e) {
            e.getStackTrace();
            // On failure null is returned, which hasVoidSpace treats as a slot that is not free.
            return null;
        }
        return mRoomFullFlyFirst;
    }

    public RoomFullFlyView getRoomFullFlySecond() {
        try {
            if (mRoomFullFlySecond == null) {
                mRoomFullFlySecond = (RoomFullFlyView) mRoomFullFlySecondStub.inflate();
            }
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
        return mRoomFullFlySecond;
    }
}
