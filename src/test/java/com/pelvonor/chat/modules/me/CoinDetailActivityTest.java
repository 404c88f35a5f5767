/*
 * Robolectric test of the coin history screen: it credits 100 coins and debits 30 on the test
 * server, then checks that the spent tab lists only the debit, the received tab lists only the
 * credit, and the balance line shows what is left.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.CoinInDetailFragment;
import com.pelvonor.chat.modules.me.fragment.CoinOutDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My coin transactions, spent and received, from the server's log. */
@RunWith(RobolectricTestRunner.class)
public class CoinDetailActivityTest extends AppTestCase {

    @Test
    public void listsSpentAndReceivedCoins() throws Exception {
        long me = signIn("13900059001");
        // The coin change is the first amount, and the second amount stays at 0; the negative
        // change below is the one expected in the spent list.
        server.credit(me, 100, 0, "收益兑换");
        server.credit(me, -30, 0, "送礼");
        CoinDetailActivity a = Robolectric.buildActivity(CoinDetailActivity.class).setup().get();
        Fragment spent = fragment(a, CoinOutDetailFragment.class), got = fragment(a, CoinInDetailFragment.class);
        waitUntil("spent coins", () -> shownTexts(spent.getView(), R.id.money).size() == 1);
        // The received list is waited on only after its tab button has been tapped.
        a.findViewById(R.id.get_detail_btn).performClick();
        waitUntil("received coins", () -> shownTexts(got.getView(), R.id.money).size() == 1);
        assertEquals(List.of("-30金币"), shownTexts(spent.getView(), R.id.money));
        assertEquals(List.of("+100金币"), shownTexts(got.getView(), R.id.money));
        // The balance line reads 70, which is 100 - 30.
        assertEquals(List.of("余额70"), shownTexts(spent.getView(), R.id.total));
    }
}
