/*
 * Checks the day rank's prize for a room visitor against the test server. page digs through the
 * rank dialog's nested fragments to the loaded room/rank/day page, whose own view holds the
 * viewer's rank, rule link and claim button outside the list rows. The order matters: the user
 * reads the rule while off the list, then gives one gift, reloads the day tab and claims. It
 * finally tries the server claim again to show the prize is given once.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In the room's contribution rank, a user off the list reads the prize rule; once first today, claims the rank prize once. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankPrizeTest extends RoomTestCase {

    /** The loaded page of the rank dialog that shows this link. */
    private static Fragment page(Fragment f, String link) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            // A rank page is returned only if its link matches and its view exists; a rank page
            // with another link is not searched inside, any other fragment is searched in turn,
            // and null means none is loaded yet.
            Fragment found = c instanceof RoomRankItemFragment ? (link.equals(c.getArguments().getString("link")) && c.getView() != null ? c : null) : page(c, link);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void offTheListReadsTheRuleThenFirstClaimsThePrizeOnce() throws Exception {
        long owner = openRoom("13972500001");
        long uid = signIn("13972500002");
        // The user gets 100 coins now but gives nothing until the rule is read, so it starts off
        // today's rank.
        server.credit(uid, 100, 0, "test");
        BaseRoomActivity room = enter("" + owner);

        tap(seats(room).getBinding().roomOnline);
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog");
        // Tab 1 is clicked below, so the tab bar must hold at least two children first.
        waitUntil("rank tabs", () -> dialog.getView() != null && ((ViewGroup) dialog.getView().findViewById(R.id.fragement_tab)).getChildCount() > 1);
        ViewGroup tabs = dialog.getView().findViewById(R.id.fragement_tab);
        tabs.getChildAt(1).performClick();
        // The page's own item_rank, outside its rows, shows the viewer's place; 未上榜 is its text
        // while the viewer is off the list.
        waitUntil("today's rank, me off the list", () -> page(dialog, "room/rank/day") != null
                && "未上榜".contentEquals(((TextView) page(dialog, "room/rank/day").getView().findViewById(R.id.item_rank)).getText()));
        View me = page(dialog, "room/rank/day").getView();
        // Off the list, no claim button shows.
        assertFalse(me.findViewById(R.id.item_btn).isShown());
        me.findViewById(R.id.item_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rule.findViewById(R.id.dialog_content)).getText().toString().contains("第1名跑车x1"));
        rule.findViewById(R.id.dialog_confirm).performClick();

        // One gift 3 to the owner, the only gift in this room in the test, puts the user first
        // today.
        server.act(uid, "gift-log/create", "gift_id", "3", "number", "1", "to_uid", "" + owner, "room_id", "" + owner);
        // The day tabs belong to the rank page's parent fragment.
        ViewGroup days = page(dialog, "room/rank/day").getParentFragment().getView().findViewById(R.id.fragement_tab);
        days.getChildAt(0).performClick(); // the shown day tab again: reload
        // The claim button is read from the view taken before the reload, so the page is expected
        // to keep that view.
        TextView claim = me.findViewById(R.id.item_btn);
        waitUntil("first today, prize to claim", () -> claim.isShown() && "领取奖励".contentEquals(claim.getText()));
        assertEquals("1", ((TextView) me.findViewById(R.id.item_rank)).getText().toString());
        // Bag size before the claim; the prize must add exactly one.
        int bag = bagSize(uid);
        claim.performClick();
        // Compared with rule so that the rule dialog shown earlier cannot pass for the prize
        // dialog.
        waitUntil("prize shown", () -> ShadowDialog.getLatestDialog() != rule && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_first) != null);
        RecyclerView prizes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_first);
        assertEquals("跑车x1", ((TextView) rows(prizes).get(0).findViewById(R.id.item_receive_coin_text)).getText().toString());
        assertEquals(bag + 1, bagSize(uid));
        // After claiming, the button reads 已领取 and is disabled.
        waitUntil("claimed", () -> "已领取".contentEquals(claim.getText()) && !claim.isEnabled());
        // A second server claim for rank 1 must return null, and the bag stays at bag + 1.
        assertNull("no second claim", call("room/rank/prize", "&rank=1"));
        assertEquals(bag + 1, bagSize(uid));
    }
}
