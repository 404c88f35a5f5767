/*
 * Tests the talent-show panel against the skills stored in a host profile. The host opens the
 * setting dialog, waits for the skill gifts, enters a skill and saves it. A listener then orders
 * that skill with its send button and pays the gift's price. The second test adds a skill straight
 * through a server call and checks that a listener who cannot pay sees the recharge dialog while
 * the order count stays 0.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The talent-show menu: the host sets a skill with its gift, a listener orders it by sending that gift; without coins, recharge. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPerformanceDialogTest extends RoomTestCase {

    /**
     * Gives null until the host has stored a skill, which is why the wait below checks for null
     * before size.
     */
    private static JSONArray skills(long owner) {
        return server.profile(owner).getJSONArray("skills");
    }

    @Test
    public void hostSetsASkillAndAListenerOrdersIt() throws Exception {
        BaseRoomActivity host = enterRoom("13800000001", 10001);
        host.findViewById(R.id.room_perfermance).performClick();
        Dialog setting = shown(host, SettingPerformanceDialog.class).requireDialog();
        // The save is only pressed once the gift pager has an adapter with at least one page,
        // because the stored gift_id is expected to come from that first gift.
        waitUntil("skill gifts", () -> ((androidx.viewpager.widget.ViewPager) setting.findViewById(R.id.gift_viewpager)).getAdapter() != null
                && ((androidx.viewpager.widget.ViewPager) setting.findViewById(R.id.gift_viewpager)).getAdapter().getCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the keyboard comes up
        ((TextView) setting.findViewById(R.id.dialog_editext)).setText("唱一首歌");
        setting.findViewById(R.id.dialog_finish).performClick();
        waitUntil("skill stored", () -> skills(10001) != null && skills(10001).size() == 1);
        assertEquals("唱一首歌", skills(10001).getJSONObject(0).getString("content"));
        assertEquals("2", skills(10001).getJSONObject(0).getString("gift_id")); // the first skill gift, 玫瑰

        BaseRoomActivity listener = enterRoom("13800000002", 10001);
        // The balance is read before ordering so it can be compared afterwards.
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        listener.findViewById(R.id.room_perfermance).performClick();
        Dialog order = shown(listener, AnchorPerformanceDialog.class).requireDialog();
        // rowOf finds the list row holding the skill text, and that row's send button places the
        // order.
        rowOf(text(order.getWindow().getDecorView(), "唱一首歌")).findViewById(R.id.item_send).performClick();
        waitUntil("skill ordered", () -> skills(10001).getJSONObject(0).getIntValue("count") == 1);
        // Ordering sends the skill's gift: count goes from 0 to 1 and the balance drops by 10.
        assertEquals(coins - 10, server.coins(me));
    }

    @Test
    public void withoutCoinsTheOrderOpensRecharge() throws Exception {
        signIn("13800000002");
        // Adds a skill with gift 3 for the signed-in user through the server, skipping the setting
        // dialog; the parameters are passed as a query string with a leading &.
        call("user/create-skill", "&content=讲个笑话&gift_id=3");
        BaseRoomActivity listener = enterRoom("13800000003", 10002);
        listener.findViewById(R.id.room_perfermance).performClick();
        Dialog order = shown(listener, AnchorPerformanceDialog.class).requireDialog();
        rowOf(text(order.getWindow().getDecorView(), "讲个笑话")).findViewById(R.id.item_send).performClick();
        shown(listener, RoomRechargeDialog.class);
        // A count still at 0 shows that the unpaid order was not recorded.
        assertEquals(0, skills(10002).getJSONObject(0).getIntValue("count"));
    }
}
