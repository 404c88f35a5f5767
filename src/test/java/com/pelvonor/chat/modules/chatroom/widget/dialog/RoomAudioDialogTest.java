package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The room's sound-effect board — buy an effect, play one to the room (anchor or a seated user with the mic
 * on). No control of this version shows the dialog (the room views only dismiss it by its tag), so it is shown on the
 * room screen under that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAudioDialogTest extends RoomTestCase {

    private static RecyclerView board(BaseRoomActivity room) {
        new RoomAudioDialog().show(room.getSupportFragmentManager(), "RoomAudioDialog");
        RecyclerView list = shown(room.getSupportFragmentManager(), "RoomAudioDialog").getView().findViewById(R.id.lrv_one_to_one_list);
        waitUntil("effects", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        layout(list);
        return list;
    }

    private static TextView button(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_btn);
    }

    @Test
    public void buyAnEffectAndPlayItToTheRoom() throws Exception {
        long anchor = server.uidOfPhone("13800000001");
        BaseRoomActivity room = enterRoom("13800000001", anchor);
        long coins = server.coins(anchor);
        RecyclerView list = board(room);
        TextView cheer = button(list, 1);
        assertEquals("50金币", cheer.getText().toString());
        cheer.performClick();
        confirmLatestDialog();
        waitUntil("bought", () -> server.coins(anchor) == coins - 50);
        waitUntil("dialog closed", () -> room.getSupportFragmentManager().findFragmentByTag("RoomAudioDialog") == null);

        list = board(room);
        assertEquals("播放", button(list, 1).getText().toString());
        button(list, 1).performClick(); // the anchor's mic is on
        waitUntil("played", () -> server.profile(anchor).getJSONObject("last_audio") != null);
        assertEquals(2, server.profile(anchor).getJSONObject("last_audio").getIntValue("audio_id"));
    }

    @Test
    public void listenerOffTheSeatsCannotPlay() throws Exception {
        long viewer = server.uidOfPhone("13800000003");
        BaseRoomActivity room = enterRoom("13800000003", server.uidOfPhone("13800000001"));
        RecyclerView list = board(room);
        button(list, 0).performClick();
        assertEquals("上麦并打开麦克风后才能播放音效", ShadowToast.getTextOfLatestToast());
        // the board stays open and nothing reached the server
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNull(server.profile(viewer).getJSONObject("last_audio"));
    }
}
