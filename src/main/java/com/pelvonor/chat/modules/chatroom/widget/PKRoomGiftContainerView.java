/*
 * Manages six continuous-gift animation slots: three for gifts in the current room and three for
 * gifts in the PK opponent's room. The side is chosen by comparing the current room id with the
 * gift's room id, and a slot counts as occupied while it is VISIBLE. showGift first looks for a
 * visible slot already showing the same sender and stacks the gift onto it with onceMore. If there
 * is none, it starts the gift in the first hidden slot on that side. When every slot on that side
 * is busy and forceShow is set, it resets a reusable slot and starts the gift there.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

public class PKRoomGiftContainerView extends CustomBaseViewLinear {

    // room_left
    private PKRoomGiftViewLeft mGiftView_1;
    private PKRoomGiftViewLeft mGiftView_2;
    private PKRoomGiftViewLeft mGiftView_3;
    // room_right
    private PKRoomGiftViewRight mPkGiftView_1;
    private PKRoomGiftViewRight mPkGiftView_2;
    private PKRoomGiftViewRight mPkGiftView_3;


    public PKRoomGiftContainerView(Context context) {
        super(context);
    }

    public PKRoomGiftContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pk_room_continue_gift_container;
    }

    @Override
    protected void initView() {
        // These fields are used without null checks by showGift and its helpers, so initView must
        // run first.
        mGiftView_1 = findViewById(R.id.gift_view_1);
        mGiftView_2 = findViewById(R.id.gift_view_2);
        mGiftView_3 = findViewById(R.id.gift_view_3);

        mPkGiftView_1 = findViewById(R.id.gift_enemy_view_1);
        mPkGiftView_2 = findViewById(R.id.gift_enemy_view_2);
        mPkGiftView_3 = findViewById(R.id.gift_enemy_view_3);
    }

    /**
     * @param forceShow true 表示会覆盖空间
     */
    public void showGift(GiftModel giftModel, boolean forceShow) {
        if (giftModel == null)
            return;

        // This returns null for a gift with no sender, no room, or no room manager. The same
        // guards then make getNotShowingGiftView and getMyGiftSpace return null, so such a gift is
        // never shown.
        ConstraintLayout sameSpaceGiftView = getGiftViewBySender(giftModel);
        if (sameSpaceGiftView instanceof PKRoomGiftViewLeft) {
            // Ordering rule: the incoming gift is dropped when it is older by created_at_ms, or
            // has the same ms and a smaller id. Example: the slot holds 5000 ms id 7; 5000 id 6 is
            // dropped, while 5000 id 8 or 5001 id 1 is stacked.
            if (((PKRoomGiftViewLeft) sameSpaceGiftView).getGiftModel() != null) {
                // 毫秒时间一样 比较 id
                if (giftModel.getCreated_at_ms() == ((PKRoomGiftViewLeft) sameSpaceGiftView).getGiftModel().getCreated_at_ms()
                        && (giftModel.getId() < ((PKRoomGiftViewLeft) sameSpaceGiftView).getGiftModel().getId())) {
                    return;
                } else if (giftModel.getCreated_at_ms() < ((PKRoomGiftViewLeft) sameSpaceGiftView).getGiftModel().getCreated_at_ms()) {
                    // 新添加的礼物时间小于当前的礼物时间
                    return;
                }
            }
            ((PKRoomGiftViewLeft) sameSpaceGiftView).onceMore(giftModel);

        } else if (sameSpaceGiftView instanceof PKRoomGiftViewRight) {
            // The same ordering rule is applied to the opponent-room slots.
            if (((PKRoomGiftViewRight) sameSpaceGiftView).getGiftModel() != null) {
                // 毫秒时间一样 比较 id
                if (giftModel.getCreated_at_ms() == ((PKRoomGiftViewRight) sameSpaceGiftView).getGiftModel().getCreated_at_ms()
                        && (giftModel.getId() < ((PKRoomGiftViewRight) sameSpaceGiftView).getGiftModel().getId())) {
                    return;
                } else if (giftModel.getCreated_at_ms() < ((PKRoomGiftViewRight) sameSpaceGiftView).getGiftModel().getCreated_at_ms()) {
                    // 新添加的礼物时间小于当前的礼物时间
                    return;
                }
            }
            ((PKRoomGiftViewRight) sameSpaceGiftView).onceMore(giftModel);

        } else {
            // No visible slot belongs to this sender, so the gift needs a free slot or, when
            // forced, a reused one.
            ConstraintLayout notShowingGiftView = getNotShowingGiftView(giftModel);

            if (notShowingGiftView == null) {
                // 强制显示
                if (forceShow) {
                    // Resetting before start clears whatever the reused slot was showing.
                    ConstraintLayout myGiftSpace = getMyGiftSpace(giftModel);
                    if (myGiftSpace instanceof PKRoomGiftViewLeft) {
                        PKRoomGiftViewLeft v = (PKRoomGiftViewLeft) myGiftSpace;
                        v.reset();
                        v.start(giftModel);
                    } else if (myGiftSpace instanceof PKRoomGiftViewRight) {
                        PKRoomGiftViewRight v = (PKRoomGiftViewRight) myGiftSpace;
                        v.reset();
                        v.start(giftModel);
                    }
                }


            } else {
                // A free slot is used only for a type 0 gift with combo 1; any other gift is
                // dropped even when a slot is free.
                if (giftModel.getType() == 0) {
                    if (giftModel.getCombo() == 1) {
                        if (notShowingGiftView instanceof PKRoomGiftViewLeft) {
                            ((PKRoomGiftViewLeft) notShowingGiftView).start(giftModel);
                        } else if (notShowingGiftView instanceof PKRoomGiftViewRight) {
                            ((PKRoomGiftViewRight) notShowingGiftView).start(giftModel);
                        }
                    }
                }
            }
        }

    }

    // 获取发送者相同的礼物动画空间
    private ConstraintLayout getGiftViewBySender(GiftModel giftModel) {
        // The guards require a sender, a room id and a room manager with a room id. Slots are
        // checked in order 1, 2, 3, and only a visible slot that reports isSelf for this gift is
        // returned.
        if (giftModel != null &&
                giftModel.getFrom_uid() != 0 &&
                giftModel.getRoomid() != 0 &&
                RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null
        ) {
            if (TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(),
                    String.valueOf(giftModel.getRoomid()))) {
                if (mGiftView_1.getVisibility() == VISIBLE &&
                        mGiftView_1.isSelf(giftModel)) {
                    return mGiftView_1;
                } else if (mGiftView_2.getVisibility() == VISIBLE &&
                        mGiftView_2.isSelf(giftModel)) {
                    return mGiftView_2;
                } else if (mGiftView_3.getVisibility() == VISIBLE &&
                        mGiftView_3.isSelf(giftModel)) {
                    return mGiftView_3;
                }
            } else {
                if (mPkGiftView_1.getVisibility() == VISIBLE &&
                        mPkGiftView_1.isSelf(giftModel)) {
                    return mPkGiftView_1;
                } else if (mPkGiftView_2.getVisibility() == VISIBLE &&
                        mPkGiftView_2.isSelf(giftModel)) {
                    return mPkGiftView_2;
                } else if (mPkGiftView_3.getVisibility() == VISIBLE &&
                        mPkGiftView_3.isSelf(giftModel)) {
                    return mPkGiftView_3;
                }
            }
        }
        return null;
    }

    /**
     * 获取没被占用的礼物展示空间
     */
    private ConstraintLayout getNotShowingGiftView(GiftModel giftModel) {
        // Returns the first slot on the gift's side that is not VISIBLE, so INVISIBLE and GONE
        // both count as free. It returns null when all three are visible.
        if (giftModel != null &&
                giftModel.getFrom_uid() != 0 &&
                giftModel.getRoomid() != 0 &&
                RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null
        ) {
            if (TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(), String.valueOf(giftModel.getRoomid()))) {
                if (mGiftView_1.getVisibility() != VISIBLE) {
                    return mGiftView_1;
                } else if (mGiftView_2.getVisibility() != VISIBLE) {
                    return mGiftView_2;
                } else if (mGiftView_3.getVisibility() != VISIBLE) {
                    return mGiftView_3;
                }
            } else {
                if (mPkGiftView_1.getVisibility() != VISIBLE) {
                    return mPkGiftView_1;
                } else if (mPkGiftView_2.getVisibility() != VISIBLE) {
                    return mPkGiftView_2;
                } else if (mPkGiftView_3.getVisibility() != VISIBLE) {
                    return mPkGiftView_3;
                }
            }
        }
        return null;
    }

    /**
     * 获取自己的礼物位置，用于复用
     */
    private ConstraintLayout getMyGiftSpace(GiftModel giftModel) {
        if (giftModel != null &&
                giftModel.getFrom_uid() != 0 &&
                giftModel.getRoomid() != 0 &&
                RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null
        ) {
            // Example: if the slots hold types 0, 2 and 0, slot 2 is returned.
            if (TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(), String.valueOf(giftModel.getRoomid()))) {
                // 检查数据
                if (mGiftView_1.getGiftModel() == null || mGiftView_1.getGiftModel().getType() != 0)
                    return mGiftView_1;
                if (mGiftView_2.getGiftModel() == null || mGiftView_2.getGiftModel().getType() != 0)
                    return mGiftView_2;
                if (mGiftView_3.getGiftModel() == null || mGiftView_3.getGiftModel().getType() != 0)
                    return mGiftView_3;
                // All three slots hold type 0 gifts, so slot 1 is overwritten.
                return mGiftView_1;
            } else {
                // 找到礼物数据为空或类型非 0 的位置
                if (mPkGiftView_1.getGiftModel() == null || mPkGiftView_1.getGiftModel().getType() != 0)
                    return mPkGiftView_1;
                if (mPkGiftView_2.getGiftModel() == null || mPkGiftView_2.getGiftModel().getType() != 0)
                    return mPkGiftView_2;
                if (mPkGiftView_3.getGiftModel() == null || mPkGiftView_3.getGiftModel().getType() != 0)
                    return mPkGiftView_3;
                return mPkGiftView_1;
            }
        }
        return null;
    }

    /**
     * True only when a visible slot already belongs to this gift's sender; free slots do not
     * count.
     */
    public boolean hasAnSpace(GiftModel giftModel) {
        if (giftModel == null)
            return false;
        return getGiftViewBySender(giftModel) != null;
    }

    /**
     * True if any of the six slots is not visible. A null third slot on either side counts as
     * occupied, while slots 1 and 2 are dereferenced directly.
     */
    public boolean hasVoidSpace() {
        return !(mGiftView_1.getVisibility() == VISIBLE &&
                mGiftView_2.getVisibility() == VISIBLE &&
                (mGiftView_3 == null || mGiftView_3.getVisibility() == VISIBLE) &&
                mPkGiftView_1.getVisibility() == VISIBLE &&
                mPkGiftView_2.getVisibility() == VISIBLE &&
                (mPkGiftView_3 == null || mPkGiftView_3.getVisibility() == VISIBLE));
    }

    public void reset() {
        // The null checks let reset be called before initView has filled the fields.
        if (null != mGiftView_1) {
            mGiftView_1.reset();
        }
        if (null != mGiftView_2) {
            mGiftView_2.reset();
        }
        if (null != mGiftView_3) {
            mGiftView_3.reset();
        }
        if (null != mPkGiftView_1) {
            mPkGiftView_1.reset();
        }
        if (null != mPkGiftView_2) {
            mPkGiftView_2.reset();
        }
        if (null != mPkGiftView_3) {
            mPkGiftView_3.reset();
        }
    }
}
