/*
 * Covers the Home tabs that MainActivity's index fragment builds from the server's menu. home()
 * selects the index tab and clears intents started so far, list() digs a RecyclerView out of a
 * given page, and tapTab clicks a tab by its title. The rooms test puts a password on room 10003
 * first. It then checks the tab order and default page, that the locked card opens EnterRoomDialog
 * instead of a room, that the named card starts BaseRoomActivity for room 10002, and that search
 * opens. The second test follows 10003 and starts their live, then walks the follow, live and feed
 * tabs. Both tests undo their server changes in finally blocks.
 */
package com.pelvonor.chat.modules.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.imagepicker.ImagePickerActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.search.SearchActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Home tabs from the server's index menu: voice rooms, follows and the feed. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends AppTestCase {

    private MainActivity home() {
        MainActivity main = open(MainActivity.class, null);
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("index");
        // A second of idle lets the page's fragments and first requests settle. Intents started
        // meanwhile are cleared so later getNextStartedActivity calls see only the test's own
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The list of a Home page: the page of that class, or the list page inside it. */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page, int id) {
        // Searches the index fragment's children for a page of the given class. A page with child
        // fragments of its own holds its list in the first one.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("index").getChildFragmentManager().getFragments())
            if (page.isInstance(f)) {
                List<Fragment> inner = f.getChildFragmentManager().getFragments();
                return (inner.isEmpty() ? f : inner.get(0)).getView().findViewById(id);
            }
        // If no page matches, the test fails with the class name.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void tapTab(MainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.tab_index);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomsTabOpensFirstAndItsCardsEnterRoomsOrAskForThePassword() throws Exception {
        signIn("13700000081");
        // Room 10003 is entered and given a password so the list has a locked card. The finally
        // block removes the password and leaves the room again.
        server.act(10003, "room/in", "id", "10003");
        server.act(10003, "room/set-password", "id", "10003", "password", "2468");
        try {
            MainActivity main = home();
            ViewGroup tabs = main.findViewById(R.id.tab_index);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
            assertEquals(List.of("关注", "语聊", "动态", "附近", "直播"), titles);
            // Item 1 is the second title, so the voice-room page opens first rather than the
            // follows page.
            assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_index)).getCurrentItem());

            RecyclerView rooms = list(main, IndexVoiceFragment.class, R.id.lrv_one_to_one_list);
            // At least three cards are awaited. The loop keeps the last card with a visible lock
            // and the card with the given title.
            waitUntil("rooms", () -> rowsShowing(rooms, R.id.item_room_title).size() >= 3);
            View locked = null, radio = null;
            for (View card : rowsShowing(rooms, R.id.item_room_title)) {
                if (card.findViewById(R.id.item_lock).getVisibility() == View.VISIBLE) locked = card;
                if (text(card, R.id.item_room_title).equals("深夜电台")) radio = card;
            }
            locked.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A locked card only shows the password dialog. Every intent drained afterwards must
            // carry no component, so no activity class was launched by name.
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("EnterRoomDialog"));
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                assertEquals(null, i.getComponent());

            radio.performClick();
            // An open card starts BaseRoomActivity directly and sets the room controller's room id
            // before it.
            assertEquals(BaseRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("10002", RoomController.getInstance().getRoomManager().getRoomId());

            // On this page the title's right icon opens search; on the feed page the same icon
            // opens the picker.
            main.findViewById(R.id.iv_right).performClick();
            assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.act(10003, "room/remove-password", "id", "10003");
            server.act(10003, "room/out", "id", "10003");
        }
    }

    @Test
    public void followsLiveAndFeedTabs() throws Exception {
        long me = signIn("13700000082");
        // Following 10003 and starting their live puts them in both the follows tab and the live
        // tab. The finally block ends the live and leaves the room.
        server.act(me, "user-fav/create", "to_uid", "10003");
        server.act(10003, "room/start-live", "title", "小鹿的直播间");
        try {
            followsLiveAndFeed(home());
        } finally {
            server.act(10003, "room/end-live");
            server.act(10003, "room/out", "id", "10003");
        }
    }

    private static void followsLiveAndFeed(MainActivity main) {

        tapTab(main, "关注");
        RecyclerView follows = list(main, IndexFavFragment.class, R.id.lrv_list);
        waitUntil("follows", () -> rowsShowing(follows, R.id.item_nickname).size() == 1);
        View followed = rowsShowing(follows, R.id.item_nickname).get(0);
        assertEquals("小鹿", text(followed, R.id.item_nickname));
        // The followed user is in a room, so the row button carries the enter-room label and
        // starts BaseRoomActivity for room 10003.
        assertEquals(main.getString(R.string.room_enter_in), text(followed, R.id.item_btn));
        followed.findViewById(R.id.item_btn).performClick();
        assertEquals(BaseRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10003", RoomController.getInstance().getRoomManager().getRoomId());

        tapTab(main, "直播");
        RecyclerView live = list(main, IndexLiveFragment.class, R.id.lrv_one_to_one_list);
        waitUntil("live rooms", () -> rowsShowing(live, R.id.item_live_cover).size() == 1);
        // The click goes to the cover view itself, not the row.
        rowsShowing(live, R.id.item_live_cover).get(0).findViewById(R.id.item_live_cover).performClick();
        assertEquals(BaseRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10003", RoomController.getInstance().getRoomManager().getRoomId());

        tapTab(main, "动态");
        RecyclerView feed = list(main, IndexDynamicFragment.class, R.id.lrv_one_to_one_list);
        // The feed is searched for a post already on the server, not just its first row.
        waitUntil("posts", () -> rowsShowing(feed, R.id.homepage_dynamic_content).stream().anyMatch(p -> text(p, R.id.homepage_dynamic_content).equals("今晚八点歌房见")));
        main.findViewById(R.id.iv_right).performClick();
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
