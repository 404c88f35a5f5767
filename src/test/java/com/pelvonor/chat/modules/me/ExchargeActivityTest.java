/*
 * Robolectric test of the earnings withdrawal screen against the test server. A withdrawal first
 * goes through the agreement and confirmation dialogs. It is refused while the account is not
 * verified, and the app then offers the real-name screen. Once the server's is_auth and bank_id
 * are set, the withdrawal pays out, and the earnings history then lists both the earning and the
 * withdrawal.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.MoneyInDetailFragment;
import com.pelvonor.chat.modules.me.fragment.MoneyOutDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Withdraw my earnings (behind the server's real-name and account gates), and the earnings history. */
@RunWith(RobolectricTestRunner.class)
public class ExchargeActivityTest extends AppTestCase {

    /**
     * Taps withdraw and then confirm only, without the agreement step that the first attempt went
     * through.
     */
    private static void withdraw(ExchargeActivity a) {
        a.findViewById(R.id.withdraw_cash).performClick();
        tap(R.id.confirm);
    }

    /** Taps a button of the latest dialog once it is up. */
    private static void tap(int id) {
        // These dialogs show up after server replies, so the wait covers the dialog existing,
        // showing and having the button.
        waitUntil("dialog button", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void withdrawSendsToRealNameFirstThenPaysOut() throws Exception {
        long me = signIn("13900060001");
        server.credit(me, 0, 500, "收到礼物");
        ExchargeActivity a = Robolectric.buildActivity(ExchargeActivity.class).setup().get();
        TextView money = a.findViewById(R.id.money_text);
        // The 500 credited as the second amount is shown as 5.00, that is, in hundredths.
        waitUntil("earnings", () -> "5.00".equals(money.getText().toString()));

        // the withdraw agreement is asked for first, then the confirmation
        a.findViewById(R.id.withdraw_cash).performClick();
        tap(R.id.yes);
        tap(R.id.confirm);
        // not verified: the server refuses and the app offers the real-name screen
        tap(R.id.yes);
        waitForStart(a, AuthNameActivity.class);
        // The refused withdrawal leaves the server's money at 500.
        assertEquals(500, server.profile(me).getLongValue("money"));

        server.set(me, "is_auth", 1);
        server.set(me, "bank_id", "6222020200112233445");
        withdraw(a);
        waitUntil("paid out", () -> server.profile(me).getLongValue("money") == 0);
        // After the payout the panel loads again from the server and shows 0.00.
        waitUntil("panel reloaded", () -> "0.00".equals(money.getText().toString()));

        // the history lists the earning and the withdrawal
        a.findViewById(R.id.detail).performClick();
        MoneyDetailActivity d = Robolectric.buildActivity(MoneyDetailActivity.class, waitForStart(a, MoneyDetailActivity.class)).setup().get();
        Fragment paid = fragment(d, MoneyOutDetailFragment.class), got = fragment(d, MoneyInDetailFragment.class);
        waitUntil("withdrawal listed", () -> shownTexts(paid.getView(), R.id.money).equals(List.of("-5.00元")));
        // The earnings list is checked after switching to its tab with get_detail_btn.
        d.findViewById(R.id.get_detail_btn).performClick();
        waitUntil("earning listed", () -> shownTexts(got.getView(), R.id.money).equals(List.of("+5.00元")));
    }
}
