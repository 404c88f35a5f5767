/*
 * Drives the room's gift panel through the real activity against the test server, and checks each
 * send by the server's coin, money and bag counts rather than by the screen. Each test enters a
 * room, opens the panel with openPanel, waits for the gift or bag page with page, then picks a
 * grid item and sends. Results are polled with waitUntil because sends reach the server
 * asynchronously. The combo test pauses the choreographer and steps the main looper by hand so the
 * number of repeated sends is fixed. The doodle test installs the DrawingSurface shadow so the
 * doodle board has a canvas to draw on.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.session.gift.GiftFragment;
import com.pelvonor.chat.modules.session.gift.bag.BagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Send gifts in a room from the gift panel: coins or bag items go to the anchor, or a doodle of a paintable gift; too few coins opens recharge. */
@RunWith(RobolectricTestRunner.class)
public class GiftPickerDialogFragmentTest extends RoomTestCase {
    /**
     * Uid of the anchor whose room the coin, combo, doodle and recharge tests enter; its money
     * field is read before and after a send.
     */
    private static final long ANCHOR = 10002;

    /**
     * Polls the panel's child fragments until one of the given type has a view, then returns it;
     * the page is built after the dialog shows, so one look right after opening can find nothing.
     */
    private static <T extends Fragment> T page(GiftPickerDialogFragment panel, Class<T> type) {
        // One-slot array so the lambda, which may only read effectively final locals, can hand the
        // match back.
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            // Scans the whole list on each poll, so if two pages of the type have views, the later
            // one in the list is returned.
            for (Fragment f : panel.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Clicks the room's gift button and waits for the picker dialog to show; every test goes
     * through it before touching the panel.
     */
    private static GiftPickerDialogFragment openPanel(BaseRoomActivity room) {
        room.findViewById(R.id.gift).performClick();
        return shown(room, GiftPickerDialogFragment.class);
    }

    @Test
    public void sendsAPickedGiftToTheAnchorForCoins() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", ANCHOR);
        // Balance taken before the panel opens, so the later check is a difference: one rose must
        // take exactly 10 coins.
        long me = server.uidOfPhone("13800000001"), coins = server.coins(me);
        // The anchor's money before the send; one 10-coin rose must add 10 * 5 = 50 to it.
        long earned = server.profile(ANCHOR).getLongValue("money");
        GiftPickerDialogFragment panel = openPanel(room);
        View recipients = panel.requireDialog().findViewById(R.id.gift_layout_send_to_ll);
        assertFalse("recipient list starts closed", recipients.isShown());
        panel.requireDialog().findViewById(R.id.textView_nickname).performClick();
        assertTrue("the send-to name opens the recipient list", recipients.isShown());
        GiftFragment gifts = page(panel, GiftFragment.class);
        // The pager's first child is taken as the grid of the first gift page; the item indexes
        // tapped below count within it.
        RecyclerView grid = (RecyclerView) ((ViewPager) gifts.requireView().findViewById(R.id.gift_viewpager)).getChildAt(0);
        // More than one item is needed because index 1 is tapped next.
        waitUntil("gift list", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        tapItem(grid, 1); // 玫瑰, 10 coins
        assertEquals("玫瑰", gifts.getSelectedGift().getName());
        gifts.requireView().findViewById(R.id.button_send_gift).performClick();
        // Waits on the server balance, not the UI, for the drop of exactly the rose's 10 coins.
        waitUntil("gift sent", () -> server.coins(me) == coins - 10);
        assertEquals(earned + 10 * 5, server.profile(ANCHOR).getLongValue("money"));
    }

    @Test
    public void holdingTheComboButtonSendsOnlyTheComboNoExtraGiftOnRelease() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", ANCHOR);
        long me = server.uidOfPhone("13800000001"), coins = server.coins(me);
        GiftPickerDialogFragment panel = openPanel(room);
        GiftFragment gifts = page(panel, GiftFragment.class);
        RecyclerView grid = (RecyclerView) ((ViewPager) gifts.requireView().findViewById(R.id.gift_viewpager)).getChildAt(0);
        waitUntil("gift list", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        tapItem(grid, 1); // 玫瑰, 10 coins
        gifts.requireView().findViewById(R.id.button_send_gift).performClick(); // one rose; the combo button shows
        View combo = panel.requireView().findViewById(R.id.flickerView);
        // With frames paused, the combo's repeat runs only as idleFor moves the looper clock, so
        // the number of sends depends on the loop below and not on real time.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // animations advance the clock only as the test does
        long t = android.os.SystemClock.uptimeMillis();
        // The down and the later up share downTime t, so the view reads them as one gesture.
        combo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // held through the long press, then 300 ms on a rose every 100 ms: 3 roses by the release
        for (int i = 0; i < (ViewConfiguration.getLongPressTimeout() + 550) / 50; i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // Released after the whole held time; the expected total is 1 rose from the first tap plus
        // 3 from the hold, 4 * 10 = 40 coins.
        combo.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Uses <= so that extra sends still end the wait, leaving the exact count to the assert
        // below.
        waitUntil("roses sent", () -> server.coins(me) <= coins - 40);
        // A further second of wall time lets any send fired by the release itself land before the
        // balance is checked.
        long settle = System.currentTimeMillis() + 1000;
        waitUntil("no more sends", () -> System.currentTimeMillis() > settle);
        assertEquals(coins - 40, server.coins(me));
    }

    /** The device's drawing surface: a canvas (Robolectric's surface holder hands out none). */
    @Implements(SurfaceView.class)
    public static class DrawingSurface extends ShadowSurfaceView {
        /**
         * One holder per shadowed view; each lockCanvas call returns a fresh 320 x 480 bitmap
         * canvas, so strokes can be drawn but nothing is kept between locks.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    @Config(shadows = DrawingSurface.class)
    public void aPaintableGiftIsDrawnAndSentFromTheDoodleDialog() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", ANCHOR);
        long me = server.uidOfPhone("13800000001"), coins = server.coins(me);
        GiftPickerDialogFragment panel = openPanel(room);
        GiftFragment gifts = page(panel, GiftFragment.class);
        RecyclerView grid = (RecyclerView) ((ViewPager) gifts.requireView().findViewById(R.id.gift_viewpager)).getChildAt(0);
        waitUntil("gift list", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // Item 0 is the paintable gift; the doodle button is expected visible with it picked.
        tapItem(grid, 0); // 棒棒糖, 1 coin, up to 99 on a doodle
        View button = panel.requireView().findViewById(R.id.text_doodle);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        RoomDoodleDialog doodle = shown(room, RoomDoodleDialog.class);
        // The board stamps the gift's picture, so the stroke waits until the dialog has loaded it.
        waitUntil("gift picture", () -> ((ImageView) view(doodle, R.id.dialog_gift)).getDrawable() != null);
        // one stroke down the board: a stamp every 30dp
        View board = view(doodle, R.id.room_doodle);
        // Down at y = 20, moves every 10 px up to y = 460, up at 460: a 440 px stroke from which
        // the test expects at least 10 stamps.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 30; y <= 460; y += 10) board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 460, 0));
        TextView number = view(doodle, R.id.dialog_number);
        // Pulls the count out of the label's 数量:N/99 form; if the label has any other form the
        // replace leaves it unchanged and parseInt throws.
        int n = Integer.parseInt(number.getText().toString().replaceAll("数量:(\\d+)/99", "$1"));
        view(doodle, R.id.dialog_gift_send).performClick();
        // A doodle of n stamps costs n coins at 1 coin each.
        waitUntil("doodle sent", () -> server.coins(me) == coins - n);
        // Checked after the send so the stroke is known to have placed a real run of stamps, not
        // one or none.
        assertTrue(n >= 10);
    }

    @Test
    public void bagItemsGoOutOfTheBagNotTheWallet() throws Exception {
        // A different user and room from the coin tests, so this user's bag and balance are
        // separate from theirs.
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002");
        // Plays the wheel at level 1, passing back the returned open_at, to put one gift into the
        // bag before the panel opens.
        String openAt = call("game/wheel", "&level=1").optString("open_at");
        call("game/wheel-result", "&level=1&open_at=" + openAt); // one gift into the bag
        com.alibaba.fastjson.JSONObject held = server.profile(me).getJSONObject("bag");
        // Drops entries with a count of zero or less, so held lists only the items the bag page is
        // expected to show.
        held.values().removeIf(n -> ((Number) n).intValue() <= 0);
        // The first key is taken as the bag page's first, preselected item, the one the send
        // button sends.
        String item = held.keySet().iterator().next(); // listed first
        int had = held.getIntValue(item);
        long coins = server.coins(me);
        GiftPickerDialogFragment panel = openPanel(room);
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        // findViewsWithText adds to tabs on every poll, so the wait ends as soon as any view with
        // the bag tab's text is found.
        waitUntil("bag tab", () -> {
            panel.requireView().findViewsWithText(tabs, "背包", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        });
        tabs.get(0).performClick();
        BagFragment bag = page(panel, BagFragment.class);
        RecyclerView grid = (RecyclerView) ((ViewPager) bag.requireView().findViewById(R.id.gift_viewpager)).getChildAt(0);
        // The grid must hold exactly the non-empty items counted above before sending, so the item
        // sent is known.
        waitUntil("bag list", () -> grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == held.size());
        bag.requireView().findViewById(R.id.button_send_gift).performClick();
        // Sending takes one of that item out of the bag: its count goes from had to had - 1.
        waitUntil("bag gift sent", () -> server.profile(me).getJSONObject("bag").getIntValue(item) == had - 1);
        // Bag items are paid from the bag, so the wallet must be unchanged.
        assertEquals(coins, server.coins(me));
    }

    @Test
    public void withoutCoinsTheRechargeDialogOpensAndNothingIsGiven() throws Exception {
        // This user is expected to hold no coins, which the assert after the recharge dialog
        // confirms.
        BaseRoomActivity room = enterRoom("13800000003", ANCHOR);
        long earned = server.profile(ANCHOR).getLongValue("money");
        GiftFragment gifts = page(openPanel(room), GiftFragment.class);
        // Sends whatever gift the page preselects, so the wait is for a selection rather than for
        // a tap on the grid.
        waitUntil("gift list", () -> gifts.getSelectedGift() != null);
        gifts.requireView().findViewById(R.id.button_send_gift).performClick();
        shown(room, RoomRechargeDialog.class);
        assertEquals(0, server.coins(server.uidOfPhone("13800000003")));
        // The anchor's money is unchanged, so no gift reached it.
        assertEquals(earned, server.profile(ANCHOR).getLongValue("money"));
    }
}
