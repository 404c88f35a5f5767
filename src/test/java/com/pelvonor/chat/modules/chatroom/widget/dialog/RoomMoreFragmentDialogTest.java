/*
 * Drives the room's more menu and checks where each change lands. The gift sound switch goes to
 * local preferences, the rich-level setting goes to the server profile and is toggled off and back
 * on, and the host's heart signal goes to the room state. Each menu pick opens a dialog that the
 * test confirms before polling for the change.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room preferences from the "more" menu: device switches, the rich-level setting on the server, the host's heart signal. */
@RunWith(RobolectricTestRunner.class)
public class RoomMoreFragmentDialogTest extends RoomTestCase {

    @Test
    public void audienceTogglesGiftSoundAndHidesRichLevel() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002");
        boolean sound = PreferenceManager.getInstance().getRoomGiftVolume();
        moreMenu(room, "礼物音效");
        confirm(room);
        // Reading the value first lets the check pass whichever way the switch started.
        assertEquals(!sound, PreferenceManager.getInstance().getRoomGiftVolume());

        moreMenu(room, "富豪等级"); // the label shows once show_rich_level has loaded
        confirm(room);
        // The server keeps the setting as the string "0" or "1"; the first toggle expects it to
        // start on.
        waitUntil("setting stored", () -> "0".equals(server.profile(me).getJSONObject("settings").getString("show_rich_level")));
        moreMenu(room, "富豪等级");
        confirm(room);
        waitUntil("setting back on", () -> "1".equals(server.profile(me).getJSONObject("settings").getString("show_rich_level")));
    }

    @Test
    public void hostSwitchesTheHeartSignalOn() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", 10001);
        // The room state is expected to change without a reload, so the push connection is awaited
        // first.
        waitForMqtt();
        assertFalse(RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_show_seat_score() == 1);
        moreMenu(room, "心动信号");
        ConfirmButtonDialog signal = shown(room, ConfirmButtonDialog.class);
        // The switch only takes effect through the dialog's button, not through the menu pick.
        signal.requireView().findViewById(com.cydatra.huanxin.R.id.button).performClick();
        waitUntil("seat scores on", () -> RoomController.getInstance().getRoomManager().getRoomStateInfo().getRoom_show_seat_score() == 1);
    }
}
