/*
 * Covers the rank screen: its tabs, the period sections on the charm tab, the "see all" screen,
 * and claiming yesterday's prize. charmTab switches to the second tab and finds the child fragment
 * whose "type" argument is "live". section waits until a period's section is bound and returns it,
 * and userRow finds a user's row inside a section, or null. Gifts sent by seeded user 10001 make
 * the signed-in user appear on the charm lists. Backdating those gifts by a day moves the user
 * from the daily to the yesterday list, where a prize can be claimed once.
 */
package com.pelvonor.chat.modules.rank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.modules.rank.fragment.RankFragment;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rank lists (tabs from rank_menu, one section a period), "see all", and yesterday's rank prizes. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest extends AppTestCase {

    /** Opens the rank screen on the charm (魅力) tab and returns that tab's list of sections. */
    private static RecyclerView charmTab(RankActivity rank) {
        // Runs pending main-looper work so the tabs are built before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = rank.findViewById(R.id.fragement_tab);
        // Tab order is wealth first, charm second; the test taps the second.
        assertEquals("财富榜", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("魅力榜", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        Fragment ranks = rank.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The charm list is picked by its "live" type argument rather than by position among the
        // child fragments.
        for (Fragment f : ((RankFragment) ranks).getChildFragmentManager().getFragments())
            if ("live".equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.lrv_one_to_one_list);
        throw new AssertionError("no charm tab");
    }

    /** The section of a period ("魅力日榜" ...) once loaded, and the row of a user in it. */
    private static View section(RecyclerView sections, String name) {
        // Waits for the section to be bound, then searches again, since the rows may have been
        // rebound during the wait.
        waitUntil(name, () -> rowsShowing(sections, R.id.item_rank_title).stream().anyMatch(s -> text(s, R.id.item_rank_title).equals(name)));
        return rowsShowing(sections, R.id.item_rank_title).stream().filter(s -> text(s, R.id.item_rank_title).equals(name)).findFirst().get();
    }

    /**
     * Returns null when the nickname is not in the section, which the yesterday test relies on.
     */
    private static View userRow(View section, String nickname) {
        return rowsShowing(section.findViewById(R.id.item_rank_recyclerview), R.id.item_nickname).stream()
                .filter(u -> text(u, R.id.item_nickname).equals(nickname)).findFirst().orElse(null);
    }

    @Test
    public void todaysCharmListShowsReceiversAndSeeAllPinsMyOwnPlace() throws Exception {
        long me = signIn("13700000111");
        // User 10001 sends three of gift 1 to the signed-in user.
        server.act(10001, "gift-log/create", "gift_id", "1", "number", "3", "to_uid", String.valueOf(me));
        String nickname = server.profile(me).getString("nickname");
        RankActivity rank = open(RankActivity.class, null);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.banner_layout).getVisibility());
        View today = section(charmTab(rank), "魅力日榜");
        // The three gifts show as 3 charm on today's charm list.
        assertEquals("3魅力", text(userRow(today, nickname), R.id.item_sub_describle));

        // "See all" starts RankAllActivity, which pins the user's own place at the top.
        today.findViewById(R.id.item_rank_all_view).performClick();
        Intent all = shadowOf(rank).getNextStartedActivity();
        assertEquals(RankAllActivity.class.getName(), all.getComponent().getClassName());
        RankAllActivity full = open(RankAllActivity.class, all);
        waitUntil("my place", () -> nickname.equals(((TextView) full.findViewById(R.id.item_nickname)).getText().toString()));
        assertEquals("魅力日榜", ((TextView) full.findViewById(R.id.rank_all_title)).getText().toString());
        assertEquals("3魅力", ((TextView) full.findViewById(R.id.item_sub_describle)).getText().toString());
    }

    @Test
    public void yesterdaysTopThreeClaimTheirPrizeOnce() throws Exception {
        long me = signIn("13700000112");
        server.act(10001, "gift-log/create", "gift_id", "1", "number", "3", "to_uid", String.valueOf(me));
        // Shifts the gifts back 86,400,000 ms (24 hours), so they count for yesterday and not
        // today.
        server.backdateGifts(me, 86400000L);
        String nickname = server.profile(me).getString("nickname");
        RankActivity rank = open(RankActivity.class, null);
        RecyclerView sections = charmTab(rank);
        // With the gifts moved, the user is missing from today's list.
        assertEquals(null, userRow(section(sections, "魅力日榜"), nickname));
        View mine = userRow(section(sections, "魅力昨日榜"), nickname);
        TextView claim = mine.findViewById(R.id.item_btn);
        // A place on yesterday's list offers a claim button.
        assertEquals("领取奖励", claim.getText().toString());
        claim.performClick();
        waitUntil("prize", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        // The prize lands in the user's bag on the server.
        assertFalse(server.profile(me).getJSONObject("bag").isEmpty());

        // After claiming, the button reads as claimed and is disabled, so it cannot be claimed
        // twice.
        waitUntil("claimed", () -> "已领取".equals(text(userRow(section(sections, "魅力昨日榜"), nickname), R.id.item_btn)));
        assertFalse(userRow(section(sections, "魅力昨日榜"), nickname).findViewById(R.id.item_btn).isEnabled());
    }
}
