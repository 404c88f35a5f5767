/*
 * Drives the user card dialog from the room screen against the test server. A helper taps a seat
 * or avatar, waits for the card's nickname to fill and checks that the wanted entry is visible. It
 * then taps the entry and confirms when asked, and the tests poll the server's follows, room state
 * and online list. The host test seats a guest through server calls first, then runs follow, gag,
 * admin and kick in that order, since the kick frees the seat the card is opened from.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host opens a seated user's card and follows, gags, makes admin and kicks that user. */
@RunWith(RobolectricTestRunner.class)
public class RoomUserCardDialogTest extends RoomTestCase {

    /** Taps the seated user's seat and then this entry of the card once its data has loaded; confirms when asked. */
    private static void onCard(BaseRoomActivity room, int item, boolean confirm) throws InterruptedException {
        // Uses seat 2, where the host test seats its guest.
        onCard(room, R.id.seat2, item, confirm);
    }

    private static void onCard(BaseRoomActivity room, int view, int item, boolean confirm) throws InterruptedException {
        tap(room.findViewById(view));
        // Looked up right after the tap, before its data arrives; only the dialog's content is
        // awaited.
        DialogFragment card = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomUserCardDialog");
        waitUntil("card data", () -> card.getDialog() != null && ((TextView) card.getDialog().findViewById(R.id.item_nickname)).getText().length() > 0);
        // Which entries show depends on who views whom, so an entry that is not offered fails here
        // rather than as a click on a hidden view.
        assertEquals(View.VISIBLE, card.getDialog().findViewById(item).getVisibility());
        Thread.sleep(600);
        card.getDialog().findViewById(item).performClick();
        if (confirm) confirmLatestDialog();
    }

    @Test
    public void hostActsOnSeatedUserFromTheirCard() throws Exception {
        long host = signIn("13970000014");
        BaseRoomActivity room = enterOwnRoom();
        long guest = openRoom("13970000015");
        server.act(guest, "room/in", "id", "" + host);
        server.act(guest, "room/start-talk", "id", "" + host, "seat", "2");
        // Seat 2 holding the guest's uid shows the room saw the guest take the seat before any
        // card is opened.
        waitUntil("guest seated", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().get(2).getUid() == guest);

        onCard(room, R.id.item_fav, false);
        waitUntil("followed", () -> server.follows(host, guest));

        onCard(room, R.id.item_gag, true);
        waitUntil("gagged", () -> server.roomState(host).getJSONArray("shut_up").toJavaList(Long.class).contains(guest));

        onCard(room, R.id.item_admin, true);
        waitUntil("made admin", () -> server.roomState(host).getJSONArray("admins").toJavaList(Long.class).contains(guest));

        onCard(room, R.id.item_kick, true);
        waitUntil("kicked out", () -> !online(host).contains(guest));
        // A freed seat reads uid 0 in the seat map.
        waitUntil("seat freed", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().get(2).getUid() == 0);
    }

    @Test
    public void audienceAsksToJoinTheHostsRoomFromTheHostsCard() throws Exception {
        long host = openRoom("13970000020");
        long uid = signIn("13970000021");
        BaseRoomActivity room = enter("" + host);

        onCard(room, R.id.anchor_avatar, R.id.item_enter_joy, false);
        answer(room.getSupportFragmentManager(), R.id.confirm_view);
        waitUntil("join request stored", () -> server.roomState(host).getJSONArray("join_requests").toJavaList(Long.class).contains(uid));
        // The user is in the join requests but not among the members, so the request still waits
        // for the host.
        assertFalse(server.roomState(host).getJSONArray("members").toJavaList(Long.class).contains(uid));
    }
}
