/*
 * Robolectric tests of buying and wearing dress-up items against the test server, both in the
 * standalone shop and inside a voice room. Coin balances are read from the server around each
 * purchase. A 70-coin frame bought with enough coins is charged and can be worn and taken off,
 * while a pet bought with no coins opens the recharge dialog instead. In a room, the user card
 * leads to one's own shop, or, on a seated guest, to giving that guest a frame. The room tests
 * seat a second user on seat 2 through server calls and wait until the room's seat map shows them
 * before tapping the seat.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.fragment.RoomDressUpDialog;
import com.pelvonor.chat.modules.chatroom.fragment.RoomMyDressUpDialog;
import com.pelvonor.chat.modules.dressup.GiftDressUpDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivityTest;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment;
import com.pelvonor.chat.modules.me.fragment.DressUpFrameFragment;
import com.pelvonor.chat.modules.me.fragment.MyDressUpFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy an avatar frame by days in the dress-up shop, then wear and take it off under "mine"; in a room, from the user card. */
@RunWith(RobolectricTestRunner.class)
public class DressUpActivityTest extends RoomTestCase {

    @Test
    public void buyFrameThenWearAndTakeOff() throws Exception {
        long uid = signIn("13900000671");
        server.credit(uid, 100, 0, "test");
        // coins is read after the credit, so the check below holds whatever balance the account
        // starts with; from a start of 0, 100 becomes 30.
        long coins = server.coins(uid);
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        shop.findViewById(R.id.item_frame).performClick();
        View frames = page(shop, DressUpFrameFragment.class);
        waitUntil("frame list", () -> findText(frames, "星光头像框") != null);
        // The shop labels each price with its duration: 7 days cost the 70 coins deducted below.
        assertNotNull(findText(frames, "7天/70金币"));
        ((View) findText(frames, "星光头像框").getParent()).findViewById(R.id.item_btn).performClick();
        // A purchase is first confirmed in an alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        waitUntil("bought", () -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins - 70, server.coins(uid));

        shop.findViewById(R.id.item_my).performClick();
        // The my-items entry starts MyDressUpActivity with page extra 1, and the test builds that
        // activity from the same intent so the extra reaches it.
        Intent next = org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("page", 0));
        MyDressUpActivity mine = Robolectric.buildActivity(MyDressUpActivity.class, next).setup().get();
        View owned = page(mine, MyDressUpFrameFragment.class);
        waitUntil("my frames", () -> findText(owned, "佩戴") != null);
        findText(owned, "佩戴").performClick();
        waitUntil("worn", () -> "佩戴成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Wearing stores the frame's image path in the profile, and tapping the worn label again
        // clears it to an empty string.
        assertEquals("frame/1.png", server.profile(uid).getString("avatar_frame"));
        waitUntil("wear state", () -> findText(owned, "已佩戴") != null);
        findText(owned, "已佩戴").performClick();
        waitUntil("taken off", () -> "已取消佩戴！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.profile(uid).getString("avatar_frame"));
    }

    @Test
    public void buyWithoutCoinsOpensRechargeAndGrantsNothing() throws Exception {
        long uid = signIn("13900000672");
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        // No coins are credited in this test, so the pet cannot be afforded.
        View pets = page(shop, com.pelvonor.chat.modules.me.fragment.DressUpPetFragment.class);
        waitUntil("pet list", () -> findText(pets, "小狐狸坐骑") != null);
        ((View) findText(pets, "小狐狸坐骑").getParent()).findViewById(R.id.item_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        // With too few coins the RoomRechargeDialog fragment is shown instead of a purchase, and
        // the profile must still have no own_pet.
        waitUntil("recharge dialog", () -> shop.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        assertNull(server.profile(uid).get("own_pet"));
    }

    /** Taps a user's avatar or seat in the room and then the card's dress-up entry, once the card has loaded. */
    private static void dressUpFromCard(BaseRoomActivity room, int view) throws InterruptedException {
        BaseRoomActivityTest.tap(room.findViewById(view));
        // The card is looked up right after the tap, so the tap must already have added it; its
        // dialog and nickname fill in later, hence the wait.
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomUserCardDialog");
        waitUntil("card data", () -> card.getDialog() != null && ((TextView) card.getDialog().findViewById(R.id.item_nickname)).getText().length() > 0);
        BaseRoomActivityTest.tap(card.getDialog().findViewById(R.id.item_dress_up));
    }

    @Test
    public void inRoomBuyAndWearFromOwnCardThenGiveAFrameToASeatedGuest() throws Exception {
        long host = BaseRoomActivityTest.openRoom("13900000673");
        BaseRoomActivity room = enterRoom("13900000673", host);
        // 140 coins pay for two 70-coin frames, one bought for the host and one given to the
        // guest, which leaves 0.
        server.credit(host, 140, 0, "test");
        long guest = BaseRoomActivityTest.openRoom("13900000674");
        server.act(guest, "room/in", "id", "" + host);
        server.act(guest, "room/start-talk", "id", "" + host, "seat", "2");
        // The guest joins and takes seat 2 through server calls, and the room shows this only once
        // seat map entry 2 carries the guest's uid.
        waitUntil("guest seated", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().get(2).getUid() == guest);

        // The host's own card leads to RoomDressUpDialog, the shop inside the room.
        dressUpFromCard(room, R.id.anchor_avatar);
        RoomDressUpDialog shop = shown(room, RoomDressUpDialog.class);
        shop.requireView().findViewById(R.id.item_frame).performClick();
        View frames = page(room, DressUpFrameFragment.class);
        waitUntil("frame list", () -> findText(frames, "星光头像框") != null);
        ((View) findText(frames, "星光头像框").getParent()).findViewById(R.id.item_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        // Waits on the server balance: 140 - 70 = 70.
        waitUntil("bought", () -> server.coins(host) == 70);
        shop.requireView().findViewById(R.id.item_my).performClick();
        shown(room, RoomMyDressUpDialog.class);
        View owned = page(room, MyDressUpFrameFragment.class);
        waitUntil("my frames", () -> findText(owned, "佩戴") != null);
        findText(owned, "佩戴").performClick();
        waitUntil("worn", () -> "frame/1.png".equals(server.profile(host).getString("avatar_frame")));

        // Records the host's own_avatar_frame value for frame 1 before the gift, so the last check
        // can tell a gift from a second purchase for the host.
        long mine = server.profile(host).getJSONObject("own_avatar_frame").getLongValue("1");
        // The seated guest's card opens GiftDressUpDialog instead of the shop.
        dressUpFromCard(room, R.id.seat2);
        shown(room, GiftDressUpDialog.class);
        View frameGifts = page(room, AvatarFragment.class);
        // Send is tapped only after the gift pager exists and lists the frame; the gift costs the
        // remaining 70, so the host ends at 0.
        waitUntil("gift frames", () -> frameGifts.findViewById(R.id.gift_viewpager) != null && findText(frameGifts, "星光头像框") != null);
        frameGifts.findViewById(R.id.button_send_gift).performClick();
        waitUntil("frame given", () -> server.coins(host) == 0);
        assertNotNull(server.profile(guest).getJSONObject("own_avatar_frame").get("1"));
        assertEquals("a gift, not a purchase for me", mine, server.profile(host).getJSONObject("own_avatar_frame").getLongValue("1"));
    }

    @Test
    public void givingAFrameFromTheCardShowsTheNewBalance() throws Exception {
        long host = BaseRoomActivityTest.openRoom("13900000675");
        BaseRoomActivity room = enterRoom("13900000675", host);
        // With exactly 70 coins, the dialog must show 70 first and 0 after one frame has been
        // given.
        server.credit(host, 70, 0, "test");
        long guest = BaseRoomActivityTest.openRoom("13900000676");
        server.act(guest, "room/in", "id", "" + host);
        server.act(guest, "room/start-talk", "id", "" + host, "seat", "2");
        waitUntil("guest seated", () -> RoomController.getInstance().getBaseRoomHelper().getSeatMap().get(2).getUid() == guest);

        dressUpFromCard(room, R.id.seat2);
        View gifts = shown(room, GiftDressUpDialog.class).requireView();
        TextView money = gifts.findViewById(R.id.money);
        waitUntil("gift frames", () -> findText(gifts, "星光头像框") != null && "70".equals(money.getText().toString()));
        page(room, AvatarFragment.class).findViewById(R.id.button_send_gift).performClick();
        waitUntil("frame given", () -> server.coins(host) == 0);
        // The same TextView captured before the send must change to 0, so the dialog has to
        // refresh it and not keep the value it opened with.
        waitUntil("new balance shown", () -> "0".equals(money.getText().toString()));
    }
}
