/*
 * Checks RateActivity and the host's in-room task dialog against the test server from
 * RoomTestCase. Each test first seeds state through server calls (signIn, credit, act,
 * backdateGifts) and then opens a screen. It waits for the asynchronous load with waitUntil, taps,
 * and checks both the rendered text and the server's stored profile. Where a claim moves money,
 * the balance is read before the tap, so the exact difference can be asserted afterwards.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomTaskFragmentDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.modules.chatroom.fragment.RateFragment;
import com.pelvonor.chat.modules.chatroom.fragment.RoomRateFragment;
import com.pelvonor.chat.modules.me.fragment.TaskItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claim a finished daily task, the anchor share with its gift tasks, and the room fee of my room; in a room, from the host's task panel. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest extends RoomTestCase {

    /**
     * Runs the activity through setup, so it is created, started and resumed. The "index" extra
     * picks the opening page: the tests use 0 for the task list, 1 for the anchor share and 2 for
     * the room fee.
     */
    private static RateActivity open(int index) {
        return Robolectric.buildActivity(RateActivity.class, new Intent().putExtra("index", index)).setup().get();
    }

    @Test
    public void finishedTaskRewardGoesToTheBagOnce() throws Exception {
        // Ten coins pay for one of gift 1 sent to user 10001, which finishes the "send a gift"
        // task before the screen loads.
        long me = signIn("13900000711");
        server.credit(me, 10, 0, "test");
        server.act(me, "msg/text", "to_uid", "10001", "gift_id", "1", "number", "1");
        RateActivity a = open(0);
        View tasks = page(a, TaskItemFragment.class);
        waitUntil("tasks", () -> findText(tasks, "送出一份礼物") != null);
        // At least one other task must still be open, so the list shows finished and unfinished
        // rows side by side.
        assertNotNull("an unfinished task cannot be claimed", findText(tasks, "去完成"));
        // The label's parent is the whole row, where the button text and the clickable progress
        // bar sit together.
        View row = (View) findText(tasks, "送出一份礼物").getParent();
        assertEquals("领取", ((TextView) row.findViewById(R.id.item_button_text)).getText().toString());
        // The claim is made by clicking the progress bar, not the text.
        row.findViewById(R.id.item_progressbar).performClick();
        waitUntil("prize", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        // After the claim, the bag on the server holds 5 under item key "1".
        assertEquals(5, server.profile(me).getJSONObject("bag").getIntValue("1"));
        waitUntil("claimed", () -> findText(tasks, "已领取") != null);
        // The claimed row's bar is disabled, which is what stops a second claim from this screen.
        assertEquals(false, ((View) findText(tasks, "已领取").getParent()).findViewById(R.id.item_progressbar).isEnabled());
    }

    @Test
    public void yesterdaysGiftsRaiseTodaysAnchorShare() throws Exception {
        long fan = signIn("13900000712");
        long anchor = signIn("13900000713");
        server.credit(fan, 200, 0, "test");
        // Two of gift 3 make 104 coins, as the trailing comment counts them at 52 each.
        server.act(fan, "msg/text", "to_uid", String.valueOf(anchor), "gift_id", "3", "number", "2"); // 104 coins: live level 1
        // Shifts the anchor's gifts back by 86400000 ms, one day, so the 104 coins count as
        // yesterday's while the gift sent next counts as today's.
        server.backdateGifts(anchor, 86400000L);
        server.act(fan, "msg/text", "to_uid", String.valueOf(anchor), "gift_id", "3", "number", "1"); // 52 today
        View rate = page(open(1), RateFragment.class);
        TextView now = rate.findViewById(R.id.rate_now_text);
        waitUntil("rate panel", () -> now.getText().length() > 0);
        // base 30 + 1 per live level, +2 for 100 coins received yesterday
        assertEquals("今日分成比例33%", now.getText().toString());
        // The task part alone is the 2% the existing comment gives for 100 coins received
        // yesterday.
        assertEquals("2%", ((TextView) rate.findViewById(R.id.rate_task_text)).getText().toString());
        rate.findViewById(R.id.rate_task_tomorrow).performClick();
        // After switching to tomorrow's view, the test only waits for some text reading 52% to
        // appear.
        waitUntil("tomorrow's tasks", () -> findText(rate, "52%") != null);
    }

    @Test
    public void roomFeeIsClaimedIntoEarningsOnce() throws Exception {
        long fan = signIn("13900000714");
        long singer = signIn("13900000715");
        long owner = signIn("13900000716");
        server.credit(fan, 520, 0, "test");
        // The gift goes to the singer but carries the owner's uid as room_id, so the fee accrues
        // to the owner's room.
        server.act(fan, "gift-log/create", "to_uid", String.valueOf(singer), "gift_id", "4", "number", "1", "room_id", String.valueOf(owner));
        long money = server.profile(owner).getLongValue("money");
        View room = page(open(2), RoomRateFragment.class);
        TextView fee = room.findViewById(R.id.rate_money);
        waitUntil("room fee", () -> fee.getText().length() > 0);
        assertEquals("2.60", fee.getText().toString()); // 520 coins x 10 cents x 5%
        room.findViewById(R.id.item_btn).performClick();
        waitUntil("fee claimed", () -> "0.00".equals(fee.getText().toString()));
        // Money is kept in hundredths: the shown 2.60 is credited as 260.
        assertEquals(money + 260, server.profile(owner).getLongValue("money"));
        // A second tap, once the fee reads 0.00, must give the empty toast rather than another
        // payout.
        room.findViewById(R.id.item_btn).performClick();
        waitUntil("nothing left", () -> "暂无可领取的房间分成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inRoomHostClaimsATaskThenTheRoomFeeFromTheTaskPanel() throws Exception {
        // openRoom signs the account in, opens its room and returns the uid. The host's uid then
        // serves as the room id for the fan's gift.
        long host = BaseRoomActivityTest.openRoom("13900000717");
        long fan = BaseRoomActivityTest.openRoom("13900000718");
        server.credit(host, 10, 0, "test");
        server.act(host, "msg/text", "to_uid", "10001", "gift_id", "1", "number", "1");
        server.credit(fan, 520, 0, "test");
        server.act(fan, "gift-log/create", "to_uid", "10001", "gift_id", "4", "number", "1", "room_id", String.valueOf(host));
        long money = server.profile(host).getLongValue("money");
        // The host enters their own room, which is what makes the anchor task button available.
        BaseRoomActivity room = enterRoom("13900000717", host);

        BaseRoomActivityTest.tap(room.findViewById(R.id.anchor_task));
        // shown returns the dialog of that class once it is displayed. The later tap on
        // item_room_rate goes through this dialog's view.
        RoomTaskFragmentDialog panel = shown(room, RoomTaskFragmentDialog.class);
        View tasks = page(room, TaskItemFragment.class);
        waitUntil("tasks", () -> findText(tasks, "送出一份礼物") != null);
        ((View) findText(tasks, "送出一份礼物").getParent()).findViewById(R.id.item_progressbar).performClick();
        waitUntil("prize", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        assertEquals(5, server.profile(host).getJSONObject("bag").getIntValue("1"));

        panel.requireView().findViewById(R.id.item_room_rate).performClick();
        View share = page(room, RoomRateFragment.class);
        TextView fee = share.findViewById(R.id.rate_money);
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitUntil("room fee", () -> "2.60".contentEquals(fee.getText()));
        share.findViewById(R.id.item_btn).performClick();
        waitUntil("fee claimed", () -> "0.00".contentEquals(fee.getText()));
        assertEquals(money + 260, server.profile(host).getLongValue("money"));
    }
}
