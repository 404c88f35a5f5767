package com.pelvonor.chat.modules.room.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 17: a host starts a live broadcast from the start-live screen (agreement, real-name gate) and ends it. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveLayoutTest extends AppTestCase {

    @After
    public void closeRoom() {
        new BaseRoomActivityTest().closeRoom();
    }

    /** The confirm box (PopConfirmView) on screen. */
    private static Dialog confirm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.yes) != null) return d;
        throw new AssertionError("no confirm box shown");
    }

    /** Opens the signed-in user's live room and starts the broadcast (agreement ticked); returns the room. */
    public static BaseRoomActivity goLive() throws InterruptedException {
        Application app = (Application) MyApplication.applicationContext;
        RoomController.getInstance().startLiveRoom(app);
        BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartLiveLayout start = room.getStartLiveLayout();
        waitUntil("start_live page", () -> start.findViewById(R.id.item_cover_change).getVisibility() == View.VISIBLE);
        ((android.widget.CompoundButton) start.findViewById(R.id.agreement_checkbox)).setChecked(true);
        BaseRoomActivityTest.tap(start.findViewById(R.id.item_start_live));
        waitUntil("live started", () -> start.getVisibility() == View.GONE);
        return room;
    }

    @Test
    public void hostAgreesStartsLiveOnceAuthorisedAndEndsIt() throws Exception {
        long uid = signIn("13970000008");
        Object gate = server.config("live_needs_auth", true);
        try {
            Application app = (Application) MyApplication.applicationContext;
            RoomController.getInstance().startLiveRoom(app);
            BaseRoomActivity room = Robolectric.buildActivity(BaseRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StartLiveLayout start = room.getStartLiveLayout();
            assertEquals(View.VISIBLE, start.getVisibility());
            waitUntil("start_live page", () -> start.findViewById(R.id.item_cover_change).getVisibility() == View.VISIBLE);

            BaseRoomActivityTest.tap(start.findViewById(R.id.item_start_live));
            DialogFragment agreement = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("AppNoticeDialog");
            assertNotNull("host agreement asked first", agreement);
            agreement.getDialog().findViewById(R.id.app_notice_ok).performClick();
            waitUntil("real-name gate", () -> room.getSupportFragmentManager().findFragmentByTag("RoomAuthDialog") != null);
            assertEquals(0, server.roomState(uid).getIntValue("is_live"));
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomAuthDialog")).dismiss();
            confirm().findViewById(R.id.cancel).performClick();

            server.set(uid, "is_auth", 1);
            BaseRoomActivityTest.tap(start.findViewById(R.id.item_start_live));
            waitUntil("live started", () -> start.getVisibility() == View.GONE);
            assertEquals(1, server.roomState(uid).getIntValue("is_live"));

            BaseRoomActivityTest.tap(room.findViewById(R.id.room_close));
            confirm().findViewById(R.id.yes).performClick();
            waitUntil("live ended", () -> server.roomState(uid).getIntValue("is_live") == 0);
            waitUntil("back in the voice room", () -> RoomController.getInstance().isVoice());
        } finally {
            server.config("live_needs_auth", gate);
        }
    }
}
