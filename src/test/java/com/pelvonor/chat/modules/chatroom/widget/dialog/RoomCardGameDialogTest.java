package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card-flip game from the "more" menu: a free first deal, a paid re-deal, a paid flip into the bag; no coins, recharge. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardGameDialogTest extends RoomTestCase {

    /** Opens the game and waits until the first deal has been shown and the cards take taps. */
    private static RoomCardGameDialog open(BaseRoomActivity room) {
        moreMenu(room, "魔力石板");
        RoomCardGameDialog game = shown(room, RoomCardGameDialog.class);
        View card = game.requireView().findViewById(R.id.card_5);
        waitRunning("cards being dealt", () -> !card.isClickable());
        waitRunning("cards dealt", card::isClickable);
        return game;
    }

    @Test
    public void paysToDealAgainThenFlipsACardIntoTheBag() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        int bag = bagSize(me);
        RoomCardGameDialog game = open(room);
        assertEquals(coins, server.coins(me)); // the first deal is free

        RoomHelper.INSTANCE.setGameCardRefresh(false);
        game.requireView().findViewById(R.id.refresh).performClick(); // the open round is dealt again for 10 coins
        View card = game.requireView().findViewById(R.id.card_5);
        waitRunning("re-dealing", () -> server.coins(me) == coins - 10 && !card.isClickable());
        waitRunning("re-dealt", card::isClickable);

        card.performClick();
        waitRunning("prize in the bag", () -> bagSize(me) == bag + 1);
        assertEquals(coins - 10 - 20, server.coins(me));
        android.widget.TextView money = game.requireView().findViewById(R.id.money);
        waitRunning("balance shown", () -> money.getText().toString().replace(",", "").equals(String.valueOf(coins - 30)));
    }

    @Test
    public void withoutCoinsAFlipOpensRecharge() throws Exception {
        BaseRoomActivity room = enterRoom("13800000003", 10001);
        long me = server.uidOfPhone("13800000003");
        int bag = bagSize(me);
        open(room).requireView().findViewById(R.id.card_1).performClick();
        shown(room, RoomRechargeDialog.class);
        assertEquals(bag, bagSize(me));
    }
}
