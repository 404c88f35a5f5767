/*
 * Walks one host through the start-live page of their own live room: choosing the daily start
 * hour, tapping start, accepting the agreement and being stopped by the real-name check. It then
 * starts once the host is marked authorised and closes the broadcast. The server's live_needs_auth
 * switch is turned on for the test, and its earlier value is put back in the finally block whether
 * or not the test passes.
 */
package com.pelvonor.chat.modules.room.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.RoomStartLiveWheelView;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomStartLiveTimeDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A host sets the daily start hour, starts a live broadcast from the start-live screen (agreement, real-name gate) and ends it. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveLayoutTest extends RoomTestCase {

    @Test
    public void hostSetsTheHourAgreesStartsLiveOnceAuthorisedAndEndsIt() throws Exception {
        long uid = signIn("13970000008");
        // config returns the previous value of the switch, which is kept for the finally block.
        Object gate = server.config("live_needs_auth", true);
        try {
            BaseRoomActivity room = enterOwnLiveRoom();
            StartLiveLayout start = room.getStartLiveLayout();
            assertEquals(View.VISIBLE, start.getVisibility());

            // the daily start hour: chosen in its dialog, then shown on the page
            TextView hour = start.findViewById(R.id.start_time);
            // Before an hour is chosen, the field shows the prompt to set a start time.
            assertEquals("设置开播时间", hour.getText().toString());
            tap(hour);
            RoomStartLiveTimeDialog times = shown(room, RoomStartLiveTimeDialog.class);
            ((RoomStartLiveWheelView) view(times, R.id.start_time)).setSeletion(20);
            // Idling runs the work queued by the wheel's selection before save is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            view(times, R.id.save).performClick();
            // Choosing 20 shows a two-hour window, 20:00-22:00.
            waitUntil("hour shown", () -> "开播时间 20:00-22:00".equals(hour.getText().toString()));

            tap(start.findViewById(R.id.item_start_live));
            // The first start tap must bring up the agreement dialog before any real-name check.
            DialogFragment agreement = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("AppNoticeDialog");
            assertNotNull("host agreement asked first", agreement);
            agreement.getDialog().findViewById(R.id.app_notice_ok).performClick();
            waitUntil("real-name gate", () -> room.getSupportFragmentManager().findFragmentByTag("RoomAuthDialog") != null);
            // While the real-name dialog is up, the server still has the room as not live.
            assertEquals(0, server.roomState(uid).getIntValue("is_live"));
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomAuthDialog")).dismiss();
            // After the auth dialog is dismissed, a yes/cancel dialog is showing, and cancel is
            // chosen so the start page stays.
            shownDialogWith(R.id.yes).findViewById(R.id.cancel).performClick();

            // Marking the user authorised on the server lets the second start tap through, and the
            // agreement is not asked for again.
            server.set(uid, "is_auth", 1);
            tap(start.findViewById(R.id.item_start_live));
            // The start page hides once broadcasting begins, and the server's is_live flag becomes
            // 1.
            waitUntil("live started", () -> start.getVisibility() == View.GONE);
            assertEquals(1, server.roomState(uid).getIntValue("is_live"));

            tap(room.findViewById(R.id.room_close));
            // Closing asks for confirmation. Yes ends the broadcast on the server and returns the
            // controller to voice mode.
            shownDialogWith(R.id.yes).findViewById(R.id.yes).performClick();
            waitUntil("live ended", () -> server.roomState(uid).getIntValue("is_live") == 0);
            waitUntil("back in the voice room", () -> RoomController.getInstance().isVoice());
        } finally {
            server.config("live_needs_auth", gate);
        }
    }
}
