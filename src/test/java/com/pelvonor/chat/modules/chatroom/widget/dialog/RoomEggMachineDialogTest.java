package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggNormalFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: smash eggs from the room's "more" menu: coins for a prize in the bag; without coins the recharge dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomEggMachineDialogTest extends RoomTestCase {

    private static RoomEggNormalFragment openMachine(BaseRoomActivity room) {
        moreMenu(room, "扭蛋机");
        RoomEggMachineDialog machine = shown(room, RoomEggMachineDialog.class);
        waitUntil("normal eggs", () -> !machine.getChildFragmentManager().getFragments().isEmpty());
        RoomEggNormalFragment normal = (RoomEggNormalFragment) machine.getChildFragmentManager().getFragments().get(0);
        TextView slot9 = normal.requireView().findViewById(R.id.item_egg_round_9).findViewById(R.id.item_name);
        waitUntil("nine prize slots", () -> slot9.getText().length() > 0);
        return normal;
    }

    @Test
    public void smashingAnEggTakesCoinsAndFillsTheBag() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        int bag = bagSize(me);
        RoomEggNormalFragment normal = openMachine(room);
        normal.requireView().findViewById(R.id.flickerView).performClick();
        waitUntil("prize in the bag", () -> bagSize(me) == bag + 1);
        assertEquals(coins - 20, server.coins(me));
    }

    @Test
    public void withoutCoinsTheRechargeDialogOpens() throws Exception {
        BaseRoomActivity room = enterRoom("13800000003", 10001);
        long me = server.uidOfPhone("13800000003");
        int bag = bagSize(me);
        openMachine(room).requireView().findViewById(R.id.flickerView).performClick();
        shown(room, RoomRechargeDialog.class);
        assertEquals(bag, bagSize(me));
    }
}
