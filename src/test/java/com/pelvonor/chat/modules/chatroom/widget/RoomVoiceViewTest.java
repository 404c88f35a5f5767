/*
 * Exercises the voice room's numbered mic seats from a listener's side and from the owner's side,
 * comparing seat views on screen with the server's seats array. seat and seatView both take a
 * 1-based seat number, so the server entry and the view for one seat line up. The first test has a
 * listener try a closed seat and a free one, then be taken down by the owner. The second has the
 * owner close, reopen and mute empty seats through the seat menu.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.databinding.RoomVoiceGridItemBinding;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mic seats of a voice room, from the audience's and from the host's side. */
@RunWith(RobolectricTestRunner.class)
public class RoomVoiceViewTest extends RoomTestCase {

    /**
     * Seat numbers start at 1 while the JSON array starts at 0, so seat 3 reads element 2.
     */
    private static JSONObject seat(long room, int n) {
        return server.roomState(room).getJSONArray("seats").getJSONObject(n - 1);
    }

    private static RoomVoiceGridItemBinding seatView(BaseRoomActivity room, int n) {
        // Index 0 is a placeholder so that seat n picks R.id.seatn; only seats 1 to 5 have ids
        // here, so any n above 5 throws ArrayIndexOutOfBoundsException.
        return RoomVoiceGridItemBinding.bind(room.findViewById(new int[]{0, R.id.seat1, R.id.seat2,
                R.id.seat3, R.id.seat4, R.id.seat5}[n]));
    }

    @Test
    public void audienceTakesFreeSeatNotClosedOneAndHostTakesThemDown() throws Exception {
        long owner = openRoom("13970000011");
        // Seat 5 is closed before the listener signs in, so the room the listener enters already
        // has it closed.
        server.act(owner, "room/close-seat", "id", "" + owner, "seat", "5");
        long uid = signIn("13970000012");
        grantPermissions(Manifest.permission.RECORD_AUDIO);
        BaseRoomActivity room = enter("" + owner);
        // Seat taps start only once the client seat map holds all 8 seats.
        waitUntil("seat list", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().size() == 8);

        tap(seatView(room, 5).getRoot());
        // There is no change to wait for, so the main looper runs for one second to give a wrongly
        // accepted seat request time to arrive.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // fastjson's getLongValue gives 0 for a missing uid, so 0 means the seat is still empty.
        assertEquals("a closed seat is not taken", 0L, seat(owner, 5).getLongValue("uid"));

        tap(seatView(room, 3).getRoot());
        waitUntil("seated", () -> seat(owner, 3).getLongValue("uid") == uid);
        String nickname = server.profile(uid).getString("nickname");
        waitUntil("own seat shown", () -> nickname.contentEquals(seatView(room, 3).nickname.getText()));
        // Taking a seat must also switch the client to ROOM_TALK; the end-talk step below must
        // switch it away again.
        waitUntil("talking", () -> RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK);

        server.act(owner, "room/end-talk", "id", "" + owner, "uid", "" + uid);
        waitUntil("taken down", () -> !nickname.contentEquals(seatView(room, 3).nickname.getText()));
        waitUntil("no longer talking", () -> RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK);
    }

    @Test
    public void hostClosesAndReopensEmptySeatAndMutesIt() throws Exception {
        long uid = signIn("13970000013");
        // The signed-in user owns this room, so uid doubles as the room id passed to seat.
        BaseRoomActivity room = enterOwnRoom();
        waitUntil("seat list", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().size() == 8);

        tap(seatView(room, 2).getRoot());
        tapInDialog("封禁此麦位");
        waitUntil("seat closed", () -> seat(uid, 2).getIntValue("close") == 1);
        // Besides the server change, the closed flag must reach the client seat map, read here
        // under key 2 for seat 2.
        waitUntil("closed seat pushed back", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().get(2).getClose() == 1);
        tap(seatView(room, 2).getRoot());
        tapInDialog("解封此麦位");
        waitUntil("seat open", () -> seat(uid, 2).getIntValue("close") == 0);

        tap(seatView(room, 4).getRoot());
        tapInDialog("禁麦");
        // Muting uses seat 4, a different empty seat, so closing and reopening seat 2 does not
        // affect it.
        waitUntil("seat muted", () -> seat(uid, 4).getIntValue("mute") == 1);
    }
}
