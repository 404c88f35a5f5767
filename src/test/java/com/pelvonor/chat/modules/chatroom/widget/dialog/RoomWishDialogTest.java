/*
 * Runs the wish feature through the room screen against the test server. Gifts are sent with the
 * same call the gift panel uses, and the tests wait for the profile to record a blessing bag or a
 * wish log. The room's wish view, found by a search of the window's views, then opens the wish
 * dialog. One test follows the dialog's confirm to the wish tab and taps the first item to open
 * the bag. The other long-presses the first result row with touch events and compares the records
 * list with the server's log.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.session.gift.wish.GiftWishAdapter;
import com.pelvonor.chat.modules.session.gift.wish.GiftWishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The wish. Ten wish gifts given in a room bring the goddess (a broadcast): the room's wish view shows the
 * result, its dialog the intro and past results, its confirm opens the gift panel's wish tab, where the blessing bag
 * left at the gift's place opens into the bag; a long press on a result shows my wish records.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWishDialogTest extends RoomTestCase {

    private static RoomWishView wishView(View v) {
        // isShown needs the view and all its ancestors visible, so a hidden wish view is passed
        // over and the search goes on.
        if (v instanceof RoomWishView && v.isShown()) return (RoomWishView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RoomWishView w = wishView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        // Returns null when no visible wish view exists; openWish polls until one does.
        return null;
    }

    /** Taps the room's wish view once it shows a result: the wish dialog opens. */
    private static RoomWishDialog openWish(BaseRoomActivity room) {
        waitUntil("wish result shown", () -> wishView(room.getWindow().getDecorView()) != null);
        ((ViewGroup) wishView(room.getWindow().getDecorView())).getChildAt(0).performClick();
        return shown(room, RoomWishDialog.class);
    }

    @Test
    public void tenWishGiftsBringTheGoddessAndLeaveABlessingBag() throws Exception {
        long me = server.uidOfPhone("13800000001"), anchor = server.uidOfPhone("13800000002");
        BaseRoomActivity room = enterRoom("13800000001", anchor);
        waitForMqtt();
        // the wish gifts (sent here as the gift panel sends them); the tenth completes the round
        assertNotNull(call("gift-log/create", "&gift_id=1&to_uid=" + anchor + "&number=10&room_id=" + anchor));
        waitUntil("blessing bag", () -> server.profile(me).getJSONObject("wish_bags") != null
                && server.profile(me).getJSONObject("wish_bags").containsKey("0"));
        // Count of gift 1 before the bag is opened; the prize must raise it.
        int bagBefore = server.profile(me).getJSONObject("bag").getIntValue("1");
        RoomWishDialog wish = openWish(room);
        TextView intro = wish.requireView().findViewById(R.id.dialog_content);
        RecyclerView results = wish.requireView().findViewById(R.id.record_recyclerview);
        waitUntil("intro and results", () -> intro.getText().toString().startsWith("在心愿栏") && results.getAdapter().getItemCount() >= 1);

        wish.requireView().findViewById(R.id.dialog_confirm).performClick();
        shown(room, GiftPickerDialogFragment.class);
        GiftWishFragment tab = fragment(room, GiftWishFragment.class);
        // The tab's first page is ready once its adapter is a GiftWishAdapter with a wish list
        // loaded.
        waitUntil("wish gifts with bags", () -> !tab.getViewList().isEmpty() && tab.getViewList().get(0).getAdapter() instanceof GiftWishAdapter
                && ((GiftWishAdapter) tab.getViewList().get(0).getAdapter()).getWishList() != null);
        RecyclerView page = tab.getViewList().get(0);
        // Laying out the page creates its item views, so tapItem finds a child at position 0.
        layout(page);
        tapItem(page, 0);
        waitUntil("prize", () -> ShadowDialog.getLatestDialog() instanceof ReceiveRewardDialog);
        assertTrue(server.profile(me).getJSONObject("wish_bags").isEmpty());
        assertTrue(server.profile(me).getJSONObject("bag").getIntValue("1") > bagBefore);
    }

    @Test
    public void longPressOnAResultShowsMyWishRecords() throws Exception {
        long me = server.uidOfPhone("13800000002"), anchor = server.uidOfPhone("13800000001");
        BaseRoomActivity room = enterRoom("13800000002", anchor);
        waitForMqtt();
        assertNotNull(call("gift-log/create", "&gift_id=2&to_uid=" + anchor + "&number=10&room_id=" + anchor));
        waitUntil("wish log", () -> server.profile(me).getJSONArray("wish_log") != null);

        RoomWishDialog wish = openWish(room);
        RecyclerView results = wish.requireView().findViewById(R.id.record_recyclerview);
        waitUntil("results", () -> results.getAdapter().getItemCount() >= 1);
        layout(results);
        View first = results.getChildAt(0);
        // Touches one pixel inside the first row's top-left corner, so the press lands on that
        // row.
        float x = first.getLeft() + 1, y = first.getTop() + 1;
        long t = android.os.SystemClock.uptimeMillis();
        results.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles the main looper 800 ms between down and up, beyond the platform long-press
        // timeout, so the long press fires before the up arrives.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y, 0));
        RoomWishRecordDialog records = shown(room, RoomWishRecordDialog.class);
        waitUntil("records", () -> records.getChildFragmentManager().getFragments().size() == 1
                && records.getChildFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView list = records.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.lrecyclerview);
        waitUntil("record rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The list holds one item more than the server's log has entries.
        assertEquals(server.profile(me).getJSONArray("wish_log").size() + 1, list.getAdapter().getItemCount());
    }
}
