/*
 * Plays the monster battle against the test server, with a short countdown and fast monster steps
 * set as system properties before the room is entered. The test fires on all eight seats with real
 * touch events and waits for the server to take 10 coins each. It then waits for the monster's bag
 * to appear in the profile and taps the seat it names. Finally it checks the prize dialog, the
 * emptied bags and that no further coins were taken.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The monster battle from the "more" menu: fire on the seats during the countdown costs coins; the monster
 * (pushed over MQTT) bombs the fire it passes and leaves a bag where it stops, which opens into gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMonsterDialogTest extends RoomTestCase {

    /**
     * Sends a down and an up event 50 ms apart, so seat views that react to touches, which
     * performClick would not deliver, still register the press.
     */
    private static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static View seat(RoomMonsterDialog monster, int place) {
        // Seat views are looked up at runtime by resource name, seat_click_1 to seat_click_8, so a
        // place number maps straight to its view.
        return monster.requireView().findViewById(monster.getResources().getIdentifier("seat_click_" + place, "id", monster.requireContext().getPackageName()));
    }

    @Test
    public void fireOnEverySeatWinsTheBagWhereTheMonsterStops() throws Exception {
        System.setProperty("stub.monster.ready_seconds", "6");
        System.setProperty("stub.monster.step_ms", "100");
        BaseRoomActivity room = enterRoom("13800000001", 10002);
        waitForMqtt();
        long me = server.uidOfPhone("13800000001"), coins = server.coins(me);
        moreMenu(room, "年兽");
        RoomMonsterDialog monster = shown(room, RoomMonsterDialog.class);
        // Seat 8 becoming enabled is taken as the start of the countdown.
        waitUntil("countdown", () -> seat(monster, 8).isEnabled());
        for (int place = 1; place <= 8; place++) press(seat(monster, place));
        waitUntil("fire paid", () -> server.coins(me) == coins - 8 * 10);

        waitRunning("a bag where the monster stopped", () -> {
            JSONObject bags = server.profile(me).getJSONObject("monster_bags");
            return bags != null && !bags.isEmpty();
        });
        // The first key of monster_bags is parsed as the seat number where the bag lies.
        int place = Integer.parseInt(server.profile(me).getJSONObject("monster_bags").keySet().iterator().next());
        waitRunning("the bag on its seat", () -> seat(monster, place).isEnabled());
        press(seat(monster, place));
        waitUntil("prize shown", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelvonor.chat.customview.dialog.ReceiveRewardDialog);
        assertTrue(server.profile(me).getJSONObject("monster_bags").isEmpty());
        assertTrue("prize in the bag", bagSize(me) > 0);
        assertEquals(coins - 80, server.coins(me)); // the bag itself is free
    }
}
