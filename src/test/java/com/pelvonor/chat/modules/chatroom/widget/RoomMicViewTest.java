/*
 * Covers the mic queue from both sides: the host's connect dialog listing a queued fan and seating
 * them, and a listener joining and then leaving the queue. Queue membership is read through queue
 * from the server's want_talk array, so each result is checked on the server rather than only on
 * screen. In the first test the fan acts only through server calls while the host uses the screen.
 * In the second the roles swap: the listener taps and the host is driven by the server.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** In a live room: the audience queues for the mic or withdraws; the host sees the queue and lets them up. */
@RunWith(RobolectricTestRunner.class)
public class RoomMicViewTest extends RoomTestCase {

    /**
     * Converts the room's want_talk array to Long values, so contains works with a long uid, which
     * autoboxes to Long.
     */
    private static List<Long> queue(long room) {
        return server.roomState(room).getJSONArray("want_talk").toJavaList(Long.class);
    }

    @Test
    public void hostSeesTheQueueAndLetsAFanUp() throws Exception {
        long host = signIn("13970000028");
        BaseRoomActivity room = goLive();
        long fan = openRoom("13970000029");
        // The fan first enters the room and then asks to talk, both as server calls made as the
        // fan.
        server.act(fan, "room/in", "id", "" + host);
        server.act(fan, "room/want-talk", "id", "" + host);

        tap(room.findViewById(R.id.connect_mic_layout));
        DialogFragment queue = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ConnectDialogFragment");
        RecyclerView list = queue.getView().findViewById(R.id.recyclerView);
        String name = server.profile(fan).getString("nickname");
        // Waits for exactly one row carrying the fan's nickname; the adapter count can reach 1
        // before the row is bound, so the row text is checked too.
        waitUntil("queue listed", () -> list.getAdapter().getItemCount() == 1 && texts(rows(list).get(0)).contains(name));
        rows(list).get(0).findViewById(R.id.item_accept).performClick();
        // Matches the raw seats JSON for a uid field with the fan's value; accepting must both
        // seat the fan and, per the next assertion, remove them from the queue.
        waitUntil("fan on a seat", () -> server.roomState(host).getJSONArray("seats").toString().contains("\"uid\":" + fan));
        assertFalse(queue(host).contains(fan));
    }

    @Test
    public void audienceQueuesThenWithdraws() throws Exception {
        long host = openRoom("13970000030");
        server.act(host, "room/start-live");
        long uid = signIn("13970000031");
        grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The room is opened through RoomController with RECORD_AUDIO already granted, and the
        // activity is then built from the start intent it fires.
        RoomController.getInstance().startVoiceRoom(MyApplication.applicationContext, "" + host, "homepage");
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, waitForStart(null, BaseRoomActivity.class)).setup().get();
        waitUntil("live room", () -> room.findViewById(R.id.connect_mic_layout) != null && room.findViewById(R.id.connect_mic_layout).isShown());

        tap(room.findViewById(R.id.connect_mic_layout));
        waitUntil("queued", () -> queue(host).contains(uid));
        // The first tap queues the user and shows a notice with a yes button, which is dismissed
        // before the second tap.
        waitUntil("request sent notice", () -> shownDialogWith(R.id.yes) != null);
        shownDialogWith(R.id.yes).dismiss();
        tap(room.findViewById(R.id.connect_mic_layout));
        // A second tap while queued shows a dialog with a cancel button that withdraws; its
        // visibility is checked because the dialog can exist before that button is shown.
        waitUntil("asked to wait or withdraw", () -> shownDialogWith(R.id.cancel) != null
                && shownDialogWith(R.id.cancel).findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        shownDialogWith(R.id.cancel).findViewById(R.id.cancel).performClick();
        waitUntil("withdrawn", () -> !queue(host).contains(uid));
        // Withdrawing only leaves the queue; the user is still among the room's online users.
        assertTrue(online(host).contains(uid));
    }
}
