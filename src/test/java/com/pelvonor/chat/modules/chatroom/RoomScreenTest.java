/*
 * Draws a voice room at 720 x 1280 after entering it as a signed-in user, then checks that its
 * eight seats, top menu, message bar buttons and mic control are all visible and none overlap.
 */
package com.pelvonor.chat.modules.chatroom;

import android.view.View;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.ScreensTest;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A voice room drawn at 720 x 1280 shows its seats, message bar and buttons, each visible and apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomScreenTest extends RoomTestCase {

    @Test
    public void voiceRoomShowsSeatsMessageBarAndButtons() throws IOException {
        // Signs in with this phone and enters room 10002, returning once room/in has answered.
        BaseRoomActivity room = enterRoom("13800000001", 10002);
        ScreensTest.drawScreen(room, "voice_room");
        // The seats come from the room's RoomVoiceView and the bar buttons from the msg_view
        // container.
        View seats = seats(room), bar = room.findViewById(R.id.msg_view);
        List<View> views = new ArrayList<>();
        // Seats and the top-right menu are looked up inside the seat view, so a match elsewhere on
        // screen is not picked up.
        for (int id : new int[]{R.id.seat1, R.id.seat2, R.id.seat3, R.id.seat4, R.id.seat5, R.id.seat6, R.id.seat7, R.id.seat8, R.id.top_right_menu}) views.add(seats.findViewById(id));
        for (int id : new int[]{R.id.message_layout, R.id.chat_layout, R.id.gift, R.id.share, R.id.noble, R.id.more}) views.add(bar.findViewById(id));
        views.add(room.findViewById(R.id.up_down_mic_layout));
        // Sixteen views, 9 + 6 + 1, are checked against each other.
        ScreensTest.assertShownApart(views);
    }
}
