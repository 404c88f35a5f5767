/*
 * Covers buying a noble rank, claiming its daily prize and renewing it, using coin balances on the
 * test server as the proof. Balances are read before and after each action: buying costs 300, the
 * prize adds 5 and renewing costs 200. A buy with no coins must open the recharge dialog and leave
 * the rank at 0. The room test reaches the same purchase through the room's noble button and a
 * dialog fragment instead of the activity.
 */
package com.pelvonor.chat.modules.me.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.me.noble.fragment.NobleFragmentDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buy, renew and claim the daily prize of a noble rank, from Me and from a room's noble button. */
@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest extends RoomTestCase {

    /**
     * Waits until the page has loaded either way: the buy label is filled in, or the buy layout is
     * hidden because the user already holds a rank.
     */
    private static NobleActivity open() {
        NobleActivity a = Robolectric.buildActivity(NobleActivity.class).setup().get();
        waitUntil("noble page", () -> ((TextView) a.findViewById(R.id.noble_create)).length() > 0
                || a.findViewById(R.id.noble_create_layout).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void buyThenClaimDailyPrize() throws Exception {
        long uid = signIn("13900000661");
        // Credits 600 coins; the balance is read back so later checks work by difference rather
        // than by absolute amount.
        server.credit(uid, 600, 0, "test");
        long coins = server.coins(uid);
        NobleActivity a = open();
        TextView buy = a.findViewById(R.id.noble_create);
        assertEquals("开通骑士", buy.getText().toString());
        buy.performClick();
        confirmLatestDialog();
        // After buying, the renew panel replaces the buy button.
        waitUntil("renew panel", () -> a.findViewById(R.id.noble_renew_layout).getVisibility() == View.VISIBLE);
        // The knight rank costs 300 coins and sets noble_level to 1.
        assertEquals(coins - 300, server.coins(uid));
        assertEquals(1, server.profile(uid).getIntValue("noble_level"));
        // a knight may not go stealth: the toggle is hidden
        assertEquals(View.GONE, a.findViewById(R.id.noble_hide).getVisibility());

        // Claiming shows the reward dialog and then disables the button, so the prize can be taken
        // once.
        a.findViewById(R.id.noble_award).performClick();
        waitUntil("prize dialog", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        waitUntil("prize claimed", () -> !a.findViewById(R.id.noble_award).isEnabled());
        // The daily prize adds 5 coins: coins - 300 + 5.
        assertEquals(coins - 300 + 5, server.coins(uid));

        a.findViewById(R.id.noble_renew).performClick();
        confirmLatestDialog();
        // Renewal costs 200, so the balance reaches coins - 300 + 5 - 200.
        waitUntil("renewed", () -> server.coins(uid) == coins - 300 + 5 - 200);
    }

    @Test
    public void buyWithoutCoinsOpensRecharge() throws Exception {
        // No coins are credited, so the confirmed purchase cannot be paid.
        long uid = signIn("13900000662");
        NobleActivity a = open();
        a.findViewById(R.id.noble_create).performClick();
        confirmLatestDialog();
        // The recharge dialog is found by its fragment tag.
        waitUntil("recharge dialog", () -> a.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        assertEquals(0, server.profile(uid).getIntValue("noble_level"));
        // Nothing was bought: the rank stays 0 and the buy layout stays visible.
        assertTrue(a.findViewById(R.id.noble_create_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyKnightFromTheRoomsNobleButton() throws Exception {
        BaseRoomActivity room = enterRoom("13900000663", 10001);
        long uid = server.uidOfPhone("13900000663");
        // Exactly 300 coins are credited, the knight price, so the balance ends at 0.
        server.credit(uid, 300, 0, "test");
        View button = room.findViewById(R.id.noble);
        // Taps whichever of the two noble buttons is showing in this room layout.
        BaseRoomActivityTest.tap(button.isShown() ? button : room.findViewById(R.id.anchor_style_noble));
        NobleFragmentDialog dialog = shown(room, NobleFragmentDialog.class);
        TextView buy = dialog.requireView().findViewById(R.id.noble_create);
        waitUntil("knight offer", () -> "开通骑士".contentEquals(buy.getText()));
        buy.performClick();
        confirmLatestDialog();
        // A successful purchase closes the noble dialog, removing its fragment.
        waitUntil("dialog closed", () -> room.getSupportFragmentManager().findFragmentByTag("NobleFragmentDialog") == null);
        assertEquals(0, server.coins(uid));
        assertEquals(1, server.profile(uid).getIntValue("noble_level"));
    }
}
