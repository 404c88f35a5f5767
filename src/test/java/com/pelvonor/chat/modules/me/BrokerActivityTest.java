/*
 * Tests cover broker flows against the test server. A broker is bound to an anchor through
 * server.act, and a fan's gift to that anchor produces the broker's share. The share is claimed in
 * MyAnchorActivity, moved into money in BrokerActivity, and shown as progress in
 * MyBrokerLevelActivity. The server keeps amounts in cents (657) while screens show yuan with two
 * decimals (6.57). The room test binds the host from the host's card inside a room, then sets the
 * host's weight from the same card.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.me.adapter.BindAnchorAdapter;
import com.pelvonor.chat.modules.me.widget.MyAnchorPointDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A broker's share of a bound anchor's gift income is claimed from the anchor list, then taken out as earnings;
 * in a room, the broker binds the host from the host's card and sets the host's weight there. */
@RunWith(RobolectricTestRunner.class)
public class BrokerActivityTest extends RoomTestCase {

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorFeeThenBrokerMoney() throws Exception {
        long fan = signIn("13900000741");
        long anchor = signIn("13900000742");
        long broker = signIn("13900000743");
        server.set(broker, "is_broker", 1);
        // Binding through the server directly skips the form; the in-room test exercises the form.
        server.act(broker, "broker/bind-v2", "to_uid", String.valueOf(anchor), "intro", "唱歌主播", "wx_photo", "a.png", "room_photo", "b.png");
        // one broker per anchor
        assertThrows(RuntimeException.class, () -> server.act(10002, "broker/bind-v2", "to_uid", String.valueOf(anchor), "intro", "x", "wx_photo", "a", "room_photo", "b"));
        // The fan needs these coins on the server before the gift can be sent.
        server.credit(fan, 1314, 0, "test");
        server.act(fan, "msg/text", "to_uid", String.valueOf(anchor), "gift_id", "5", "number", "1");

        MyAnchorActivity anchors = Robolectric.buildActivity(MyAnchorActivity.class).setup().get();
        View list = anchors.findViewById(R.id.fragment_container);
        waitUntil("anchors", () -> findText(list, "用户" + anchor) != null);
        // The row is the nickname's parent, so the fee text and claim button are looked up inside
        // that row only.
        View row = (View) findText(list, "用户" + anchor).getParent();
        // 1314 coins x 5 cents earned by the anchor, 10% to a level-1 broker
        assertEquals("可领取分成:6.57", ((TextView) row.findViewById(R.id.broker_fee_money_text)).getText().toString());
        row.findViewById(R.id.item_get).performClick();
        waitUntil("fee claimed", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        // 1314 × 5 = 6570 cents earned; 10% of that is 657 cents, stored as broker_money and shown
        // as 6.57.
        assertEquals(657, server.profile(broker).getLongValue("broker_money"));

        BrokerActivity panel = Robolectric.buildActivity(BrokerActivity.class).setup().get();
        waitUntil("panel", () -> text(panel, R.id.money_text).length() > 0);
        assertEquals("6.57", text(panel, R.id.money_text));
        assertEquals("1", text(panel, R.id.my_anchor_count_text));
        // Snapshot taken before the take-out, so the check below adds exactly 657.
        long money = server.profile(broker).getLongValue("money");
        panel.findViewById(R.id.money_btn).performClick();
        waitUntil("broker money taken", () -> "0.00".equals(text(panel, R.id.money_text)));
        assertEquals(money + 657, server.profile(broker).getLongValue("money"));
        // The take-out empties the available amount but leaves the cumulative income at 6.57.
        assertEquals("6.57", text(panel, R.id.cumulative_income_text));
        panel.findViewById(R.id.money_btn).performClick();
        // A second take-out with nothing left is refused with a toast.
        waitUntil("nothing left", () -> "暂无可领取的经纪人收益".equals(ShadowToast.getTextOfLatestToast()));

        // broker level from the income: level 2 needs 100 yuan
        MyBrokerLevelActivity level = Robolectric.buildActivity(MyBrokerLevelActivity.class).setup().get();
        waitUntil("level page", () -> text(level, R.id.item_level_text).length() > 0);
        assertEquals("Lv.1", text(level, R.id.item_level_text));
        // 6.57 of the 100 yuan needed shows as 6%, so the percentage is cut down rather than
        // rounded.
        assertEquals("6%", text(level, R.id.item_progressbar_text));
    }

    @Test
    public void aUserWhoIsNoBrokerGetsNoPanel() throws Exception {
        signIn("13900000744");
        BrokerActivity panel = Robolectric.buildActivity(BrokerActivity.class).setup().get();
        waitUntil("refused", () -> "你还不是经纪人".equals(ShadowToast.getTextOfLatestToast()));
        // A non-broker's panel stays empty after the refusal.
        assertEquals("", text(panel, R.id.money_text));
    }

    /** Taps the host's avatar and then this entry of the card, once the card shows it. */
    private static void onHostCard(BaseRoomActivity room, int item) throws InterruptedException {
        // Opens the host's user card through the avatar, then taps the entry once the card is
        // ready.
        BaseRoomActivityTest.tap(room.findViewById(R.id.anchor_avatar));
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomUserCardDialog");
        // the card takes taps once its data has loaded (the nickname shows)
        waitUntil("card entry", () -> card.getDialog() != null && ((TextView) card.getDialog().findViewById(R.id.item_nickname)).length() > 0
                && card.getDialog().findViewById(item).getVisibility() == View.VISIBLE);
        BaseRoomActivityTest.tap(card.getDialog().findViewById(item));
    }

    @Test
    public void inRoomBindTheHostFromTheCardThenSetItsWeight() throws Exception {
        // openRoom returns the user's id. Both users go through it before the broker enters the
        // anchor's room.
        long anchor = BaseRoomActivityTest.openRoom("13900000745");
        long broker = BaseRoomActivityTest.openRoom("13900000746");
        server.set(broker, "is_broker", 1);
        BaseRoomActivity room = enterRoom("13900000746", anchor);
        // Puts a picture in the media store so the image picker below has exactly one to choose.
        pictureInMediaStore();

        onHostCard(room, R.id.bind_anchor);
        BindAnchorActivity bind = open(BindAnchorActivity.class, waitForStart(room, BindAnchorActivity.class));
        ((TextView) bind.findViewById(R.id.item_other_platform_edit_text)).setText("唱歌主播");
        // Both photo lists need one uploaded picture. Each iteration waits for COMPLETE before
        // moving to the next list.
        for (int list : new int[]{R.id.item_wechat_recyclerview, R.id.item_start_live_recyclerview}) {
            androidx.recyclerview.widget.RecyclerView photos = bind.findViewById(list);
            rows(photos).get(0).findViewById(R.id.item_add).performClick();
            pickTheOnePicture(open(ImagesGridActivity.class, waitForStart(bind, ImagesGridActivity.class)));
            waitUntil("uploaded", () -> ((BindAnchorAdapter) photos.getAdapter()).getUpLoad() == BindAnchorAdapter.UpLoad.COMPLETE);
        }
        // Submitting asks for confirmation. The wait needs the dialog's view, not just the
        // fragment, before tapping.
        BaseRoomActivityTest.tap(bind.findViewById(R.id.item_right));
        waitUntil("confirm", () -> bind.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null
                && bind.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView() != null);
        bind.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.confirm_view).performClick();
        waitUntil("bound, form closed", bind::isFinishing);
        // Binding writes the broker's uid and the typed intro into the anchor's profile.
        assertEquals(broker, server.profile(anchor).getLongValue("broker_uid"));
        assertEquals("唱歌主播", server.profile(anchor).getJSONObject("broker_bind").getString("intro"));

        onHostCard(room, R.id.live_point);
        MyAnchorPointDialog points = shown(room, MyAnchorPointDialog.class);
        androidx.recyclerview.widget.RecyclerView options = points.requireView().findViewById(R.id.recyclerview);
        // Waits for all five weight options, then picks the third row. The server's live_point is
        // then polled until it reaches 20.
        waitUntil("weights", () -> options.getAdapter().getItemCount() == 5);
        rows(options).get(2).performClick();
        points.requireView().findViewById(R.id.comfirm).performClick();
        waitUntil("weight set", () -> server.profile(anchor).getIntValue("live_point") == 20);
    }
}
