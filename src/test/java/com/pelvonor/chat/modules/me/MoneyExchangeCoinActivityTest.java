/*
 * Runs one scenario in a fixed order against the test server and the exchange screen, and each
 * step relies on the balances the step before left. It follows a user and credits earnings, then
 * loads the screen and checks the balance and the package list. It exchanges a package for myself,
 * is refused a package larger than what is left, and then exchanges on the page for another user
 * for the followed user. Money is kept in hundredths, so 1500 shows as 15.00. ShadowToast is reset
 * before the refusal, so the wait sees only the new toast.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinFavFragment;
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinOtherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Exchange my earnings for coins (the server's packages), after the agreement; no more than I have; also for a user I follow. */
@RunWith(RobolectricTestRunner.class)
public class MoneyExchangeCoinActivityTest extends AppTestCase {

    @Test
    public void exchangesAPackageWithinTheEarnings() throws Exception {
        long me = signIn("13900061001");
        // Following user 10003 is what later gives the followed-users list its single row.
        server.act(me, "user-fav/create", "to_uid", "10003");
        // Credits no coins and 1500 in earnings, which the screen shows as 15.00.
        server.credit(me, 0, 1500, "收到礼物");
        MoneyExchangeCoinActivity a = Robolectric.buildActivity(MoneyExchangeCoinActivity.class).setup().get();
        TextView money = a.findViewById(R.id.coin);
        waitUntil("earnings", () -> "15.00".equals(money.getText().toString()));
        RecyclerView packages = a.findViewById(R.id.excharge_recyclerview);
        assertEquals(List.of("1", "10", "50"), shownTexts(packages, R.id.second));

        // without the agreement nothing is sent
        a.findViewById(R.id.btn_pay).performClick();
        // The agreement is checked before anything is sent, so the toast is already there without
        // waiting.
        assertEquals(a.getString(R.string.pay_agreement_line_toast), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agreement_checkbox)).setChecked(true);

        // Row 1 is the 10 package: 10 yuan takes 1000 from the 1500 and adds 100 coins.
        packages.getChildAt(1).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil("exchanged", () -> server.profile(me).getLongValue("money") == 500);
        assertEquals(100, server.coins(me));
        // 1500 - 1000 = 500, shown as 5.00 once the screen has reloaded the earnings.
        waitUntil("earnings reloaded", () -> "5.00".equals(money.getText().toString()));

        // 50 yuan is more than is left: refused, nothing moves
        ShadowToast.reset();
        ((CheckBox) a.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // Rows are picked by child index, so the list is laid out again first to have its child
        // views in place.
        layout(packages);
        // Row 2 is the 50 package, which costs 5000 against the 500 left.
        packages.getChildAt(2).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("可兑换收益不足", ShadowToast.getTextOfLatestToast());
        assertEquals(500, server.profile(me).getLongValue("money"));
        assertEquals(100, server.coins(me));

        // for a user I follow, picked on the page for another user: the coins go to that user
        long coins = server.coins(10003);
        waitUntil("page for another user", () -> a.findViewById(R.id.recharge_other).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.recharge_other).performClick();
        RecyclerView favs = page(a, MoneyExchangeCoinFavFragment.class).findViewById(R.id.lrecyclerview);
        waitUntil("followed user", () -> rows(favs).size() == 1);
        rows(favs).get(0).findViewById(R.id.item_btn).performClick();
        View other = page(a, MoneyExchangeCoinOtherFragment.class);
        RecyclerView offers = other.findViewById(R.id.excharge_recyclerview);
        waitUntil("that user's page", () -> "小鹿".equals(((TextView) other.findViewById(R.id.nickname)).getText().toString()) && shownTexts(offers, R.id.second).size() == 3);
        ((CheckBox) other.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // Row 0 is the 1 package: the followed user gains 10 coins and my earnings drop by 100,
        // from 500 to 400, while my own coins stay at 100.
        offers.getChildAt(0).performClick();
        other.findViewById(R.id.btn_pay).performClick();
        waitUntil("coins to that user", () -> server.coins(10003) == coins + 10);
        assertEquals(400, server.profile(me).getLongValue("money"));
        assertEquals(100, server.coins(me));
    }
}
