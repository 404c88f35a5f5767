/*
 * View that inflates three award views and routes each GiftModel to one of them by comparing the
 * gift's room id with the current room. A match with the current room id goes to the left view, a
 * match with the PK host uid goes to the right view, and any other gift goes to the second left
 * view. initView must have run before showAward, because that is where the three views are looked
 * up; rest() resets any views that exist.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

public class PKRoomAwardContainerView extends CustomBaseViewLinear {

    private PkRoomAwardViewLeft mAwardLeft;
    private PkRoomAwardViewRight mAwardRight;
    private PkRoomAwardViewLeft mAwardOtherLeft;

    public PKRoomAwardContainerView(Context context) {
        super(context);
    }

    public PKRoomAwardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pk_room_award_gift_container;
    }

    @Override
    protected void initView() {
        mAwardLeft = findViewById(R.id.award_left);
        mAwardRight = findViewById(R.id.award_right);
        mAwardOtherLeft = findViewById(R.id.award_other_left);
    }

    public void showAward(GiftModel giftModel) {
        if (getContext() == null)
            return;
        // Compares string forms: a room id of "1001" matches a gift whose getRoomid() is 1001,
        // since String.valueOf gives "1001".
        if (TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(), String.valueOf(giftModel.getRoomid()))) {
            // 当前房间
            mAwardLeft.showAwardInfo(giftModel);
        } else if (TextUtils.equals(RoomController.getInstance().getRoomManager().getPkHostUid(), String.valueOf(giftModel.getRoomid()))) {
            mAwardRight.showAwardInfo(giftModel);
        } else {
            mAwardOtherLeft.showAwardInfo(giftModel);
        }
    }

    public void rest() {
        // The null checks let rest() be called before initView has filled the fields.
        if (null != mAwardLeft) {
            mAwardLeft.reset();
        }
        if (null != mAwardRight) {
            mAwardRight.reset();
        }
        if (null != mAwardOtherLeft) {
            mAwardOtherLeft.reset();
        }
    }

}
