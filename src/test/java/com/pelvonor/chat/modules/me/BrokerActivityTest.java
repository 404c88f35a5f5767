package com.pelvonor.chat.modules.me;

import static com.pelvonor.chat.modules.me.DressUpActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 74: a broker's share of a bound anchor's gift income is claimed from the anchor list, then taken out as earnings. */
@RunWith(RobolectricTestRunner.class)
public class BrokerActivityTest extends AppTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorFeeThenBrokerMoney() throws Exception {
        bindMqttService();
        long fan = signIn("13900000741");
        long anchor = signIn("13900000742");
        long broker = signIn("13900000743");
        server.set(broker, "is_broker", 1);
        server.act(broker, "broker/bind-v2", "to_uid", String.valueOf(anchor), "intro", "唱歌主播", "wx_photo", "a.png", "room_photo", "b.png");
        // one broker per anchor
        assertThrows(RuntimeException.class, () -> server.act(10002, "broker/bind-v2", "to_uid", String.valueOf(anchor), "intro", "x", "wx_photo", "a", "room_photo", "b"));
        server.credit(fan, 1314, 0, "test");
        server.act(fan, "msg/text", "to_uid", String.valueOf(anchor), "gift_id", "5", "number", "1");

        MyAnchorActivity anchors = Robolectric.buildActivity(MyAnchorActivity.class).setup().get();
        View list = anchors.findViewById(R.id.fragment_container);
        waitUntil("anchors", () -> findText(list, "用户" + anchor) != null);
        View row = (View) findText(list, "用户" + anchor).getParent();
        // 1314 coins x 5 cents earned by the anchor, 10% to a level-1 broker
        assertEquals("可领取分成:6.57", ((TextView) row.findViewById(R.id.broker_fee_money_text)).getText().toString());
        row.findViewById(R.id.item_get).performClick();
        waitUntil("fee claimed", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        assertEquals(657, server.profile(broker).getLongValue("broker_money"));

        BrokerActivity panel = Robolectric.buildActivity(BrokerActivity.class).setup().get();
        waitUntil("panel", () -> text(panel, R.id.money_text).length() > 0);
        assertEquals("6.57", text(panel, R.id.money_text));
        assertEquals("1", text(panel, R.id.my_anchor_count_text));
        long money = server.profile(broker).getLongValue("money");
        panel.findViewById(R.id.money_btn).performClick();
        waitUntil("broker money taken", () -> "0.00".equals(text(panel, R.id.money_text)));
        assertEquals(money + 657, server.profile(broker).getLongValue("money"));
        assertEquals("6.57", text(panel, R.id.cumulative_income_text));
        panel.findViewById(R.id.money_btn).performClick();
        waitUntil("nothing left", () -> "暂无可领取的经纪人收益".equals(ShadowToast.getTextOfLatestToast()));

        // broker level from the income: level 2 needs 100 yuan
        MyBrokerLevelActivity level = Robolectric.buildActivity(MyBrokerLevelActivity.class).setup().get();
        waitUntil("level page", () -> text(level, R.id.item_level_text).length() > 0);
        assertEquals("Lv.1", text(level, R.id.item_level_text));
        assertEquals("6%", text(level, R.id.item_progressbar_text));
    }

    @Test
    public void aUserWhoIsNoBrokerGetsNoPanel() throws Exception {
        bindMqttService();
        signIn("13900000744");
        BrokerActivity panel = Robolectric.buildActivity(BrokerActivity.class).setup().get();
        waitUntil("refused", () -> "你还不是经纪人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(panel, R.id.money_text));
    }
}
