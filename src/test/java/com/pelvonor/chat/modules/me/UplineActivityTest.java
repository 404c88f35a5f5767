/*
 * Covers the master-and-apprentice task from both sides. UplineInviteActivity is the master's list
 * of apprentices, and UplineActivity is an apprentice's list of masters. A task counts gifts
 * toward 520; at 520 of 520 the master can complete it, and the server then sets the apprentice's
 * upline_uid. Each task is set up on the server with make-downline-task followed by
 * agree-downline-task. In a room, the test reads the pending and agreed state back through the
 * user/page panel tips.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A master's task (gifts to the apprentice within the term) shows on both sides; at 100% the master takes the apprentice;
 * in a room, the task is offered from the host's card and agreed to when pushed. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that both apprentices' rows (tall stacks) are laid out at once
@Config(qualifiers = "h960dp")
public class UplineActivityTest extends RoomTestCase {

    @Test
    public void masterTakesApprenticeWhenTheTaskIsDone() throws Exception {
        long idle = signIn("13900000731");
        long apprentice = signIn("13900000732");
        long master = signIn("13900000733");
        // Both accounts get a task offered in the master's room and each agrees to it. Only the
        // apprentice then receives gifts.
        for (long a : new long[]{apprentice, idle}) {
            server.act(master, "room/make-downline-task", "to_uid", String.valueOf(a), "room_id", String.valueOf(master));
            server.act(a, "room/agree-downline-task", "to_uid", String.valueOf(master));
        }
        server.credit(master, 520, 0, "test");
        // One of gift 4 costs 520 coins, enough to bring the apprentice's task to 520 of 520.
        server.act(master, "msg/text", "to_uid", String.valueOf(apprentice), "gift_id", "4", "number", "1");

        UplineInviteActivity mine = Robolectric.buildActivity(UplineInviteActivity.class).setup().get();
        View list = mine.findViewById(R.id.fragment_container);
        waitUntil("apprentices", () -> findText(list, "用户" + apprentice) != null && findText(list, "用户" + idle) != null);
        // no gifts yet: no progress, nothing to complete
        assertEquals(View.GONE, ((View) findText(list, "用户" + idle).getParent()).findViewById(R.id.item_invite_progress).getVisibility());
        // An enabled progress view marks a task ready to complete, and tapping it asks for
        // confirmation.
        View done = ((View) findText(list, "用户" + apprentice).getParent()).findViewById(R.id.item_invite_progress);
        assertEquals(true, done.isEnabled());
        done.performClick();
        // The dialog fragment is found by tag first, but its view exists only later, so the wait
        // needs both.
        waitUntil("confirm", () -> mine.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null
                && mine.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView() != null);
        mine.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.confirm_view).performClick();
        waitUntil("apprentice taken", () -> server.profile(apprentice).getLongValue("upline_uid") == master);
        // the server refuses to complete a task that is not done
        assertThrows(RuntimeException.class, () -> server.act(master, "room/make-downline", "to_uid", String.valueOf(idle)));
        // The refused completion leaves the idle account without an upline.
        assertEquals(0, server.profile(idle).getLongValue("upline_uid"));
    }

    @Test
    public void apprenticeSeesTheMastersTaskAndRule() throws Exception {
        long master = signIn("13900000734");
        long me = signIn("13900000735");
        server.act(master, "room/make-downline-task", "to_uid", String.valueOf(me), "room_id", String.valueOf(master));
        server.act(me, "room/agree-downline-task", "to_uid", String.valueOf(master));
        server.credit(master, 52, 0, "test");
        // One of gift 3 adds 52, shown as 52/520; that is the 10% checked next.
        server.act(master, "msg/text", "to_uid", String.valueOf(me), "gift_id", "3", "number", "1");
        UplineActivity a = Robolectric.buildActivity(UplineActivity.class).setup().get();
        View list = a.findViewById(R.id.fragment_container);
        waitUntil("masters", () -> findText(list, "用户" + master) != null);
        assertNotNull(findText(list, "收徒值52/520"));
        assertNotNull(findText(list, "10%"));
        // The title's right button opens the rule dialog.
        a.findViewById(R.id.item_right).performClick();
        waitUntil("rule", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String tips(long master, long apprentice) {
        // Reads the panel's tips that one user sees about another. The test uses them to follow
        // the offer's state on the server.
        return server.act(master, "user/page", "name", "downline_make_panel", "uid", String.valueOf(apprentice)).getString("downline_make_tips");
    }

    /** Confirms the ConfirmDialog shown by this fragment manager, once it is there. */
    private static void confirmTask(androidx.fragment.app.FragmentManager fm) {
        // Waits for both the fragment and its view, because the view is created after the dialog
        // is committed.
        waitUntil("confirm", () -> fm.findFragmentByTag("ConfirmDialog") != null && fm.findFragmentByTag("ConfirmDialog").getView() != null);
        fm.findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.confirm_view).performClick();
    }

    @Test
    public void inRoomOfferTheHostATaskAndAgreeToAMastersOffer() throws Exception {
        // Host and master each open their own room; the third account then enters the host's room
        // and listens.
        long host = BaseRoomActivityTest.openRoom("13900000736");
        long master = BaseRoomActivityTest.openRoom("13900000737");
        BaseRoomActivity room = enterRoom("13900000738", host);
        long me = server.uidOfPhone("13900000738");
        BaseRoomActivityTest.listening(room);

        BaseRoomActivityTest.tap(room.findViewById(R.id.anchor_avatar));
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomUserCardDialog");
        // the card takes taps once its data has loaded (the nickname shows)
        waitUntil("take-apprentice entry", () -> card.getDialog() != null && ((android.widget.TextView) card.getDialog().findViewById(R.id.item_nickname)).length() > 0
                && card.getDialog().findViewById(R.id.item_invite).getVisibility() == View.VISIBLE);
        BaseRoomActivityTest.tap(card.getDialog().findViewById(R.id.item_invite));
        // The card's confirm dialog sits in the card's child fragment manager, not the activity's.
        confirmTask(card.getChildFragmentManager());
        // Read from the joining account's side about the host, these tips mean the offer is
        // pending.
        waitUntil("offer sent", () -> "已发出邀请，等待对方同意".equals(tips(me, host)));

        // The master's offer is made on the server in the host's room. It is pushed to the client,
        // and its confirm dialog appears in the activity's fragment manager.
        server.act(master, "room/make-downline-task", "to_uid", String.valueOf(me), "room_id", String.valueOf(host));
        confirmTask(room.getSupportFragmentManager());
        // 0/520 from the master's side means the offer was agreed and no gifts have been counted
        // yet.
        waitUntil("offer agreed", () -> "收徒值0/520".equals(tips(master, me)));
    }
}
