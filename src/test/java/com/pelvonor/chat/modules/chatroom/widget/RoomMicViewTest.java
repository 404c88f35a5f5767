package com.pelvonor.chat.modules.chatroom.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayoutTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 18 in a live room: the audience queues for the mic or withdraws; the host sees the queue and lets them up. */
@RunWith(RobolectricTestRunner.class)
public class RoomMicViewTest extends AppTestCase {

    @After
    public void closeRoom() {
        new BaseRoomActivityTest().closeRoom();
    }

    private static List<Long> queue(long room) {
        return server.roomState(room).getJSONArray("want_talk").toJavaList(Long.class);
    }

    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void hostSeesTheQueueAndLetsAFanUp() throws Exception {
        long host = signIn("13970000028");
        BaseRoomActivity room = StartLiveLayoutTest.goLive();
        long fan = BaseRoomActivityTest.openRoom("13970000029");
        server.act(fan, "room/in", "id", "" + host);
        server.act(fan, "room/want-talk", "id", "" + host);

        BaseRoomActivityTest.tap(room.findViewById(R.id.connect_mic_layout));
        DialogFragment queue = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ConnectDialogFragment");
        RecyclerView list = queue.getView().findViewById(R.id.recyclerView);
        String name = server.profile(fan).getString("nickname");
        waitUntil("queue listed", () -> list.getAdapter().getItemCount() == 1 && BaseRoomActivityTest.texts(BaseRoomActivityTest.rows(list).get(0)).contains(name));
        BaseRoomActivityTest.rows(list).get(0).findViewById(R.id.item_accept).performClick();
        waitUntil("fan on a seat", () -> server.roomState(host).getJSONArray("seats").toString().contains("\"uid\":" + fan));
        assertFalse(queue(host).contains(fan));
    }

    @Test
    public void audienceQueuesThenWithdraws() throws Exception {
        long host = BaseRoomActivityTest.openRoom("13970000030");
        server.act(host, "room/start-live");
        long uid = signIn("13970000031");
        shadowOf((Application) MyApplication.applicationContext).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Application app = (Application) MyApplication.applicationContext;
        com.pelvonor.chat.modules.room.manager.RoomController.getInstance().startVoiceRoom(app, "" + host, "homepage");
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil("live room", () -> room.findViewById(R.id.connect_mic_layout) != null && room.findViewById(R.id.connect_mic_layout).isShown());

        BaseRoomActivityTest.tap(room.findViewById(R.id.connect_mic_layout));
        waitUntil("queued", () -> queue(host).contains(uid));
        shownDialogWith(R.id.yes).dismiss();
        BaseRoomActivityTest.tap(room.findViewById(R.id.connect_mic_layout));
        waitUntil("asked to wait or withdraw", () -> {
            try {
                return shownDialogWith(R.id.cancel).findViewById(R.id.cancel).getVisibility() == View.VISIBLE;
            } catch (AssertionError none) {
                return false;
            }
        });
        shownDialogWith(R.id.cancel).findViewById(R.id.cancel).performClick();
        waitUntil("withdrawn", () -> !queue(host).contains(uid));
        assertTrue(BaseRoomActivityTest.online(host).contains(uid));
    }
}
