/*
 * Opens RoomActionActivity for an event by its id extra, after giving the signed-in user gifts
 * from user 10001. The tests then check the pinned own-place row, the status tips, the prize
 * button, the rule dialog and the share dialog. The last check is that an activity opened without
 * an intent finishes itself.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.modules.live.widget.RankRuleDialog;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An event's leaderboards (tabs from match_menu), the pinned own place, prizes once it ended, rules and sharing. */
@RunWith(RobolectricTestRunner.class)
public class RoomActionActivityTest extends AppTestCase {

    /**
     * Passes the event id as a string extra. In these tests "2" is an event that has ended and "1"
     * is one still running.
     */
    private RoomActionActivity event(String id) {
        return open(RoomActionActivity.class, new Intent().putExtra("id", id));
    }

    private static String text(RoomActionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void endedEventPinsMyPlaceAndLetsMeClaimItsPrizeOnce() throws Exception {
        long me = signIn("13700000121");
        // Two of gift 2 show up as 20 charm in the pinned own-place row.
        server.act(10001, "gift-log/create", "gift_id", "2", "number", "2", "to_uid", String.valueOf(me));
        // The gifts are moved back two days, and the ended event "2" is then expected to count
        // them.
        server.backdateGifts(me, 2 * 86400000L);
        RoomActionActivity ended = event("2");
        waitUntil("my place", () -> "20魅力".equals(text(ended, R.id.item_sub_describle)));
        assertEquals("活动榜单", text(ended, R.id.item_title));
        assertEquals("活动已结束", text(ended, R.id.tips));
        TextView claim = ended.findViewById(R.id.item_btn);
        assertEquals("领取奖励", claim.getText().toString());
        // One tap claims the prize: the reward dialog appears, the button turns to 已领取 and becomes
        // disabled, and the bag is no longer empty.
        claim.performClick();
        waitUntil("prize", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        waitUntil("claimed", () -> "已领取".equals(claim.getText().toString()));
        assertFalse(claim.isEnabled());
        assertFalse(server.profile(me).getJSONObject("bag").isEmpty());
    }

    @Test
    public void runningEventShowsItsDatesAndRulesAndIsShared() throws Exception {
        long me = signIn("13700000122");
        // Four of gift 1 appear as 4 charm.
        server.act(10001, "gift-log/create", "gift_id", "1", "number", "4", "to_uid", String.valueOf(me));
        RoomActionActivity running = event("1");
        waitUntil("my place", () -> "4魅力".equals(text(running, R.id.item_sub_describle)));
        assertTrue(text(running, R.id.tips).startsWith("活动时间："));
        // A running event has no prize to claim, so its button is hidden.
        assertEquals(View.GONE, running.findViewById(R.id.item_btn).getVisibility());
        running.findViewById(R.id.item_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RankRuleDialog);

        running.findViewById(R.id.item_share).performClick();
        // The share dialog is a fragment found by its "InviteDialog" tag.
        waitUntil("share", () -> running.getSupportFragmentManager().findFragmentByTag("InviteDialog") != null);

        RoomActionActivity none = open(RoomActionActivity.class, null);
        // The main looper is idled to run pending work before isFinishing is checked for the
        // activity opened without an intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.isFinishing());
    }
}
