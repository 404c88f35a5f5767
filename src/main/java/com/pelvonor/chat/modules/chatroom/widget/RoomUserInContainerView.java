/*
 * Queues room-entry events and plays each one in one of four lazily inflated entry views: one for
 * entries with a noble or ward level above zero, one for entries with a pet video, and two slots
 * for plain entries. addUserInfo appends to a FIFO queue and calls startNextRoomIn. That method
 * takes at most one entry per call, and only when one of the two plain slots is idle. An entry
 * whose own view is still animating goes back to the tail of the queue.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity;
import com.cydatra.huanxin.R;

import java.util.LinkedList;

/**
 * 房间进入容器类
 */
public class RoomUserInContainerView extends CustomBaseViewRelative {
    private ViewStub mRoomUserInFirstStub;
    private ViewStub mRoomUserInSecondStub;
    private ViewStub mRoomNobleInFirstStub;
    private ViewStub mRoomUserPetInFirstStub;

    private RoomUserInView mRoomUserInFirst;
    private RoomUserNobleInView mRoomNobleInFirst;
    private RoomUserInView mRoomUserInSecond;
    private RoomUserPetInView mRoomUserPetInFirst;

    /**
     * Entries waiting to be shown. poll takes from the head and every add goes to the tail, so a
     * re-queued entry lands behind later arrivals.
     */
    private LinkedList<RoomInEntity> entityList = new LinkedList<>();

    public RoomUserInContainerView(Context context) {
        super(context);
    }

    public RoomUserInContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only looks the stubs up; none is inflated here, so each entry view is created on first use
     * by its getter.
     */
    @Override
    protected void initView() {
        mRoomUserInFirstStub = findViewById(R.id.room_user_in_1);
        mRoomUserInSecondStub = findViewById(R.id.room_user_in_2);
        mRoomNobleInFirstStub = findViewById(R.id.room_noble_in_1);
        mRoomUserPetInFirstStub = findViewById(R.id.room_user_pet_in_1);
    }

    /**
     * Entries are always queued first, so one that arrives while every slot is busy waits in
     * entityList instead of being dropped.
     */
    public void addUserInfo(RoomInEntity entity) {
        entityList.add(entity);
        startNextRoomIn();
    }

    /**
     * Example: if both plain slots are animating, index is 0 and the queue is left untouched, even
     * for a noble or pet entry whose own view is idle. If slot 1 is idle and a plain entry is at
     * the head, that entry plays in the first plain view.
     */
    public void startNextRoomIn() {
        int index = hasVoidSpace();
        if (index != 0) {
            RoomInEntity mRoomInEntity = entityList.poll();
            if (mRoomInEntity == null) {
                return;
            }
            //王者和贵族
            if (mRoomInEntity.getNoble_level() > 0 || mRoomInEntity.getWard_level() > 0) {
                // A busy noble view sends the entry back to the tail, and nothing else starts in
                // this call; the pet branch below follows the same rule.
                if (mRoomNobleInFirst != null && mRoomNobleInFirst.isAnimation()) {
                    entityList.add(mRoomInEntity);
                } else {
                    //第一个王者或者贵族ViewStub
                    if (getRoomNobleInFirstView() != null) {
                        getRoomNobleInFirstView().startEnterAnim(mRoomInEntity);
                    }
                }
            } else {
                //宠物和普通人跟随其实容器动画
                if (!TextUtils.isEmpty(mRoomInEntity.getPet_video())) {
                    if (mRoomUserPetInFirst != null && mRoomUserPetInFirst.isAnimation()) {
                        entityList.add(mRoomInEntity);
                    } else {
                        if (getRoomUserPetInFirstView() != null) {
                            getRoomUserPetInFirstView().startEnterAnim(mRoomInEntity);
                        }
                    }
                } else {
                    // index from hasVoidSpace picks the plain slot: 1 for the first view, 2 for
                    // the second.
                    if (index == 1) {
                        if (getRoomUserInFirstView() != null)
                            getRoomUserInFirstView().startEnterAnim(mRoomInEntity);
                    } else {
                        if (getRoomUserInSecondView() != null)
                            getRoomUserInSecondView().startEnterAnim(mRoomInEntity);
                    }
                }
            }
        }
    }

    /**
     * Returns 1 if the first plain view can be obtained and is not animating, otherwise 2 under
     * the same test for the second, otherwise 0. Because it goes through the getters, it inflates
     * the first plain view on the first check and the second once that one is tested.
     */
    private int hasVoidSpace() {
        if (getRoomUserInFirstView() != null && !getRoomUserInFirstView().isAnimation()) {
            return 1;
        } else if (getRoomUserInSecondView() != null && !getRoomUserInSecondView().isAnimation()) {
            return 2;
        }
        return 0;
    }

    /**
     * Inflates the stub once and caches the view, since a ViewStub can be inflated only once. Any
     * failure, including a layout root that is not a RoomUserInView, yields null, which the
     * callers check; the other three getters follow the same pattern.
     */
    public RoomUserInView getRoomUserInFirstView() {
        try {
            if (mRoomUserInFirst == null)
                mRoomUserInFirst = (RoomUserInView) mRoomUserInFirstStub.inflate();
            return mRoomUserInFirst;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    public RoomUserInView getRoomUserInSecondView() {
        try {
            if (mRoomUserInSecond == null)
                mRoomUserInSecond = (RoomUserInView) mRoomUserInSecondStub.inflate();
            return mRoomUserInSecond;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    public RoomUserNobleInView getRoomNobleInFirstView() {
        try {
            if (mRoomNobleInFirst == null)
                mRoomNobleInFirst = (RoomUserNobleInView) mRoomNobleInFirstStub.inflate();
            return mRoomNobleInFirst;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    public RoomUserPetInView getRoomUserPetInFirstView() {
        try {
            if (mRoomUserPetInFirst == null)
                mRoomUserPetInFirst = (RoomUserPetInView) mRoomUserPetInFirstStub.inflate();
            return mRoomUserPetInFirst;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    /**
     * Calls rest on each of these entry views that has already been inflated; views never inflated
     * are skipped, and the queue is not cleared.
     */
    public void rest() {
        if (mRoomUserInFirst != null) {
            mRoomUserInFirst.rest();
        }
        if (mRoomUserInSecond != null) {
            mRoomUserInSecond.rest();
        }
        if (mRoomNobleInFirst != null) {
            mRoomNobleInFirst.rest();
        }
    }

    /**
     * A stub id missing from this layout makes its getter return null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.room_user_in_container;
    }
}
