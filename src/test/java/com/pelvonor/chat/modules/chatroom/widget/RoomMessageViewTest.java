/*
 * Drives the room chat input as a listener in another user's room and checks each message against
 * the server's stored room state. The input dialog is reopened through openInput before every
 * send. Two texts go out: plain chat first, then one with & and % characters that must be stored
 * unchanged. The host then posts through the server and the listener's message list must show it.
 * Last, a flying bullet from a user with zero coins must open recharge instead of being stored.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat in a room: a message goes out through room/send and comes back over MQTT; paid bullets need coins. */
@RunWith(RobolectricTestRunner.class)
public class RoomMessageViewTest extends RoomTestCase {

    /**
     * Tapping the message bar adds the input fragment under the tag InputTextMsgDialog; if the tap
     * has not added it yet, input is null and getDialog throws a NullPointerException.
     */
    private static Dialog openInput(BaseRoomActivity room) throws InterruptedException {
        tap(room.findViewById(R.id.message_layout));
        DialogFragment input = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InputTextMsgDialog");
        return input.getDialog();
    }

    @Test
    public void messageReachesEveryoneAndPaidBulletAsksForCoins() throws Exception {
        long owner = openRoom("13970000009");
        long uid = signIn("13970000010");
        BaseRoomActivity room = enter("" + owner);

        Dialog input = openInput(room);
        ((TextView) input.findViewById(R.id.editTextMessage)).setText("大家晚上好");
        input.findViewById(R.id.buttonSendMessage).performClick();
        waitUntil("own message shown from the room topic", () -> messages(room).contains("大家晚上好"));
        // The message showing on screen does not prove the server kept it, so the stored msgs
        // array is checked as well.
        assertTrue(server.roomState(owner).getJSONArray("msgs").toString().contains("大家晚上好"));
        Dialog plain = openInput(room);
        ((TextView) plain.findViewById(R.id.editTextMessage)).setText("Tom & Jerry 100%");
        plain.findViewById(R.id.buttonSendMessage).performClick();
        waitUntil("room/send to store the text", () -> server.roomState(owner).getJSONArray("msgs").toString().contains("Tom"));
        JSONArray msgs = server.roomState(owner).getJSONArray("msgs");
        // Only the newest stored message is compared, so the exact text with & and % must survive
        // the send request.
        assertEquals("Tom & Jerry 100%", msgs.getJSONObject(msgs.size() - 1).getJSONObject("data").getString("content"));

        server.act(owner, "room/send", "id", "" + owner, "content", "欢迎新朋友");
        waitUntil("the host's message", () -> messages(room).contains("欢迎新朋友"));

        Dialog bullet = openInput(room);
        ((CompoundButton) bullet.findViewById(R.id.input_top_fly)).setChecked(true);
        ((TextView) bullet.findViewById(R.id.editTextMessage)).setText("飞屏");
        bullet.findViewById(R.id.buttonSendMessage).performClick();
        waitUntil("recharge offered", () -> room.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        // The balance stays at 0, and the msgs check below shows the bullet text never reached the
        // room.
        assertEquals(0, server.coins(uid));
        assertFalse(server.roomState(owner).getJSONArray("msgs").toString().contains("飞屏"));
    }
}
