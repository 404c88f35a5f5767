/*
 * Opens the egg machine from the room's more menu and smashes eggs, checking coins and bag size on
 * the server. openMachine returns the first child page of the machine dialog once its ninth prize
 * slot has text, so the taps that follow hit a filled board. One test smashes twice in a single
 * opening at 20 coins each. The other checks that a user who cannot pay gets the recharge dialog
 * and an unchanged bag.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggNormalFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.utils.OtherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Smash eggs from the room's "more" menu: coins for a prize in the bag; without coins the recharge dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomEggMachineDialogTest extends RoomTestCase {

    private static RoomEggNormalFragment openMachine(BaseRoomActivity room) {
        moreMenu(room, "扭蛋机");
        RoomEggMachineDialog machine = shown(room, RoomEggMachineDialog.class);
        // Child pages are added after the dialog is shown, so the list starts empty; its first
        // entry is then cast to the normal-egg page.
        waitUntil("normal eggs", () -> !machine.getChildFragmentManager().getFragments().isEmpty());
        RoomEggNormalFragment normal = (RoomEggNormalFragment) machine.getChildFragmentManager().getFragments().get(0);
        TextView slot9 = normal.requireView().findViewById(R.id.item_egg_round_9).findViewById(R.id.item_name);
        // A name in slot 9 is taken as the sign that all nine prize slots are filled.
        waitUntil("nine prize slots", () -> slot9.getText().length() > 0);
        return normal;
    }

    @Test
    public void smashingAnEggTakesCoinsAndFillsTheBag() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        int bag = bagSize(me);
        RoomEggNormalFragment normal = openMachine(room);
        TextView balance = normal.requireParentFragment().requireView().findViewById(R.id.textView_money);
        // The balance label is built with format3Num from the server's coins, so the same
        // formatter produces the expected text.
        assertEquals(OtherUtils.format3Num(coins), balance.getText().toString());
        assertEquals("20金币/次", ((TextView) normal.requireView().findViewById(R.id.egg_price)).getText().toString());
        normal.requireView().findViewById(R.id.flickerView).performClick();
        waitUntil("prize in the bag", () -> bagSize(me) == bag + 1);
        // a second smash in the same opening
        normal.requireView().findViewById(R.id.flickerView).performClick();
        waitUntil("second prize in the bag", () -> bagSize(me) == bag + 2);
        // Two smashes at 20 coins each make coins - 40.
        assertEquals(coins - 40, server.coins(me));
        waitUntil("balance shown", () -> OtherUtils.format3Num(coins - 40).equals(balance.getText().toString()));
    }

    @Test
    public void withoutCoinsTheRechargeDialogOpens() throws Exception {
        BaseRoomActivity room = enterRoom("13800000003", 10001);
        long me = server.uidOfPhone("13800000003");
        int bag = bagSize(me);
        openMachine(room).requireView().findViewById(R.id.flickerView).performClick();
        shown(room, RoomRechargeDialog.class);
        // An unchanged bag size means no prize was given.
        assertEquals(bag, bagSize(me));
    }
}
