/*
 * Covers RechargeActivity: choosing a package and a pay channel, the agreement checkbox, and
 * paying for oneself or for a followed user. The test server records each payment order, and
 * server.recharges returns them in the order they were created. Each channel in the test answers
 * "未支付" (unpaid), so the tests also assert that no coins move. The last test covers the web
 * channel, which shows the server's pay page in a dialog's WebView instead of creating an order
 * here.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.RechargeFavFragment;
import com.pelvonor.chat.modules.me.fragment.RechargeOtherFragment;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge, for me or a user I follow. A payment is created on the server and its channel answers "not paid"; the balance does not move. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends AppTestCase {

    @Test
    public void payAsksForTheAgreementAndStaysUnpaid() throws Exception {
        long me = signIn("13900058001");
        // The credit gives the coin view a known value to wait for. The final assertion then
        // proves two unpaid orders left it at 120.
        server.credit(me, 120, 0, "测试入账");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView coin = a.findViewById(R.id.coin);
        waitUntil("balance", () -> "120".equals(coin.getText().toString()));
        // the server's agreement flag pre-ticks the box
        CheckBox agree = a.findViewById(R.id.agreement_checkbox);
        assertEquals(true, agree.isChecked());

        // the second package, through the first channel (Alipay)
        RecyclerView packages = a.findViewById(R.id.excharge_recyclerview);
        // layout forces the RecyclerView to lay out its children. Without it, rows() would find no
        // row views to click.
        layout(packages);
        rows(packages).get(1).performClick();
        // With the box unticked, paying shows a dialog asking for agreement instead of a toast.
        // Confirming it ticks the box again and lets the payment go ahead.
        agree.setChecked(false);
        a.findViewById(R.id.btn_pay).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        confirmLatestDialog();
        assertEquals(true, agree.isChecked());
        waitUntil("Alipay's answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.recharges(me).get(0);
        // The second package costs 30 on the order, and to_uid is the payer's own uid.
        assertEquals("30 ali_app unpaid " + me, order.getString("rmb") + " " + order.getString("client") + " " + order.getString("state") + " " + order.getLongValue("to_uid"));
        // Google Play (the third channel) answers unpaid too
        RecyclerView channels = a.findViewById(R.id.type_recyclerview);
        layout(channels);
        rows(channels).get(2).performClick();
        // Clears the earlier "未支付" toast, so the next wait can only succeed on Google Play's
        // answer.
        ShadowToast.reset();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil("Google Play's answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the second order, the one from the Google Play attempt.
        order = server.recharges(me).get(1);
        assertEquals("google_app unpaid", order.getString("client") + " " + order.getString("state"));
        assertEquals(120, server.coins(me));
    }

    @Test
    public void forAUserIFollowThePayStaysUnpaid() throws Exception {
        long me = signIn("13900058003");
        // Following 10003 is what puts that user in the follow list. Their coins are read first so
        // the end check can compare.
        server.act(me, "user-fav/create", "to_uid", "10003");
        long coins = server.coins(10003);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The entry for another user stays hidden until the page has loaded.
        waitUntil("page for another user", () -> a.findViewById(R.id.recharge_other).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.recharge_other).performClick();
        RecyclerView favs = page(a, RechargeFavFragment.class).findViewById(R.id.lrv_one_to_one_list);
        waitUntil("followed user", () -> rows(favs).size() == 1);
        rows(favs).get(0).findViewById(R.id.item_btn).performClick();
        View other = page(a, RechargeOtherFragment.class);
        RecyclerView channels = other.findViewById(R.id.type_recyclerview);
        // The pay button is tapped only after the page shows that user and all 4 channels. The
        // resulting order uses the default package, 6, for to_uid 10003.
        waitUntil("that user's page", () -> "小鹿".equals(((TextView) other.findViewById(R.id.nickname)).getText().toString())
                && channels.getAdapter().getItemCount() == 4);
        other.findViewById(R.id.btn_pay).performClick();
        waitUntil("Alipay's answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.recharges(me).get(0);
        assertEquals("6 unpaid 10003", order.getString("rmb") + " " + order.getString("state") + " " + order.getLongValue("to_uid"));
        assertEquals(coins, server.coins(10003));
    }

    @Test
    public void theWebChannelOpensTheServersPayPage() throws Exception {
        signIn("13900058002");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView channels = a.findViewById(R.id.type_recyclerview);
        // The adapter can be null until the channels load, hence the null check before counting 4.
        waitUntil("channels", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4);
        layout(channels);
        rows(channels).get(3).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // reduce((x, y) -> y) keeps the last shown dialog that has a webview, and get() fails the
        // test if there is none.
        Dialog page = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.webview) != null).reduce((x, y) -> y).get();
        WebView web = ((PullToRefreshWebView) page.findViewById(R.id.webview)).getRefreshableView();
        // The URL is the assertion message, so a failure shows what was actually loaded. rmb=6 is
        // the default package, because no package was chosen.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "user/agreement?type=pay&rmb=6"));
    }
}
